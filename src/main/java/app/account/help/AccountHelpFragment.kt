/*
 * Renders the account help screen and passes each tap to AccountHelpPresenter, which turns it into
 * an event or a navigation. On view creation the fragment logs a page view, asks the presenter
 * whether WhatsApp chat is available and binds the fixed rows. The WhatsApp row is shown and bound
 * only when the presenter calls back through showWhatsAppButton. Most taps also log a named screen
 * view.
 */
package app.account.help

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import app.dy.PageKind
import com.daltara.android.common.ui.typography.visibility.ViewUtils
import com.daltara.nisnass.R
import com.daltara.nisnass.core.base.BaseMvpFragment
import com.daltara.nisnass.core.callback.Navigation
import com.daltara.nisnass.core.callback.NavigationBuilder
import com.daltara.nisnass.ui.dialogs.ActionListener
import com.daltara.nisnass.ui.dialogs.AlertDialogFragment
import common.util.AppUtil
import kotlinx.android.synthetic.main.fragment_help.*

/**
 * Help Fragment
 */
class AccountHelpFragment : BaseMvpFragment<AccountHelpView, AccountHelpPresenter>(), AccountHelpView {
    override fun getScreenName(): String = "My Account Need Help"

    // Sets the layout, toolbar and title on one builder; the value returned by setNavigationType
    // is the navigation this screen uses.
    override fun createNavigation(): Navigation<*> {
        val builder = NavigationBuilder.create(R.layout.fragment_help)
        builder.enableToolbar()
        builder.setTitleRes(R.string.fragment_help_title)
        // 1 = back navigation icon
        return builder.setNavigationType(1)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dyManager.logPageView(getScreenName() ?: "", PageKind.Other)
        // If the presenter finds chat unavailable, nothing calls back, so the WhatsApp row keeps
        // the visibility the layout gives it and gets no click listener.
        presenter.checkWhatsAppAvailability()
        bindClickListeners()
    }

    // Called by the presenter with the chat app's package name; the lambda captures that name so
    // the tap handler can check installation at tap time.
    override fun showWhatsAppButton(packageNameWhatsApp: String) {
        ViewUtils.show(fragmentHelpLayoutWhatsApp)
        fragmentHelpLayoutWhatsApp.setOnClickListener { onWhatsAppClicked(packageNameWhatsApp) }
    }

    // Does nothing while the fragment has no context. Otherwise the install check chooses between
    // opening the chat through the presenter and offering the store dialog; in both cases the live
    // chat screen view is logged.
    private fun onWhatsAppClicked(packageNameWhatsApp: String) {
        context?.let {
            if (AppUtil.isAppInstalled(it.packageManager, packageNameWhatsApp)) {
                presenter.openWhatsApp()
            } else {
                logScreenViewOnResume()
            }
            logScreenView("My Account Live Chat")
        }
    }

    // Shows a confirm dialog where only the positive button has a listener, which routes to the
    // presenter's store navigation; cancel has no listener attached here.
    private fun logScreenViewOnResume() {
        AlertDialogFragment.newInstance().also {
            it.setMessage(getString(R.string.livechat_not_installed_error))
            it.setPositiveText(getString(R.string.livechat_take_me_to_store))
            it.setPositiveListener(object : ActionListener {
                override fun onAction() {
                    presenter.openStore()
                }
            })
            it.setNegativeText(getString(R.string.cancel))
            it.showDialog(childFragmentManager)
        }
    }

    private fun onAboutClicked() {
        presenter.openStaticPage(getString(R.string.fragment_help_button_about_title), getString(R.string.static_content_about_nisnass))
        logScreenView("My Account About Nisnass")
    }

    private fun onCallUsClicked() {
        presenter.callUs()
        logScreenView("My Account Call Us")
    }

    private fun onFaqClicked() {
        presenter.openStaticPage(getString(R.string.fragment_help_button_faq_title), getString(R.string.static_content_faq))
        logScreenView("My Account FAQ Main")
    }

    private fun onEmailClicked() {
        presenter.sendEmail()
        logScreenView("My Account Send Us Email")
    }

    private fun onShoppingClicked() {
        presenter.openStaticPage(getString(R.string.fragment_help_button_shopping_title), getString(R.string.static_content_shopping_with_us))
    }

    // Binds every row except WhatsApp, which showWhatsAppButton binds.
    private fun bindClickListeners() {
        fragmentHelpLayoutFAQ.setOnClickListener { onFaqClicked() }
        fragmentHelpLayoutCallUs.setOnClickListener { onCallUsClicked() }
        fragmentHelpLayoutSendEmail.setOnClickListener { onEmailClicked() }
        fragmentHelpLayoutAbout.setOnClickListener { onAboutClicked() }
        fragmentHelpLayoutShopping.setOnClickListener { onShoppingClicked() }
    }

    // Creates the fragment with an empty arguments bundle.
    companion object Factory {
        fun create(): AccountHelpFragment {
            return AccountHelpFragment().also {
                it.arguments = bundleOf()
            }
        }
    }
}
