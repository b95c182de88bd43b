package com.daltara.android.common.ui.ripple

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.view.View

/**
 * Draws a ripple circle of the current radius in the centre of the view.
 */
@SuppressLint("ViewConstructor")
internal class RippleView(context: Context, private val paint: Paint, radius: Float) : View(context) {

    var radius: Float = radius
        set(value) {
            field = value
            // Without invalidate, a new radius would not show until something else triggers a
            // redraw.
            invalidate()
        }

    override fun onDraw(canvas: Canvas) {
        // Integer division centres the circle; a width of 101 puts the centre at x = 50.
        canvas.drawCircle((width / 2).toFloat(), (height / 2).toFloat(), radius, paint)
    }
}
