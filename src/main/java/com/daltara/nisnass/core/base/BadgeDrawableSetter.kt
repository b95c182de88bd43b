package com.daltara.nisnass.core.base

import android.graphics.drawable.LayerDrawable
import com.daltara.nisnass.R
import com.daltara.nisnass.ui.drawable.BadgeDrawable

/**
 * Runnable that sets the count of the badge drawable
 */
class BadgeDrawableSetter(
    private val layerDrawable: LayerDrawable,
    private val fragment: BaseMvpFragment<*, *>,
    private val count: Int
) : Runnable {

    override fun run() {

        val drawable = layerDrawable.findDrawableByLayerId(R.id.ic_badge)

        // Without a context no badge is set
        val badge = fragment.context?.let {
            // An existing badge layer is reused; otherwise a new one is created from the
            // fragment's context.
            if (drawable is BadgeDrawable) drawable else BadgeDrawable(it)
        }

        badge?.setCount(count.toString())

        layerDrawable.invalidateSelf()
        layerDrawable.mutate()
        // A negative count, or a missing context, clears the badge layer.
        layerDrawable.setDrawableByLayerId(R.id.ic_badge, if (count < 0) null else badge)
    }
}
