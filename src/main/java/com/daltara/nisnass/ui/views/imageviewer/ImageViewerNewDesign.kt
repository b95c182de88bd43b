/*
 * Custom layout that shows image models in a RecyclerView paged by a MultiSnapHelper. Each
 * constructor inflates the layout, attaches the snap helper with a callback that keeps
 * selectedPosition current, and sets the end padding. setItems passes changed lists to
 * renderItems. renderItems gives the snap helper the item count and then either creates the
 * adapter or hands new models to the existing one.
 */
package com.daltara.nisnass.ui.views.imageviewer

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.daltara.nisnass.R
import com.daltara.nisnass.pdp.ZoomyProvider
import com.daltara.nisnass.ui.c.Alignment
import com.daltara.nisnass.ui.c.MultiSnapHelper
import com.daltara.nisnass.ui.c.OnSnapPositionChangeListener

import lib.android.common.ui.view.utils.DisplayUtils

class ImageViewerNewDesign : RelativeLayout {

    /**
     * Used as the divisor in the snap callback, which turns raw snap positions into indices within
     * this list.
     */
    private var items: List<ImageViewerPagerItemModel> = ArrayList()

    private var adapter: ImageViewerPagerAdapter2? = null

    /**
     * Reaches the adapter only when the adapter is created, so it must be set before the first
     * setItems.
     */
    private var zoomyProvider: ZoomyProvider? = null

    private val imageViewerRecyclerView: RecyclerView
        get() = findViewById(R.id.imageViewerRecyclerView)

    private lateinit var multiSnapHelper: MultiSnapHelper

    /**
     * Written only by the snap callback, so it stays 0 until the first snap.
     */
    private var selectedPosition = 0

    constructor(context: Context) : super(context) {
        inflate(getContext(), R.layout.layout_image_viewer_new_design, this)
        multiSnapHelper = MultiSnapHelper(Alignment.START, 1, 100f)
        multiSnapHelper.setOnSnapPositionChangeListener(object : OnSnapPositionChangeListener {
            override fun onPositionChanged(position: Int) {
                // The modulo folds the reported position into the list range. For example,
                // position 7 with 5 items gives 2.
                selectedPosition = position % items.size
            }
        })
        multiSnapHelper.attachToRecyclerView(imageViewerRecyclerView)
        // End padding of 30% of the width lets the next image peek in
        imageViewerRecyclerView.setPaddingRelative(
            imageViewerRecyclerView.paddingStart,
            imageViewerRecyclerView.paddingTop,
            (DisplayUtils.getScreenWidth(this) * 0.3F).toInt(),
            imageViewerRecyclerView.paddingBottom
        )
    }

    /**
     * Repeats the setup of the context-only constructor. All three constructors carry the same
     * code, so any change must be made in each of them.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        inflate(getContext(), R.layout.layout_image_viewer_new_design, this)
        multiSnapHelper = MultiSnapHelper(Alignment.START, 1, 100f)
        multiSnapHelper.setOnSnapPositionChangeListener(object : OnSnapPositionChangeListener {
            override fun onPositionChanged(position: Int) {
                selectedPosition = position % items.size
            }
        })
        multiSnapHelper.attachToRecyclerView(imageViewerRecyclerView)
        // The end padding comes from the screen width, not from this view's width. For example, a
        // 1080 px screen gives (1080 * 0.3).toInt() = 324 px.
        imageViewerRecyclerView.setPaddingRelative(
            imageViewerRecyclerView.paddingStart,
            imageViewerRecyclerView.paddingTop,
            (DisplayUtils.getScreenWidth(this) * 0.3F).toInt(),
            imageViewerRecyclerView.paddingBottom
        )
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        inflate(getContext(), R.layout.layout_image_viewer_new_design, this)
        multiSnapHelper = MultiSnapHelper(Alignment.START, 1, 100f)
        multiSnapHelper.setOnSnapPositionChangeListener(object : OnSnapPositionChangeListener {
            override fun onPositionChanged(position: Int) {
                selectedPosition = position % items.size
            }
        })
        multiSnapHelper.attachToRecyclerView(imageViewerRecyclerView)
        imageViewerRecyclerView.setPaddingRelative(
            imageViewerRecyclerView.paddingStart,
            imageViewerRecyclerView.paddingTop,
            (DisplayUtils.getScreenWidth(this) * 0.3F).toInt(),
            imageViewerRecyclerView.paddingBottom
        )
    }

    /**
     * Returns the index last reported by the snap callback instead of reading it from the
     * RecyclerView.
     */
    fun getSelectedItemPosition(): Int {
        return selectedPosition
    }

    fun setCurrentImage(i: Int) {
        // Does nothing without a LinearLayoutManager. Otherwise it scrolls with animation and
        // passes a new RecyclerView.State instead of the view's own.
        imageViewerRecyclerView.layoutManager?.let {
            if (it is LinearLayoutManager) {
                it.smoothScrollToPosition(imageViewerRecyclerView, RecyclerView.State(), i)
            }
        }
    }

    fun setZoomyProvider(zoomyProvider: ZoomyProvider) {
        this.zoomyProvider = zoomyProvider
    }

    fun setItems(
        items: List<ImageViewerPagerItemModel>,
        clickListener: ImageViewerClickListener,
        readyListener: ImageViewerReadyListener?
    ) {
        // Renders only when nothing is stored yet or when the list differs by equals, and always
        // uses start position 0.
        if (this.items.isEmpty() || this.items != items) {
            renderItems(0, items, clickListener, readyListener)
        }
    }

    private fun renderItems(
        selectedImagePosition: Int,
        items: List<ImageViewerPagerItemModel>,
        clickListener: ImageViewerClickListener,
        readyListener: ImageViewerReadyListener?
    ) {
        // An empty list is handled like any other: it is counted, stored and passed to the
        // adapter.
        multiSnapHelper.setItemCount(items.size)
        this.items = items
        // The ready listener is stored in the adapter's itemClickListener property. Later renders
        // update only that property and the models, so the click listener, start position and zoom
        // provider from the first call remain.
        if (adapter == null) {
            val adapter = ImageViewerPagerAdapter2(items, clickListener, selectedImagePosition)
            this.adapter = adapter
            this.adapter?.itemClickListener = readyListener
            this.adapter?.zoomyProvider = zoomyProvider

            imageViewerRecyclerView.adapter = adapter
        } else {
            this.adapter?.itemClickListener = readyListener
            this.adapter?.setModels(items)
        }
    }
}
