/*
 * Shows a price as up to three child text views in a LinearLayout: a main amount, a second amount
 * and an optional free label. Construction builds the children with default styles, lets XML
 * attributes override them, then adds them in an order chosen by useNewDesign. Callers go through
 * updatePrices, directly or via setPrice, setPriceWithDiscount or setPriceAmount, which writes
 * amounts through PriceTextView and then restyles, strikes through, shows or hides the children.
 * PriceTextView is an inner class, so its formatting reads the outer useNewDesign.
 */
package com.daltara.nisnass.ui.views

import android.content.Context
import android.graphics.Paint
import android.text.TextUtils
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.annotation.ColorRes
import androidx.annotation.IntegerRes
import androidx.annotation.StyleRes
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import com.daltara.android.common.ui.typography.visibility.hide
import com.daltara.android.common.ui.typography.visibility.setMargin
import com.daltara.android.common.ui.typography.visibility.show
import com.daltara.nisnass.R
import com.daltara.nisnass.core.AmountFormatter
import com.daltara.nisnass.core.CurrencyStore
import com.daltara.android.common.extensions.orDefault
import com.daltara.android.common.ui.Styleable

class PriceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Price colour; stays at invalidResourceId unless XML or setTextColor sets it, and
     * showFreeText then falls back to black.
     */
    @ColorRes
    private var textColorRes: Int = 0
    @StyleRes
    private var textAppearanceRes = 0
    @StyleRes
    private var discountedAppearanceRes = 0
    /**
     * Sentinel loaded from resources in init; every resource id read from attributes is compared
     * against it to mean "not given".
     */
    @IntegerRes
    private var invalidResourceId = 0

    /**
     * Created in init before applyAttributes styles them, which lateinit requires.
     */
    private lateinit var textViewPrice: PriceTextView
    private lateinit var textViewDiscounted: PriceTextView
    private lateinit var textViewFree: PriceTextView

    /**
     * Read from XML in applyAttributes; child order is fixed once in init, so changing this later
     * alters formatting and colours but not order.
     */
    var useNewDesign = false
    init {
        init(context, attrs)
    }

    /**
     * Reads attributes by position from Styleable.PriceView, so the indices must match that
     * array's order. Missing resources default to invalidResourceId, leaving the styles set in
     * init in place; the TypedArray is recycled in finally even if a lookup throws.
     */
    private fun applyAttributes(context: Context, attrs: AttributeSet?) {
        if (attrs != null) {
            val a = context.obtainStyledAttributes(
                attrs,
                Styleable.PriceView
            )
            try {
                textColorRes = a.getResourceId(
                    3,
                    invalidResourceId
                )
                textAppearanceRes = a.getResourceId(
                    2,
                    invalidResourceId
                )
                discountedAppearanceRes = a.getResourceId(
                    0,
                    invalidResourceId
                )
                useNewDesign = a.getBoolean(1, false)
                // One appearance styles all three children, and the discounted view may be
                // overridden just below.
                if (textAppearanceRes != invalidResourceId) {
                    TextViewCompat.setTextAppearance(textViewPrice, textAppearanceRes)
                    TextViewCompat.setTextAppearance(textViewDiscounted, textAppearanceRes)
                    TextViewCompat.setTextAppearance(textViewFree, textAppearanceRes)
                }
                // Runs for the old design regardless, and for the new design only when a
                // discounted appearance was supplied.
                if (!useNewDesign || discountedAppearanceRes != invalidResourceId) {
                    TextViewCompat.setTextAppearance(
                        textViewDiscounted, discountedAppearanceRes
                    )
                }
                // Set after the appearances, so a colour inside an appearance style does not
                // replace it.
                if (textColorRes != invalidResourceId) {
                    textViewPrice.setTextColor(ContextCompat.getColor(this.context, textColorRes))
                }
            } finally {
                a.recycle()
            }
        }
    }

    /**
     * Order matters: invalidResourceId must be loaded before applyAttributes compares against it,
     * the children must exist before they are styled, and useNewDesign must be read before
     * addView. Each child also receives the outer attrs.
     */
    fun init(context: Context, attrs: AttributeSet?) {

        invalidResourceId = resources.getInteger(R.integer.invalid_resource_id)
        textViewPrice =
            PriceTextView(context, attrs)
        textViewDiscounted =
            PriceTextView(context, attrs)
        textViewFree =
            PriceTextView(context, attrs)

        val params = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        textViewPrice.layoutParams = params
        textViewDiscounted.layoutParams = params
        textViewFree.layoutParams = params
        textViewDiscounted.setTextColor(ContextCompat.getColor(context, R.color.pale_red))

        textViewFree.setTextColor(ContextCompat.getColor(context, R.color.greenish_teal))

        //default values, could be overwritten in applyAttributes
        TextViewCompat.setTextAppearance(textViewPrice, R.style.NisnassTextAppearance_Medium_Small)
        TextViewCompat.setTextAppearance(
            textViewDiscounted,
            R.style.NisnassTextAppearance_Medium_Small
        )
        TextViewCompat.setTextAppearance(textViewFree, R.style.NisnassTextAppearance_Medium_Small)

        //default case
        textViewDiscounted.hide()
        textViewFree.hide()

        applyAttributes(context, attrs)

        // The new design puts the second amount before the main price; the free label is always
        // last.
        if (useNewDesign) {
            addView(textViewDiscounted)
            addView(textViewPrice)
        } else {
            addView(textViewPrice)
            addView(textViewDiscounted)
        }
        addView(textViewFree)
    }

    /**
     * Stored so showFreeText reuses it later; -1 skips applying it right now.
     */
    fun setTextColor(@ColorRes colorRes: Int) {
        this.textColorRes = colorRes
        if (colorRes != -1) {
            textViewPrice.setTextColor(ContextCompat.getColor(context, colorRes))
        }
    }

    /**
     * Reapplied on each update, falling back to the same default style used in init; colours are
     * therefore set again after calling this.
     */
    private fun applyPriceAppearance() {
        if (textAppearanceRes == invalidResourceId) {
            TextViewCompat.setTextAppearance(
                textViewPrice,
                R.style.NisnassTextAppearance_Medium_Small
            )
        } else {
            TextViewCompat.setTextAppearance(textViewPrice, textAppearanceRes)
        }
    }

    /**
     * Path for a price with no original price. A non-empty label strikes the price through and
     * shows the green label; an empty one clears the strike bit so a flag left by an earlier call
     * does not persist. The second amount is hidden in both cases.
     */
    private fun showFreeText(free: String) {
        applyPriceAppearance()

        val appliedTextColor = if (textColorRes == invalidResourceId)
            R.color.black
        else
            textColorRes
        this.textViewPrice.setTextColor(ContextCompat.getColor(context, appliedTextColor))

        if (!free.isEmpty()) {
            textViewFree.text = free
            textViewFree.show()
            this.textViewFree.setTextColor(ContextCompat.getColor(context, R.color.greenish_teal))
            // "or" sets only the strike bit, and "and inv()" below clears only that bit, keeping
            // other paint flags.
            textViewPrice.paintFlags = textViewPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            applyTextMargin(textViewPrice)
        } else {
            textViewFree.hide()
            this.textViewPrice.paintFlags =
                textViewPrice.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
        }
        textViewDiscounted.hide()
    }

    /**
     * Path when an original price exists: the main price is greyed and struck through, and the
     * second amount is shown black in the new design or pale red otherwise. A non-empty label also
     * strikes through the second amount.
     */
    private fun showDiscountedText(free: String) {
        applyPriceAppearance()

        this.textViewPrice.setTextColor(ContextCompat.getColor(context, R.color.warm_grey))
        textViewPrice.paintFlags = textViewPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        this.textViewDiscounted.setTextColor(
            ContextCompat.getColor(context, if (useNewDesign) R.color.black else R.color.pale_red)
        )
        applyTextMargin(textViewPrice)

        if (!free.isEmpty()) {
            textViewFree.text = free
            textViewFree.show()
            this.textViewFree.setTextColor(ContextCompat.getColor(context, R.color.greenish_teal))
            this.textViewDiscounted.paintFlags =
                textViewDiscounted.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            applyTextMargin(textViewDiscounted)
        } else textViewFree.hide()

        textViewDiscounted.show()
    }

    /**
     * Spacing is added only when children sit side by side.
     */
    private fun applyTextMargin(textView: PriceTextView) {
        if (orientation == HORIZONTAL) {
            textView.setMargin(resources.getDimensionPixelOffset(R.dimen.item_product_tile_text_margin))
        }
    }

    /**
     * Formats the absolute value and passes the sign separately: -12.0 gives "12" with isNegative
     * true, and 12.5 gives "12.5". toInt truncates and saturates, so 3e10 becomes Int.MAX_VALUE,
     * fails the equality and is sent as "3.0E10".
     */
    fun setPriceAmount(price: Double, currency: String = "") {
        val p = Math.abs(price)
        val intPart = p.toInt()
        val s = if (p - intPart == 0.toDouble()) intPart.toString() else p.toString()
        updatePrices(s, currency = currency,isNegative = price < 0)
    }

    /**
     * The main view always gets the signed price; a null or empty originalPrice picks
     * showFreeText, otherwise originalPrice fills the second view and showDiscountedText runs. An
     * empty currency makes PriceTextView use the selected one.
     */
    fun updatePrices(
        price: String,
        originalPrice: String? = null,
        isNegative: Boolean = false,
        currency: String = "",
        freeText: String = ""
    ) {
        val priceWithSign = (if (isNegative) "-" else "") + price
        if (TextUtils.isEmpty(originalPrice)) {
            this.textViewPrice.setAmountWithCurrency(priceWithSign, currency)
            showFreeText(freeText)
        } else {
            this.textViewPrice.setAmountWithCurrency(priceWithSign, currency)
            this.textViewDiscounted.setAmountWithCurrency(originalPrice, currency)
            showDiscountedText(freeText)
        }
    }

    /**
     * discountedPrice becomes originalPrice, so it fills the second view while the given price is
     * struck through.
     */
    fun setPriceWithDiscount(price: String, discountedPrice: String?) {
        updatePrices(price, discountedPrice)
    }

    /**
     * No original price and an empty label, so strikethrough is cleared and only the main price
     * shows.
     */
    fun setPrice(priceString: String) {
        updatePrices(priceString)
    }

    inner class PriceTextView(
        context: Context,
        attrs: AttributeSet?
    ) :
        NisnassTextView(
            context,
            attrs
        ) {

        fun setAmount(amountString: String?) {
            setAmountWithCurrency(amountString)
        }

        /**
         * The default covers callers that omit currency, and the empty check covers callers
         * passing "" explicitly, as updatePrices does by default.
         */
        fun setAmountWithCurrency(
            amountString: String?,
            currency: String = CurrencyStore.getSelectedCurrency(
                context
            )
        ) {
            val theCurrency = if (currency.isEmpty()) CurrencyStore.getSelectedCurrency(
                context
            ) else currency
            // Text exactly equal to the localized free string is shown as-is without parsing.
            if (amountString == resources.getString(R.string.free)) {
                text = amountString
            } else {
                // Unparseable text becomes NaN; Double.compareTo ranks NaN above every number, so
                // it takes the positive branch.
                val amount = try {
                    amountString?.toDouble().orDefault()
                } catch (e: NumberFormatException) {
                    Double.NaN
                }
                val comparison = amount.compareTo(0.0)
                when {
                    // Negative amounts turn pale red; the format receives amount then currency in
                    // the new design and currency then amount otherwise.
                    comparison < 0 -> {
                        setTextColor(ContextCompat.getColor(context, R.color.pale_red))
                        text = if (useNewDesign)
                            context.getString(
                                R.string.price_currency,
                                AmountFormatter.format(amount),
                                theCurrency
                            )
                        else
                            context.getString(R.string.price_currency, theCurrency, AmountFormatter.format(amount))
                    }
                    // Positive amounts reapply the view's current colour.
                    comparison > 0 -> {
                        setTextColor(currentTextColor)
                        text = if (useNewDesign)
                            context.getString(
                                R.string.price_currency,
                                AmountFormatter.format(amount),
                                theCurrency
                            )
                        else
                            context.getString(R.string.price_currency, theCurrency, AmountFormatter.format(amount))
                    }
                    else -> {
                        // Zero, from input such as "0" or "0.00", shows the free string instead of
                        // a number.
                        setTextColor(currentTextColor)
                        setText(R.string.free)
                    }
                }
            }
        }
    }
}
