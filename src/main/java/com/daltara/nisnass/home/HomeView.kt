/*
 * Declares the screen operations of the home view, which extends BaseView; view actions in this
 * package call one of these methods from their perform method on the view they receive.
 */
package com.daltara.nisnass.home

import app.account.model.OpenAmberOtpPageEvent
import app.core.screens.pages.events.OpenPageEvent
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

/**
 * Implementations receive calls through BasePresenter.ViewAction objects, whose perform method
 * gets the view passed in and calls one member such as showMainContent, refreshCart or showBadge.
 */
interface HomeView : BaseView {
    fun showOrderDetails(orderUIModel: OrderUIModel)
    fun showFullOrderDetails(orderUIModel: OrderUIModel)
    fun showTrackOrder()
    fun showWishlist()
    fun showAmberSignIn(amberUIModel: AmberUIModel, openPd: Boolean)
    /**
     * profile is nullable, so implementations must handle opening the tab without a loaded
     * profile.
     */
    fun showProfileTab(profile: CustomerProfileUIModel?, whichTab: Int)
    fun onCartItemClicked(cartPdpViewPair: PdpViewPair)
    fun showSection(sectionViewPair: ProductViewPair)
    fun showQuestionnaire(questionnaire: QuestionnaireUIModel)
    fun showPlp(plpUiModel: PlpUiModel)
    fun onPdpClicked(pdpClickInfo: PdpClickInfo)
    fun onWishlistItemClicked(wishlistItemClick: WishlistItemClick)
    fun showAmberOtp(openAmberOtpPageEvent: OpenAmberOtpPageEvent)
    fun openPage(event: OpenPageEvent)
    /**
     * shopUIModel is nullable, so only shopId is certain to identify the shop.
     */
    fun showShop(shopId: String, shopUIModel: ShopUIModel?)
    fun showLink(title: String, link: String)
    /**
     * address is nullable, and the field list is passed as a mutable ArrayList.
     */
    fun showAddressForm(fields: ArrayList<AddressInputFieldUIModel>, address: AddressUIModel?)
    fun showPriceMatchConfirmation()
    /**
     * Several singleton actions in this package call this, among them ViewMainContentAction,
     * ViewWelcomeAction and ViewDismissAction.
     */
    fun showMainContent()
    fun showPlpForAction(action: String)
    fun showProfile(customerProfileUIModel: CustomerProfileUIModel)
    fun showHelp()
    fun showTitle(title: String)
    fun showCards(cards: ArrayList<CreditCardUIModel>)
    /**
     * ViewBadgeBinder passes its IndexHolder's index here.
     */
    fun showBadge(index: Int)
    fun showCommunicationPreferences()
    fun showLanguageSelection()
    fun showGenderSelection()
    fun showDebugTools()
    fun showBaseUrlSettings()
    fun showHeaders()
    /**
     * ViewRefreshAction and ViewRetryAction both end up here.
     */
    fun refreshCart()
    fun showSendEmail()
    fun showSettings()
    fun showOrders()
    fun showContactUs()
    fun showAccount()
    /**
     * The only member that returns a value instead of Unit, so callers read the code straight from
     * the view.
     */
    fun getAuthRequestCode(): Int
}
