package com.daltara.android.common.core.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment

/**
 * A fragment that inflates its [layoutResId] (when not 0) and hands the root view to [bindViews].
 */
abstract class BaseFragment : Fragment() {

    @get:LayoutRes
    abstract val layoutResId: Int

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (layoutResId == 0) {
            return super.onCreateView(inflater, container, savedInstanceState)
        }
        val view = inflater.inflate(layoutResId, container, false)
        bindViews(inflater, view)
        return view
    }

    protected open fun bindViews(inflater: LayoutInflater, rootView: View) {}

    /**
     * The tag the hosting activity adds this fragment under.
     */
    open fun getInjectedPresenter(): String = javaClass.name
}
