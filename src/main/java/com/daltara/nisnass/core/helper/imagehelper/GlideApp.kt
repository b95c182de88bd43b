package com.daltara.nisnass.core.helper.imagehelper

import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager

/** The app's entry to Glide's requests. */
object GlideApp {

    /**
     * Glide ties these requests to the fragment's lifecycle, so they stop with it.
     */
    @JvmStatic
    fun with(fragment: Fragment): RequestManager = Glide.with(fragment)
}
