package com.daltara.nisnass.home

import app.account.model.OpenAmberOtpPageEvent
import app.home.model.HomePlaceholder
import com.daltara.nisnass.account.ambersignin.otp.model.ui.AmberUIModel
import com.daltara.nisnass.account.model.ui.CreditCardUIModel
import com.daltara.nisnass.account.myorders.model.ui.OrderUIModel
import com.daltara.nisnass.account.myprofile.model.ui.CustomerProfileUIModel
import com.daltara.nisnass.account.orderdetails.model.ui.AddressUIModel
import com.daltara.nisnass.cart.PdpViewPair
import com.daltara.nisnass.checkout.delivery.model.ui.AddressInputFieldUIModel
import com.daltara.nisnass.core.base.BaseView
import com.daltara.nisnass.onboarding.questionnaire.model.ui.QuestionnaireUIModel
import com.daltara.nisnass.plp.ui.PdpClickInfo
import com.daltara.nisnass.plp.ui.PlpUiModel
import com.daltara.nisnass.shop.models.ui.ShopUIModel
import com.daltara.nisnass.wishlist.WishlistItemClick

interface HomeView : BaseView {
    fun showSpinner()
    fun hideSpinner()
    fun showMessage(message: String)
    fun refreshHome()
    fun showEmptyState()
    fun showAmberSignIn(amberUIModel: AmberUIModel, openPd: Boolean)
    fun showProfileTab(profile: CustomerProfileUIModel, whichTab: Int)
    fun showCartSummary(cartPdpViewPair: PdpViewPair)
    fun showSection(sectionViewPair: ProductViewPair)
    fun showQuestionnaire(questionnaire: QuestionnaireUIModel)
    fun showPlp(plpUiModel: PlpUiModel)
    fun showPlpFilter(pdpClickInfo: PdpClickInfo)
    fun showWishlistItemClick(wishlistItemClick: WishlistItemClick)
    fun showBanner(openAmberOtpPageEvent: OpenAmberOtpPageEvent)
    fun showCategory(homePlaceholder: HomePlaceholder)
    fun showShop(shopId: String, shopUIModel: ShopUIModel?)
    fun showLink(title: String, link: String)
    fun showAddressForm(fields: ArrayList<AddressInputFieldUIModel>, address: AddressUIModel)
    fun hideAddressForm()
    fun showOrderDetails(orderUIModel: OrderUIModel)
    fun showMainContent()
    fun showOrder(orderUIModel: OrderUIModel)
    fun showProfile(customerProfileUIModel: CustomerProfileUIModel)
    fun dismissDialog()
    fun showTitle(title: String)
    fun showCards(cards: ArrayList<CreditCardUIModel>)
    fun showBadge(index: Int)
    fun showRetry()
    fun hideRetry()
    fun showOffline()
    fun refreshCart()
    fun showCheckout()
    fun hideCheckout()
    fun showWelcome()
    fun clearCache()
    fun showConfirmation()
    fun hideKeyboard()
    fun getItemCount(): Int
}
