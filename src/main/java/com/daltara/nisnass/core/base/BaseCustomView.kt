/*
 * Inflates the layout a subclass names straight into this frame while the view is being built.
 */
package com.daltara.nisnass.core.base

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.LayoutRes

/**
 * A view made of the layout [getLayoutResId] names.
 */
abstract class BaseCustomView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Runs during construction, before any subclass property is set, so getLayoutResId must return
     * a fixed value and must not read subclass state.
     */
    init {
        View.inflate(context, getLayoutResId(), this)
    }

    @LayoutRes
    abstract fun getLayoutResId(): Int
}
