/*
 * Adapts a list of ColorUiModel items into ColorViewHolder rows, giving every holder the selection
 * callback and selection check it receives.
 */
package com.daltara.nisnass.plp.filters.color

import android.content.Context
import android.view.ViewGroup
import com.daltara.nisnass.core.base.BaseAdapter
import com.daltara.nisnass.plp.filters.models.ColorUiModel
import java.util.ArrayList

class ColorAdapter(
    context: Context,
    listObjects: ArrayList<ColorUiModel>,
    private val onColorSelectedFunc: (ColorUiModel, Boolean) -> Unit,
    private val isColorSelected: (String) -> Boolean
) : BaseAdapter<ColorUiModel, ColorViewHolder>(
    context,
    listObjects
) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ColorViewHolder {
        // All holders share the two lambdas, so each row's checked state comes from the caller's
        // selection data.
        return ColorViewHolder(layoutInflater, parent, onColorSelectedFunc, isColorSelected)
    }
}
