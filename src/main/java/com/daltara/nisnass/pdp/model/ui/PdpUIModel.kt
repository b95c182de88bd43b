/*
 * Holds the display data for one product detail screen and lets the whole object travel through an
 * Android Parcel, including the nested models in relatedProductsLookup. The parcel constructor
 * reads values in the same order that writeToParcel writes them, so the two must change together.
 * Lists go out as a count followed by their items. Nullable objects go out as a 0/1 flag followed
 * by their content. Booleans go out as 0/1 ints and BigIntegers as serializables. CREATOR routes
 * the framework to the parcel constructor, and nested map entries are built through CREATOR as
 * well.
 */
package com.daltara.nisnass.pdp.model.ui

import android.os.Parcel
import android.os.Parcelable
import com.daltara.nisnass.addtobag.AddToBagUIModel
import com.daltara.nisnass.colorandsize.model.ColorAndSizeSelectorUIModel
import com.daltara.nisnass.plp.models.uimodels.BadgeUiModel
import com.daltara.nisnass.ui.views.imageviewer.ImageViewerPagerItemModel
import com.daltara.nisnass.ui.views.productdisplayview.ProductDisplayViewModel
import com.daltara.nisnass.ui.views.promostrip.PromoStripModel
import com.daltara.nisnass.ui.views.titleanddescriptionview.TitleAndDescriptionUIModel
import java.math.BigInteger

/**
 * Every property is a mutable var with a default, so an empty model can be built and filled in
 * piece by piece. isAnyOptionInStock is the only boolean that defaults to true. Data-class
 * equality and copy cover every field, including the nested related-product map.
 */
data class PdpUIModel(
    var name: String = "",
    var inStock: Boolean = false,
    var inHomeDeliveryStock: Boolean = false,
    var images: List<ImageViewerPagerItemModel> = emptyList(),
    var zoomImages: List<ImageViewerPagerItemModel> = emptyList(),
    var promoStripModel: PromoStripModel? = null,
    var titleAndDescriptionUIModels: List<TitleAndDescriptionUIModel> = emptyList(),
    var colorAndSizeSelectorUIModels: ColorAndSizeSelectorUIModel = ColorAndSizeSelectorUIModel.Builder().build(),
    var addToBagUIModel: AddToBagUIModel? = null,
    var carousels: List<ProductDisplayViewModel> = emptyList(),
    var brand: String = "",
    var price: String = "",
    var isDiscounted: Boolean = false,
    var currency: String = "",
    var amberText: String = "",
    var vatText: String = "",
    var color: String = "",
    var colorID: BigInteger = BigInteger.ZERO,
    var colorName: String = "",
    var sku: String = "",
    var parentSku: String = "",
    var sizeCodeId: BigInteger = BigInteger.ZERO,
    var sizeCode: String = "",
    var thumbnail: String = "",
    var sizeGuideUrl: String = "",
    var shippingInfo: String = "",
    var specialPrice: String = "",
    var swatchImage: String = "",
    var countryOfOrigin: String = "",
    var relatedProductsLookup: HashMap<String, PdpUIModel> = HashMap(),
    var motherReference: String = "",
    var videoUrls: List<String> = emptyList(),
    var badgeList: List<BadgeUiModel> = emptyList(),
    var designerCategoryUrl: String = "",
    var priceMatchUrl: String = "",
    var deepLink: String = "",
    var stockTriggerText: String = "",
    var deepLinkFacebook: String = "",
    var hasColorOptions: Boolean = false,
    var hasSizeOptions: Boolean = false,
    var isAnyOptionInStock: Boolean = true,
    var slaRegions: List<SlaRegionUIModel> = emptyList(),
    var slaDeliveryLabel: String = "",
    var slaShippingInfoDetailsUrl: String = "",
    var siblings: List<String> = emptyList(),
    var analytics: AnalyticsModel? = null,
    var styleColorId: String = "",
    var itemId: String = "",
    var isSizeless: Boolean = false,
    var isWishlistFirstOutOfStock: Boolean = false,
    var productInfoFields: ArrayList<ProductInfoUIModel> = arrayListOf()
) : Parcelable {
    // Reading from the parcel must mirror writeToParcel step for step, because a single extra or
    // missing read shifts every later value. Null strings read back as "". An int flag such as 1
    // reads back as true through readInt() != 0, and 0 reads back as false.
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        ArrayList<ImageViewerPagerItemModel>().apply { repeat(parcel.readInt()) { add(parcel.readParcelable(PdpUIModel::class.java.classLoader)) } },
        ArrayList<ImageViewerPagerItemModel>().apply { repeat(parcel.readInt()) { add(parcel.readParcelable(PdpUIModel::class.java.classLoader)) } },
        if (parcel.readInt() != 0) PromoStripModel.CREATOR.createFromParcel(parcel) else null,
        ArrayList<TitleAndDescriptionUIModel>().apply { repeat(parcel.readInt()) { add(TitleAndDescriptionUIModel.CREATOR.createFromParcel(parcel)) } },
        ColorAndSizeSelectorUIModel.CREATOR.createFromParcel(parcel),
        parcel.readParcelable(AddToBagUIModel::class.java.classLoader),
        ArrayList<ProductDisplayViewModel>().apply { repeat(parcel.readInt()) { add(ProductDisplayViewModel.CREATOR.createFromParcel(parcel)) } },
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readInt() != 0,
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readSerializable() as? BigInteger ?: BigInteger.ZERO,
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readSerializable() as? BigInteger ?: BigInteger.ZERO,
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        HashMap<String, PdpUIModel>().apply { repeat(parcel.readInt()) { put(parcel.readString() ?: "", CREATOR.createFromParcel(parcel)) } },
        parcel.readString() ?: "",
        parcel.createStringArrayList() ?: arrayListOf(),
        ArrayList<BadgeUiModel>().apply { repeat(parcel.readInt()) { add(parcel.readParcelable(PdpUIModel::class.java.classLoader)) } },
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        ArrayList<SlaRegionUIModel>().apply { repeat(parcel.readInt()) { add(SlaRegionUIModel.CREATOR.createFromParcel(parcel)) } },
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.createStringArrayList() ?: arrayListOf(),
        if (parcel.readInt() != 0) AnalyticsModel.CREATOR.createFromParcel(parcel) else null,
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        ArrayList<ProductInfoUIModel>().apply { repeat(parcel.readInt()) { add(ProductInfoUIModel.CREATOR.createFromParcel(parcel)) } }
    )

    // Writes fields in constructor order. Nested models are written directly with flags 0, while
    // items passed to writeParcelable get the caller's flags.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(name)
            writeInt(if (inStock) 1 else 0)
            writeInt(if (inHomeDeliveryStock) 1 else 0)
            writeInt(images.size)
            images.forEach { writeParcelable(it, flags) }
            writeInt(zoomImages.size)
            zoomImages.forEach { writeParcelable(it, flags) }
            // When promoStripModel is null, only the 0 flag is written, and the reader then skips
            // PromoStripModel.CREATOR.
            promoStripModel?.let { writeInt(1); it.writeToParcel(parcel, 0) } ?: writeInt(0)
            writeInt(titleAndDescriptionUIModels.size)
            titleAndDescriptionUIModels.forEach { it.writeToParcel(this, 0) }
            colorAndSizeSelectorUIModels.writeToParcel(parcel, 0)
            writeParcelable(addToBagUIModel, flags)

            writeInt(carousels.size)
            carousels.forEach { it.writeToParcel(parcel, 0) }
            writeString(brand)
            writeString(price)
            writeInt(if (isDiscounted) 1 else 0)
            writeString(currency)
            writeString(amberText)
            writeString(vatText)
            writeString(color)
            // BigInteger goes through Java serialization because Parcel has no numeric type for
            // arbitrary-size integers.
            writeSerializable(colorID)
            writeString(colorName)
            writeString(sku)
            writeString(parentSku)
            writeSerializable(sizeCodeId)
            writeString(sizeCode)
            writeString(thumbnail)
            writeString(sizeGuideUrl)
            writeString(shippingInfo)
            writeString(specialPrice)
            writeString(swatchImage)
            writeString(countryOfOrigin)
            // The size is written first so the reader knows how many key/model pairs to consume.
            // Each nested model is written in full, so the related-product graph must not lead
            // back to a model already being written.
            writeInt(relatedProductsLookup.size)
            relatedProductsLookup.forEach { (t, u) ->
                writeString(t)
                u.writeToParcel(parcel, 0)
            }
            writeString(motherReference)
            // writeStringList writes the count and the strings, which is the layout that
            // createStringArrayList expects.
            writeStringList(videoUrls)
            writeInt(badgeList.size)
            badgeList.forEach { writeParcelable(it, flags) }
            writeString(designerCategoryUrl)
            writeString(priceMatchUrl)
            writeString(deepLink)
            writeString(stockTriggerText)
            writeString(deepLinkFacebook)
            writeInt(if (hasColorOptions) 1 else 0)
            writeInt(if (hasSizeOptions) 1 else 0)
            writeInt(if (isAnyOptionInStock) 1 else 0)
            writeInt(slaRegions.size)
            slaRegions.forEach { it.writeToParcel(parcel, 0) }
            writeString(slaDeliveryLabel)
            writeString(slaShippingInfoDetailsUrl)
            writeStringList(siblings)
            // This uses the same 0/1 presence flag as promoStripModel, and the reader branches on
            // it before calling AnalyticsModel.CREATOR.
            analytics?.let { writeInt(1); it.writeToParcel(parcel, 0) } ?: writeInt(0)
            writeString(styleColorId)
            writeString(itemId)
            writeInt(if (isSizeless) 1 else 0)
            writeInt(if (isWishlistFirstOutOfStock) 1 else 0)
            // productInfoFields is the last value in the layout, so new fields appended here must
            // also be appended at the end of the parcel constructor.
            writeInt(productInfoFields.size)
            productInfoFields.forEach { it.writeToParcel(parcel, 0) }
        }
    }

    // Returning 0 declares that no file descriptors are carried in the written data.
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PdpUIModel> = object : Parcelable.Creator<PdpUIModel> {
            override fun createFromParcel(parcel: Parcel): PdpUIModel {
                return PdpUIModel(parcel)
            }

            // newArray is used by the framework for typed array reads, and it returns slots that
            // hold null until they are filled.
            override fun newArray(size: Int): Array<PdpUIModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
