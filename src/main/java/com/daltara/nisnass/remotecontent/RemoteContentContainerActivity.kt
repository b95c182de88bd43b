/*
 * Hosts remote web content in a container screen. newIntent packs a title and URL into extras, and
 * createFragment reads them back to build the content fragment. A routed event from the presenter
 * adds a SendEmailFragment built from the event's routeText.
 */
package com.daltara.nisnass.remotecontent

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import app.sendemail.ui.SendEmailFragment
import app.deeplink.model.RouteHolder
import com.daltara.nisnass.core.base.BaseActivity
import com.daltara.nisnass.remotecontent.detail.RemoteContentFragment

class RemoteContentContainerActivity : BaseActivity<ContentContainerView, ContentContainerPresenter>(), ContentContainerView {

    override fun onNavigate(event: RouteHolder) {
        addFragment(SendEmailFragment.newInstanceWithSku(event.routeText))
    }

    override fun createFragment(): Fragment {
        val title = extras.getString(TITLE)
        val url = extras.getString(URL)
        // Missing extras become empty strings, so the fragment factory always gets non-null
        // values.
        return RemoteContentFragment.newInstance(title ?: "", url ?: "")
    }

    companion object {
        private const val TITLE = "TITLE"
        private const val URL = "URL"

        @JvmStatic
        fun newIntent(context: Context, title: String, url: String): Intent {
            return Intent(context, RemoteContentContainerActivity::class.java).apply {
                putExtra(TITLE, title)
                putExtra(URL, url)
            }
        }
    }
}
