/*
 * These are the callbacks the OTP presenter uses to report a verification failure or success and
 * to fetch the resend confirmation text.
 */
package com.daltara.nisnass.account.ambersignin.otp

import com.daltara.nisnass.account.ambersignin.otp.model.ui.AmberUIModel
import com.daltara.nisnass.core.base.BaseView

interface AmberOtpView: BaseView{

    fun showError()
    fun showAmberResult(amberUiModel: AmberUIModel)
    fun getResendSuccessMessage(): String
}
