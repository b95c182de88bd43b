package com.daltara.nisnass.ui.views.productdisplayview

import android.os.Parcel
import android.os.Parcelable
import com.daltara.nisnass.plp.models.uimodels.ProductTileModel

/**
 * The static view model to display in the product Displays
 * Labels, call to actions are taken as strings, these might need to be updated before this view
 * receives it through data manipulation or JSON transformations
 * @param componentID the ID of the product display. Used in tracking and caching to properly
 * group products
 * @param componentName the name of the product display
 * @param label the string label of the product display group Ex: Items that you might like
 * @param ctaText the string text displayed in the action space of the product display. When empty,
 * the space is hidden
 * @param cta the link used in case the call to action view is clicked
 * @param listObjects the list of product tile models that are displayed and arranged in order as
 * the list appears
 */
class ProductDisplayViewModel(
        var componentID: String = "",
        var componentName: String = "",
        var label: String = "",
        var ctaText: String = "",
        var cta: String = "",
        var buttonCTAText: String = "",
        var buttonCta: String = "",
        var weldeVexWidgetId: String = "",
        var listObjects: ArrayList<ProductTileModel> = arrayListOf(),
        var skus: List<String> = arrayListOf()

) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * The write order here must match the read order in createFromParcel exactly; any field added
     * or reordered has to change in both places.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(componentID)
            writeString(componentName)
            writeString(label)
            writeString(ctaText)
            writeString(cta)
            writeString(buttonCTAText)
            writeString(buttonCta)
            writeString(weldeVexWidgetId)
            // The count goes first so the reader knows how many products follow, e.g. 3 then three
            // product records, then the sku list.
            writeInt(listObjects.size)
            for (product in listObjects) {
                product.writeToParcel(parcel, 0)
            }
            writeStringList(skus)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is ProductDisplayViewModel) return false

        // Compares every field, lists included by element, and must stay in step with hashCode.
        return componentID == other.componentID
                && componentName == other.componentName
                && label == other.label
                && ctaText == other.ctaText
                && cta == other.cta
                && buttonCTAText == other.buttonCTAText
                && buttonCta == other.buttonCta
                && weldeVexWidgetId == other.weldeVexWidgetId
                && listObjects == other.listObjects
                && skus == other.skus
    }

    override fun hashCode(): Int {
        // Standard 31-multiplier combination over the same fields used in equals, in the same
        // order.
        var hashR = componentID.hashCode()
        hashR = 31 * hashR + componentName.hashCode()
        hashR = 31 * hashR + label.hashCode()
        hashR = 31 * hashR + ctaText.hashCode()
        hashR = 31 * hashR + cta.hashCode()
        hashR = 31 * hashR + buttonCTAText.hashCode()
        hashR = 31 * hashR + buttonCta.hashCode()
        hashR = 31 * hashR + weldeVexWidgetId.hashCode()
        hashR = 31 * hashR + listObjects.hashCode()
        hashR = 31 * hashR + skus.hashCode()
        return hashR
    }

    override fun toString(): String {
        return "ProductDisplayViewModel" +
                "(componentID=$componentID, componentName=$componentName" +
                ", label=$label, ctaText=$ctaText, cta=$cta" +
                ", buttonCTAText=$buttonCTAText, buttonCta=$buttonCta" +
                ", weldeVexWidgetId=$weldeVexWidgetId" +
                ", listObjects=$listObjects" +
                ", skus=$skus" +
                ")"
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<ProductDisplayViewModel> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<ProductDisplayViewModel> {

        override fun createFromParcel(parcel: Parcel): ProductDisplayViewModel {
            val componentID = parcel.readString()
            val componentName = parcel.readString()
            val label = parcel.readString()
            val ctaText = parcel.readString()
            val cta = parcel.readString()
            val buttonCTAText = parcel.readString()
            val buttonCta = parcel.readString()
            val weldeVexWidgetId = parcel.readString()
            val productsSize = parcel.readInt()
            // The written count is used both as the initial capacity and as the number of product
            // records to read.
            val listObjects = ArrayList<ProductTileModel>(productsSize)
            for (i in 0 until productsSize) {
                listObjects.add(ProductTileModel.CREATOR.createFromParcel(parcel))
            }
            // Pairs with writeStringList, which is written last.
            val skus = parcel.createStringArrayList()
            return ProductDisplayViewModel(
                componentID, componentName, label, ctaText, cta, buttonCTAText, buttonCta,
                weldeVexWidgetId, listObjects, skus
            )
        }

        override fun newArray(size: Int): Array<ProductDisplayViewModel?> {
            return arrayOfNulls(size)
        }
    }
}
