/*
 * Event carrying a single enabled flag for its receiver to apply.
 */
package app.account.model

class ToggleEvent(val enabled: Boolean)
