package com.daltara.nisnass.ui

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

/** Updates the view's values and requests a new layout whenever the property changes. */
class RelayoutProperty<T>(
    private val initialValue: Any?,
    startValue: T,
    private val view: NisnassRangeView
) : ObservableProperty<T>(startValue) {

    /**
     * Values are recomputed before requesting layout. This fires even when the assigned value
     * equals the old one.
     */
    override fun afterChange(property: KProperty<*>, oldValue: T, newValue: T) {
        view.updateValues()
        view.requestLayout()
    }
}
