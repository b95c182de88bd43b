/*
 * Shows a filter screen that lists categories, and keeps the user's category selection in a
 * mutable list owned by the fragment. newInstance puts the initial categories and selection into
 * the arguments bundle, and onCreate reads them back. onViewCreated then builds the adapter and
 * hands the categories to the presenter, which displays them through showCategories. The adapter
 * reads and changes the selection only through the lambdas built in findToolbar. Those lambdas
 * report changes to the SelectionListener that is found at injection and cleared on detach.
 */
package com.daltara.nisnass.plp.filters.category

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.daltara.android.common.ui.typography.binding.bindView
import com.daltara.nisnass.R
import com.daltara.nisnass.core.base.BaseMvpFragment
import com.daltara.nisnass.core.callback.Navigation
import com.daltara.nisnass.core.callback.NavigationBuilder
import com.daltara.nisnass.plp.filters.FilterChangeListener
import com.daltara.nisnass.plp.filters.models.CategoryChildUiModel

class CategoryFilterFragment :
    BaseMvpFragment<CategoryView, CategoryPresenter>(),
    CategoryView, FilterChangeListener {


    /**
     * The add and remove paths pass the fragment's own live list, not a copy, so later edits show
     * through it; only updateCategoriesFunc sends a snapshot copy.
     */
    interface SelectionListener {
        fun onSelectionChanged(selectedItems: ArrayList<SelectedCategoryModel>)
    }

    companion object FACTORY {
        /**
         * These keys must match the ones read back in onCreate.
         */
        fun newInstance(
            categoryItems: ArrayList<CategoryChildUiModel>?,
            selectedCategoryItems: ArrayList<SelectedCategoryModel>?
        ): CategoryFilterFragment {
            return CategoryFilterFragment().apply {
                arguments = bundleOf(
                    "categoryItems" to categoryItems,
                    "selectedCategoryItems" to selectedCategoryItems
                )
            }
        }
    }

    private var listener: SelectionListener? = null
    /**
     * This stays null until findToolbar runs, so any showCategories call before then has no
     * effect.
     */
    private var adapter: CategoryAdapter? = null
    private val recyclerViewCategories: RecyclerView by bindView(R.id.fragmentDialogCategoryFilterRecyclerViewCategories)
    private var categoryItems: ArrayList<CategoryChildUiModel>? = ArrayList()
    /**
     * Every adapter lambda reads this field on each call, so a list swapped in by setItems applies
     * to all later clicks.
     */
    private var selectedCategoryItems: ArrayList<SelectedCategoryModel>? = ArrayList()


    override fun onInjectionComplete() {
        listener = findListener(SelectionListener::class.java)
    }

    override fun createNavigation(): Navigation<*> {
        val navigationBuilder =
            NavigationBuilder.create(R.layout.fragment_category_filter).enableToolbar().asNavigation()
        navigationBuilder.setToolbarId(R.id.fragmentDialogFilterToolbarInner)
        return navigationBuilder
    }

    fun setItems(
        list: ArrayList<CategoryChildUiModel>?,
        selectedCategoryItems: ArrayList<SelectedCategoryModel>?
    ) {
        this.categoryItems = list
        // A null selection makes the add and remove lambdas do nothing and makes
        // isSelectionEmptyFunc report empty, until a list is set again.
        this.selectedCategoryItems = selectedCategoryItems
        // A null category list is shown as an empty one.
        showCategories(list ?: arrayListOf())
    }

    override fun clearSelections() {
        // This empties the list in place, so any list handed earlier to the listener by add or
        // remove is emptied too.
        selectedCategoryItems?.clear()
    }

    override fun showCategories(categoryChildUiModels: ArrayList<CategoryChildUiModel>) {
        adapter?.updateItems(categoryChildUiModels)
    }

    override fun onFiltersReset() {
        presenter.clearCategories()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Arguments override the field defaults, and a missing key yields null.
        this.arguments?.apply {
            categoryItems = getParcelableArrayList("categoryItems")
            selectedCategoryItems = getParcelableArrayList("selectedCategoryItems")
        }

        // A null or empty selection both end as a fresh empty list, so the selection lambdas have
        // a list to edit after creation.
        if (selectedCategoryItems.isNullOrEmpty()) {
            selectedCategoryItems = arrayListOf()
        }
    }

    override fun onDetach() {
        // The listener is dropped before detaching, so selection callbacks that arrive later reach
        // no listener.
        listener = null
        super.onDetach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This must run before setCategories, because showCategories writes through adapter, which
        // stays null until this call.
        findToolbar()

        presenter.setCategories(categoryItems)

    }

    override fun getScreenName(): String {
        return "Filters Category"
    }

    // Sets up the category list and its selection callbacks
    private fun findToolbar() {
        val context = requireContext()
        adapter = CategoryAdapter(
            context = context,
            listObjects = arrayListOf(),
            isCategorySelectedFunc = { item ->
                selectedCategoryItems?.any { it.categoryId == item.categoryId } ?: false
            },
            removeItemFromSelectionFunc = { item, update ->
                selectedCategoryItems?.let { selectedList ->
                    if (selectedList.contains(item)) {
                        // The exact match uses data-class equality on all three fields; if there
                        // is none, the first entry with the same categoryId is removed instead,
                        // e.g. an item ("7","","") removes a selected ("7","Shoes","2").
                        selectedList.remove(item)
                    } else {
                        selectedList.firstOrNull { it.categoryId == item.categoryId }?.apply {
                            selectedList.remove(this)
                        }
                    }
                    // With update false the change is silent, and the listener only hears of it on
                    // a later call with update true or through updateCategoriesFunc.
                    if (update) {
                        listener?.onSelectionChanged(selectedList)
                    }
                }
            },
            addItemToSelectionFunc = { item, update ->
                selectedCategoryItems?.let { selectedList ->
                    if (!selectedList.contains(item)) {
                        // The duplicate check compares all three fields, so an entry with the same
                        // categoryId but a different name or parent is still added.
                        selectedList.add(item)
                    }
                    if (update) {
                        listener?.onSelectionChanged(selectedList)
                    }
                }
            },
            isCategoryChildSelectedFunc = { item ->
                selectedCategoryItems?.any { it.categoryId == item.categoryId } ?: false ||
                        hasSelectedItem(item.children)

            },
            isSelectionEmptyFunc = {
                selectedCategoryItems.isNullOrEmpty()
            },
            updateCategoriesFunc = {
                listener?.onSelectionChanged(
                    selectedCategoryItems?.let { ArrayList(it) } ?: arrayListOf()
                )
            }
        )
        recyclerViewCategories.layoutManager = LinearLayoutManager(context)
        val itemDecoration =
            DividerItemDecoration(requireContext(), LinearLayoutManager.VERTICAL)

        // If the drawable is null, the decoration keeps its default divider.
        requireContext().getDrawable(R.drawable.bg_filter_divider)?.let {
            itemDecoration.setDrawable(
                it
            )
        }
        recyclerViewCategories.addItemDecoration(itemDecoration)
        recyclerViewCategories.adapter = adapter
    }

    private fun hasSelectedItem(children: ArrayList<CategoryChildUiModel>): Boolean {
        if (children.isEmpty()) return false
        val categoryChildUiModel = children.first()
        var inSelected =
            selectedCategoryItems?.any { it.categoryId == categoryChildUiModel.categoryId } ?: false
        if (!inSelected && categoryChildUiModel.children.isNotEmpty()) {
            inSelected =
                categoryChildUiModel.children.any { it.categoryId == categoryChildUiModel.categoryId }
        }
        return inSelected
    }
}
