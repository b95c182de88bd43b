/*
 * Fills one row of a threshold-offer list from a ThresholdItemUIModel. The offer amount and the
 * spend threshold are formatted without decimals and put into string templates with the selected
 * currency. The offer's state (applied, claimable or locked) then picks the icon, the text style
 * and whether the amount is highlighted. The top and bottom dots follow caller-supplied position
 * callbacks, and tapping claim passes the coupon and formatted amount back to the caller.
 */
package com.daltara.nisnass.ui.views.threshold

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import com.daltara.android.common.ui.typography.SpannableHelper
import com.daltara.android.common.ui.typography.visibility.ViewUtils
import com.daltara.android.common.ui.typography.binding.bindView
import com.daltara.nisnass.R
import com.daltara.nisnass.cart.ThresholdItemUIModel
import com.daltara.nisnass.core.AmountFormatter
import com.daltara.nisnass.core.CurrencyStore
import com.daltara.nisnass.core.base.BaseViewHolder
import com.daltara.nisnass.ui.views.NisnassImageView
import com.daltara.nisnass.ui.views.NisnassTextView

class ThresholdItemsViewHolder(
    layoutInflater: LayoutInflater,
    parent: ViewGroup,
    private val onClaimClicked: (coupon: String, amount: String) -> Unit,
    private val isFirstItem: () -> Boolean,
    private val isLastItem: () -> Boolean
) : BaseViewHolder<ThresholdItemUIModel>(layoutInflater, parent, R.layout.item_threshold) {

    private val imageViewIcon by bindView<NisnassImageView>(R.id.thresholdIconImageView)
    private val textViewAmount by bindView<NisnassTextView>(R.id.thresholdCampaignAmountTextView)
    private val textViewDescription by bindView<NisnassTextView>(R.id.thresholdCampaignDescriptionTextView)
    private val textViewClaim by bindView<NisnassTextView>(R.id.thresholdCampaignClaimTextView)
    private val imageViewTopDot by bindView<NisnassImageView>(R.id.thresholdTopDotImageView)
    private val imageViewBottomDot by bindView<NisnassImageView>(R.id.thresholdTopBottomImageView)

    override fun bind(model: ThresholdItemUIModel) {
        val currency = CurrencyStore.getSelectedCurrency(textViewAmount.context)
        // Kept in a local because the same formatted value is used in the amount text, the
        // highlight match and the claim callback.
        val amount = AmountFormatter.format(model.offerAmount, showDecimals = false)

        val amountText = textViewAmount.context.getString(
            R.string.threshold_get_amount_off,
            amount,
            currency
        )

        val descriptionText = textViewDescription.context.getString(
            R.string.threshold_when_you_spend,
            AmountFormatter.format(model.threshold, showDecimals = false),
            currency
        )

        // Assigned exactly once in each branch of the when below, so it can stay a val.
        val icon: Int

        // Built on every bind even when the locked branch discards it; it colours only the first
        // match inside amountText.
        val highlightedAmountText = SpannableHelper.colorFirstMatch(
            amountText,
            amount + "" + currency,
            ContextCompat.getColor(context, R.color.greenish_teal)
        )

        // Follows only the claimable flag, so an offer that is both applied and claimable still
        // shows the claim button.
        ViewUtils.setVisible(textViewClaim, isVisible = model.isAvailableToBeClaimed)

        // The callbacks are evaluated on each bind, so the dots reflect the row's position at bind
        // time.
        ViewUtils.setVisible(imageViewTopDot, isFirstItem())
        ViewUtils.setVisible(imageViewBottomDot, isLastItem())

        // Only applied or claimable offers show the highlighted amount
        var displayedAmountText: CharSequence = amountText

        // Order matters: isApplied is tested first, so an applied offer gets the success icon even
        // if it is also claimable.
        when {
            model.isApplied -> {
                // Every branch sets a text appearance, so a recycled row never keeps the previous
                // item's style.
                TextViewCompat.setTextAppearance(textViewAmount, R.style.NisnassTextAppearance_Bold_Small)
                displayedAmountText = highlightedAmountText
                icon = R.drawable.ic_success_green
            }
            model.isAvailableToBeClaimed -> {
                TextViewCompat.setTextAppearance(textViewAmount, R.style.NisnassTextAppearance_Bold_Small)
                displayedAmountText = highlightedAmountText
                icon = R.drawable.ic_gift
            }
            else -> {
                icon = R.drawable.ic_lock
                TextViewCompat.setTextAppearance(textViewAmount, R.style.NisnassTextAppearance_Regular_Small)
            }
        }

        textViewDescription.setText(descriptionText)
        textViewAmount.setText(displayedAmountText)
        imageViewIcon.setImageDrawable(
            ContextCompat.getDrawable(imageViewIcon.context, icon)
        )

        // Replaced on every bind so a recycled row reports the current model's coupon, with the
        // amount formatted without decimals and without the currency.
        textViewClaim.setOnClickListener {
            onClaimClicked(model.coupon, amount)
        }
    }
}
