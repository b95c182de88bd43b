/*
 * Maps the AnalyticsTracker operations onto OneSignal user tags. Most methods turn their arguments
 * into pairs of EventKey and value and hand them to sendProperties, which packs them into one JSON
 * object and sends them in a single call. Profile values come from the injected
 * ApplicationSettings, and visit and payment times come from DateUtils.currentTimeSeconds. The
 * EventKey enum fixes the tag name each value is stored under. initNotifications only configures
 * the OneSignal builder, and setEmail and logout also use OneSignal's own email calls.
 */
package app.analytics

import android.content.Context
import com.daltara.nisnass.core.util.DateUtils
import com.daltara.nisnass.core.storage.ApplicationSettings
import com.onesignal.OneSignal
import org.json.JSONObject

class OneSignalTracker(private val storage: ApplicationSettings) : AnalyticsTracker {

    override fun initNotifications(context: Context) {
        // startInit returns a builder, and the options set below take effect only because init()
        // is called last.
        val oneSignalInstance = OneSignal.startInit(context)

        oneSignalInstance.inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)

        oneSignalInstance.unsubscribeWhenNotificationsAreDisabled(true)

        oneSignalInstance.setNotificationOpenedHandler(HomePlaceholder())

        oneSignalInstance.init()
    }

    //User Profile region

    override fun setEmail(mail: String) {
        OneSignal.setEmail(mail)
        // The address is also stored as an ordinary tag, in addition to OneSignal's own email
        // record.
        sendProperties(EventKey.EMAIL to mail)
    }

    override fun logout() {
        OneSignal.logoutEmail()
    }

    override fun setUserProfile() {
        // Language, gender and store are sent together; a null gender is dropped by
        // JSONObject.put, so that tag is left out of the call.
        val language = languageName(storage.getLanguage())
        sendProperties(
            EventKey.LANGUAGE to language,
            EventKey.GENDER to storage.getSelectedGender(),
            EventKey.STORE to storeCodeFor(storage.getCountry())
        )
    }


    override fun trackBrandsVisit() {
        sendProperties(EventKey.VISITED_BRANDS to DateUtils.currentTimeSeconds)
    }

    override fun trackCategoryVisit(categoryUrl: String) {
        if (categoryUrl.isNullOrEmpty())
            return

        // Branches are tested top to bottom and the first substring match wins, so "sale-shoes"
        // gives VISITED_SALE, and "home" is checked only when none of the earlier words occur. A
        // URL that matches nothing returns from the whole method without sending anything.
        when {
            categoryUrl.contains("sale") -> {
                EventKey.VISITED_SALE
            }
            categoryUrl.contains("new-in") -> {
                EventKey.VISITED_NEW_IN
            }
            // Shares the v_brands tag with trackBrandsVisit, so either call overwrites the other's
            // timestamp.
            categoryUrl.contains("designers") -> {
                EventKey.VISITED_BRANDS
            }
            categoryUrl.contains("clothing") -> {
                EventKey.VISITED_CLOTHING
            }
            categoryUrl.contains("shoes") -> {
                EventKey.VISITED_SHOES
            }
            categoryUrl.contains("bags") -> {
                EventKey.VISITED_BAGS
            }
            categoryUrl.contains("accessories") -> {
                EventKey.VISITED_ACCESSORIES
            }
            categoryUrl.contains("beauty") -> {
                EventKey.VISITED_BEAUTY
            }
            categoryUrl.contains("home") -> {
                EventKey.VISITED_HOME
            }
            categoryUrl.contains("modest-style") -> {
                EventKey.VISITED_MODEST_STYLE
            }
            categoryUrl.contains("grooming") -> {
                EventKey.VISITED_GROOMING
            }
            categoryUrl.contains("basics") -> {
                EventKey.VISITED_BASICS
            }
            categoryUrl.contains("outlet") -> {
                EventKey.VISITED_OUTLET
            }
            else -> return
        }.let { eventKey ->
            sendProperties(eventKey to DateUtils.currentTimeSeconds)
        }
    }

    override fun setUserRegion(region: String) {
        sendProperties(EventKey.USER_REGION to region)
    }

    override fun setUserName(firstName: String, lastName: String) {
        // Both names must be non-empty; if either is missing, neither tag is sent, so a stored
        // name is never half-updated.
        if (firstName.isNullOrEmpty() || lastName.isNullOrEmpty()) {
            return
        }
        sendProperties(
            EventKey.FIRST_NAME to firstName,
            EventKey.SECOND_NAME to lastName
        )
    }

    override fun setUserCity(city: String) {
        sendProperties(EventKey.USER_CITY to city)
    }

    override fun setStoreCredits(credits: Double) {
        sendProperties(EventKey.STORE_CREDITS to credits)
    }

    override fun setHasPhoneNumber(hasPhoneNumber: Boolean) {
        sendProperties(EventKey.HAS_PHONE_NUMBER to hasPhoneNumber)
    }

    override fun setWishlistCount(count: Int) {
        sendProperties(EventKey.WISHLIST_COUNT to count)
    }

    //Order Events
    override fun trackPayment(paymentMethod: String, value: Double) {
        // The three payment tags go out in one call, so the stored method, value and date describe
        // the same order.
        sendProperties(
            EventKey.LAST_PAYMENT_METHOD to paymentMethod,
            EventKey.LAST_ORDER_VALUE to value,
            EventKey.LAST_TRANSACTION_DATE to DateUtils.currentTimeSeconds
        )
    }

    //Cart related Events
    override fun setCartTotal(total: Int) {
        sendProperties(EventKey.CART_TOTAL to total)
    }

    override fun resetCart() {
        // Clears the cart by overwriting its three tags in one call; of these, only CART_TOTAL is
        // also written elsewhere, by setCartTotal.
        sendProperties(
            EventKey.CART_TOTAL to 0,
            EventKey.CART_ITEM_COUNT to 0,
            EventKey.CART_ITEM to ""
        )
    }

    override fun fetchTags(callback: (String) -> Unit) {
        // The handler is wrapped in TagCallback, which filters out null or blank values before the
        // caller's callback runs.
        OneSignal.idsAvailable(TagCallback(callback))
    }

    override fun trackLastVisited(
        designer: String,
        className: String,
        subclassName: String,
        productClassName: String,
        department: String
    ) {
        sendProperties(
            EventKey.LAST_VISITED_DESIGNER to designer,
            EventKey.LAST_VISITED_CLASS to className,
            EventKey.LAST_VISITED_SUBCLASS to subclassName,
            EventKey.LAST_VISITED_PRODUCT_CLASS to productClassName,
            EventKey.LAST_VISITED_DEPARTMENT to department
        )
    }

    /**
     * Maps a country code to a store tag value, so "sa" gives "KSA"; null and any unlisted code
     * fall back to "UAE", so the result is never actually null.
     */
    private fun storeCodeFor(code: String?): String? {
        return when (code) {
            "xx" -> "NIT"
            "sa" -> "KSA"
            "qa" -> "QTR"
            "om" -> "OMN"
            "kw" -> "KWT"
            "bh" -> "BHR"
            else -> "UAE"
        }
    }

    /**
     * Only "ar" is reported as Arabic; null or any other code counts as English.
     */
    private fun languageName(code: String?): String {
        return if (code == "ar") {
            "Arabic"
        } else {
            "English"
        }
    }

    /**
     * Each pair becomes one key in a single JSONObject, so each call makes one sendTags request. A
     * key repeated in the arguments keeps its last value, and a null value removes the key instead
     * of storing it.
     */
    private fun sendProperties(vararg properties: Pair<EventKey, Any?>) {
        val jsonObject = JSONObject()

        properties.forEach { (key, value) ->
            jsonObject.put(key.tag, value)
        }
        OneSignal.sendTags(jsonObject)
    }


    /**
     * Each constant's tag is the key its value is stored under in OneSignal, so renaming a tag
     * string starts a new tag and leaves old data under the old name.
     */
    private enum class EventKey(val tag: String) {
        SEGMENT("segment"),

        LANGUAGE("app_language"),

        GENDER("gender"),

        STORE("store"),

        CART_TOTAL("cart_total"),

        CART_ITEM_COUNT("cart_item_count"),

        CART_ITEM("cart_item"),

        LAST_PAYMENT_METHOD("last_payment_method"),

        LAST_ORDER_VALUE("last_order_value"),

        USER_CITY("user_city"),

        USER_REGION("user_region"),

        LAST_TRANSACTION_DATE("last_transaction_date"),

        EMAIL("email"),

        FIRST_NAME("first_name"),

        SECOND_NAME("last_name"),

        WISHLIST_COUNT("wishlist_count"),

        STORE_CREDITS("store_credits"),

        HAS_PHONE_NUMBER("has_phone_number"),

        LAST_VISITED_DESIGNER("last_visited_designer"),

        LAST_VISITED_CLASS("last_visited_class"),

        LAST_VISITED_SUBCLASS("last_visited_subclass"),

        LAST_VISITED_PRODUCT_CLASS("last_visited_product_class"),

        LAST_VISITED_DEPARTMENT("last_visited_department"),

        VISITED_SALE("v_sale"),

        VISITED_NEW_IN("v_new_in"),

        VISITED_BRANDS("v_brands"),

        VISITED_CLOTHING("v_clothing"),

        VISITED_SHOES("v_shoes"),

        VISITED_BAGS("v_bags"),

        VISITED_ACCESSORIES("v_accessories"),

        VISITED_BEAUTY("v_beauty"),

        VISITED_HOME("v_home"),

        VISITED_MODEST_STYLE("v_modest_style"),

        VISITED_GROOMING("v_grooming"),

        VISITED_BASICS("v_basics"),

        VISITED_OUTLET("v_outlet")
    }
}
