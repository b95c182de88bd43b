package com.daltara.nisnass.plp.filters.views

import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable

/**
 * The colour swatch of a colour filter: the given layers, the first one tinted with [color].
 */
class ColorCircleDrawable(layers: Array<Drawable?>, color: Int) : LayerDrawable(layers) {

    init {
        getDrawable(0)?.mutate()?.setTint(color)
    }
}
