package com.daltara.nisnass.ui.views

import android.content.Context
import android.util.AttributeSet
import com.daltara.android.common.ui.ATDTextView
import com.daltara.android.common.ui.typography.visibility.hide
import com.daltara.android.common.ui.typography.visibility.show
import com.daltara.android.common.utils.StringUtils

/**
 * The app's text view: shows a text, or hides itself when there is none.
 */
open class NisnassTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = android.R.attr.textViewStyle
) : ATDTextView(context, attrs, defStyle) {

    /** Shows the text, or hides the view when the text is null or empty. */
    fun setTextOrVisibility(text: CharSequence?) {
        if (text.isNullOrEmpty()) {
            hide()
        } else {
            this.text = text
            show()
        }
    }

    /** Like [setTextOrVisibility], with the HTML markup of a string rendered as styles. */
    fun setFormattedTextOrVisibility(text: CharSequence?) {
        setTextOrVisibility(if (text is String) StringUtils.formatText(text) else text)
    }
}
