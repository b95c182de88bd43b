package com.daltara.android.common.mvp

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

/**
 * An activity with a presenter and a [ViewState]. It shows [layoutId]; the fragment from
 * [createFragment] and those given to [addFragment] go into its [baseFrameLayoutId] container.
 */
@Suppress("UNCHECKED_CAST")
abstract class ATDMvpActivity<V : MvpView, P : MvpPresenter<V>> : AppCompatActivity(), MvpView {

    lateinit var presenter: P

    private var viewState: ViewState<V>? = null

    @get:LayoutRes
    abstract val layoutId: Int

    @get:IdRes
    abstract val baseFrameLayoutId: Int

    /** The extras of the intent that started this activity (empty if it had none). */
    val extras: Bundle
        get() = intent?.extras ?: Bundle()

    abstract fun createPresenter(): P

    abstract fun createViewState(): ViewState<V>

    /** Called once the layout, the presenter and the view state are in place. */
    open fun onViewReady() {}

    /** The fragment shown first in [baseFrameLayoutId], if any. */
    protected open fun createFragment(): Fragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(layoutId)
        presenter = createPresenter()
        presenter.attachView(this as V)
        viewState = savedInstanceState?.getParcelable(KEY_VIEW_STATE)
        if (savedInstanceState == null) {
            createFragment()?.let { addFragment(it, false) }
        }
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        val restored = viewState
        if (restored != null) {
            restored.apply(this as V, true)
        } else {
            viewState = createViewState()
        }
        onViewReady()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        viewState?.let { outState.putParcelable(KEY_VIEW_STATE, it) }
    }

    override fun onDestroy() {
        if (::presenter.isInitialized) {
            presenter.detach(false)
        }
        super.onDestroy()
    }

    /**
     * Shows the fragment in [baseFrameLayoutId], tagged with its class name.
     */
    @JvmOverloads
    fun addFragment(fragment: Fragment, addToBackStack: Boolean = true) {
        val tag = fragment.javaClass.name
        val transaction = supportFragmentManager.beginTransaction()
            .replace(baseFrameLayoutId, fragment, tag)
        if (addToBackStack) {
            transaction.addToBackStack(tag)
        }
        transaction.commit()
    }

    private companion object {
        const val KEY_VIEW_STATE = "com.daltara.android.common.mvp.ATDMvpActivity.viewState"
    }
}
