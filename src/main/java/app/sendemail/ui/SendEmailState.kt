/*
 * Event the presenter posts after a message is sent successfully.
 */
package app.sendemail.ui

class SendEmailState {
    var sending: Boolean = false
}
