// Stand-in for FancyShowCaseView (me.toptas.fancyshowcase), a tutorial overlay: it dims the activity,
// leaves a circle clear around the focused view and shows a title; a touch hides it.
// Obfuscated names kept from the app's calls: Builder.a(int, int) = titleStyle, a(String) = title,
// d() = show, a() = hide.
package me.toptas.fancyshowcase

import android.app.Activity
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.widget.TextViewCompat

class FancyShowCaseView private constructor(
    private val activity: Activity,
    private val focusView: View?,
    title: String?,
    titleStyle: Int,
    titleGravity: Int
) : FrameLayout(activity) {

    private val clearPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    }

    init {
        setWillNotDraw(false)
        setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        addView(TextView(activity).apply {
            text = title
            if (titleStyle != 0) TextViewCompat.setTextAppearance(this, titleStyle)
        }, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, titleGravity))
        setOnClickListener { a() }
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawColor(DIM_COLOR)
        val view = focusView ?: return
        val target = IntArray(2)
        val own = IntArray(2)
        view.getLocationInWindow(target)
        getLocationInWindow(own)
        val radius = maxOf(view.width, view.height) / 2f + PADDING
        canvas.drawCircle(
            target[0] - own[0] + view.width / 2f,
            target[1] - own[1] + view.height / 2f,
            radius,
            clearPaint
        )
    }

    /** Shows the overlay over the whole activity. */
    fun d() {
        // Added at once, with no fade-in, unlike FancyShowCaseView, which animates its entrance by
        // default.
        if (parent == null) {
            (activity.window.decorView as ViewGroup).addView(
                this,
                ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            )
        }
    }

    /** Hides the overlay. */
    fun a() {
        (parent as? ViewGroup)?.removeView(this)
    }

    class Builder(private val activity: Activity) {
        private var focusView: View? = null
        private var title: String? = null
        private var titleStyle = 0
        private var titleGravity = -1

        fun focusOn(view: View): Builder = apply { focusView = view }

        /** The title's text appearance and gravity. */
        fun a(style: Int, gravity: Int): Builder = apply {
            titleStyle = style
            titleGravity = gravity
        }

        /** The title. */
        fun a(title: String): Builder = apply { this.title = title }

        fun build(): FancyShowCaseView = FancyShowCaseView(activity, focusView, title, titleStyle, titleGravity)
    }

    private companion object {
        val DIM_COLOR = Color.argb(0xBB, 0, 0, 0)
        const val PADDING = 24f
    }
}
