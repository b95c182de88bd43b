/*
 * Binds one grid item model to a recycled item view: a description text, an optional shadow, and
 * an optional sub view for subtext and a call-to-action button. Subclasses supply the text view,
 * the sub view and the layout, and the two constructor flags choose how empty content is hidden.
 * Each bind stores the model, so later clicks report the current adapter position with that model
 * to the click listener.
 */
package com.daltara.nisnass.ui.views.nisnassgrid.adapter

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import com.daltara.android.common.ui.typography.ResourceUtils
import com.daltara.android.common.ui.typography.visibility.ViewUtils
import com.daltara.nisnass.R
import com.daltara.nisnass.core.base.BaseViewHolder
import com.daltara.nisnass.ui.views.NisnassTextView
import com.daltara.nisnass.ui.views.nisnassgrid.NisnassGridItemSubView
import com.daltara.nisnass.ui.views.nisnassgrid.NisnassGridItemViewModel

abstract class BaseGridItemViewHolder(
    private val hideWhenEmpty: Boolean,
    private val subViewExpanded: Boolean,
    layoutInflater: LayoutInflater,
    parent: ViewGroup,
    @LayoutRes layoutRes: Int,
) : BaseViewHolder<NisnassGridItemViewModel>(layoutInflater, parent, layoutRes) {
    /**
     * Stays null until the first bind, so a click that comes before any bind is ignored.
     */
    protected var boundModel: NisnassGridItemViewModel? = null

    var clickListener: NisnassGridItemClickListener? = null

    abstract val desTextView: NisnassTextView

    abstract val gridItemSubView: NisnassGridItemSubView?

    protected fun notifyItemClicked() {
        val model = boundModel ?: return
        clickListener?.onItemClicked(adapterPosition, model)
    }

    /**
     * The when matches exact float values, so a column count such as 1.75 falls through to the
     * default dimension.
     */
    private fun resolveOverlayTextSize(columnCount: Float): Float {
        val res = context.resources
        return when (columnCount) {
            1f -> res.getDimension(R.dimen.banner_overlay_text_size_1_column)
            1.5f -> res.getDimension(R.dimen.banner_overlay_text_size_1_5_column)
            2f -> res.getDimension(R.dimen.banner_overlay_text_size_2_column)
            2.5f -> res.getDimension(R.dimen.banner_overlay_text_size_2_5_column)
            3f -> res.getDimension(R.dimen.banner_overlay_text_size_3_column)
            4f -> res.getDimension(R.dimen.banner_overlay_text_size_4_column)
            else -> res.getDimension(R.dimen.banner_overlay_text_size_default)
        }
    }

    private fun resolveSubtextSize(columnCount: Float): Float {
        val res = context.resources
        return when (columnCount) {
            1f -> res.getDimension(R.dimen.banner_subtext_size_1_column)
            1.5f -> res.getDimension(R.dimen.banner_subtext_size_1_5_column)
            2f -> res.getDimension(R.dimen.banner_subtext_size_2_column)
            2.5f -> res.getDimension(R.dimen.banner_subtext_size_2_5_column)
            3f -> res.getDimension(R.dimen.banner_subtext_size_3_column)
            4f -> res.getDimension(R.dimen.banner_subtext_size_4_column)
            else -> res.getDimension(R.dimen.banner_subtext_size_default)
        }
    }

    /**
     * Every styled property is set on each call, in both branches, because a recycled holder would
     * otherwise keep the previous item's shadow, padding, visibility or size.
     */
    override fun bind(model: NisnassGridItemViewModel) {
        boundModel = model

        val defaultTextColor = ContextCompat.getColor(context, R.color.black)
        desTextView.setTextColor(ResourceUtils.parseColorOrDefault(model.textColor, defaultTextColor))

        // A positive size from the model wins; otherwise the size depends on the column count
        val backendOverlayPx = ResourceUtils.dpToPx(context, model.bannerOverlayTextSize.toInt())
        // The model size is truncated to whole dp before conversion, so 14.6 becomes 14; if the
        // converted size is not positive, the size for the column count is used instead.
        desTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, if (backendOverlayPx > 0) backendOverlayPx.toFloat() else resolveOverlayTextSize(model.columnCount))

        desTextView.text = model.text

        // Both paths base visibility on the text set just above; only the hideWhenEmpty path uses
        // setInvisible for empty text.
        if (hideWhenEmpty) {
            if (model.text.isEmpty()) ViewUtils.setInvisible(desTextView) else ViewUtils.setVisible(desTextView)
        } else {
            ViewUtils.setVisible(desTextView, model.text.isNotEmpty())
        }

        if (model.dropShadow.isNotEmpty()) {
            val shadowColor = ResourceUtils.parseColorOrDefault(model.dropShadow, defaultTextColor)
            // The shadow colour falls back to black when the model string does not parse, the same
            // default as the text colour.
            desTextView.setShadowLayer(18f, 0f, 6f, shadowColor)

            val px = context.resources.getDimensionPixelSize(R.dimen.component_margin_small)
            desTextView.setPaddingRelative(px, px, px, px)
        } else {
            desTextView.setShadowLayer(0f, 0f, 0f, 0)
            desTextView.setPaddingRelative(0, 0, 0, 0)
        }

        // A button text alone is enough to show the sub view, even when the subtext is empty.
        val hasSubtext = model.subText.isNotEmpty() || model.ctaButtonUIModel.buttonText.isNotEmpty()
        if (hasSubtext) {
            // The callback reads adapterPosition when the action is clicked, not when the item is
            // bound, so it reports the item's position at click time.
            gridItemSubView?.bind(subViewExpanded, model, resolveSubtextSize(model.columnCount)) { action, appNavigationLink ->
                clickListener?.onActionClicked(adapterPosition, action, appNavigationLink)
            }
        } else if (subViewExpanded) {
            // An expanded sub view with nothing to show is made invisible; a collapsed one is made
            // gone.
            gridItemSubView?.let { ViewUtils.setInvisible(it) }
        } else {
            gridItemSubView?.let { ViewUtils.setGone(it) }
        }
    }
}
