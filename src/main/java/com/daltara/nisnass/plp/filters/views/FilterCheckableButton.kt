/*
 * A compound button that shows its checked state through text color alone, black when checked and
 * greyish brown when not, with a small regular text appearance applied once at construction.
 */
package com.daltara.nisnass.plp.filters.views

import android.content.Context
import android.util.AttributeSet
import android.widget.CompoundButton
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import com.daltara.nisnass.R

/**
 * A button with custom checked and unchecked states
 */
class FilterCheckableButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : CompoundButton(context, attrs, defStyleAttr) {

    private val checkedColor: Int
    private val uncheckedColor: Int

    init {
        TextViewCompat.setTextAppearance(this, R.style.NisnassTextAppearance_Regular_XSmall)
        checkedColor = ContextCompat.getColor(context, R.color.black)
        uncheckedColor = ContextCompat.getColor(context, R.color.greyish_brown)
    }

    /**
     * The color is set on every call, even when the state does not change, and before super runs,
     * so any checked-change listener fired by super sees the new color.
     */
    override fun setChecked(checked: Boolean) {
        setTextColor(if (checked) checkedColor else uncheckedColor)
        super.setChecked(checked)
    }
}
