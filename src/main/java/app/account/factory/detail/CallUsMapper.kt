/*
 * Converts the API's contact details into the UI model. Each null field becomes an empty string,
 * so every field the mapper builds is non-null.
 */
package app.account.factory.detail

import app.callus.response.ContactDetailsResponse
import com.daltara.nisnass.account.help.callus.model.ui.ContactUsUIModel
import com.daltara.nisnass.core.base.ValidationHelper

class CallUsMapper : ValidationHelper() {

    fun toUiModel(response: ContactDetailsResponse): ContactUsUIModel {
        return ContactUsUIModel(
            textToShow = response.textToShow ?: "",
            email = response.email ?: "",
            phoneNumber = response.phoneNumber ?: ""
        )
    }
}
