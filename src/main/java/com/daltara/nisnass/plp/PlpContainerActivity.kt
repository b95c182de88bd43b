/*
 * Hosts the product listing screen and also acts as the PlpView that PlpPresenter's actions run
 * against. The companion builders store extras under private keys, and createFragment reads them
 * back to choose how PlpFragment is built. Which extras a caller sets decides the branch taken, so
 * the builders and createFragment must change together. Product clicks from the listing or the
 * wishlist open the product page with a transition from the clicked view. Wishlist page events add
 * a WishlistFragment.
 */
package com.daltara.nisnass.plp

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.daltara.nisnass.core.base.BaseActivity
import com.daltara.nisnass.pdp.PdpActivity
import com.daltara.nisnass.plp.ui.PdpClickInfo
import com.daltara.nisnass.plp.ui.PlpFragment
import com.daltara.nisnass.plp.ui.PlpUiModel
import com.daltara.nisnass.wishlist.WishlistItemClick
import com.daltara.nisnass.wishlist.ui.WishlistFragment
import com.daltara.android.common.utils.StringUtils
import app.account.model.AboutEvent

class PlpContainerActivity : BaseActivity<PlpView, PlpPresenter>(), PlpView {

    override fun openPlpItemPdp(event: PdpClickInfo) {
        val intent = PdpActivity.createModelIntent(this, event.pdpUiModel)
        startProductTransition(intent, event.clickedView)
    }

    override fun openWishlistItemPdp(event: WishlistItemClick) {
        val intent = PdpActivity.createModelIntent(this, event.product)
        startProductTransition(intent, event.clickedView)
    }

    // The fragment is built from a category URL, a prebuilt PLP model or a URL path suffix.
    override fun createFragment(): Fragment {
        val categoryName = intent.getStringExtra(KEY_CATEGORY_NAME)
        val categoryUrl = intent.getStringExtra(KEY_CATEGORY_URL_CONTAINER)
        val query = intent.getStringExtra(KEY_QUERY)
        // When categoryUrl has text and the name is empty, only the URL is used. A non-empty name
        // also needs KEY_QUERY, because the !! requires it; newCategorySearchIntent sets it.
        return if (StringUtils.hasText(categoryUrl)) {
            if (categoryName.isNullOrEmpty()) {
                PlpFragment.newInstance(categoryUrl!!)
            } else {
                PlpFragment.newInstanceWithQuery(categoryName, categoryUrl!!, query!!)
            }
        } else {
            // With no URL and no name, the intent is expected to come from newModelIntent. Its
            // parcelable model is unpacked field by field into the fragment.
            if (categoryName.isNullOrEmpty()) {
                val plpUiModel: PlpUiModel = intent.getParcelableExtra(KEY_PLP_UI_MODEL_CONTAINER)
                PlpFragment.newInstanceWithResults(
                    plpUiModel.categoryName,
                    plpUiModel.categoryUrl,
                    plpUiModel.totalHits,
                    plpUiModel.smartFilterUiModels,
                    plpUiModel.productTileModelList,
                    plpUiModel.sortByUiModels,
                    plpUiModel.filterModel,
                    plpUiModel.homeComponentDTOS
                )
            } else {
                // A name without a URL matches newPathSearchIntent. Here the path suffix takes the
                // URL's place, and both the suffix and the query must be present.
                val pathSuffix = intent.getStringExtra(KEY_PATH_SUFFIX)
                PlpFragment.newInstanceWithQuery(categoryName, pathSuffix!!, query!!)
            }
        }
    }

    /**
     * The event's contents are not read, so each call adds a new WishlistFragment.
     */
    override fun openWishlistPage(event: AboutEvent) {
        addFragment(WishlistFragment.newInstance())
    }

    /**
     * The key strings are private, so intents must be built through these factories for
     * createFragment to find its extras.
     */
    companion object {
        private const val KEY_CATEGORY_NAME = "keyCategoryName"
        private const val KEY_CATEGORY_URL_CONTAINER = "keyCategoryUrlContainer"
        private const val KEY_QUERY = "keyQuery"
        private const val KEY_PATH_SUFFIX = "keyPathSuffix"
        private const val KEY_PLP_UI_MODEL_CONTAINER = "keyPlpUiModelContainer"

        @JvmStatic
        fun newModelIntent(context: Context, plpUiModel: PlpUiModel): Intent =
            Intent(context, PlpContainerActivity::class.java)
                .putExtra(KEY_PLP_UI_MODEL_CONTAINER, plpUiModel)

        /**
         * Sets no query extra; newCategorySearchIntent adds one on top of this intent.
         */
        fun newCategoryIntent(context: Context, categoryName: String, categoryUrl: String): Intent =
            Intent(context, PlpContainerActivity::class.java)
                .putExtra(KEY_CATEGORY_NAME, categoryName)
                .putExtra(KEY_CATEGORY_URL_CONTAINER, categoryUrl)

        @JvmStatic
        fun newCategorySearchIntent(
            context: Context,
            categoryName: String,
            categoryUrl: String,
            searchQuery: String
        ): Intent =
            newCategoryIntent(context, categoryName, categoryUrl)
                .putExtra(KEY_QUERY, searchQuery)

        @JvmStatic
        fun newPathSearchIntent(
            context: Context,
            categoryName: String,
            query: String,
            urlPathSuffix: String
        ): Intent =
            Intent(context, PlpContainerActivity::class.java)
                .putExtra(KEY_CATEGORY_NAME, categoryName)
                .putExtra(KEY_QUERY, query)
                .putExtra(KEY_PATH_SUFFIX, urlPathSuffix)
    }
}
