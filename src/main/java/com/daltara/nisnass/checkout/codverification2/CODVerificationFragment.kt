/*
 * Shows the OTP verification screen used at checkout. onCreate reads the phone number, address
 * fields, expiry and guest data from the arguments, and onViewCreated draws them and wires the
 * clicks. Verify, resend and the WhatsApp action go to CodVerificationPresenter, and the presenter
 * calls back through CodVerificationView to clear the code, add the WhatsApp action or restart the
 * countdown. resetTimer runs a one-second coroutine loop held in timerJob. Every new reset, and
 * onDestroyView, first cancels the running loop through restartTimer, so only one countdown writes
 * the duration text. When the loop runs out, resend is enabled and a non-cancelable expiry dialog
 * appears.
 */
package com.daltara.nisnass.checkout.codverification2

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import com.daltara.android.common.ui.typography.binding.bind
import com.daltara.nisnass.R
import com.daltara.nisnass.checkout.GuestCheckoutUIModel
import com.daltara.nisnass.checkout.codverification.CodVerificationListener
import com.daltara.nisnass.checkout.codverification.CodVerificationEditNumberFragment
import com.daltara.nisnass.checkout.delivery.model.ui.AddressInputFieldUIModel
import com.daltara.nisnass.checkout.payment.web.model.ui.PaymentSuccessUIModel
import com.daltara.nisnass.core.base.BaseMvpFragment
import com.daltara.nisnass.core.callback.NavigationBuilder
import com.daltara.nisnass.core.callback.Navigation
import com.daltara.nisnass.core.toolbar.menu.ActionMenuListener
import com.daltara.nisnass.ui.dialogs.ActionListener
import com.daltara.nisnass.ui.dialogs.AlertDialogFragment
import com.daltara.nisnass.ui.views.NisnassButton
import com.daltara.nisnass.ui.views.NisnassOtpView
import com.daltara.nisnass.ui.views.NisnassTextView
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield
import lib.common.ktx.android.isPackageInstalled
import java.util.Calendar

class CODVerificationFragment :
    BaseMvpFragment<CodVerificationView, CodVerificationPresenter>(),
    CodVerificationView,
    CodVerificationListener {


    /**
     * Builds the toolbar with its title and back arrow. showWhatsAppOption calls this again to get
     * a fresh builder before adding its menu action.
     */
    override fun createNavigation(): Navigation<*> {
        val navigationBuilder = NavigationBuilder.create(R.layout.fragment_cod_verification)
        navigationBuilder.enableToolbar()
        return navigationBuilder
            .setTitleRes(R.string.fragment_cod_verification_title)
            // 1 is the back arrow navigation icon
            .setNavigationType(1)
    }

    /**
     * Runs when the countdown reaches zero. Resend is enabled again, and the dialog cannot be
     * dismissed until the user either resends the code through the presenter or opens the phone
     * edit dialog.
     */
    fun showExpireWarning() {
        updateResendState(true)
        val alertDialogFragment = AlertDialogFragment.newInstance()
        alertDialogFragment.setTitle(getString(R.string.fragment_cod_verification_expire_warning_title))
        alertDialogFragment.setMessage(getString(R.string.fragment_cod_verification_expire_warning_message))
        alertDialogFragment.setPositiveText(getString(R.string.fragment_cod_verification_expire_warning_resend_button))
        alertDialogFragment.setNegativeText(getString(R.string.fragment_cod_verification_expire_warning_change_number_button))
        alertDialogFragment.setPositiveListener(object : ActionListener {
            override fun onAction() {
                presenter.resendOtp()
            }
        })
        alertDialogFragment.setNegativeListener(object : ActionListener {
            override fun onAction() {
                showPhoneInputFragment()
            }
        })
        alertDialogFragment.setCancelable(false)
        alertDialogFragment.showDialog(childFragmentManager)
    }

    /**
     * Empties the OTP input. The presenter calls this before a resend and after a failed or
     * order-less verification, and the countdown calls it when it expires.
     */
    override fun clear() {
        otpView.clear()
    }

    private val textViewPhoneNumber: NisnassTextView by bind(R.id.fragmentCodVerificationTextViewNumber)
    private val textViewEdit: NisnassTextView by bind(R.id.fragmentCodVerificationTextViewEditNumber)
    private val textViewResend: NisnassTextView by bind(R.id.fragmentCodVerificationTextViewResend)
    private val textViewDuration: NisnassTextView by bind(R.id.fragmentCodVerificationTextViewDuration)
    private val otpView: NisnassOtpView by bind(R.id.fragmentCodVerificationOtpView)
    private val buttonVerify: NisnassButton by bind(R.id.fragmentCodVerificationButtonVerify)

    /**
     * Filled from the arguments in onCreate. onOpenCodVerification overwrites phoneNumber,
     * expiryTime and seconds after the number is changed.
     */
    private var phoneNumber: String = ""
    private var addressInputFields: ArrayList<AddressInputFieldUIModel>? = null
    /**
     * expiryTime is an absolute time in epoch seconds: resetTimer multiplies it by 1000 to compare
     * it with the clock in milliseconds.
     */
    private var expiryTime: Long = 0L
    private var seconds: Long = 0L
    private var guestCheckout: GuestCheckoutUIModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            phoneNumber = it.getString(KEY_PHONE_NUMBER)?:""
            addressInputFields = it.getParcelableArrayList(KEY_ADDRESS_INPUT_FIELDS)
            expiryTime = it.getLong(KEY_EXPIRY)
            seconds = it.getLong(KEY_SECONDS)
            guestCheckout = it.getParcelable(KEY_GUEST)
        }
    }

    /**
     * Cancels the countdown before the view is torn down, because the loop writes to
     * textViewDuration every second.
     */
    override fun onDestroyView() {
        restartTimer(seconds)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.checkWhatsAppSupport()
        textViewPhoneNumber.text = phoneNumber
        // Starts the countdown from the stored expiry. showSuccess is left at its default of
        // false, so no resend message appears on first display.
        resetTimer(expiryTime, seconds)

        // The verify button follows the OTP view's readiness flag. The code itself is read only
        // when the button is pressed.
        otpView.setOnOtpReadyFunc { isOtpReady, otpCode ->
            buttonVerify.isEnabled = isOtpReady
        }

        textViewEdit.setOnClickListener {
            showPhoneInputFragment()
        }

        textViewResend.setOnClickListener {
            presenter.resendOtp()
        }

        buttonVerify.setOnClickListener {
            presenter.verifyOtp(otpView.otp,guestCheckout)
        }

    }

    /**
     * Called through CodVerificationListener after the number is changed. The shown number becomes
     * the formatted country code, a dash and the phone, and the countdown restarts from the new
     * expiry.
     */
    override fun onOpenCodVerification(
        countryCode: String,
        phone: String,
        codVerificationExpiry: Long,
        secondsForExpiry: Long
    ) {
        phoneNumber = "${formatPhoneNumber(countryCode)}-$phone"
        textViewPhoneNumber.text = phoneNumber
        expiryTime = codVerificationExpiry
        seconds = secondsForExpiry
        resetTimer(codVerificationExpiry, secondsForExpiry)
    }

    override fun onPaymentSuccess(orderData: PaymentSuccessUIModel) {
        presenter.completePayment(orderData,guestCheckout)
    }

    private fun formatPhoneNumber(countryCode: String): String {
        return getString(R.string.phone_prefix_code_holder, countryCode)
    }

    /**
     * Formats the time as minutes and seconds. For example, 125 is split into [2, 5], which become
     * the two format arguments.
     */
    private fun updateDuration(duration: Long) {
        val split = presenter.splitSeconds(duration)
        textViewDuration.setTextOrVisibility(
            getString(
                R.string.fragment_cod_verification_duration,
                split[0],
                split[1]
            )
        )
    }

    /**
     * Replaces the toolbar with one that has a WhatsApp action. Pressing the action checks that
     * the app is installed before opening the chat.
     */
    override fun showWhatsAppOption(packageNameWhatsApp: String) {
        val navigation = createNavigation()
        navigation.addAction(
            R.menu.menu_confirmation,
            ActionMenuListener.MenuItemFactory.of(R.id.menuItemConfirmationOperator) {
                openWhatsApp(packageNameWhatsApp)
            }
        )
        setNavigation(navigation)
    }
    /**
     * Does nothing when no context is attached. If the app is installed, the chat event is posted;
     * otherwise a dialog offers the store page.
     */
    private fun openWhatsApp(packageNameWhatsApp: String) {
        context?.let {
            val isInstalled = it.packageManager.isPackageInstalled(packageNameWhatsApp)
            if (isInstalled) {
                presenter.openWhatsAppChatRoom()

            } else {
                showLiveChatNotInstalledDialog()
            }
        }
    }


    private fun showLiveChatNotInstalledDialog() {
        val alertDialogFragment =
            AlertDialogFragment.newInstance()
        alertDialogFragment.setMessage(
            getString(R.string.livechat_not_installed_error)
        )
        alertDialogFragment.setPositiveText(getString(R.string.livechat_take_me_to_store))
        alertDialogFragment.setPositiveListener(object : ActionListener {
            override fun onAction() {
                presenter.openWhatsAppStore()
            }
        })
        alertDialogFragment.setNegativeText(getString(R.string.cancel))
        alertDialogFragment.showDialog(childFragmentManager)

    }

    /**
     * The running countdown coroutine, or null when none runs. resetTimer sets it, and
     * restartTimer cancels and clears it.
     */
    private var timerJob: Job? = null

    private fun showPhoneInputFragment() {
        // Passes a copy of the address fields, or an empty list when none were given, so the
        // dialog never receives null.
        CodVerificationEditNumberFragment.newInstance(addressInputFields?.let { ArrayList(it) } ?: ArrayList())
            .showDialog(childFragmentManager, "CODVerificationPhoneInputFragment")
    }

    /**
     * Either disables resend and greys it out, or enables it and makes it black.
     */
    private fun updateResendState(isEnabled: Boolean) {
        val color = ContextCompat.getColor(
            requireContext(),
            if (isEnabled) R.color.black else R.color.pinkish_grey
        )
        textViewResend.isEnabled = isEnabled
        textViewResend.setTextColor(color)
    }

    override fun resetTimer(expiryTime: Long, seconds: Long, showSuccess: Boolean) {
        // Resend stays disabled while the countdown runs. Only showExpireWarning enables it again.
        updateResendState(false)

        if (showSuccess) {
            showWarning(getString(R.string.fragment_cod_verification_resend_success_message))
        }
        val calendar = Calendar.getInstance()
        val currentTime = calendar.timeInMillis
        val oneSecond = 1000L
        val expiryCurrentSecond = expiryTime * oneSecond

        // Computes the remaining whole seconds. For example, with now = 1000500 ms and expiry =
        // 1091 s, (1091000 - 1000500) / 1000 truncates to 90. A past expiry gives zero or a
        // negative value.
        var overallSeconds = (expiryCurrentSecond - currentTime) / oneSecond

        // Cancels any earlier loop and shows the full remaining time before the new loop starts.
        restartTimer(overallSeconds)

        // With 90 remaining, the loop shows 89 down to 0, one second apart, then clears the code
        // and shows the expiry dialog. With 0 or less, the loop body never runs and the dialog
        // appears at once.
        timerJob = launch {
            yield()
            // Counts down starting one below the initial value, ending at zero
            while (--overallSeconds >= 0) {
                updateDuration(overallSeconds)
                delay(1000L)
            }
            clear()
            showExpireWarning()
        }

    }


    /**
     * Shared by resetTimer and onDestroyView. It stops the loop without showing the expiry dialog
     * and leaves the given value on screen.
     */
    private fun restartTimer(seconds: Long) {
        timerJob?.cancel()
        timerJob = null
        updateDuration(seconds)
    }

    override fun showInvalidOtp() {

    }

    companion object {
        private const val KEY_PHONE_NUMBER = "KEY_PHONE_NUMBER"
        private const val KEY_ADDRESS_INPUT_FIELDS = "KEY_ADDRESS_INPUT_FIELDS"
        private const val KEY_EXPIRY = "KEY_EXPIRY"
        private const val KEY_SECONDS = "KEY_SECONDS"
        private const val KEY_GUEST = "KEY_GUEST"

        /**
         * Stores every value in the arguments bundle under the keys that onCreate reads back.
         * Fragment arguments are kept when the fragment is recreated.
         */
        fun newInstance(
            phoneNumber: String,
            addressInputFields: ArrayList<AddressInputFieldUIModel>?,
            expiryTime: Long,
            seconds: Long,
            guestCheckout:GuestCheckoutUIModel?,

            ): CODVerificationFragment {
            return CODVerificationFragment().apply {
                arguments = bundleOf(
                    KEY_PHONE_NUMBER to phoneNumber,
                    KEY_ADDRESS_INPUT_FIELDS to addressInputFields,
                    KEY_EXPIRY to expiryTime,
                    KEY_SECONDS to seconds,
                    KEY_GUEST to guestCheckout
                )
            }
        }
    }

}
