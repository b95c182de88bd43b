/*
 * Hosts a CategoriesFragment for the category URL passed in the intent extra. Wishlist events add
 * the wishlist fragment, and product clicks start the product page with a transition from the
 * clicked view. createIntent writes the same "categoryUrl" key that createFragment reads.
 */
package com.daltara.nisnass.shop

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import app.account.model.AboutEvent
import com.daltara.nisnass.core.base.BaseActivity
import com.daltara.nisnass.pdp.PdpActivity
import com.daltara.nisnass.plp.ui.PdpClickInfo
import com.daltara.nisnass.wishlist.ui.WishlistFragment

class CategoriesActivity: BaseActivity<ShopActivityView, ShopActivityPresenter>(), ShopActivityView {

    override fun createFragment(): Fragment? {
        // This is null when the extra is missing, so newInstanceForCategory builds a fragment
        // without arguments.
        val extra = intent.getStringExtra("categoryUrl")
        return CategoriesFragment.newInstanceForCategory(extra)
    }

    override fun showWishlist(event: AboutEvent) = addFragment(WishlistFragment.newInstance())

    override fun showPdp(event: PdpClickInfo) {
        startProductTransition(PdpActivity.createModelIntent(this, event.pdpUiModel), event.clickedView)
    }

    companion object {
        @JvmStatic
        fun createIntent(context: Context, categoryUrl: String): Intent {
            return Intent(context, CategoriesActivity::class.java)
                .putExtra("categoryUrl", categoryUrl)
        }
    }
}
