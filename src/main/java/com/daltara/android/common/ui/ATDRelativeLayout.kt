/*
 * A RelativeLayout base that supports a custom background declared in XML. When no
 * android:background resource reference is found, it builds a drawable from the attributes through
 * BackgroundParser and applies it only if that drawable reports itself visible.
 */
package com.daltara.android.common.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import com.daltara.android.common.ui.typography.ResourceUtils
import com.daltara.nisnass.R

open class ATDRelativeLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0) : RelativeLayout(context, attrs, defStyleAttr, defStyleRes) {
    init {
        val invalidId = resources.getInteger(R.integer.invalid_resource_id)
        if (attrs != null) {
            // This returns invalidId both when the attribute is absent and when its value is not a
            // resource reference.
            val attrVal = attrs.getAttributeResourceValue(ResourceUtils.androidNamespace, "background", invalidId)
            // Do we have non-android background?
            if (attrVal == invalidId) {
                val drawable = BackgroundParser.createDrawable(context, attrs)
                if (drawable.isVisible) {
                    background = drawable
                }
            }
        }
    }
}
