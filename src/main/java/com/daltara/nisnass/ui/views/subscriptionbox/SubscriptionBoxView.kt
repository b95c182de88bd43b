/*
 * Vertical email sign-up box. setData fills the title and subtitle and installs the subscribe
 * click handler. When clicked, the handler checks the typed email and either passes it to
 * subscriptionBoxListener or shows an error on the field. The listener is read at click time, so
 * it can be set before or after setData.
 */
package com.daltara.nisnass.ui.views.subscriptionbox

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.daltara.android.common.ui.typography.binding.bind
import com.daltara.nisnass.R
import com.daltara.nisnass.core.util.EmailValidator
import com.daltara.nisnass.ui.views.NisnassButton
import com.daltara.nisnass.ui.views.NisnassEditText
import com.daltara.nisnass.ui.views.NisnassTextView

class SubscriptionBoxView : LinearLayout {

    private val textViewTitle: NisnassTextView by bind(R.id.subscriptionBoxTextViewTitle)
    private val textViewDescription: NisnassTextView by bind(R.id.subscriptionBoxTextViewDescription)
    private val editTextEmail: NisnassEditText by bind(R.id.subscriptionBoxEditTextEmail)
    private val buttonSubscribe: NisnassButton by bind(R.id.subscriptionBoxButtonSubscribe)

    /**
     * When this is null, a valid email is dropped with no feedback on the button.
     */
    var subscriptionBoxListener: SubscriptionBoxListener? = null

    constructor(context: Context) : super(context) {
        inflate(context, R.layout.layout_subscription_box_view, this)
        // Orientation is set in code after super and inflate in every constructor. It therefore
        // overrides any orientation given in attrs.
        orientation = VERTICAL
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        inflate(context, R.layout.layout_subscription_box_view, this)
        orientation = VERTICAL
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) :
            super(context, attrs, defStyleAttr) {
        inflate(context, R.layout.layout_subscription_box_view, this)
        orientation = VERTICAL
    }

    fun setData(model: SubscriptionBoxUIModel) {
        textViewTitle.setTextOrVisibility(model.title)
        textViewDescription.setTextOrVisibility(model.subtitle)

        // Each setData call replaces this handler. A click therefore sends the promotionName of
        // the latest model passed in.
        buttonSubscribe.setOnClickListener {
            val email: String = editTextEmail.text.toString()
            // For invalid input the listener is not called. The error message goes on the email
            // field instead.
            if (EmailValidator.isValidEmail(email))
                subscriptionBoxListener?.onSubscribe(email, model.promotionName)
            else
                editTextEmail.error = context.getString(R.string.error_validation_mail)
        }
    }
}
