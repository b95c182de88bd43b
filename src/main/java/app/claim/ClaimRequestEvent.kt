package app.claim

/** A price match claim was sent. */
class ClaimRequestEvent
