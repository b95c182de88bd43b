/*
 * Starts a Glide load of a URL into a caller-supplied drawable target, using the context given at
 * construction.
 */
package com.daltara.nisnass.core.helper.imagehelper

import android.content.Context
import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target

class ImageLoader(private val context: Context) {

    fun loadImage(url: String?, target: Target<Drawable>) {
        Glide.with(context).load(url).into(target)
    }
}
