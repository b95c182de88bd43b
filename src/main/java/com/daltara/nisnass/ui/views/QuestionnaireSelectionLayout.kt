package com.daltara.nisnass.ui.views

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView

/**
 * One answer of a questionnaire question, shown as a picture filling the layout.
 */
class QuestionnaireSelectionLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : NisnassFrameLayout(context, attrs, defStyleAttr) {

    val imageViewBackground: ImageView = NisnassImageView(context).apply {
        scaleType = ImageView.ScaleType.CENTER_CROP
    }

    init {
        addView(imageViewBackground, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    /** Stops the running fade and shows the picture fully again, ready for the next answer's picture. */
    fun reset() {
        imageViewBackground.clearAnimation()
        imageViewBackground.alpha = 1f
    }
}
