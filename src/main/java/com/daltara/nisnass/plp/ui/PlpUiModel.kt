/*
 * Holds the state of one product listing page and carries it between Android components as a
 * Parcelable. That state covers the hit count, the page number, the product tiles, smart filters,
 * sort options, components, brand and category data, and the filter model. writeToParcel writes
 * each field in a fixed order and writes each list as a count followed by its items. The private
 * Parcel constructor, reached through CREATOR, reads the fields back in exactly that order.
 * equals, hashCode and toString are written by hand over all twelve properties.
 */
package com.daltara.nisnass.plp.ui

import android.os.Parcel
import android.os.Parcelable
import com.daltara.nisnass.component.componentfragment.models.ui.UIComponentDTO
import com.daltara.nisnass.plp.filters.FilterModel
import com.daltara.nisnass.plp.filters.models.SortByUiModel
import com.daltara.nisnass.plp.models.uimodels.ProductTileModel
import com.daltara.nisnass.plp.models.uimodels.SmartFilterUiModel

class PlpUiModel(
        val totalHits: String = "",
        val currentPage: Int = 0,
        val productTileModelList: List<ProductTileModel> = emptyList(),
        val smartFilterUiModels: ArrayList<SmartFilterUiModel> = ArrayList(),
        val sortByUiModels: ArrayList<SortByUiModel> = ArrayList(),
        val homeComponentDTOS: List<UIComponentDTO> = emptyList(),
        val brandLogoUrl: String = "",
        val categoryName: String = "",
        val categoryUrl: String = "",
        private val imageId: String = "",
        private val routeType: String = "",
        val filterModel: FilterModel = FilterModel(),
) : Parcelable {
    /**
     * Reads fields in the same order that writeToParcel writes them. If one side changes without
     * the other, every later field is misread. Each readString uses !!, which throws if a null
     * string arrives. The non-null String properties never write a null.
     */
    private constructor(parcel: Parcel) : this(parcel.readString()!!,
                                       parcel.readInt(),
                                       mutableListOf<ProductTileModel>().apply {
                                           // Each list is preceded by its size, and repeat reads
                                           // exactly that many items, so a count of 0 gives an
                                           // empty list. Tiles are built directly by
                                           // ProductTileModel.CREATOR because they were written
                                           // with no class header.
                                           repeat(parcel.readInt()) {
                                               add(ProductTileModel.CREATOR.createFromParcel(parcel))
                                           }
                                       },
                                       mutableListOf<SmartFilterUiModel>().apply {
                                           // Smart filters are read with readParcelable because
                                           // they were written with writeParcelable, which also
                                           // records the class name. The class is resolved with
                                           // PlpUiModel's class loader, and !! throws if a null
                                           // entry comes back.
                                           repeat(parcel.readInt()) {
                                               add(
                                                       parcel.readParcelable(PlpUiModel::class.java.classLoader)!!,
                                               )
                                           }
                                       } as ArrayList<SmartFilterUiModel>,
                                       mutableListOf<SortByUiModel>().apply {
                                           // Sort options and component DTOs follow the same
                                           // layout of a count followed by items without class
                                           // headers. Their order must therefore match
                                           // writeToParcel.
                                           repeat(parcel.readInt()) {
                                               add(SortByUiModel.CREATOR.createFromParcel(parcel))
                                           }
                                       } as ArrayList<SortByUiModel>,
                                       mutableListOf<UIComponentDTO>().apply {
                                           repeat(parcel.readInt()) {
                                               add(UIComponentDTO.CREATOR.createFromParcel(parcel))
                                           }
                                       },
                                       parcel.readString()!!,
                                       parcel.readString()!!,
                                       parcel.readString()!!,
                                       parcel.readString()!!,
                                       parcel.readString()!!,
                                       FilterModel.CREATOR.createFromParcel(parcel))

    /**
     * No file descriptors are written, so this returns 0.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeString(totalHits)
            writeInt(currentPage)
            // The size goes before the items so that the reader knows how many to read back. For
            // example, three tiles write 3 followed by three tile records.
            writeInt(productTileModelList.size)
            productTileModelList.forEach {
                it.writeToParcel(parcel, 0)
            }
            writeInt(smartFilterUiModels.size)
            smartFilterUiModels.forEach {
                // Only the smart filters receive the incoming flags. The other nested items are
                // written with flags 0.
                parcel.writeParcelable(it,flags)
            }
            writeInt(sortByUiModels.size)
            sortByUiModels.forEach {
                it.writeToParcel(parcel, 0)
            }
            writeInt(homeComponentDTOS.size)
            homeComponentDTOS.forEach {
                it.writeToParcel(parcel, 0)
            }
            // These five strings are read back in this same order by the five readString calls in
            // the constructor.
            writeString(brandLogoUrl)
            writeString(categoryName)
            writeString(categoryUrl)
            writeString(imageId)
            writeString(routeType)
            // Written last, so it must also be read last through FilterModel.CREATOR.
            filterModel.writeToParcel(parcel, 0)
        }
    }

    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field that Parcelable
     * unmarshalling looks up. newArray returns an array of nulls for the caller to fill.
     */
    companion object CREATOR : Parcelable.Creator<PlpUiModel> {
        override fun createFromParcel(parcel: Parcel): PlpUiModel {
            return PlpUiModel(parcel)
        }

        override fun newArray(size: Int): Array<PlpUiModel?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Compares all twelve properties, including the private imageId and routeType. Lists compare
     * by their content and order.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PlpUiModel) return false
        return totalHits == other.totalHits && currentPage == other.currentPage && productTileModelList == other.productTileModelList && smartFilterUiModels == other.smartFilterUiModels && sortByUiModels == other.sortByUiModels && homeComponentDTOS == other.homeComponentDTOS && brandLogoUrl == other.brandLogoUrl && categoryName == other.categoryName && categoryUrl == other.categoryUrl && imageId == other.imageId && routeType == other.routeType && filterModel == other.filterModel
    }

    /**
     * Folds the same twelve properties into one value with a multiply-by-31 chain, so objects that
     * are equal under equals get equal hashes. For example, if totalHits hashes to h and
     * currentPage is 2, the result is 31*h+2 before the lists are folded in.
     */
    override fun hashCode(): Int {
        var result = totalHits.hashCode()
        result = 31 * result + currentPage
        result = 31 * result + productTileModelList.hashCode()
        result = 31 * result + smartFilterUiModels.hashCode()
        result = 31 * result + sortByUiModels.hashCode()
        result = 31 * result + homeComponentDTOS.hashCode()
        result = 31 * result + brandLogoUrl.hashCode()
        result = 31 * result + categoryName.hashCode()
        result = 31 * result + categoryUrl.hashCode()
        result = 31 * result + imageId.hashCode()
        result = 31 * result + routeType.hashCode()
        result = 31 * result + filterModel.hashCode()
        return result
    }

    /**
     * Prints every property, including the private ones and the full lists, so the output grows
     * with the number of tiles.
     */
    override fun toString(): String {
        return "PlpUiModel(totalHits=$totalHits, currentPage=$currentPage, productTileModelList=$productTileModelList, smartFilterUiModels=$smartFilterUiModels, sortByUiModels=$sortByUiModels, homeComponentDTOS=$homeComponentDTOS, brandLogoUrl=$brandLogoUrl, categoryName=$categoryName, categoryUrl=$categoryUrl, imageId=$imageId, routeType=$routeType, filterModel=$filterModel)"
    }
}
