/*
 * A SwipeRefreshLayout subclass whose single-argument constructor passes null attributes to the
 * two-argument constructor.
 */
package com.daltara.android.common.ui

import android.content.Context
import android.util.AttributeSet
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

open class ATDSwipeToRefreshLayout : SwipeRefreshLayout {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
}
