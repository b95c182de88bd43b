/*
 * A no-argument callback that, when invoked, submits the contact form for the contact type it was
 * built with.
 */
package app.sendemail.ui

import com.daltara.nisnass.account.help.sendemail.model.ui.ContactTypeUIModel

internal class ContactTypeSelectAction(
    private val model: ContactTypeUIModel, private val fragment: SendEmailFragment
) : () -> Unit {

    override fun invoke() {
        fragment.submitContactForm(model)
    }
}
