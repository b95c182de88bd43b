/*
 * Adapts Glide's RequestListener to two optional lambdas, set after construction, that receive all
 * of the callback arguments. Calling a setter again replaces the earlier lambda.
 */
package com.daltara.nisnass.core.helper.imagehelper

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class ImageRequestListener<R> : RequestListener<R> {
    private var loadFailedListener: ((GlideException?, Any?, Target<R>, Boolean) -> Boolean)? = null
    private var resourceReadyListener: ((R, Any?, Target<R>, DataSource, Boolean) -> Boolean)? = null

    fun setOnLoadFailed(func: (GlideException?, Any?, Target<R>, Boolean) -> Boolean) {
        loadFailedListener = func
    }

    fun setOnResourceReady(func: (R, Any?, Target<R>, DataSource, Boolean) -> Boolean) {
        resourceReadyListener = func
    }

    /**
     * With no lambda set, this returns false, so Glide goes on with its default failure handling.
     * A lambda that returns true takes over that handling.
     */
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<R>,
        isFirstResource: Boolean
    ): Boolean = loadFailedListener?.invoke(e, model, target, isFirstResource) ?: false

    /**
     * Likewise returns false with no lambda, which lets Glide deliver the resource to the target
     * itself.
     */
    override fun onResourceReady(
        resource: R,
        model: Any?,
        target: Target<R>,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean = resourceReadyListener?.invoke(resource, model, target, dataSource, isFirstResource)
        ?: false
}
