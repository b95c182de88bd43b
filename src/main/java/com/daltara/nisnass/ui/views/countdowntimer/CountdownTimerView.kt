/*
 * Shows a days/hours/minutes/seconds countdown for a TimerModel and reports through
 * countDownTimerListener when nothing should be shown. The target is either the campaign start,
 * shown with the pre-campaign texts, or the campaign end, shown with the campaign texts. setData
 * stores the model and calls setupTimer, which picks the phase from the current clock, applies
 * colors and texts, and starts a one-second CountDownTimer. Each tick rewrites the four numbers;
 * when the timer finishes, setupTimer runs again, so a finished pre-campaign countdown moves on to
 * the campaign countdown.
 */
package com.daltara.nisnass.ui.views.countdowntimer

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.ViewIds
import com.daltara.android.common.ui.typography.ResourceUtils
import com.daltara.nisnass.R
import com.daltara.nisnass.component.componentfragment.models.ui.TimerModel
import com.daltara.nisnass.core.util.durationBetween
import com.daltara.nisnass.ui.views.NisnassLinearLayout
import com.daltara.nisnass.ui.views.NisnassTextView
import org.threeten.bp.Duration
import org.threeten.bp.LocalDateTime

class CountdownTimerView : ConstraintLayout {

    /**
     * Read at the moment setupTimer decides, so it must be set before setData to hear the first
     * result.
     */
    var countDownTimerListener: CountDownTimerListener? = null

    constructor(context: Context) : super(context) {
        inflate(context, R.layout.layout_countdown_timer_view, this)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        inflate(context, R.layout.layout_countdown_timer_view, this)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) :
            super(context, attrs, defStyleAttr) {
        inflate(context, R.layout.layout_countdown_timer_view, this)
    }

    /**
     * Non-null only while a countdown is running; startTimer sets it and setData,
     * onDetachedFromWindow and onFinish clear it.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * Last model given to setData, kept so setupTimer can run again after reattaching or when a
     * countdown ends.
     */
    private var model: TimerModel? = null
    private var timerPaused = false

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Rebuilding through setupTimer recomputes the remaining time from the clock, so time
        // spent detached is counted rather than resumed from the last tick.
        if (timerPaused) {
            timerPaused = false
            model?.let { setupTimer(it) }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        timerPaused = countDownTimer != null
        countDownTimer?.cancel()
        countDownTimer = null
    }

    /**
     * The background falls back to the cobalt color; every other color falls back to the default
     * of parseColor.
     */
    private fun setColors(model: TimerModel) {
        val backgroundColor = this.parseColor(
            model.backgroundColor,
            ContextCompat.getColor(context, R.color.cobalt)
        )
        setBackgroundColor(backgroundColor)
        val texColor = this.parseColor(model.timerColor)
        findViewById<NisnassTextView>(ViewIds.countdownTimerTextViewDays).setTextColor(texColor)
        findViewById<NisnassTextView>(ViewIds.countdownTimerTextViewDaysLabel).setTextColor(
            texColor
        )
        findViewById<NisnassTextView>(ViewIds.countdownTimerTextViewHours).setTextColor(texColor)
        findViewById<NisnassTextView>(ViewIds.countdownTimerTextViewHoursLabel).setTextColor(
            texColor
        )
        findViewById<NisnassTextView>(ViewIds.countdownTimerTextViewMins).setTextColor(texColor)
        findViewById<NisnassTextView>(ViewIds.countdownTimerTextViewMinsLabel).setTextColor(
            texColor
        )
        findViewById<NisnassTextView>(ViewIds.countdownTimerTextViewSecs).setTextColor(texColor)
        findViewById<NisnassTextView>(ViewIds.countdownTimerTextViewSecsLabel).setTextColor(
            texColor
        )

        val bg = GradientDrawable()

        // The boxed area is filled only when a background color string is given; otherwise the
        // drawable draws just its stroke.
        if (!model.backgroundColor.isBlank()) bg.setColor(backgroundColor)
        bg.setStroke(
            resources.getDimensionPixelSize(R.dimen.countdown_timer_stroke_width),
            parseColor(model.timerBorderColor)
        )

        findViewById<NisnassLinearLayout>(ViewIds.countdownTimerLayoutBox).background = bg
        findViewById<NisnassTextView>(ViewIds.countdownTimerTextViewHeading).setTextColor(
            parseColor(model.campaignTextColor)
        )
        findViewById<NisnassTextView>(ViewIds.countdownTimerTextViewSubtext).setTextColor(
            parseColor(model.campaignSubtextColor)
        )
    }

    /**
     * Splits the duration by peeling off each larger unit. For example, 90,061,000 ms gives 1 day,
     * leaving 3,661 s for 1 hour, then 61 s for 1 minute, then 1,000 ms for 1 second. Milliseconds
     * below a whole second are dropped by the integer division.
     */
    private fun setCountdownTexts(duration: Duration) {

        val diffDays = duration.toDays()
        val diffHours = duration.minusDays(diffDays).toHours()
        val diffMins = duration.minusDays(diffDays).minusHours(diffHours).toMinutes()
        val diffSecs =
            duration.minusDays(diffDays).minusHours(diffHours).minusMinutes(diffMins).toMillis() /
                    1000

        findViewById<NisnassTextView>(ViewIds.countdownTimerTextViewDays).text =
            diffDays.toString()
        findViewById<NisnassTextView>(ViewIds.countdownTimerTextViewHours).text =
            diffHours.toString()
        findViewById<NisnassTextView>(ViewIds.countdownTimerTextViewMins).text =
            diffMins.toString()
        findViewById<NisnassTextView>(ViewIds.countdownTimerTextViewSecs).text =
            diffSecs.toString()
    }

    private fun setupTimer(model: TimerModel) {
        // All comparisons are strict, so a current time exactly equal to one of the three dates
        // falls through to the final else and is reported as finished.
        val now = LocalDateTime.now()
        /** is it time to render this countdown timer,
         * we won't render countdown timer component if component live date ie in future
         */
        if (now < model.componentLiveDateFormatted) {
            countDownTimerListener?.onTimerFinished()
        } /** is countdown timer opted for preCampaign. If yes,
         * we render timer for pre campaign until campaign starts
         */
        else if (model.componentLiveDateFormatted < now
            && now < model.campaignStartDateFormatted
        ) {
            setColors(model)
            // set texts
            findViewById<NisnassTextView>(ViewIds.countdownTimerTextViewHeading).setTextOrVisibility(
                model.preCampaignText
            )
            findViewById<NisnassTextView>(ViewIds.countdownTimerTextViewSubtext).setTextOrVisibility(
                model.preCampaignSubtext
            )
            val duration = durationBetween(now, model.campaignStartDateFormatted)
            setCountdownTexts(duration)
            startTimer(duration)
        } /** otherwise, check if campaignEndDate is after mobile current date,  */ else if (model.componentLiveDateFormatted < now
            && now < model.campaignEndDateFormatted
        ) {
            setColors(model)
            findViewById<NisnassTextView>(ViewIds.countdownTimerTextViewHeading).setTextOrVisibility(
                model.campaignText
            )
            findViewById<NisnassTextView>(ViewIds.countdownTimerTextViewSubtext).setTextOrVisibility(
                model.campaignSubtext
            )
            val duration = durationBetween(now, model.campaignEndDateFormatted)
            setCountdownTexts(duration)
            startTimer(duration)
        } else {
            countDownTimerListener?.onTimerFinished()
        }
    }

    fun setData(model: TimerModel?) {
        // Cancelling first stops an earlier timer from overwriting the texts of the new model. A
        // null model hides the view but leaves the stored model in place.
        countDownTimer?.cancel()
        countDownTimer = null
        if (model == null) {
            visibility = View.GONE
            return
        }
        this.model = model
        setupTimer(model)
    }

    /**
     * A null string becomes empty before ResourceUtils.parseColorOrDefault is called with default
     * as the fallback.
     */
    @ColorInt
    private fun parseColor(hexColor: String?, @ColorInt default: Int = -1): Int =
        ResourceUtils.parseColorOrDefault(hexColor.orEmpty(), default)

    private fun startTimer(duration: Duration) {
        // Ticks every 1000 ms across the whole remaining time; onTick gets the milliseconds left,
        // which are turned back into a Duration for display.
        countDownTimer = object : CountDownTimer(duration.toMillis(), 1000) {
            override fun onTick(milliUntilFinished: Long) {
                val newDiff = Duration.ofMillis(milliUntilFinished)
                setCountdownTexts(newDiff)
            }

            override fun onFinish() {
                // Cleared before setupTimer so the next phase can install its own timer; the zeros
                // stay on screen when setupTimer reports the timer finished.
                countDownTimer = null
                setCountdownTexts(Duration.ZERO)
                // re-check the timer's state
                model?.let { setupTimer(it) }
            }
        }
        countDownTimer?.start()
    }
}
