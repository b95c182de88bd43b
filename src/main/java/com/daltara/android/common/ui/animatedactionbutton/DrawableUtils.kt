/*
 * Turns drawables into bitmaps, resizes them, and offers small numeric helpers for clamping,
 * linear range mapping and dp-to-pixel conversion. toBitmap picks a conversion by drawable type,
 * and scaleDrawable wraps a resized copy of that bitmap in a new BitmapDrawable. The object holds
 * no state.
 */
package com.daltara.android.common.ui.animatedactionbutton

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.VectorDrawable
import android.util.TypedValue
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import kotlin.math.max
import kotlin.math.min

object DrawableUtils {

    /**
     * The lower bound is applied first, then the upper, so clamp(5.0, 0.0, 3.0) gives 3.0; if
     * minValue exceeds maxValue the result is always maxValue.
     */
    fun clamp(value: Double, minValue: Double, maxValue: Double): Double {
        return min(max(value, minValue), maxValue)
    }

    fun scaleDrawable(
        context: Context,
        drawable: Drawable,
        width: Int,
        height: Int
    ): Drawable {
        // createScaledBitmap with filtering on resizes the bitmap to width by height, which
        // matters for a BitmapDrawable, whose bitmap comes back at its own size.
        return BitmapDrawable(
            context.resources,
            Bitmap.createScaledBitmap(
                toBitmap(drawable, width, height),
                width,
                height,
                true
            )
        )
    }

    fun toBitmap(drawable: Drawable, width: Int, height: Int): Bitmap {
        return when (drawable) {
            is BitmapDrawable -> {
                // The existing bitmap is returned as is; width and height are ignored here.
                return drawable.bitmap
            }
            is VectorDrawableCompat -> {
                return vectorDrawableCompatToBitmap(drawable, width, height)
            }
            is VectorDrawable -> {
                return vectorDrawableToBitmap(drawable, width, height)
            }
            else -> {
                // Any other drawable type, such as a ColorDrawable, is rejected rather than
                // rendered.
                throw IllegalArgumentException("Unsupported drawable type")
            }
        }
    }

    private fun vectorDrawableToBitmap(drawable: VectorDrawable, width: Int, height: Int): Bitmap {
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // Bounds set to the full bitmap make the vector fill it; without them it would draw into
        // empty bounds.
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return bitmap
    }

    private fun vectorDrawableCompatToBitmap(drawable: VectorDrawableCompat, width: Int, height: Int): Bitmap {
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return bitmap
    }

    /**
     * On a screen with density 2.0, 16dp gives 32px.
     */
    fun dpToPx(context: Context, dp: Float): Float {
        val resources = context.resources
        val metrics = resources.displayMetrics
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp,
            metrics
        )
    }

    /**
     * Linear and unclamped: mapRange(5, 0, 10, 100, 200) is 150, and 15 maps to 250; equal inMin
     * and inMax divide by zero, giving infinity or NaN.
     */
    fun mapRange(value: Double, inMin: Double, inMax: Double, outMin: Double, outMax: Double): Double {
        return outMin + (value - inMin) / (inMax - inMin) * (outMax - outMin)
    }

}
