/*
 * Turns actions from the remote content screen into navigator routes. Relative paths are joined to
 * the CDN base URL by plain string concatenation and opened as new remote content screens. Phone
 * and email go to their own navigator routes, and price match posts an empty RouteHolder event.
 */
package com.daltara.nisnass.remotecontent.detail

import app.deeplink.model.RouteHolder
import com.daltara.nisnass.core.base.BasePresenter
import com.daltara.nisnass.core.storage.CdnUrlStorage

class RemoteContentPresenter(private var urlStorage: CdnUrlStorage) : BasePresenter<RemoteContentView>() {

    fun openStaticPage(title: String, url: String) {
        navigator.openRemoteContent(urlStorage.baseUrl + url, title).navigate()
    }

    fun openLegalPage(title: String, url: String) {
        navigator.openRemoteContent(urlStorage.baseUrl + url, title).navigate()
    }

    fun dialPhone(url: String) {
        navigator.dialPhone(url).navigate()
    }

    fun composeEmail(email: String) {
        navigator.sendEmail(email).navigate()
    }

    fun openPriceMatch() {
        postEvent(RouteHolder())
    }
}
