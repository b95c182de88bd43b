package app.claim

/** Asks for the form a price match is claimed with. */
class PriceMatchEvent
