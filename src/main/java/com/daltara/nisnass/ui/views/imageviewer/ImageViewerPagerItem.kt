/*
 * Shows one image for a pager. bind records the model, sends taps on the PhotoView to callback,
 * either directly or through a builder from zoomyProvider, and then starts loading the image URL
 * into the PhotoView. After a load fails or succeeds, preDrawCallback is called just before the
 * PhotoView next draws. zoomyProvider is read only inside bind, so it must be set before bind;
 * callback and preDrawCallback are read when their events fire.
 */
package com.daltara.nisnass.ui.views.imageviewer

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.core.view.OneShotPreDrawListener
import com.daltara.android.common.ui.typography.binding.bindView
import com.daltara.nisnass.R
import com.daltara.nisnass.core.helper.imagehelper.ImageHelper
import com.daltara.nisnass.core.helper.imagehelper.ImageLoader2
import com.daltara.nisnass.pdp.ZoomyProvider
import com.github.chrisbanes.photoview.PhotoView

class ImageViewerPagerItem : RelativeLayout {

    private val photoView: PhotoView by bindView(R.id.imageViewerItemPhotoView)

    private var model: ImageViewerPagerItemModel? = null
    private val imageLoader = ImageLoader2(context)
    /**
     * Built once and reused for every bind. Both branches do the same thing and return false.
     */
    private val drawableCallbacks = ImageHelper.requestListener<Drawable> {
        onLoadFailed { _, _, _, _ ->
            OneShotPreDrawListener.add(photoView) {
                preDrawCallback?.onPreDraw()
            }
            false
        }
        onResourceReady { _, _, _, _, _ ->
            OneShotPreDrawListener.add(photoView) {
                preDrawCallback?.onPreDraw()
            }
            false
        }
    }

    /**
     * Each constructor inflates the same layout into this view, which is where photoView is looked
     * up.
     */
    constructor(context: Context) : super(context) {
        RelativeLayout.inflate(context, R.layout.layout_image_viewer_item_view, this)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        RelativeLayout.inflate(context, R.layout.layout_image_viewer_item_view, this)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        RelativeLayout.inflate(context, R.layout.layout_image_viewer_item_view, this)

    }

    var callback: OnImageTapListener? = null
    var preDrawCallback : PreDrawCallback? = null
    var zoomyProvider: ZoomyProvider? = null

    fun bind(data: ImageViewerPagerItemModel, isShared: Boolean) {
        this.model = data

        val zoomy = zoomyProvider
        if (zoomy == null) {
            // Reads the model field at tap time, so a later bind changes what is reported.
            photoView.setOnPhotoTapListener { view, _, _ ->
                callback?.onImageTap(view, model)
            }
        } else {
            // If the builder is null, no tap handling is set up for this bind.
            zoomy.zoomyBuilder()?.apply {

                target(photoView)
                tapListener { callback?.onImageTap(photoView, data) }
                register()
            }
        }

        imageLoader.load(
            data.imageUrl,
            data.caption,
            isShared,
            photoView,
            drawableCallbacks
        )
    }

    interface OnImageTapListener {
        fun onImageTap(view: ImageView, model: ImageViewerPagerItemModel?)
    }

    interface PreDrawCallback
    {
        fun onPreDraw()
    }
}
