/*
 * Bundles cart segment models with the total amount and makes them Parcelable by hand.
 * writeToParcel writes the segment count, then each segment, then the total. createFromParcel must
 * read in exactly that order, or the later fields are misread.
 */
package com.daltara.nisnass.cart

import android.os.Parcel
import android.os.Parcelable

data class TotalAndSegmentUIModel(
    val segmentUiModels: ArrayList<SegmentUiModel>,
    val totalAmountUiModel: TotalAmountUiModel
) :
    Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TotalAndSegmentUIModel> {
            override fun createFromParcel(parcel: Parcel): TotalAndSegmentUIModel {
                return TotalAndSegmentUIModel(
                    segmentUiModels = ArrayList<SegmentUiModel>().apply {
                        // The count is read once as the range bound; for example, a written 2
                        // leads to two SegmentUiModel reads before the total is read.
                        for (i in 0 until parcel.readInt()) {
                            SegmentUiModel.CREATOR.createFromParcel(parcel).also {
                                add(it)
                            }
                        }
                    },
                    totalAmountUiModel = TotalAmountUiModel.CREATOR.createFromParcel(
                        parcel
                    )
                )
            }

            override fun newArray(size: Int): Array<TotalAndSegmentUIModel?> {
                return kotlin.arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        segmentUiModels.also {
            parcel.writeInt(it.size)
            it.forEach {
                // Nested models are written with flags 0 whatever flags were passed in.
                it.writeToParcel(parcel, 0)
            }
        }
        totalAmountUiModel.also {
            it.writeToParcel(parcel, 0)
        }
    }
}
