/*
 * Declares the callbacks that list components use to report user actions to their host. The promo
 * banner, promo strip, subscription box and two-recommendation holders call six of these methods:
 * onBannerClick, onItemIdSelected, onStripAction, onSubscribe, onCtaClick and onActionNavigate.
 */
package com.daltara.nisnass.component.componentfragment.list

import android.view.View
import com.daltara.nisnass.plp.models.uimodels.ProductTileModel
import com.daltara.nisnass.ui.views.nisnassgrid.NisnassGridItemViewModel
import com.daltara.nisnass.ui.views.productdisplayview.ProductDisplayAdapter

interface ComponentActionListener {
    fun onProductClick(view: View?, productTile: ProductTileModel?, screenKey: String)
    fun onGridItemSelected(item: NisnassGridItemViewModel?)
    fun onFilterSelected(filter: String?, itemPosition: Int)
    fun onProductsDisplayed(
        products: MutableList<ProductTileModel>,
        index: Int,
        callback: ProductDisplayAdapter.ItemsUpdateListener?
    )

    /**
     * The promo banner and promo strip holders call this only with a non-empty id.
     */
    fun onItemIdSelected(id: String)
    fun onActionNavigate(action: String?, appNavigationLink: String)
    fun onBannerClick(category: String?, banner: String?)
    fun onLinkClick(navigationLink:String?)
    fun onStripAction(action: String?, appNavigationLink: String?)
    fun onCtaClick(cta: String?)
    fun onTrackEvent(action:String?)
    fun onFormSubmit(action: String, appNavigationLink: String)
    fun onSubscribe(email: String, promotionName:String)
    fun onTagSelected(tagHref: String?)

}
