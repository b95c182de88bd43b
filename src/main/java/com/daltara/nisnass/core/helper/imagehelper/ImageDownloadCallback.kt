/*
 * Reports an image download's result: the loaded drawable, or failure.
 */
package com.daltara.nisnass.core.helper.imagehelper

import android.graphics.drawable.Drawable

interface ImageDownloadCallback {
    fun onDownloaded(drawable: Drawable)

    fun onFailed()
}
