/*
 * Holds the display state of one cart line and flattens it into an Android Parcel so it can be
 * passed between screens or kept in saved state. writeToParcel emits the fields in a fixed
 * sequence, and the nested creator reads them back in exactly that sequence to rebuild the object,
 * so the two methods must change together. Lists are written as a count followed by that many
 * entries, and booleans as 1 or 0 ints. The promo placeholder is handed to its own writer and
 * CREATOR. The grouping and first-item flags are vars, so callers can adjust them after
 * construction.
 */
package com.daltara.nisnass.cart

import android.os.Parcel
import android.os.Parcelable
import com.daltara.nisnass.plp.models.uimodels.BadgeUiModel
import com.daltara.nisnass.ui.views.promoplaceholder.PromoPlaceholderUIModel

/**
 * Quantities, prices and totals are kept as display strings, and every property has a default, so
 * an empty model can be built with no arguments.
 */
data class CartItemUiModel(
    val itemId: String = "",
    val sku: String = "",
    val name: String = "",
    val motherRef: String = "",
    val imageUrl: String = "",
    val brand: String = "",
    val description: String = "",
    val color: String = "",
    val size: String = "",
    var quantity: String = "",
    val price: String = "",
    val oldPrice: String = "",
    val currency: String = "",
    var availableQuantityList: ArrayList<String> = arrayListOf(),
    val isInStock: Boolean = false,
    var isFirstOutOfStock: Boolean = false,
    val isItemQtyModified: Boolean = false,
    var isFirstItemQtyModified: Boolean = false,
    val badgeList: List<BadgeUiModel> = listOf(),
    val styleColorId: String = "",
    var isGrouped: Boolean = false,
    var groupBadgeList: List<BadgeUiModel> = listOf(),
    var isGroupApplied: Boolean = false,
    var isLastItemOfGroup: Boolean = false,
    var promoPlaceholderUIModel: PromoPlaceholderUIModel = PromoPlaceholderUIModel(),
    var groupFreeText: String = "",
    val totalQuantityAllGroups: String = ""
) : Parcelable {

    /**
     * No file descriptors are written into the parcel, so no content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(itemId)
        parcel.writeString(sku)
        parcel.writeString(name)
        parcel.writeString(motherRef)
        parcel.writeString(imageUrl)
        parcel.writeString(brand)
        parcel.writeString(description)
        parcel.writeString(color)
        parcel.writeString(size)
        parcel.writeString(quantity)
        parcel.writeString(price)
        parcel.writeString(oldPrice)
        parcel.writeString(currency)
        // The size goes first so the reader knows how many strings follow; an empty list writes
        // only 0.
        parcel.writeInt(availableQuantityList.size)
        availableQuantityList.forEach {
            parcel.writeString(it)
        }
        // Booleans are stored as ints, 1 for true and 0 for false; the reader treats any nonzero
        // value as true.
        parcel.writeInt(if (isInStock) 1 else 0)
        parcel.writeInt(if (isFirstOutOfStock) 1 else 0)
        parcel.writeInt(if (isItemQtyModified) 1 else 0)
        parcel.writeInt(if (isFirstItemQtyModified) 1 else 0)
        parcel.writeInt(badgeList.size)
        badgeList.forEach {
            // writeParcelable stores the badge's class name before its content, which the reader
            // needs in order to find the badge's creator.
            parcel.writeParcelable(it, flags)
        }
        parcel.writeString(styleColorId)
        parcel.writeInt(if (isGrouped) 1 else 0)
        parcel.writeInt(groupBadgeList.size)
        groupBadgeList.forEach {
            parcel.writeParcelable(it, flags)
        }
        parcel.writeInt(if (isGroupApplied) 1 else 0)
        parcel.writeInt(if (isLastItemOfGroup) 1 else 0)
        // The placeholder writes its fields inline with no class name, so the reader must call
        // PromoPlaceholderUIModel.CREATOR directly at this same position rather than
        // readParcelable.
        promoPlaceholderUIModel.writeToParcel(parcel, 0)
        parcel.writeString(groupFreeText)
        parcel.writeString(totalQuantityAllGroups)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CartItemUiModel> =
            CartItemUiModelCreator()
    }

    class CartItemUiModelCreator : Parcelable.Creator<CartItemUiModel> {
        override fun createFromParcel(parcel: Parcel): CartItemUiModel {
            // Every read must mirror writeToParcel field for field; the !! throws if a string slot
            // reads back null.
            val itemId = parcel.readString()!!
            val sku = parcel.readString()!!
            val name = parcel.readString()!!
            val motherRef = parcel.readString()!!
            val imageUrl = parcel.readString()!!
            val brand = parcel.readString()!!
            val description = parcel.readString()!!
            val color = parcel.readString()!!
            val size = parcel.readString()!!
            val quantity = parcel.readString()!!
            val price = parcel.readString()!!
            val oldPrice = parcel.readString()!!
            val currency = parcel.readString()!!
            val availableQuantityListSize = parcel.readInt()
            // The list is presized to the stored count, so a count of 3 allocates room for 3, and
            // the loop reads exactly 3 strings.
            val availableQuantityList: ArrayList<String> = ArrayList(availableQuantityListSize)
            repeat(availableQuantityListSize) {
                availableQuantityList.add(parcel.readString()!!)
            }
            val isInStock = parcel.readInt() != 0
            val isFirstOutOfStock = parcel.readInt() != 0
            val isItemQtyModified = parcel.readInt() != 0
            val isFirstItemQtyModified = parcel.readInt() != 0
            val badgeListSize = parcel.readInt()
            val badgeList: ArrayList<BadgeUiModel> = ArrayList(badgeListSize)
            repeat(badgeListSize) {
                // This class's class loader resolves the badge class name that writeParcelable
                // stored.
                badgeList.add(parcel.readParcelable(CartItemUiModel::class.java.classLoader)!!)
            }
            val styleColorId = parcel.readString()!!
            val isGrouped = parcel.readInt() != 0
            val groupBadgeListSize = parcel.readInt()
            val groupBadgeList: ArrayList<BadgeUiModel> = ArrayList(groupBadgeListSize)
            repeat(groupBadgeListSize) {
                groupBadgeList.add(parcel.readParcelable(CartItemUiModel::class.java.classLoader)!!)
            }
            val isGroupApplied = parcel.readInt() != 0
            val isLastItemOfGroup = parcel.readInt() != 0
            // Reads the placeholder's inline fields at the point where writeToParcel wrote them,
            // before the two trailing strings.
            val promoPlaceholderUIModel = PromoPlaceholderUIModel.CREATOR.createFromParcel(parcel)
            val groupFreeText = parcel.readString()!!
            val totalQuantityAllGroups = parcel.readString()!!
            // The arguments are positional, so they must follow the constructor's declaration
            // order.
            return CartItemUiModel(
                itemId,
                sku,
                name,
                motherRef,
                imageUrl,
                brand,
                description,
                color,
                size,
                quantity,
                price,
                oldPrice,
                currency,
                availableQuantityList,
                isInStock,
                isFirstOutOfStock,
                isItemQtyModified,
                isFirstItemQtyModified,
                badgeList,
                styleColorId,
                isGrouped,
                groupBadgeList,
                isGroupApplied,
                isLastItemOfGroup,
                promoPlaceholderUIModel,
                groupFreeText,
                totalQuantityAllGroups
            )
        }

        /**
         * The array starts as all nulls, for the framework to fill when it reads arrays of this
         * type.
         */
        override fun newArray(size: Int): Array<CartItemUiModel?> {
            return arrayOfNulls(size)
        }
    }

}
