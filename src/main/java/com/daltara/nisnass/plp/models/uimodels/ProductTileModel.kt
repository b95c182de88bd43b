/*
 * Holds the display data for one product tile in a product list and carries it across Android
 * boundaries as a Parcel. writeToParcel writes every field in a fixed order, and
 * ParcelCreator.createFromParcel reads them back in exactly that order, so any field added,
 * removed or moved must be changed in both methods at once. Lists are written as a count followed
 * by each entry, and the optional promo strip as a 0 or 1 flag followed by its data. The nested
 * selector and promo models write themselves inline and are read back through their own CREATOR
 * objects.
 */
package com.daltara.nisnass.plp.models.uimodels

import android.os.Parcel
import android.os.Parcelable
import com.daltara.nisnass.colorandsize.model.ColorAndSizeSelectorUIModel
import com.daltara.nisnass.ui.views.imageviewer.ImageViewerPagerItemModel
import com.daltara.nisnass.ui.views.promostrip.PromoStripModel

/**
 * Every property is a mutable var with a default, so a tile can be created empty and filled in
 * later; the generated equals, hashCode and copy cover all of them.
 */
data class ProductTileModel(
    var productId: String = "",
    var title: String = "",
    var description: String = "",
    var imageUrl: String = "",
    var price: String = "",
    var badgeList: ArrayList<BadgeUiModel> = ArrayList(),
    var isDiscountAvailable: Boolean = false,
    var discountPrice: String = "",
    var sku: String = "",
    var motherReference: String = "",
    var slug: String = "",
    var name: String = "",
    var newPrice: String = "",
    var thumbnailUrl: String = "",
    var transitionName: String = "",
    var stockTriggerText: String = "",
    var colorAndSizeSelectorUIModels: ColorAndSizeSelectorUIModel = ColorAndSizeSelectorUIModel.Builder().build(),
    var promoStripModel: PromoStripModel? = null,
    var styleColorId: String = "",
    var images: List<ImageViewerPagerItemModel> = emptyList(),
    var zoomImages: List<ImageViewerPagerItemModel> = emptyList(),
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(productId)
            writeString(title)
            writeString(description)
            writeString(imageUrl)
            writeString(price)
            // The count goes first so the reader knows how many entries follow; for example, two
            // badges are written as 2 and then two parcelables.
            writeInt(badgeList.size)
            badgeList.forEach { writeParcelable(it, flags) }
            // The Boolean is stored as an int, 1 for true and 0 for false; the reader treats any
            // non-zero value as true.
            writeInt(if (isDiscountAvailable) 1 else 0)
            writeString(discountPrice)
            writeString(sku)
            writeString(motherReference)
            writeString(slug)
            writeString(name)
            writeString(newPrice)
            writeString(thumbnailUrl)
            writeString(transitionName)
            writeString(stockTriggerText)
            // The nested model is written inline with flags 0 rather than through writeParcelable,
            // so no class name is recorded and the reader must call
            // ColorAndSizeSelectorUIModel.CREATOR at exactly this position.
            colorAndSizeSelectorUIModels.writeToParcel(this, 0)
            // A leading 1 means promo strip data follows and 0 means it is absent; the reader
            // checks this int before reading anything more.
            if (promoStripModel != null) {
                writeInt(1)
                promoStripModel?.writeToParcel(this, 0)
            } else {
                writeInt(0)
            }
            writeString(styleColorId)
            writeInt(images.size)
            images.forEach { writeParcelable(it, flags) }
            writeInt(zoomImages.size)
            zoomImages.forEach { writeParcelable(it, flags) }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductTileModel> =
            ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<ProductTileModel> {
        // Entries that read back as null are kept in the lists as they are.
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): ProductTileModel = with(parcel) {
            // Each string is read with !!, so a null string at this position throws
            // NullPointerException.
            val productId = readString()!!
            val title = readString()!!
            val description = readString()!!
            val imageUrl = readString()!!
            val price = readString()!!
            val badgeCount = readInt()
            // The list is typed as nullable because readParcelable returns a nullable value; the
            // unchecked cast when building the model does not check the elements.
            val badgeList = ArrayList<BadgeUiModel?>(badgeCount).apply {
                repeat(badgeCount) {
                    add(readParcelable(ProductTileModel::class.java.classLoader))
                }
            }
            val isDiscountAvailable = readInt() != 0
            val discountPrice = readString()!!
            val sku = readString()!!
            val motherReference = readString()!!
            val slug = readString()!!
            val name = readString()!!
            val newPrice = readString()!!
            val thumbnailUrl = readString()!!
            val transitionName = readString()!!
            val stockTriggerText = readString()!!
            // This read must come straight after stockTriggerText, matching the writer's order.
            val colorAndSizeSelectorUIModels = ColorAndSizeSelectorUIModel.CREATOR.createFromParcel(this)
            val promoStripModel = if (readInt() != 0) {
                PromoStripModel.CREATOR.createFromParcel(this) as PromoStripModel
            } else {
                null
            }
            val styleColorId = readString()!!
            val imagesCount = readInt()
            val images = ArrayList<ImageViewerPagerItemModel?>(imagesCount).apply {
                repeat(imagesCount) {
                    add(readParcelable(ProductTileModel::class.java.classLoader))
                }
            }
            val zoomImagesCount = readInt()
            val zoomImages = ArrayList<ImageViewerPagerItemModel?>(zoomImagesCount).apply {
                repeat(zoomImagesCount) {
                    add(readParcelable(ProductTileModel::class.java.classLoader))
                }
            }
            ProductTileModel(
                productId,
                title,
                description,
                imageUrl,
                price,
                badgeList as ArrayList<BadgeUiModel>,
                isDiscountAvailable,
                discountPrice,
                sku,
                motherReference,
                slug,
                name,
                newPrice,
                thumbnailUrl,
                transitionName,
                stockTriggerText,
                colorAndSizeSelectorUIModels,
                promoStripModel,
                styleColorId,
                images as List<ImageViewerPagerItemModel>,
                zoomImages as List<ImageViewerPagerItemModel>,
            )
        }
        /**
         * Returns an array of the requested size holding only nulls.
         */
        override fun newArray(size: Int): Array<ProductTileModel?> = arrayOfNulls(size)
    }
}
