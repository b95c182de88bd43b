/*
 * Data class event, so instances with equal country, phone and flag compare equal.
 */
package app.account.model

data class OpenAmberOtpPageEvent(val country: String, val phoneNumber: String, val showAmberDetailsAfterLogin: Boolean)
