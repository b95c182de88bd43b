/*
 * Shows a remote web page in a WebView through WebContentController and sends the page's actions
 * to RemoteContentPresenter. onViewCreated creates the controller, binds it to the layout,
 * registers a JavaScript bridge and a link listener, then loads the title and URL from the
 * arguments that newInstance packed. Phone links, email links and bridge calls from the page all
 * end in presenter navigation. onDestroyView detaches the chrome client before the view is torn
 * down.
 */
package com.daltara.nisnass.remotecontent.detail

import android.os.Bundle
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebView
import com.daltara.nisnass.R
import com.daltara.nisnass.core.base.BaseMvpFragment
import com.daltara.nisnass.core.callback.NavigationBuilder
import com.daltara.nisnass.remotecontent.webview.WebContentController
import com.daltara.nisnass.remotecontent.webview.WebListener

class RemoteContentFragment : BaseMvpFragment<RemoteContentView, RemoteContentPresenter>(), RemoteContentView {

    private var webHelper: WebContentController? = null

    override fun createNavigation() = NavigationBuilder
        .create(R.layout.fragment_remote_content)
        .disableToolbar()
        .setNavigationType(2) // close icon

    private
    /**
     * Phone and email links go to the presenter, and shouldOverrideUrl returns false for every
     * URL, so the WebView loads any other link itself.
     */
    var webViewListener: WebListener = object : WebListener {

        override fun onPhoneClick(phoneNumber: String) = presenter.dialPhone(phoneNumber)

        override fun onEmailClick(email: String) = presenter.composeEmail(email)

        override fun shouldOverrideUrl(view: WebView, url: String) = false
    }

    private fun createJavascriptBridge(): Any {
        return object {

            @JavascriptInterface
            fun showPriceMatchStaticPage() {
                // The title is empty, and the presenter joins this resource path to the CDN base
                // URL.
                presenter.openStaticPage("", getString(R.string.our_price_match_static_url))
            }

            @JavascriptInterface
            fun showContactUsWithPriceMatchSelected() {
                presenter.openPriceMatch()
                // Clears the loading state after handing off to the price match route.
                hideLoading()
            }

            @JavascriptInterface
            fun showTermsAndConditions() {
                presenter.openLegalPage(
                    getString(R.string.static_content_terms_and_conditions_title),
                    getString(R.string.static_content_terms_and_conditions)
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        webHelper = WebContentController()
        webHelper?.apply {
            bindViews(view)
            addJavascriptBridge(createJavascriptBridge())
            setListener(webViewListener)

            // Without arguments nothing is loaded and the screen title stays unset.
            arguments?.run {
                loadArguments(this)
                setScreenTitle(title)
            }
        }
    }

    override fun onDestroyView() {
        // Runs before super so the controller drops its chrome client while the fragment's view
        // still exists.
        webHelper?.detachChromeClient()
        super.onDestroyView()
    }

    companion object {
        @JvmStatic
        fun newInstance(title: String, url: String): RemoteContentFragment {
            return RemoteContentFragment().apply {
                arguments = WebContentController.createArguments(title, url)
            }
        }
    }
}
