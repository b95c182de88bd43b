/*
 * Event without payload, posted by AccountHelpPresenter.sendEmail when email is tapped.
 */
package app.account.model

class SendEmailEvent
