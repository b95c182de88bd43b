/*
 * Holds one product's catalog data, including media, badges, colors, sizes and a color and size
 * selector model, and carries it across Android Parcel boundaries. writeToParcel writes the
 * scalars first, then each list as a count followed by its items, then the trailing strings and
 * the selector model. ProductCreator.createFromParcel reads that exact sequence back, so any field
 * added or moved must change in both methods. Media items go inline through MediaDTO's own methods
 * without a class header, while badges go through writeParcelable and readParcelable.
 */
package com.daltara.nisnass.home.dto

import android.os.Parcel
import android.os.Parcelable
import com.daltara.nisnass.colorandsize.model.ColorAndSizeSelectorUIModel
import com.daltara.nisnass.plp.models.uimodels.BadgeUiModel
import java.util.Date

data class ProductDTO(
    var productId: Int = 0,
    var name: String = "",
    var sku: String = "",
    var brand: String = "",
    var designer: String = "",
    var image: String = "",
    var slug: String = "",
    var createdAt: Date = Date(),
    var description: String = "",
    var discounted: String = "",
    var price: String = "",
    var specialPrice: String = "",
    var isInStock: Boolean = false,
    var isInHomeDeliveryStock: Boolean = false,
    var media: ArrayList<MediaDTO> = arrayListOf(),
    var badges:ArrayList<BadgeUiModel> = arrayListOf(),
    var availableColors: ArrayList<String> = arrayListOf(),
    var sizesInStock: ArrayList<String> = arrayListOf(),
    var thumbnail:String = "",
    var motherReference: String = "",
    var colorAndSizeSelectorUIModels:ColorAndSizeSelectorUIModel = ColorAndSizeSelectorUIModel.Builder().build(),
    var styleColorId: String = "",
    var stockTriggerText: String = ""
):Parcelable{


    override fun toString(): String {
        return "ProductDTO(productID=$productId, name=$name, sku=$sku, brand=$brand, designer=$designer, image=$image, slug=$slug, createdAt=$createdAt, description=$description, discounted=$discounted, " +
                "price=$price, specialPrice=$specialPrice, isInStock=$isInStock, isInHomeDeliveryStock=$isInHomeDeliveryStock, media=$media, badges=$badges, availableColors=$availableColors, sizesInStock=$sizesInStock, thumbnail=$thumbnail, motherReference=$motherReference, colorAndSizeSelectorUIModels=$colorAndSizeSelectorUIModels, styleColorId=$styleColorId, stockTriggerText=$stockTriggerText)"
    }

    class ProductCreator : Parcelable.Creator<ProductDTO> {
        override fun createFromParcel(parcel: Parcel): ProductDTO {
            // Arguments follow the constructor's positional order, which matches the write order,
            // and each string read uses !!, so a null string in the parcel throws.
            return ProductDTO(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readSerializable() as Date,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                ArrayList<MediaDTO>().apply {
                    // Each list begins with its element count, so media of size 2 writes 2 and
                    // then two MediaDTO bodies, and repeat(2) reads both back; a count of 0 yields
                    // an empty list.
                    repeat(parcel.readInt()) {
                        // Reads MediaDTO fields directly with no class header, matching the write
                        // side, which calls MediaDTO.writeToParcel instead of writeParcelable.
                        add(MediaDTO.CREATOR.createFromParcel(parcel))
                    }
                },
                ArrayList<BadgeUiModel>().apply {
                    repeat(parcel.readInt()) {
                        // readParcelable uses this class's loader to resolve the class named in
                        // the header that writeParcelable wrote, and !! throws if a null was read.
                        add(parcel.readParcelable(ProductDTO::class.java.classLoader)!!)
                    }
                },
                ArrayList<String>().apply {
                    repeat(parcel.readInt()) {
                        add(parcel.readString()!!)
                    }
                },
                ArrayList<String>().apply {
                    repeat(parcel.readInt()) {
                        add(parcel.readString()!!)
                    }
                },
                parcel.readString()!!,
                parcel.readString()!!,
                ColorAndSizeSelectorUIModel.CREATOR.createFromParcel(parcel),
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<ProductDTO?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField val CREATOR = ProductCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(productId)
        parcel.writeString(name)
        parcel.writeString(sku)
        parcel.writeString(brand)
        parcel.writeString(designer)
        parcel.writeString(image)
        parcel.writeString(slug)
        // The Date is written as Serializable and read back with readSerializable plus a cast, so
        // a shift in field order would make that cast fail.
        parcel.writeSerializable(createdAt)
        parcel.writeString(description)
        parcel.writeString(discounted)
        parcel.writeString(price)
        parcel.writeString(specialPrice)
        // Booleans are stored as 1 or 0, and the reader treats any nonzero int as true.
        parcel.writeInt(if (isInStock) 1 else 0)
        parcel.writeInt(if (isInHomeDeliveryStock) 1 else 0)

        // The count comes first so the reader knows how many items follow.
        parcel.writeInt(media.size)
        media.forEach {
            it.writeToParcel(parcel, 0)
        }

        parcel.writeInt(badges.size)
        badges.forEach {
            parcel.writeParcelable(it, flags)
        }

        parcel.writeInt(availableColors.size)
        availableColors.forEach {
            parcel.writeString(it)
        }

        parcel.writeInt(sizesInStock.size)
        sizesInStock.forEach {
            parcel.writeString(it)
        }
        parcel.writeString(thumbnail)
        parcel.writeString(motherReference)
        // The selector model is written inline through its own writeToParcel and read back with
        // ColorAndSizeSelectorUIModel.CREATOR at this same position.
        colorAndSizeSelectorUIModels.writeToParcel(parcel, 0)
        parcel.writeString(styleColorId)
        parcel.writeString(stockTriggerText)
    }

}
