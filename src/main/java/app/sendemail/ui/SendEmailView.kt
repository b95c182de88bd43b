/*
 * Contract for the send-email screen. It receives contact types and phone prefixes to display, and
 * is told when a message has been sent.
 */
package app.sendemail.ui

import com.daltara.nisnass.account.help.sendemail.model.ui.ContactTypeUIModel
import com.daltara.nisnass.checkout.delivery.addressinput.phoneprefix.model.ui.PhonePrefixUIModel
import com.daltara.nisnass.core.base.BaseView

interface SendEmailView : BaseView {
    fun showContactTypes(types: ArrayList<ContactTypeUIModel>)
    fun showPhonePrefixes(phonePrefixes: ArrayList<PhonePrefixUIModel>)
    fun onSendSuccess()
}
