/*
 * Static view helpers: converting dp to pixels with the context's display metrics, tinting a
 * drawable with a color resource, and parsing a color string with a fallback.
 */
package com.daltara.android.common.ui.typography

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.util.TypedValue
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

object ResourceUtils {

  @JvmField
  var androidNamespace = "http://schemas.android.com/apk/res/android"

  @JvmStatic
  fun dpToPx(context: Context, dp: Int): Float {
    val resources = context.resources
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), resources.displayMetrics)

  }

  @JvmStatic
  fun tintDrawable(context: Context, drawable: Drawable, @ColorRes colorRes: Int) {
    // mutate() keeps the tint off other drawables that share the same constant state.
    drawable.mutate().setColorFilter(ContextCompat.getColor(context, colorRes), PorterDuff.Mode.SRC_IN)
  }

  @JvmStatic
  fun parseColorOrDefault(
    colorHex: String,
    defaultColor: Int,
  ): Int {
    // Any parse failure, such as a malformed string, returns defaultColor instead of throwing.
    return try {
      Color.parseColor(colorHex)
    } catch (e: Exception) {
      defaultColor
    }
  }
}
