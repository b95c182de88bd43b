package com.daltara.nisnass.remotecontent.detail

import app.deeplink.model.RouteHolder
import com.daltara.nisnass.core.base.BasePresenter
import com.daltara.nisnass.core.storage.CdnUrlStorage

class RemoteContentPresenter(private var urlStorage: CdnUrlStorage) : BasePresenter<RemoteContentView>() {

    fun openStaticPage(title: String, url: String) {
        navigator.toWebPage(title, urlStorage.baseUrl + url).navigate()
    }

    fun openLegalPage(title: String, url: String) {
        navigator.toWebPage(title, urlStorage.baseUrl + url).navigate()
    }

    fun dialPhone(url: String) {
        navigator.toDialer(url).navigate()
    }

    fun composeEmail(email: String) {
        navigator.toEmail(email).navigate()
    }

    fun openPriceMatch() {
        postEvent(RouteHolder())
    }
}
