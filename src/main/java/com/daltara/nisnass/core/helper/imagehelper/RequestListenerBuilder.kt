/*
 * Acts as a Glide RequestListener by delegating to the wrapped ImageRequestListener, a new one by
 * default; onLoadFailed and onResourceReady only forward the handlers to that listener's setters.
 */
package com.daltara.nisnass.core.helper.imagehelper

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * A Glide [RequestListener] built from the two callbacks set on it.
 */
class RequestListenerBuilder<R>(
    private val listener: ImageRequestListener<R> = ImageRequestListener()
) : RequestListener<R> by listener {

    fun onLoadFailed(func: (GlideException?, Any?, Target<R>, Boolean) -> Boolean) =
        listener.setOnLoadFailed(func)

    fun onResourceReady(func: (R, Any?, Target<R>, DataSource, Boolean) -> Boolean) =
        listener.setOnResourceReady(func)
}
