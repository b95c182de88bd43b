/*
 * A horizontal row of two text fields, one for a key and one for a value, read and written as
 * plain strings. Each constructor inflates the same layout into this view and forces horizontal
 * orientation.
 */
package com.daltara.nisnass.ui.views

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.daltara.android.common.ui.typography.binding.bindView
import com.daltara.nisnass.R

class DebugToolsKeyValueView : LinearLayout {
    constructor(context: Context) : super(context) {
        inflate(context, R.layout.layout_debug_tools_key_value_view, this)
        orientation = HORIZONTAL
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        inflate(context, R.layout.layout_debug_tools_key_value_view, this)
        orientation = HORIZONTAL
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        inflate(context, R.layout.layout_debug_tools_key_value_view, this)
        orientation = HORIZONTAL
    }

    /**
     * As with any property initializer, this runs before the constructor bodies, so the fields
     * should be read only after construction has finished.
     */
    private val editTextKeyDelegate = bindView<NisnassEditText>(R.id.layoutDebugToolsKeyValueEditTextKey)
    private val editTextValueDelegate = bindView<NisnassEditText>(R.id.layoutDebugToolsKeyValueEditTextValue)

    private val editTextKey by editTextKeyDelegate
    private val editTextValue by editTextValueDelegate

    /**
     * An empty field yields an empty string. Each call copies the current text into a new String.
     */
    fun getKey() = editTextKey.text.toString()
    fun getValue() = editTextValue.text.toString()
    /**
     * Replaces the field's whole text, not just the selection.
     */
    fun setKey(key: String) {
        editTextKey.setText(key)
    }

    fun setValue(value: String) {
        editTextValue.setText(value)
    }
}
