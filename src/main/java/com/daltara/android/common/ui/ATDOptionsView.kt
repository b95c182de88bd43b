/*
 * A list-row widget that shows an option title, an option text, a round indicator on one side and
 * a chevron. Every constructor inflates layout_option_view into this view and then, if XML
 * attributes are given, applies margins, indicator size, padding and background, the chevron image
 * and the text appearances. The indicator root holds two children, a filled oval frame and an
 * image view. setIndicatorDrawable and setSwatchImage each show one of them and hide the other,
 * and the indicator is hidden when a colour string cannot be turned into a drawable.
 */
package com.daltara.android.common.ui

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.RelativeLayout
import androidx.annotation.StyleRes
import androidx.core.widget.TextViewCompat
import com.daltara.android.common.ui.typography.binding.bindView
import com.daltara.android.common.ui.typography.visibility.bottomMargin
import com.daltara.android.common.ui.typography.visibility.hide
import com.daltara.android.common.ui.typography.visibility.marginBottom
import com.daltara.android.common.ui.typography.visibility.marginEnd
import com.daltara.android.common.ui.typography.visibility.marginStart
import com.daltara.android.common.ui.typography.visibility.marginTop
import com.daltara.android.common.ui.typography.visibility.show
import com.daltara.android.common.ui.typography.visibility.topMargin
import com.daltara.nisnass.R

class ATDOptionsView : ATDRelativeLayout {

    /**
     * A sentinel read from resources. It is the default for the two text-style attributes, and
     * setTitleStyle and setTextStyle skip any style equal to it.
     */
    private val invalidResourceId = resources.getInteger(R.integer.invalid_resource_id)

    private val layoutCircleIndicatorRoot: RelativeLayout by bindView(R.id.optionsViewCircleIndicatorLayout)

    private val circleIndicator: ATDFrameLayout by bindView(R.id.optionsViewCircleIndicatorView)

    private val circleIndicatorImageView: ATDImageView by bindView(R.id.optionsViewCircleIndicatorImageView)

    private val chevronImageView: ATDImageView by bindView(R.id.optionsViewImageViewChevron)

    private val optionsTextView: ATDTextView by bindView(R.id.optionsViewTextViewOptionName)

    private val optionsTextViewTitle: ATDTextView by bindView(R.id.optionsViewTextViewOptionTitle)

    /**
     * Reads the option text currently shown. setTitle changes only the title view and leaves this
     * value unchanged.
     */
    val text: String
        get() = optionsTextView.text.toString()

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * Both shorter constructors delegate here, so inflation and attribute reading run exactly once
     * whichever constructor is used.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        applyAttributes(attrs)
    }

    /**
     * The layout is inflated even when attrs is null, so a view built in code still has its
     * children but keeps the layout's own margins, sizes and styles.
     */
    private fun applyAttributes(attrs: AttributeSet?) {
        inflate(context, R.layout.layout_option_view, this)
        if (attrs != null) {
            val defaultPadding = resources.getDimensionPixelOffset(R.dimen.default_margin_xsmall)
            val defaultIndicatorPadding = resources.getDimensionPixelOffset(R.dimen.optionsview_color_indicator_padding)
            val defaultIndicatorWidth = resources.getDimensionPixelOffset(R.dimen.optionsview_color_indicator_width)
            val defaultIndicatorHeight = resources.getDimensionPixelOffset(R.dimen.optionsview_color_indicator_height)
            // Only attrs and the theme supply these values. The defStyle passed to the constructor
            // is not used for them.
            val attributes = context.obtainStyledAttributes(attrs, R.styleable.ATDOptionsView)
            val titleMarginStart = attributes.getDimensionPixelOffset(R.styleable.ATDOptionsView_title_margin_start, 0)
            val titleMarginTop = attributes.getDimensionPixelOffset(R.styleable.ATDOptionsView_title_margin_top, 0)
            val titleMarginEnd = attributes.getDimensionPixelOffset(R.styleable.ATDOptionsView_title_margin_end, 0)
            // The title bottom margin and the indicator end margin fall back to
            // default_margin_xsmall. The other margins fall back to 0.
            val titleMarginBottom = attributes.getDimensionPixelOffset(R.styleable.ATDOptionsView_title_margin_bottom, defaultPadding)
            val colorIndicatorWidth = attributes.getDimensionPixelOffset(R.styleable.ATDOptionsView_color_indicator_width, defaultIndicatorWidth)
            val colorIndicatorHeight = attributes.getDimensionPixelOffset(R.styleable.ATDOptionsView_color_indicator_width, defaultIndicatorHeight)
            val colorIndicatorBackground = attributes.getDrawable(R.styleable.ATDOptionsView_color_indicator_background)
            val colorIndicatorMarginStart = attributes.getDimensionPixelOffset(R.styleable.ATDOptionsView_color_indicator_margin_start, 0)
            val colorIndicatorMarginTop = attributes.getDimensionPixelOffset(R.styleable.ATDOptionsView_color_indicator_margin_top, 0)
            val colorIndicatorMarginEnd = attributes.getDimensionPixelOffset(R.styleable.ATDOptionsView_color_indicator_margin_end, defaultPadding)
            val colorIndicatorMarginBottom = attributes.getDimensionPixelOffset(R.styleable.ATDOptionsView_color_indicator_margin_bottom, 0)
            val colorIndicatorPadding = attributes.getDimensionPixelOffset(R.styleable.ATDOptionsView_color_indicator_padding, defaultIndicatorPadding)
            val chevronDrawable = attributes.getDrawable(R.styleable.ATDOptionsView_chevron_image)
            // The chevron minimum height falls back to the indicator width dimension, not to a
            // chevron-specific one.
            val chevronMinHeight = attributes.getDimensionPixelOffset(R.styleable.ATDOptionsView_chevron_min_height, defaultIndicatorWidth)
            // A missing style attribute yields invalidResourceId, so the matching setter leaves
            // the inflated text appearance alone.
            val titleStyle = attributes.getResourceId(R.styleable.ATDOptionsView_title_style, invalidResourceId)
            val textStyle = attributes.getResourceId(R.styleable.ATDOptionsView_text_style, invalidResourceId)

            optionsTextViewTitle.marginStart = titleMarginStart
            optionsTextViewTitle.marginTop = titleMarginTop
            optionsTextViewTitle.marginEnd = titleMarginEnd
            optionsTextViewTitle.marginBottom = titleMarginBottom

            setColorIndicatorBackground(colorIndicatorBackground)

            // This replaces the inflated layout params outright, so any positioning rules or
            // margins given in the layout XML for this child are dropped. The margins are set
            // afterwards.
            layoutCircleIndicatorRoot.layoutParams = RelativeLayout.LayoutParams(colorIndicatorWidth, colorIndicatorHeight)

            layoutCircleIndicatorRoot.marginStart = colorIndicatorMarginStart
            layoutCircleIndicatorRoot.topMargin = colorIndicatorMarginTop
            layoutCircleIndicatorRoot.marginEnd = colorIndicatorMarginEnd
            layoutCircleIndicatorRoot.bottomMargin = colorIndicatorMarginBottom

            // The same padding is used on all four sides. Because it is relative, start and end
            // follow the layout direction.
            layoutCircleIndicatorRoot.setPaddingRelative(colorIndicatorPadding, colorIndicatorPadding,
                    colorIndicatorPadding, colorIndicatorPadding)

            chevronImageView.minimumHeight = chevronMinHeight

            setChevronImage(chevronDrawable)

            // textAppearance
            setTitleStyle(titleStyle)
            setTextStyle(textStyle)

            // Recycled only after every attribute above has been read. Reading from the array
            // after this call is not allowed.
            attributes.recycle()
        }
    }

    /**
     * The framework calls this only when this view is declared in an XML layout, and a view built
     * in code does not get it. Both indicator children start hidden until one of the setters picks
     * one.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        hide(circleIndicator)
        hide(circleIndicatorImageView)
    }

    /**
     * A null drawable clears the chevron image.
     */
    fun setChevronImage(attrResourceId: Drawable?) {
        chevronImageView.setImageDrawable(attrResourceId)
    }

    /**
     * Expects View.VISIBLE, View.INVISIBLE or View.GONE.
     */
    fun setChevronVisibility(visibility: Int) {
        chevronImageView.visibility = visibility
    }

    fun setColorIndicatorBackground(background: Drawable?) {
        layoutCircleIndicatorRoot.background = background
    }

    /**
     * If the string does not produce a drawable, null is passed on and the whole indicator root is
     * hidden.
     */
    fun setIndicatorDrawable(strColor: String) {
        setIndicatorDrawable(createIndicatorDrawable(strColor))
    }

    /**
     * A non-null drawable becomes the oval frame's background, the image child is hidden and the
     * root is shown. Null hides the root along with both children.
     */
    fun setIndicatorDrawable(indicator: Drawable?) {
        if (indicator != null) {
            circleIndicator.background = indicator
            show(circleIndicator)
            hide(circleIndicatorImageView)
            show(layoutCircleIndicatorRoot)
        } else {
            hide(layoutCircleIndicatorRoot)
        }
    }

    /**
     * A non-null image is shown in the image child while the oval frame is hidden. With null, the
     * root is shown and both children are left in whatever state they already had.
     */
    fun setSwatchImage(indicator: Drawable?) {
        if (indicator != null) {
            circleIndicatorImageView.setImageDrawable(indicator)
            show(circleIndicatorImageView)
            hide(circleIndicator)
            show(layoutCircleIndicatorRoot)
        } else {
            show(layoutCircleIndicatorRoot)
        }
    }

    fun setText(text: String) {
        optionsTextView.text = text
    }

    /**
     * Applies a full text appearance, which can override the size, colour and font set earlier.
     * The sentinel value is ignored.
     */
    fun setTextStyle(@StyleRes style: Int) {
        if (style != invalidResourceId) {
            TextViewCompat.setTextAppearance(optionsTextView, style)
        }
    }

    fun setTitle(title: String) {
        optionsTextViewTitle.text = title
    }

    fun setTitleStyle(@StyleRes style: Int) {
        if (style != invalidResourceId) {
            TextViewCompat.setTextAppearance(optionsTextViewTitle, style)
        }
    }

    /**
     * The string must be non-empty and contain '#'. For example, "#FF0000" gives a red oval, while
     * "FF0000" or "" gives null. A string that contains '#' but is not a format Color.parseColor
     * accepts, such as "#12", makes parseColor throw IllegalArgumentException.
     */
    private fun createIndicatorDrawable(strColor: String): Drawable? {
        return if (strColor.isNotEmpty() && strColor.contains("#")) {
            ATDDrawable.Builder(context)
                    .addType(ATDDrawable.Target2.BACKGROUND)
                    .setBackgroundColor(Color.parseColor(strColor))
                    .setShape(ATDDrawable.Shape.OVAL)
                    .build()
        } else null
    }

    companion object
}
