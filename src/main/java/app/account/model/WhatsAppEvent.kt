/*
 * Event carrying the chat number that openWhatsApp takes from WhatsAppChatManager.getNumber.
 */
package app.account.model

class WhatsAppEvent(val number: String)
