/*
 * Turns help-screen actions into events posted through the base presenter, or into navigation.
 * Chat details come from WhatsAppChatManager and the page base URL comes from CdnUrlStorage. The
 * fragment must call checkWhatsAppAvailability for the WhatsApp row to appear.
 */
package app.account.help

import app.account.whatsapp.WhatsAppChatManager
import app.account.model.CallUsEvent
import app.account.model.OpenPageEvent
import app.account.model.SendEmailEvent
import app.account.model.WhatsAppEvent
import com.daltara.android.common.mvp.BasePresenter.ViewAction
import com.daltara.nisnass.core.base.BasePresenter
import com.daltara.nisnass.core.storage.CdnUrlStorage

class AccountHelpPresenter(private var urlStorage: CdnUrlStorage, private var whatsAppChatManager: WhatsAppChatManager) :
    BasePresenter<AccountHelpView>() {
    fun checkWhatsAppAvailability() {
        if (whatsAppChatManager.isAvailable()) {
            runOnView(ViewAction { view -> view.showWhatsAppButton(whatsAppChatManager.getPackageName()) })
        }
    }

    fun callUs() {
        postEvent(CallUsEvent())
    }

    fun sendEmail() {
        postEvent(SendEmailEvent())

    }

    fun openWhatsApp() {
        postEvent(WhatsAppEvent(whatsAppChatManager.getNumber()))
    }

    fun openStore() {
        navigator.toStore(whatsAppChatManager.getPackageName()).navigate()
    }


    /**
     * The url argument is a path appended to the CDN base URL by plain concatenation, so no
     * separator is added between the two.
     */
    fun openStaticPage(title: String, url: String) {
        postEvent(OpenPageEvent(title, urlStorage.getBaseUrl() + url))

    }
}
