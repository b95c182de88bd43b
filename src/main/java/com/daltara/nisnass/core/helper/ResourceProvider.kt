package com.daltara.nisnass.core.helper

import android.content.Context
import androidx.annotation.StringRes

/**
 * Gives presenters and mappers the app's strings without holding a view.
 */
class ResourceProvider(private val context: Context) {

    fun getString(@StringRes resId: Int, vararg formatArgs: Any?): String =
        context.getString(resId, *formatArgs)
}
