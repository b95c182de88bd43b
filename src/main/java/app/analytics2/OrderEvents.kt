package app.analytics2

import android.os.Bundle

/**
 * cta_name is a top-level string, so it is also set as a user property.
 */
fun AnalyticsLogger.clickTrackMyShipment() {
    val bundle = Bundle()
    bundle.putString("cta_name", "track my shipment")
    logEventWithBundle("user_click", bundle)
}

/**
 * Log view order details
 */
fun AnalyticsLogger.viewOrderDetails() {
    // Sends no parameters, so no user properties are set.
    logEvent("view_order_details")
}

/**
 * Log view order status from account
 */
fun AnalyticsLogger.viewOrderStatusFromAccount() {
    logEvent("view_order_status_from_account")
}

/**
 * Log register from order confirmation
 */
fun AnalyticsLogger.registerFromOrderConfirmation() {
    logEvent("register_from_order_confirmation")
}

/**
 * Log register from order details
 */
fun AnalyticsLogger.registerFromOrderDetails() {
    logEvent("register_from_order_details")
}

/**
 * Log sign in order confirmation
 */
fun AnalyticsLogger.signInFromOrderConfirmation() {
    logEvent("sign_in_from_order_confirmation")
}


/**
 * Log sign in order details
 */
fun AnalyticsLogger.signInFromOrderDetails() {
    logEvent("sign_in_from_order_details")
}

/**
 * Log sign in track order guest fragment
 */

fun AnalyticsLogger.signInFromTrackOrderGuest() {
    logEvent("sign_in_from_track_order_guest")
}

/**
 * Log view order details from order confirm
 */
fun AnalyticsLogger.viewOrderFromOrderConfirmation() {
    logEvent("view_order_from_order_confirmation")
}

/**
 * Only some order events are exposed here. logSignInClick, logCreateAccountClick and
 * logViewOrderClick map to the order-confirmation variants, not the order-details ones.
 */
object OrderEvents {
    @JvmStatic
    fun logViewOrderStatusFromAccount(logger: AnalyticsLogger) = logger.viewOrderStatusFromAccount()

    @JvmStatic
    fun logTrackMyShipmentClick(logger: AnalyticsLogger) = logger.clickTrackMyShipment()

    @JvmStatic
    fun logViewOrderDetails(logger: AnalyticsLogger) = logger.viewOrderDetails()

    @JvmStatic
    fun logSignInClick(logger: AnalyticsLogger) = logger.signInFromOrderConfirmation()

    @JvmStatic
    fun logCreateAccountClick(logger: AnalyticsLogger) = logger.registerFromOrderConfirmation()

    @JvmStatic
    fun logViewOrderClick(logger: AnalyticsLogger) = logger.viewOrderFromOrderConfirmation()
}
