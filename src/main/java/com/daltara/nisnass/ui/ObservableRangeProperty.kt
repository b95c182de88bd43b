package com.daltara.nisnass.ui

import kotlin.reflect.KProperty
import me.bendik.simplerangeview.a

/** Passes each assigned value through [transform] and redraws the view after a change. */
class ObservableRangeProperty<T>(
    private val transform: (T?) -> T?,
    private val initialValue: Any?,
    startValue: T?,
    private val view: NisnassRangeView
) : a<T>(startValue) {

    /**
     * Delegates entirely to transform, so null handling is whatever transform does.
     */
    override fun a(value: T?): T? = transform(value)

    /**
     * This only redraws. Unlike InvalidateProperty, it does not call updateValues.
     */
    override fun a(property: KProperty<*>, oldValue: T?, newValue: T?) {
        view.invalidate()
    }
}
