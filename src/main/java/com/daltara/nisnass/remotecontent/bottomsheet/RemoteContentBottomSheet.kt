/*
 * Shows a titled web page in a bottom sheet and turns page actions into presenter calls.
 * newInstance stores the title and URL as arguments. onViewCreated binds the WebContentController
 * to the layout, installs the link listener and JavaScript bridge, then loads the arguments and
 * shows the title. Links passed on by the controller go to dialing, email composition or
 * static-page navigation. The close icon and the price-match action dismiss the sheet.
 */
package com.daltara.nisnass.remotecontent.bottomsheet

import android.os.Bundle
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebView
import com.daltara.android.common.utils.StringUtils
import com.daltara.android.common.ui.typography.binding.bindView
import com.daltara.android.common.ui.typography.visibility.ViewUtils
import com.daltara.nisnass.R
import com.daltara.nisnass.core.base.AddToBagPresenter
import com.daltara.nisnass.core.callback.Navigation
import com.daltara.nisnass.core.callback.NavigationBuilder
import com.daltara.nisnass.remotecontent.detail.RemoteContentPresenter
import com.daltara.nisnass.remotecontent.detail.RemoteContentView
import com.daltara.nisnass.remotecontent.webview.WebContentController
import com.daltara.nisnass.remotecontent.webview.WebListener
import com.daltara.nisnass.ui.views.NisnassImageView
import com.daltara.nisnass.ui.views.NisnassTextView

class RemoteContentBottomSheet : AddToBagPresenter<RemoteContentView, RemoteContentPresenter>(), RemoteContentView {

    private val titleTextView by bindView<NisnassTextView>(R.id.remoteContentBottomSheetTextViewTitle)
    private val imageViewClose by bindView<NisnassImageView>(R.id.remoteContentBottomSheetImageViewClose)

    /**
     * A blank or null title hides the text view, and the close icon then gets an extra top margin
     * from a dimension resource so it still sits clear of the sheet's top edge.
     */
    fun setTitle(title: String?) {
        val hasTitle = StringUtils.isNotBlank(title)
        titleTextView.visibility = if (hasTitle) View.VISIBLE else View.GONE
        titleTextView.text = title
        if (!hasTitle) {
            ViewUtils.setTopMargin(imageViewClose, resources.getDimensionPixelSize(R.dimen.close_icon_top_margin))
        }
    }

    private val webController = WebContentController()

    // Object whose methods are callable from the page's JavaScript
    private fun jsBridge(): Any = object {
        // Page scripts can only call methods carrying @JavascriptInterface, and these calls arrive
        // on a WebView background thread rather than the main thread.
        @JavascriptInterface
        fun showTermsAndConditions() {
            val title = getString(R.string.static_content_terms_and_conditions_title)
            val content = getString(R.string.static_content_terms_and_conditions)

            presenter.openLegalPage(title, content)
        }

        @JavascriptInterface
        fun showContactUsWithPriceMatchSelected() {
            presenter.openPriceMatch()
            firebaseEventsManager.logEvent("price_match_start")
            // The sheet closes after the price-match flow starts, while the other two bridge
            // methods leave it open.
            dismiss()
        }

        @JavascriptInterface
        fun showPriceMatchStaticPage() {
            presenter.openStaticPage("", getString(R.string.our_price_match_static_url))
        }
    }

    private var webListener: WebListener = object : WebListener {

        override fun onPhoneClick(phoneNumber: String) {
            presenter.dialPhone(phoneNumber)
        }

        override fun onEmailClick(email: String) {
            presenter.composeEmail(email)
        }

        // Returning true keeps the WebView from loading the link itself; the link is opened as a
        // static page with an empty title instead.
        override fun shouldOverrideUrl(view: WebView, url: String): Boolean {
            presenter.openStaticPage("", url)
            return true
        }
    }

    override fun onDestroyView() {
        // Clearing the chrome client stops the WebView from delivering progress callbacks that
        // would touch the progress bar after the view is gone.
        webController.detachChromeClient()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // bindViews must run first, because the other controller calls use the lateinit WebView it
        // assigns.
        webController.apply {
            bindViews(view)
            setListener(webListener)
            addJavascriptBridge(jsBridge())
            // Without arguments nothing loads and setTitle is not called; with them, the title is
            // read only after loadArguments has set it.
            arguments?.let {
                loadArguments(it)
                setTitle(webController.title)
            }
        }

        imageViewClose.setOnClickListener {
            dismiss()
        }
    }

    override fun createNavigationBuilder(): Navigation<*> {
        return NavigationBuilder.create(R.layout.layout_remote_content_bottom_sheet)
    }

    override fun getTheme(): Int = R.style.Theme_Design_Light_BottomSheetDialog

    companion object {
        fun newInstance(title: String, url: String) = RemoteContentBottomSheet().apply {
            arguments = WebContentController.createArguments(title, url)
        }
    }
}
