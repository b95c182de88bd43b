/*
 * A centered text badge that has a regular and a small variant, and whose background drawable is
 * tinted from a hex color string. The init block and the useSmallLayout setter both apply the text
 * appearance and then the padding, so changing the flag after construction restyles the view in
 * place. The small variant uses a Medium XXSmall style and a smaller vertical padding. The regular
 * variant uses a Bold XSmall style. Both variants use the same horizontal padding.
 */
package com.daltara.nisnass.plp.badge

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity

import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat

import com.daltara.android.common.ui.typography.ResourceUtils
import com.daltara.nisnass.R
import com.daltara.nisnass.ui.views.NisnassTextView

class BadgeLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : NisnassTextView(context, attrs, defStyleAttr) {

    private val paddingHorizontal by lazy {
        resources.getDimensionPixelSize(R.dimen.badge_left_right_padding)
    }
    private val paddingVertical by lazy {
        resources.getDimensionPixelSize(R.dimen.badge_top_bottom_padding)
    }
    private val paddingVerticalSmall by lazy {
        resources.getDimensionPixelSize(R.dimen.badge_top_bottom_padding_small)
    }

    var useSmallLayout: Boolean = false
        set(value) {
            field = value
            applyTextAppearance()
            applyPadding()
        }

    init {
        applyTextAppearance()
        // Dropping the font's extra top and bottom spacing leaves the padding dimens as the main
        // control of the badge's height.
        includeFontPadding = false
        applyPadding()
        gravity = Gravity.CENTER
    }

    private fun applyPadding() {
        // Only the vertical padding differs between variants, and start and end are used so that
        // the horizontal padding follows the layout direction.
        val verticalPadding = if (useSmallLayout) paddingVerticalSmall else paddingVertical
        setPaddingRelative(
            paddingHorizontal,
            verticalPadding,
            paddingHorizontal,
            verticalPadding
        )
    }

    private fun applyTextAppearance() {
        if (useSmallLayout)
            TextViewCompat.setTextAppearance(
                this,
                R.style.NisnassTextAppearance_Medium_XXSmall
            )
        else
            TextViewCompat.setTextAppearance(
                this,
                R.style.NisnassTextAppearance_Bold_XSmall
            )
    }

    fun setBadgeColor(hexColor: String) {
        // If the drawable lookup returns null, the background is cleared. Black is the fallback
        // passed for a color that cannot be parsed, and auto-mirroring flips the drawable in
        // right-to-left layouts.
        val background = ContextCompat.getDrawable(context, R.drawable.bg_badge)?.apply {
            setTint(ResourceUtils.parseColorOrDefault(hexColor, Color.BLACK))
            isAutoMirrored = true
        }
        this.background = background
    }

    /**
     * This overload takes a hex string. The call inside resolves to TextView's Int overload, with
     * white as the fallback color.
     */
    fun setTextColor(hexColor: String) {
        setTextColor(ResourceUtils.parseColorOrDefault(hexColor, Color.WHITE))
    }
}
