/*
 * Provides the common base for MVP fragments: Dagger injection, a presenter, a main-thread
 * coroutine scope, a toolbar set up from a Navigation object, an ErrorLayout around the content,
 * and snackbar and dialog feedback. onAttach injects the fields first. onCreateView then asks the
 * subclass for a Navigation, inflates the content through it, binds the views and wraps them in an
 * ErrorLayout whose retry button calls the presenter. onViewCreated finds the toolbar inside that
 * root by the Navigation's toolbar id and applies its title, subtitle, logo, navigation icon and
 * menus. onDestroyView clears the per-view state: it cancels running coroutines, unbinds the views
 * and dismisses the loading dialog.
 */
package com.daltara.nisnass.core.base

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import butterknife.ButterKnife
import butterknife.Unbinder
import com.daltara.android.common.mvp.MvpFragment
import com.daltara.android.common.mvp.ViewState
import com.daltara.android.common.network.util.converter.ResponseConverter
import com.daltara.android.common.ui.typography.TypographyBinder
import com.daltara.nisnass.R
import com.daltara.nisnass.core.Refreshable
import com.daltara.nisnass.core.network.ForceUpdateObserver
import com.daltara.nisnass.core.util.CollectionUtils
import com.daltara.nisnass.core.util.SnackbarUtils
import com.daltara.nisnass.core.callback.Navigation
import com.daltara.nisnass.core.storage.ApplicationSettings
import com.daltara.nisnass.ui.dialogs.LoadingDialogFragment
import com.daltara.nisnass.ui.views.ErrorLayout
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.AndroidSupportInjection
import dagger.android.support.HasSupportFragmentInjector
import app.analytics2.AnalyticsLogger
import app.dy.WeldeVexManager
import com.daltara.android.common.utils.StringUtils
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import timber.log.Timber
import java.util.Locale

abstract class BaseMvpFragment<V : BaseView, P : BasePresenter<V>> : MvpFragment<V, P>(), BaseView,
    HasSupportFragmentInjector, CoroutineScope {

    /**
     * Lazy because getString needs an attached fragment, so the string is resolved on first use
     * and not when the object is built.
     */
    private val defaultErrorMessage: String by lazy {
        getString(R.string.default_error_message)
    }
    /**
     * Parent of every coroutine launched in this scope; onDestroyView cancels only its children,
     * so the job stays active and the scope still works when the view is recreated.
     */
    private val job = Job()

    /**
     * Set only by findToolbar; it stays null when there is no Navigation or the layout has no view
     * with the Navigation's toolbarId.
     */
    protected var toolbar: Toolbar? = null
        private set

    private var unbinder: Unbinder? = null
    private var errorLayout: ErrorLayout? = null
    private var navigation: Navigation<*>? = null

    private var loadingDialog: LoadingDialogFragment? = null

    /**
     * Handed to the MVP base class through injectedPresenter; the rest of the class reaches it as
     * presenter.
     */
    @Inject
    lateinit var injectedPresenterDontUseThisDirectly: P

    @Inject
    lateinit var childFragmentInjector: DispatchingAndroidInjector<Fragment>

    @Inject
    lateinit var firebaseEventsManager: AnalyticsLogger

    @Inject
    lateinit var converter: ResponseConverter

    @Inject
    lateinit var applicationSettingsStorage: ApplicationSettings

    @Inject
    lateinit var networkState: ForceUpdateObserver

    @Inject
    lateinit var dyManager: WeldeVexManager

    override val locale: String
        get() = defaultErrorMessage

    /**
     * Coroutines launched here run on the main thread and are tied to job.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    protected open fun getScreenName(): String? = null

    override val layoutResId: Int
        get() = 0

    override fun createViewState(): ViewState<V> = NoOpViewState()

    override fun injectedPresenter() = injectedPresenterDontUseThisDirectly

    override fun supportFragmentInjector(): AndroidInjector<Fragment> = childFragmentInjector

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so all lateinit fields are set before the base
        // class and onInjectionComplete run.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
        onInjectionComplete()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // bindViews replaces this instance with a new one each time a view is bound.
        loadingDialog = LoadingDialogFragment()
    }

    open fun onInjectionComplete() {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        navigation = createNavigation()
        // When createNavigation returns null, nothing is inflated and bindViews is skipped.
        val view = navigation?.let {
            it.build().inflate(inflater, container)
        }
        view?.also { currentView ->
            bindViews(inflater, currentView)
        }

        // The ErrorLayout becomes the fragment's root view and the inflated content is its child,
        // so error and content states switch inside it.
        errorLayout = ErrorLayout(context)
        errorLayout!!.addView(view)
        errorLayout!!.setTryAgainButtonOnClickListener(View.OnClickListener { this.presenter.retry() })

        return errorLayout
    }

    override fun onDestroyView() {
        job.cancelChildren()
        TypographyBinder.unbind(this)
        // Clears the back-press handler on a BaseActivity host so it no longer refers to this
        // fragment's callback.
        setBaseCallback(null)
        hideLoading()
        // The unbinder comes from bindViews; it is null if no view was inflated.
        unbinder?.unbind()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // getScreenName returns null unless overridden, and logScreenView ignores null, so only
        // subclasses that name a screen log it.
        logScreenViewOnResume()
    }

    override fun onNoOp() {

    }

    private fun logScreenViewOnResume() {
        logScreenView(getScreenName())
    }

    /**
     * Subclasses must call super, or unbinder stays unset and the views are never unbound.
     */
    @CallSuper
    override fun bindViews(inflater: LayoutInflater, rootView: View) {
        unbinder = ButterKnife.bind(this, rootView)
        loadingDialog = LoadingDialogFragment()
    }

    protected abstract fun createNavigation(): Navigation<*>?

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The toolbar lookup needs the root view, which exists only after onCreateView has
        // returned.
        findToolbar()
    }

    private fun findToolbar() {
        val navigation = navigation
        navigation?.let {
            toolbar = view?.findViewById(it.toolbarId)
            applyToolbar()
        }
    }

    private fun applyToolbar() {
        val toolbar = toolbar
        toolbar?.let {
            configureToolbar(it)
        }
    }

    /**
     * For title, subtitle and logo, a non-zero resource id wins; otherwise the plain value is
     * used. With titleRes 0 and title "Inbox", the toolbar shows "Inbox".
     */
    private fun configureToolbar(toolbar: Toolbar) {
        val navigation = navigation
        if (navigation != null) {
            if (navigation.titleRes != 0) {
                toolbar.setTitle(navigation.titleRes)
            } else {
                toolbar.title = navigation.title
            }
            if (navigation.subtitleRes != 0) {
                toolbar.setSubtitle(navigation.subtitleRes)
            } else {
                toolbar.subtitle = navigation.subtitle
            }

            if (navigation.logoRes != 0) {
                toolbar.setLogo(navigation.logoRes)
            } else {
                toolbar.logo = navigation.logo
            }
            // A type of -1 removes the icon and its click listener. Any other type is looked up in
            // the config, and an unknown id leaves the previous icon and listener in place.
            if (navigation.navigationType == -1) {
                toolbar.navigationIcon = null
                toolbar.setNavigationOnClickListener(null)
            } else {
                val drawable =
                    navigation.config.navigationIcons.findById(navigation.navigationType)
                if (drawable != null) {
                    toolbar.navigationIcon = drawable.getDrawable(toolbar.context)
                    toolbar.setNavigationOnClickListener(navigation.config.clickListener)
                }
            }
            val menu = toolbar.menu
            // Clearing first keeps repeated calls, such as from setNavigation, from stacking
            // duplicate items; each menu resource is then appended in order.
            menu?.clear()
            if (!CollectionUtils.isEmpty(navigation.actionIds)) {
                val menuClickHandler = navigation.actionBuilder.build()
                for (menuRes in navigation.actionIds) {
                    toolbar.inflateMenu(menuRes)
                }
                // Set only when there are action ids, so with none the earlier listener stays
                // attached to the now empty menu.
                toolbar.setOnMenuItemClickListener(ToolbarMenuClickListener(menuClickHandler))
            }
        }
    }

    open fun showErrorWithAction(errorMessage: String, action: (() -> Unit)?) {
        // With no view (before onCreateView or after destruction), nothing is shown.
        view?.let {
            SnackbarUtils.showError(
                it,
                errorMessage,
                ErrorRetryClickListener(action)
            )
        }
    }

    open fun showMessageWithAction(message: String, action: (() -> Unit)?) {
        view?.let {
            SnackbarUtils.showSuccess(
                it,
                message,
                SnackbarActionClickListener(action)
            )
        }
    }

    override fun showErrorView(errorMessage: String) {
        errorLayout?.showError(errorMessage)
    }

    open fun showError(hasError: Boolean) {
        // false switches the layout back to the content.
        if (hasError) errorLayout?.showError(defaultErrorMessage) else errorLayout?.showContent()
    }

    override fun showWarning(message: String) {
        showMessageWithAction(message, null)
    }

    override fun showErrorDialog(originalErrorMessage: String) {
        firebaseEventsManager.logMessage(true, originalErrorMessage)
    }

    override fun showSnackbar(errorMessage: String) {
        view?.let {
            SnackbarUtils.showError(it, errorMessage)
        }
    }

    override fun showToast(message: String?) {
        // Shows the loading dialog with the given message on the activity's fragment manager;
        // showDefaultLoadingDialog passes null.
        loadingDialog?.apply {
            setMessage(message)
            show(
                this@BaseMvpFragment.requireActivity().supportFragmentManager,
                loadingDialog?.tag
            )
        }
    }

    override fun showLoading() {
        showSnackbar(getString(R.string.error_view_default_message))
    }

    open fun showDefaultLoadingDialog() {
        showToast(null)
    }

    override fun hideLoading() {
        // Allowing state loss keeps this usable after onSaveInstanceState, for example from
        // onDestroyView.
        loadingDialog?.dismissAllowingStateLoss()
    }

    @Suppress("UNCHECKED_CAST")
    protected fun <T : Any> findListener(listenerType: Class<T>): T? {
        // The parent fragment is checked before the activity, so the nearer implementer wins. If
        // neither matches, the miss is logged and null is returned.
        when {
            isInstanceOf(listenerType, parentFragment) -> return parentFragment as T
            isInstanceOf(listenerType, activity) -> return activity as T
            else -> Timber.d(
                "${javaClass.simpleName} can't find any listener for ${listenerType.simpleName}"
            )
        }
        return null
    }

    /**
     * isAssignableFrom on the runtime class also matches subclasses and implementations; a null
     * obj gives false.
     */
    protected fun isInstanceOf(clazz: Class<*>, obj: Any?) =
        obj?.let { clazz.isAssignableFrom(it::class.java) } ?: false

    protected fun setBadgeCount(drawable: LayerDrawable?, count: Int) {
        // The badge is updated on the UI thread. Nothing happens when the drawable is null or the
        // fragment has no activity, and a negative count removes the badge layer.
        drawable?.let {
            BadgeDrawableSetter(drawable, this, count).also { action ->
                activity?.runOnUiThread(action)
            }
        }
    }

    protected fun setBaseCallback(baseCallback: Refreshable?) {
        (activity as? BaseActivity<*, *>)?.apply {
            backPressHandler = baseCallback
        }
    }

    protected fun setErrorLayoutTransparent(isTransparent: Boolean) {
        errorLayout?.setBackgroundTransparent(isTransparent)
    }

    protected fun setNavigation(newNavigation: Navigation<*>) {
        navigation = newNavigation
        // Reapplies to an already found toolbar; if none is found yet, the new Navigation takes
        // effect in onViewCreated.
        applyToolbar()
    }

    protected fun setScreenTitle(title: String?) {
        // Allows calls before onViewCreated has located the toolbar; a null title keeps the
        // current one.
        if (toolbar == null) {
            findToolbar()
        }

        toolbar?.apply {
            this.title = title ?: toolbar?.title
        }
    }

    protected fun logScreenView(screenName: String?) {
        // Nothing is logged while the fragment is detached or when screenName is null.
        activity?.let {
            screenName?.let { screen ->
                if (StringUtils.isEmpty(screen)) {
                }
                firebaseEventsManager.logScreenView(activity = it, screenName = screen)
            }
        }
    }

    protected fun createLocalizedResources(desiredLocale: Locale): Resources {
        val context = requireContext()
        val standardConfig = context.resources.configuration
        // Works on a copy, so the fragment's own configuration and resources keep their locale;
        // only the returned Resources use desiredLocale.
        val localizedConfig = Configuration(standardConfig)
        localizedConfig.setLocale(desiredLocale)
        val newContext = requireContext().createConfigurationContext(localizedConfig)
        return newContext.resources
    }
}
