/*
 * Shows a frame-by-frame animation with an optional message, and keeps the animation running only
 * while the view is visible. The init block inflates the layout into this FrameLayout. It then
 * keeps the image's drawable, so start, stop and visibility changes all act on that one
 * AnimationDrawable.
 */
package com.daltara.nisnass.ui.views

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import butterknife.ButterKnife
import com.daltara.android.common.ui.typography.binding.ViewBinder
import com.daltara.android.common.ui.typography.visibility.ViewUtils
import com.daltara.nisnass.R
import com.daltara.android.common.utils.StringUtils

/**
 * Loading view with built-in ImageView showing the animation and a TextView to display an optional message
 */
class NisnassLoadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val imageView: NisnassImageView by ViewBinder.bindView(this, R.id.layoutLoadingImageView)
    private val textViewMessage: NisnassTextView by ViewBinder.bindView(this, R.id.layoutLoadingTextViewMessage)

    private val animationDrawable: AnimationDrawable

    init {
        View.inflate(context, R.layout.layout_loading, this)
        ButterKnife.bind(this)
        // The cast throws if layout_loading gives the image any drawable other than an
        // AnimationDrawable, so construction depends on that resource.
        animationDrawable = imageView.getDrawable() as AnimationDrawable
    }

    fun startAnimation() {
        animationDrawable.start()
    }

    fun stopAnimation() {
        animationDrawable.stop()
    }

    fun setMessage(message: String?) {
        // A null or textless message hides the text view rather than leaving a blank line, and a
        // later call with text shows it again.
        if (StringUtils.hasText(message)) {
            textViewMessage.text = message
            ViewUtils.show(textViewMessage)
        } else {
            ViewUtils.hide(textViewMessage)
        }
    }

    /**
     * The parent updates visibility first, and then the new state decides the animation, so hiding
     * stops the frames and showing restarts them without callers touching the animation.
     */
    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)

        if (ViewUtils.isVisible(this)) {
            startAnimation()
        } else {
            stopAnimation()
        }
    }
}
