/*
 * Loads a Lottie animation from a URL and applies it to this view once the load finishes. Two
 * optional callbacks report the outcome. playFromUrl registers success and failure listeners on
 * the load. The listeners read successFunc and errorFunc only when a result arrives, so a setter
 * call after playFromUrl still takes effect if it comes before the result.
 */
package com.daltara.nisnass.ui.views

import android.content.Context
import android.util.AttributeSet
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieDrawable
import com.airbnb.lottie.LottieListener
import timber.log.Timber

class NisnassLottieView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = -1
) :
    LottieAnimationView(context, attrs, defStyleAttr) {

    /**
     * func to execute after successful Lottie load
     */
    private var successFunc: (() -> Unit)? = null

    /**
     * Run after a failed load, once the error has been logged.
     */
    private var errorFunc: (() -> Unit)? = null

    /**
     * The repeat, reverse and play flags are applied only in the success listener. On failure none
     * of them take effect, and the composition on the view is not replaced.
     */
    fun playFromUrl(repeat: Boolean, reverse: Boolean, play: Boolean, url: String) {
        setAnimationFromUrl(url)

        val lottieResult = LottieCompositionFactory.fromUrl(context, url)
        lottieResult.addListener(object : LottieListener<LottieComposition> {
            override fun onResult(composition: LottieComposition) {
                // The success callback runs before the composition is set and before any repeat,
                // reverse or play settings are applied.
                successFunc?.invoke()
                this@NisnassLottieView.setComposition(composition)
                if (repeat) this@NisnassLottieView.repeatCount =
                    LottieDrawable.INFINITE

                // REVERSE sets only the repeat mode. If repeat is false and the repeat count stays
                // at its default, the reversal may never be seen.
                if (reverse)
                    this@NisnassLottieView.repeatMode = LottieDrawable.REVERSE
                if (play) this@NisnassLottieView.playAnimation()
            }
        })
        lottieResult.addFailureListener(object : LottieListener<Throwable> {
            override fun onResult(e: Throwable) {
                Timber.e(e)
                errorFunc?.invoke()
            }
        })
    }

    fun setSuccessFunc(func: () -> Unit) {
        successFunc = func
    }

    fun setErrorFunc(func: () -> Unit) {
        errorFunc = func
    }
}
