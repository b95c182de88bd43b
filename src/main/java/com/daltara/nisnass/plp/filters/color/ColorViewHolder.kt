/*
 * Binds one colour filter row: the name, a plural count, a colour swatch or loaded image, an
 * optional border, and a checkbox set from the shared selection check. Ticking the box, either
 * directly or by tapping the row, reaches onCheckedChanged, which passes the bound model and the
 * new state to the selection callback.
 */
package com.daltara.nisnass.plp.filters.color

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.daltara.android.common.ui.ATDDrawable
import com.daltara.android.common.ui.typography.binding.bindView
import com.daltara.android.common.ui.typography.visibility.ViewUtils
import com.daltara.nisnass.R
import com.daltara.nisnass.core.base.BaseViewHolder
import com.daltara.nisnass.plp.filters.models.ColorUiModel
import com.daltara.nisnass.plp.filters.views.ColorCircleDrawable
import com.daltara.nisnass.ui.views.NisnassImageView
import com.daltara.nisnass.ui.views.NisnassTextView
import com.daltara.android.common.utils.StringUtils

class ColorViewHolder(
    layoutInflater: LayoutInflater,
    parent: ViewGroup,
    private val onColorSelectedFunc: (ColorUiModel, Boolean) -> Unit,
    private val isColorSelected: (String) -> Boolean
) : BaseViewHolder<ColorUiModel>(layoutInflater, parent, R.layout.item_filter_color),
    CompoundButton.OnCheckedChangeListener {

    private val checkBoxColor: CheckBox by bindView(R.id.itemFilterDiscountFilterCheckBox)
    private val textViewColor: NisnassTextView by bindView(R.id.itemFilterColorTextViewColorName)
    private val textViewCount: NisnassTextView by bindView(R.id.itemFilterColorTextViewCount)
    private val imageViewColor: NisnassImageView by bindView(R.id.itemFilterColorImageView)
    private val imageViewBorder: NisnassImageView by bindView(R.id.itemFilterColorImageViewBorder)

    override fun bind(colorUiModel: ColorUiModel) {
        val count = colorUiModel.value
        textViewColor.text = colorUiModel.name
        // The count both picks the plural form and fills its placeholder; in English, 1 gives the
        // singular form and 5 the plural.
        textViewCount.text = context.resources.getQuantityString(R.plurals.filter_item_count, count, count)

        if (StringUtils.isNotEmpty(colorUiModel.hexCode)) {
            // A non-empty hexCode draws a circle in that colour over bg_filter_color.
            // Color.parseColor throws IllegalArgumentException if the string is not a valid
            // colour.
            imageViewColor.setImageDrawable(
                ColorCircleDrawable(
                    arrayOf(
                        ContextCompat.getDrawable(context, R.drawable.bg_filter_color)
                    ),
                    Color.parseColor(colorUiModel.hexCode)
                )
            )
        } else {
            // Without a hex code, the swatch is loaded from imageUrl instead.
            imageLoader.load(colorUiModel.imageUrl, imageViewColor)
        }

        // The listener is removed while the state is set from isColorSelected, then restored. This
        // stops a recycled row from reporting a selection change the user never made.
        checkBoxColor.setOnCheckedChangeListener(null)
        checkBoxColor.isChecked = isColorSelected(colorUiModel.name)
        checkBoxColor.setOnCheckedChangeListener(this)

        // Enabled colours get a black oval border, and disabled ones hide the border view.
        if (colorUiModel.isEnabled) {
            imageViewBorder.setImageDrawable(createBorderDrawable(R.color.black))
            ViewUtils.show(imageViewBorder)
        } else {
            ViewUtils.hide(imageViewBorder)
        }
        itemView.setOnClickListener {
            // Toggling the checkbox fires onCheckedChanged, so a row tap and a box tap report the
            // same way.
            checkBoxColor.toggle()
        }
    }

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        onColorSelectedFunc(listObject, isChecked)
    }

    /**
     * Builds an oval border drawable in the given colour, with its width taken from border_height.
     */
    private fun createBorderDrawable(@ColorRes colorResId: Int): Drawable {
        return ATDDrawable.Builder(context)
            .setBorderColorResId(colorResId)
            .setShape(ATDDrawable.Shape.OVAL)
            .setBorderWidth(context.resources.getDimension(R.dimen.border_height))
            .addType(ATDDrawable.Target2.BORDER)
            .build()
    }
}
