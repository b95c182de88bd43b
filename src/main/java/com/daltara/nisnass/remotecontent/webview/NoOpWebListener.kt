/*
 * This default WebListener ignores phone and email links and lets the WebView load every other URL
 * itself.
 */
package com.daltara.nisnass.remotecontent.webview

import android.webkit.WebView

class NoOpWebListener : WebListener {

    override fun onPhoneClick(phoneNumber: String) {
    }

    override fun onEmailClick(email: String) {
    }

    override fun shouldOverrideUrl(view: WebView, url: String) = false
}
