/*
 * A row in the filter list that inflates its own layout and shows a filter's title and an
 * applied-filters badge from a FilterItemModel. When its selected state changes, it swaps the root
 * background between a selected drawable and a shared transparent one. Child lookups use ids from
 * app.ViewIds, so filterItem works only after init has inflated the layout into this view.
 */
package com.daltara.nisnass.plp.filters.views

import android.animation.LayoutTransition
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import com.daltara.android.common.ui.ATDDrawable
import com.daltara.android.common.ui.typography.visibility.ViewUtils
import com.daltara.nisnass.R
import com.daltara.nisnass.plp.filters.FilterItemModel
import com.daltara.nisnass.ui.views.NisnassImageView
import com.daltara.nisnass.ui.views.NisnassLinearLayout
import com.daltara.nisnass.ui.views.NisnassTextView

/**
 * The view representing a single filter item in the filter list
 */
class FilterItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : NisnassLinearLayout(context, attrs, defStyleAttr) {

    /**
     * Built once in init and reused on every deselection, instead of creating a new drawable each
     * time.
     */
    private val defaultBackground: Drawable

    /**
     * Assigning null stores null but leaves the shown title and badge as they were.
     */
    var filterItem: FilterItemModel? = null
        set(value) {
            field = value
            value?.let {
                findViewById<NisnassTextView>(app.ViewIds.filterItemTitle).let {
                    it.text = value.title
                }
                findViewById<NisnassImageView>(app.ViewIds.filterItemBadge).let {
                    // The badge is visible exactly when the model reports applied filters.
                    ViewUtils.setVisible(it, value.filtersApplied)
                }

            }

        }

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_filter_item, this, true)
        // Animates changes to this layout's children.
        layoutTransition = LayoutTransition()
        defaultBackground = ATDDrawable.Builder(context)
                .setBackgroundColor(Color.TRANSPARENT)
                .addType(ATDDrawable.Target2.BACKGROUND)
                .build()
    }

    /**
     * The title gets the same medium appearance in both states, so only the root background tells
     * selected from unselected.
     */
    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        findViewById<NisnassTextView>(app.ViewIds.filterItemTitle).let {
            setTitleStyle(it)
        }

        if (selected) {
            findViewById<NisnassLinearLayout>(app.ViewIds.filterItemRoot).setBackgroundResource(R.drawable.bg_selected_filter_item)
        } else {
            findViewById<NisnassLinearLayout>(app.ViewIds.filterItemRoot).background = defaultBackground
        }
    }

    private fun setTitleStyle(titleTextView: TextView) {
        TextViewCompat.setTextAppearance(titleTextView, R.style.NisnassTextAppearance_Medium_XSmall)
    }

}
