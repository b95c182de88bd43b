/*
 * Turns raw scroll callbacks into a scroll-started and scroll-ended signal. The first scroll after
 * idle reports true and starts a checker that polls every 100 ms. The checker reports false once
 * more than 100 ms pass with no scroll.
 */
package com.daltara.nisnass.ui.views

import android.content.Context
import android.util.AttributeSet
import android.widget.ScrollView

class NisnassScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = -1,
    defStyleRes: Int = -1
) : ScrollView(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * A value of -1 marks idle, with no checker pending. Any other value is the time of the latest
     * scroll event.
     */
    private var lastScrollTime: Long = -1
    private var onScrollFunc: ((Boolean) -> Unit)? = null

    private inner class ScrollEndChecker : Runnable {
        override fun run() {
            // For example, with scrolls at 0 and 150 ms, the checks at 100 and 200 ms repost. The
            // check at 300 ms sees 150 ms of quiet and ends the scroll.
            if (System.currentTimeMillis() - lastScrollTime > 100) {
                lastScrollTime = -1
                onScrollFunc?.invoke(false)
            } else {
                postDelayed(this, 100)
            }
        }
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        if (lastScrollTime == -1L) {
            onScrollFunc?.invoke(true)
            postDelayed(ScrollEndChecker(), 100)
        }
        lastScrollTime = System.currentTimeMillis()
    }

    fun setOnScrollFunc(onScroll: (Boolean) -> Unit) {
        onScrollFunc = onScroll
    }
}
