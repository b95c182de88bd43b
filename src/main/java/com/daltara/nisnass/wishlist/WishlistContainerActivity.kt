/*
 * Hosts WishlistFragment and acts as the WishlistView. When the presenter forwards a PdpItemTag,
 * it opens the product detail screen with a transition from the tapped view.
 */
package com.daltara.nisnass.wishlist

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.daltara.nisnass.core.base.BaseActivity
import com.daltara.nisnass.pdp.PdpActivity
import com.daltara.nisnass.pdp.tag.PdpItemTag
import com.daltara.nisnass.wishlist.ui.WishlistFragment

class WishlistContainerActivity : BaseActivity<WishlistView, WishlistPresenter>(), WishlistView {

    override fun createFragment(): Fragment = WishlistFragment.newInstance()

    override fun openPdp(event: PdpItemTag) {
        startProductTransition(PdpActivity.createModelIntent(this, event.uiModel), event.view)
    }

    companion object {
        @JvmStatic
        fun newIntent(context: Context) = Intent(context, WishlistContainerActivity::class.java)
    }
}
