/*
 * Builds a Glide request listener by applying the given block to a new RequestListenerBuilder.
 */
package com.daltara.nisnass.core.helper.imagehelper

import com.bumptech.glide.annotation.GlideExtension
import com.bumptech.glide.request.RequestListener

@GlideExtension
object ImageHelper {

    fun <R> requestListener(block: RequestListenerBuilder<R>.() -> Unit): RequestListener<R> =
        RequestListenerBuilder<R>().apply(block)
}
