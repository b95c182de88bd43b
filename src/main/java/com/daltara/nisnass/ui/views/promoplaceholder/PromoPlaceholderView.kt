/*
 * Custom ConstraintLayout that inflates the promo placeholder layout in every constructor and
 * fills it from a PromoPlaceholderUIModel. setData sets the prompt, the button title and the
 * formatted remaining text. It also wires the button so a tap passes the model's category URL to
 * the action listener. The listener is read at tap time, so setOnActionClickListener works whether
 * it is called before or after setData.
 */
package com.daltara.nisnass.ui.views.promoplaceholder

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import app.ViewIds
import com.daltara.nisnass.R
import com.daltara.nisnass.ui.views.NisnassButton
import com.daltara.nisnass.ui.views.NisnassTextView

class PromoPlaceholderView : ConstraintLayout {
    /**
     * While this is null, button taps do nothing.
     */
    private var actionListener: ((String) -> Unit)? = null

    constructor(context: Context) : super(context) {
        inflate(context, R.layout.layout_promo_placeholder_view, this)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        inflate(context, R.layout.layout_promo_placeholder_view, this)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        inflate(context, R.layout.layout_promo_placeholder_view, this)
    }

    fun setData(model: PromoPlaceholderUIModel) {
        findViewById<NisnassTextView>(ViewIds.promoPlaceholderTextViewPrompt).text = model.promptText
        findViewById<NisnassButton>(ViewIds.promoPlaceholderButton).text = model.promptButtonTitle
        // The count is turned into text before formatting, so a remaining of 3 goes into the
        // string resource as "3".
        findViewById<NisnassTextView>(ViewIds.promoPlaceholderTextViewRemaining).text =
                context.getString(R.string.promo_placeholder_remaining, model.remaining.toString())
        // Each setData call replaces this click handler, so a tap reports the URL of the most
        // recently set model.
        findViewById<NisnassButton>(ViewIds.promoPlaceholderButton).setOnClickListener {
            actionListener?.invoke(model.categoryUrl)
        }
    }

    fun setOnActionClickListener(listener: (String) -> Unit) {
        actionListener = listener
    }
}
