/*
 * A collapsible checkout panel for a loyalty program that switches among join, to-be-enrolled,
 * soft-linked and hard-linked layouts according to the model's authStatus, and routes its single
 * CTA button to the join, verify or redeem callback. Assigning cartUiModel or amberUIModel drives
 * everything: the setter calls bindState, which records linkStatus and shows the matching
 * sections, then notifies onAmberUpdatedFunc. Click and toggle listeners are wired once in init,
 * and onCtaClick dispatches on the linkStatus left by the last bind. The host supplies behaviour
 * only through the nullable callback properties, so any action whose callback is unset does
 * nothing.
 */
package com.daltara.nisnass.amber

import android.content.Context
import android.util.AttributeSet
import android.view.inputmethod.EditorInfo
import android.widget.CompoundButton
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import butterknife.ButterKnife
import com.daltara.android.common.ui.ATDExpandableLayout
import com.daltara.android.common.ui.DelayedHintEditText
import com.daltara.android.common.ui.validation.DefaultValidationRule
import com.daltara.android.common.ui.typography.SpannableHelper
import com.daltara.android.common.ui.typography.binding.bind
import com.daltara.android.common.ui.typography.visibility.ViewUtils
import com.daltara.nisnass.R
import com.daltara.nisnass.account.ambersignin.otp.model.ui.AmberUIModel
import com.daltara.nisnass.cart.CartUiModel
import com.daltara.nisnass.core.CurrencyStore
import com.daltara.nisnass.core.validation.validateTextInputLayouts
import com.daltara.nisnass.ui.views.AnimatedArrowView
import com.daltara.nisnass.ui.views.DictionaryItemLayout
import com.daltara.nisnass.ui.views.NisnassButton
import com.daltara.nisnass.ui.views.NisnassEditText
import com.daltara.nisnass.ui.views.NisnassLinearLayout
import com.daltara.nisnass.ui.views.NisnassTextView
import com.google.android.material.textfield.TextInputLayout

class AmberApplyView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                               defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * The join callback receives the trimmed credential text. The redeem callback receives either
     * the raw balance string or the text typed into the points field.
     */
    var onAmberJoinClickedFunc: ((String) -> Unit)? = null
    var onAmberRedeemClickedFunc: ((String) -> Unit)? = null
    var onAmberVerifyClickedFunc: (() -> Unit)? = null
    var onAmberLogoutClickedFunc: (() -> Unit)? = null
    /**
     * Invoked after each non-null amberUIModel assignment, once the views have been rebound;
     * assigning null rebinds the not-linked layout without notifying.
     */
    var onAmberUpdatedFunc: ((AmberUIModel) -> Unit)? = null
    var onAmberTermsClickedFunc: ((title: String, url: String) -> Unit)? = null

    /**
     * Forwards value?.amber, so setting a null cart also clears the Amber model and rebinds the
     * not-linked layout.
     */
    var cartUiModel: CartUiModel? = null
        set(value) {
            field = value
            this.amberUIModel = value?.amber
        }

    var amberUIModel: AmberUIModel? = null
        set(value) {
            field = value
            bindState()
            field?.let { onAmberUpdatedFunc?.invoke(it) }
        }

    /**
     * Each view is resolved by id from R.layout.layout_amber_apply, which init inflates into this
     * view.
     */
    private val layoutAmberBody by bind<ATDExpandableLayout>(R.id.fragmentPaymentLayoutAmberBody)
    private val textViewAmberInfo by bind<NisnassTextView>(R.id.fragmentPaymentTextViewAmberInfo)
    private val checkBoxAmber by bind<AppCompatCheckBox>(R.id.fragmentPaymentCheckboxAmberJoin)
    private val textViewAmberTerms by bind<NisnassTextView>(R.id.fragmentPaymentTextViewTerms)
    private val layoutAmberSoftLinked by bind<LinearLayout>(R.id.fragmentPaymentLayoutAmberSoftLinked)
    private val layoutAmberJoinInput by bind<LinearLayout>(R.id.fragmentPaymentLayoutAmberNotLinked)
    private val editTextJoinInput by bind<DelayedHintEditText>(R.id.fragmentPaymentEditTextAmberCredential)
    private val layoutAmberLinked by bind<LinearLayout>(R.id.fragmentPaymentLayoutAmberLinked)
    private val dictionaryName by bind<DictionaryItemLayout>(R.id.fragmentPaymentDictionaryItemName)
    private val dictionaryPoints by bind<DictionaryItemLayout>(R.id.fragmentPaymentDictionaryItemPoints)
    private val dictionaryCardNumber by bind<DictionaryItemLayout>(
            R.id.fragmentPaymentDictionaryItemCardNumber)
    private val textViewAmberLogout by bind<NisnassTextView>(R.id.fragmentPaymentTextViewAmberLogout)
    private val textViewSoftLinked by bind<NisnassTextView>(R.id.fragmentPaymentTextViewAmberSoftLinked)
    private val switchAmberUseAll by bind<SwitchCompat>(R.id.fragmentPaymentSwitchAmberUseAll)
    private val editTextPointsToUse by bind<NisnassEditText>(R.id.fragmentPaymentEditTextAmberPointsToUse)
    private val buttonAmberCta by bind<NisnassButton>(R.id.fragmentPaymentButtonAmberCta)
    private val imageChevron by bind<AnimatedArrowView>(R.id.fragmentPaymentImageChevron)
    private val layoutInput by bind<LinearLayout>(R.id.fragmentPaymentLayoutAmberInput)

    /**
     * Mirrors authStatus, except that null or unrecognised statuses are stored as "not-linked";
     * onCtaClick switches on this value rather than on the model.
     */
    private var linkStatus = "not-linked"
    private fun toggleBody() {
        // The chevron direction is chosen from the state before toggling, so an expanded body
        // animates back to the initial arrow as it collapses.
        if (layoutAmberBody.isExpanded()) {
            imageChevron.animateToInitial()
        } else {
            imageChevron.animateToFinal()
        }
        layoutAmberBody.toggle()
    }

    private fun fireLogout() {
        onAmberLogoutClickedFunc?.invoke()
    }

    private fun onCtaClick() {
        when (linkStatus) {
            "not-linked", "to-be-enrolled" -> {
                // With the join box unchecked, a click in these states does nothing.
                if (checkBoxAmber.isChecked) {
                    // The join callback only runs once the credential field passes validation
                    validateTextInputLayouts(listOf(Pair(findViewById<TextInputLayout>(
                            R.id.fragmentPaymentTextInputLayoutAmberCredential),
                            DefaultValidationRule())), {
                        onAmberJoinClickedFunc?.invoke(editTextJoinInput.text.toString().trim())
                    })
                }
            }
            "soft-linked" -> {
                onAmberVerifyClickedFunc?.invoke()
            }
            "hard-linked" -> {
                // With "use all" on, the balance is sent as stored in the model, not the formatted
                // text setUseAll put in the field; a missing balance sends an empty string.
                if (switchAmberUseAll.isChecked) {
                    onAmberRedeemClickedFunc?.invoke(this.amberUIModel?.currentPointsBalance ?: String())
                } else {
                    // Otherwise an empty points field sends nothing, and the typed text is passed
                    // on without parsing.
                    editTextPointsToUse.text?.let {
                        if (it.isNotEmpty()) {
                            onAmberRedeemClickedFunc?.invoke(it.toString())
                        }
                    }
                }

            }
        }
    }

    private fun fireTermsClick() {
        // Both the terms title and the terms URL come from string resources.
        onAmberTermsClickedFunc?.invoke(resources.getString(R.string.fragment_payment_amber_terms_title),
                resources.getString(R.string.fragment_payment_amber_terms_url))
    }

    private fun bindJoinInfo() {
        // The points value is put into the info sentence and its first occurrence is coloured; for
        // example, with "150" the first "150" in the sentence turns teal. A null value inserts an
        // empty string.
        val sPoints = amberUIModel?.pointsToBeAwardedOnPurchase ?: ""
        val text = resources.getString(R.string.fragment_payment_join_info, sPoints)
        textViewAmberInfo.text = SpannableHelper.colorFirstMatch(text, sPoints,
                ContextCompat.getColor(context, R.color.greenish_teal))

    }

    /**
     * layoutInput follows show in every state, but the CTA is hidden or shown only when
     * hard-linked, so in the soft-linked state the verify button stays visible.
     */
    private fun setInputVisibility(show: Boolean) {
        ViewUtils.setVisible(layoutInput, show)
        if (amberUIModel?.authStatus == "hard-linked") {
            ViewUtils.setVisible(buttonAmberCta, show)
        }
    }

    private fun setJoinVisible(show: Boolean) {
        // A null authStatus skips this, so toggling the checkbox then leaves the join input
        // unchanged even though bindState drew the not-linked layout.
        amberUIModel?.authStatus?.let {
            if (it != "soft-linked" && it != "hard-linked") {
                ViewUtils.setVisible(layoutAmberJoinInput, show)
            }
        }
    }

    private fun setUseAll(useAll: Boolean) {
        // Turning "use all" on fills the field with the formatted balance and its value, then
        // locks editing; turning it off clears the field and unlocks it.
        if (useAll) {
            val points = this.amberUIModel?.currentPointsBalance ?: ""
            val pointsValue = this.amberUIModel?.currentPointsValue ?: ""
            editTextPointsToUse.setText(resources.getString(
                    R.string.fragment_payment_amber_point_container, points, pointsValue))
        } else {
            editTextPointsToUse.setText("")
        }
        editTextPointsToUse.isEnabled = !useAll
    }

    /**
     * Hides the join checkbox and the soft-link notice, shows the account details, and relabels
     * the CTA as redeem.
     */
    private fun showHardLinked() {
        ViewUtils.hide(checkBoxAmber)
        ViewUtils.hide(layoutAmberSoftLinked)
        ViewUtils.show(layoutAmberLinked)
        bindJoinInfo()
        bindDictionary()
        buttonAmberCta.setText(R.string.fragment_payment_amber_redeem)
    }

    private fun showNotLinked() {
        ViewUtils.hide(layoutAmberLinked)
        ViewUtils.hide(textViewAmberLogout)
        ViewUtils.hide(layoutAmberSoftLinked)
        ViewUtils.hide(layoutInput)
        ViewUtils.show(buttonAmberCta)
        ViewUtils.show(checkBoxAmber)
        // A disabled checkbox was checked and locked by the soft-linked or to-be-enrolled layout,
        // so returning to not-linked clears and unlocks it, while a box the user checked survives
        // rebinds.
        if (!checkBoxAmber.isEnabled) {
            checkBoxAmber.isChecked = false
            checkBoxAmber.isEnabled = true
        }
        ViewUtils.setVisible(layoutAmberJoinInput, checkBoxAmber.isChecked)
        bindJoinInfo()
        ViewUtils.show(textViewAmberTerms)
        buttonAmberCta.setText(R.string.fragment_payment_amber_join)
        // Sets the keyboard action on the credential field to Done.
        editTextJoinInput.imeOptions = EditorInfo.IME_ACTION_DONE
    }

    private fun showSoftLinked() {
        ViewUtils.hide(layoutAmberJoinInput)
        ViewUtils.hide(textViewAmberTerms)
        ViewUtils.show(layoutAmberLinked)
        ViewUtils.show(textViewAmberLogout)
        // Setting isChecked fires the checkbox listener, but setJoinVisible ignores it because the
        // status is soft-linked.
        checkBoxAmber.isChecked = true
        checkBoxAmber.isEnabled = false
        ViewUtils.show(layoutAmberSoftLinked)
        bindJoinInfo()
        bindDictionary()
        buttonAmberCta.setText(R.string.fragment_payment_amber_verify_to_redeem)
    }

    private fun bindDictionary() {
        amberUIModel?.let { amberModel ->
            dictionaryName.setLabel(amberModel.fullName)
            dictionaryName.setValue(amberModel.email)
            // The points value gets a space and the selected currency appended, then goes into the
            // points container string with the balance.
            val sPointsValue = amberModel.currentPointsValue + " " +
                    CurrencyStore.getSelectedCurrency(context)
            dictionaryPoints.setValue(resources.getString(
                    R.string.fragment_payment_amber_point_container, amberModel.currentPointsBalance,
                    sPointsValue))
            dictionaryCardNumber.setValue(amberModel.amberCardNumber)
            // The balance is parsed as a number: "120" becomes 120.0 and shows the redeem input,
            // while "0", a non-numeric string or null hide it.
            val dPoints = amberModel.currentPointsBalance?.toDoubleOrNull()
            if (dPoints != null) {
                setInputVisibility(dPoints > 0)
            } else {
                setInputVisibility(false)
            }
        }
    }

    /**
     * Unlike the other layouts, this one sets the info text without the coloured span.
     */
    private fun showToBeEnrolled() {
        ViewUtils.show(layoutAmberSoftLinked)
        ViewUtils.show(layoutAmberJoinInput)
        val sPoints = amberUIModel?.pointsToBeAwardedOnPurchase ?: ""
        textViewAmberInfo.text = resources.getString(R.string.fragment_payment_join_info, sPoints)
        // Forcing the checkbox checked fires setJoinVisible(true), which keeps the join input
        // shown. The checked box also lets onCtaClick run validation and call join.
        checkBoxAmber.isChecked = true
        checkBoxAmber.isEnabled = false
        textViewSoftLinked.setText(R.string.fragment_payment_amber_new_enrollment)
        buttonAmberCta.setText(R.string.fragment_payment_amber_join)
    }

    private fun bindState() {
        when (amberUIModel?.authStatus) {
            "to-be-enrolled" -> {
                linkStatus = "to-be-enrolled"
                showToBeEnrolled()
            }
            "soft-linked" -> {
                linkStatus = "soft-linked"
                showSoftLinked()
                // The points row is shown explicitly only for the two linked states.
                ViewUtils.show(dictionaryPoints)
            }
            "hard-linked" -> {
                linkStatus = "hard-linked"
                showHardLinked()
                ViewUtils.show(dictionaryPoints)
            }
            "not-linked" -> {
                linkStatus = "not-linked"
                showNotLinked()
            }
            else -> {
                linkStatus = "not-linked"
                showNotLinked()
            }
        }
    }

    init {
        // The layout must be inflated before ButterKnife.bind and before any bound view is
        // touched.
        inflate(context, R.layout.layout_amber_apply, this)
        ButterKnife.bind(this)

        editTextPointsToUse.apply {
            // The points field starts unfocusable and only becomes focusable when the body is
            // fully expanded (expansion == 1f). This keeps it from taking focus while the body is
            // collapsed or animating.
            isFocusable = false
            isFocusableInTouchMode = false
        }
        layoutAmberBody.setOnExpansionUpdateListener { expansion ->
            editTextPointsToUse.apply {
                editTextPointsToUse.apply {
                    isFocusable = expansion == 1f
                    isFocusableInTouchMode = expansion == 1f
                }
            }
        }
        buttonAmberCta.setOnClickListener { onCtaClick() }
        textViewAmberLogout.setOnClickListener { fireLogout() }
        textViewAmberTerms.setOnClickListener { fireTermsClick() }
        findViewById<NisnassLinearLayout>(R.id.fragmentPaymentLayoutAmberHeading).setOnClickListener {
            toggleBody()
        }
        // Toggling "use all" fills or clears the points field through setUseAll.
        switchAmberUseAll.setOnCheckedChangeListener { _: CompoundButton?, isChecked: Boolean ->
            setUseAll(isChecked)
        }
        // Checking the join box shows or hides the credential input, subject to the status check
        // in setJoinVisible.
        checkBoxAmber.setOnCheckedChangeListener { _: CompoundButton?, isChecked: Boolean ->
            setJoinVisible(isChecked)
        }
    }
}
