/*
 * Routes a deep link to its screen and then finishes. The source comes from newIntent's extra or,
 * failing that, is parsed from the launching intent. The presenter resolves it and calls back one
 * of the show methods, each of which starts its target through open. Routes this activity can map
 * itself go straight to an intent; others go back to the presenter as a URL or path.
 */
package com.daltara.nisnass.deeplink.navigator

import android.content.Context
import android.content.Intent
import app.deeplink.data.DeepLinkParser
import app.deeplink.data.PageType
import app.deeplink.data.ParsedDeepLink
import com.daltara.nisnass.brands.models.ui.BrandsUIModel
import com.daltara.nisnass.core.base.BaseActivity
import com.daltara.nisnass.deeplink.navigator.model.DeeplinkSourceUIModel
import com.daltara.nisnass.home.HomeActivity
import com.daltara.nisnass.pdp.PdpActivity
import com.daltara.nisnass.pdp.model.ui.PdpUIModel
import com.daltara.nisnass.plp.PlpContainerActivity
import com.daltara.nisnass.plp.ui.PlpUiModel
import com.daltara.nisnass.shop.models.ui.ShopUIModel

/**
 * Opens the screen a deep link leads to (a web link, an Adjust link or a notification's route), then closes.
 */
class NavigatorActivity : BaseActivity<DeeplinkNavigatorView, DeeplinkNavigatorPresenter>(), DeeplinkNavigatorView {

    override fun onViewReady() {
        // Set only when started through newIntent; a link arriving from outside has no such extra,
        // so DeepLinkParser reads its source type and raw data from the intent.
        val source = extras.getParcelable<DeeplinkSourceUIModel>(DEEPLINK_SOURCE)
            ?: DeepLinkParser.getDeepLinkSource(intent).let {
                DeeplinkSourceUIModel(it, DeepLinkParser.extractRawData(intent, it))
            }
        presenter.navigateToSource(source)
    }

    override fun showHome() = open(HomeActivity.newIntent(this))

    // A link that leads to no page, or whose page can't be loaded, lands on home.
    override fun showErrorDialog(originalErrorMessage: String) {
        super.showErrorDialog(originalErrorMessage)
        showHome()
    }

    override fun showDeeplinkTarget(parsedDeepLink: ParsedDeepLink) {
        val key = parsedDeepLink.key
        when (parsedDeepLink.routeText) {
            PageType.PDP.typeValue -> open(PdpActivity.createSkuIntent(this, key))
            // Rebuilds the list URL from key and params: key "women" with params a=1 and b=2 gives
            // "women?a=1&b=2". With no params the result is the key followed by a lone "?".
            PageType.PLP.typeValue ->
                presenter.openUrl(key + parsedDeepLink.params.joinToString("&", "?") { "${it.name}=${it.value}" })
            PageType.BRANDS.typeValue -> open(HomeActivity.newIntent(this, TAB_BRANDS))
            PageType.CATEGORY.typeValue -> showShopAction(key)
            else -> presenter.openPath("/$key")
        }
    }

    override fun showBrands(brandsUiModel: BrandsUIModel) = open(HomeActivity.newBrandsIntent(this, TAB_BRANDS, brandsUiModel))

    override fun showPdp(pdpUIModel: PdpUIModel) = open(PdpActivity.createModelIntent(this, pdpUIModel))

    override fun showPlp(plpUIModel: PlpUiModel) = open(PlpContainerActivity.newModelIntent(this, plpUIModel))

    override fun showShop(shopUIModel: ShopUIModel) = open(HomeActivity.newCategoriesIntent(this, TAB_SHOP, shopUIModel))

    override fun showAction(action: String) = open(HomeActivity.newIntent(this, TAB_BRANDS))

    override fun showShopAction(action: String) = open(HomeActivity.newCategoryNameIntent(this, TAB_SHOP, action))

    /**
     * Finishing after the start keeps this routing activity out of the back stack, so going back
     * from the target skips it.
     */
    private fun open(intent: Intent) {
        startActivity(intent)
        finish()
    }

    companion object {
        private const val DEEPLINK_SOURCE = "DEEPLINK_SOURCE"
        /**
         * Tab positions passed to HomeActivity to choose which tab it opens on.
         */
        private const val TAB_SHOP = 1
        private const val TAB_BRANDS = 2

        @JvmStatic
        fun newIntent(context: Context, deeplinkSourceUIModel: DeeplinkSourceUIModel): Intent =
            Intent(context, NavigatorActivity::class.java).putExtra(DEEPLINK_SOURCE, deeplinkSourceUIModel)
    }
}
