package com.daltara.nisnass.home

import app.account.AccountInteractor
import app.account.model.AboutEvent
import app.account.model.AddressFormEvent
import app.account.model.AmberDetailsEvent
import app.account.model.BackEvent
import app.account.model.CallUsEvent
import app.account.model.CreditCardListEvent
import app.account.model.CustomerProfileEvent
import app.account.model.DismissEvent
import app.account.model.ModuleEvents
import app.account.model.OpenAmberOtpPageEvent
import app.account.model.OpenPageEvent
import app.account.model.ProfileWithPosition
import app.account.model.RefreshEvent
import app.account.model.ReloadEvent
import app.account.model.RetryEvent
import app.account.model.SendEmailEvent
import app.account.model.StatusEvent
import app.account.model.ToggleEvent
import app.account.model.WhatsAppEvent
import app.analytics.AnalyticsTracker
import app.claim.ClaimRequestEvent
import app.claim.PriceMatchEvent
import app.debugtools.DebugToolsPlaceholder
import app.debugtools.OpenBaseUrlAction
import app.debugtools.OpenCustomHeadersAction
import app.debugtools.baseurl.BaseUrlChangedAction
import app.debugtools.headers.HeadersSavedAction
import app.dy.RecommendationRepository
import app.trackorder.guest.OrderTrackingEmpty
import com.daltara.nisnass.account.myorders.OrderDetailsNavigation
import com.daltara.nisnass.account.myorders.OrderSelection
import com.daltara.nisnass.authentication.ValueHolder
import com.daltara.nisnass.brands.BrandSelection
import com.daltara.nisnass.cart.PdpViewPair
import com.daltara.nisnass.cart.interactor.CartInteractor
import com.daltara.nisnass.checkout.CheckoutCartHolder
import com.daltara.nisnass.checkout.amber.OpenAmberTermsEvent
import com.daltara.nisnass.core.base.BasePresenter
import com.daltara.nisnass.core.storage.ApplicationSettings
import com.daltara.nisnass.onboarding.genderselection.GenderSelectionParams
import com.daltara.nisnass.plp.ui.PdpClickInfo
import com.daltara.nisnass.shop.ShopEvent
import com.daltara.nisnass.wishlist.WishlistItemClick
import lib.common.text.StringChecks.isEmpty
import org.greenrobot.eventbus.Subscribe

class HomePresenter constructor(
    private val cartInteractor: CartInteractor,
    private val accountInteractor: AccountInteractor,
    private val pushManager: AnalyticsTracker,
    private val applicationSettingsStorage: ApplicationSettings,
    internal val weldeVexWorker: RecommendationRepository,
) : BasePresenter<HomeView>() {

    fun loadWeldeVexWidget(weldeVexWidgetId: String) {
        pushManager.setUserProfile()
        call(cartInteractor.getCartAsync(), false, null, 99, { }, null, CartLoadedHandler(this, weldeVexWidgetId))
        call(accountInteractor.getAccountDetails(), false, null, 99, { }, null) {
        }
    }

    fun isFeatureEnabled() = applicationSettingsStorage.consumeCountryChanged()

    fun resetPushNotifications() = pushManager.trackBrandsVisit()

    @Subscribe
    fun navigateRemoteContentEvent(event: OpenPageEvent) = callOnView {
        it.showLink(event.title, event.url)
    }

    @Subscribe
    fun navigateToBrandsEvent(event: BrandSelection) {
        resetPushNotifications()
        callOnView {
            it.showTitle(event.categoryUrl)
        }
    }

    @Subscribe
    fun navigateToCallUsEvent(event: CallUsEvent) = callOnView { it.clearCache() }

    @Subscribe
    fun navigateToCheckout(event: CheckoutCartHolder) =
        callOnView { navigator.openCheckout(event.cart).go() }

    @Subscribe
    fun navigateToPdp(event: ProductViewPair) = callOnView { it.showSection(event) }

    @Subscribe
    fun navigateToPlp(toPlpEvent: PlpFilterState) {
        when {
            isEmpty(toPlpEvent.action) -> callOnView { it.showMessage(toPlpEvent.action) }
            toPlpEvent.plpUiModel != null -> callOnView { it.showPlp(toPlpEvent.plpUiModel) }
        }
    }

    @Subscribe
    fun navigateToSearch(event: CountHolder) {
        callOnView { navigator.openQuickSearch(event.value).go() }
    }

    @Subscribe
    fun navigateToSendEmailEvent(event: SendEmailEvent) = callOnView { it.showCheckout() }

    @Subscribe
    fun navigateToShopEvent(event: ShopEvent) = callOnView { it.showShop(event.shopId, event.shop) }

    @Subscribe
    fun onAddressListUpdatedEvent(event: ProfileWithPosition) {
        callOnView { it.showProfileTab(event.profile, event.position) }
    }

    @Subscribe
    fun onAmberPageEvent(event: AmberDetailsEvent) =
        callOnView { it.showAmberSignIn(event.amber, event.showDetails) }

    @Subscribe
    fun onAmberSignInPageEvent(event: ToggleEvent) =
        callOnView { navigator.openAuth(4, event.enabled).go() }

    @Subscribe
    fun onClaimRequestEvent(event: ClaimRequestEvent) = callOnView { it.hideAddressForm() }

    @Subscribe
    fun onClearBackStackEvent(event: HomeClearBackStackEvent) {
        callOnView { it.refreshContent() }
    }

    @Subscribe
    fun onCommunicationPreferencesEvent(event: StatusEvent) = callOnView { it.showRetry() }

    @Subscribe
    fun onCreditCardsEvent(event: CreditCardListEvent) = callOnView(ViewListBinder(event))

    @Subscribe
    fun onDebugToolsCustomBasUrlSetEvent(event: BaseUrlChangedAction) = callOnView { it.showMainContent() }

    @Subscribe
    fun onDebugToolsCustomBaseUrlEvent(event: OpenCustomHeadersAction) = callOnView { it.dismiss() }

    @Subscribe
    fun onDebugToolsCustomHeadersDoneEvent(event: HeadersSavedAction) = callOnView { it.showMainContent() }

    @Subscribe
    fun onDebugToolsCustomHeadersEvent(event: OpenBaseUrlAction) = callOnView { it.showRetry() }

    @Subscribe
    fun onDebugToolsEvent(event: DebugToolsPlaceholder) = callOnView { it.showCheckout() }

    @Subscribe
    fun onGenderSelectedEvent(event: GenderSelectionParams) = callOnView(ViewGenderSelectionBinder(event))

    @Subscribe
    fun onGenderSelectionPageEvent(event: RetryEvent) = callOnView { it.showForgotPassword() }

    @Subscribe
    fun onHelpPageEvent(event: BackEvent) = callOnView { it.showWelcome() }

    @Subscribe
    fun onLanguageSelectionEvent(event: RefreshEvent) = callOnView { it.hideRetry() }

    @Subscribe
    fun onMyOrdersPageEvent(event: ReloadEvent) {
        callOnView { it.hideSpinner() }
    }

    @Subscribe
    fun onNavigateToPdpEvent(event: WishlistItemClick) = callOnView { it.showCategory(event) }

    @Subscribe
    fun onNavigateToPdpFromCartEvent(event: PdpViewPair) = callOnView { it.showCartSummary(event) }

    @Subscribe
    fun onOpenAccountSettingsPageEvent(event: ModuleEvents) = callOnView { it.hideCheckout() }

    @Subscribe
    fun onOpenAddNewAddressPageEvent(event: AddressFormEvent) {
        callOnView { it.showAddressForm(event.addressInputFieldUIModels, event.address) }
    }

    @Subscribe
    fun onOpenAmberOtpPageEvent(event: OpenAmberOtpPageEvent) =
        callOnView { it.showBanner(event) }

    @Subscribe
    fun onOpenAmberTermsEvent(event: OpenAmberTermsEvent) =
        callOnView { it.showLink(event.title, event.url) }

    @Subscribe
    fun onOpenEditProfilePageEvent(event: CustomerProfileEvent) =
        callOnView { it.showProfile(event.customerProfile) }

    @Subscribe
    fun onOpenLoginEvent(openLoginEvent: ValueHolder) = callOnView {
        val itemCount = it.itemCount
        navigator.openAuth(openLoginEvent.value, true).apply { requestCode = itemCount }.go()
    }

    @Subscribe
    fun onOpenMyProfilePageEvent(event: DismissEvent) = callOnView { it.hideKeyboard() }

    @Subscribe
    fun onOpenWishlistPageEvent(event: AboutEvent) = callOnView { it.dismissDialog() }

    @Subscribe
    fun onOrderDetailsPageEvent(event: OrderDetailsNavigation) = callOnView { it.showOrderDetails(event.order) }

    @Subscribe
    fun onOrderDetailsPageGuestEvent(event: OrderSelection) = callOnView { it.showOrder(event.order) }

    @Subscribe
    fun onPlpItemSelected(event: PdpClickInfo) {
        callOnView { it.showPlpFilter(event) }
    }

    @Subscribe
    fun onTabIndexSelected(event: IndexHolder) =
        callOnView(ViewBadgeBinder(event))

    @Subscribe
    fun onWhatsAppEvent(event: WhatsAppEvent) = callOnView { navigator.toWhatsApp(event.number).go() }

    @Subscribe
    fun openPriceMatchEventt(event: PriceMatchEvent) = callOnView(ViewCategoryBinder(event))

    @Subscribe
    fun openTrackYourOrderEvent(event: OrderTrackingEmpty) = callOnView { it.showWelcome() }

}
