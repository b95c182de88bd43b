/*
 * Turns a view's ATDBackground XML attributes into an ATDDrawable. parseDrawable reads colours,
 * border, corner radii, shape and an optional background_type list. It adds the BACKGROUND and
 * BORDER types implied by the colours given and passes everything to ATDDrawable.Builder.
 * createDrawable wraps that result and uses the drawable's visibility flag to report whether any
 * type was resolved, which ATDTextView checks before applying it.
 */
package com.daltara.android.common.ui

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.AttributeSet

object BackgroundParser {

  fun parseDrawable(context: Context, attrs: AttributeSet): ATDDrawable {
    val typedArray = context.obtainStyledAttributes(attrs, Styleable.ATDBackground)
    try {

      // -1 marks an unset resource id for each colour attribute and is checked below before any
      // colour setter is called.
      val backgroundColorResId = typedArray.getResourceId(Styleable.ATDBackground_background_color, -1)
      val pressedColorResId
          = typedArray.getResourceId(Styleable.ATDBackground_pressed_color, -1)
      val pressedColorCompatResId
          = typedArray.getResourceId(Styleable.ATDBackground_pressed_color_compat, -1)
      // -1 here means no uniform radius; each corner defaults to 0.
      var radius = typedArray.getDimensionPixelOffset(Styleable.ATDBackground_radius, -1)
      var topLeftRadius
          = typedArray.getDimensionPixelOffset(Styleable.ATDBackground_radius_top_left, 0)
      var topRightRadius
          = typedArray.getDimensionPixelOffset(Styleable.ATDBackground_radius_top_right, 0)
      var bottomRightRadius
          = typedArray.getDimensionPixelOffset(Styleable.ATDBackground_radius_bottom_right, 0)
      var bottomLeftRadius
          = typedArray.getDimensionPixelOffset(Styleable.ATDBackground_radius_bottom_left, 0)
      val borderWidth = typedArray.getDimensionPixelSize(Styleable.ATDBackground_border_width, 1)
      val borderColorResId = typedArray.getResourceId(Styleable.ATDBackground_border_color, -1)
      val shape = ATDDrawable.Shape.fromValue(typedArray.getInteger(Styleable.ATDBackground_shape, ATDDrawable.Shape.RECTANGLE.value))

      val backgroundType = typedArray.getString(Styleable.ATDBackground_background_type) ?: ""
      val backgroundTypes = mutableListOf<ATDDrawable.Target2>()
      if (backgroundType.isNotEmpty()) {
        if (backgroundType.contains(",")) {
          val noSpace = backgroundType.replace(" ", "").trim { it <= ' ' }
          // Trailing empty pieces are dropped, so "a, b," becomes ["a", "b"] before each name is
          // mapped to a type.
          val backgroundTypesArr = noSpace.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
          val types = mutableListOf<ATDDrawable.Target2>()
          backgroundTypesArr.forEach { types += ATDDrawable.Target2.fromName(it) }
          backgroundTypes += types.filter { !backgroundTypes.contains(it) }
        } else {
          // A single type may be given either as its numeric value or as its name
          val type = try {
            ATDDrawable.Target2.fromValue(backgroundType.toInt())
          } catch (e: Exception) {
            ATDDrawable.Target2.fromName(backgroundType)
          }

          if (!backgroundTypes.contains(type)) {
            backgroundTypes += type
          }
        }
      }

      // A uniform radius overrides every corner, and 0 counts as set: radius 0 with a top-left of
      // 6 gives four 0 corners. Without it, radius takes the top-left value, which is what
      // setTopLeftRadius receives below.
      if (radius > -1) {
        topLeftRadius = radius
        topRightRadius = topLeftRadius
        bottomRightRadius = topRightRadius
        bottomLeftRadius = bottomRightRadius
      } else {
        radius = topLeftRadius
      }

      var builder = ATDDrawable.Builder(context)

      if (backgroundColorResId != -1) {
        // A background colour implies the BACKGROUND type even when background_type omits it.
        if (!backgroundTypes.contains(ATDDrawable.Target2.BACKGROUND)) {
          backgroundTypes.add(ATDDrawable.Target2.BACKGROUND)
        }
        builder = builder.setBackgroundColorResId(backgroundColorResId)
        // pressed_color_compat replaces pressed_color only below Lollipop and only when set;
        // otherwise pressed_color is passed, possibly still -1.
        val finalPressedColorResId = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP || pressedColorCompatResId == -1) {
          pressedColorResId
        } else {
          pressedColorCompatResId
        }
        builder = builder.setPressedColorResId(finalPressedColorResId)
      }
      // Border width defaults to 1, so a border colour alone gives a 1 px border, while an
      // explicit width of 0 leaves the border out.
      if (borderColorResId != -1 && borderWidth > 0) {
        if (!backgroundTypes.contains(ATDDrawable.Target2.BORDER)) {
          backgroundTypes.add(ATDDrawable.Target2.BORDER)
        }
        builder = builder.setBorderColorResId(borderColorResId).setBorderWidth(borderWidth)
      }

      return builder.setTopLeftRadius(radius).setTopRightRadius(topRightRadius)
          .setBottomRightRadius(bottomRightRadius).setBottomLeftRadius(bottomLeftRadius).setShape(shape)
          .addType(backgroundTypes).raw()

    } finally {
      // Recycled in finally so the TypedArray is released even if a lookup or the builder throws.
      typedArray.recycle()
    }
  }

  fun createDrawable(context: Context, attrs: AttributeSet): Drawable {
    val atdDrawable = parseDrawable(context, attrs)
    val drawable = atdDrawable.get()
    val visible = if (atdDrawable.types.isEmpty()) {
      false
    } else {
      true
    }
    drawable.setVisible(visible, true)
    return drawable
  }
}
