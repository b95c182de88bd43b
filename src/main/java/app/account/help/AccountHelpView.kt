/*
 * Lets the presenter reveal the WhatsApp help row for a given package name.
 */
package app.account.help

import com.daltara.nisnass.core.base.BaseView

interface AccountHelpView : BaseView {
    fun showWhatsAppButton(packageNameWhatsApp: String)
}
