/*
 * Declares what the product page view reacts to: refreshes, a loaded product, prepared images,
 * image taps, and requests to show options, the size guide, delivery info or reviews.
 */
package com.daltara.nisnass.pdp.ui

import com.daltara.nisnass.pdp.model.ui.PdpUIModel
import com.daltara.nisnass.ui.views.NisnassImageView
import com.daltara.nisnass.ui.views.imageviewer.ImageViewerPagerItemModel

interface PdpView {
    fun onRefresh()
    fun onPdpLoaded(pdp: PdpUIModel)
    fun onImagesReady(images: List<ImageViewerPagerItemModel>)
    fun onImageClicked(imageView: NisnassImageView?)

    fun onShowOptions()
    fun onShowSizeGuide()
    fun onShowDeliveryInfo()
    fun onShowReviews()
}
