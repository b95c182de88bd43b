/*
 * Serves as a base class for dialog fragments that get Dagger injection on attach, build their
 * layout from a navigation object that each subclass supplies, bind views with ButterKnife and set
 * up a toolbar from that same object. Lifecycle order matters: onAttach injects the fields,
 * onCreate creates the loading dialog, and onCreateView stores the navigation object that
 * onViewCreated, setupToolbar and the toolbar click handlers later read. After the view exists,
 * setNavigation can swap that object and reapply the toolbar. Messages are shown through
 * SnackbarUtils on the root view, and screen views are logged through the injected analytics
 * logger.
 */
package com.daltara.nisnass.core.base

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StyleRes
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import butterknife.ButterKnife
import butterknife.Unbinder
import com.daltara.android.common.mvp.HomePlaceholder
import com.daltara.android.common.mvp.ViewState
import com.daltara.nisnass.R
import com.daltara.nisnass.core.callback.Navigation as NavigationBuilder
import com.daltara.nisnass.core.callback.ViewUtils as ViewFinder
import com.daltara.nisnass.core.toolbar.menu.ActionMenuListener as MenuItemHandler
import com.daltara.nisnass.core.storage.ApplicationSettings
import com.daltara.nisnass.core.util.SnackbarUtils
import com.daltara.nisnass.ui.dialogs.LoadingDialogFragment
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.AndroidSupportInjection
import dagger.android.support.HasSupportFragmentInjector
import javax.inject.Inject
import kotlin.properties.Delegates
import app.analytics2.AnalyticsLogger
import app.dy.WeldeVexManager
import com.daltara.nisnass.core.util.CollectionUtils
import com.daltara.android.common.utils.StringUtils
import timber.log.Timber

/**
 * V is the view contract and P its presenter. Implementing HasSupportFragmentInjector lets child
 * fragments be injected from childFragmentInjector.
 */
abstract class BaseDialogFragment<V : BaseView, P : BasePresenter<V>> :
    HomePlaceholder<V, P>(),
    BaseView,
    HasSupportFragmentInjector {

    /**
     * getPresenter2 hands this out as the presenter.
     */
    @Inject
    lateinit var injectedPresenterDontUseThisDirectly: P

    @Inject
    lateinit var childFragmentInjector: DispatchingAndroidInjector<Fragment>

    /**
     * Receives screen views from trackEvent and messages from showErrorDialog.
     */
    @Inject
    lateinit var firebaseEventsManager: AnalyticsLogger

    @Inject
    lateinit var dyManager: WeldeVexManager

    @Inject
    lateinit var applicationSettingsStorage: ApplicationSettings

    /**
     * Set in bindViews and released in onDestroyView. It stays null when a subclass overrides
     * bindViews without calling super, and then nothing is unbound.
     */
    private var unbinder: Unbinder? = null

    private var toolbar: Toolbar? = null
    /**
     * The notNull delegate throws IllegalStateException if this is read before onCreateView or
     * setNavigation assigns it.
     */
    private var navigationBuilder: NavigationBuilder<*> by Delegates.notNull()

    /**
     * Lazy, because getString needs an attached context, so it resolves on first read. The locale
     * property returns this value.
     */
    private val defaultErrorMessage by lazy { getString(R.string.default_error_message) }

    /**
     * Used only by full-screen dialogs in onResume. Returning -1 leaves the window animation
     * unchanged.
     */
    @StyleRes
    protected open fun getAnimationStyle(): Int = R.style.DialogAnimation

    /**
     * A fresh instance is made in each onCreate. hideLoading before onCreate throws through the
     * notNull delegate.
     */
    private var loadingDialogFragment by Delegates.notNull<LoadingDialogFragment>()

    override fun onContentReady() {
    }

    /**
     * When true, onCreateDialog applies the frameless full-screen style and onResume stretches the
     * window to match its parent.
     */
    protected open fun isFullScreen(): Boolean = false

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so the injected fields are ready for super and for
        // onAttachComplete.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
        onAttachComplete()
    }

    open fun onAttachComplete() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loadingDialogFragment = LoadingDialogFragment()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // setStyle must run before super.onCreateDialog, because DialogFragment reads the style
        // when it creates the dialog.
        if (isFullScreen()) {
            setStyle(STYLE_NO_FRAME, R.style.Dialog_FullScreen)
        }

        val dialog = super.onCreateDialog(savedInstanceState)

        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // This must be assigned before build() here and before onViewCreated reads toolbarId.
        navigationBuilder = createNavigationBuilder()

        val baseView = navigationBuilder.build().inflate(inflater, container)

        // The root returned by the navigation object is bound, so ButterKnife targets must live
        // inside that layout.
        bindViews(inflater, baseView)

        return baseView
    }

    protected abstract fun createNavigationBuilder(): NavigationBuilder<*>

    protected open fun bindViews(inflater: LayoutInflater, rootView: View) {
        unbinder = ButterKnife.bind(this, rootView)
    }

    override fun onDestroyView() {
        unbinder?.unbind()
        super.onDestroyView()
    }

    override fun onResume() {
        // Only full-screen dialogs with an existing window get this treatment. Reassigning
        // attributes is what makes the window apply the changed width and height.
        if (isFullScreen() && dialog != null && dialog!!.window != null) {
            with(dialog!!.window!!) {
                val layoutParams = attributes.apply {
                    width = ViewGroup.LayoutParams.MATCH_PARENT
                    height = ViewGroup.LayoutParams.MATCH_PARENT
                }
                attributes = layoutParams

                if (getAnimationStyle() != -1) {
                    setWindowAnimations(getAnimationStyle())
                }
            }
        }

        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The lookup may return null. In that case setupToolbar and setToolbarTitle do nothing.
        toolbar = ViewFinder.findView<Toolbar?>(view, navigationBuilder.toolbarId)

        setupToolbar()
        trackScreen()
    }

    protected fun setToolbarTitle(text: String) {
        toolbar?.setTitle(text)
    }

    private fun setupToolbar() {
        toolbar?.let { configureToolbar(it) }
    }

    /**
     * For title, subtitle and logo, a nonzero resource id takes precedence. For example, titleRes
     * 0 with title "Edit" sets "Edit", while titleRes set to a string id sets that resource.
     */
    private fun configureToolbar(toolbar: Toolbar) {
        if (navigationBuilder.titleRes != 0) {
            toolbar.setTitle(navigationBuilder.titleRes)
        } else {
            toolbar.setTitle(navigationBuilder.title)
        }
        if (navigationBuilder.subtitleRes != 0) {
            toolbar.setSubtitle(navigationBuilder.subtitleRes)
        } else {
            toolbar.setSubtitle(navigationBuilder.subtitle)
        }
        if (navigationBuilder.logoRes != 0) {
            toolbar.setLogo(navigationBuilder.logoRes)
        } else {
            toolbar.setLogo(navigationBuilder.logo)
        }
        // A navigationType of -1 clears both the icon and the click listener. Any other value is
        // looked up in the config's icon set, and if no icon matches, the toolbar's current icon
        // and listener are left as they were.
        if (navigationBuilder.navigationType != -1) {
            val iconSet = navigationBuilder.config
            val icons = iconSet.navigationIcons
            val icon = icons.findById(navigationBuilder.navigationType)

            if (icon != null) {
                toolbar.setNavigationIcon(icon.getDrawable(toolbar.context))
                toolbar.setNavigationOnClickListener {
                    // The listener is read at click time, so a later setNavigation takes effect.
                    // With no listener, the click dismisses the dialog.
                    val back = navigationBuilder.listener

                    if (back == null)
                        dismiss()
                    else
                        back.run()
                }
            }
        } else {
            toolbar.setNavigationIcon(null)
            toolbar.setNavigationOnClickListener(null)
        }

        // Clearing first stops repeated calls from setNavigation from stacking duplicate menu
        // items.
        toolbar.menu?.clear()

        // Every menu resource is inflated into the same menu in list order, and one handler built
        // from actionBuilder serves all of their items.
        if (CollectionUtils.isNotEmpty(navigationBuilder.actionIds)) {
            val menuItemHandler = navigationBuilder.actionBuilder.build()

            for (menuRes in navigationBuilder.actionIds) {
                toolbar.inflateMenu(menuRes)
            }

            toolbar.setOnMenuItemClickListener(MenuClickListener(menuItemHandler))
        }
    }

    private fun trackScreen() {
        trackEvent(getScreenName())
    }

    protected open fun getScreenName(): String? {
        return null
    }

    override fun showSnackbar(errorMessage: String) {
        showErrorSnackbar(errorMessage, null)
    }

    override fun showErrorView(errorMessage: String) {
    }

    override fun showLoading() {
        showErrorSnackbar(getString(R.string.error_view_default_message), null)
    }

    override fun showErrorDialog(originalErrorMessage: String) {
        firebaseEventsManager.logMessage(true, originalErrorMessage)
    }

    override fun showToast(message: String?) {
        loadingDialogFragment.setMessage(message)
        loadingDialogFragment.show(childFragmentManager, loadingDialogFragment.getDialogTag())
    }

    /**
     * Does nothing when the view is null, that is, before onCreateView or after the view is
     * destroyed.
     */
    open fun showSnackbar(message: String, action: (() -> Unit)?) {
        view?.let {
            SnackbarUtils.showSuccess(it, message, MessageActionListener(message, action))
        }
    }

    override fun showWarning(message: String) {
        showSnackbar(message, null)
    }

    open fun showErrorSnackbar(errorMessage: String, action: (() -> Unit)?) {
        view?.let {
            SnackbarUtils.showError(it, errorMessage, ErrorActionListener(errorMessage, action))
        }
    }

    override fun hideLoading() {
        // Unlike dismiss, this does not throw when the host state has already been saved.
        loadingDialogFragment.dismissAllowingStateLoss()
    }

    // Logs the screen view only when the screen has a name.
    protected open fun trackEvent(screenName: String?) {
        activity?.run {
            if (StringUtils.isNotEmpty(getScreenName())) {
                firebaseEventsManager.logScreenView(this, screenName ?: "")
            }
        }
    }

    override fun createViewState(): ViewState<V> = NoOpViewState()

    /**
     * Child fragments draw their dependencies from this fragment's injector.
     */
    override fun supportFragmentInjector(): AndroidInjector<Fragment> = childFragmentInjector

    /**
     * Replaces the navigation object and reapplies it to the toolbar. Before onViewCreated,
     * toolbar is null, so only the stored object changes.
     */
    protected fun setNavigation(newNavigation: NavigationBuilder<*>) {
        navigationBuilder = newNavigation
        setupToolbar()
    }

    /**
     * Tries the normal show first. Only an IllegalStateException from show takes the fallback
     * path.
     */
    fun showDialog(fragmentManager: FragmentManager, fragmentTag: String) {
        try {
            show(fragmentManager, fragmentTag)
        } catch (e: IllegalStateException) {
            // State already saved: add the dialog allowing state loss instead.
            val transaction = fragmentManager.beginTransaction().apply {
                add(this@BaseDialogFragment, fragmentTag)
            }

            transaction.commitAllowingStateLoss()
        }
    }

    fun dismissDialog() {
        dismissAllowingStateLoss()
    }

    override fun getPresenter2(): P = injectedPresenterDontUseThisDirectly

    override val locale get() = defaultErrorMessage

    /**
     * Returns true when obj's runtime class is clazz or a subtype of it. A null obj gives false.
     */
    protected open fun isInstanceOf(clazz: Class<*>, obj: Any?) = obj?.let { clazz.isAssignableFrom(it.javaClass) } ?: false

    /**
     * The parent fragment is checked before the activity, so when both implement listenerType the
     * parent fragment wins. If neither does, this logs at debug level and returns null. The cast
     * is unchecked but backed by the isInstanceOf test.
     */
    protected fun <T> findListener(listenerType: Class<T>): T? {
        return when {
            isInstanceOf(listenerType, parentFragment) -> parentFragment as T
            isInstanceOf(listenerType, activity) -> activity as T
            else -> Timber.d("${javaClass.simpleName} can't find any listener for ${listenerType.simpleName}").let { null }
        }
    }

    /**
     * Adapts the navigation object's menu handler to the toolbar callback and passes through its
     * return value.
     */
    private class MenuClickListener(private val handler: MenuItemHandler) : Toolbar.OnMenuItemClickListener {
        override fun onMenuItemClick(item: MenuItem) = handler.onMenuItemClick(item)
    }

    /**
     * A click runs the action when one was given. With a null action, the click does nothing.
     */
    private class MessageActionListener(message: String, private val action: (() -> Unit)?) : View.OnClickListener {
        @Suppress("ReturnCount")
        override fun onClick(v: View) {
            action?.let { it() }
            return
        }
    }

    private class ErrorActionListener(message: String, private val action: (() -> Unit)?) : View.OnClickListener {
        @Suppress("ReturnCount")
        override fun onClick(v: View) {
            action?.let { it() }
            return
        }
    }
}
