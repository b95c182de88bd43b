package com.daltara.nisnass.core.helper.imagehelper

import android.graphics.drawable.Drawable
import com.bumptech.glide.request.RequestListener

interface ImageDownloadHelper {
    /** A Glide listener that reports the loaded drawable, or the failure, to [callback]. */
    fun getRequestListener(callback: ImageDownloadCallback): RequestListener<Drawable>
}
