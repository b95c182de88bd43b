/*
 * Stacks one BadgeLayout per badge vertically and rebuilds all children on every setBadges call.
 * Badges with empty text are dropped.
 */
package com.daltara.nisnass.plp.badge

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

import com.daltara.nisnass.R
import com.daltara.nisnass.plp.models.uimodels.BadgeUiModel

import com.daltara.android.common.utils.StringUtils

class BadgeListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        orientation = VERTICAL
    }

    /**
     * A null list leaves the view empty. The useSmallLayout flag is applied to every badge in the
     * call.
     */
    fun setBadges(badges: List<BadgeUiModel>?, useSmallLayout: Boolean = false) {
        // Clearing first keeps repeated calls from piling badges onto the previous ones.
        removeAllViews()

        badges
            ?.filter { StringUtils.isNotEmpty(it.text) }
            ?.forEach { model ->
                val badgeLayout = BadgeLayout(context).also { layout ->
                    layout.useSmallLayout = useSmallLayout
                    // Text and both colors are set after useSmallLayout, so the variant's text
                    // appearance is already in place.
                    layout.text = model.text
                    layout.setTextColor(model.textColorInHex)
                    layout.setBadgeColor(model.badgeColorInHex)
                    layout.layoutParams = LayoutParams(
                        LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT
                    ).apply {
                        // The bottom margin between badges always uses the regular vertical
                        // padding dimen, even in the small layout.
                        layout
                            .resources
                            .getDimensionPixelSize(R.dimen.badge_top_bottom_padding)
                            .let { setMargins(0, 0, 0, it) }
                    }
                }
                addView(badgeLayout)
            }
    }
}
