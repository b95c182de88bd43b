/*
 * Turns events from across the app into screen changes on the home view. Each @Subscribe method is
 * matched by greenrobot EventBus on its parameter type, so the event class decides which posted
 * events reach a handler, not the method name. Most handlers pass a lambda or a binder object to
 * runOnView, and a few build a route through navigator and end with navigate(). loadWeldeVexWidget
 * is the only method here that loads data through call, and it hands the widget id on with the
 * cart result. Two small helpers pass calls through to the settings storage and the analytics
 * tracker.
 */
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
import app.store.main.events.order.OrderItemEvent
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
import org.greenrobot.eventbus.Subscribe

/**
 * The dependencies come in through the constructor; weldeVexWorker is internal, so code in the
 * same module can reach the repository through the presenter.
 */
class HomePresenter constructor(
    private val cartInteractor: CartInteractor,
    private val accountInteractor: AccountInteractor,
    private val pushManager: AnalyticsTracker,
    private val applicationSettingsStorage: ApplicationSettings,
    internal val weldeVexWorker: RecommendationRepository,
) : BasePresenter<HomeView>() {

    /**
     * Sets the user profile on the tracker first, then starts two requests through call with the
     * same arguments. The cart result goes to CartLoadedHandler, which also receives this
     * presenter and the widget id. The account request's completion block is empty, so nothing
     * here reacts to that result.
     */
    fun loadWeldeVexWidget(weldeVexWidgetId: String) {
        pushManager.setUserProfile()
        call(cartInteractor.getCartAsync(), false, null, 99, { }, null, CartLoadedHandler(this, weldeVexWidgetId))
        call(accountInteractor.getAccountDetailsAsync(), false, null, 99, { }, null) {
        }
    }

    /**
     * Despite its name, this returns whatever consumeCountryChanged yields from the settings
     * storage, so callers get the country-change result.
     */
    fun isFeatureEnabled() = applicationSettingsStorage.consumeCountryChanged()

    /**
     * Only records a brands visit on the tracker; navigateToBrandsEvent calls it before showing
     * the brand name as the title.
     */
    fun resetPushNotifications() = pushManager.trackBrandsVisit()

    @Subscribe
    fun navigateRemoteContentEvent(event: OpenPageEvent) = runOnView {
        // Makes the same view call as onOpenAmberTermsEvent, so page events and Amber terms both
        // open as a titled link.
        it.showLink(event.title, event.url)
    }

    @Subscribe
    fun navigateToBrandsEvent(event: BrandSelection) {
        resetPushNotifications()
        runOnView {
            it.showTitle(event.brandName)
        }
    }

    @Subscribe
    fun navigateToCallUsEvent(event: CallUsEvent) = runOnView { it.showContactUs() }

    @Subscribe
    fun navigateToCheckout(event: CheckoutCartHolder) =
        runOnView { navigator.openCheckout(event.cart).navigate() }

    @Subscribe
    fun navigateToPdp(event: ProductViewPair) = runOnView { it.showSection(event) }

    /**
     * A when with one branch: if plpUiModel is null the event is dropped and nothing is shown.
     */
    @Subscribe
    fun navigateToPlp(toPlpEvent: PlpFilterState) {
        when {
            toPlpEvent.plpUiModel != null -> runOnView { it.showPlp(toPlpEvent.plpUiModel) }
        }
    }

    @Subscribe
    fun navigateToSearch(event: CountHolder) {
        runOnView { navigator.openQuickSearch(event.value).navigate() }
    }

    @Subscribe
    fun navigateToSendEmailEvent(event: SendEmailEvent) = runOnView { it.showSendEmail() }

    @Subscribe
    fun navigateToShopEvent(event: ShopEvent) = runOnView { it.showShop(event.category, event.shop) }

    @Subscribe
    fun onAddressListUpdatedEvent(event: ProfileWithPosition) {
        runOnView { it.showProfileTab(event.profile, event.position) }
    }

    @Subscribe
    fun onAmberPageEvent(event: AmberDetailsEvent) =
        runOnView { it.showAmberSignIn(event.amber, event.showDetails) }

    /**
     * Opens auth with 4 as the first argument and the toggle's flag as the second.
     * onOpenLoginEvent passes the event's value and true instead, and also sets a request code.
     */
    @Subscribe
    fun onAmberSignInPageEvent(event: ToggleEvent) =
        runOnView { navigator.openAuth(4, event.enabled).navigate() }

    @Subscribe
    fun onClaimRequestEvent(event: ClaimRequestEvent) = runOnView { it.showPriceMatchConfirmation() }

    /**
     * Despite the event's name, this only asks the view to refresh the cart.
     */
    @Subscribe
    fun onClearBackStackEvent(event: HomeClearBackStackEvent) {
        runOnView { it.refreshCart() }
    }

    @Subscribe
    fun onCommunicationPreferencesEvent(event: StatusEvent) = runOnView { it.showCommunicationPreferences() }

    /**
     * The event is wrapped in a ViewListBinder that runOnView takes in place of a lambda, so the
     * view work lives in that class; the gender, badge and category handlers below work the same
     * way.
     */
    @Subscribe
    fun onCreditCardsEvent(event: CreditCardListEvent) = runOnView(ViewListBinder(event))

    @Subscribe
    internal fun onDebugToolsCustomBasUrlSetEvent(event: BaseUrlChangedAction) = runOnView { it.showMainContent() }

    /**
     * The names and event types are crossed here: OpenCustomHeadersAction shows headers, and
     * OpenBaseUrlAction (below) shows base URL settings. Saving either one returns to the main
     * content.
     */
    @Subscribe
    internal fun onDebugToolsCustomBaseUrlEvent(event: OpenCustomHeadersAction) = runOnView { it.showHeaders() }

    @Subscribe
    internal fun onDebugToolsCustomHeadersDoneEvent(event: HeadersSavedAction) = runOnView { it.showMainContent() }

    @Subscribe
    internal fun onDebugToolsCustomHeadersEvent(event: OpenBaseUrlAction) = runOnView { it.showBaseUrlSettings() }

    @Subscribe
    internal fun onDebugToolsEvent(event: DebugToolsPlaceholder) = runOnView { it.showDebugTools() }

    @Subscribe
    fun onGenderSelectedEvent(event: GenderSelectionParams) = runOnView(ViewGenderSelectionBinder(event))

    /**
     * Because matching is by type, every RetryEvent delivered to this presenter opens gender
     * selection. In the same way, BackEvent opens help, RefreshEvent opens language selection and
     * ReloadEvent opens orders.
     */
    @Subscribe
    fun onGenderSelectionPageEvent(event: RetryEvent) = runOnView { it.showGenderSelection() }

    @Subscribe
    fun onHelpPageEvent(event: BackEvent) = runOnView { it.showHelp() }

    @Subscribe
    fun onLanguageSelectionEvent(event: RefreshEvent) = runOnView { it.showLanguageSelection() }

    @Subscribe
    fun onMyOrdersPageEvent(event: ReloadEvent) {
        runOnView { it.showOrders() }
    }

    @Subscribe
    fun onNavigateToPdpEvent(event: WishlistItemClick) = runOnView { it.onWishlistItemClicked(event) }

    @Subscribe
    fun onNavigateToPdpFromCartEvent(event: PdpViewPair) = runOnView { it.onCartItemClicked(event) }

    @Subscribe
    fun onOpenAccountSettingsPageEvent(event: ModuleEvents) = runOnView { it.showSettings() }

    @Subscribe
    fun onOpenAddNewAddressPageEvent(event: AddressFormEvent) {
        runOnView { it.showAddressForm(event.addressInputFieldUIModels, event.address) }
    }

    @Subscribe
    fun onOpenAmberOtpPageEvent(event: OpenAmberOtpPageEvent) =
        runOnView { it.showAmberOtp(event) }

    @Subscribe
    fun onOpenAmberTermsEvent(event: OpenAmberTermsEvent) =
        runOnView { it.showLink(event.title, event.url) }

    @Subscribe
    fun onOpenEditProfilePageEvent(event: CustomerProfileEvent) =
        runOnView { it.showProfile(event.customerProfileUIModel) }

    /**
     * The request code is read from the view and set on the auth route with apply before
     * navigate(). itemCount holds that code, not a count, and the event's value becomes the first
     * argument to openAuth.
     */
    @Subscribe
    fun onOpenLoginEvent(openLoginEvent: ValueHolder) = runOnView {
        val itemCount = it.getAuthRequestCode()
        navigator.openAuth(openLoginEvent.value, true).apply { requestCode = itemCount }.navigate()
    }

    @Subscribe
    fun onOpenMyProfilePageEvent(event: DismissEvent) = runOnView { it.showAccount() }

    @Subscribe
    fun onOpenWishlistPageEvent(event: AboutEvent) = runOnView { it.showWishlist() }

    /**
     * Signed-in order navigation calls showOrderDetails, while OrderSelection below calls
     * showFullOrderDetails with the same kind of order model.
     */
    @Subscribe
    fun onOrderDetailsPageEvent(event: OrderDetailsNavigation) = runOnView { it.showOrderDetails(event.orderUIModel) }

    @Subscribe
    fun onOrderDetailsPageGuestEvent(event: OrderSelection) = runOnView { it.showFullOrderDetails(event.orderUIModel) }

    @Subscribe
    fun onPlpItemSelected(event: PdpClickInfo) {
        runOnView { it.onPdpClicked(event) }
    }

    @Subscribe
    fun onTabIndexSelected(event: IndexHolder) =
        runOnView(ViewBadgeBinder(event))

    /**
     * Builds a WhatsApp route from the event's number and starts it at once.
     */
    @Subscribe
    fun onWhatsAppEvent(event: WhatsAppEvent) = runOnView { navigator.toWhatsApp(event.number).navigate() }

    @Subscribe
    fun openPriceMatchEventt(event: OrderItemEvent) = runOnView(ViewCategoryBinder(event))

    /**
     * An OrderTrackingEmpty event opens the track-order screen in the view.
     */
    @Subscribe
    fun openTrackYourOrderEvent(event: OrderTrackingEmpty) = runOnView { it.showTrackOrder() }

}
