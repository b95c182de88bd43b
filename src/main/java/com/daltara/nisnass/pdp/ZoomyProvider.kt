package com.daltara.nisnass.pdp

import android.app.Activity
import com.ablanco.zoomy.Zoomy

/**
 * Gives the zoom builders of the screen's images; none once the screen is finishing
 */
class ZoomyProvider(private val activity: Activity) {

    fun zoomyBuilder(): Zoomy.Builder? = if (activity.isFinishing) null else Zoomy.Builder(activity)
}
