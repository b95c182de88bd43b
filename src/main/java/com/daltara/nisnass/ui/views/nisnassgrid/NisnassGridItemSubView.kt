/*
 * Renders the caption and call-to-action link beneath one grid item. Each constructor inflates the
 * same layout into this view, and bind must then be called with the item's view model. bind styles
 * the sub text and, when the link is enabled, builds the link's background drawable, colours,
 * visibility and a click listener. That listener hands the action and navigation link back to the
 * caller.
 */
package com.daltara.nisnass.ui.views.nisnassgrid

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import androidx.core.content.ContextCompat
import com.daltara.android.common.ui.ATDDrawable
import com.daltara.android.common.ui.typography.ResourceUtils
import com.daltara.android.common.ui.typography.binding.ViewBinder
import com.daltara.android.common.ui.typography.visibility.ViewUtils
import com.daltara.nisnass.R
import com.daltara.nisnass.component.componentfragment.models.ui.CtaButtonUIModel
import com.daltara.nisnass.ui.views.NisnassConstraintLayout
import com.daltara.nisnass.ui.views.NisnassTextView

class NisnassGridItemSubView : NisnassConstraintLayout {

    /**
     * Both text views are looked up by id in the layout that each constructor inflates into this
     * view.
     */
    private val subTextView: NisnassTextView by ViewBinder.bindView(this, R.id.subItemSubTextView)
    private val linkTextView: NisnassTextView by ViewBinder.bindView(this, R.id.subItemLinkTextView)

    constructor(context: Context) : super(context) {
        inflate(context, R.layout.layout_nisnass_grid_item_sub_view, this)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        inflate(context, R.layout.layout_nisnass_grid_item_sub_view, this)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        inflate(context, R.layout.layout_nisnass_grid_item_sub_view, this)
    }

    fun bind(
        isMobile: Boolean,
        viewModel: NisnassGridItemViewModel,
        subTextSizeInPixel: Float,
        onLinkClicked: (String, String) -> Unit
    ) {

        // Black is the fallback for every colour string that parseColorOrDefault cannot use,
        // including the link's text, background and border colours.
        val defaultColor = ContextCompat.getColor(context, R.color.black)
        subTextView.setTextColor(ResourceUtils.parseColorOrDefault(viewModel.subTextColor, defaultColor))
        subTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, subTextSizeInPixel)
        subTextView.setTextOrVisibility(viewModel.subText)

        // Link setup runs when hideLinkOnMobile is false or isMobile is true; otherwise the link
        // view keeps whatever text, background, listener and visibility it already had.
        if (!viewModel.hideLinkOnMobile || isMobile) {


            val ctaButtonUIModel = viewModel.ctaButtonUIModel

            linkTextView.text = ctaButtonUIModel.buttonText

            // Each builder call's result is stored back in builder so the optional parts
            // accumulate; with both colours empty, build() runs with no type added.
            var builder = ATDDrawable.Builder(context)
            if (ctaButtonUIModel.backgroundColor.isNotEmpty()) {
                builder = builder
                    .setBackgroundColor(ResourceUtils.parseColorOrDefault(ctaButtonUIModel.backgroundColor, defaultColor))
                    .addType(ATDDrawable.Target2.BACKGROUND)
            }

            // A border gets the fixed width from banner_cta_border_height, and only when a border
            // colour is given.
            if (ctaButtonUIModel.borderColor.isNotEmpty()) {
                builder = builder
                    .setBorderColor(ResourceUtils.parseColorOrDefault(ctaButtonUIModel.borderColor, defaultColor))
                    .setBorderWidth(context.resources.getDimension(R.dimen.banner_cta_border_height))
                    .addType(ATDDrawable.Target2.BORDER)
            }

            linkTextView.background = builder.build()
            linkTextView.setTextColor(ResourceUtils.parseColorOrDefault(ctaButtonUIModel.textColor, defaultColor))

            // A new listener is set on every bind and replaces the earlier one, so a reused view
            // reports the latest model's action and link.
            linkTextView.setOnClickListener(CtaLinkClickListener(ctaButtonUIModel, this, defaultColor, onLinkClicked, isMobile))

            // On mobile an empty button text makes the link invisible instead of gone; off mobile
            // the link is always set gone, even though it was styled above.
            if (isMobile) {
                if (ctaButtonUIModel.buttonText.isEmpty()) {
                    ViewUtils.invisible(linkTextView)
                } else {
                    ViewUtils.visible(linkTextView)
                }
            } else {
                ViewUtils.gone(linkTextView)
            }
        }

    }

    /**
     * Only model and onLinkClicked are kept as properties; onClick reads model.action and
     * model.appNavigationLink at click time and passes them to the callback in that order.
     */
    private class CtaLinkClickListener(private val model: CtaButtonUIModel, view: NisnassGridItemSubView, defaultColor: Int, private val onLinkClicked: (String, String) -> Unit, isMobile: Boolean) :
        View.OnClickListener {

        override fun onClick(v: View?) {
            onLinkClicked(model.action, model.appNavigationLink)
        }

    }
}
