package com.daltara.android.common.ui.typography.binding

import android.app.Activity
import android.app.Dialog
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import java.util.WeakHashMap
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/*
 * View delegates: `val title: TextView by bindView(R.id.title)` looks the view up in its owner
 * (a View, an Activity, a Dialog, a Fragment or a RecyclerView.ViewHolder) the first time it is
 * read and keeps it until the owner is unbound with TypographyBinder.unbind(owner).
 * bind, view, viewById, findView, bindFragmentView, viewBinder and bindItemView are the same
 * delegate under the names the screens use.
 */

fun <V : View> Any.bindView(@IdRes id: Int): ReadOnlyProperty<Any, V> = ViewLookup { owner, property ->
    owner.requireView(id, property)
}

fun <V : View> Any.bind(@IdRes id: Int): ReadOnlyProperty<Any, V> = bindView(id)

fun <V : View> Any.view(@IdRes id: Int): ReadOnlyProperty<Any, V> = bindView(id)

fun <V : View> Any.viewById(@IdRes id: Int): ReadOnlyProperty<Any, V> = bindView(id)

fun <V : View> Any.findView(@IdRes id: Int): ReadOnlyProperty<Any, V> = bindView(id)

fun <V : View> Any.bindFragmentView(@IdRes id: Int): ReadOnlyProperty<Any, V> = bindView(id)

fun <V : View> Any.viewBinder(@IdRes id: Int): ReadOnlyProperty<Any, V> = bindView(id)

fun <V : View> Any.bindItemView(@IdRes id: Int): ReadOnlyProperty<Any, V> = bindView(id)

/**
 * The same delegates, given their owner: `by ViewBinder.bindView(this, R.id.title)`.
 */
object ViewBinder {

    fun <V : View> bindView(owner: Any, @IdRes id: Int): ReadOnlyProperty<Any, V> = owner.bindView(id)

    fun <V : View> bind(owner: Any, @IdRes id: Int): ReadOnlyProperty<Any, V> = owner.bindView(id)

    fun <V : View> findView(owner: Any, @IdRes id: Int): ReadOnlyProperty<Any, V> = owner.bindView(id)

    fun <V : View> bindViews(owner: Any, @IdRes vararg ids: Int): ReadOnlyProperty<Any, List<V>> =
        ViewLookup { thisRef, property -> ids.map { thisRef.requireView<V>(it, property) } }
}

/**
 * Text and click callbacks of edit texts.
 */
object ViewClickBinder {

    fun bindTextChanged(editText: EditText, onChanged: (String) -> Unit) {
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                onChanged(s?.toString() ?: "")
            }

            override fun afterTextChanged(s: Editable?) {}
        })
    }
}

fun EditText.onTextChanged(onChanged: (String) -> Unit) = ViewClickBinder.bindTextChanged(this, onChanged)

fun EditText.bindClickListener(onChanged: (String) -> Unit) = ViewClickBinder.bindTextChanged(this, onChanged)

fun EditText.afterTextChanged(onChanged: (String) -> Unit) {
    addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) {
            onChanged(s?.toString() ?: "")
        }
    })
}

fun View.onClicked(onClick: () -> Unit) = setOnClickListener { onClick() }

@Suppress("UNCHECKED_CAST")
private fun <V : View> Any.requireView(@IdRes id: Int, property: KProperty<*>): V {
    val found: View? = when (this) {
        is View -> findViewById(id)
        is Activity -> findViewById(id)
        is Dialog -> findViewById(id)
        is Fragment -> view?.findViewById(id)
        is RecyclerView.ViewHolder -> itemView.findViewById(id)
        else -> throw IllegalArgumentException("${javaClass.name} holds no views for '${property.name}'")
    }
    return found as V? ?: throw IllegalStateException("View ID $id for '${property.name}' not found.")
}

/**
 * Looks its value up on the first read and keeps it until [ViewLookups.reset] of its owner.
 */
internal class ViewLookup<T>(private val lookup: (Any, KProperty<*>) -> T) : ReadOnlyProperty<Any, T> {

    private var value: Any? = Unset

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Any, property: KProperty<*>): T {
        if (value === Unset) {
            value = lookup(thisRef, property)
            ViewLookups.register(thisRef, this)
        }
        return value as T
    }

    fun reset() {
        value = Unset
    }

    private object Unset
}

internal object ViewLookups {

    private val lookups = WeakHashMap<Any, MutableCollection<ViewLookup<*>>>()

    fun register(owner: Any, lookup: ViewLookup<*>) {
        lookups.getOrPut(owner) { mutableListOf() }.add(lookup)
    }

    fun reset(owner: Any) {
        lookups.remove(owner)?.forEach { it.reset() }
    }
}
