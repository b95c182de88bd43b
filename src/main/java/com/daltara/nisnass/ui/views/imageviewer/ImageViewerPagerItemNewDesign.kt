/*
 * Shows one zoomable image page. Bind stores the model and wires taps either through PhotoView's
 * own listener or through a zoom builder from zoomyProvider. It then starts loading the image into
 * the PhotoView. The load listener notifies preDrawCallback whether the load fails or succeeds, so
 * the owner learns when the page has settled. zoomyProvider is read only inside bind, so it must
 * be set before bind to take effect.
 */
package com.daltara.nisnass.ui.views.imageviewer

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.RelativeLayout
import com.daltara.android.common.ui.typography.binding.ViewBinder
import com.daltara.nisnass.R
import com.daltara.nisnass.core.helper.imagehelper.ImageLoader2
import com.daltara.nisnass.core.helper.imagehelper.ImageRequestListener
import com.daltara.nisnass.pdp.ZoomyProvider
import com.github.chrisbanes.photoview.PhotoView

class ImageViewerPagerItemNewDesign : RelativeLayout {

    private val photoView: PhotoView by ViewBinder.findView(this, R.id.imageViewerItemPhotoView)
    private var model: ImageViewerPagerItemModel? = null
    /**
     * Assigned in each constructor, because a val without an initializer must be set on every
     * construction path.
     */
    private val imageHelper: ImageLoader2
    var zoomyProvider: ZoomyProvider? = null

    /**
     * Both the failure and success handlers fire the pre-draw signal, so an owner waiting for it
     * is not left hanging when an image fails to load.
     */
    private val imageLoadListener: ImageRequestListener<Drawable> = ImageRequestListener<Drawable>().apply {
        setOnLoadFailed{ _, _, _, _ ->
            preDrawCallback?.onPreDraw()
            false
        }
        setOnResourceReady { _, _, _, _, _ ->
            preDrawCallback?.onPreDraw()
            false
        }
    }

    var callback: OnPhotoTapListener? = null
    var preDrawCallback: PreDrawListener? = null

    constructor(context: Context) : super(context) {
        imageHelper = ImageLoader2(context)
        inflate(context, R.layout.layout_image_viewer_item_view_new_design, this)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        imageHelper = ImageLoader2(context)
        inflate(context, R.layout.layout_image_viewer_item_view_new_design, this)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        imageHelper = ImageLoader2(context)
        inflate(context, R.layout.layout_image_viewer_item_view_new_design, this)
    }

    fun bind(data: ImageViewerPagerItemModel, shouldShowPlaceholder: Boolean) {
        model = data
        // Copied to a local so the null check can smart-cast, since the property is a mutable var.
        val provider = zoomyProvider
        if (provider == null) {
            // This lambda reads the model field at tap time, so it reports whichever model was
            // bound last, not necessarily this call's data.
            photoView.setOnPhotoTapListener { view, _, _ ->
                callback?.onPhotoTap(view, model)
            }
        } else {
            // Without a zoom builder the view gets no tap handling at all
            val zoomy = provider.zoomyBuilder()
            if (zoomy != null) {
                zoomy.target(photoView)
                zoomy.tapListener {
                    callback?.onPhotoTap(photoView, data)
                }
                zoomy.register()

            }
        }

        // The adapter's placeholder flag is passed through as isShared.
        imageHelper.load(
            url = data.imageUrl,
            caption = data.caption,
            isShared = shouldShowPlaceholder,

            imageView = photoView,
            listener = imageLoadListener
        )

    }

    interface OnPhotoTapListener {
        fun onPhotoTap(view: ImageView, model: ImageViewerPagerItemModel?)
    }

    interface PreDrawListener {
        fun onPreDraw()
    }
}
