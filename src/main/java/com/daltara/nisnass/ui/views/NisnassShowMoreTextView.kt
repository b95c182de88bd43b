package com.daltara.nisnass.ui.views

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet

/**
 * A text view that shows its first lines only, and all of its text once tapped (tapped again, the
 * first lines only).
 */
class NisnassShowMoreTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = android.R.attr.textViewStyle
) : NisnassTextView(context, attrs, defStyle) {

    private var showingLine = Int.MAX_VALUE
    private var expanded = false

    init {
        setOnClickListener {
            expanded = !expanded
            applyLines()
        }
    }

    /** Sets how many lines show while the text is not expanded. */
    fun setShowingLine(lines: Int) {
        showingLine = lines
        expanded = false
        applyLines()
    }

    private fun applyLines() {
        maxLines = if (expanded) Int.MAX_VALUE else showingLine
        ellipsize = if (expanded) null else TextUtils.TruncateAt.END
    }
}
