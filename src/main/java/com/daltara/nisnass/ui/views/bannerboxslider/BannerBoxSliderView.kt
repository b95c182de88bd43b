/*
 * Shows a titled, horizontally scrolling row of banner slides and reports impressions and banner
 * clicks to analytics. bind fills the title, builds a fresh horizontal adapter over the model's
 * items and logs one impression per call. Each slide's holder picks its layout by item type and
 * routes image taps to onBannerClick. onBannerClick hands the tapped link to the callback set
 * through setCallback and logs a promotional click with the content model stored by bind, so a
 * click before bind reaches the callback but logs nothing.
 */
package com.daltara.nisnass.ui.views.bannerboxslider

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics2.AnalyticsLogger
import app.analytics2.logPromotionalClickEvent
import app.analytics2.logPromotionalImpressionEvent
import com.daltara.android.common.ui.typography.binding.bindView
import com.daltara.android.common.ui.typography.visibility.hide
import com.daltara.nisnass.R
import com.daltara.nisnass.core.base.BaseAdapter
import com.daltara.nisnass.core.base.BaseCustomView
import com.daltara.nisnass.core.base.BaseViewHolder
import com.daltara.nisnass.tracking.firebase.models.AnalyticsContentModel
import com.daltara.nisnass.ui.views.NisnassImageView
import com.daltara.nisnass.ui.views.NisnassTextView

class BannerBoxSliderView : BaseCustomView {

    private val textViewTitle: NisnassTextView by bindView(R.id.bannerBoxSliderTextViewTitle)
    private val recyclerView: RecyclerView by bindView(R.id.bannerBoxSliderRecyclerView)

    /**
     * Set by setCallback at any time and read at click time, so a callback set after bind still
     * receives taps.
     */
    private var callback: BannerBoxSliderCallback? = null
    private var analyticsLogger: AnalyticsLogger? = null
    private var analyticsContentModel: AnalyticsContentModel? = null

    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun getLayoutResId(): Int = R.layout.layout_banner_box_slider_view

    /**
     * Each call replaces the layout manager and adapter, so binding again with a new model drops
     * the old slides; the title view hides itself when the title is empty.
     */
    fun bind(model: BannerBoxSliderUIModel, firebaseEventsManager: AnalyticsLogger, analyticsContent: AnalyticsContentModel) {
        analyticsLogger = firebaseEventsManager
        analyticsContentModel = analyticsContent
        textViewTitle.setTextOrVisibility(model.title)
        recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        recyclerView.adapter = SlideAdapter(context, model.items)
        firebaseEventsManager.logPromotionalImpressionEvent(analyticsContent)
    }

    fun setCallback(callback: BannerBoxSliderCallback) {
        this.callback = callback
    }

    /**
     * Both steps are optional: with no callback the click is still logged, and without an earlier
     * bind only the callback runs.
     */
    private fun onBannerClick(link: String) {
        callback?.onBannerClick(link)
        analyticsContentModel?.let { analyticsLogger?.logPromotionalClickEvent(it) }
    }

    private inner class SlideAdapter(context: Context, items: List<BannerBoxSliderItemUIModel>) :
        BaseAdapter<BannerBoxSliderItemUIModel, SlideViewHolder>(context, items) {

        /**
         * Type 0 marks the single-banner slide (BannerSliderItemUIModel) and type 1 every
         * two-banner slide; onCreateViewHolder maps these two types to the two layouts.
         */
        override fun getItemViewType(position: Int): Int = if (listObjects[position] is BannerSliderItemUIModel) 0 else 1

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SlideViewHolder =
            SlideViewHolder(layoutInflater, parent, if (viewType == 0) R.layout.item_banner_box_slide else R.layout.item_banner_box_slider_box)
    }

    private inner class SlideViewHolder(inflater: LayoutInflater, parent: ViewGroup, layoutRes: Int) :
        BaseViewHolder<BannerBoxSliderItemUIModel>(inflater, parent, layoutRes) {

        private val imageView: NisnassImageView by bindView(R.id.bannerBoxSliderItemImageView)
        /**
         * Looked up rather than bound because only one of the two slide layouts contains these
         * views; each is null in the layout that lacks it.
         */
        private val nextImageView: NisnassImageView? = itemView.findViewById(R.id.bannerBoxSliderItemNextImageView)
        private val textViewTitle: NisnassTextView? = itemView.findViewById(R.id.bannerBoxSliderItemTextViewTitle)
        private val textViewCta: NisnassTextView? = itemView.findViewById(R.id.bannerBoxSliderItemTextViewCta)

        override fun bind(item: BannerBoxSliderItemUIModel) {
            imageLoader.load(item.imageUrl, imageView)
            imageView.setOnClickListener { onBannerClick(item.link) }
            if (item is BannerSliderItemUIModel) {
                textViewTitle?.setTextOrVisibility(item.title)
                textViewCta?.setTextOrVisibility(item.ctaButton)
            } else if (nextImageView != null) {
                if (item.nextImageUrl.isEmpty()) {
                    nextImageView.hide()
                } else {
                    // Shown again explicitly because holders are reused: a holder that hid its
                    // second image for a slide without nextImageUrl would otherwise stay hidden.
                    nextImageView.visibility = View.VISIBLE
                    imageLoader.load(item.nextImageUrl, nextImageView)
                    nextImageView.setOnClickListener { onBannerClick(item.nextLink) }
                }
            }
        }
    }
}
