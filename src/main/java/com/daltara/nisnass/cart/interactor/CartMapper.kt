/*
 * Turns a cart API response into the CartUiModel the cart screen shows. Missing text becomes an
 * empty string, missing numbers become zero and missing flags become false. toCartUiModel is the
 * only public entry point: it calls the private builders in turn, each reading one slice of the
 * response, and passes their results into the model by position and by name. Two steps do more
 * than map: the amber UI model is stored on the shared AmberUiHolder, and the item count is
 * forwarded to BagBadgeCounter. Cart items are ordered by CartItemComparator, then flagged, then
 * handed to CartShipmentMapper, in that order.
 */
package com.daltara.nisnass.cart.interactor

import com.daltara.nisnass.account.model.ui.CreditCardUIModel
import com.daltara.nisnass.cart.BagBadgeCounter
import com.daltara.nisnass.cart.CartItemUiModel
import com.daltara.nisnass.cart.CartUiModel
import com.daltara.nisnass.cart.PaymentCardPrefixUIModel
import com.daltara.nisnass.cart.PaymentCardUIModel
import com.daltara.nisnass.cart.SegmentUiModel
import com.daltara.nisnass.cart.ShippingThresholdUIModel
import com.daltara.nisnass.cart.ThresholdCampaignUIModel
import com.daltara.nisnass.cart.ThresholdItemUIModel
import com.daltara.nisnass.cart.TotalAmountUiModel
import com.daltara.nisnass.cart.TotalAndSegmentUIModel
import com.daltara.nisnass.cart.models.CartItem
import com.daltara.nisnass.cart.models.CartResponse
import com.daltara.nisnass.cart.models.CartTotals
import com.daltara.nisnass.cart.models.CreditCardList
import com.daltara.nisnass.cart.models.PaymentCard
import com.daltara.nisnass.cart.models.PaymentCardPrefix
import com.daltara.nisnass.cart.models.Group
import com.daltara.nisnass.cart.models.ShippingThreshold
import com.daltara.nisnass.cart.models.StoreCredit
import com.daltara.nisnass.cart.models.ThresholdCampain
import com.daltara.nisnass.cart.models.ThresholdItem
import com.daltara.nisnass.cart.models.TotalSegment
import com.daltara.nisnass.checkout.amber.ui.AmberUiMapper
import com.daltara.nisnass.component.componentfragment.factory.ComponentUiMapper
import com.daltara.nisnass.component.componentfragment.models.api.PromotionBanner
import com.daltara.nisnass.core.UrlBuilder
import com.daltara.nisnass.core.base.ValidationHelper
import com.daltara.nisnass.core.coroutines.CoroutineUtils
import com.daltara.nisnass.pdp.model.ui.SlaRegionUIModel
import com.daltara.nisnass.plp.badge.BadgeUiModelMapper
import com.daltara.nisnass.plp.listing.dto.StockQuantity
import com.daltara.nisnass.ui.views.addressinfo.DeliveryAddressInfoUIModel
import com.daltara.nisnass.ui.views.deliverytype.DeliveryTypeUIModel
import com.daltara.nisnass.ui.views.promostrip.PromoStripModel
import app.account.profile.AmberUiHolder
import app.account.model2.CreditCard
import com.daltara.android.common.extensions.DoubleParser
import com.daltara.android.common.extensions.FlagConverter
import com.daltara.android.common.extensions.IntParser
import com.daltara.android.common.utils.StringUtils
import java.util.Locale

/**
 * Every field is a read-only injected collaborator, so each result depends on the response passed
 * in and on what those collaborators return.
 */
class CartMapper(
    private val imageUrlCreator: UrlBuilder,
    private val bagBadgeCounter: BagBadgeCounter,
    private val amberManager: AmberUiHolder,
    private val badgeUiModelMapper: BadgeUiModelMapper,
    private val amberMapper: AmberUiMapper,
    private val componentsMapper: ComponentUiMapper,
    private val cartPromoItemsGrouper: CartShipmentMapper,
) : ValidationHelper() {

    /**
     * Builds every part from the same response object, so the standard totals, the COD totals, the
     * store-credit flags and the items always describe one cart snapshot.
     */
    fun toCartUiModel(cartResponse: CartResponse): CartUiModel {
        val amberUiModel = amberMapper.toUiModel(cartResponse.amber)
        // The holder is written before any other step runs, so it already carries this response's
        // amber model even if a later builder throws.
        amberManager.amberUiModel = amberUiModel
        val cartId = cartResponse.cartId.orEmpty()
        // Returns the quantity unchanged; passing it through here just makes sure the bag badge is
        // updated from each mapped response.
        val itemsQty = reportItemsQuantity(cartResponse.itemsQty)
        val cartItems = buildCartItems(cartResponse.items, cartResponse.groups)
        // Standard totals; the cash-on-delivery variant below uses its own totals and segments but
        // the same vatInfo text.
        val totalAndSegments = buildTotalAndSegment(
            cartResponse.totals, cartResponse.vatInfo, cartResponse.totalSegments
        )
        val totalAndSegmentsCOD = buildTotalAndSegment(
            cartResponse.totalsWithCOD, cartResponse.vatInfo, cartResponse.totalSegmentsWithCOD
        )
        val storeCreditsAutoApplyMessage = cartResponse.storeCreditsAutoApplyMessage.orEmpty()
        val storeCreditAutoApply =
            FlagConverter.orFalse(cartResponse.autoApplyStoreCredit)
        val storeCreditBalanceMessage = getTextOrEmpty(cartResponse.storeCreditBalance)
        val remainingStoreCreditBalance =
            DoubleParser.orZero(cartResponse.remainingStoreCreditBalance)
        val creditApplied =
            FlagConverter.orFalse(cartResponse.isStoreCreditAutoApplied)
        // True when a customerbalance segment exists with a value other than the exact string "0";
        // a value of "0.00" therefore still counts as used.
        val storeCreditCoversFullyPayment = isCustomerBalanceUsed(cartResponse.totalSegments)
        val creditCards = buildCreditCards(cartResponse.customerPaymentData)
        val cartInfoDescription = cartResponse.shippingDescription.orEmpty()
        val promotionStrip = buildPromoStrip(cartResponse.cartPromotionBanner)
        val isCODAvailable = FlagConverter.orFalse(cartResponse.codAvailable)
        val isPayPalAvailable = FlagConverter.orFalse(cartResponse.paypalAvailable)
        val deliveryType = buildDeliveryType(cartResponse)
        val deliveryAddressInfo = buildDeliveryAddressInfo(cartResponse)
        val slaForAnalytics = cartResponse.slaForAnalytics.orEmpty()
        val slaRegions = buildSlaRegions(cartResponse)
        val itemModifiedTitle = cartResponse.itemModifiedTitle.orEmpty()
        val showSLAWarning = FlagConverter.orFalse(cartResponse.slaShowWarning)
        // Stricter than the check above: it also needs totals.totalDue to be exactly "0", and it
        // feeds isStoreCreditCoversPayment.
        val displayCreditWarning = isNoPaymentDue(cartResponse)

        val couponCode = cartResponse.couponCode.orEmpty()
        val thresholdCampaign = buildThresholdCampaign(cartResponse.thresholdCampaign)
        val shippingThreshold = buildShippingThreshold(cartResponse.freeShippingThreshold)
        val useSLAViewOnCart = FlagConverter.orFalse(cartResponse.useSLAViewOnCart)
        return CartUiModel(
            cartId,
            itemsQty,
            cartItems,
            totalAndSegments,
            totalAndSegmentsCOD,
            storeCreditCoversFullyPayment,
            amberUiModel,
            creditCards,
            cartInfoDescription,
            promotionStrip,
            isCODAvailable,
            isPayPalAvailable,
            deliveryType,
            deliveryAddressInfo,
            slaForAnalytics,
            slaRegions,
            itemModifiedTitle,
            showSLAWarning,
            storeCreditsAutoApplyMessage = storeCreditsAutoApplyMessage,
            autoApplyStoreCredit = storeCreditAutoApply,
            storeCreditBalance = storeCreditBalanceMessage,
            remainingStoreCreditBalance = remainingStoreCreditBalance,
            isStoreCreditAutoApplied = creditApplied,
            isStoreCreditCoversPayment = displayCreditWarning,
            couponCode = couponCode,
            thresholdCampaign = thresholdCampaign,
            freeShippingThreshold = shippingThreshold,
            useSLAViewOnCart = useSLAViewOnCart,
            paymentCards = buildPaymentCards(cartResponse.paymentCards),
        )
    }

    /**
     * A null list gives an empty ArrayList; otherwise there is one UI item per threshold, in the
     * same order, with null amounts as 0.0 and null flags as false.
     */
    private fun toThreshold(thresholds: List<ThresholdItem>?): ArrayList<ThresholdItemUIModel> =
        thresholds?.map {
            ThresholdItemUIModel(
                DoubleParser.orZero(it.offerAmount),
                DoubleParser.orZero(it.threshold),
                it.coupon.orEmpty(),
                FlagConverter.orFalse(it.isReached),
                FlagConverter.orFalse(it.isApplied),
                FlagConverter.orFalse(it.isAvailableToBeClaimed),
            )
        }?.let { ArrayList(it) } ?: ArrayList()

    /**
     * A null campaign yields the model's default constructor; otherwise each amount falls back to
     * 0.0 and each text falls back to an empty string.
     */
    private fun buildThresholdCampaign(thresholdCampaign: ThresholdCampain?): ThresholdCampaignUIModel {
        return thresholdCampaign?.let {
            ThresholdCampaignUIModel(
                DoubleParser.orZero(it.applicableTotal),
                DoubleParser.orZero(it.amountToReachNextThreshold),
                DoubleParser.orZero(it.nextThreshold),
                toThreshold(it.thresholds),
                it.exclusionText.orEmpty(),
                it.statusText.orEmpty(),
                it.tabName.orEmpty(),
                DoubleParser.orZero(it.appliedOfferAmount)
            )
        } ?: ThresholdCampaignUIModel()
    }

    /**
     * Never returns null: a missing threshold still produces a model with an empty title and
     * message.
     */
    private fun buildShippingThreshold(shippingThreshold: ShippingThreshold?): ShippingThresholdUIModel {
        val title = shippingThreshold?.title.orEmpty()
        val message = shippingThreshold?.message.orEmpty()
        return ShippingThresholdUIModel(title, message)
    }

    /**
     * Only the first mapped component becomes the promo strip, and any others are ignored; if
     * mapping gives an empty list the strip is null.
     */
    private fun buildPromoStrip(promotionBanner: PromotionBanner?): PromoStripModel? {
        return componentsMapper.toUIComponents(promotionBanner?.components).let {
            if (it.isNotEmpty()) {
                componentsMapper.toPromoStripModel(it.first())
            } else {
                null
            }
        }
    }

    /**
     * The badge count is set through CoroutineUtils.launchInScope with this mapper as the scope
     * argument, and the count is sent as a string, such as 3 sent as "3".
     */
    private fun reportItemsQuantity(quantity: Int): Int {
        CoroutineUtils.launchInScope(this) {
            bagBadgeCounter.setBagBadgeCount(quantity.toString())
        }
        return quantity
    }

    private fun getTextOrEmpty(storeCredit: StoreCredit?): String {
        return storeCredit?.balance.orEmpty()
    }

    /**
     * Returns null only when the response has no shipping address; every other missing field turns
     * into an empty segment of the joined strings.
     */
    private fun buildDeliveryAddressInfo(cartResponse: CartResponse): DeliveryAddressInfoUIModel? {
        val shippingAddress = cartResponse.shippingAddress
        return shippingAddress?.let {
            val formattedAddressBuilder = StringBuilder()
            val street = it.street.orEmpty()
            formattedAddressBuilder.append(street).append("\n")
            formattedAddressBuilder.append(it.city.orEmpty()).append("\n")
            // The country code is turned into a display name through java.util.Locale in the
            // default locale, so "FR" becomes "France" on an English device; an unknown code gives
            // back the code itself.
            formattedAddressBuilder.append(
                Locale("", it.countryId.orEmpty()).displayCountry.orEmpty()
            )
            val formattedAddress: String = formattedAddressBuilder.toString()
            // The space is always added, so a missing last name leaves a trailing space, as in
            // "Ana ".
            val fullName =
                StringBuilder().append(it.firstName.orEmpty()).append(' ')
                    .append(it.lastName.orEmpty()).toString()
            val mobile = it.telephone.orEmpty()

            val deliveryDetailsBuilder = StringBuilder()
            // The newline is always appended, so a missing slaText makes the details start with a
            // blank line before deliveryInfoText.
            deliveryDetailsBuilder.append(cartResponse.slaText.orEmpty()).append('\n')
            deliveryDetailsBuilder.append(cartResponse.deliveryInfoText.orEmpty())
            val deliveryDetails = deliveryDetailsBuilder.toString()

            DeliveryAddressInfoUIModel(
                fullName = fullName,
                phoneNumber = mobile,
                address = formattedAddress,
                deliveryDescription = deliveryDetails
            )
        }
    }

    /**
     * Builds the region picker data: the title is regionsLabel, plus a space and
     * regionValueForNoCityPicker when that value is non-empty.
     */
    private fun buildDeliveryType(cartResponse: CartResponse): DeliveryTypeUIModel {
        val title = StringBuilder(cartResponse.regionsLabel.orEmpty())
        if (StringUtils.isNotNullOrEmpty(cartResponse.regionValueForNoCityPicker)) {
            title.append(" ").append(cartResponse.regionValueForNoCityPicker)
        }

        // Matches the response's city against each region code; the first match wins when codes
        // repeat.
        val firstMatchedRegion =
            cartResponse.regions?.find { it.code == cartResponse.city }
        val regionForDefaultCityName =
            if (firstMatchedRegion?.name.isNullOrEmpty().not()) {
                firstMatchedRegion?.name
            } else {
                // the city code did not match any region, use the default region instead
                cartResponse.regions?.find { it.isDefault == true }?.name
            }

        return DeliveryTypeUIModel(
            description = cartResponse.slaText.orEmpty(),
            title = title.toString(),
            dropdownLabel = regionForDefaultCityName.orEmpty(),
            cities = cartResponse.regions?.map { it.name.orEmpty() } ?: emptyList(),
            detailsUrl = cartResponse.shippingInfoDetailsUrl.orEmpty(),
            warningText = cartResponse.slaWarningText.orEmpty(),
            regionsValueForNoCityPicker = cartResponse.regionValueForNoCityPicker.orEmpty()
        )
    }

    /**
     * One SlaRegionUIModel per region in response order; null regions give an empty list, and a
     * null isDefault becomes false.
     */
    private fun buildSlaRegions(
        cartResponse: CartResponse
    ): List<SlaRegionUIModel> {
        return cartResponse.regions
            ?.map {
                SlaRegionUIModel(
                    id = it.id.orEmpty(),
                    code = it.code.orEmpty(),
                    name = it.name.orEmpty(),
                    isDefault = FlagConverter.orFalse(it.isDefault)
                )
            } ?: emptyList()
    }

    //    check if there are no payment is due, and there is still credit due
    private fun isNoPaymentDue(cartResponse: CartResponse): Boolean {
        // If no customerbalance segment exists, the lookup yields null, which is not "0", so the
        // method goes on to check totalDue rather than returning false here.
        val customerBalanceApplied =
            cartResponse.totalSegments
                ?.find { it.code == "customerbalance" }?.value != "0"
        if (!customerBalanceApplied) {
            return false
        }
        val totalPayment = cartResponse.totals?.totalDue
        return totalPayment == "0"
    }

    /**
     * Uses the first segment with code customerbalance; a missing segment or a null value means
     * false.
     */
    private fun isCustomerBalanceUsed(totalSegments: ArrayList<TotalSegment>?): Boolean {
        val customerBalance =
            totalSegments?.firstOrNull { it.code == "customerbalance" }?.value

        return customerBalance != null && customerBalance != "0"
    }

    /**
     * Accepts a null item and then produces a model made entirely of empty strings, false flags
     * and an empty quantity list.
     */
    private fun buildCartItem(cartItem: CartItem?): CartItemUiModel {
        val itemName = cartItem?.name.orEmpty()
        val designerName = cartItem?.designerCategoryName.orEmpty()
        val itemColor = cartItem?.color.orEmpty()
        // Item images go through the default host, while payment card logos further down use the
        // CDN host.
        val imageUrl = imageUrlCreator.withDefaultHost(cartItem?.image.orEmpty())
        val price = cartItem?.price.orEmpty()
        val qty = cartItem?.qty.orEmpty()
        val sizeCode = cartItem?.sizeCode.orEmpty()
        val itemSKU = cartItem?.sku.orEmpty()
        val motherReference = cartItem?.motherReference.orEmpty()
        val quantityOptions = buildQuantityOptions(cartItem?.stock)
        val originalPrice = cartItem?.oldPrice.orEmpty()
        val itemID = cartItem?.itemId.orEmpty()
        val isInStock = FlagConverter.orFalse(cartItem?.isInStock)
        val badges = badgeUiModelMapper.convertAll(cartItem?.badges)
        val isItemQtyModified =
            FlagConverter.orFalse(cartItem?.isItemQtyModified)
        val styleColorId = cartItem?.styleColorId.orEmpty()
        // The name is passed in two positions, and totalQuantityAllGroups starts out equal to this
        // item's own qty.
        return CartItemUiModel(
            itemID,
            itemSKU,
            itemName,
            motherReference,
            imageUrl,
            designerName,
            itemName,
            itemColor,
            sizeCode,
            qty,
            price,
            originalPrice,
            "",
            quantityOptions,
            isInStock,
            isItemQtyModified = isItemQtyModified,
            badgeList = badges,
            styleColorId = styleColorId,
            totalQuantityAllGroups = qty
        )
    }

    private fun buildSegment(segment: TotalSegment?): SegmentUiModel {
        val code = segment?.code.orEmpty()
        val title = segment?.name.orEmpty()
        val amount = segment?.value.orEmpty()
        return SegmentUiModel(code, title, amount)
    }

    /**
     * Options run from 0 up to maxAvailableQty inclusive, so a value of 3 gives "0", "1", "2",
     * "3"; a null stock gives no options, and a negative maximum gives an empty range.
     */
    private fun buildQuantityOptions(stock: StockQuantity?): ArrayList<String> {
        return stock?.let {
            ArrayList((0..it.maxAvailableQty).map { qty -> qty.toString() })
        } ?: ArrayList()
    }

    /**
     * Keeps the input order and maps each card one to one; a null list or a null creditCards field
     * gives an empty result.
     */
    private fun buildCreditCards(creditCardList: CreditCardList?): ArrayList<CreditCardUIModel> {
        val result = ArrayList<CreditCardUIModel>()
        val creditCards = creditCardList?.creditCards
        if (creditCards != null) {
            for (creditCard in creditCards) {
                val uiModel = buildCreditCard(creditCard)
                result.add(uiModel)
            }
        }
        return result
    }

    private fun buildCreditCard(creditCard: CreditCard?): CreditCardUIModel {
        val card = creditCard?.creditCard
        // keep only the last four characters of the card number
        val lastFourDigit = card?.lastFourDigits?.let {
            // For "4111111111111111" this yields "1111".
            it.substring(it.length - 4, it.length)
        }
        // The mask already ends in a space and the format adds another, so the result reads "****
        // **** ****  (1111)".
        val cardNumber =
            String.format("%s (%s)", "**** **** **** ", lastFourDigit)
        val fullName = StringBuilder().append(card?.firstName.orEmpty())
            .append(" ").append(card?.lastName.orEmpty()).toString()
        // Falls back to 0 when the response carries no token id.
        val tokenId = creditCard?.payfortPaymentTokenId ?: 0
        return CreditCardUIModel(cardNumber, fullName, tokenId)
    }

    /**
     * Shared by both the standard and the COD totals; the total shown is the totalDue string as
     * sent, with no reformatting.
     */
    private fun buildTotalAndSegment(
        totals: CartTotals?, vatInfo: String?, totalSegments: ArrayList<TotalSegment>?
    ): TotalAndSegmentUIModel {
        val segments = buildSegments(totalSegments)
        val total = totals?.totalDue.orEmpty()
        val vat = vatInfo.orEmpty()
        val totalAmount = TotalAmountUiModel(total, vat)
        return TotalAndSegmentUIModel(segments, totalAmount)
    }

    private fun buildCartItems(
        cartItems: List<CartItem>?, promotionGroups: List<Group>?
    ): ArrayList<CartItemUiModel> {
        // Every item is mapped first and then ordered with CartItemComparator, so the flags below
        // apply to the sorted order.
        val sortedByStock =
            cartItems?.map { cartItem -> buildCartItem(cartItem) }
                ?.sortedWith(CartItemComparator())
        val result = sortedByStock?.let { ArrayList(it) } ?: ArrayList()
        // Only the first out-of-stock item and the first quantity-modified item are flagged, which
        // lets the screen mark one item of each kind; running this before sorting would flag
        // different items.
        result.firstOrNull { !it.isInStock }?.isFirstOutOfStock = true
        result.firstOrNull { it.isItemQtyModified }?.isFirstItemQtyModified = true
        // The flagged, sorted list is handed to CartShipmentMapper together with the promotion
        // groups, and its return value is the final item list.
        return cartPromoItemsGrouper.applyShipmentDetails(promotionGroups, result)
    }

    /**
     * Null segments give an empty list; otherwise each segment maps to one SegmentUiModel in the
     * same order.
     */
    private fun buildSegments(segments: ArrayList<TotalSegment>?): ArrayList<SegmentUiModel> {
        return segments?.map { segment -> buildSegment(segment) }?.let { ArrayList(it) } ?: ArrayList()
    }

    /**
     * A null prefix list gives an empty list; a missing length becomes 0 through IntParser.
     */
    private fun buildPaymentCardPrefixes(paymentCardPrefixes: List<PaymentCardPrefix>?): ArrayList<PaymentCardPrefixUIModel> {
        return paymentCardPrefixes?.map {
            PaymentCardPrefixUIModel(
                it.prefix.orEmpty(),
                IntParser.orZero(it.length)
            )
        }?.let { ArrayList(it) } ?: ArrayList()
    }

    /**
     * One UI card per response card in response order, each with its prefixes mapped and a null
     * security code length turned into 0.
     */
    private fun buildPaymentCards(paymentCards: List<PaymentCard>?): ArrayList<PaymentCardUIModel> {
        return paymentCards?.map {
            PaymentCardUIModel(
                name = it.name.orEmpty(),
                logo = imageUrlCreator.withCdnHost(it.logo.orEmpty()),
                securityCodeLength = IntParser.orZero(it.securityCodeLength),
                type = it.type.orEmpty(),
                prefixes = buildPaymentCardPrefixes(it.prefixes),
                validationRegex = it.validationRegex.orEmpty(),
                suggestionRegex = it.suggestionRegex.orEmpty(),
            )
        }?.let { ArrayList(it) } ?: ArrayList()
    }
}
