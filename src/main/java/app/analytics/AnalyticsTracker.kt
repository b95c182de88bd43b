/*
 * Declares the app's user-profile and analytics operations, such as profile fields, visits,
 * payments, cart, wishlist and logout, so callers depend on this contract rather than on one
 * backend; OneSignalTracker implements it.
 */
package app.analytics

import android.content.Context

interface AnalyticsTracker {
    fun initNotifications(context: Context)
    fun setUserProfile()
    fun setUserCity(city: String)
    fun setUserName(firstName: String, lastName: String)
    fun trackLastVisited(
        designer: String,
        className: String,
        subclassName: String,
        productClassName: String,
        department: String
    )

    fun trackPayment(paymentMethod: String, value: Double)
    fun setHasPhoneNumber(hasPhoneNumber: Boolean)
    fun setStoreCredits(storeCredits: Double)
    fun setCartTotal(total: Int)
    /**
     * The callback may never run; the OneSignal implementation calls it only with a non-blank
     * value.
     */
    fun fetchTags(callback: (String) -> Unit)
    fun resetCart()
    fun setEmail(mail: String)
    fun setWishlistCount(count: Int)
    fun logout()
    fun trackCategoryVisit(categoryUrl: String)
    fun trackBrandsVisit()
    fun setUserRegion(region: String)
}
