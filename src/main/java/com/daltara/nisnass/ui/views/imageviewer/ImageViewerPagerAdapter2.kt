/*
 * Pages image models in a RecyclerView that reports an almost unbounded item count. Each adapter
 * position is mapped back onto the model list by remainder. Each view holder configures an
 * ImageViewerPagerItemNewDesign with the adapter's zoomyProvider and itemClickListener when it
 * binds, so these should be set before items bind. Photo taps go to listener2, and the pre-draw
 * signal goes to itemClickListener.onReady.
 */
package com.daltara.nisnass.ui.views.imageviewer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.daltara.nisnass.R
import com.daltara.nisnass.pdp.ZoomyProvider

class ImageViewerPagerAdapter2(
    models: List<ImageViewerPagerItemModel>,
    private val listener2: ImageViewerClickListener?,
    private val initialPosition: Int
) :
    RecyclerView.Adapter<ImageViewerPagerAdapter2.PagerViewHolder>() {
    var zoomyProvider: ZoomyProvider? = null
    var itemClickListener: ImageViewerReadyListener? = null

    private var models: List<ImageViewerPagerItemModel> = models

    // Effectively endless paging; positions wrap around the model list
    override fun getItemCount(): Int = if (models.isEmpty()) {
        0
    } else {
        Int.MAX_VALUE
    }

    /**
     * Replacing the list with an empty one drops the count to zero, so onBindViewHolder never
     * takes a remainder by a zero size.
     */
    fun setModels(models: List<ImageViewerPagerItemModel>) {
        this.models = models
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PagerViewHolder {
        return PagerViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_image_viewer, parent, false)
        )
    }

    /**
     * For example, with three models, position 7 binds models[7 % 3], which is models[1].
     */
    override fun onBindViewHolder(holder: PagerViewHolder, position: Int) =
        holder.bind(models[position % models.size])

    inner class PagerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
        ImageViewerPagerItemNewDesign.OnPhotoTapListener,ImageViewerPagerItemNewDesign.PreDrawListener {

        private val pagerItem: ImageViewerPagerItemNewDesign =
            itemView.findViewById(R.id.imageViewerPagerItem)

        fun bind(model: ImageViewerPagerItemModel) {
            pagerItem.zoomyProvider = zoomyProvider
            // A placeholder is requested only when an itemClickListener is present.
            pagerItem.bind(model, itemClickListener != null)
            pagerItem.callback = this
            pagerItem.tag = adapterPosition

            // Only the holder bound at initialPosition gets the pre-draw callback, so onReady is
            // tied to that item's image load finishing.
            if (adapterPosition == initialPosition) {
                pagerItem.preDrawCallback = this
            }
        }

        override fun onPhotoTap(view: ImageView, model: ImageViewerPagerItemModel?) {
            listener2?.onImageClicked(view, model)
        }

        override fun onPreDraw() {
            itemClickListener?.onReady()
        }
    }

}
