/*
 * Serves as the base for MVP screens: Dagger injection runs first, every layout is wrapped in an
 * ErrorLayout whose retry button calls the presenter, and snackbars, the loading dialog and error
 * logging are handled in one place. In onCreate, the activity subscribes on the main thread to
 * force-update messages and shows a dialog that opens the store or, for forced updates, closes the
 * app. onDestroy cancels that subscription and releases the loading dialog. When the stored
 * language is "ar", slide animations are used on entry and on finishing. attachBaseContext wraps
 * the context through LocaleHelper.
 */
package com.daltara.nisnass.core.base

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import butterknife.ButterKnife
import com.daltara.android.common.mvp.ATDMvpActivity
import com.daltara.android.common.mvp.ViewState
import com.daltara.nisnass.R
import com.daltara.nisnass.core.Refreshable
import com.daltara.nisnass.core.helper.LocaleHelper
import com.daltara.nisnass.core.network.ForceUpdateObserver
import com.daltara.nisnass.core.network.models.ForceUpdateUIModel
import com.daltara.nisnass.core.storage.ApplicationSettings
import com.daltara.nisnass.core.util.SnackbarUtils
import com.daltara.nisnass.core.util.UpdateStoreIntents
import com.daltara.nisnass.pdp.ProductDetailsManager
import com.daltara.nisnass.ui.dialogs.AlertDialogFragment
import com.daltara.nisnass.ui.dialogs.LoadingDialogFragment
import com.daltara.nisnass.ui.views.ErrorLayout
import dagger.android.AndroidInjection
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.HasSupportFragmentInjector
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.launch
import app.analytics2.AnalyticsLogger
import com.daltara.android.common.extensions.orFalse
import com.daltara.android.common.extensions.orZero

@Suppress("UNCHECKED_CAST")
abstract class BaseActivity<V : BaseView, P : BasePresenter<V>> : ATDMvpActivity<V, P>(),
    BaseView, HasSupportFragmentInjector, CoroutineScope {

    /**
     * The scope runs on the main thread and is tied to coroutineJob; because it is a
     * SupervisorJob, one failed child coroutine does not cancel the others.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + coroutineJob

    /**
     * Read only through createPresenter, which hands it to the MVP base.
     */
    @Inject
    lateinit var injectedPresenterDontUseThisDirectly: P
    @Inject
    lateinit var fragmentInjector: DispatchingAndroidInjector<Fragment>
    @Inject
    lateinit var firebaseEventsManager: AnalyticsLogger
    @Inject
    lateinit var applicationSettingsStorage: ApplicationSettings
    @Inject
    lateinit var pdpManager: ProductDetailsManager
    /**
     * Its flag becomes true when an update dialog is shown and false when an optional one is
     * cancelled.
     */
    @Inject
    lateinit var updateDialogManager: FlagState
    @Inject
    lateinit var forceUpdateObserver: ForceUpdateObserver

    /**
     * Opened in subscribeToForceUpdate and cancelled in onDestroy.
     */
    private var forceUpdateChannel: ReceiveChannel<ForceUpdateUIModel>? = null

    /**
     * When set, back presses go to its refresh instead of the default back behaviour.
     */
    var backPressHandler: Refreshable? = null

    /**
     * Resolved from resources on first access, once the activity has a context.
     */
    private val defaultErrorMessage: String by lazy {
        getString(R.string.default_error_message)
    }

    override val locale: String
        get() = defaultErrorMessage

    override val layoutId: Int
        @LayoutRes
        get() = R.layout.activity_base

    override val baseFrameLayoutId: Int
        get() = R.id.activity_base_frame

    /**
     * Set in setContentView and null before it, so showErrorView does nothing until content
     * exists.
     */
    protected open var errorLayout: ErrorLayout? = null

    private val coroutineJob = SupervisorJob()


    // The requested layout is ignored; layoutId is always inflated inside an ErrorLayout.
    override fun setContentView(layoutResID: Int) {
        val errorLayout = ErrorLayout(this)
        // The view is inflated without a parent, so the root's layout_ attributes are dropped and
        // ErrorLayout's defaults apply when the view is added.
        val inflatedView = layoutInflater.inflate(layoutId, null)
        errorLayout.addView(inflatedView)

        errorLayout.setTryAgainButtonOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                presenter.retry()
            }
        })

        this.errorLayout = errorLayout
        // This calls the View overload, not this method, so there is no recursion.
        setContentView(this.errorLayout)
    }

    /**
     * Returns the injected instance, which exists only after AndroidInjection.inject in onCreate;
     * calling this earlier throws UninitializedPropertyAccessException.
     */
    override fun createPresenter(): P = injectedPresenterDontUseThisDirectly

    override fun supportFragmentInjector(): dagger.android.DispatchingAndroidInjector<Fragment> =
        fragmentInjector

    /**
     * Plain messages use the error-styled snackbar with no action.
     */
    override fun showSnackbar(errorMessage: String) {
        showErrorWithAction(errorMessage, null)
    }

    /**
     * Warnings reuse the success-styled snackbar with no action.
     */
    override fun showWarning(message: String) {
        showMessageWithAction(message, null)
    }

    protected override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate, so the lateinit fields are already set for
        // anything the base class calls during creation.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        // One loading dialog exists per activity instance; onDestroy releases it.
        progressDialog = LoadingDialogFragment()
        lockPortraitIfNeeded()
        ButterKnife.bind(this)
        applyEnterAnimation()
        subscribeToForceUpdate()
    }

    private fun subscribeToForceUpdate() {
        // The coroutine runs on the main dispatcher, and consumeEach handles models in order,
        // suspending until the channel is closed or cancelled.
        launch {
            // Each activity instance opens its own subscription.
            forceUpdateChannel = forceUpdateObserver.getUpdates().openSubscription()
            forceUpdateChannel?.consumeEach { showForceUpdate(it) }
        }
    }

    override fun onDestroy() {
        // Once the reference is cleared, showToast and hideLoading become no-ops.
        progressDialog = null
        // Cancelling ends consumeEach in subscribeToForceUpdate; a channel that is already closed
        // is skipped.
        forceUpdateChannel?.takeIf { !it.isClosedForReceive }?.cancel()
        forceUpdateChannel = null
        super.onDestroy()
    }

    override fun onBackPressed() {
        // The default back action runs only when no handler is set or when refresh yields null.
        backPressHandler?.refresh() ?: super.onBackPressed()
    }

    override fun onPause() {
        super.onPause()
        applyExitAnimation()
    }

    /**
     * Created in onCreate and cleared in onDestroy; showToast shows it and hideLoading dismisses
     * it.
     */
    private var progressDialog: LoadingDialogFragment? = null


    open fun showErrorWithAction(errorMessage: String, action: (() -> Unit)?) {
        // The frame must exist in the inflated layout, because a null result fails the non-null
        // View declaration with an exception.
        val contentView: View = findViewById(baseFrameLayoutId)
        // A listener is always passed; when action is null, tapping it does nothing.
        SnackbarUtils.showError(contentView, errorMessage, object : View.OnClickListener {
            override fun onClick(v: View?) {
                action?.invoke()
            }
        })
    }

    override fun onViewReady() {
        /* Nothing to do by default */
    }

    open fun showMessageWithAction(message: String, action: (() -> Unit)?) {
        val contentView: View = findViewById(baseFrameLayoutId)
        // Uses the same frame lookup as showErrorWithAction, but with success styling.
        SnackbarUtils.showSuccess(contentView, message, object : View.OnClickListener {
            override fun onClick(v: View?) {
                action?.invoke()
            }
        })
    }

    override fun showErrorView(errorMessage: String) {
        errorLayout?.showError(errorMessage)
    }

    override fun showLoading() {
        // This shows a snackbar rather than the progress dialog; the dialog appears only through
        // showToast.
        showSnackbar(getString(R.string.error_view_default_message))
    }

    override fun hideLoading() {
        // dismissAllowingStateLoss lets this run after onSaveInstanceState without throwing.
        progressDialog?.dismissAllowingStateLoss()
    }

    override fun showToast(message: String?) {
        // Puts the given text on the loading dialog and shows it.
        progressDialog?.let {
            it.setMessage(message)
            it.show(supportFragmentManager, it.tag)
        }
    }

    override fun showErrorDialog(originalErrorMessage: String) {
        // Only logs the message through the analytics logger; nothing is shown to the user.
        firebaseEventsManager.logMessage(true, originalErrorMessage)
    }

    open fun onUpdateDismissed() {
        //override this function to get the dismiss event from the update dialog.
    }

    override fun createViewState(): ViewState<V> {
        return NoOpViewState()
    }

    protected open fun lockPortraitIfNeeded() {
        // The orientation is locked only when the portrait_only resource is true, and that value
        // can change with resource qualifiers.
        if (getResources().getBoolean(R.bool.portrait_only)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
        }
    }

    private fun applyEnterAnimation() {
        // Slide transitions apply only when the stored language is "ar"; every other language
        // keeps the default transition.
        if (applicationSettingsStorage.getLanguage() == "ar") {
            overridePendingTransition(R.anim.slide_enter, R.anim.slide_exit)
        }
    }

    private fun applyExitAnimation() {
        if (applicationSettingsStorage!!.getLanguage() == "ar") {
            // Pausing without finishing, for example when another screen opens, leaves the
            // transition unchanged.
            if (isFinishing()) {
                overridePendingTransition(R.anim.slide_pop_enter, R.anim.slide_pop_exit)
            }
        }
    }

    override fun attachBaseContext(base: Context) {
        // Wrapping happens before super, so every resource lookup uses the wrapped context.
        val helper = LocaleHelper(base)
        val wrappedContext = helper.wrapWithDefaultLocale(base)
        super.attachBaseContext(wrappedContext)
    }

    protected fun startProductTransition(intent: Intent, view: View) {
        // The view passed in must contain itemProductTileIvProduct as the shared element;
        // pdpManager decides whether the transition is animated.
        val transition = presenter.navigator
            .openIntentWithTransition(intent, view.findViewById(R.id.itemProductTileIvProduct))
        if (pdpManager.isTransitionEnabled) {
            transition.startWithTransition()
        } else {
            transition.startWithoutTransition()
        }
    }

    private fun showForceUpdate(model: ForceUpdateUIModel?) {
        if (model == null) return
        // A missing or non-numeric version counts as 0; for example, "12a" gives 0.
        val lastShownOptionalUpdateVersion = applicationSettingsStorage
            .lastShownOptionalUpdateVersion.toIntOrNull().orZero()

        val versionFromViewModel: Int = model.updateVersion?.toIntOrNull().orZero()

        val typeOptional = model.type == "optional"
        val typeForced = model.type == "forced"

        // && binds tighter than ||, so a forced update is always shown, while an optional one is
        // shown only when its version is above the last optional one shown; for example, with 5
        // stored, version 6 is shown and version 5 is not. Any other type shows nothing.
        if (typeOptional && lastShownOptionalUpdateVersion < versionFromViewModel || typeForced) {
            var actionDialogFragment =
                supportFragmentManager.findFragmentByTag("NisnassActionDialogFragment") as? AlertDialogFragment
            // If a dialog with this tag is already visible and not being removed, the method
            // returns, so repeated messages do not stack dialogs.
            if (actionDialogFragment != null && actionDialogFragment.dialog != null && actionDialogFragment.dialog
                    ?.isShowing.orFalse() && !actionDialogFragment.isRemoving.orFalse()
            ) return


            actionDialogFragment = AlertDialogFragment.newInstance()
            (actionDialogFragment as AlertDialogFragment).setMessage(model.message)
            actionDialogFragment.setTitle(model.title)
            actionDialogFragment.setPositiveText(getString(R.string.force_update_now))

            // The positive button only opens the store intent, and only the optional cancel
            // listener dismisses the dialog explicitly.
            actionDialogFragment.setDismissOnClick(false)
            actionDialogFragment.setPositiveListener {
                startActivity(
                    UpdateStoreIntents.createUpdateIntent(
                        this
                    )
                )
            }

            if (typeOptional) {
                actionDialogFragment.setNegativeText(getString(R.string.cancel))
                actionDialogFragment.setNegativeListener {
                    actionDialogFragment?.dismissAllowingStateLoss()
                    // Cancelling clears the shared flag and then calls onUpdateDismissed, which
                    // subclasses can override.
                    updateDialogManager.flag = false
                    onUpdateDismissed()
                }
                // The version is recorded when the dialog is shown, so this optional update is not
                // offered again even if the user never taps cancel.
                applicationSettingsStorage.lastShownOptionalUpdateVersion = model.updateVersion
            } else if (typeForced) {
                actionDialogFragment.setNegativeText(getString(R.string.force_update_exit))
                // finishAffinity closes this activity and the activities below it in the same
                // task.
                actionDialogFragment.setNegativeListener { finishAffinity() }
            }

            actionDialogFragment.showSafely(
                supportFragmentManager,
                "NisnassActionDialogFragment"
            )
            // The flag is set for both optional and forced dialogs.
            updateDialogManager.flag = true
        }
    }
}
