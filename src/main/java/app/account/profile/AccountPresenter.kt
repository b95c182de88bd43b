/*
 * Drives the account screen by turning user actions into posted events, loading account details
 * and pushing them to the AccountView through runOnView, and updating the view when an
 * AccountDetailsHolder arrives through the EventBus handler. Logout chains two async calls. First
 * comes the logout request. Its callback then clears login state and requests onboarding for the
 * stored gender and installation id, and the view is refreshed once that second call ends. Deep
 * links map short codes either to view methods or to the presenter's own navigation methods.
 */
package app.account.profile

import app.account.AccountInteractor
import app.account.model.AboutEvent
import app.account.model.ToggleEvent as AmberOptionSelected
import app.account.model.AmberDetailsEvent as AmberSignIn
import app.account.model.BackEvent
import app.account.model.DismissEvent
import app.account.model.CreditCardListEvent as NavigateToCardList
import app.account.model.ModuleEvents as NavigateToSettings
import app.account.model.ReloadEvent
import app.debugtools.DebugToolsPlaceholder as OpenDebugTools
import app.trackorder.guest.OrderTrackingEmpty as NavigateToTrackOrder
import com.daltara.android.common.utils.StringUtils
import com.daltara.nisnass.core.network.NisnassApiService as ApiService
import app.user.UserManager
import com.daltara.android.common.mvp.BasePresenter.ViewAction
import com.daltara.nisnass.account.ambersignin.otp.model.ui.AmberUIModel
import com.daltara.nisnass.account.model.ui.AccountDetailsUiModel
import com.daltara.nisnass.account.model.ui.CreditCardUIModel
import com.daltara.nisnass.account.myorders.OrderDetailsNavigation
import com.daltara.nisnass.account.myorders.OrderManager
import com.daltara.nisnass.account.myorders.model.ui.OrderUIModel
import com.daltara.nisnass.authentication.AccountDetailsHolder
import com.daltara.nisnass.authentication.ValueHolder as AuthenticationEvent
import com.daltara.nisnass.core.base.BasePresenter
import com.daltara.nisnass.core.storage.ApplicationSettings
import com.daltara.nisnass.onboarding.genderselection.interactor.GenderSelectionInteractor
import com.facebook.login.LoginManager
import org.greenrobot.eventbus.Subscribe

class AccountPresenter(
    private val accountInteractor: AccountInteractor,
    private val logoutInteractor: ApiService,
    private val userManager: UserManager,
    private val orderManager: OrderManager,
    applicationSettingsStorage: ApplicationSettings,
    private val genderSelectionInteractor: GenderSelectionInteractor,
) : BasePresenter<AccountView>() {

    /**
     * Used as both the success and the error callback of the onboarding call after logout, so the
     * loading indicator is hidden in either outcome.
     */
    private fun refreshView() {
        runOnView(object : ViewAction<AccountView> {
            override fun perform(view: AccountView) {
                view.hideLoading()
                view.refreshContent()
            }
        })
    }

    fun loadAccount() {
        // On retry, onRetry calls loadAccount again, so the whole request is repeated from the
        // start.
        accountInteractor.getAccountDetailsAsync().call(retry = false, onRetry = {
            loadAccount()
        }) { accountDetails ->
            runOnView(object : ViewAction<AccountView> {
                override fun perform(view: AccountView) {
                    view.showAccountDetails(accountDetails)
                    view.hideLoading()
                }
            })
        }
    }

    fun openDebugTools() {
        postEvent(OpenDebugTools())
    }

    fun openHelp() {
        postEvent(BackEvent())
    }

    fun openSignIn() {
        // openSignIn and openRegister post the same event type and differ only in its argument, 0
        // here and 1 there.
        postEvent(AuthenticationEvent(0))
    }

    fun openMyOrders() {
        // Clears the cached orders first and only then posts the ReloadEvent.
        orderManager.orders = null
        postEvent(ReloadEvent())
    }

    fun openMyProfile() {
        postEvent(DismissEvent())
    }

    fun openStoreToRate() {
        navigator.toStore(APP_PACKAGE_NAME).navigate()
    }

    /**
     * Kept as a property because the constructor parameter is not a val, and logout reads the
     * stored gender from it.
     */
    private val applicationSettings: ApplicationSettings = applicationSettingsStorage

    /**
     * EventBus calls this for each posted AccountDetailsHolder. Unlike loadAccount, it does not
     * hide the loading indicator.
     */
    @Subscribe
    fun onLoginSuccess(loginSuccessEvent: AccountDetailsHolder) {
        runOnView(object : ViewAction<AccountView> {
            override fun perform(view: AccountView) {
                val model: AccountDetailsUiModel = loginSuccessEvent.accountDetails
                view.showAccountDetails(model)
            }
        })
    }

    fun openRegister() {
        postEvent(AuthenticationEvent(1))

    }

    fun openSettings() {
        postEvent(NavigateToSettings())
    }

    fun logout() {
        // The local sign-out steps run inside the logout call's callback, so they happen only
        // after that call reports back.
        logoutInteractor.logoutAsync().call {

            userManager.isLoggedIn = false
            // Also ends any Facebook SDK login session, besides clearing the app's own logged-in
            // flag.
            LoginManager.getInstance().logOut()

            val interactor = genderSelectionInteractor
            val gender = applicationSettings.selectedGender
            val installationId = deviceHelper.getInstallationId()
            val questionnaire = interactor.setGenderAndGetOnboardingAsync(gender, installationId)
            // refresh the screen whether the questionnaire loads or fails
            questionnaire.call(true, onError = {
                refreshView()
            }) {
                refreshView()
            }
        }
    }

    fun openTrackOrder() {
        postEvent(NavigateToTrackOrder())
    }

    fun openWishlist() {
        postEvent(AboutEvent())
    }

    fun handleDeepLink(deepLink: String?) {
        // A null or empty link does nothing. Once past this check, the `?: ""` below only
        // satisfies the compiler, because the smart cast does not reach inside the anonymous
        // object.
        if (StringUtils.isNotEmpty(deepLink)) {
            runOnView(object : ViewAction<AccountView> {
                override fun perform(view: AccountView) {
                    val target: String = deepLink ?: ""
                    // For example, "ol" calls view.openOrderList() and "stngs" posts the settings
                    // event. An unknown code such as "xyz" matches no branch and is ignored.
                    when (target) {
                        "od" -> view.openOrders()

                        "ol" -> view.openOrderList()

                        "help" -> this@AccountPresenter.openHelp()

                        "prfl" -> view.openProfile()

                        "stngs" -> this@AccountPresenter.openSettings()
                    }
                }
            })
        }
    }

    fun openOrderDetails(orderId: String) {
        // The model is built with only orderId set.
        val model: OrderUIModel = OrderUIModel(orderId = orderId)
        postEvent(OrderDetailsNavigation(model))
    }

    fun showAmberSignIn(amberUIModel: AmberUIModel) {
        // An empty card number posts the toggle event with true. Otherwise, the sign-in event is
        // posted with the model and false.
        if (amberUIModel.amberCardNumber.isEmpty()) {
            postEvent(AmberOptionSelected(true))
        } else {
            postEvent(AmberSignIn(amberUIModel, false))
        }
    }

    fun showCreditCards(creditCards: ArrayList<CreditCardUIModel>) {
        postEvent(NavigateToCardList(creditCards))
    }

    /**
     * Only reads isActive from the model. Nothing is sent to the view.
     */
    fun showAccountDetails(accountDetailsUiModel: AccountDetailsUiModel): Boolean {
        return accountDetailsUiModel.isActive
    }

    private companion object {
        // The app's page in the store, for rating the app
        const val APP_PACKAGE_NAME = "com.daltara.nisnass"
    }
}
