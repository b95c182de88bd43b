/*
 * Hosts the main screen: a bottom navigation bar whose five items map to FragNavController tab
 * stacks, indexed 0 home, 1 categories, 2 brands, 3 bag and 4 account. Companion factories put a
 * tab index and optional models into the launch intent. readIntentExtras copies them into fields,
 * and createFragmentForTag uses those fields when it builds each tab's root fragment. After the
 * next global layout, the stored index is selected on the bar, and the listener chain
 * onNavigationItemSelected → onTabChanged → switchTab moves the controller. Presenter callbacks
 * push screens onto the current stack through showFragment, and while resumed a channel
 * subscription keeps the bag badge text current.
 */
package com.daltara.nisnass.home

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.daltara.android.common.utils.StringUtils
import app.account.profile.AccountFragment
import app.account.amber.AmberAccountFragment
import app.debugtools.DebugToolsFragment
import app.debugtools.baseurl.BaseUrlFragment
import app.debugtools.headers.HeadersFragment
import app.account.model.OpenAmberOtpPageEvent
import app.account.help.AccountHelpFragment
import app.account.factory.CallUsFragment
import app.sendemail.ui.SendEmailFragment
import app.orderdetails.OrderDetailsFragment
import app.di.profile.AccountSettingsFragment
import app.di.onboarding.gender.GenderSelectionFragment
import app.di.profileedit.LanguageSelectionFragment
import app.trackorder.guest.TrackOrderFragment
import app.core.screens.pages.PageFragmentFactory
import app.core.screens.pages.events.OpenPageEvent
import com.daltara.android.common.ui.typography.visibility.ViewUtils
import com.daltara.android.common.ui.typography.views.BottomNavigationHelper
import com.daltara.android.common.ui.typography.binding.bindView
import com.daltara.nisnass.R
import com.daltara.nisnass.account.ambersignin.otp.AmberOtpFragment
import com.daltara.nisnass.account.ambersignin.otp.model.ui.AmberUIModel
import com.daltara.nisnass.account.creditcard.CreditCardFragment
import com.daltara.nisnass.account.model.ui.AccountDetailsUiModel
import com.daltara.nisnass.account.model.ui.CreditCardUIModel
import com.daltara.nisnass.account.myorders.MyOrdersFragment
import com.daltara.nisnass.account.myorders.model.ui.OrderUIModel
import com.daltara.nisnass.account.myprofile.ProfileFragment
import com.daltara.nisnass.account.myprofile.address.UpsertAddressFragment
import com.daltara.nisnass.account.myprofile.di.EditProfileFragment
import com.daltara.nisnass.account.myprofile.model.ui.CustomerProfileUIModel
import com.daltara.nisnass.account.orderdetails.model.ui.AddressUIModel
import com.daltara.nisnass.account.settings.communicationpreferences.CommunicationSettingsFragment
import com.daltara.nisnass.authentication.AccountDetailsHolder
import com.daltara.nisnass.authentication.events.AuthTypeResultEvent
import com.daltara.nisnass.brands.BrandsFragment
import com.daltara.nisnass.brands.models.ui.BrandsUIModel
import com.daltara.nisnass.cart.BagBadgeCounter
import com.daltara.nisnass.cart.CartFragment
import com.daltara.nisnass.cart.CartUiModel
import com.daltara.nisnass.cart.PdpViewPair
import com.daltara.nisnass.checkout.delivery.model.ui.AddressInputFieldUIModel
import com.daltara.nisnass.core.base.BaseActivity
import com.daltara.nisnass.core.coroutines.launch
import com.daltara.nisnass.home.ui.HomeFragment
import com.daltara.nisnass.onboarding.questionnaire.QuestionnaireFragment
import com.daltara.nisnass.onboarding.questionnaire.model.ui.QuestionnaireUIModel
import com.daltara.nisnass.pdp.PdpActivity
import com.daltara.nisnass.plp.ui.PdpClickInfo
import com.daltara.nisnass.plp.ui.PlpFragment
import com.daltara.nisnass.plp.ui.PlpUiModel
import com.daltara.nisnass.remotecontent.detail.RemoteContentFragment
import com.daltara.nisnass.shop.CategoriesFragment
import com.daltara.nisnass.shop.models.ui.ShopUIModel
import com.daltara.nisnass.wishlist.WishlistItemClick
import com.daltara.nisnass.wishlist.ui.WishlistFragment
import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.ncapdevi.fragnav.FragNavController
import com.ncapdevi.fragnav.FragNavSwitchController
import com.ncapdevi.fragnav.FragNavTransactionOptions
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.consumeEach

/**
 * Main screen of application, holding bottom navigation
 * which handles various fragments
 */
class HomeActivity : BaseActivity<HomeView, HomePresenter>(), HomeView,
    BottomNavigationView.OnNavigationItemSelectedListener,
    BottomNavigationView.OnNavigationItemReselectedListener, EditProfileFragment.ProfileHolder,
    ProfileFragment.ProfileFragmentCallbacks, FragNavController.RootFragmentListener, FragNavSwitchController {
    /**
     * Most factories start from newIntent and add extras that readIntentExtras reads back. The
     * questionnaire extras are the exception: createFragmentForTag reads them straight from
     * intent.extras when it builds the home root.
     */
    companion object {
        private const val KEY_TAB_INDEX = "keyTabIndex"
        private const val INTENT_KEY_QUESTIONNAIRE_ANSWERS = "keyQuestionnaireAnswers"
        private const val INTENT_KEY_QUESTIONNAIRE_STATUS = "keyQuestionnaireStatus"
        private const val INTENT_KEY_CATEGORY_NAME = "keyShopCategoryName"
        private const val COUPON_CODE = "keyCartCouponCode"
        private const val INTENT_KEY_BRANDS = "keyBrands"
        private const val KEY_CART = "keyCart"
        private const val INTENT_KEY_CATEGORIES = "keyShopCategories"
        private const val INTENT_KEY_ACCOUNT_NAVIGATION = "keyAccountNavigation"
        private const val KEY_ORDER_ID = "keyOrderId"

        /**
         * Without KEY_TAB_INDEX, readIntentExtras stores -1, which getTabMenuId maps to the home
         * item.
         */
        @JvmStatic
        fun newIntent(context: Context): Intent = Intent(context, HomeActivity::class.java)

        /**
         * The index follows the root order in setupFragmentNavigation (0 home, 1 categories, 2
         * brands, 3 bag, 4 account); any other value, for example 7, ends up on home.
         */
        @JvmStatic
        fun newIntent(context: Context, tabIndex: Int): Intent {
            return newIntent(context).putExtra(KEY_TAB_INDEX, tabIndex)
        }

        @JvmStatic
        fun newBrandsIntent(context: Context, tabIndex: Int, brandsUIModel: BrandsUIModel): Intent {
            return newIntent(context, tabIndex).putExtra(INTENT_KEY_BRANDS, brandsUIModel)
        }

        @JvmStatic
        fun newCartIntent(context: Context, tabIndex: Int, cartUiModel: CartUiModel): Intent {
            return newIntent(context, tabIndex).putExtra(KEY_CART, cartUiModel)
        }

        @JvmStatic
        fun newCategoriesIntent(context: Context, tabIndex: Int, shopUIModel: ShopUIModel): Intent {
            return newIntent(context, tabIndex).putExtra(INTENT_KEY_CATEGORIES, shopUIModel)
        }

        @JvmStatic
        fun newCategoryNameIntent(context: Context, tabIndex: Int, categoryName: String): Intent {
            return newIntent(context, tabIndex).putExtra(INTENT_KEY_CATEGORY_NAME, categoryName)
        }

        @JvmStatic
        @JvmOverloads
        fun newAccountIntent(context: Context, tabIndex: Int, navigation: String, orderId: String? = null): Intent {
            return newIntent(context, tabIndex)
                .putExtra(INTENT_KEY_ACCOUNT_NAVIGATION, navigation)
                .putExtra(KEY_ORDER_ID, orderId)
        }

        @JvmStatic
        fun newCartCouponIntent(context: Context, tabIndex: Int, couponCode: String): Intent {
            return newIntent(context, tabIndex).putExtra(COUPON_CODE, couponCode)
        }

        /**
         * No tab index is set, so the initial tab stays -1 and resolves to home, whose root
         * fragment reads these answers and this status.
         */
        @JvmStatic
        fun newQuestionnaireIntent(
            context: Context,
            arrayListQuestionnaireAnswers: ArrayList<String>,
            questionnaireStatus: String
        ): Intent {
            return newIntent(context)
                .putExtra(INTENT_KEY_QUESTIONNAIRE_ANSWERS, arrayListQuestionnaireAnswers)
                .putExtra(INTENT_KEY_QUESTIONNAIRE_STATUS, questionnaireStatus)
        }
    }

    override val layoutId: Int
        get() = R.layout.activity_home

    /**
     * All tab fragments are placed by FragNavController into this container.
     */
    override val baseFrameLayoutId: Int
        get() = R.id.activityHomeFrameLayoutContainer

    private val nisnassBottomNavigationView by bindView<BottomNavigationView>(R.id.activityHomeBottomNavigationView)

    private val textViewBagBadgeCount by bindView<TextView>(R.id.activityHomeTextViewBagBadge)

    /**
     * Resolved on first use only, which in this class happens when a badge count of 10 or more
     * needs padding.
     */
    private val marginSize by lazy {
        resources.getDimensionPixelSize(R.dimen.component_margin_even_smaller)
    }

    /**
     * Sent to the presenter on every onResume.
     */
    private val weldeVexWidgetId by lazy {
        getString(R.string.cart_dynamic_yield_widget_id)
    }

    /**
     * Must be assigned before onResume reads bagBadgeChannel from it; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var bagBadgeCounter: BagBadgeCounter

    /**
     * Shared store for the profile: saveProfile and showProfileTab write it, and getProfile hands
     * it back to the profile fragments through the ProfileHolder and callbacks interfaces.
     */
    private var customerProfile: CustomerProfileUIModel? = null

    /**
     * Plain value exposed through getNavigationResult and setNavigationResult and written by
     * showProfileTab; changing it does not move the bottom bar.
     */
    private var selectedTab = 99

    /**
     * Applied once per registration by globalLayoutListener; -1 means no tab was requested and
     * resolves to home.
     */
    private var initialTabIndex = -1
    /**
     * These launch values are consumed when tab roots are built. Only accountNavigation and
     * orderId are cleared after use, so the others are reused whenever a root is built again.
     */
    private var shopCategoryName: String? = null
    private var cartCouponCode: String? = null
    private var brands: BrandsUIModel? = null
    private var shopCategories: ShopUIModel? = null
    private var cart: CartUiModel? = null
    private var accountNavigation: String? = null
    private var orderId: String? = null

    /**
     * Both option sets are assigned inside setupFragmentNavigation and stay null until then.
     * Animated options drive pushes and pops; plain options drive tab switches and stack clears.
     */
    private var animatedTransactionOptions: FragNavTransactionOptions? = null
    private var plainTransactionOptions: FragNavTransactionOptions? = null
    /**
     * Every use goes through a safe call, so navigation requests that arrive before
     * setupFragmentNavigation do nothing.
     */
    private var fragNavController: FragNavController? = null

    /**
     * Holds a subscription only between onResume and onPause.
     */
    private var badgeChannel: ReceiveChannel<String>? = null

    private val globalLayoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
        // Removes itself before selecting, so each registration selects the tab exactly once,
        // after the next layout pass. onCreate and onNewIntent both register it, so every new
        // intent gets its tab applied.
        override fun onGlobalLayout() {
            window.decorView.viewTreeObserver.removeOnGlobalLayoutListener(this)
            selectTab(initialTabIndex)
        }
    }

    /**
     * No single content fragment is supplied; the tab stacks of FragNavController fill
     * baseFrameLayoutId instead.
     */
    override fun createFragment(): Nothing? = null

    /**
     * onActivityResult checks the same literal 431, so the two values must change together.
     */
    override fun getAuthRequestCode(): Int = 431

    override fun showOrderDetails(orderUIModel: OrderUIModel) {
        showFragment(OrderDetailsFragment.newInstance(orderUIModel))
    }

    override fun showFullOrderDetails(orderUIModel: OrderUIModel) {
        showFragment(OrderDetailsFragment.newInstance(orderUIModel, true))
    }

    override fun showTrackOrder() {
        showFragment(TrackOrderFragment.newInstance())
    }

    override fun showWishlist() {
        showFragment(WishlistFragment.newInstance())
    }

    /**
     * Only records the profile and index; the visible tab is left as it is.
     */
    override fun showProfileTab(profile: CustomerProfileUIModel?, index: Int) {
        customerProfile = profile
        selectedTab = index
    }

    override fun showLink(title: String, url: String) {
        showFragment(RemoteContentFragment.newInstance(title, url))
    }

    override fun showHelp() {
        showFragment(AccountHelpFragment.create())
    }

    override fun showSendEmail() {
        showFragment(SendEmailFragment.newInstance())
    }

    override fun showOrders() {
        showFragment(MyOrdersFragment.newInstance())
    }

    override fun showSettings() {
        showFragment(AccountSettingsFragment.newInstance())
    }

    override fun showCommunicationPreferences() {
        showFragment(CommunicationSettingsFragment.newInstance())
    }

    override fun showLanguageSelection() {
        showFragment(LanguageSelectionFragment.newInstance())
    }

    override fun showGenderSelection() {
        showFragment(GenderSelectionFragment.newInstance())
    }

    override fun showDebugTools() {
        showFragment(DebugToolsFragment.newInstance())
    }

    override fun showBaseUrlSettings() {
        showFragment(BaseUrlFragment.newInstance())
    }

    override fun showHeaders() {
        showFragment(HeadersFragment.newInstance())
    }

    override fun showProfile(customerProfileUIModel: CustomerProfileUIModel) {
        showFragment(EditProfileFragment.newInstance(customerProfileUIModel))
    }

    override fun showAccount() {
        showFragment(ProfileFragment.create())
    }

    override fun showContactUs() {
        showFragment(CallUsFragment.createInstance())
    }

    /**
     * Goes back one level in the current tab stack, or falls through to the default back behaviour
     * when that stack is at its root.
     */
    override fun showMainContent() {
        handleBack()
    }

    /**
     * The first argument is an empty name; only the action is passed through.
     */
    override fun showPlpForAction(action: String) {
        showFragment(PlpFragment.newInstanceWithName("", action))
    }

    /**
     * Moves to tab 2. The bar is updated without animation, the controller is switched and cleared
     * directly, and then peek returns the tab's root. That root comes from createBrandsFragment,
     * so the type check passes unless the stack holds something else.
     */
    override fun showTitle(categoryUrl: String) {
        selectTab(2, false)
        fragNavController?.switchTab(2, plainTransactionOptions)
        fragNavController?.clearStack(plainTransactionOptions)
        val fragment = fragNavController?.getStack(2)?.peek()

        if (fragment is BrandsFragment) {
            fragment.loadCategory(categoryUrl)
        }
    }

    /**
     * Passing a null name with the inclusive flag pops every entry on the support fragment
     * manager's back stack.
     */
    override fun refreshCart() {
        supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }

    override fun showBadge(quantity: Int) {
        selectTab(quantity)
    }

    override fun getNavigationResult(): Int {
        return selectedTab
    }

    override fun setNavigationResult(result: Int) {
        selectedTab = result
    }

    /**
     * All four product clicks below follow the same path: build a PdpActivity intent from the
     * clicked model and pass it, together with the clicked view, to startProductTransition.
     */
    override fun onPdpClicked(event: PdpClickInfo) {
        val intent = PdpActivity.createModelIntent(this, event.pdpUiModel)
        startProductTransition(intent, event.clickedView)
    }

    override fun onWishlistItemClicked(event: WishlistItemClick) {
        val intent = PdpActivity.createModelIntent(this, event.product)
        startProductTransition(intent, event.clickedView)
    }

    override fun onCartItemClicked(event: PdpViewPair) {
        val intent = PdpActivity.createModelIntent(this, event.pdpUIModel)
        startProductTransition(intent, event.view)
    }

    override fun showSection(event: ProductViewPair) {
        val intent = PdpActivity.createModelIntent(this, event.pdpUiModel)
        startProductTransition(intent, event.view)
    }

    /**
     * The page is mapped to a tab index. Selecting with animation sets selectedItemId on the bar,
     * whose listeners then call onTabChanged to switch the controller.
     */
    override fun openPage(event: OpenPageEvent) {
        selectTab(PageFragmentFactory.getTabIndex(event.page), true)
    }

    override fun showPlp(plpUiModel: PlpUiModel) {
        val plpFragment = PlpFragment.newInstanceWithResults(
            plpUiModel.categoryName,
            plpUiModel.categoryUrl,
            plpUiModel.totalHits,
            plpUiModel.smartFilterUiModels,
            plpUiModel.productTileModelList,
            plpUiModel.sortByUiModels,
            plpUiModel.filterModel,
            plpUiModel.homeComponentDTOS
        )
        showFragment(plpFragment)
    }

    /**
     * Removes the top entry of the support fragment manager back stack before showing the success
     * message.
     */
    override fun showPriceMatchConfirmation() {
        supportFragmentManager.popBackStack()
        showWarning(getString(R.string.price_match_success_msg))
    }

    override fun showCards(creditCards: ArrayList<CreditCardUIModel>) {
        showFragment(CreditCardFragment.newInstance(creditCards))
    }

    /**
     * A null name with flags 0 pops only the top back-stack entry before the Amber account screen
     * is pushed.
     */
    override fun showAmberSignIn(amber: AmberUIModel, clearStack: Boolean) {
        if (clearStack) supportFragmentManager.popBackStack(null, 0)
        showFragment(AmberAccountFragment.newInstance(amber))
    }

    override fun showAmberOtp(event: OpenAmberOtpPageEvent) {
        showFragment(AmberOtpFragment.newInstance(event.country, event.phoneNumber, event.showAmberDetailsAfterLogin))
    }

    override fun showAddressForm(addressInputFieldUIModels: ArrayList<AddressInputFieldUIModel>, addressUIModel: AddressUIModel?) {
        showFragment(UpsertAddressFragment.newInstance(addressInputFieldUIModels, addressUIModel))
    }

    override fun showQuestionnaire(questionnaireUIModel: QuestionnaireUIModel) {
        val questionnaireFragment = QuestionnaireFragment.newInstance(questionnaireUIModel)
        showFragment(questionnaireFragment)
    }

    /**
     * A non-null shop model selects the shop-n-shop variant; otherwise the category screen is
     * built from the action string alone.
     */
    override fun showShop(action: String, shopUIModel: ShopUIModel?) {
        if (shopUIModel != null) {
            showFragment(CategoriesFragment.newInstanceForShopNShop(shopUIModel))
        } else {
            showFragment(CategoriesFragment.newInstanceForCategory(action))
        }
    }

    /**
     * Only handles RESULT_OK for request code 431. An authTypeReturn of 2 posts
     * AuthTypeResultEvent. Any other outcome, including the default -1 or a null data intent,
     * posts AccountDetailsHolder with the parcelable details, which is null when data is absent.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == Activity.RESULT_OK && requestCode == 431) {
            val authType = data?.getIntExtra("authTypeReturn", -1)
            if (authType != null && authType == 2) {
                presenter.postEvent(AuthTypeResultEvent())
            } else {
                val detailsResponse: AccountDetailsUiModel? =
                    data?.getParcelableExtra("authAccountDetailResponse")
                presenter.postEvent(AccountDetailsHolder(detailsResponse))
            }
        }
    }

    /**
     * If backPressHandler is set and refresh() returns a non-null value, the press ends there. If
     * the handler is null or refresh() yields null, handleBack pops the tab stack.
     */
    override fun onBackPressed() {
        backPressHandler?.refresh() ?: handleBack()
    }

    /**
     * Order matters here. Extras must be read before setupFragmentNavigation because the root
     * fragments are built from them. The layout listener is registered last, so the tab selection
     * it makes finds both the bar listeners and the controller in place.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setupBottomNavigation()
        readIntentExtras(intent)
        setupFragmentNavigation(savedInstanceState)
        registerLayoutListener()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent makes intent.extras in createFragmentForTag return the new questionnaire
        // extras.
        setIntent(intent)

        if (presenter.isFeatureEnabled()) {
            setupFragmentNavigation()
        }

        // Rebuilds the controller with no saved state, so every root is recreated from the new
        // extras. The layout listener then selects the requested tab.
        readIntentExtras(intent)
        setupFragmentNavigation()
        registerLayoutListener()
    }

    override fun onPause() {
        // The subscription is cancelled before super.onPause, so no badge updates run while
        // paused; onResume opens a new one.
        badgeChannel?.let {
            if (!it.isClosedForReceive) it.cancel()
        }

        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Each resume opens a fresh subscription. The coroutine below sets the badge for every
        // value received until onPause cancels it.
        badgeChannel = bagBadgeCounter.bagBadgeChannel.openSubscription()

        launch(this) {
            badgeChannel?.consumeEach {
                setBagBadgeCount(it)
            }
        }

        presenter.loadWeldeVexWidget(weldeVexWidgetId)
    }

    /**
     * Adds the same listener instance each time; it removes itself after one layout.
     */
    private fun registerLayoutListener() {
        window.decorView.viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves the tab stacks into the bundle that onCreate later hands to the controller builder
        // for restoring.
        fragNavController?.onSaveInstanceState(outState)
    }

    private fun handleBack() {
        // popFragment returns false when the current stack is at its root, and then the default
        // back behaviour runs. With no controller the expression is null rather than false, so
        // nothing happens.
        if (fragNavController?.popFragment(animatedTransactionOptions) == false) {
            super.onBackPressed()
        }
    }

    /**
     * Used by FragNavController through RootFragmentListener. The index mapping matches
     * setupFragmentNavigation and getTabMenuId, and unknown indices build home.
     */
    override fun getRootFragment(index: Int): Fragment {
        return when (index) {
            1 -> createFragmentForTag("CategoriesFragment")
            2 -> createFragmentForTag("BrandsFragment")
            3 -> createFragmentForTag("CartFragment")
            4 -> createFragmentForTag("AccountFragment")
            else -> createFragmentForTag("HomeFragment")
        }
    }

    /**
     * Every field is overwritten on each call, so extras missing from a newer intent reset to null
     * or -1 rather than keeping earlier values.
     */
    private fun readIntentExtras(intent: Intent) {
        initialTabIndex = intent.getIntExtra(KEY_TAB_INDEX, -1)
        shopCategoryName = intent.getStringExtra(INTENT_KEY_CATEGORY_NAME)
        cartCouponCode = intent.getStringExtra(COUPON_CODE)
        brands = intent.getParcelableExtra(INTENT_KEY_BRANDS)
        shopCategories = intent.getParcelableExtra(INTENT_KEY_CATEGORIES)
        cart = intent.getParcelableExtra(KEY_CART)
        accountNavigation = intent.getStringExtra(INTENT_KEY_ACCOUNT_NAVIGATION)
        orderId = intent.getStringExtra(KEY_ORDER_ID)
    }

    /**
     * All five roots are built eagerly in tab order. A non-null savedInstanceState lets the
     * controller restore its stacks, while the default null from onNewIntent starts fresh.
     * selectedTabIndex(0) always starts on home; the requested tab is applied later by
     * globalLayoutListener.
     */
    private fun setupFragmentNavigation(savedInstanceState: Bundle? = null) {
        val rootFragments = ArrayList<Fragment>()
        rootFragments.add(createFragmentForTag("HomeFragment"))
        rootFragments.add(createFragmentForTag("CategoriesFragment"))
        rootFragments.add(createFragmentForTag("BrandsFragment"))
        rootFragments.add(createFragmentForTag("CartFragment"))
        rootFragments.add(createFragmentForTag("AccountFragment"))

        fragNavController =
            FragNavController.newBuilder(savedInstanceState, supportFragmentManager, baseFrameLayoutId).apply {
                this.rootFragments(rootFragments)
                this.rootFragmentListener(this@HomeActivity, rootFragments.size)
                selectedTabIndex(0)
                this.switchController(this@HomeActivity)
                animatedTransactionOptions =
                    FragNavTransactionOptions.newBuilder().customAnimations(
                        R.anim.slide_enter, R.anim.slide_exit, R.anim.slide_pop_enter,
                        R.anim.slide_pop_exit
                    ).allowStateLoss(true).build()
                plainTransactionOptions =
                    FragNavTransactionOptions.newBuilder().allowStateLoss(true).build()
            }.build()
    }

    /**
     * Tags are compared ignoring case, and any tag matching none of the four builds the home root.
     */
    private fun createFragmentForTag(tag: String): Fragment {
        if (tag.equals("CategoriesFragment", ignoreCase = true)) {
            return createCategoriesFragment()
        }
        if (tag.equals("CartFragment", ignoreCase = true)) {
            return createCartFragment()
        }
        if (tag.equals("AccountFragment", ignoreCase = true)) {
            // The navigation string and order id are cleared right after use, so a later rebuild
            // of the account root opens it without them.
            val fragment = AccountFragment.newInstance(accountNavigation, orderId)
            accountNavigation = null
            orderId = null
            return fragment
        }
        if (tag.equals("BrandsFragment", ignoreCase = true)) {
            return createBrandsFragment()
        }

        // When the intent has extras but not the questionnaire keys, answers and status are both
        // null and are still passed to newInstance.
        val questionnaireBundle = intent.extras

        return if (questionnaireBundle != null) {
            val answers = questionnaireBundle.getStringArrayList(INTENT_KEY_QUESTIONNAIRE_ANSWERS)
            val status = questionnaireBundle.getString(INTENT_KEY_QUESTIONNAIRE_STATUS)
            HomeFragment.newInstance(answers, status)
        } else {
            HomeFragment.newInstance()
        }
    }

    /**
     * Priority runs shop model first, then a non-empty category name, then the default category
     * screen.
     */
    private fun createCategoriesFragment(): Fragment {
        val categories = shopCategories
        return when {
            categories != null -> CategoriesFragment.newInstanceForShop(categories)
            StringUtils.isNotEmpty(shopCategoryName) -> CategoriesFragment.newInstanceForTab(shopCategoryName)
            else -> CategoriesFragment.newInstanceForCategory()
        }
    }

    /**
     * A cart model takes precedence; otherwise the coupon code is used, even when it is null.
     */
    private fun createCartFragment(): Fragment =
        cart?.let { CartFragment.createWithCartModel(it, false) } ?: CartFragment.createWithCouponCode(cartCouponCode)

    private fun createBrandsFragment(): Fragment =
        brands?.let { BrandsFragment.newInstanceWithModel(it) } ?: BrandsFragment.newInstance()

    private fun setupBottomNavigation() {
        nisnassBottomNavigationView.setOnNavigationItemSelectedListener(this)
        nisnassBottomNavigationView.setOnNavigationItemReselectedListener(this)
        tintBottomNavLabels(nisnassBottomNavigationView)
    }

    /**
     * Relies on the bar's internal child layout: the casts throw ClassCastException if the first
     * child or an item is of another type. Each item's large label loses its padding and is forced
     * onto one line.
     */
    private fun tintBottomNavLabels(bottomNavigationView: BottomNavigationView) {
        val menuView = bottomNavigationView.getChildAt(0) as BottomNavigationMenuView
        for (i in 0 until menuView.childCount) {
            val itemView = menuView.getChildAt(i) as BottomNavigationItemView
            val largeLabel = itemView.findViewById<View>(R.id.largeLabel)

            if (largeLabel is TextView) {
                largeLabel.setPadding(0, 0, 0, 0)
                largeLabel.setSingleLine(true)
            }
        }
    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        onTabChanged(false, item.itemId)
        // Returning true lets the bar show the item as selected.
        return true
    }

    /**
     * Reselecting the current item first clears that tab's stack back to its root.
     */
    override fun onNavigationItemReselected(item: MenuItem) {
        onTabChanged(true, item.itemId)
    }

    /**
     * Each menu id switches the controller to its fixed index, and the brands item also resets
     * push notifications. Unknown ids switch nothing but still log a screen view.
     */
    private fun onTabChanged(clearStack: Boolean, @IdRes itemId: Int) {
        if (clearStack) {
            fragNavController?.clearStack(plainTransactionOptions)
        }

        val eventName = when (itemId) {
            R.id.action_home -> {
                fragNavController?.switchTab(0, plainTransactionOptions)
                ""
            }
            R.id.action_categories -> {
                fragNavController?.switchTab(1, plainTransactionOptions)
                ""
            }
            R.id.action_brands -> {
                presenter.resetPushNotifications()
                fragNavController?.switchTab(2, plainTransactionOptions)
                ""
            }
            R.id.action_bag -> {
                fragNavController?.switchTab(3, plainTransactionOptions)
                ""
            }
            R.id.action_account -> {
                fragNavController?.switchTab(4, plainTransactionOptions)
                ""
            }
            else -> ""
        }

        firebaseEventsManager.logScreenView(this, eventName)
    }

    /**
     * Requests from FragNavController go through the bar, so the selected item and the stack stay
     * in step. The passed options are not used; onTabChanged applies plainTransactionOptions.
     */
    override fun switchTab(index: Int, fragNavTransactionOptions: FragNavTransactionOptions) {
        selectTab(index)
    }

    /**
     * With animate true, setting selectedItemId fires the bar listeners and so switches the
     * controller. With false, the id goes to BottomNavigationHelper instead.
     */
    private fun selectTab(index: Int, animate: Boolean = true) {
        val menuId = getTabMenuId(index)

        if (animate) {
            nisnassBottomNavigationView.selectedItemId = menuId
        } else {
            BottomNavigationHelper.setSelectedItem(nisnassBottomNavigationView, menuId)
        }
    }

    @IdRes
    private fun getTabMenuId(index: Int): Int {
        return when (index) {
            1 -> R.id.action_categories
            2 -> R.id.action_brands
            3 -> R.id.action_bag
            4 -> R.id.action_account
            else -> R.id.action_home
        }
    }

    override fun saveProfile(profile: CustomerProfileUIModel?) {
        customerProfile = profile
    }

    override fun getProfile(): CustomerProfileUIModel? {
        return customerProfile
    }

    private fun showFragment(fragment: Fragment) {
        // Pushes onto the current tab's stack with slide animations; it does nothing before the
        // controller exists.
        fragNavController?.pushFragment(fragment, animatedTransactionOptions)
    }

    /**
     * Empty text hides the badge, and anything else must parse as a decimal integer, since
     * parseInt throws otherwise. For example, "0" is hidden, "3" shows with no padding, and "12"
     * shows with marginSize padding on every side.
     */
    fun setBagBadgeCount(badgeCount: String) {
        textViewBagBadgeCount.text = badgeCount

        if (badgeCount.isEmpty()) {
            ViewUtils.hide(textViewBagBadgeCount)
        } else {
            val itemCount = Integer.parseInt(badgeCount)
            ViewUtils.setVisible(textViewBagBadgeCount, itemCount > 0)
            if (itemCount >= 10) {
                textViewBagBadgeCount.setPaddingRelative(
                    marginSize, marginSize,
                    marginSize, marginSize
                )
            } else {
                textViewBagBadgeCount.setPaddingRelative(0, 0, 0, 0)
            }
        }
    }
}
