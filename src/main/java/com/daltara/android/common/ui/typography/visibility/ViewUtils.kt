/*
 * Gathers the visibility, selection and margin extension functions on one object so they can be
 * called as ViewUtils.show(view). Each margin call does nothing when the view's layout params have
 * no margins.
 */
package com.daltara.android.common.ui.typography.visibility

import android.view.View
import android.widget.TextView
import com.daltara.android.common.ui.typography.SpanType
import com.daltara.android.common.ui.typography.SpannableHelper
import com.daltara.android.common.ui.typography.TextSpanModel

/**
 * The visibility, selection and margin helpers as calls on an object: `ViewUtils.show(view)`.
 */
object ViewUtils {

    fun show(view: View) = view.show()

    fun visible(view: View) = view.show()

    fun hide(view: View) = view.hide()

    fun gone(view: View) = view.hide()

    fun setGone(view: View) = view.hide()

    fun invisible(view: View) = view.invisible()

    fun setInvisible(view: View) = view.invisible()

    /**
     * isVisible defaults to true, so setVisible(view) shows the view.
     */
    fun setVisible(view: View, isVisible: Boolean = true) = view.setVisible(isVisible)

    fun visibleIf(view: View, condition: Boolean) = view.setVisible(condition)

    fun isVisible(view: View): Boolean = view.isVisible()

    fun isSelected(view: View): Boolean = view.isSelected

    fun select(view: View) = setSelected(view, true)

    fun deselect(view: View) = setSelected(view, false)

    fun setSelected(v: View, value: Boolean) {
        v.isSelected = value
    }

    fun setMarginStart(view: View, margin: Int) = view.setStartMargin(margin)

    fun setMarginEnd(view: View, margin: Int) = view.setEndMargin(margin)

    fun setTopMargin(view: View, margin: Int) = view.setTopMargin(margin)

    /**
     * Sets only top and bottom, leaving start and end as they were.
     */
    fun setVerticalMargin(view: View, margin: Int) = view.updateMargins {
        topMargin = margin
        bottomMargin = margin
    }

    /**
     * Sets the relative start and end margins and also left and right through setMargins. For
     * example, start 8 and end 16 give left 8 and right 16 as well.
     */
    fun setMargins(view: View, start: Int, top: Int, end: Int, bottom: Int) = view.updateMargins {
        marginStart = start
        marginEnd = end
        setMargins(start, top, end, bottom)
    }

    /**
     * Styles the `<strong>` (bold, in the text colour) and `<b>` (bold) parts of the text and drops
     * the tags.
     */
    fun applyTypography(textView: TextView) {
        val spans = listOf(
            TextSpanModel(textView.currentTextColor, SpanType.Strong),
            TextSpanModel(textView.currentTextColor, SpanType.Bold, isBold = false)
        )
        // toString drops any spans the text already had before the tags are styled.
        textView.text = SpannableHelper.applyTagSpans(textView.text.toString(), spans)
    }
}

/**
 * Margins of a page indicator.
 */
object CircleIndicatorHelper {

    fun setBottomMargin(view: View, margin: Int) = view.setBottomMargin(margin)

    /**
     * Same effect as setBottomMargin, under another name.
     */
    fun setMarginBottom(view: View, margin: Int) = view.setBottomMargin(margin)

    fun setMarginTop(view: View, margin: Int) = view.setTopMargin(margin)
}
