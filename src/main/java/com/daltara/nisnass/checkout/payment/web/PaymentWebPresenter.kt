/*
 * Turns URLs reported by the payment web page into events, and renders the gateway's card form as
 * HTML. Both parse methods convert the URL text with ATDConverter, into an ErrorResponse or a
 * PaymentSuccessResponse. An ATDConversionException is logged and the response becomes null, so
 * the event is still posted. Success data also passes through PaymentResponseMapper and travels
 * with the guest checkout model. loadPaymentHtml builds the page through fillTemplate,
 * getValueFromModel and formatExpiryDate, then hands it to the view as UTF-8 HTML.
 */
package com.daltara.nisnass.checkout.payment.web

import com.daltara.android.common.mvp.BasePresenter.ViewAction
import com.daltara.android.common.network.util.converter.ATDConversionException
import com.daltara.android.common.network.util.converter.ATDConverter
import com.daltara.nisnass.checkout.GuestCheckoutUIModel
import com.daltara.nisnass.checkout.payment.web.factory.PaymentResponseMapper
import com.daltara.nisnass.checkout.payment.web.factory.option.PaymentSuccessResponse
import com.daltara.nisnass.checkout.payment.web.model.ui.PaymentInformationUIModel
import com.daltara.nisnass.core.base.BasePresenter
import com.daltara.nisnass.core.network.ErrorResponse
import timber.log.Timber

class PaymentWebPresenter(private val paymentSuccessMapper: PaymentResponseMapper) :
    BasePresenter<PaymentWebView>() {


    fun parsePaymentResponse(url: String?) {
        val response = try {
            ATDConverter().convert(url, ErrorResponse::class.java)
        } catch (ex: ATDConversionException) {
            Timber.e(ex)
            null
        }

        // Posted even when response is null, so the receiver must cope with a missing error body.
        postEvent(PaymentWebHolder(response))
    }

    fun loadPaymentHtml(paymentInformation: PaymentInformationUIModel) {
        runOnView(object : ViewAction<PaymentWebView> {
            override fun perform(view: PaymentWebView) {
                view.loadData(fillTemplate(paymentInformation), "text/HTML", "UTF-8")
            }
        })
    }

    fun onPaymentSuccess(url: String?, guestCheckout: GuestCheckoutUIModel?) {
        val response = try {
            ATDConverter().convert(url, PaymentSuccessResponse::class.java)
        } catch (ex: ATDConversionException) {
            Timber.e(ex)
            null
        }
        // A null response still yields a model, because the mapper returns an empty
        // PaymentSuccessUIModel for null.
        val paymentSuccessUIModel = paymentSuccessMapper.mapPaymentSuccess(response)
        postEvent(PaymentSuccessResult(paymentSuccessUIModel, guestCheckout))
    }

    // Replaces the {{key}} placeholders of the gateway's HTML template with the card details
    private fun fillTemplate(paymentInformation: PaymentInformationUIModel): String {
        val payFortModel = paymentInformation.signPayfortModel
        // With no signing model the page is empty text.
        var html = payFortModel?.htmlTemplate ?: ""
        if (null != payFortModel) {
            // Placeholders are filled only when sensitive fields are requested and isPayFort is
            // false; otherwise the template is returned with its placeholders untouched.
            if (payFortModel.includeSensitiveFields && !paymentInformation.isPayFort) {
                val expiryDateFormat = payFortModel.expiryDateFormat
                payFortModel.gatewayNameByKey.forEach {
                    // For the key cardNumber the pattern is {{cardNumber}}; a key that
                    // getValueFromModel does not know is replaced by empty text.
                    html = html.replace(
                        "{{${it.key}}}",
                        getValueFromModel(
                            it.key,
                            paymentInformation,
                            expiryDateFormat
                        )
                    )
                }
            }
        }
        return html
    }

    private fun getValueFromModel(
        key: String,
        paymentInformation: PaymentInformationUIModel,
        payFortExpiryFormat: String
    ): String {
        return when (key) {
            "cardSecurityCode" -> paymentInformation.cvn
            "cardHolderName" -> paymentInformation.nameOnCard
            "cardNumber" -> paymentInformation.cardNumber
            "cardExpiryDate" -> formatExpiryDate(
                payFortExpiryFormat,
                paymentInformation.expiryYear,
                paymentInformation.expiryMonth,
                paymentInformation.expiryDate
            )
            "cardType" -> paymentInformation.cardType
            else -> ""
        }
    }

    private fun formatExpiryDate(
        format: String,
        year: String,
        month: String,
        fallbackValue: String
    ): String {
        // A blank format returns fallbackValue, which is the model's expiryDate.
        return if (format.trim().isEmpty()) fallbackValue else {
            // For the format "MM/YY", yearsPart is 2 and monthsPart is 2.
            val yearsPart = format.count { it.equals('y', ignoreCase = true) }
            val monthsPart = format.count { it.equals('m', ignoreCase = true) }
            // Looks at the untrimmed first character, so a format that starts with a space puts
            // the month first.
            val firstChar = format.first().equals('y', ignoreCase = true)
            // Keeps the last yearsPart characters of the first four, so year needs at least four
            // characters and yearsPart at most 4; month likewise needs two characters, such as
            // "05", and monthsPart at most 2.
            val immutableYear = year.substring(4 - yearsPart, 4)
            val immutableMonth = month.substring(2 - monthsPart, 2)
            // What remains is every separator joined together, whatever its position; "MM/YY"
            // leaves "/".
            val mutableFormat =
                format.trim().replace(" ", "").replace("y", "").replace("Y", "").replace("m", "")
                    .replace("M", "")
            // For "MM/YY" with year "2027" and month "05" this gives "05/27"; for "yyMM" it gives
            // "2705".
            if (firstChar) immutableYear + mutableFormat + immutableMonth
            else immutableMonth + mutableFormat + immutableYear
        }
    }
}
