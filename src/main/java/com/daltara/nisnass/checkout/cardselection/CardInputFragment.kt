/*
 * Collects payment card details (holder name, number, expiry, security code, save-card choice),
 * fills them from an NFC card read, and matches the number to a card type through the presenter.
 * In onViewCreated the listeners are wired: typing four or more digits asks the presenter for a
 * card, and applyPaymentCard stores the match and shows its logo at the end of the number field,
 * or the NFC icon when nothing matches. Tapping the number field with no match opens the NFC
 * reader dialog, and showNfcCardData later fills the fields and closes it. The expiry text is set
 * by the month-year picker or by an NFC read, and both keep expireMonth and expireYear in step.
 * Callers read the getters after validateInputs has run onSuccess.
 */
package com.daltara.nisnass.checkout.cardselection

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.InputFilter
import android.view.View
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import app.analytics2.CheckoutEvents
import app.common.core.android.extensions.nfc.NfcSupport
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.daltara.android.common.extensions.toIntOrDefault
import com.daltara.android.common.ui.DelayedHintEditText
import com.daltara.android.common.ui.typography.binding.bindView
import com.daltara.android.common.ui.typography.binding.onClicked
import com.daltara.android.common.ui.typography.binding.onTextChanged
import com.daltara.android.common.ui.typography.visibility.ViewUtils
import com.daltara.android.common.ui.validation.DefaultValidationRule
import com.daltara.android.common.ui.validation.LengthRule
import com.daltara.nisnass.R
import com.daltara.nisnass.cart.PaymentCardUIModel
import com.daltara.nisnass.checkout.cardselection.nfc.NfcDismissListener
import com.daltara.nisnass.checkout.cardselection.nfc.dialog.NfcReaderDialogFragment
import com.daltara.nisnass.core.Refreshable
import com.daltara.nisnass.core.base.BaseMvpFragment
import com.daltara.nisnass.core.base.NFCCard
import com.daltara.nisnass.core.helper.imagehelper.ImageDownloadCallback
import com.daltara.nisnass.core.helper.imagehelper.ImageDownloadHelper
import com.daltara.nisnass.core.helper.imagehelper.GlideApp
import com.daltara.nisnass.core.callback.Navigation
import com.daltara.nisnass.core.callback.NavigationBuilder
import com.daltara.nisnass.core.state.ToggleFlag
import com.daltara.nisnass.core.util.DateUtils
import com.daltara.nisnass.core.validation.validateTextInputLayouts
import com.daltara.nisnass.ui.dialogs.monthyear.MonthYearPickerDialog
import com.daltara.nisnass.ui.views.NisnassImageView
import com.google.android.material.textfield.TextInputLayout
import me.toptas.fancyshowcase.FancyShowCaseView
import java.util.Calendar
import javax.inject.Inject

class CardInputFragment : BaseMvpFragment<CardSelectionView, CardSelectionPresenter>(),
    CardSelectionView,
    NfcDismissListener,
    Refreshable {

    companion object {
        /**
         * Builds the fragment with an empty argument bundle, so it has no launch parameters.
         */
        fun newInstance(): CardInputFragment {
            val args = bundleOf()
            val fragment = CardInputFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private val textInputLayoutName: TextInputLayout by bindView(R.id.fragmentPaymentTextInputLayoutNameOnCard)
    private val editTextName: DelayedHintEditText by bindView(R.id.fragmentPaymentEditTextNameOnCard)

    private val textInputLayoutCardNumber: TextInputLayout by bindView(R.id.fragmentPaymentTextInputLayoutCardNumber)
    private val editTextCardNumber: DelayedHintEditText by bindView(R.id.fragmentPaymentEditTextCardNumber)

    private val textInputLayoutExpireDate: TextInputLayout by bindView(R.id.fragmentPaymentTextInputLayoutExpireDate)
    private val editTextExpire: DelayedHintEditText by bindView(R.id.fragmentPaymentEditTextExpireDate)

    private val textInputLayoutCvn: TextInputLayout by bindView(R.id.fragmentPaymentTextInputLayoutCVV)
    private val editTextCvn: DelayedHintEditText by bindView(R.id.fragmentPaymentEditTextCvn)

    private val checkBoxSaveCard: AppCompatCheckBox by bindView(R.id.fragmentPaymentCheckboxSaveCard)

    private val imageViewReader: NisnassImageView by bindView(R.id.fragmentPaymentImageViewReader)

    private val imageViewIconMada: NisnassImageView by bindView(R.id.fragmentPaymentImageViewMada)
    private val imageViewIconMasterCard: NisnassImageView by bindView(R.id.fragmentPaymentImageViewMasterCard)
    private val imageViewIconVisa: NisnassImageView by bindView(R.id.fragmentPaymentImageViewVisa)
    private val imageViewIconDiscover: NisnassImageView by bindView(R.id.fragmentPaymentImageViewDiscover)
    private val imageViewIconAmex: NisnassImageView by bindView(R.id.fragmentPaymentImageViewAmex)

    fun getCardNumber() = editTextCardNumber.text.toString()
    fun getCvn() = editTextCvn.text.toString()
    /**
     * Every slash becomes a hyphen, so "03/2026" is returned as "03-2026".
     */
    fun getExpiryDate() = editTextExpire.text.toString().replace("/", "-")
    fun isSaveCardChecked() = checkBoxSaveCard.isChecked
    fun getName() = editTextName.text.toString()

    /**
     * Only the picker callback and showNfcCardData assign these, so they stay empty until one of
     * those runs.
     */
    private var expireYear: String = ""
    private var expireMonth: String = ""
    fun getExpireYear() = expireYear
    fun getExpireMonth() = expireMonth

    /**
     * Feature flag for NFC; the NFC icon and tutorial also need NfcSupport to report the device as
     * capable.
     */
    @field:Inject
    lateinit var nfcManager: ToggleFlag
    /**
     * Kept so that showNfcCardData can dismiss the dialog that showNfcReader opened.
     */
    private var nfcDialog: NfcReaderDialogFragment? = null

    @field:Inject
    lateinit var imageDownloadHelper: ImageDownloadHelper

    /**
     * Set only by showNfcTutorial; refresh checks it to decide whether back goes to the overlay or
     * leaves the screen.
     */
    private var tutorialShowcase: FancyShowCaseView? = null
    /**
     * Card type matched from the typed number, or null below four characters or with no match. It
     * controls whether a tap opens the NFC reader, which security code length is required, and
     * whether checkCardNumber passes.
     */
    private var paymentCard: PaymentCardUIModel? = null

    override fun createNavigation(): Navigation<*> {
        return NavigationBuilder
            .create(R.layout.fragment_card_input)
    }

    override fun onInjectionComplete() {
        findListener(CardSelectionNavigator::class.java)
    }

    /**
     * Returns the presenter to card-reader mode before the fragment stops.
     */
    override fun onStop() {
        presenter.showCardReader()
        super.onStop()
    }

    /**
     * While the tutorial overlay is shown, the back action goes to it. Otherwise the base callback
     * set in showNfcTutorial is cleared before the activity's back handling runs.
     */
    override fun refresh() {
        val tutorialShowcase = tutorialShowcase
        if (tutorialShowcase != null && tutorialShowcase.isShown()) {
            tutorialShowcase.a()
        } else {
            setBaseCallback(null)
            requireActivity().onBackPressed()
        }
    }

    /**
     * The user closed the NFC dialog without a read, so the event is logged and the presenter goes
     * back to card-reader mode.
     */
    override fun onNfcDialogDismissed() {
        CheckoutEvents.logNfcReaderPopupClosedByUser(firebaseEventsManager)
        presenter.showCardReader()
    }

    /**
     * The dialog is dismissed and its reference dropped, so a later tap creates a new one. A null
     * holder name becomes an empty field.
     */
    override fun showNfcCardData(card: NFCCard) {
        nfcDialog?.dismiss()
        nfcDialog = null
        CheckoutEvents.logCardReadWithNfcSuccess(firebaseEventsManager)
        editTextName.setText(card.cardHolderName ?: "")
        editTextExpire.setText(DateUtils.formatExpiryDate(card.expireDate))
        // Assumes the formatted expiry has the month before a slash and the year after it; text
        // without a slash would fail on it[1].
        DateUtils.formatExpiryDate(card.expireDate).split("/").let { expireMonth = it[0]; expireYear = it[1] }
        // The number is set last, which fires the text listener and runs the card type lookup for
        // the read number.
        editTextCardNumber.setText(card.cardNumber)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        showNfcTutorial()
        presenter.showCardList()
        // The reader opens only when no card type matches the current text, for example when the
        // field is empty.
        editTextCardNumber.onClicked {
            if (paymentCard == null) {
                showNfcReader()
            }
        }
        // The picker opens on focus, on a field click and on a layout click, so the expiry is
        // normally chosen rather than typed.
        editTextExpire.setOnFocusChangeListener { _, hasFocus -> showPickerOnFocus(hasFocus) }
        editTextExpire.setOnClickListener { showExpiryPicker() }
        textInputLayoutExpireDate.setOnClickListener { showExpiryPicker() }
        addAllCapsFilter()
        // Any edit clears the old error. "411" resets to no card and the NFC icon, while "4111"
        // asks the presenter for a match.
        editTextCardNumber.onTextChanged { text ->
            textInputLayoutCardNumber.error = null
            when {
                text.length < 4 -> applyPaymentCard(null)
                else -> applyPaymentCard(presenter.findCardByNumber(text))
            }
        }
    }

    /**
     * Passes only when a card type matched and the presenter confirms the full number fits its
     * pattern. On failure the error text is set while error display is off, then display is turned
     * back on.
     */
    private fun checkCardNumber(errorMessage: String): Boolean {
        var isValid = paymentCard != null
        if (isValid) isValid = presenter.hasMatchingCardPattern(getCardNumber())
        if (!isValid) {
            textInputLayoutCardNumber.isErrorEnabled = false
            textInputLayoutCardNumber.error = errorMessage
            textInputLayoutCardNumber.isErrorEnabled = true
        }
        return isValid
    }

    /**
     * Transform text of a field to upper case
     */
    private fun addAllCapsFilter() {
        // Appends to the filters already on the field instead of replacing them, so any existing
        // filter keeps working.
        val filters = editTextName.filters
        editTextName.filters = filters.plus(InputFilter.AllCaps())
    }

    /**
     * Stores the match first, so later taps and validation see it even before the logo has loaded.
     */
    private fun applyPaymentCard(paymentCard: PaymentCardUIModel?) {
        this.paymentCard = paymentCard
        if (paymentCard == null) {
            updateNfcIcon()
        } else {
            // On a successful download the logo replaces whatever sits at the end of the number
            // field. A failure leaves the current icon unchanged.
            val completionCallback = imageDownloadHelper.getRequestListener(
                object : ImageDownloadCallback {
                    override fun onDownloaded(drawable: Drawable) {
                        editTextCardNumber.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            null,
                            null,
                            drawable,
                            null
                        )
                    }

                    override fun onFailed() {
                    }
                })
            // The logo is loaded without the memory cache and sized to the payment card image
            // dimensions. The target's callbacks are empty, so the drawable is applied only
            // through the request listener above.
            GlideApp.with(this)
                .load(paymentCard.logo)
                .skipMemoryCache(true)
                .listener(completionCallback)
                .override(
                    resources.getDimensionPixelSize(R.dimen.payment_cart_image_width),
                    resources.getDimensionPixelSize(R.dimen.payment_cart_image_height)
                )
                .into(object : CustomTarget<Drawable>() {
                    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {}

                    override fun onLoadCleared(placeholder: Drawable?) {}
                })
                .run {
                    if (this == null) {
                        updateNfcIcon()
                    }
                }
        }
    }

    private fun showPickerOnFocus(hasFocus: Boolean) {
        if (hasFocus)
            showExpiryPicker()
    }

    /**
     * Shows the icon for a known network name. Any other name changes nothing, and no icon is ever
     * hidden here.
     */
    override fun showSelectedCardNumber(name: String) {
        when (name) {
            "mastercard" -> ViewUtils.show(imageViewIconMasterCard)
            "amex" -> ViewUtils.show(imageViewIconAmex)
            "mada" -> ViewUtils.show(imageViewIconMada)
            "visa" -> ViewUtils.show(imageViewIconVisa)
            "discover" -> ViewUtils.show(imageViewIconDiscover)
        }
    }

    /**
     * Runs only when the NFC flag is on and the device supports NFC. The tutorial is added only
     * when the presenter reports NFC as not enabled, and this fragment is registered as base
     * callback so that refresh can route back presses to the overlay.
     */
    private fun showNfcTutorial() {
        if (nfcManager.enabled) {
            val context = requireContext()
            if (NfcSupport.isSupported(context)) {
                CheckoutEvents.logNfcEnabledDevice(firebaseEventsManager)
                updateNfcIcon()
                if (!presenter.isNfcEnabled()) {
                    setBaseCallback(this)
                    tutorialShowcase = FancyShowCaseView.Builder(requireActivity())
                        .focusOn(imageViewReader)
                        .a(R.style.TutorialTitleStyle, 16)
                        .a(getString(R.string.nfc_reader_toturial)).build()
                    tutorialShowcase?.d()
                    presenter.resetSavedCard()
                }
            }
        }
    }

    /**
     * The picker starts at the current month, or at the one in the field: "03/2026" gives year
     * 2026 and month index 2, because Calendar months are zero-based.
     */
    private fun showExpiryPicker() {
        val today = Calendar.getInstance()
        var initialYear = today.get(Calendar.YEAR)
        var initialMonth = today.get(Calendar.MONTH)
        val currentCardExpire = editTextExpire.text
        if (!currentCardExpire.isNullOrEmpty()) {
            val expiryParts = currentCardExpire.split("/".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            initialYear = expiryParts[1].toInt()
            initialMonth = expiryParts[0].toInt() - 1
        }

        val picker = MonthYearPickerDialog(
            context,
            object : MonthYearPickerDialog.OnDateSetListener {
                // monthOfYear is zero-based, so picking March (2) stores and formats month 3.
                override fun onDateSet(year: Int, monthOfYear: Int) {
                    expireMonth = DateUtils.padTwoDigits(monthOfYear + 1)
                    expireYear = year.toString()
                    editTextExpire.setText(DateUtils.formatExpiry(year, monthOfYear+1))
                }
            },
            initialYear,
            initialMonth
        )
        // The minimum date is now, so months before the current one cannot be picked.
        picker.setMinDate(today.timeInMillis)
        picker.show()
    }

    /**
     * The presenter switches to add-card mode before the dialog appears. The tag names the dialog
     * in the child fragment manager.
     */
    private fun showNfcReader() {
        presenter.showAddCard()
        nfcDialog = NfcReaderDialogFragment()
        nfcDialog?.show(childFragmentManager, "NfcCardReaderDialogFragment")
        CheckoutEvents.logNfcReaderPopupDisplayed(firebaseEventsManager)
    }

    /**
     * Without flag and device support the end drawable is set to null, which also removes any card
     * logo shown before.
     */
    private fun updateNfcIcon() {
        var nfcIcon: Drawable? = null
        if (nfcManager.enabled && NfcSupport.isSupported(requireContext())) {
            nfcIcon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_nfc)
        }
        editTextCardNumber.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, nfcIcon, null)
    }

    /**
     * The required security code length comes from the matched card and falls back to the resource
     * minimum when nothing matched. checkCardNumber runs after each field result and again inside
     * the onSuccess lambda, so the caller's onSuccess also needs a matched, pattern-valid number.
     */
    fun validateInputs(onSuccess: () -> Unit) {
        // The error message uses the number field's hint as the field name.
        val cardNumberErrorMessage = getString(
            R.string.general_validation_invalid_field,
            textInputLayoutCardNumber.hint
        )
        val cvnLength =
            if (paymentCard == null) resources.getInteger(R.integer.minimum_length_cvn)
            else paymentCard?.securityCodeLength.toIntOrDefault()
        validateTextInputLayouts(
            listOf(
                textInputLayoutName to DefaultValidationRule(),
                textInputLayoutCardNumber to DefaultValidationRule(),
                textInputLayoutExpireDate to DefaultValidationRule(),
                textInputLayoutCvn to LengthRule(cvnLength)
            ), onSuccess = { if (checkCardNumber(cardNumberErrorMessage)) onSuccess() },
            onFieldResult = { _, _ -> checkCardNumber(cardNumberErrorMessage) }
        )
    }
}
