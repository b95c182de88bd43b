/*
 * Event without payload, posted by AccountHelpPresenter.callUs when Call Us is tapped.
 */
package app.account.model

class CallUsEvent
