/*
 * Wraps a WebView and its loading indicator for remote-content screens. bindViews must run before
 * any other method that touches the WebView, since it assigns the lateinit views and installs both
 * clients. loadArguments then reads the title and URL written by createArguments. The
 * WebViewClient sends tel: and mailto: links to the current WebListener and asks it about every
 * other URL, while the chrome client toggles the progress bar.
 */
package com.daltara.nisnass.remotecontent.webview

import android.os.Bundle
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.os.bundleOf
import com.daltara.android.common.ui.typography.visibility.ViewUtils
import com.daltara.nisnass.R
import com.daltara.nisnass.core.network.ProgressWebChromeClient
import com.daltara.nisnass.ui.views.NisnassLoadingView

class WebContentController {

    private lateinit var webView: WebView
    private lateinit var progressBar: NisnassLoadingView

    /**
     * Starts as a no-op so URL handling works before setListener is called; until then, links
     * other than tel: and mailto: load normally.
     */
    private var listener: WebListener = NoOpWebListener()
    var title: String = ""
        private set

    private val webChromeListener = object : ProgressWebChromeClient.ProgressListener {
        override fun onProgress(view: WebView, progress: Int) {
            // The indicator stays visible below 100 and hides at 100; for example, progress 40
            // shows it and progress 100 hides it.
            ViewUtils.setVisible(progressBar, progress < 100)
        }
    }

    private val webViewClient = object : WebViewClient() {

        // Older WebView versions call the String overload and newer ones call the request
        // overload; both go through handleUrl so they behave the same.
        @Suppress("OverridingDeprecatedMember")
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            return handleUrl(view, url)
        }

        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            val url = request.url.toString()
            return handleUrl(view, url)
        }
    }

    fun detachChromeClient() {
        webView.webChromeClient = null
    }

    fun setListener(listener: WebListener) {
        this.listener = listener
    }

    fun addJavascriptBridge(bridge: Any?) {
        bridge?.let {
            // Page scripts reach the bridge's annotated methods through the global name
            // CallJavaAdapter, and a null bridge adds nothing.
            webView.addJavascriptInterface(it, "CallJavaAdapter")
        }
    }

    fun loadArguments(arguments: Bundle) {
        title = arguments.getString(TITLE) ?: ""
        webView.loadUrl(arguments.getString(URL))
    }

    fun bindViews(view: View) {
        webView = view.findViewById(R.id.fragmentRemoteContentWebView)
        progressBar = view.findViewById(R.id.fragmentRemoteContentProgressBar)

        webView.settings.apply {
            javaScriptEnabled = true
            loadWithOverviewMode = true
            useWideViewPort = true
            setSupportZoom(true)
            builtInZoomControls = true
            displayZoomControls = false
        }
        webView.webChromeClient = ProgressWebChromeClient(webChromeListener)
        webView.webViewClient = webViewClient
        webView.scrollBarStyle = WebView.SCROLLBARS_INSIDE_OVERLAY
        webView.isScrollbarFadingEnabled = false
    }

    private fun handleUrl(view: WebView, url: String): Boolean {
        when {
            // The full URL, scheme included, is passed on, so "tel:123" reaches onPhoneClick as
            // "tel:123"; returning true stops the WebView from loading it.
            url.startsWith("tel:") -> { listener.onPhoneClick(url); return true }
            url.startsWith("mailto:") -> { listener.onEmailClick(url); return true }
            else -> return listener.shouldOverrideUrl(view, url)
        }
    }

    companion object {
        private const val TITLE = "TITLE"
        private const val URL = "URL"

        fun createArguments(title: String, url: String) = bundleOf(
                TITLE to title,
                URL to url
        )
    }
}
