/*
 * Adapter for a string list that shows a choose prompt first and drops it once a real item is
 * picked.
 */
package com.daltara.android.common.ui.typography

import android.content.Context
import android.widget.ArrayAdapter
import com.daltara.nisnass.R

class ChooseArrayAdapter constructor(
  context: Context,
  resource: Int,
  objects: MutableList<String>,
) : ArrayAdapter<String>(context, resource, objects) {

  private var shouldRemovePlaceholder = false

  init {
    objects.add(0, context.getString(R.string.choose))
    notifyDataSetChanged()
  }

  fun removeChoosePlaceholder(position: Int): Boolean {
    // Works once only: the first position above 0 removes the prompt at index 0 and shifts the
    // items down by one, and later calls return false.
    if (!shouldRemovePlaceholder && position > 0) {
      this.remove(getItem(0))
      shouldRemovePlaceholder = true
      notifyDataSetChanged()
      return true
    }
    return false
  }
}
