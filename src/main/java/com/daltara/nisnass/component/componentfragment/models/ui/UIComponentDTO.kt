/*
 * Holds every display field of one UI component (texts, colors, product, banner and tab lists,
 * optional CTA, timer and Lottie models, layout numbers) and carries it across Android Parcel
 * boundaries. writeToParcel writes the properties in one fixed sequence, and the Parcel
 * constructor, reached through CREATOR, reads them back in exactly that sequence, so the two must
 * always be edited together. Lists travel as a count followed by their items, and nullable members
 * travel as an int marker of 1 or 0 ahead of any payload. equals, hashCode and toString are
 * written by hand over every constructor property, so a new property has to be added to all three.
 */
package com.daltara.nisnass.component.componentfragment.models.ui

import android.os.Parcel
import android.os.Parcelable
import com.daltara.nisnass.home.dto.ProductDTO
import com.daltara.nisnass.tracking.firebase.models.AnalyticsContentModel
import com.daltara.nisnass.ui.views.contentfultabbar.ContentfulTabbarUIModel

/**
 * All properties are mutable and defaulted (empty strings and lists, zero numbers, ratio 1f, null
 * CTA list, timer and Lottie model), so an instance can be built empty and filled in later;
 * because hashCode reads these vars, changing one while the object sits in a hash-based set or map
 * key loses it there.
 */
class UIComponentDTO constructor(
        var componentId: String = "",
        var componentName: String = "",
        var title : String = "",
        var subtitle : String = "",
        var source : String = "",
        var ctaButton: String = "",
        var categoryUrl: String = "",
        var type: String = "",
        var productList: ArrayList<ProductDTO> = arrayListOf(),
        var bannerDTOS: ArrayList<BannerDTO> = arrayListOf(),
        var mediaUrl: String = "",
        var ratio: Float = 1f,
        var headline: String = "",
        var appNavigationLink: String = "",
        var ctaButtonUIModels: ArrayList<CtaButtonUIModel>? = arrayListOf(),
        var analyticsContentModel: AnalyticsContentModel = AnalyticsContentModel(),
        var description:String="",
        var headlineColorHex: String = "",
        var headlineSizePx: Int = 0,
        var instagramImageUrls: ArrayList<String> = arrayListOf(),
        var instagramBackgroundImageUrl: String = "",
        var promotionName: String = "",
        var preHeaderText: String = "",
        var preHeaderColor: String = "",
        var offerHeading: String = "",
        var offerHeadingColor: String = "",
        var supportingLine: String = "",
        var supportingLineColor: String = "",
        var supportingLineBackground: String = "",
        var footerText: String = "",
        var footerTextColor: String = "",
        var dropShadow: String = "",
        var tabUIModels: List<ContentfulTabbarUIModel> = arrayListOf(),
        var timerModel: TimerModel? = null,
        var lottieModel: LottieModel? = null,
        var columnCount: Float = 0f,
        var gap: Int = 0,
        var horizontalMargin: Int = 0,
        var isSlider: Boolean = false,
        var hideLinkOnMobile: Boolean = false,
        var bannerOverlayTextSize: Float = 0f,
        var weldeVexWidgetId: String = "",
        var skus: List<String> = arrayListOf()
) : Parcelable {

    // Compares every property; lists match by size and element equality in order, and the three
    // Float properties use compareTo so NaN equals NaN while 0.0f and -0.0f differ, which keeps
    // equality consistent with Float.hashCode.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UIComponentDTO) return false

        return componentId == other.componentId &&
                componentName == other.componentName &&
                title == other.title &&
                subtitle == other.subtitle &&
                source == other.source &&
                ctaButton == other.ctaButton &&
                categoryUrl == other.categoryUrl &&
                type == other.type &&
                productList == other.productList &&
                bannerDTOS == other.bannerDTOS &&
                mediaUrl == other.mediaUrl &&
                ratio.compareTo(other.ratio) == 0 &&
                headline == other.headline &&
                appNavigationLink == other.appNavigationLink &&
                ctaButtonUIModels == other.ctaButtonUIModels &&
                analyticsContentModel == other.analyticsContentModel &&
                description == other.description &&
                headlineColorHex == other.headlineColorHex &&
                headlineSizePx == other.headlineSizePx &&
                instagramImageUrls == other.instagramImageUrls &&
                instagramBackgroundImageUrl == other.instagramBackgroundImageUrl &&
                promotionName == other.promotionName &&
                preHeaderText == other.preHeaderText &&
                preHeaderColor == other.preHeaderColor &&
                offerHeading == other.offerHeading &&
                offerHeadingColor == other.offerHeadingColor &&
                supportingLine == other.supportingLine &&
                supportingLineColor == other.supportingLineColor &&
                supportingLineBackground == other.supportingLineBackground &&
                footerText == other.footerText &&
                footerTextColor == other.footerTextColor &&
                dropShadow == other.dropShadow &&
                tabUIModels == other.tabUIModels &&
                timerModel == other.timerModel &&
                lottieModel == other.lottieModel &&
                columnCount.compareTo(other.columnCount) == 0 &&
                gap == other.gap &&
                horizontalMargin == other.horizontalMargin &&
                isSlider == other.isSlider &&
                hideLinkOnMobile == other.hideLinkOnMobile &&
                bannerOverlayTextSize.compareTo(other.bannerOverlayTextSize) == 0 &&
                weldeVexWidgetId == other.weldeVexWidgetId &&
                skus == other.skus
    }

    // Folds each property hash into result with the usual multiply-by-31 step in the same order as
    // equals; null nullable members add 0, Booleans add 1 or 0 and Ints add their own value, so
    // equal objects always give equal hashes.
    override fun hashCode(): Int {
        var result = componentId.hashCode()
        result = 31 * result + componentName.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + subtitle.hashCode()
        result = 31 * result + source.hashCode()
        result = 31 * result + ctaButton.hashCode()
        result = 31 * result + categoryUrl.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + productList.hashCode()
        result = 31 * result + bannerDTOS.hashCode()
        result = 31 * result + mediaUrl.hashCode()
        result = 31 * result + ratio.hashCode()
        result = 31 * result + headline.hashCode()
        result = 31 * result + appNavigationLink.hashCode()
        result = 31 * result + (ctaButtonUIModels?.hashCode() ?: 0)
        result = 31 * result + analyticsContentModel.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + headlineColorHex.hashCode()
        result = 31 * result + headlineSizePx
        result = 31 * result + instagramImageUrls.hashCode()
        result = 31 * result + instagramBackgroundImageUrl.hashCode()
        result = 31 * result + promotionName.hashCode()
        result = 31 * result + preHeaderText.hashCode()
        result = 31 * result + preHeaderColor.hashCode()
        result = 31 * result + offerHeading.hashCode()
        result = 31 * result + offerHeadingColor.hashCode()
        result = 31 * result + supportingLine.hashCode()
        result = 31 * result + supportingLineColor.hashCode()
        result = 31 * result + supportingLineBackground.hashCode()
        result = 31 * result + footerText.hashCode()
        result = 31 * result + footerTextColor.hashCode()
        result = 31 * result + dropShadow.hashCode()
        result = 31 * result + tabUIModels.hashCode()
        result = 31 * result + (timerModel?.hashCode() ?: 0)
        result = 31 * result + (lottieModel?.hashCode() ?: 0)
        result = 31 * result + columnCount.hashCode()
        result = 31 * result + gap
        result = 31 * result + horizontalMargin
        result = 31 * result + (if (isSlider) 1 else 0)
        result = 31 * result + (if (hideLinkOnMobile) 1 else 0)
        result = 31 * result + bannerOverlayTextSize.hashCode()
        result = 31 * result + weldeVexWidgetId.hashCode()
        result = 31 * result + skus.hashCode()
        return result
    }

    override fun toString(): String {
        // Prints every property as name=value; nested lists and models appear through their own
        // toString output.
        return "UIComponentDTO(componentId=$componentId, componentName=$componentName, title=$title, subtitle=$subtitle, source=$source, ctaButton=$ctaButton, categoryUrl=$categoryUrl, type=$type, productList=$productList, bannerDTOS=$bannerDTOS, mediaUrl=$mediaUrl, ratio=$ratio, headline=$headline, appNavigationLink=$appNavigationLink, ctaButtonUIModels=$ctaButtonUIModels, analyticsContentModel=$analyticsContentModel, description=$description, headlineColorHex=$headlineColorHex, headlineSizePx=$headlineSizePx, instagramImageUrls=$instagramImageUrls, instagramBackgroundImageUrl=$instagramBackgroundImageUrl, promotionName=$promotionName, preHeaderText=$preHeaderText, preHeaderColor=$preHeaderColor, offerHeading=$offerHeading, offerHeadingColor=$offerHeadingColor, supportingLine=$supportingLine, supportingLineColor=$supportingLineColor, supportingLineBackground=$supportingLineBackground, footerText=$footerText, footerTextColor=$footerTextColor, dropShadow=$dropShadow, tabUIModels=$tabUIModels, timerModel=$timerModel, lottieModel=$lottieModel, columnCount=$columnCount, gap=$gap, horizontalMargin=$horizontalMargin, isSlider=$isSlider, hideLinkOnMobile=$hideLinkOnMobile, bannerOverlayTextSize=$bannerOverlayTextSize, weldeVexWidgetId=$weldeVexWidgetId, skus=$skus)"
    }
    // Rebuilds an instance by reading the Parcel in the exact order writeToParcel wrote it; any
    // shift in that order makes every later read take the wrong bytes. Strings pass through
    // orEmpty, so a null read becomes "" rather than reaching a non-null property.
    constructor(`in`: Parcel) : this(
        `in`.readString().orEmpty(),
        `in`.readString().orEmpty(),
        `in`.readString().orEmpty(),
        `in`.readString().orEmpty(),
        `in`.readString().orEmpty(),
        `in`.readString().orEmpty(),
        `in`.readString().orEmpty(),
        `in`.readString().orEmpty(),
        ArrayList<ProductDTO>().apply {
            // Products were written inline by their own writeToParcel without a class name, so
            // they are read back with ProductDTO.CREATOR directly after the count prefix.
            val productCount = `in`.readInt()
            for (i in 0 until productCount) {
                add(ProductDTO.CREATOR.createFromParcel(`in`))
            }
        },
        ArrayList<BannerDTO>().apply {
            val bannerCount = `in`.readInt()
            for (i in 0 until bannerCount) {
                // Banners were written with writeParcelable, which stores type information first,
                // so they must be read with readParcelable and a class loader; the !! throws if a
                // null entry comes back.
                add(`in`.readParcelable(BannerDTO::class.java.classLoader)!!)
            }
        },
        `in`.readString().orEmpty(),
        `in`.readFloat(),
        `in`.readString().orEmpty(),
        `in`.readString().orEmpty(),
        if (`in`.readInt() != 0) ArrayList<CtaButtonUIModel>().apply {
            val numCtaButtons = `in`.readInt()
            for (i in 0 until numCtaButtons) {
                add(CtaButtonUIModel.CREATOR.createFromParcel(`in`))
            }
        } else null,
        AnalyticsContentModel.CREATOR.createFromParcel(`in`),
        `in`.readString().orEmpty(),
        `in`.readString().orEmpty(),
        `in`.readInt(),
        ArrayList<String>().apply {
            // Instagram URLs were written as a count followed by each string; a null string read
            // back becomes "" so the list keeps its length.
            val insCount = `in`.readInt()
            for (x in 0 until insCount) {
                add(`in`.readString().orEmpty())
            }
        },
        `in`.readString().orEmpty(),
        `in`.readString().orEmpty(),
        `in`.readString().orEmpty(),
        `in`.readString().orEmpty(),
        `in`.readString().orEmpty(),
        `in`.readString().orEmpty(),
        `in`.readString().orEmpty(),
        `in`.readString().orEmpty(),
        `in`.readString().orEmpty(),
        `in`.readString().orEmpty(),
        `in`.readString().orEmpty(),
        `in`.readString().orEmpty(),
        ArrayList<ContentfulTabbarUIModel>().apply {
            // Tabs were written as a count followed by each tab in its own format, so
            // ContentfulTabbarUIModel.CREATOR reads them back one by one.
            val tabCount = `in`.readInt()
            for (i in 0 until tabCount) {
                add(ContentfulTabbarUIModel.CREATOR.createFromParcel(`in`))
            }
        },
        if (`in`.readInt() != 0) TimerModel.CREATOR.createFromParcel(`in`) else null,
        if (`in`.readInt() != 0) LottieModel.CREATOR.createFromParcel(`in`) else null,
        `in`.readFloat(),
        `in`.readInt(),
        `in`.readInt(),
        `in`.readInt() != 0,
        `in`.readInt() != 0,
        `in`.readFloat(),
        `in`.readString().orEmpty(),
        `in`.createStringArrayList().orEmpty()
    )

    // The flags argument is not used; nested objects are written with flags 0, and every change to
    // this sequence must be mirrored in the Parcel constructor.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(componentId)
            writeString(componentName)
            writeString(title)
            writeString(subtitle)
            writeString(source)
            writeString(ctaButton)
            writeString(categoryUrl)
            writeString(type)
            // Writing the size first lets the reader know how many products follow, since each
            // product is written inline with no class name or end marker.
            writeInt(productList.size)
            productList.forEach { it.writeToParcel(parcel, 0) }
            writeInt(bannerDTOS.size)
            // writeParcelable stores the banner's class name before its content, which is why the
            // constructor reads banners with readParcelable instead of calling a CREATOR directly.
            bannerDTOS.forEach { parcel.writeParcelable(it, 0) }
            writeString(mediaUrl)
            writeFloat(ratio)
            writeString(headline)
            writeString(appNavigationLink)

            // Write ctaButtonUIModels if non-null
            if (ctaButtonUIModels != null) {
                // The marker comes first so the reader can tell a null list from an empty one:
                // null writes only 0, an empty list writes 1 then 0.
                writeInt(1) // Non-null marker
                writeInt(ctaButtonUIModels!!.size)
                ctaButtonUIModels!!.forEach { it.writeToParcel(parcel, 0) }
            } else {
                writeInt(0) // Null marker
            }

            // analyticsContentModel is non-null, so it is written inline with no marker and the
            // constructor always reads it with AnalyticsContentModel.CREATOR.
            analyticsContentModel.writeToParcel(parcel, 0)
            writeString(description)
            writeString(headlineColorHex)
            writeInt(headlineSizePx)
            // Count first, then one string per URL, matching the loop in the constructor.
            writeInt(instagramImageUrls.size)
            instagramImageUrls.forEach { writeString(it) }
            writeString(instagramBackgroundImageUrl)
            writeString(promotionName)
            writeString(preHeaderText)
            writeString(preHeaderColor)
            writeString(offerHeading)
            writeString(offerHeadingColor)
            writeString(supportingLine)
            writeString(supportingLineColor)
            writeString(supportingLineBackground)
            writeString(footerText)
            writeString(footerTextColor)
            writeString(dropShadow)
            // Tabs use the same count-then-items layout as products.
            writeInt(tabUIModels.size)
            tabUIModels.forEach { it.writeToParcel(parcel, 0) }
            // timerModel and lottieModel each get a 1 or 0 marker so the constructor only calls
            // their CREATOR when a payload was actually written.
            if (timerModel != null) {
                writeInt(1)
                timerModel!!.writeToParcel(parcel, 0)
            } else {
                writeInt(0)
            }

            if (lottieModel != null) {
                writeInt(1)
                lottieModel!!.writeToParcel(parcel, 0)
            } else {
                writeInt(0)
            }
            writeFloat(columnCount)
            writeInt(gap)
            writeInt(horizontalMargin)
            // Booleans travel as ints 1 or 0; the reader treats any non-zero value as true.
            writeInt(if (isSlider) 1 else 0)
            writeInt(if (hideLinkOnMobile) 1 else 0)
            writeFloat(bannerOverlayTextSize)
            writeString(weldeVexWidgetId)
            // writeStringList writes a count followed by the strings and is paired with
            // createStringArrayList on the read side, whose null result orEmpty turns into an
            // empty list.
            writeStringList(skus)
        }
    }

    // Returns 0 because no content here is flagged as needing special handling such as file
    // descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // Naming the companion object CREATOR makes Kotlin emit a static field named CREATOR, which is
    // where the Parcelable framework looks for the factory.
    companion object CREATOR : Parcelable.Creator<UIComponentDTO> {
        override fun createFromParcel(parcel: Parcel): UIComponentDTO {
            return UIComponentDTO(parcel)
        }

        /**
         * Returns an array of nulls of the requested size, which the Parcel machinery fills when
         * reading arrays of this type.
         */
        override fun newArray(size: Int): Array<UIComponentDTO?> {
            return arrayOfNulls(size)
        }
    }
}
