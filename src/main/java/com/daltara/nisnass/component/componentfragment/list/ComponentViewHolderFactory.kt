/*
 * Builds the view holder for a component list row from its view type. The view type is compared
 * with HomeSectionType ordinals. Each matching type gets its holder wired from the inflater,
 * mapper, analytics logger and listener held by the factory. Any unmatched type is handed to a
 * fallback supplied by the caller. Holders take different subsets of these dependencies, so the
 * wiring differs from branch to branch.
 */
package com.daltara.nisnass.component.componentfragment.list

import android.view.LayoutInflater
import android.view.ViewGroup
import app.analytics2.AnalyticsLogger
import com.daltara.nisnass.component.componentfragment.adapter.viewholder.BannerBoxSliderViewHolder
import com.daltara.nisnass.component.componentfragment.adapter.viewholder.BannerSliderViewHolder
import com.daltara.nisnass.component.componentfragment.adapter.viewholder.BoxSliderViewHolder
import com.daltara.nisnass.component.componentfragment.adapter.viewholder.GridViewHolder
import com.daltara.nisnass.component.componentfragment.adapter.viewholder.HeroBannerSliderViewHolder
import com.daltara.nisnass.component.componentfragment.adapter.viewholder.InstagramFeedViewHolder
import com.daltara.nisnass.component.componentfragment.adapter.viewholder.ParagraphViewHolder
import com.daltara.nisnass.component.componentfragment.adapter.viewholder.ProductDisplayContainerViewHolder
import com.daltara.nisnass.component.componentfragment.adapter.viewholder.PromoBannerViewHolder
import com.daltara.nisnass.component.componentfragment.adapter.viewholder.PromoStripViewHolder
import com.daltara.nisnass.component.componentfragment.adapter.viewholder.SubscriptionBoxViewHolder
import com.daltara.nisnass.component.componentfragment.adapter.viewholder.TwoRecViewHolder
import com.daltara.nisnass.component.componentfragment.factory.ComponentUiMapper
import com.daltara.nisnass.core.base.BaseViewHolder
import com.daltara.nisnass.ui.views.HomeSectionType.*
import com.daltara.nisnass.ui.views.contentfultabbar.ContentfulTabbarViewHolder
import com.daltara.nisnass.wishlist.WishlistManager

/**
 * useGridLayout reaches only GridViewHolder. wishlistManager and productDisplayEnabled reach only
 * ProductDisplayContainerViewHolder. When componentListener is null, every holder that takes it is
 * built with null.
 */
class ComponentViewHolderFactory(
    private val layoutInflater: LayoutInflater,
    private val componentMapper: ComponentUiMapper,
    private val firebaseEventsManager: AnalyticsLogger,
    private val componentListener: ComponentActionListener?,
    private val wishlistManager: WishlistManager,
    private val useGridLayout: Boolean,
    private val productDisplayEnabled: Boolean,
) {

    /**
     * Each call creates a new holder. viewType must equal a HomeSectionType ordinal for a branch
     * to match, so reordering that enum changes which int selects which holder.
     */
    fun createViewHolder(parent: ViewGroup, viewType: Int , otherwise : () -> BaseViewHolder<*>): BaseViewHolder<*> {
        // The ordinals are distinct, so at most one branch matches. When none does, otherwise is
        // invoked and its result is returned, so the caller decides what unknown types produce.
        return when {
            viewType == PROMO_BANNER.ordinal -> PromoBannerViewHolder(
                layoutInflater, parent, componentMapper, firebaseEventsManager, componentListener)

            viewType == PROMO_STRIP.ordinal -> PromoStripViewHolder(
                layoutInflater, parent, componentMapper, firebaseEventsManager, componentListener)

            // Argument order differs here: the analytics logger comes before the mapper.
            viewType == PRODUCT_DISPLAY.ordinal -> ProductDisplayContainerViewHolder(
                layoutInflater, parent, firebaseEventsManager, componentMapper, componentListener, wishlistManager, productDisplayEnabled)

            // GRID and FOUR_GRID build the same GridViewHolder. The holder is not given which of
            // the two types it was created for.
            viewType == GRID.ordinal || viewType == FOUR_GRID.ordinal -> GridViewHolder(
                layoutInflater, parent, componentMapper, firebaseEventsManager, useGridLayout, componentListener)

            viewType == TWO_REC_BANNER.ordinal -> TwoRecViewHolder(
                layoutInflater, parent, componentMapper, firebaseEventsManager, componentListener)

            viewType == HERO_BANNER_SLIDER.ordinal -> HeroBannerSliderViewHolder(
                layoutInflater, parent, componentMapper, firebaseEventsManager, componentListener)

            viewType == BANNER_BOX_SLIDER.ordinal -> BannerBoxSliderViewHolder(
                layoutInflater, parent, componentMapper, firebaseEventsManager,componentListener)

            viewType == BOX_SLIDER.ordinal -> BoxSliderViewHolder(
                layoutInflater, parent, componentMapper, firebaseEventsManager,componentListener)

            viewType == BANNER_SLIDER.ordinal -> BannerSliderViewHolder(
                layoutInflater, parent, componentMapper, firebaseEventsManager, componentListener)

            viewType == PARAGRAPH.ordinal -> ParagraphViewHolder(
                layoutInflater, parent, componentMapper, firebaseEventsManager, componentListener)

            // This holder receives neither the listener nor the analytics logger, only the mapper.
            viewType == INSTAGRAM_FEED.ordinal -> InstagramFeedViewHolder(
                layoutInflater, parent, componentMapper)

            // The subscription box and tab bar holders get the listener but no analytics logger.
            viewType == SUBSCRIPTION_BOX.ordinal -> SubscriptionBoxViewHolder(
                layoutInflater, parent, componentMapper, componentListener
            )
            viewType == CONTENTFUL_TABBAR.ordinal -> ContentfulTabbarViewHolder(
                layoutInflater, parent, componentMapper, componentListener
            )

            else -> otherwise.invoke()
        }
    }
}
