package app.account.whatsapp

/**
 * The WhatsApp chat with customer care. The number to write to comes with the launch data; the chat
 * is offered only once it is known.
 */
class WhatsAppChatManager {

    private var phoneNumber: String = ""

    fun setPhoneNumber(phoneNumber: String?) {
        this.phoneNumber = phoneNumber.orEmpty()
    }

    fun getNumber(): String = phoneNumber

    fun isAvailable(): Boolean = phoneNumber.isNotEmpty()

    fun getPackageName(): String = WHATSAPP_PACKAGE_NAME

    fun getChatUrl(): String = CHAT_URL + phoneNumber

    private companion object {
        const val WHATSAPP_PACKAGE_NAME = "com.whatsapp"
        const val CHAT_URL = "https://api.whatsapp.com/send?phone="
    }
}
