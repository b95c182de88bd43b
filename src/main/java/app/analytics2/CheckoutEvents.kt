/*
 * Checkout, purchase and NFC card-reading analytics. The checkout-step and purchase events turn
 * cart rows into a list of item bundles via ItemBundles and put it under items, next to string and
 * number fields. They send it through logEventWithBundle, which also copies each top-level String
 * or Double into a user property. The NFC events are named events with no parameters.
 * CheckoutEvents exposes them as static methods and turns a null checkout option into an empty
 * string.
 */
package app.analytics2

import android.os.Bundle
import com.daltara.android.common.extensions.DoubleUtils
import com.daltara.nisnass.cart.CartItemUiModel
import com.daltara.nisnass.checkout.payment.web.model.ui.PaymentSuccessUIModel
import com.daltara.nisnass.core.CurrencyStore

/**
 * Uses the cart snapshot held by the payment result. When oldCart is null, the purchase is sent
 * with an empty items list. The order id becomes transaction_id.
 */
internal fun AnalyticsLogger.logTransactionPaymentEvent(paymentSuccessUIModel: PaymentSuccessUIModel){
  val cart = paymentSuccessUIModel.oldCart
  sendPurchaseEvent(
      ItemBundles.buildOldCartBundles(context, cart?.items ?: emptyList()), paymentSuccessUIModel.orderId,
      DoubleUtils.orZero(cart?.total))
  }

/**
 * Logs through logEvent with a null bundle, so the NFC events set no user properties.
 */
fun AnalyticsLogger.logNfcEnabledDevice(){
    logEvent("nfc_enabled_device")
}

fun AnalyticsLogger.logNfcReaderPopupClosedByUser(){
    logEvent("nfc_popup_closed")

}

fun AnalyticsLogger.logNfcReaderPopupDisplayed(){
    logEvent("nfc_popup_displayed")

}

/**
 * Currency is read from CurrencyStore when the event is sent, not taken from the cart. Because
 * value is a Double and the other fields are Strings, logEventWithBundle also sets the user
 * properties transaction_id, value and currency. For example, value 49.5 is stored as the string
 * "49.5".
 */
private fun AnalyticsLogger.sendPurchaseEvent(itemsBundle : ArrayList<Bundle>,transactionId:String,value:Double){
    val ecommerceBundle = Bundle().apply {
        putParcelableArrayList("items", itemsBundle)
        putString("transaction_id",transactionId)
        putDouble("value",value)
        putString("currency",CurrencyStore.getSelectedCurrency(context))
    }
    logEventWithBundle("ecommerce_purchase",ecommerceBundle)
}

/**
 * checkout_option is fixed to normal_checkout, so each begin_checkout also overwrites the
 * checkout_option user property with that value.
 */
fun AnalyticsLogger.logBeginCheckoutEvent(cartItemUiModels: ArrayList<CartItemUiModel>) {

  val asd = ItemBundles.buildCartBundles(context, cartItemUiModels)
  val cartBundle = Bundle().apply {
    putParcelableArrayList("items", asd)
    putString("checkout_option", "normal_checkout")
  }
  logEventWithBundle("begin_checkout", cartBundle)


}


/**
 * stepNumber and option are Strings, so both also become user properties. When the option is null,
 * CheckoutEvents passes an empty string, which then sets checkout_option to an empty value.
 */
fun AnalyticsLogger.logCheckoutEvent(cartItemUiModels: List<CartItemUiModel>, stepNumber: String, option: String) {
  val itemsAsBundle = ItemBundles.buildCartBundles(context, cartItemUiModels)
  val cartBundle = Bundle().apply {
    putParcelableArrayList("items", itemsAsBundle)
    putString("checkout_step", stepNumber)
    putString("checkout_option", option)
  }
  logEventWithBundle("checkout_progress", cartBundle)

}


fun AnalyticsLogger.logCardReadWithNfcSuccess(){
    logEvent("nfc_card_scanned")

}

object CheckoutEvents {
    @JvmStatic
    fun logBeginCheckout(logger: AnalyticsLogger, cartItems: ArrayList<CartItemUiModel>) =
        logger.logBeginCheckoutEvent(cartItems)

    @JvmStatic
    fun logCheckoutProgress(logger: AnalyticsLogger, cartItems: List<CartItemUiModel>, step: String, option: String?) =
        logger.logCheckoutEvent(cartItems, step, option.orEmpty())

    @JvmStatic
    fun logTransactionPayment(logger: AnalyticsLogger, paymentSuccess: PaymentSuccessUIModel) =
        logger.logTransactionPaymentEvent(paymentSuccess)

    @JvmStatic
    fun logNfcEnabledDevice(logger: AnalyticsLogger) = logger.logNfcEnabledDevice()

    @JvmStatic
    fun logNfcReaderPopupDisplayed(logger: AnalyticsLogger) = logger.logNfcReaderPopupDisplayed()

    @JvmStatic
    fun logNfcReaderPopupClosedByUser(logger: AnalyticsLogger) = logger.logNfcReaderPopupClosedByUser()

    @JvmStatic
    fun logCardReadWithNfcSuccess(logger: AnalyticsLogger) = logger.logCardReadWithNfcSuccess()
}
