/*
 * Holds a cart parsed from JSON, with items, promotion groups, totals, store credit, payment
 * cards, addresses and delivery text. Each property maps to one JSON key. Gson writes the backing
 * fields by reflection, so the private setters stop other code from changing a parsed cart without
 * blocking parsing. A key missing from the JSON leaves the initial value, which is null for
 * objects and 0 for the two counts.
 */
package com.daltara.nisnass.cart.models

import app.account.model2.AmberModel
import com.daltara.nisnass.account.myorders.api.OrderAddress
import com.daltara.nisnass.component.componentfragment.models.api.PromotionBanner
import com.daltara.nisnass.core.network.BaseResponse
import com.daltara.nisnass.plp.listing.dto.Region
import com.google.gson.annotations.SerializedName

/**
 * Open, so other response types can extend it and inherit these keys.
 */
open class CartResponse:BaseResponse() {
    @SerializedName("shippingInfoDetailsUrl")
    var shippingInfoDetailsUrl: String? = null
        private set

    @SerializedName("slaWarningText")
    var slaWarningText: String? = null
        private set

    @SerializedName("regionValueForNoCityPicker")
    var regionValueForNoCityPicker: String? = null
        private set

    @SerializedName("regions")
    var regions: ArrayList<Region>? = null
        private set

    /**
     * A null here means the key was absent or null, and callers must tell that apart from false;
     * the same holds for every Boolean? in this class.
     */
    @SerializedName("autoApplyStoreCredit")
    var autoApplyStoreCredit: Boolean? = null
        private set

    /**
     * The balance arrives as a StoreCredit object, while the remaining balance below is a bare
     * Double, so the two are read differently.
     */
    @SerializedName("storeCreditBalance")
    var storeCreditBalance: StoreCredit? = null
        private set

    @SerializedName("remainingStoreCreditBalance")
    var remainingStoreCreditBalance: Double? = null
        private set

    @SerializedName("isStoreCreditAutoApplied")
    var isStoreCreditAutoApplied: Boolean? = null
        private set

    @SerializedName("storeCreditsAutoApplyMessage")
    var storeCreditsAutoApplyMessage: String? = null
        private set

    @SerializedName("couponCode")
    var couponCode: String? = null
        private set

    @SerializedName("thresholdCampaign")
    var thresholdCampaign: ThresholdCampain? = null
        private set

    @SerializedName("freeShippingThreshold")
    var freeShippingThreshold: ShippingThreshold? = null
        private set

    @SerializedName("useSLAViewOnCart")
    var useSLAViewOnCart: Boolean? = null
        private set

    @SerializedName("paymentCards")
    var paymentCards: List<PaymentCard>? = null
        private set

    @SerializedName("cartId")
    var cartId: String? = null
        private set

    @SerializedName("storeId")
    var storeId: String? = null
        private set

    /**
     * Items and groups are separate lists, and nothing in this class links a GroupItem to a
     * CartItem.
     */
    @SerializedName("items")
    var items: List<CartItem>? = null
        private set

    @SerializedName("groups")
    var groups: List<Group>? = null
        private set

    /**
     * A non-null Int that starts at 0, so an absent key reads as a zero count rather than null;
     * itemsQty behaves the same way.
     */
    @SerializedName("itemsCount")
    var itemsCount: Int = 0
        private set

    @SerializedName("itemsQty")
    var itemsQty: Int = 0
        private set

    /**
     * Segments and totals come in two pairs, one plain and one with COD; this class picks neither,
     * so callers choose which pair to show.
     */
    @SerializedName("totalSegments")
    var totalSegments: ArrayList<TotalSegment>? = null
        private set

    @SerializedName("vatInfo")
    var vatInfo: String? = null
        private set

    @SerializedName("totals")
    var totals: CartTotals? = null
        private set

    @SerializedName("totalSegmentsWithCOD")
    var totalSegmentsWithCOD: ArrayList<TotalSegment>? = null
        private set

    @SerializedName("totalsWithCOD")
    var totalsWithCOD: CartTotals? = null
        private set

    @SerializedName("amber")
    var amber: AmberModel? = null
        private set

    @SerializedName("customerPaymentData")
    var customerPaymentData: CreditCardList? = null
        private set

    @SerializedName("shippingDescription")
    var shippingDescription: String? = null
        private set

    @SerializedName("cartPromotionBanner")
    var cartPromotionBanner: PromotionBanner? = null
        private set

    /**
     * Shipping and billing addresses share the OrderAddress type and parse independently, so
     * either one may be null on its own.
     */
    @SerializedName("shippingAddress")
    var shippingAddress: OrderAddress? = null
        private set

    @SerializedName("billingAddress")
    var billingAddress: OrderAddress? = null
        private set

    @SerializedName("codAvailable")
    var codAvailable: Boolean? = null
        private set

    @SerializedName("paypalAvailable")
    var paypalAvailable: Boolean? = null
        private set

    @SerializedName("slaShowWarning")
    var slaShowWarning: Boolean? = null
        private set

    @SerializedName("slaForAnalytics")
    var slaForAnalytics: String? = null
        private set

    @SerializedName("itemModifiedTitle")
    var itemModifiedTitle: String? = null
        private set

    @SerializedName("slaText")
    var slaText: String? = null
        private set

    @SerializedName("deliveryInfoText")
    var deliveryInfoText: String? = null
        private set

    @SerializedName("regionsLabel")
    var regionsLabel: String? = null
        private set

    @SerializedName("city")
    var city: String? = null
        private set

}
