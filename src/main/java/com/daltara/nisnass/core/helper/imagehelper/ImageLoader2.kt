/*
 * Wraps Glide for the app's image loads: each method starts one request from the constructor's
 * context, into an ImageView or a Target, as a drawable or, in loadBitmap, a bitmap. It also
 * builds request listeners that forward a load's outcome to an ImageDownloadCallback.
 */
package com.daltara.nisnass.core.helper.imagehelper

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * Loads the app's images with Glide.
 */
class ImageLoader2(private val context: Context) : ImageDownloadHelper {

    fun load(url: String?, imageView: ImageView) {
        Glide.with(context).load(url).into(imageView)
    }

    fun load(url: String?, imageView: ImageView, listener: RequestListener<Drawable>?) {
        Glide.with(context).load(url).listener(listener).into(imageView)
    }

    /**
     * Loads [url] with [caption] as the image's description; a shared (transitioning) image is shown
     * without Glide's fade so that the transition sees it at once.
     */
    fun load(
        url: String?,
        caption: String?,
        isShared: Boolean,
        imageView: ImageView,
        listener: RequestListener<Drawable>?
    ) {
        // Set before the request starts, so the description is in place whether the load succeeds
        // or fails.
        imageView.contentDescription = caption
        val request = Glide.with(context).load(url).listener(listener)
        (if (isShared) request.dontAnimate() else request).into(imageView)
    }

    /**
     * asBitmap makes Glide decode to a Bitmap, which the Bitmap target needs.
     */
    fun loadBitmap(url: String?, target: Target<Bitmap>) {
        Glide.with(context).asBitmap().load(url).into(target)
    }

    fun loadInto(url: String?, target: Target<Drawable>) {
        Glide.with(context).load(url).into(target)
    }

    override fun getRequestListener(callback: ImageDownloadCallback): RequestListener<Drawable> =
        ImageRequestListener<Drawable>().apply {
            setOnResourceReady { resource, _, _, _, _ ->
                callback.onDownloaded(resource)
                // Returning false in both callbacks lets Glide still deliver the resource or
                // failure to the target; the callback only observes.
                false
            }
            setOnLoadFailed { _, _, _, _ ->
                callback.onFailed()
                false
            }
        }
}
