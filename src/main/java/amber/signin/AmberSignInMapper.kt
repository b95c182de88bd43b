/*
 * Converts sign-in API responses into UI models. The PIN-trigger response is reduced to its
 * message. Country codes go through two stages, first to AddressInputFieldValueUIModel and then to
 * PhonePrefixUIModel. The link response is handed to AmberUiMapper, which maps only its amber
 * part.
 */
package amber.signin

import com.daltara.android.common.extensions.FlagConverter
import com.daltara.nisnass.account.ambersignin.model.api.TriggerAmberMobilePinResponse
import com.daltara.nisnass.account.ambersignin.otp.model.api.LinkAmberWithMobilePinResponse
import com.daltara.nisnass.account.ambersignin.otp.model.ui.AmberUIModel
import com.daltara.nisnass.checkout.amber.ui.AmberUiMapper
import com.daltara.nisnass.checkout.delivery.addressinput.phoneprefix.model.ui.PhonePrefixUIModel
import com.daltara.nisnass.checkout.delivery.model.ui.AddressInputFieldValueUIModel
import com.daltara.nisnass.checkout.delivery.model.api.AddressFieldResponse
import com.daltara.nisnass.core.base.ValidationHelper

class AmberSignInMapper(private val amberMapper: AmberUiMapper) : ValidationHelper() {

    fun getResponseMessage(response: TriggerAmberMobilePinResponse): String {
        return response.message
    }

    /**
     * Null strings become empty strings and the two flags go through FlagConverter, while the min
     * and max lengths pass unchanged. The output keeps the input order, and an empty input list
     * yields an empty list.
     */
    fun mapCountryCodes(values: List<AddressFieldResponse>): java.util.ArrayList<PhonePrefixUIModel> {
        return ArrayList(values.map({
            AddressInputFieldValueUIModel(it.countryName ?: "",
                    it.countryCode ?: "",
                    it.phonePrefix ?: "",
                    it.flagUrl ?: "",
                    it.isoCode ?: "",
                    FlagConverter.convert(it.isDefault),
                    it.minLength,
                    it.maxLength,
                    it.placeholder ?: "",
                    FlagConverter.convert(it.isSelected))
        })).toPhonePrefixes()
    }

    /**
     * Copies value, code, name and the two length bounds into each PhonePrefixUIModel. The
     * intermediate model's other constructor inputs, such as the flag URL and placeholder, are not
     * carried over.
     */
    private fun ArrayList<AddressInputFieldValueUIModel>.toPhonePrefixes(): java.util.ArrayList<PhonePrefixUIModel> {
        return ArrayList(map({
            PhonePrefixUIModel(it.value,
                    it.code,
                    it.name,
                    it.minLength,
                    it.maxLength)
        }))
    }

    /**
     * Ignores every field of the response except amber.
     */
    fun toUiModel(response: LinkAmberWithMobilePinResponse): AmberUIModel {
        return amberMapper.toUiModel(response.amber)
    }
}
