/*
 * Reads the OTP typed by the user and, once the field passes validation, hands it to the presenter
 * for verification; the resend button passes the country and phone from the fragment arguments
 * back to the presenter. The presenter answers through the view methods here, which log analytics
 * events and, when details are not to be shown, close the host activity. The argument keys read by
 * the private getters are the ones newInstance writes.
 */
package com.daltara.nisnass.account.ambersignin.otp

import androidx.core.os.bundleOf
import app.analytics2.AuthEvents
import butterknife.BindView
import butterknife.OnClick
import com.daltara.android.common.ui.DelayedHintEditText
import com.daltara.android.common.ui.validation.DefaultValidationRule
import com.daltara.nisnass.R
import com.daltara.nisnass.account.ambersignin.otp.model.ui.AmberUIModel
import com.daltara.nisnass.core.base.BaseMvpFragment
import com.daltara.nisnass.core.callback.Navigation
import com.daltara.nisnass.core.callback.NavigationBuilder
import com.daltara.nisnass.core.validation.validateTextInputLayouts
import com.google.android.material.textfield.TextInputLayout

/**
 * Lets the user enter the Amber sign-in OTP or have it sent again.
 */
class AmberOtpFragment : BaseMvpFragment<AmberOtpView, AmberOtpPresenter>(), AmberOtpView {
    @BindView(R.id.fragmentAmberOtpEditTextInput)
    lateinit var editTextInput:DelayedHintEditText

    @BindView(R.id.fragmentAmberOtpTextInputLayoutOtp)
    lateinit var textInputLayoutOtp:TextInputLayout

    private fun getOtpText(): String {
        return  editTextInput.text.toString()
    }

    private fun isShowDetails(): Boolean {
        // This yields true only when no arguments bundle is set; a bundle that lacks the key makes
        // Bundle.getBoolean return false.
        return  arguments?.getBoolean(SHOW_DETAILS) ?: true
    }

    private fun getCountry():String?{
        return if (arguments?.containsKey(COUNTRY) == true)arguments?.getString(
                COUNTRY
        )else null
    }

    private fun getPhone():String?{
        return if (arguments?.containsKey(PHONE) == true)arguments?.getString(
                PHONE
        )else null
    }

    override fun createNavigation(): Navigation<*> {
    return NavigationBuilder.create(R.layout.fragment_amber_otp)
            .enableToolbar()
            .setTitleRes(R.string.fragment_amber_otp_title)
            // 1 is the back-arrow toolbar icon
            .setNavigationType(1)
    }

    override fun showError() {
    AuthEvents.logAmberLoginError(firebaseEventsManager)
    }

    override fun showAmberResult(amberUiModel: AmberUIModel) {
        AuthEvents.logAmberLoginSuccess(
            firebaseEventsManager,
            amberUiModel.amberCardNumber,
            amberUiModel.amberTier
        )
        // When details are to be shown the fragment stays open, and the presenter posts an
        // AmberDetailsEvent instead.
        if (!isShowDetails()) {
            activity?.finish()
        }
    }

    @OnClick
    internal fun onContinueClicked(){
        // The verify call is handed to validateTextInputLayouts with DefaultValidationRule, which
        // accepts the OTP only when it has at least one character.
        validateTextInputLayouts(listOf(Pair(textInputLayoutOtp, DefaultValidationRule())),{
            presenter.verifyOtp(getOtpText(),isShowDetails())
        })
    }

    @OnClick
    internal fun onResendClicked(){
        presenter.resendOtp(getCountry(),getPhone())
    }

    override fun getResendSuccessMessage(): String = getString(R.string.fragment_amber_resend_success)

    companion object Factory {
        fun newInstance(country: String, phoneNumber: String, showAmberDetailsAfterLogin: Boolean) :AmberOtpFragment{
            val fragment = AmberOtpFragment()
            // Country, phone and the show-details flag are stored under the keys that getCountry,
            // getPhone and isShowDetails read back.
            fragment.arguments = bundleOf(COUNTRY to country,PHONE to phoneNumber, SHOW_DETAILS to showAmberDetailsAfterLogin)
            return fragment
        }

        private const val PHONE = "PHONE"
        private const val COUNTRY = "COUNTRY"
        private const val SHOW_DETAILS = "SHOW_DETAILS"

    }

}
