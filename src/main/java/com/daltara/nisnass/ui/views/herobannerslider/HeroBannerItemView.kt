/*
 * Renders one slide of the hero banner slider as a static image, a Lottie animation or a video,
 * choosing among them in bind according to which fields of HeroBannerItemModel are set. bind
 * stores the model, and the image and video listeners, the Lottie click handler and the CTA
 * buttons all report taps through Callback.onItemClicked along with promotionEventItemModel. On
 * the video path, the MediaPlayer passed to the prepared listener is kept in mediaPlayer so that
 * the play and mute buttons, pauseAt and release can act on it later. Text overlays are bound
 * first, and HeroBannerLayoutAdjuster then runs before the next draw to size the image against the
 * measured text container.
 */
package com.daltara.nisnass.ui.views.herobannerslider

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.media.MediaPlayer
import android.os.Handler
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.annotation.ColorInt
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.OneShotPreDrawListener
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.daltara.android.common.ui.ATDMutedVideoView
import com.daltara.android.common.ui.typography.ResourceUtils
import com.daltara.android.common.ui.typography.binding.bindView
import com.daltara.android.common.ui.typography.visibility.ViewUtils
import com.daltara.nisnass.R
import com.daltara.nisnass.component.componentfragment.models.ui.CtaButtonUIModel
import com.daltara.nisnass.core.helper.imagehelper.ImageLoader2
import com.daltara.nisnass.core.helper.imagehelper.ImageRequestListener
import com.daltara.nisnass.tracking.firebase.models.PromotionEventItemModel
import com.daltara.nisnass.ui.views.NisnassLottieView
import com.daltara.nisnass.ui.views.NisnassTextView
import com.daltara.nisnass.ui.views.ctabuttons.CtaButtonListener
import com.daltara.nisnass.ui.views.ctabuttons.CtaButtonsLayout
import com.daltara.android.common.extensions.isTrue
import com.daltara.android.common.extensions.isTrueSafe
import timber.log.Timber

class HeroBannerItemView : RelativeLayout, CtaButtonListener {

    /**
     * Receives pause positions and tap targets; onPaused gets the slide position and a playback
     * cursor in milliseconds, which is 0 when the video completes or no player exists.
     */
    interface Callback {
        fun onPaused(position: Int, cursor: Int)
        fun onItemClicked(
            action: String?,
            appNavigationLink: String?,
            promotionEventItemModel: PromotionEventItemModel?
        )
    }

    var callback: Callback? = null
    /**
     * Passed unchanged with every click reported through Callback; it stays null unless the owner
     * sets it.
     */
    var promotionEventItemModel: PromotionEventItemModel? = null
    /**
     * Set only inside the video prepared callback, so it is null for image and Lottie slides and
     * before preparation; every use goes through ?., which skips the player call until then.
     */
    internal var mediaPlayer: MediaPlayer? = null
    //region Views
    internal val imageView by bindView<ImageView>(R.id.mainBannerItemImageView)
    internal val lottieAnimationView by bindView<NisnassLottieView>(R.id.mainBannerLottieAnimationView)
    private val videoView by bindView<ATDMutedVideoView>(R.id.mainBannerItemVideoView)
    internal val containerDynamicTexts by bindView<ConstraintLayout>(R.id.mainBannerContainerDynamicTexts)
    internal val containerVideoView by bindView<FrameLayout>(R.id.mainBannerContainerVideoView)
    internal val containerMediaControllers by bindView<FrameLayout>(R.id.mainBannerContainerMediaControllers)
    internal val imageViewPlayButton by bindView<ImageView>(R.id.mainBannerImageViewPlay)
    internal val imageViewMuteButton by bindView<ImageView>(R.id.mainBannerImageViewMute)
    internal val ctaButtonsLayout by bindView<CtaButtonsLayout>(R.id.mainBannerItemCtaButtonsLayout)
    internal val progressBar by bindView<ProgressBar>(R.id.mainBannerProgressBar)
    private val textViewPreHeader by bindView<NisnassTextView>(R.id.mainBannerDynamicTextViewPreHeader)
    private val textViewHeading by bindView<NisnassTextView>(R.id.mainBannerDynamicTextViewHeading)
    private val textViewSupporting by bindView<NisnassTextView>(R.id.mainBannerDynamicTextViewSupporting)
    private val textViewFooter by bindView<NisnassTextView>(R.id.mainBannerDynamicTextViewFooter)
    //endregion

    private val imageLoader = ImageLoader2(context)
    /**
     * The last model passed to bind; notifyCallback and togglePlayback read it, so before the
     * first bind they see null.
     */
    private var bannerData: HeroBannerItemModel? = null
    /**
     * Holds the state last set by mute or unmute, and the mute button reads it to choose which one
     * to call; it starts as true before any volume has been applied.
     */
    internal var muted = true

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * The layout must be inflated before the following lines read the bound views; the image and
     * video get separate listener objects that both end in notifyCallback.
     */
    init {
        inflate(context, R.layout.layout_main_banner_item_view, this)
        imageView.setOnClickListener(HeroBannerItemClickListener(this))
        videoView.setOnClickListener(HeroBannerItemTapListener(this))
        ctaButtonsLayout.setListener(this)
    }

    /**
     * Scales by the full screen width rather than this view's width: a 1080 px wide screen with
     * videoRatio 0.5625 gives 607.5, truncated to a 607 px tall video.
     */
    private fun setVideoViewHeight(data: HeroBannerItemModel) {
        val height = Resources.getSystem().displayMetrics.widthPixels * data.videoRatio
        val params = videoView.layoutParams as ViewGroup.LayoutParams
        params.height = height.toInt()
        videoView.layoutParams = params
    }

    /**
     * CTA data is bound right away, but the buttons are made visible only from the image-ready
     * callback, so a failed load leaves them in their earlier visibility.
     */
    internal fun setupImageView(data: HeroBannerItemModel) {
        ctaButtonsLayout.setData(data.ctaButtonUIModels)
        imageLoader.load(
            url = data.imageUrl,
            imageView = imageView,
            listener = ImageRequestListener<Drawable>().apply {
                setOnResourceReady { _, _, _, _, _ ->
                    ctaButtonsLayout.visibility = View.VISIBLE
                    false
                }
            }
        )
    }

    /**
     * Sizes the animation to the height passed to bind. If the animation fails, the error handler
     * falls back to the static image when imageUrl is set, and hides the animation in either case.
     */
    private fun bindLottieAnimation(data: HeroBannerItemModel, height: Int) {
        data.lottieModel?.also { model ->
            ViewUtils.show(lottieAnimationView)
            val params = lottieAnimationView.layoutParams as ViewGroup.LayoutParams
            params.height = height
            lottieAnimationView.layoutParams = params
            lottieAnimationView.setErrorFunc {
                if (data.imageUrl.isNotEmpty()) {
                    setupImageView(data)
                    // Undoes the INVISIBLE state that bind gives the image on the Lottie path.
                    imageView.visibility = View.VISIBLE
                }
                ViewUtils.hide(lottieAnimationView)
            }
            lottieAnimationView.playFromUrl(
                model.loop,
                model.autoReverse,
                model.autoPlay,
                model.url,
            )
            lottieAnimationView.setOnClickListener {
                callback?.onItemClicked(data.action, data.appNavigationLink, promotionEventItemModel)
            }
        }
    }

    /**
     * Everything that needs the player waits for the prepared callback; until it fires, the play
     * and mute buttons have no click listeners from this method.
     */
    private fun bindVideo(data: HeroBannerItemModel, position: Int) {
        setVideoViewHeight(data)
        videoView.setVideoPath(data.videoUrl)
        videoView.setOnPreparedListener { mp ->
            mediaPlayer = mp
            ViewUtils.hide(progressBar)
            if (data.shouldShowControllers) {
                containerMediaControllers.visibility = View.VISIBLE
                containerVideoView.setOnClickListener {
                    // Each tap on the video area switches the controls between visible and gone.
                    containerMediaControllers.visibility = if (containerMediaControllers.visibility == View.VISIBLE) View.GONE else View.VISIBLE
                }
                scheduleHideMediaControllers()
            }
            /**
             * only first item will auto play   and all others will be on pause
             */
            if (position == 0) {
                // videoSeek is an offset in milliseconds, so 12000 starts playback 12 s in; 0
                // leaves the player at the start.
                if (data.videoSeek != 0) {
                    mp.seekTo(data.videoSeek)
                }
                // The first slide loops and switches to the pause icon so that the button matches
                // its playing state.
                mp.isLooping = true
                mp.start()
                imageViewPlayButton.setImageResource(R.drawable.ic_pause_video)
            }
            imageViewPlayButton.setOnClickListener {
                // The icon is flipped to match the new state; an IllegalStateException from the
                // player is logged and not rethrown.
                try {
                    if (mediaPlayer?.isPlaying.isTrue()) {
                        mediaPlayer?.pause()
                        imageViewPlayButton.setImageResource(R.drawable.ic_play_video)
                    } else {
                        mediaPlayer?.start()
                        imageViewPlayButton.setImageResource(R.drawable.ic_pause_video)
                    }
                } catch (e: IllegalStateException) {
                    Timber.e(e)
                }
            }
            // Slides with controllers start silent so that the volume matches muted and the mute
            // icon; this method sets no volume for other slides.
            if (data.shouldShowControllers) {
                mute()
            }
            imageViewMuteButton.setOnClickListener {
                try {
                    if (muted) {
                        unmute()
                    } else {
                        mute()
                    }
                } catch (e: IllegalStateException) {
                    Timber.e(e)
                }
            }
        }
        // On completion the slide reports its position with cursor 0 instead of the player's
        // offset.
        videoView.setOnCompletionListener {
            callback?.onPaused(
                position,
                cursor = 0
            )
        }
    }

    /**
     * Changes volume, flag and icon together; with no player the volume call is skipped, but the
     * flag and icon still change.
     */
    internal fun mute() {
        mediaPlayer?.setVolume(0f, 0f)
        muted = true
        imageViewMuteButton.setImageResource(R.drawable.ic_volume_off)
    }

    internal fun unmute() {
        mediaPlayer?.setVolume(1f, 1f)
        muted = false
        imageViewMuteButton.setImageResource(R.drawable.ic_volume_on)
    }

    /**
     * Posts to the looper of the calling thread and hides the controls 2500 ms later; the post is
     * never cancelled, so it runs even if the controls were shown again in the meantime.
     */
    internal fun scheduleHideMediaControllers() {
        Handler().postDelayed({
            ViewUtils.hide(containerMediaControllers)
        }, 2500)
    }

    /**
     * Chooses the path by priority: a non-null lottieModel wins even when videoUrl is set, so a
     * model with both hides the video container and plays the animation. height sizes the Lottie
     * view and caps the text overlay, and position decides autoplay on the video path.
     */
    fun bind(
        data: HeroBannerItemModel,
        height: Int,
        position: Int
    ) {
        bannerData = data
        if (data.lottieModel != null) {
            ViewUtils.hide(containerVideoView)
            setupImageView(data)
            bindLottieAnimation(data, height)
            bindTexts(data, height)
            imageView.visibility = View.INVISIBLE // invisible rather than gone, so it still takes up layout space
        } else if (data.videoUrl.isNotEmpty()) {
            ViewUtils.hide(imageView)
            ViewUtils.hide(ctaButtonsLayout)
            ViewUtils.hide(lottieAnimationView)
            // The video path binds no text overlay and hides the CTA buttons.
            bindVideo(data, position)
        } else {
            ViewUtils.hide(containerVideoView)
            ViewUtils.hide(lottieAnimationView)
            setupImageView(data)
            bindTexts(data, height)
        }
    }

    /**
     * Reads from bannerData, so a tap before the first bind reports a null action and a null link.
     */
    internal fun notifyCallback() {
        callback?.onItemClicked(
            bannerData?.action,
            bannerData?.appNavigationLink,
            promotionEventItemModel
        )
    }

    /**
     * mediaPlayer is not cleared here, and calls on a released player throw IllegalStateException;
     * pauseAt and the button handlers catch and log that exception.
     */
    fun release() {
        mediaPlayer?.release()
    }

    /**
     * Each empty string hides its text view, and each colour string is parsed with white as the
     * default.
     */
    private fun bindTexts(
        data: HeroBannerItemModel,
        height: Int
    ) {
        textViewPreHeader.text = data.preHeaderText
        textViewPreHeader.isGone = data.preHeaderText.isEmpty()
        textViewPreHeader.setTextColor(parseColor(data.preHeaderColor))
        textViewHeading.text = data.offerHeading
        textViewHeading.isGone = data.offerHeading.isEmpty()
        textViewHeading.setTextColor(parseColor(data.offerHeadingColor))
        // A shadow is added only when dropShadow is set; the zero offsets centre it as a glow,
        // with radius 18 on the heading and 12 on the pre-header.
        if (data.dropShadow.isNotEmpty()) {
            textViewHeading.setShadowLayer(18f, 0f, 0f, parseColor(data.dropShadow))
            textViewPreHeader.setShadowLayer(12f, 0f, 0f, parseColor(data.dropShadow))
        }
        // When there is neither a pre-header nor a supporting line, the heading takes its side and
        // bottom padding from dimension resources and keeps its current top padding.
        if (data.preHeaderText.isEmpty() && data.supportingLine.isEmpty()) {
            val hPadding = resources.getDimensionPixelSize(R.dimen.promo_banner_live_texts_heading_side_margins)
            val bPadding = resources.getDimensionPixelSize(R.dimen.promo_banner_live_texts_heading_bottom_margins)
            val startPadding = hPadding
            val endPadding = hPadding
            val topPadding = textViewHeading.paddingTop
            val bottomPadding = bPadding
            textViewHeading.setPadding(startPadding, topPadding, endPadding, bottomPadding)
        }
        textViewSupporting.text = data.supportingLine
        textViewSupporting.isGone = data.supportingLine.isEmpty()
        textViewSupporting.setTextColor(parseColor(data.supportingLineColor))
        // With an empty value the supporting line keeps whatever background it already had.
        if (data.supportingLineBackground.isNotEmpty()) {
            textViewSupporting.setBackgroundColor(parseColor(data.supportingLineBackground))
        }
        textViewFooter.text = data.footerText
        textViewFooter.isVisible = (data.footerText.isNotEmpty())
        textViewFooter.setTextColor(parseColor(data.footerTextColor))
        // OneShotPreDrawListener runs the adjuster once, just before the next draw, when the text
        // container's measured height is available, and then removes itself.
        OneShotPreDrawListener.add(
            containerDynamicTexts,
            HeroBannerLayoutAdjuster(
                containerDynamicTexts,
                this,
                height,
                data
            )
        )
    }

    /**
     * A CTA tap reports the button's own action and link rather than the banner's, together with
     * the same promotion model.
     */
    override fun onCtaClicked(ctaButtonUIModel: CtaButtonUIModel) {
        callback?.onItemClicked(
            ctaButtonUIModel.action,
            ctaButtonUIModel.appNavigationLink,
            promotionEventItemModel
        )
    }

    /**
     * On an autoplay slide this starts the video view and shows the pause icon; otherwise it only
     * reveals the controls when shouldShowControllers is set.
     */
    fun togglePlayback() {
        if (bannerData?.autoPlay.isTrueSafe()) {
            videoView.start()
            imageViewPlayButton.setImageResource(R.drawable.ic_pause_video)
        } else {
            if (bannerData?.shouldShowControllers.isTrueSafe()) {
                ViewUtils.show(containerMediaControllers)
            }
        }
    }


    /**
     * Pauses a playing video, then reports position with the player's current offset in ms, or 0
     * when there is no player. The parameter defaults to 0, so callers that omit it report
     * position 0 for any slide.
     */
    fun pauseAt(position: Int = 0) {
        try {
            if (mediaPlayer?.isPlaying.isTrue()) {
                mediaPlayer?.pause()
                imageViewPlayButton.setImageResource(R.drawable.ic_play_video)
            }
            callback?.onPaused(
                position,
                cursor = mediaPlayer?.currentPosition ?: 0
            )
        } catch (e: IllegalStateException) {
            Timber.e(e)
        }
    }

    @ColorInt
    private fun parseColor(color: String, @ColorInt defaultColor: Int = Color.WHITE) =
        ResourceUtils.parseColorOrDefault(color, defaultColor)

    /**
     * Holds the item view and forwards every click to notifyCallback; the click listener class
     * below does the same.
     */
    private class HeroBannerItemTapListener(val callback: HeroBannerItemView) :
            View.OnClickListener {
        override fun onClick(view: View?) {
            callback.notifyCallback()
        }
    }

    private class HeroBannerItemClickListener(val callback: HeroBannerItemView) :
            View.OnClickListener {
        override fun onClick(view: View?) {
            callback.notifyCallback()
        }
    }

    // Stretches the image to the text container when the texts are taller than the banner,
    // otherwise pins portrait images to the given height
    class HeroBannerLayoutAdjuster(private val view: View?,
                                   val heroBannerItemView: HeroBannerItemView,
                                   val maxHeight: Int,
                                   val model: HeroBannerItemModel) : Runnable {
        override fun run() {
            with(heroBannerItemView) {
                // Example: with maxHeight 600 and texts measuring 720 px, the image gets height 0
                // and is aligned to both the parent's top and bottom edges, then cropped to fill;
                // with texts of 500 px and ratio 0.8, it is fixed at 600 px and cropped.
                if (containerDynamicTexts.height > maxHeight) {
                    val layoutParams = imageView.layoutParams as RelativeLayout.LayoutParams
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP)
                    layoutParams.height = 0
                    imageView.layoutParams = layoutParams
                    imageView.scaleType = ImageView.ScaleType.CENTER_CROP
                } else if (model.ratio < 1) {
                    val layoutParams = imageView.layoutParams as RelativeLayout.LayoutParams
                    layoutParams.height = maxHeight
                    imageView.layoutParams = layoutParams
                    imageView.scaleType = ImageView.ScaleType.CENTER_CROP
                }
            }
        }
    }
}
