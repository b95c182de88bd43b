/*
 * Maps a grid item model to one of four integer view types used by the adapter.
 */
package com.daltara.nisnass.ui.views.nisnassgrid.adapter

import com.daltara.nisnass.ui.views.nisnassgrid.NisnassGridItemViewModel

object NisnassGridItemTypeResolver {
    const val LOTTIE: Int = 1
    const val VIDEO: Int = 2
    const val IMAGE_ITEM_ROW_STYLE: Int = 3
    const val IMAGE_ITEM_COLUMN_STYLE: Int = 4

    /**
     * A lottie wins over a non-empty videoUrl; isCompact only decides between the two image
     * styles.
     */
    fun getViewType(model: NisnassGridItemViewModel, isCompact: Boolean) =
            if (model.lottie != null) {
                LOTTIE
            } else if (model.videoUrl.isNotEmpty()) {
                VIDEO
            }
            else if(isCompact) {
                IMAGE_ITEM_ROW_STYLE
            } else {
                IMAGE_ITEM_COLUMN_STYLE
            }
}
