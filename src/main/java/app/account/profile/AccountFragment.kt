/*
 * Shows the account screen in either a signed-in or a signed-out layout and routes each tap to the
 * presenter. onCreate reads a pending navigation target and order id from the arguments that
 * newInstance stores. onViewCreated binds the click listeners, then either shows cached active
 * account details or asks the presenter to load them. showAccountDetails stores the model, lets
 * the presenter decide which layout applies, and forwards the pending target to handleDeepLink.
 * openProfile, openOrders and openOrderList go through runIfAuthorized, which shares
 * accountDetailsUiModel, accountNavigation and orderId with the rest of the class.
 */
package app.account.profile

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.annotation.IdRes
import androidx.core.os.bundleOf
import app.analytics2.AuthEvents
import app.analytics2.OrderEvents
import app.user.UserManager
import com.daltara.nisnass.core.util.CollectionUtils as ListUtils
import com.daltara.android.common.utils.StringUtils
import com.daltara.android.common.ui.ATDDrawable
import com.daltara.android.common.ui.typography.binding.bindView
import com.daltara.android.common.ui.typography.visibility.hide
import com.daltara.android.common.ui.typography.visibility.show
import com.daltara.nisnass.R
import com.daltara.nisnass.account.model.ui.AccountDetailsUiModel
import com.daltara.nisnass.core.base.BaseWishlistBadgeFragment
import com.daltara.nisnass.core.callback.Navigation
import com.daltara.nisnass.core.callback.NavigationBuilder
import com.daltara.nisnass.core.toolbar.menu.ToolbarAction
import com.daltara.nisnass.core.toolbar.menu.ActionMenuListener
import com.daltara.nisnass.core.util.AppEnvironment
import com.daltara.nisnass.ui.views.NisnassButton
import com.daltara.nisnass.ui.views.NisnassConstraintLayout
import com.daltara.nisnass.ui.views.NisnassLinearLayout
import com.daltara.nisnass.ui.views.NisnassTextView
import javax.inject.Inject
import kotlin.properties.Delegates

class AccountFragment : BaseWishlistBadgeFragment<AccountView, AccountPresenter>(), AccountView, ToolbarAction {

    @Inject
    lateinit var userManager: UserManager

    /**
     * Pending deep-link target. It is passed to handleDeepLink on every showAccountDetails call
     * and is cleared after a successful runIfAuthorized action, so it is not replayed later.
     */
    private var accountNavigation: String? = null
    /**
     * Order to open from openOrders. It is cleared once used, so a second call passes an empty
     * string.
     */
    private var orderId: String? = null
    /**
     * Only showAccountDetails sets this. A read before that, from a click handler or from
     * runIfAuthorized, throws IllegalStateException from the notNull delegate.
     */
    private var accountDetailsUiModel by Delegates.notNull<AccountDetailsUiModel>()

    private val nisnassConstraintLayoutSettings by bindView<NisnassConstraintLayout>(R.id.fragmentMyAccountButtonSettings)
    private val nisnassConstraintLayoutHelp by bindView<NisnassConstraintLayout>(R.id.fragmentMyAccountButtonHelp)
    private val nisnassConstraintLayoutRate by bindView<NisnassConstraintLayout>(R.id.fragmentMyAccountButtonRate)
    private val nisnassConstraintLayoutSignOutButton by bindView<NisnassConstraintLayout>(R.id.fragmentMyAccountButtonSignOut)
    private val nisnassConstraintLayoutDebugButton by bindView<NisnassConstraintLayout>(R.id.fragmentMyAccountButtonDebugTools)
    private val constraintLayoutTrackYourOrder by bindView<NisnassConstraintLayout>(R.id.fragmentMyAccountContraintLayoutTrackYourOrder)
    private val scrollViewRoot by bindView<ScrollView>(R.id.fragmentMyAccountLayoutRoot)
    private val linearLayoutBottomButtons by bindView<LinearLayout>(R.id.fragmentMyAccountLayoutButtons)
    private val linearLayoutSignedOut by bindView<LinearLayout>(R.id.fragmentMyAccountLayoutSignedOut)
    private val linearLayoutSignedIn by bindView<LinearLayout>(R.id.fragmentMyAccountLayoutSignedIn)
    private val textViewCreditCard by bindView<NisnassTextView>(R.id.fragmentMyAccountTextViewCreditCard)
    private val textViewAmber by bindView<NisnassTextView>(R.id.fragmentMyAccountTextViewAmber)
    private val textViewStoreCredit by bindView<NisnassTextView>(R.id.fragmentMyAccountTextViewStoreCredit)
    private val layoutStoreCredit by bindView<NisnassLinearLayout>(R.id.fragmentMyAccountButtonStoreCredit)

    /**
     * Builds a new drawable on each call. It needs an attached context, because context!! throws
     * otherwise.
     */
    private fun createWhiteTwoBackground(): Drawable = ATDDrawable.Builder(context!!)
        .setBackgroundColorResId(R.color.white_two)
        .addType(ATDDrawable.Target2.BACKGROUND)
        .build()

    private fun createWhiteBackground(): Drawable = ATDDrawable.Builder(context!!)
        .setBackgroundColorResId(R.color.white)
        .addType(ATDDrawable.Target2.BACKGROUND)
        .build()

    private fun showAmberDetails() {
        presenter.showAmberSignIn(accountDetailsUiModel.otpModel)
    }

    private fun showCreditCards() {
        // Does nothing when the model has no card list.
        accountDetailsUiModel.cards?.let { presenter.showCreditCards(it) }
    }

    private fun onDebugToolsClicked() {
        presenter.openDebugTools()
    }

    private fun onHelpClicked() {
        presenter.openHelp()
    }

    private fun onMyOrdersClicked() {
        presenter.openMyOrders()
    }

    private fun onMyProfileClicked() {
        presenter.openMyProfile()
    }

    private fun onWishListClicked() {
        presenter.openWishlist()
    }

    private fun onRateClicked() {
        presenter.openStoreToRate()
        logScreenView("My Account Rate Our App")
    }

    private fun onRegisterClicked() {
        presenter.openRegister()
        logScreenView("Sign Up")
    }

    private fun onSettingsClicked() {
        presenter.openSettings()
    }

    private fun onSignInClicked() {
        presenter.openSignIn()
        logScreenView("Sign In")
    }

    private fun onSignOutClicked() {
        presenter.logout()
    }

    private fun onTrackOrderClicked() {
        presenter.openTrackOrder()
        // Logs the order-status event in addition to navigating.
        OrderEvents.logViewOrderStatusFromAccount(firebaseEventsManager)
    }

    /**
     * Switches to the signed-in layout and fills the summary rows from accountDetailsUiModel, so
     * it must run after that field has been set.
     */
    private fun showSignedInState() {
        scrollViewRoot.setBackgroundResource(R.color.white_two)
        nisnassConstraintLayoutSettings.background = createWhiteBackground()
        nisnassConstraintLayoutHelp.background = createWhiteBackground()
        nisnassConstraintLayoutRate.background = createWhiteBackground()
        nisnassConstraintLayoutSignOutButton.background = createWhiteBackground()
        constraintLayoutTrackYourOrder.background = createWhiteBackground()

        // Track-your-order appears only in the signed-out layout, and sign-out appears only in the
        // signed-in one.
        hide(constraintLayoutTrackYourOrder)
        show(nisnassConstraintLayoutSignOutButton)
        hide(linearLayoutSignedOut)
        show(linearLayoutSignedIn)

        val creditCardsList = accountDetailsUiModel.cards
        // With a null or empty card list the text keeps its layout value. With three cards, 3 is
        // formatted into the string.
        if (!ListUtils.isNullOrEmpty(creditCardsList)) {
            textViewCreditCard.setText(getString(R.string.fragment_account_credit_cards, creditCardsList?.size))
        }

        // Amber points are written only when a card number is present.
        if (accountDetailsUiModel.otpModel.amberCardNumber.isNotEmpty()) {
            textViewAmber.text = getString(R.string.fragment_account_amber, accountDetailsUiModel.otpModel.currentPointsBalance)
        }

        // A balance of 0 or below hides the store-credit row. A balance of 25 shows the row with
        // 25 formatted in.
        if (accountDetailsUiModel.balance > 0) {
            textViewStoreCredit.text = getString(R.string.fragment_account_store_credits, accountDetailsUiModel.balance)
            show(layoutStoreCredit)
        } else {
            hide(layoutStoreCredit)
        }
    }

    /**
     * Counterpart of showSignedInState. It swaps backgrounds and visibility but leaves the summary
     * texts as they are.
     */
    private fun showSignedOutState() {
        scrollViewRoot.setBackgroundResource(R.drawable.bg_my_account)
        nisnassConstraintLayoutSettings.background = createWhiteTwoBackground()
        nisnassConstraintLayoutHelp.background = createWhiteTwoBackground()
        nisnassConstraintLayoutRate.background = createWhiteTwoBackground()
        constraintLayoutTrackYourOrder.background = createWhiteTwoBackground()

        show(constraintLayoutTrackYourOrder)
        hide(nisnassConstraintLayoutSignOutButton)
        hide(linearLayoutSignedIn)
        show(linearLayoutSignedOut)
    }

    private fun bindClickListeners() {
        // Needs the view to exist, which is why it is called from onViewCreated. The lookups use
        // findViewById rather than the bindView fields.
        view!!.findViewById<NisnassButton>(R.id.fragmentMyAccountButtonRegister).setOnClickListener { onRegisterClicked() }
        view!!.findViewById<NisnassButton>(R.id.fragmentMyAccountButtonSignIn).setOnClickListener { onSignInClicked() }
        view!!.findViewById<NisnassConstraintLayout>(R.id.fragmentMyAccountButtonSettings).setOnClickListener { onSettingsClicked() }
        view!!.findViewById<NisnassConstraintLayout>(R.id.fragmentMyAccountButtonHelp).setOnClickListener { onHelpClicked() }
        view!!.findViewById<NisnassConstraintLayout>(R.id.fragmentMyAccountButtonRate).setOnClickListener { onRateClicked() }
        view!!.findViewById<NisnassConstraintLayout>(R.id.fragmentMyAccountButtonSignOut).setOnClickListener { onSignOutClicked() }
        view!!.findViewById<NisnassLinearLayout>(R.id.fragmentMyAccountButtonMyOrders).setOnClickListener { onMyOrdersClicked() }
        view!!.findViewById<NisnassLinearLayout>(R.id.fragmentMyAccountButtonMyWishList).setOnClickListener { onWishListClicked() }
        view!!.findViewById<NisnassLinearLayout>(R.id.fragmentMyAccountButtonMyProfile).setOnClickListener { onMyProfileClicked() }
        view!!.findViewById<NisnassLinearLayout>(R.id.fragmentMyAccountButtonCreditCard).setOnClickListener { showCreditCards() }
        view!!.findViewById<NisnassLinearLayout>(R.id.fragmentMyAccountButtonAmber).setOnClickListener { showAmberDetails() }
        view!!.findViewById<NisnassConstraintLayout>(R.id.fragmentMyAccountContraintLayoutTrackYourOrder).setOnClickListener { onTrackOrderClicked() }
        view!!.findViewById<NisnassConstraintLayout>(R.id.fragmentMyAccountButtonDebugTools).setOnClickListener { onDebugToolsClicked() }
    }

    // Runs the action when the presenter accepts the account details, otherwise starts sign-in.
    private fun runIfAuthorized(action: AccountFragment.() -> Unit) {
        // The presenter decides from the stored model. On success the pending navigation is
        // cleared. On refusal the sign-in flow opens and accountNavigation stays set.
        if (presenter.showAccountDetails(accountDetailsUiModel)) {
            action.invoke(this)
            accountNavigation = null
        } else {
            onSignInClicked()
        }
    }

    @IdRes
    override fun logScreenViewOnResume() = R.id.menuHomeWishlist

    override fun createNavigation(): Navigation<*> =
        NavigationBuilder.create(R.layout.fragment_account)
            .apply { enableToolbar() }
            .setTitleRes(R.string.fragment_account_title)
            .addAction(R.menu.menu_account, ActionMenuListener.MenuItemFactory.of(logScreenViewOnResume(), this))

    override fun refreshContent() {
        // Resets the screen to the signed-out layout. When a login type is recorded, it logs a
        // logout event with that type.
        setScreenTitle(getString(R.string.fragment_account_title))
        showSignedOutState()
        val userLoginType = userManager.loginType
        if (StringUtils.isNotNullOrEmpty(userLoginType)) {
            AuthEvents.logLogOut(firebaseEventsManager, userLoginType)
        }
    }

    override fun execute() {
        // Toolbar action that opens the wishlist.
        presenter.openWishlist()
    }

    override fun openProfile() {
        runIfAuthorized { onMyProfileClicked() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Values come from newInstance, and either one may be null.
        arguments?.let {
            accountNavigation = it.getString(KEY_ACCOUNT_NAVIGATION)
            orderId = it.getString(KEY_ORDER_ID)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindClickListeners()

        // Cached details are used only when they are active. The elvis branch runs only when the
        // cached value is missing or inactive, because let returns Unit, which is not null.
        userManager.accountDetails?.takeIf { it.isActive }?.let {
            showAccountDetails(it)
        } ?: presenter.loadAccount()
    }

    override fun openOrders() {
        runIfAuthorized {
            // When no order id is stored, an empty string is passed.
            presenter.openOrderDetails(orderId ?: "")
            orderId = null
        }
    }

    override fun openOrderList() {
        runIfAuthorized { onMyOrdersClicked() }
    }

    /**
     * Stores the model and sets the title to the account name. It then picks the layout through
     * presenter.showAccountDetails, reveals the bottom buttons, and forwards the pending deep
     * link.
     */
    override fun showAccountDetails(accountDetailsUiModel: AccountDetailsUiModel) {
        this.accountDetailsUiModel = accountDetailsUiModel
        setScreenTitle(accountDetailsUiModel.name)
        applyToolbar()

        // The debug-tools row is shown only outside production and is never hidden in this method.
        if (!AppEnvironment.isProd()) {
            show(nisnassConstraintLayoutDebugButton)
        }

        if (presenter.showAccountDetails(accountDetailsUiModel)) {
            logScreenView("My Account Signed In")
            showSignedInState()
        } else {
            logScreenView("My Account Not Signed In")
            showSignedOutState()
        }
        show(linearLayoutBottomButtons)
        // accountNavigation may be null, for example when newInstance received no target or a
        // runIfAuthorized action has already cleared it.
        presenter.handleDeepLink(accountNavigation)
    }

    companion object {
        private const val KEY_ACCOUNT_NAVIGATION = "keyAccountNavigation"
        private const val KEY_ORDER_ID = "keyOrderId"

        /**
         * Both values go into the arguments Bundle and are read back in onCreate. Null values are
         * stored as they are.
         */
        fun newInstance(accountNavigation: String?, orderId: String?) = AccountFragment().apply {
            arguments = bundleOf(
                KEY_ACCOUNT_NAVIGATION to accountNavigation,
                KEY_ORDER_ID to orderId
            )
        }
    }
}
