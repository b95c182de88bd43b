/*
 * Hosts a ViewPager of hero banner slides with an optional title, a circle page indicator and a
 * countdown timer placed above or below the pager. bind must run first: it stores the model,
 * analytics logger and content, builds HeroBannerPagerAdapter over data.itemModels, and hands
 * itself to the adapter and the pager as a listener. On page selection, each video slide's
 * HeroBannerItemView is looked up by its position tag; the selected one is resumed and the others
 * are paused. Promotion impressions and clicks are logged only once analyticsContent is set, and a
 * finished timer reports the slider id through callback.
 */
package com.daltara.nisnass.ui.views.herobannerslider

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.viewpager.widget.ViewPager

import com.daltara.android.common.ui.typography.binding.bindView
import com.daltara.android.common.ui.typography.visibility.hide
import com.daltara.android.common.ui.typography.visibility.setBottomMargin
import com.daltara.android.common.ui.typography.visibility.show
import com.daltara.nisnass.R
import com.daltara.nisnass.tracking.firebase.models.AnalyticsContentModel
import com.daltara.nisnass.tracking.firebase.models.PromotionEventItemModel
import com.daltara.nisnass.ui.views.countdowntimer.CountDownTimerListener
import com.daltara.nisnass.ui.views.countdowntimer.CountdownTimerView
import com.daltara.nisnass.ui.views.herobannerslider.g.HeroBannerModel

import app.analytics2.AnalyticsLogger
import app.analytics2.logPromotionalClickEvent
import app.analytics2.logPromotionalImpressionEvent

import me.relex.circleindicator.CircleIndicator

class HeroBannerSliderView : RelativeLayout,
    HeroBannerListener,
    ViewPager.OnPageChangeListener,
    OnIndexSelectedListener,
    CountDownTimerListener {

    /**
     * Kept so that onTimerFinished can report the slider id.
     */
    private var sliderData: HeroBannerModel? = null
    private var adapter: HeroBannerPagerAdapter? = null
    private var eventsManager: AnalyticsLogger? = null
    private var analyticsContent: AnalyticsContentModel? = null
    var callback: OnActionListener? = null
    /**
     * The same list the adapter receives; onPageSelected walks it by index and uses each index as
     * a view tag, so it has to follow the adapter's page order.
     */
    private var banners = listOf<HeroBannerItemModel>()

    /**
     * Each constructor inflates the layout itself; the bindView properties declared below read
     * views from that inflated layout.
     */
    constructor(context: Context) : super(context) {
        View.inflate(context, R.layout.layout_hero_banner_slider_view, this)
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        View.inflate(context, R.layout.layout_hero_banner_slider_view, this)
    }

    constructor(context: Context, attributeSet: AttributeSet, styleRes: Int) : super(
        context,
        attributeSet,
        styleRes
    ) {
        View.inflate(context, R.layout.layout_hero_banner_slider_view, this)
    }

    private val relativeLayoutTitle: RelativeLayout by bindView(R.id.mainBannerHeadingRelativeLayout)

    private val textViewTitle: TextView by bindView(R.id.mainBannerTextViewTitle)

    private val viewPager: HeroBannerViewPager by bindView(R.id.mainBannerSliderViewPager)

    private val indicator: CircleIndicator by bindView(R.id.mainBannerSliderViewPagerIndicator)

    private val countdownTimerViewTop: CountdownTimerView by bindView(R.id.mainBannerSliderViewCountdownTimerTop)

    private val countdownTimerViewBottom: CountdownTimerView by bindView(R.id.mainBannerSliderViewCountdownTimerBottom)

    /**
     * Shows the title row only for a non-empty title and never hides it here, so a rebind with an
     * empty title keeps the earlier visibility.
     */
    private fun setTitle(heroModel: HeroBannerModel) {
        if (heroModel.title.isNotEmpty()) {
            relativeLayoutTitle.show()
            textViewTitle.show()
            textViewTitle.text = heroModel.title
        }
    }

    fun bind(
        data: HeroBannerModel,
        callback: HeroBannerSelectionListener,
        firebaseEventsManager: AnalyticsLogger,
        analyticsContentModel: AnalyticsContentModel,
        adjustMargins: Boolean,
    ) {
        sliderData = data
        eventsManager = firebaseEventsManager
        analyticsContent = analyticsContentModel
        setTitle(data)
        val timerModel = data.timerModel

        // Runs only when the title row is not visible, as setTitle has just decided. The small
        // bottom margin goes on the top timer when it sits on top, otherwise on the pager.
        if (adjustMargins && relativeLayoutTitle.visibility != View.VISIBLE) {
            if (timerModel != null && timerModel.isOnTop) {
                countdownTimerViewTop.setBottomMargin(
                    context.resources.getDimensionPixelOffset(
                        R.dimen.component_margin_small
                    )
                )
            } else {
                viewPager.setBottomMargin(
                    context.resources.getDimensionPixelOffset(
                        R.dimen.component_margin_small
                    )
                )
            }
        }
        banners = data.itemModels
        // With zero or one banner the indicator is hidden; this method never shows it again for
        // longer lists.
        if (banners.size < 2) {
            indicator.hide()
        }
        adapter = HeroBannerPagerAdapter(
            banners,
            callback,
            this,
            analyticsContentModel.eventItemModels
        )
        adapter?.bindListeners(firebaseEventsManager, this)
        viewPager.adapter = adapter
        // Removing before adding keeps repeated bind calls from registering this listener twice.
        viewPager.removeOnPageChangeListener(this)
        viewPager.addOnPageChangeListener(this)
        indicator.setViewPager(viewPager)

        // The block that follows still calls setData on one of the timers, even in this case.
        if (timerModel == null || timerModel.isHidden) {
            countdownTimerViewBottom.visibility = View.GONE
            countdownTimerViewTop.visibility = View.GONE
        }

        // A null timerModel takes the else branch, so the bottom timer receives setData(null).
        if (timerModel != null && timerModel.isOnTop) {
            countdownTimerViewBottom.visibility = View.GONE
            countdownTimerViewTop.countDownTimerListener = this
            countdownTimerViewTop.setData(timerModel)
        } else {
            countdownTimerViewTop.visibility = View.GONE
            countdownTimerViewBottom.countDownTimerListener = this
            countdownTimerViewBottom.setData(timerModel)
        }
    }

    /**
     * Impressions are skipped until bind has stored analyticsContent.
     */
    override fun onPromotionShown(eventItemModel: PromotionEventItemModel) {
        if (analyticsContent != null) {
            eventsManager?.logPromotionalImpressionEvent(
                eventItemModel,
                analyticsContent!!,
            )
        }
    }

    override fun onPageScrollStateChanged(state: Int) {

    }

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {


    }

    /**
     * Example: with three banners where indices 0 and 2 are videos and page 2 is selected, the
     * view tagged 2 gets togglePlayback and the view tagged 0 gets pauseAt(), which reports
     * position 0. Image banners are skipped, and a page with no view yet gives null and is
     * ignored.
     */
    override fun onPageSelected(position: Int) {
        banners.forEachIndexed { index, bannerItemModel ->
            if (bannerItemModel.videoUrl.isNotEmpty()) {
                if (position == index) {
                    (viewPager.findViewWithTag(position) as HeroBannerItemView?)?.togglePlayback()
                } else {
                    (viewPager.findViewWithTag(index) as HeroBannerItemView?)?.pauseAt()
                }
            }
        }
    }

    /**
     * Calls pauseAt with the real current index, which pauses the slide if it is playing and
     * reports its offset through onPaused.
     */
    fun playCurrentItem() {
        //Play current index
        (viewPager.findViewWithTag(viewPager.currentItem) as HeroBannerItemView?)?.pauseAt(
            viewPager.currentItem
        )
    }

    /**
     * Logs the click through both logPromotionalClickEvent overloads: one takes the model and
     * content, the other takes separate fields, with promotionId as both its first and last
     * argument.
     */
    override fun onPromotionClicked(eventItemModel: PromotionEventItemModel) {
        if (analyticsContent != null) {
            eventsManager?.logPromotionalClickEvent(
                eventItemModel,
                analyticsContent!!,
            )
            eventsManager?.logPromotionalClickEvent(
                eventItemModel.promotionId,
                eventItemModel.name,
                eventItemModel.creativeName,
                eventItemModel.slot,
                analyticsContent!!.contentType,
                eventItemModel.promotionId,
            )
        }
    }

    /**
     * Releases the player of the slide tagged with index; the view itself stays in the pager.
     */
    override fun onIndexSelected(index: Int) {
        (viewPager.findViewWithTag(index) as HeroBannerItemView?)?.release()
    }

    override fun onTimerFinished() {
        // Reports an empty id when no slider data has been bound.
        callback?.onAction(sliderData?.id ?: "")
    }
}
