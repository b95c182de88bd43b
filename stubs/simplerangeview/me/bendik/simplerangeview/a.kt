// Stand-in for SimpleRangeView's property delegate base (me.bendik:simplerangeview, not served): holds a
// value, passes each assigned value through a(value) and reports the change to a(property, old, new).
package me.bendik.simplerangeview

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

abstract class a<T>(private var value: T?) : ReadWriteProperty<Any?, T?> {

    open fun a(value: T?): T? = value

    open fun a(property: KProperty<*>, oldValue: T?, newValue: T?) {}

    override fun getValue(thisRef: Any?, property: KProperty<*>): T? = value

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T?) {
        val oldValue = this.value
        this.value = a(value)
        a(property, oldValue, this.value)
    }
}
