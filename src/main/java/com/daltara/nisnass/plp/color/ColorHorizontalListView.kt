/*
 * Draws up to six oval color swatches in a row, with a "+N" label for the rest. setColorModels
 * clears the row and asks updateMoreColorsLabel how many swatches to draw. For each index it
 * parses the model's sizeName as a color and adds a bordered view. An item whose color fails to
 * parse is skipped without replacement, so fewer than six swatches can appear while the label
 * shows. The dimension fields are read once at construction and are shared by the layout params
 * and the drawable builder.
 */
package com.daltara.nisnass.plp.color

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import com.daltara.android.common.ui.ATDDrawable
import com.daltara.android.common.ui.typography.binding.bindView
import com.daltara.android.common.ui.typography.visibility.hide
import com.daltara.android.common.ui.typography.visibility.show
import com.daltara.nisnass.R
import com.daltara.nisnass.colorandsize.model.ColorAndSizeObjectUIModel
import com.daltara.nisnass.ui.views.NisnassTextView

class ColorHorizontalListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * These ids must exist in layout_plp_colors, which init inflates into this view.
     */
    private val layoutColors: LinearLayout by bindView(R.id.itemProductTileLayoutColors)
    private val textViewMoreColors: NisnassTextView by bindView(R.id.itemProductTileTextViewMoreColors)

    val borderWidth: Int =
        context.resources.getDimensionPixelOffset(R.dimen.border_height)

    private val colorSize: Int =
        context.resources.getDimensionPixelOffset(R.dimen.shape_plp_color_size)

    private val componentMarginSmaller: Int =
        context.resources.getDimensionPixelOffset(R.dimen.component_margin_smaller)

    init {
        orientation = HORIZONTAL
        // Passing this as the root attaches the inflated children directly to this view.
        inflate(context, R.layout.layout_plp_colors, this)
    }

    // Shows a "+N" label when there are more colors than fit and returns how many swatches to draw.
    private fun updateMoreColorsLabel(
        totalCount: Int,
        colorAndSizeObjectUIModels: List<ColorAndSizeObjectUIModel>
    ): Int {

        val n = MAX_COLORS

        // Example: with 9 models the label reads "+3" and 6 is returned. With 6 models the label
        // is hidden and 6 is returned.
        return if (totalCount > n) {
            textViewMoreColors.text = "+" + (colorAndSizeObjectUIModels.size - n)
            textViewMoreColors.show()
            n
        } else {
            textViewMoreColors.hide()
            totalCount
        }
    }

    private fun createSwatchLayoutParams(index: Int): LayoutParams {
        val size = colorSize

        return LayoutParams(size, size).apply {
            marginStart = componentMarginSmaller
            marginEnd = componentMarginSmaller

            // The first swatch starts with a border-width margin instead of the small component
            // margin.
            if (index == 0) {
                marginStart = borderWidth
            }
        }
    }

    fun setColorModels(colorAndSizeObjectUIModels: List<ColorAndSizeObjectUIModel>?) {
        layoutColors.removeAllViews()

        if (colorAndSizeObjectUIModels.isNullOrEmpty()) return

        val length = updateMoreColorsLabel(colorAndSizeObjectUIModels.size, colorAndSizeObjectUIModels)

        // Indices run over the first length models, not over the swatches actually added.
        repeat(length) { index ->
            parseColor(colorAndSizeObjectUIModels[index]).takeIf { it != 0 }?.let { colorInt ->
                val view = View(context).apply {
                    background = createSwatchDrawable(colorInt)
                    layoutParams = createSwatchLayoutParams(index)
                }

                layoutColors.addView(view)
            }
        }
    }

    // Returns 0 when the value is not a parsable color.
    private fun parseColor(item: ColorAndSizeObjectUIModel): Int {
        return try {
            // The color comes from sizeName. Color.parseColor accepts #RRGGBB, #AARRGGBB or a
            // known color name and throws for anything else.
            Color.parseColor(item.sizeName)
        } catch (e: Exception) {
            0
        }
    }

    /**
     * Builds an oval with a fill of the given color and a black border that is borderWidth wide.
     */
    private fun createSwatchDrawable(colorInt: Int): Drawable {
        return ATDDrawable.Builder(context)
            .setBackgroundColor(colorInt)
            .setBorderColorResId(R.color.black)
            .setBorderWidth(borderWidth)
            .addType(ATDDrawable.Target2.BORDER)
            .addType(ATDDrawable.Target2.BACKGROUND)
            .setShape(ATDDrawable.Shape.OVAL)
            .build()
    }

    companion object {
        /**
         * This caps how many swatches are drawn before the "+N" label takes over.
         */
        private const val MAX_COLORS = 6
    }
}
