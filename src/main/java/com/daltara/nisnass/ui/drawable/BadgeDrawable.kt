/*
 * Draws a count badge near the top-right of the drawable's area as two filled circles with bold
 * white text centered on them. setCount stores the text, sets whether the badge shows and requests
 * a redraw. draw reads that state and the current bounds on every call. The paints are built once
 * in init from resources.
 */
package com.daltara.nisnass.ui.drawable

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.daltara.nisnass.R

class BadgeDrawable(context: Context) : Drawable() {

    private val textPaint: Paint
    private val innerCirclePaint: Paint
    private val outerCirclePaint: Paint
    private val textBounds = Rect()
    private var visible = false
    private var count: String = ""

    init {
        val textSize = context.resources.getDimension(R.dimen.badge_text_size)
        innerCirclePaint = Paint()
        innerCirclePaint.color = ContextCompat.getColor(context, R.color.pale_red)
        innerCirclePaint.isAntiAlias = true
        innerCirclePaint.style = Paint.Style.FILL
        outerCirclePaint = Paint()
        outerCirclePaint.color = ContextCompat.getColor(context.applicationContext, R.color.pale_red)
        outerCirclePaint.isAntiAlias = true
        outerCirclePaint.style = Paint.Style.FILL
        textPaint = Paint()
        textPaint.color = ContextCompat.getColor(context, R.color.white)
        textPaint.typeface = Typeface.DEFAULT_BOLD
        textPaint.textSize = textSize
        textPaint.isAntiAlias = true
        textPaint.textAlign = Paint.Align.CENTER
    }

    /** The badge is hidden while the count is "0". */
    fun setCount(count: String) {
        this.count = count
        // Only the exact string "0" hides the badge, so an empty string still draws the circles.
        visible = !count.equals("0", ignoreCase = true)
        invalidateSelf()
    }

    override fun draw(canvas: Canvas) {
        if (!visible) {
            return
        }
        val bounds: Rect = bounds
        // Positions below come from width and height alone, so they are measured from the canvas
        // origin and not from bounds.left or bounds.top.
        val width: Float = (bounds.right - bounds.left).toFloat()
        val height: Float = (bounds.bottom - bounds.top).toFloat()
        // The radius is a quarter of the larger side: 48x40 bounds give 48 / 2 / 2 = 12.
        val radius: Float = maxOf(width, height) / 2 / 2
        // With a width of 48 and a radius of 12, centerX = 48 - 12 - 1 + 5 = 40 and centerY = 12 -
        // 5 = 7.
        val centerX: Float = width - radius - 1f + 5f
        val centerY: Float = radius - 5f
        // Counts longer than two characters get both circles 2 px larger in radius.
        if (count.length <= 2) {
            canvas.drawCircle(centerX, centerY, radius + 7.5f, outerCirclePaint)
            canvas.drawCircle(centerX, centerY, radius + 5.5f, innerCirclePaint)
        } else {
            canvas.drawCircle(centerX, centerY, radius + 9.5f, outerCirclePaint)
            canvas.drawCircle(centerX, centerY, radius + 7.5f, innerCirclePaint)
        }
        textPaint.getTextBounds(count, 0, count.length, textBounds)
        val textHeight: Float = (textBounds.bottom - textBounds.top).toFloat()
        // Adding half the measured glyph height to centerY drops the baseline so the text sits
        // roughly vertically centered, while Align.CENTER handles the horizontal centering.
        val textY: Float = centerY + textHeight / 2f
        canvas.drawText(count, centerX, textY, textPaint)
    }

    /**
     * Alpha and color filters are ignored, so the paints keep their resource colors.
     */
    override fun setAlpha(alpha: Int) {}

    override fun setColorFilter(colorFilter: ColorFilter?) {}

    override fun getOpacity(): Int = 0
}
