/*
 * Calls the presenter makes on the verification screen. resetTimer defaults showSuccess to false,
 * so only a resend shows the message.
 */
package com.daltara.nisnass.checkout.codverification2

import com.daltara.nisnass.core.base.BaseView

interface CodVerificationView : BaseView {

    fun showWhatsAppOption(packageNameWhatsApp: String)

    fun resetTimer(expiryTime: Long, seconds: Long, showSuccess: Boolean = false)

    fun clear()

    fun showInvalidOtp()

}
