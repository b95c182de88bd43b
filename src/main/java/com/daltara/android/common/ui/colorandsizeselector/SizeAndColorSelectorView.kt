/*
 * Compound view showing a color row and a size row (both ATDOptionsView), three separators and a
 * size warning text. Construction inflates the layout and styles the children from XML attributes.
 * bind then stores two callbacks and fills both rows from a SizeAndColorSelectorUIModel. Click
 * listeners set during bind call those stored callbacks, and setStockTriggerWarning shows or hides
 * the warning on its own, apart from bind.
 */
package com.daltara.android.common.ui.colorandsizeselector

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import com.daltara.android.common.ui.ATDConstraintLayout
import com.daltara.android.common.ui.ATDOptionsView
import com.daltara.android.common.ui.ATDTextView
import com.daltara.android.common.ui.Colors
import com.daltara.android.common.ui.IntegerValues
import com.daltara.android.common.ui.LayoutRes2
import com.daltara.android.common.ui.Styleable
import com.daltara.android.common.ui.ViewIds
import com.daltara.android.common.ui.colorandsizeselector.model.SizeAndColorSelectorUIModel
import com.daltara.android.common.ui.typography.binding.bindView
import com.daltara.android.common.ui.typography.visibility.ViewUtils
import com.daltara.android.common.utils.StringUtils
import kotlin.properties.Delegates

class SizeAndColorSelectorView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ATDConstraintLayout(context, attrs, defStyleAttr) {

    private val layoutRoot by bindView<ConstraintLayout>(ViewIds.optionLayoutRoot)
    private val textViewSizeWarning by bindView<ATDTextView>(ViewIds.optionLayoutTextViewSizeWarning)
    private val colorsOptionsView by bindView<ATDOptionsView>(ViewIds.optionLayoutColor)
    private val sizeOptionsView by bindView<ATDOptionsView>(ViewIds.optionLayoutSize)
    private val separatorTop by bindView<View>(ViewIds.optionLayoutTopSeparator)
    private val separatorBottom by bindView<View>(ViewIds.optionLayoutBottomSeparator)
    private val separatorCenter by bindView<View>(ViewIds.optionLayoutCenterSeparator)

    /**
     * Reading either callback before bind has assigned it throws IllegalStateException; only
     * listeners installed in bind read them.
     */
    private var onSizeSelectedFunc: () -> Unit by Delegates.notNull()
    private var onColorSelectedFunc: () -> Unit by Delegates.notNull()
    /**
     * Declared above the init block, so it is already set when applyAttributes uses it as the
     * default for missing attributes.
     */
    private val invalidResourceId = context.resources.getInteger(IntegerValues.invalid_resource_id)

    /**
     * The layout is inflated here, so the bound child views exist only after this point.
     */
    init {
        applyAttributes(attrs)
    }

    fun setColorIndicatorDrawable(color: String) {
        colorsOptionsView.setIndicatorDrawable(color)
    }

    fun setColorSwatchImage(drawable: Drawable) {
        colorsOptionsView.setSwatchImage(drawable)
    }

    fun setTitles(colorTitle: String, sizeTitle: String) {
        colorsOptionsView.setTitle(colorTitle)
        sizeOptionsView.setTitle(sizeTitle)
    }

    fun setColorIndicatorDrawable(drawable: Drawable) {
        colorsOptionsView.setIndicatorDrawable(drawable)
    }

    fun bind(
            model: SizeAndColorSelectorUIModel,
            showStockWarning: Boolean,
            onSizeSelectedFunc: () -> Unit,
            onColorSelectedFunc: () -> Unit) {

        // The callbacks are stored before the rows are bound because the listeners installed there
        // call them.
        this.onSizeSelectedFunc = onSizeSelectedFunc
        this.onColorSelectedFunc = onColorSelectedFunc
        bindColorOption(model)
        bindSizeOption(model, showStockWarning)

    }

    private fun bindSizeOption(model: SizeAndColorSelectorUIModel, showStockWarning: Boolean) {

        val sizeOptionModel = model.size

        // The size row never shows an indicator, and each bind clears one left from earlier; the
        // cast picks the Drawable overload over the String one.
        sizeOptionsView.setIndicatorDrawable(null as Drawable?)

        // The warning is only ever shown here, never hidden, so a warning shown by an earlier bind
        // stays visible when a later bind passes false.
        if (showStockWarning && StringUtils.isNotEmpty(model.stockTriggerText)) {
            textViewSizeWarning.setText(model.stockTriggerText)
            ViewUtils.show(textViewSizeWarning)
        }

        // The chevron is reset to visible on every bind and hidden again only when no sizes can be
        // chosen; INVISIBLE keeps its space in the layout.
        sizeOptionsView.setChevronVisibility(View.VISIBLE)
        // With no selectable sizes the row shows the selected code and gets no listener. Without a
        // warning it shows the default title. With a warning the current row text decides: empty
        // text becomes the default title, otherwise the selected size code, so a second bind with
        // a warning switches to the code.
        if (!sizeOptionModel.hasSelectableSizes) {
            sizeOptionsView.setChevronVisibility(View.INVISIBLE)
            sizeOptionsView.setText(sizeOptionModel.selectedSizeCode)
        } else if (!showStockWarning) {
            sizeOptionsView.setText(sizeOptionModel.defaultTitle)
            setSizeClickListener()
        } else {
            setSizeClickListener()
            if (sizeOptionsView.text.isEmpty()) {
                sizeOptionsView.setText(sizeOptionModel.defaultTitle)
            } else {
                sizeOptionsView.setText(sizeOptionModel.selectedSizeCode)
            }
        }
    }

    private fun setSizeClickListener() {
        // The callback field is read at click time, so the one from the latest bind runs.
        sizeOptionsView.setOnClickListener {
            onSizeSelectedFunc()
        }
    }

    private fun bindColorOption(model: SizeAndColorSelectorUIModel) {
        val colorOptionModel = model.color

        // The color name is always shown; the row is clickable only when colors can be chosen.
        colorsOptionsView.setText(colorOptionModel.selectedColorName)
        if (!colorOptionModel.hasSelectableColors) {
            colorsOptionsView.setChevronVisibility(View.INVISIBLE)
        } else {
            colorsOptionsView.setChevronVisibility(View.VISIBLE)
            colorsOptionsView.setOnClickListener {
                onColorSelectedFunc()
            }
        }
    }

    fun setStockTriggerWarning(stockTriggerText: String, show: Boolean) {
        if (show) {
            textViewSizeWarning.setText(stockTriggerText)
            ViewUtils.show(textViewSizeWarning)
        } else {
            // GONE removes the warning from the layout instead of keeping an empty gap.
            textViewSizeWarning.visibility = View.GONE
        }
    }

    private fun applyAttributes(attrs: AttributeSet?) {
        // Inflation runs even without attributes, so the views exist for bind; only the styling
        // depends on attrs.
        inflate(context, LayoutRes2.layout_size_and_color_selector, this)
        if (attrs != null) {

            val typedArray = context.obtainStyledAttributes(attrs, Styleable.SizeAndColorSelectorView)

            // Only a positive height is applied, so the default and zero leave minimumHeight
            // unchanged.
            val height = typedArray.getDimensionPixelOffset(Styleable.SizeAndColorSelectorView_view_height, invalidResourceId)
            val separatorColor = typedArray.getColor(Styleable.SizeAndColorSelectorView_separator_color_code, ContextCompat.getColor(context, Colors.pressed_color))
            val chevronImage = typedArray.getDrawable(Styleable.SizeAndColorSelectorView_chevron_image)
            val colorIndicatorBackground = typedArray.getDrawable(Styleable.SizeAndColorSelectorView_color_indicator_background)
            val textStyleResId = typedArray.getResourceId(Styleable.SizeAndColorSelectorView_title_style, invalidResourceId)
            val descriptionStyleResId = typedArray.getResourceId(Styleable.SizeAndColorSelectorView_text_style, invalidResourceId)
            // The default -1 is opaque white as an ARGB int.
            val warningTextStyleColor = typedArray.getColor(Styleable.SizeAndColorSelectorView_warning_text_color, -0x1)
            val warningStyleId = typedArray.getResourceId(Styleable.SizeAndColorSelectorView_warning_text_style, invalidResourceId)
            separatorTop.setBackgroundColor(separatorColor)
            separatorBottom.setBackgroundColor(separatorColor)
            separatorCenter.setBackgroundColor(separatorColor)
            if (height > 0) {
                minimumHeight = height
            }
            colorsOptionsView.setChevronImage(chevronImage)
            sizeOptionsView.setChevronImage(chevronImage)
            colorsOptionsView.setColorIndicatorBackground(colorIndicatorBackground)
            colorsOptionsView.setTitleStyle(textStyleResId)
            sizeOptionsView.setTitleStyle(textStyleResId)
            colorsOptionsView.setTextStyle(descriptionStyleResId)
            sizeOptionsView.setTextStyle(descriptionStyleResId)
            // The text appearance is applied first, so the explicit color set next overrides any
            // color it carries, and typography comes last.
            if (warningStyleId != invalidResourceId) {
                TextViewCompat.setTextAppearance(textViewSizeWarning, warningStyleId)
            }
            textViewSizeWarning.setTextColor(warningTextStyleColor)
            ViewUtils.applyTypography(textViewSizeWarning)

            // Recycled only after every value has been read; the array must not be used
            // afterwards.
            typedArray.recycle()
        }
    }
}
