/*
 * Contract for the contact-us screen, through which the presenter delivers loaded details.
 */
package app.account.factory

import com.daltara.nisnass.account.help.callus.model.ui.ContactUsUIModel
import com.daltara.nisnass.core.base.BaseView

interface CallUsView : BaseView {
    fun showContactDetails(model: ContactUsUIModel)
}
