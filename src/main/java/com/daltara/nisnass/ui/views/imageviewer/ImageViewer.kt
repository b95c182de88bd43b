/*
 * Custom layout that shows image models in a pager with a circle page indicator. setImages and
 * showImages both pass through renderImages, which stores the list, shows or hides the indicator,
 * and then either builds the pager adapter or gives new items to the existing one. The zoom
 * provider only reaches the adapter when the adapter is created, so setZoomyProvider must be
 * called before the first render.
 */
package com.daltara.nisnass.ui.views.imageviewer

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout

import com.daltara.android.common.ui.typography.visibility.CircleIndicatorHelper
import com.daltara.android.common.ui.typography.visibility.ViewUtils

import com.daltara.nisnass.R
import com.daltara.nisnass.fullscreenimageviewer.FullScreenImageViewerPager
import com.daltara.nisnass.pdp.ZoomyProvider

import me.relex.circleindicator.CircleIndicator

class ImageViewer : RelativeLayout {
    // The page indicator is only shown when there are at least this many images
    private val indicatorThreshold = 2

    private var images: List<ImageViewerPagerItemModel> = ArrayList()

    private var adapter: ImageViewerPagerAdapter? = null

    private var zoomyProvider: ZoomyProvider? = null

    /**
     * Resolved with findViewById on each access rather than cached, so it only works after a
     * constructor has inflated the layout.
     */
    private val imageViewerViewPager: FullScreenImageViewerPager
        get() = findViewById(R.id.imageViewerViewPager)

    private val imageViewerViewPagerIndicator: CircleIndicator
        get() = findViewById(R.id.imageViewerViewPagerIndicator)

    constructor(context: Context) : super(context) {
        inflate(getContext(), R.layout.layout_image_viewer, this)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        inflate(getContext(), R.layout.layout_image_viewer, this)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        inflate(getContext(), R.layout.layout_image_viewer, this)
    }

    fun setImages(
        images: List<ImageViewerPagerItemModel>,
        clickListener: ImageViewerClickListener,
        readyListener: ImageViewerReadyListener?
    ) {
        // Renders only when nothing is stored yet or when the new list differs by equals, and
        // always starts from position 0. An identical list is ignored.
        if (this.images.isEmpty() || this.images != images) {
            renderImages(0, images, clickListener, readyListener)
        }
    }

    fun getImages(): List<ImageViewerPagerItemModel> {
        return images
    }

    /**
     * Reads the pager's current page rather than a stored index.
     */
    fun getSelectedItemPosition(): Int {
        return imageViewerViewPager.currentItem
    }

    fun setCurrentImage(i: Int) {
        imageViewerViewPager.setCurrentItem(i, false)
    }

    fun setIndicatorBottomMargin(bottomMarginDp: Int) {
        CircleIndicatorHelper.setBottomMargin(imageViewerViewPagerIndicator, bottomMarginDp)
    }

    fun setZoomyProvider(zoomyProvider: ZoomyProvider) {
        this.zoomyProvider = zoomyProvider
    }

    fun showImages(
        selectedImagePosition: Int,
        images: ArrayList<ImageViewerPagerItemModel>?,
        clickListener: ImageViewerClickListener?,
        readyListener: ImageViewerReadyListener?
    ) {
        images?.let {
            this.images = it
            renderImages(selectedImagePosition, it, clickListener, readyListener)
            // Set after rendering so that the pager already holds the adapter. The adapter itself
            // only gets this position when it is created here.
            imageViewerViewPager.currentItem = selectedImagePosition
        }
    }

    private fun renderImages(
        selectedImagePosition: Int,
        images: List<ImageViewerPagerItemModel>,
        clickListener: ImageViewerClickListener?,
        readyListener: ImageViewerReadyListener?
    ) {
        this.images = images
        // For an empty list the field is still replaced above, but the indicator and the adapter
        // stay as they were.
        if (this.images.isNotEmpty()) {
            // With indicatorThreshold at 2, a single image hides the dots and two or more images
            // show them.
            if (this.images.size < indicatorThreshold) {
                ViewUtils.hide(imageViewerViewPagerIndicator)
            } else {
                ViewUtils.show(imageViewerViewPagerIndicator)
            }
            // Later renders update only the ready listener and the items. The click listener,
            // start position and zoom provider from the first call stay in effect.
            if (adapter == null) {
                val adapter = ImageViewerPagerAdapter(images, clickListener, selectedImagePosition)
                this.adapter = adapter
                this.adapter?.setReadyListener(readyListener)
                this.adapter?.setZoomyProvider(zoomyProvider)
                imageViewerViewPager.adapter = adapter
            } else {
                this.adapter?.setReadyListener(readyListener)
                this.adapter?.setItems(images)
            }
            // Re-bound after every non-empty render so that the indicator builds its dots from the
            // pager's current adapter.
            imageViewerViewPagerIndicator.setViewPager(imageViewerViewPager)
        }
    }
}
