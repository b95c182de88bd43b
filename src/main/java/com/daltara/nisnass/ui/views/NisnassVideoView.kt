/*
 * Displays a video inside an inflated player layout, with optional overlay controls for play/pause
 * and mute. playVideo must run first: it stores the autoplay and controller flags, sizes the video
 * from the screen width, sets the path, registers prepared and completion listeners, and then
 * calls applyAutoPlay. Once the video is prepared, its MediaPlayer is kept in a field that mute,
 * unmute and the click handlers share. When playback completes, the item position is reported
 * through the caller's callback.
 */
package com.daltara.nisnass.ui.views

import android.content.Context
import android.content.res.Resources
import android.media.MediaPlayer
import android.os.Handler
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.core.view.isVisible
import com.daltara.android.common.ui.ATDMutedVideoView
import com.daltara.android.common.ui.typography.binding.bindView
import com.daltara.android.common.ui.typography.visibility.hide
import com.daltara.android.common.ui.typography.visibility.show
import com.daltara.nisnass.R
import com.daltara.android.common.extensions.orFalse
import timber.log.Timber

class NisnassVideoView : NisnassFrameLayout {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : this(context, attrs, defStyleAttr, 0)
    /**
     * Inflating with this view as the parent attaches the layout's children here, so the bindView
     * lookups below can find them.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {

        // inflate video player layout
        LayoutInflater.from(context).inflate(R.layout.layout_video_player, this)
    }

    private val videoView: ATDMutedVideoView by bindView(R.id.mainBannerItemVideoView)
    private val containerVideoView: FrameLayout by bindView(R.id.mainBannerContainerVideoView)
    private val containerMediaControllers: FrameLayout by bindView(R.id.mainBannerContainerMediaControllers)
    private val imageViewPlayButton: ImageView by bindView(R.id.mainBannerImageViewPlay)
    private val imageViewMuteButton: ImageView by bindView(R.id.mainBannerImageViewMute)
    private val progressBar: ProgressBar by bindView(R.id.mainBannerProgressBar)

    /**
     * Stays null until the video is prepared, so an earlier mute or unmute only swaps the icon and
     * flag.
     */
    private var mediaPlayer: MediaPlayer? = null
    /**
     * Decides which branch a mute click takes and must stay in step with the icon set by mute and
     * unmute.
     */
    private var isMuted = true
    private var autoPlay = true
    private var showControllers = true


    private fun setVideoViewHeight(heightRatio: Float) {

        // calculate the height according to the passed ratio
        val screenWidth = Resources.getSystem().displayMetrics.widthPixels
        // Uses the full display width, not the parent's width; for example 1080 px times 0.5625
        // gives 607.5, which toInt truncates to 607.
        val requiredViewHeight = screenWidth * heightRatio

        // set the new height
        val layoutParams = videoView.layoutParams
        layoutParams.height = requiredViewHeight.toInt()
        videoView.layoutParams = layoutParams
    }

    private fun mute() {
        mediaPlayer?.setVolume(0f, 0f)
        isMuted = true
        imageViewMuteButton.setImageResource(R.drawable.ic_volume_off)
    }

    private fun unmute() {
        mediaPlayer?.setVolume(1f, 1f)
        isMuted = false
        imageViewMuteButton.setImageResource(R.drawable.ic_volume_on)
    }

    /**
     * Each call posts its own hide after 2500 ms on the calling thread's looper, whatever the user
     * toggled in between.
     */
    private fun hideControllersDelayed() {
        Handler().postDelayed({
            containerMediaControllers.hide()
        }, 2500)
    }

    fun playVideo(videoUrl: String, heightRatio: Float, showControllers: Boolean, startPosition: Int, position: Int, applyAutoPlay: Boolean, setVideoSeek: (progress: Int, pos: Int) -> Unit) {

        autoPlay = applyAutoPlay
        this.showControllers = showControllers

        // set the height of the video view
        setVideoViewHeight(heightRatio)

        // load the video url into the video view
        videoView.setVideoPath(videoUrl)

        // setup Handlers

        // OnPrepared Handler
        videoView.setOnPreparedListener {
            mediaPlayer = it

            // hide the progress
            progressBar.hide()

            // Here showControllers is the playVideo parameter captured by the listener, which has
            // the same value as the field set above.
            containerMediaControllers.visibility = if (showControllers) View.VISIBLE else View.GONE

            if (showControllers) {
                // handle video clicks (show mute and play buttons)
                containerVideoView.setOnClickListener {
                    // Tapping the video toggles the overlay between shown and gone.
                    containerMediaControllers.visibility = if (containerMediaControllers.isVisible.not()) View.VISIBLE else View.GONE
                }

                // hide the controllers after some delay
                hideControllersDelayed()
            }

            // setup the First item according to the passed position and startPosition
            if (position == 0) {
                if (startPosition != 0) {
                    it.seekTo(startPosition)
                }

                // set video looping
                it.isLooping = true

                // play the video
                it.start()

                // change pause button to pause
                imageViewPlayButton.setImageResource(R.drawable.ic_pause_video)
            }

            // handle play/pause clicks
            imageViewPlayButton.setOnClickListener {
                try {
                    // orFalse treats a null player as not playing, so the else branch tries to
                    // start.
                    if (mediaPlayer?.isPlaying.orFalse()) {
                        mediaPlayer?.pause()
                        imageViewPlayButton.setImageResource(R.drawable.ic_play_video)
                    } else {
                        mediaPlayer?.start()
                        imageViewPlayButton.setImageResource(R.drawable.ic_pause_video)
                    }
                } catch (ex: IllegalStateException) {
                    Timber.e(ex)
                }
            }

            // mute the video if the controllers are shown
            if (showControllers) {
                mute()
            }

            // handle mute clicks
            imageViewMuteButton.setOnClickListener {
                try {
                    if (isMuted) unmute()
                    else mute()
                } catch (ex: IllegalStateException) {
                    Timber.e(ex)
                }
            }
        }

        // OnCompletion Handler (report the finished position)
        videoView.setOnCompletionListener {
            // When playback ends, this item's position is passed back as the first argument and
            // zero as the second.
            setVideoSeek(position, 0)
        }

        // Runs right after the path is set, before the prepared listener has fired.
        applyAutoPlay()
    }

    /**
     * Autoplay starts the video and shows the pause icon; without autoplay, the controls are shown
     * (when enabled) so the user can start playback.
     */
    fun applyAutoPlay() {
        if (autoPlay) {
            videoView.start()
            imageViewPlayButton.setImageResource(R.drawable.ic_pause_video)
        } else {
            if (showControllers) containerMediaControllers.show()
        }
    }
}
