/*
 * Shows one second-level category row with its name, its item count and a nested list of child
 * categories inside an expandable section. bind fills the row and builds a fresh
 * CategoryInnerChildAdapter from the selection callbacks passed to the constructor, so the nested
 * list reads and edits the same selection through them. When any descendant is selected, the row
 * is bound bold, expanded and with the arrow snapped to its final state. Tapping the row toggles
 * between that selected look and the regular, collapsed one.
 */
package com.daltara.nisnass.plp.filters.category

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.daltara.android.common.ui.ATDExpandableLayout
import com.daltara.android.common.ui.typography.binding.bindView
import com.daltara.nisnass.R
import com.daltara.nisnass.plp.filters.models.CategoryChildUiModel
import com.daltara.nisnass.ui.views.AnimatedArrowView

import kotlin.properties.Delegates

internal class CategoryLevelTwoViewHolder(
    layoutInflater: LayoutInflater,
    parent: ViewGroup,
    private val isCategoryChildSelectedFunc: (model: CategoryChildUiModel) -> Boolean,
    private val isCategorySelectedFunc: (model: SelectedCategoryModel) -> Boolean,
    private val removeItemFromSelectionFunc: (item: SelectedCategoryModel, update: Boolean) -> Unit,
    private val addItemToSelectionFunc: (item: SelectedCategoryModel, update: Boolean) -> Unit,
    private val isSelectionEmptyFunc: () -> Boolean,
    private val updateCategoriesFunc: () -> Unit
) :
    CategoryFilterBaseViewHolder(layoutInflater, parent, R.layout.item_category_level_two) {
    private val textViewCategoryName: TextView by bindView(R.id.itemCategoryLevelTwoTextViewName)

    private val textViewCount: TextView by bindView(R.id.itemCategoryLevelTwoTextViewItemCount)

    private val recyclerViewInnerCategories: RecyclerView by bindView(R.id.itemCategoryLevelTwoRecyclerviewSubCategories)

    private val imageViewChevron: AnimatedArrowView by bindView(R.id.itemCategpryLevelTwoImageViewChevron)

    private val expandableLinearLayoutRoot: ATDExpandableLayout by bindView(R.id.itemCategoryLevelTwoExpandableLayout)


    private val layoutRoot: LinearLayout by bindView(R.id.itemCategoryLevelTwoLinearLayoutRoot)


    /**
     * This is set on every bind, and reading it before the first bind throws
     * IllegalStateException.
     */
    private var categoryInnerChildAdapter: CategoryInnerChildAdapter by Delegates.notNull()

    init {
        recyclerViewInnerCategories.layoutManager = LinearLayoutManager(context)
        // The whole row, not only the chevron, toggles the section.
        layoutRoot.setOnClickListener{onChevronClick()}
    }

   private fun onChevronClick() {
        // The branch is chosen from the layout's current expanded state, so arrow and text style
        // follow the section rather than a stored flag.
        if (!expandableLinearLayoutRoot.isExpanded()) {
            imageViewChevron.animateToFinal()
            applySelectedStyle()
        } else {
            imageViewChevron.animateToInitial()
            applyRegularStyle()
        }
    }

    private fun applyRegularStyle() {
        val textBold = ResourcesCompat.getFont(context, R.font.akzidenz_grotesk_bq_regular)
        textViewCategoryName.setTextColor(ContextCompat.getColor(context, R.color.greyish_brown))
        textViewCategoryName.typeface = textBold
        expandableLinearLayoutRoot.collapse()
    }

    override fun bind(item: CategoryChildUiModel) {
        val itemCount = item.itemCount
        // The count both picks the plural form and fills the placeholder; in English, 1 takes the
        // "one" form and 12 the "other" form.
        textViewCount.text =
            context.resources.getQuantityString(R.plurals.filter_item_count, itemCount, itemCount)
        textViewCategoryName.text = item.name
        // A new adapter on each bind keeps a recycled holder from showing the previous row's
        // children.
        categoryInnerChildAdapter = CategoryInnerChildAdapter(
            context,
            item.children,
            isCategorySelectedFunc,
            removeItemFromSelectionFunc,
            addItemToSelectionFunc,
            isCategoryChildSelectedFunc,
            isSelectionEmptyFunc,
         updateCategoriesFunc
        )
        recyclerViewInnerCategories.adapter = categoryInnerChildAdapter


        if (containsSelected(item.children)){
            // This passes false to expand and snaps the arrow, whereas the click path passes true
            // and animates the arrow.
            applySelectedStyle(false)
            imageViewChevron.snapToFinal()
        } else {
            applyRegularStyle()
            imageViewChevron.snapToInitial()
        }


    }
    private fun applySelectedStyle(expand:Boolean = true) {
        val textBold = ResourcesCompat.getFont(context, R.font.akzidenz_grotesk_bq_bold)
        textViewCategoryName.setTextColor(ContextCompat.getColor(context, R.color.black))
        textViewCategoryName.typeface = textBold
        expandableLinearLayoutRoot.expand(expand)

    }





    /**
     * A depth-first walk that returns true at the first child for which
     * isCategoryChildSelectedFunc holds. An empty list yields false, and the recursion goes as
     * deep as the category tree.
     */
    private fun containsSelected(children: java.util.ArrayList<CategoryChildUiModel>): Boolean {
        children.forEach {
            if (isCategoryChildSelectedFunc(it)) {
                return true
            }

            if (containsSelected(it.children)) {
                return true
            }
        }
        return false

    }


}
