/*
 * Sends analytics events, page views and recommendation requests through a DYApi client built from
 * the app context and a secret string resource. Each public log or track method launches a
 * coroutine in the manager's own scope, which runs on Dispatchers.IO under one Job, so callers get
 * a Job back or nothing and are never blocked. Event methods build a JSONObject payload, often
 * with a cart array from buildCartItemsJson, and hand it to logEvent. Page views and
 * recommendation requests share buildLocaleKey and mapPageType to form a DYPageContext.
 * fetchRecommendedProducts suspends until a RecommendationResultListener resumes it, unless the
 * stored preference switches it off.
 */
package app.dy

import android.content.Context
import com.daltara.nisnass.R
import com.daltara.nisnass.cart.CartUiModel
import com.daltara.nisnass.core.createPreference
import com.daltara.nisnass.core.helper.LocaleHelper
import com.weldevex.dyapi.DYApi
import com.weldevex.dyapi.enums.DYRcomFilter
import com.weldevex.dyapi.enums.DYRcomFilterField
import com.weldevex.dyapi.enums.DYRcomFilterType
import com.weldevex.engine.DYPageContext
import com.daltara.android.common.utils.StringUtils
import kotlinx.coroutines.CoroutineScope
import timber.log.Timber
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers
import org.json.JSONArray
import org.json.JSONObject
import java.util.Locale
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class WeldeVexManager(context: Context, private val localeHelper: LocaleHelper) : CoroutineScope {
    /**
     * Backed by the "RECOMMENDED_PRODUCTS_ENABLED" preference with a default of false; while it is
     * false, fetchRecommendedProducts returns an empty list without calling DYApi.
     */
    var useWeldeVexRecommendedProducts by context.applicationContext.createPreference("RECOMMENDED_PRODUCTS_ENABLED", false)

    /**
     * Built once per manager, with developer logs turned off straight after setup.
     */
    internal val dyApi: DYApi  = DYApi.setContextAndSecret(context, context.getString(R.string.dy_secret_key)).also {
        it.enableDeveloperLogs(false)
    }

    /**
     * Any string that toFloat rejects, such as "" or "12,50", yields NaN instead of throwing, and
     * callers test isFinite to leave the price key out.
     */
    internal fun parsePrice(price: String): Float {
        return try {
            price.toFloat()
        } catch (e: Exception) {
            Float.NaN
        }
    }

    /**
     * 1 – home page, 2 - product category page, 3 – product page, 5 – cart page, 8 - any other page
     */
    internal fun mapPageType(pageKind: PageKind): Int {
        return when (pageKind) {
            PageKind.HomePage -> 1
            PageKind.Category -> 2
            PageKind.Pdp -> 3
            PageKind.Cart -> 5
            PageKind.Other -> 8
        }
    }

    internal fun buildCartItemsJson(cartUiModel: CartUiModel): JSONArray {
        val items = JSONArray()
        // Each cart item becomes one object, and quantity is converted to Int. "19.99" adds
        // itemPrice 19.99f, while "abc" parses to NaN and the itemPrice key is left out.
        cartUiModel.cartItems.forEach { model ->
            items.put(JSONObject().apply {
                put("productId", model.sku)
                put("quantity", model.quantity.toInt())
                val itemPrice = parsePrice(model.price)
                if (itemPrice.isFinite()) put("itemPrice", itemPrice)
                put("size", model.size)
            })
        }
        return items
    }

    /**
     * Page visit for home page, cart, category page, pdp, etc.
     */
    fun logPageView(pageName: String, page: PageKind, pageData: JSONArray? = null): Job = launch {
        // Exceptions from trackPageView are logged and swallowed, so the launched job still
        // completes normally.
        try {
            dyApi.trackPageView(
                pageName,
                DYPageContext(buildLocaleKey(), mapPageType(page), pageData)
            )
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    fun logPurchase(
        cartUiModel: CartUiModel,
        currency: String
    ): Job = launch {
        // The cart is read when the coroutine runs on the IO dispatcher, not at the moment
        // logPurchase is called.
        val cartJson = buildCartItemsJson(cartUiModel)
        logEvent("purchase", JSONObject().apply {
            put("dyType", "purchase-v1")
            // The total is taken as held by the UI model, with no parsing, unlike the add and
            // remove events.
            put("value", cartUiModel.totalAndSegment.totalAmountUiModel.totalAmount)
            put("currency", currency)
            put("cart", cartJson)
        })
    }

    fun logAddToCart(amount: String, currency: String, sku: String, quantity: Int, cartUiModel: CartUiModel): Job = launch {
        val cartJson = buildCartItemsJson(cartUiModel)
        val price = parsePrice(amount)
        logEvent("Add to Cart", JSONObject().apply {
            // An unparseable amount drops value from the payload rather than sending NaN.
            if (price.isFinite()) put("value", price)
            put("productId", sku)
            put("quantity", quantity)
            put("currency", currency)
            put("cart", cartJson)
            put("dyType", "add-to-cart-v1")
        })
    }

    fun logRemoveFromCart(amount: String, currency: String, sku: String, quantity: Int, cartUiModel: CartUiModel): Job = launch {
        val cartJson = buildCartItemsJson(cartUiModel)
        val price = parsePrice(amount)
        // The payload has the same shape as in logAddToCart and differs only in the event name and
        // dyType.
        logEvent("Remove from Cart", JSONObject().apply {
            if (price.isFinite()) put("value", price)
            put("productId", sku)
            put("quantity", quantity)
            put("currency", currency)
            put("cart", cartJson)
            put("dyType", "remove-from-cart-v1")
        })
    }

    fun logAddToWishList(sku: String): Job = launch {
        logEvent("add to wishlist", JSONObject().apply {
            put("productId", sku)
            put("dyType", "add-to-wishlist-v1")
        })
    }

    fun logLogin(email: String): Job = launch {
        logEvent("login", JSONObject().apply {
            // Only the result of StringUtils.hash is put in the payload, not the raw email.
            put("hashedEmail", StringUtils.hash(email))
            put("dyType", "login-v1")
        })
    }

    fun logSearch(searchQuery: String): Job = launch {
        logEvent("Keyword Search", JSONObject().apply {
            put("keywords", searchQuery)
            put("dyType", "keyword-search-v1")
        })
    }

    fun logRegister(email: String): Job = launch {
        logEvent("Signup", JSONObject().apply {
            put("hashedEmail", StringUtils.hash(email))
            put("dyType", "signup-v1")
        })
    }

    internal suspend fun logEvent(eventName: String, jsonObject: JSONObject): Any {
        // withContext returns whatever the try block yields, either trackEvent's result or the
        // value of Timber.e on failure, which is why the return type is Any.
        return withContext(Dispatchers.IO) {
            try {
                dyApi.trackEvent(eventName, jsonObject)
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }

    /**
     * Language "en" and country "ae" give "en_AE". Only the country is upper-cased, and
     * Locale.ENGLISH keeps that independent of the device locale.
     */
    internal fun buildLocaleKey(): String = "${localeHelper.getSelectedLanguage()}_${localeHelper.getSelectedCountry().toUpperCase(Locale.ENGLISH)}"

    /**
     * Requests recommended SKUs for a smart variable; yields an empty list when disabled or on failure.
     */
    suspend fun fetchRecommendedProducts(
        smartVariableName: String,
        page: PageKind,
        pageDataValue: String,
        excludedGroupId: String
    ): ArrayList<String> {
        if (!useWeldeVexRecommendedProducts) {
            return ArrayList()
        }

        // The continuation is resumed on one of three paths: the null smart variable branch, the
        // catch block, or the listener passed to sendRecommendationsRequest.
        return suspendCoroutine { contn ->
            val smartVariableValue = readSmartVariable(smartVariableName)?: run {
                contn.resume(ArrayList())
                return@suspendCoroutine
            }

            try {
                val filters = ArrayList<DYRcomFilter>()
                // An empty excludedGroupId leaves the filter list empty; otherwise one exclude
                // filter on the group id is added.
                if (excludedGroupId.isNotEmpty()) {
                    filters.add(
                        DYRcomFilter(
                            DYRcomFilterField.DY_FILTER_GROUP_ID,
                            DYRcomFilterType.DY_FILTER_EXCLUDE,
                            JSONArray().put(excludedGroupId)
                        )
                    )
                }
                // Page data goes out as a one-element array, or as null when pageDataValue is
                // empty. The listener receives the continuation, this manager and the request
                // arguments.
                dyApi.sendRecommendationsRequest(
                    smartVariableValue.toString(),
                    DYPageContext(
                        buildLocaleKey(),
                        mapPageType(page),
                        if (pageDataValue.isEmpty()) null else JSONArray().put(pageDataValue)
                    ),
                    filters,
                    RecommendationResultListener(
                        contn,
                        this,
                        smartVariableName,
                        excludedGroupId,
                        pageDataValue,
                        page
                    )
                )
            } catch (e: Exception) {
                // An exception while building or sending the request resumes with an empty list,
                // so the suspended caller does not hang.
                contn.resume(ArrayList())
            }
        }
    }

    fun trackRecommendedItemsVisibleToUser(weldeVexWidgetId: String, visibleSkus: List<String>) {
        // An impression is sent only with a non-empty widget id and at least one SKU; otherwise no
        // coroutine is launched.
        if (!weldeVexWidgetId.isNullOrEmpty() && visibleSkus.isNotEmpty()) {
            launch {
                try {
                    dyApi.trackRecomItemRealImpression(weldeVexWidgetId, visibleSkus.toTypedArray())
                } catch (e: Exception) {
                    Timber.e(e)
                }
            }
        }
    }

    fun trackRecommendedItemClick(weldeVexWidgetId: String, sku: String) {
        // A click is sent only when both the widget id and the SKU are non-empty.
        if (!weldeVexWidgetId.isNullOrEmpty() && sku.isNotEmpty()) {
            launch {
                try {
                    dyApi.trackRecomItemClick(weldeVexWidgetId, sku)
                } catch (e: Exception) {
                    Timber.e(e)
                }
            }
        }
    }

    /**
     * Passes null as the second argument, and a null result makes fetchRecommendedProducts return
     * empty.
     */
    private fun readSmartVariable(variableName: String): Any? = dyApi.getSmartVariable(variableName, null)

    /**
     * Parent of every coroutine launched through this scope.
     */
    private val job = Job()

    /**
     * Builds a new context on each access, always with the same job, so every launch shares one
     * parent.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.IO + job
}
