/*
 * Holds a product-list filter selection and carries it between Android components as a Parcelable.
 * The selection covers colors, a sale flag, price bounds, categories, sizes, brands, shoe sizes
 * and discounts. writeToParcel writes each field in declaration order, with each list as a count
 * followed by its elements, and the Parcel constructor reads them back in that same order, so the
 * two must always change together. hasActiveFilters is worked out from the current field values
 * each time it is read, and equals and hashCode both cover all ten constructor properties.
 */
package com.daltara.nisnass.plp.filters

import android.os.Parcel
import android.os.Parcelable
import com.daltara.nisnass.brands.models.ui.BrandItemUIModel
import com.daltara.nisnass.core.util.CollectionUtils
import com.daltara.nisnass.plp.filters.category.SelectedCategoryModel
import com.daltara.nisnass.plp.filters.models.SizeCodeInnerUiModel
import com.daltara.nisnass.plp.filters.models.SizeCodeUiModel
import com.daltara.nisnass.plp.models.uimodels.DiscountPercentValueUiModel

data class FilterModel(
    var selectedColorNames: ArrayList<String> = arrayListOf(),
    val isSaleOnly: Boolean = false,
    var minPrice: Int = -1,
    var maxPrice: Int = -1,
    var selectedCategoryModelArrayList: ArrayList<SelectedCategoryModel> = arrayListOf(),
    val selectedSizeCodeUiModelArrayList: ArrayList<SizeCodeUiModel> = arrayListOf(),
    var selectedClothSizeCodeUiModelArrayList: ArrayList<SizeCodeUiModel> = arrayListOf(),
    var selectedBrandUiModelArrayList: ArrayList<BrandItemUIModel> = arrayListOf(),
    var selectedShoeSizes: ArrayList<SizeCodeInnerUiModel> = arrayListOf(),
    val selectedDiscountPercentValueUiModels: ArrayList<DiscountPercentValueUiModel> = arrayListOf()
) : Parcelable {
    /**
     * Both prices default to -1 to mean unset, but the two tests differ. A minPrice of 0 counts as
     * active and a maxPrice of 0 does not. With empty lists, minPrice=0 and maxPrice=-1 gives
     * true, while minPrice=-1 and maxPrice=0 gives false. isSaleOnly is not checked here.
     */
    val hasActiveFilters
        get() = minPrice >= 0 || maxPrice > 0 || !CollectionUtils.isEmpty(
            selectedColorNames
        ) || !CollectionUtils.isEmpty(selectedCategoryModelArrayList)
                || !CollectionUtils.isEmpty(selectedSizeCodeUiModelArrayList) || !CollectionUtils.isEmpty(
            selectedBrandUiModelArrayList
        ) || !CollectionUtils.isEmpty(
            selectedClothSizeCodeUiModelArrayList
        ) || !CollectionUtils.isEmpty(selectedShoeSizes) || !CollectionUtils.isEmpty(
            selectedDiscountPercentValueUiModels
        )

    /**
     * Mirrors writeToParcel field by field, so reordering or adding a field on only one side
     * shifts every later read.
     */
    constructor(parcel: Parcel) : this(
        mutableListOf<String>().apply {
            // Each list is read as a count followed by exactly that many elements, and a count of
            // 0 gives an empty list.
            val size = parcel.readInt()
            repeat(size) {
                // A null string in the parcel becomes an empty string rather than a null entry.
                add(parcel.readString() ?: "")
            }
        } as ArrayList<String>,
        parcel.readInt() != 0,
        parcel.readInt(),
        parcel.readInt(),
        mutableListOf<SelectedCategoryModel>().apply {
            val size = parcel.readInt()
            repeat(size) {
                // Nested models are rebuilt through their own CREATOR, which must read back
                // exactly what their writeToParcel wrote.
                add(SelectedCategoryModel.CREATOR.createFromParcel(parcel))
            }
        } as ArrayList<SelectedCategoryModel>,
        mutableListOf<SizeCodeUiModel>().apply {
            val size = parcel.readInt()
            repeat(size) {
                add(SizeCodeUiModel.CREATOR.createFromParcel(parcel))
            }
        } as ArrayList<SizeCodeUiModel>,
        mutableListOf<SizeCodeUiModel>().apply {
            val size = parcel.readInt()
            repeat(size) {
                add(SizeCodeUiModel.CREATOR.createFromParcel(parcel))
            }
        } as ArrayList<SizeCodeUiModel>,
        mutableListOf<BrandItemUIModel>().apply {
            val size = parcel.readInt()
            repeat(size) {
                // Because of the !!, a null result from the brand creator throws instead of adding
                // a null entry.
                add(BrandItemUIModel.CREATOR.createFromParcel(parcel)!!)
            }
        } as ArrayList<BrandItemUIModel>,
        mutableListOf<SizeCodeInnerUiModel>().apply {
            val size = parcel.readInt()
            repeat(size) {
                add(SizeCodeInnerUiModel.CREATOR.createFromParcel(parcel))
            }
        } as ArrayList<SizeCodeInnerUiModel>,
        mutableListOf<DiscountPercentValueUiModel>().apply {
            val size = parcel.readInt()
            repeat(size) {
                add(DiscountPercentValueUiModel.CREATOR.createFromParcel(parcel))
            }
        } as ArrayList<DiscountPercentValueUiModel>
    )

    /**
     * Compares the same ten properties that hashCode uses, in declaration order, and returns false
     * at the first difference.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FilterModel) return false

        if (selectedColorNames != other.selectedColorNames) return false
        if (isSaleOnly != other.isSaleOnly) return false
        if (minPrice != other.minPrice) return false
        if (maxPrice != other.maxPrice) return false
        if (selectedCategoryModelArrayList != other.selectedCategoryModelArrayList) return false
        if (selectedSizeCodeUiModelArrayList != other.selectedSizeCodeUiModelArrayList) return false
        if (selectedClothSizeCodeUiModelArrayList != other.selectedClothSizeCodeUiModelArrayList) return false
        if (selectedBrandUiModelArrayList != other.selectedBrandUiModelArrayList) return false
        if (selectedShoeSizes != other.selectedShoeSizes) return false
        if (selectedDiscountPercentValueUiModels != other.selectedDiscountPercentValueUiModels) return false

        return true
    }

    /**
     * Folds each property into the running result by multiplying by 31, with the sale flag adding
     * 1 or 0. Most properties are vars or mutable lists, so changing one after the model is used
     * as a hash key changes its hash and can hide it from that set or map.
     */
    override fun hashCode(): Int {
        var result = selectedColorNames.hashCode()
        result = 31 * result + (if (isSaleOnly) 1 else 0)
        result = 31 * result + minPrice
        result = 31 * result + maxPrice
        result = 31 * result + selectedCategoryModelArrayList.hashCode()
        result = 31 * result + selectedSizeCodeUiModelArrayList.hashCode()
        result = 31 * result + selectedClothSizeCodeUiModelArrayList.hashCode()
        result = 31 * result + selectedBrandUiModelArrayList.hashCode()
        result = 31 * result + selectedShoeSizes.hashCode()
        result = 31 * result + selectedDiscountPercentValueUiModels.hashCode()
        return result
    }

    /**
     * Lists every constructor property in declaration order and relies on each list's own toString
     * for its elements.
     */
    override fun toString(): String {
        return "FilterModel(" +
                "selectedColorNames=$selectedColorNames, " +
                "isSaleOnly=$isSaleOnly, " +
                "minPrice=$minPrice, " +
                "maxPrice=$maxPrice, " +
                "selectedCategoryModelArrayList=$selectedCategoryModelArrayList, " +
                "selectedSizeCodeUiModelArrayList=$selectedSizeCodeUiModelArrayList, " +
                "selectedClothSizeCodeUiModelArrayList=$selectedClothSizeCodeUiModelArrayList, " +
                "selectedBrandUiModelArrayList=$selectedBrandUiModelArrayList, " +
                "selectedShoeSizes=$selectedShoeSizes, " +
                "selectedDiscountPercentValueUiModels=$selectedDiscountPercentValueUiModels" +
                ")"
    }

    /**
     * Returning 0 declares that the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The size goes first so the reading constructor knows how many strings follow.
        parcel.writeInt(selectedColorNames.size)
        selectedColorNames.forEach {
            parcel.writeString(it)
        }
        // Booleans are written as 1 or 0, and the constructor treats any non-zero int as true.
        parcel.writeInt(if (isSaleOnly) 1 else 0)
        parcel.writeInt(minPrice)
        parcel.writeInt(maxPrice)
        parcel.writeInt(selectedCategoryModelArrayList.size)
        selectedCategoryModelArrayList.forEach {
            // Nested models are written with flags 0 rather than with the flags passed into this
            // method.
            it.writeToParcel(parcel, 0)
        }
        parcel.writeInt(selectedSizeCodeUiModelArrayList.size)
        selectedSizeCodeUiModelArrayList.forEach {
            it.writeToParcel(parcel, 0)
        }
        parcel.writeInt(selectedClothSizeCodeUiModelArrayList.size)
        selectedClothSizeCodeUiModelArrayList.forEach {
            it.writeToParcel(parcel, 0)
        }
        parcel.writeInt(selectedBrandUiModelArrayList.size)
        selectedBrandUiModelArrayList.forEach {
            it.writeToParcel(parcel, 0)
        }
        parcel.writeInt(selectedShoeSizes.size)
        selectedShoeSizes.forEach {
            it.writeToParcel(parcel, 0)
        }
        parcel.writeInt(selectedDiscountPercentValueUiModels.size)
        selectedDiscountPercentValueUiModels.forEach {
            it.writeToParcel(parcel, 0)
        }
    }

    /**
     * The companion is named CREATOR, the static field Android looks up to rebuild a Parcelable.
     * newArray returns an array of the requested size filled with nulls.
     */
    companion object CREATOR : Parcelable.Creator<FilterModel> {
        override fun createFromParcel(parcel: Parcel): FilterModel {
            return FilterModel(parcel)
        }

        override fun newArray(size: Int): Array<FilterModel?> {
            return arrayOfNulls(size)
        }
    }
}
