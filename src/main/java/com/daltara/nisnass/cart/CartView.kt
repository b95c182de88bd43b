/*
 * Contract for a cart screen, driven by presenter code and by the ViewAction objects in this
 * package. It covers the cart, prices, summary, empty states, recommendations, sign-in, payment,
 * retry and the cart count, and it reads back the cart id.
 */
package com.daltara.nisnass.cart

import com.daltara.nisnass.account.ambersignin.otp.model.ui.AmberUIModel
import com.daltara.nisnass.core.base.BaseView
import com.daltara.nisnass.ui.views.productdisplayview.ProductDisplayViewModel

interface CartView : BaseView {
    fun updateWishlist(styleColorId: String)
    fun showShippingInfo(url: String)
    fun showPayment()
    fun showRetry()
    fun showCartSummary()
    /**
     * The recommendation coroutine passes true here, while other callers get false by default.
     */
    fun showRecommendedProducts(model: ProductDisplayViewModel, shouldAddFirstBannerTransition: Boolean = false)
    fun showTitle(title: String)
    /**
     * Both flags default to false, which is how ResetCartAction calls it.
     */
    fun showEmptyView(switchEmptyCart: Boolean = false, afterWishlistUpdate: Boolean = false)
    fun showAmberSignIn(amber: AmberUIModel)
    fun showCart(cart: CartUiModel)
    fun setCartCount(quantity: Int)
    fun showPrices(cart: CartUiModel)
    fun getCartId(): String
    fun showText(text: String)
    fun showEmptyState()
    fun showCouponCode(code: String)
    fun refreshCart()
}
