/*
 * Builds a background that can react to presses. The Builder collects the shape, corner radii,
 * colours and which parts to paint. The drawable's init turns these into one or two
 * GradientDrawable layers keyed by view state. Every builder value is read or copied during
 * construction, so later builder changes do not reach an already built drawable.
 */
package com.daltara.android.common.ui

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/**
 * A background of one shape: filled with a colour (type BACKGROUND), outlined (type BORDER) or
 * both, with rounded corners, and another fill colour while pressed.
 */
class ATDDrawable private constructor(builder: Builder) : StateListDrawable() {

    val types: List<Target2> = builder.types.toList()

    /**
     * Pressed must be added first. StateListDrawable uses the first matching entry, and the empty
     * state set matches every state, so it would otherwise hide the pressed layer.
     */
    init {
        if (builder.pressedColor != null) {
            addState(intArrayOf(android.R.attr.state_pressed), builder.layer(builder.pressedColor))
        }
        addState(intArrayOf(), builder.layer(builder.backgroundColor))
    }

    fun get(): Drawable = this

    enum class Shape(val value: Int) {
        RECTANGLE(GradientDrawable.RECTANGLE),
        OVAL(GradientDrawable.OVAL);

        companion object {
            /**
             * An unknown value falls back to RECTANGLE, whereas Target2 throws for one.
             */
            fun fromValue(value: Int): Shape = values().firstOrNull { it.value == value } ?: RECTANGLE
        }
    }

    /** What the drawable paints. */
    enum class Target2(val value: Int) {
        BACKGROUND(1),
        BORDER(2);

        companion object {
            fun fromValue(value: Int): Target2 =
                values().firstOrNull { it.value == value } ?: throw IllegalArgumentException("No background type $value")

            /**
             * Trims and ignores case, so " border " gives BORDER; any other name throws.
             */
            fun fromName(name: String): Target2 =
                values().firstOrNull { it.name.equals(name.trim(), ignoreCase = true) }
                    ?: throw IllegalArgumentException("No background type $name")
        }
    }

    class Builder(private val context: Context) {

        internal val types = mutableListOf<Target2>()
        internal var backgroundColor: Int? = null
        internal var pressedColor: Int? = null
        private var borderColor: Int? = null
        private var borderWidth = 0f
        private var shape = Shape.RECTANGLE
        /**
         * Four (x, y) radius pairs in GradientDrawable's corner order: top-left, top-right,
         * bottom-right, bottom-left.
         */
        private val radii = FloatArray(8)

        fun addType(type: Target2) = apply { if (type !in types) types += type }

        fun addType(types: List<Target2>) = apply { types.forEach { addType(it) } }

        fun setShape(shape: Shape) = apply { this.shape = shape }

        fun setBackgroundColor(@ColorInt color: Int) = apply { backgroundColor = color }

        fun setBackgroundColorResId(@ColorRes colorResId: Int) = apply { backgroundColor = colorOf(colorResId) }

        /**
         * A missing colour adds no pressed state, so pressing shows the normal layer.
         */
        fun setPressedColorResId(@ColorRes colorResId: Int) = apply { pressedColor = colorOf(colorResId) }

        fun setBorderColor(@ColorInt color: Int) = apply { borderColor = color }

        fun setBorderColorResId(@ColorRes colorResId: Int) = apply { borderColor = colorOf(colorResId) }

        fun setBorderWidth(width: Float) = apply { borderWidth = width }

        fun setBorderWidth(width: Int) = setBorderWidth(width.toFloat())

        fun setRadius(radius: Float) = apply { radii.fill(radius) }

        fun setTopLeftRadius(radius: Int) = setCorner(0, radius)

        fun setTopRightRadius(radius: Int) = setCorner(1, radius)

        fun setBottomRightRadius(radius: Int) = setCorner(2, radius)

        fun setBottomLeftRadius(radius: Int) = setCorner(3, radius)

        fun raw(): ATDDrawable = ATDDrawable(this)

        fun build(): ATDDrawable = raw()

        /**
         * Each corner owns one pair; e.g. setTopRightRadius(8) sets radii[2] and radii[3] to 8f.
         */
        private fun setCorner(corner: Int, radius: Int) = apply {
            radii[corner * 2] = radius.toFloat()
            radii[corner * 2 + 1] = radius.toFloat()
        }

        /** A resource id of -1 or 0 stands for no colour. */
        private fun colorOf(@ColorRes colorResId: Int): Int? =
            if (colorResId == -1 || colorResId == 0) null else ContextCompat.getColor(context, colorResId)

        internal fun layer(fillColor: Int?): Drawable = GradientDrawable().also {
            it.shape = shape.value
            if (shape == Shape.RECTANGLE) {
                // Copied so that later radius calls on the builder don't change layers already
                // built; an OVAL ignores the radii.
                it.cornerRadii = radii.copyOf()
            }
            // The fill shows only when BACKGROUND is among the types. A missing colour, such as
            // one from resource id 0 or -1, fills transparent.
            it.setColor(if (Target2.BACKGROUND in types) fillColor ?: Color.TRANSPARENT else Color.TRANSPARENT)
            if (Target2.BORDER in types && borderColor != null && borderWidth > 0f) {
                // Draws no stroke without BORDER, a colour and a positive width; the width is
                // rounded to whole pixels, e.g. 1.5f gives 2.
                it.setStroke(Math.round(borderWidth), borderColor!!)
            }
        }
    }
}
