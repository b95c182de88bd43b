package com.daltara.android.common.ui

import android.util.AttributeSet
import android.view.View
import com.daltara.android.common.ui.typography.ResourceUtils
import com.daltara.nisnass.R

/**
 * Gives the view the background its ATDBackground attributes describe, unless it has an
 * android:background.
 */
internal fun View.applyATDBackground(attrs: AttributeSet?) {
    if (attrs == null) return
    val invalidId = resources.getInteger(R.integer.invalid_resource_id)
    if (attrs.getAttributeResourceValue(ResourceUtils.androidNamespace, "background", invalidId) == invalidId) {
        val drawable = BackgroundParser.createDrawable(context, attrs)
        if (drawable.isVisible) {
            background = drawable
        }
    }
}
