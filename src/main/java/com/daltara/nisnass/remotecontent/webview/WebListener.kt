/*
 * These callbacks receive link events from WebContentController and decide whether other URLs are
 * overridden.
 */
package com.daltara.nisnass.remotecontent.webview

import android.webkit.WebView

interface WebListener {
    fun onPhoneClick(phoneNumber: String)
    fun onEmailClick(email: String)
    fun shouldOverrideUrl(view: WebView, url: String): Boolean
}
