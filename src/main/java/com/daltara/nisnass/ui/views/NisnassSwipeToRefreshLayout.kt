/*
 * Subclasses ATDSwipeToRefreshLayout with only the context and context-plus-attributes
 * constructors.
 */
package com.daltara.nisnass.ui.views

import android.content.Context
import android.util.AttributeSet
import com.daltara.android.common.ui.ATDSwipeToRefreshLayout

/**
 * Common use swipe to refresh view
 */
class NisnassSwipeToRefreshLayout : ATDSwipeToRefreshLayout {
    /**
     * Delegates to the two-argument constructor with null attributes.
     */
    constructor(context: Context) : this(context, null) {}

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {}
}
