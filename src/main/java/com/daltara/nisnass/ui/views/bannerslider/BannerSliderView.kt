package com.daltara.nisnass.ui.views.bannerslider

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics2.AnalyticsLogger
import com.daltara.android.common.ui.typography.binding.bindView
import com.daltara.android.common.ui.typography.visibility.ViewUtils
import com.daltara.nisnass.R
import com.daltara.nisnass.core.base.BaseCustomView
import com.daltara.nisnass.tracking.firebase.models.AnalyticsContentModel
import com.daltara.nisnass.ui.views.NisnassTextView

/**
 * A custom view whose layout comes from getLayoutResId. showBanners styles the heading and fills a
 * horizontally scrolling list. The banners, logger and analytics model are handed unchanged to a
 * BannerSliderAdapter.
 */
class BannerSliderView: BaseCustomView{

    private val horizontalRecyclerView: RecyclerView by bindView(R.id.bannerSliderHorizontalRecyclerView)
    private val textViewTitle: NisnassTextView by bindView(R.id.nisnassBannerSliderHeadingTextView)

    /**
     * The shorter constructors chain to the three-argument one, passing null attributes and a
     * default style of 0.
     */
    constructor(context: Context): this(context, null, 0)
    constructor(context: Context, attrs: AttributeSet?): this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int): super(context, attrs, defStyleAttr)

    override fun getLayoutResId(): Int {
        return R.layout.layout_banner_slider_view
    }

    /**
     * Each call builds a new adapter and layout manager, replacing whatever the list showed
     * before. The analytics model's eventItemModels must line up by position with items.
     */
    fun showBanners(
        items: List<BannerSliderViewModel>,
        firebaseEventsManager: AnalyticsLogger,
        analyticsContentModel: AnalyticsContentModel,
        onItemClickedFunc: (String) -> Unit
    ){
        ViewUtils.applyTypography(textViewTitle)
        val adapter = BannerSliderAdapter(context, items,firebaseEventsManager,analyticsContentModel, onItemClickedFunc)
        horizontalRecyclerView.setLayoutManager(LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false))
        horizontalRecyclerView.adapter = adapter
    }
}
