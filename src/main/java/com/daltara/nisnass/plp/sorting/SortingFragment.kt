/*
 * Full-screen sort dialog. It reads the option list and the current choice from its arguments,
 * builds the list, and has the presenter push both back to it, options first and then the
 * selection. Apply sends the adapter's selected option, which may be null, to a listener found on
 * attach, then dismisses. The adapter is only created in onViewCreated, so showSortByModels and
 * selectSortBy must not run before that.
 */
package com.daltara.nisnass.plp.sorting

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.OnClick
import com.daltara.android.common.ui.typography.binding.findView
import com.daltara.nisnass.R
import com.daltara.nisnass.core.base.BaseDialogFragment
import com.daltara.nisnass.core.callback.Navigation
import com.daltara.nisnass.core.callback.NavigationBuilder
import com.daltara.nisnass.plp.filters.models.SortByUiModel

class SortingFragment : BaseDialogFragment<SortingView, SortingPresenter>(), SortingView {

    private val recyclerViewSorting by findView<RecyclerView>(R.id.fragmentSortingRecyclerView)
    private var selectedSortBy: SortByUiModel? = null
    /**
     * Filled in onCreate from the arguments that newInstance writes. An absent list becomes empty.
     */
    private lateinit var sortByUiModels: ArrayList<SortByUiModel>
    private lateinit var sortingRecyclerAdapter: SortingAdapter
    private var listener: OnSortSelectedListener? = null

    override fun getAnimationStyle(): Int = R.style.DialogAnimation_UpDown

    override fun isFullScreen(): Boolean = true

    override fun onAttachComplete() {
        // May be null, in which case applying a sort only closes the dialog.
        listener = findListener(OnSortSelectedListener::class.java)
    }

    override fun createNavigationBuilder(): Navigation<out Navigation<*>> {
        return NavigationBuilder.create(R.layout.fragment_sorting)
            .apply { enableToolbar() }
            .setTitleRes(R.string.fragment_dialog_filter_sort_by)
            .setNavigationType(2)
    }

    override fun showSortByModels(listItems: MutableList<SortByUiModel>) {
        sortingRecyclerAdapter.run {
            setItems(listItems)
        }
    }

    @OnClick
    fun onApplyButtonClicked() {
        // Sends null when no row is flagged. The dialog closes either way.
        listener?.onSortSelected(sortingRecyclerAdapter.getSelectedSortBy())
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.run {
            // These keys must match the ones written in newInstance.
            sortByUiModels =
                getParcelableArrayList("keySortByModels") ?: arrayListOf()
            selectedSortBy = getParcelable("keySortBy")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        recyclerViewSorting.run {

            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)

            setHasFixedSize(true)

            val dividerItemDecoration =
                DividerItemDecoration(this@SortingFragment.context, DividerItemDecoration.VERTICAL).apply {
                    // The custom divider drawable is set only when both a context and the drawable
                    // are available. Otherwise the default divider stays.
                    this@SortingFragment.context?.getDrawable(R.drawable.bg_filter_divider)?.let { setDrawable(it) }
                }
            addItemDecoration(dividerItemDecoration)

            sortingRecyclerAdapter = SortingAdapter(requireContext())
            adapter = sortingRecyclerAdapter
        }

        // Must run after the adapter is assigned, because the presenter's callbacks go straight to
        // sortingRecyclerAdapter.
        presenter.loadSortOptions(selectedSortBy, sortByUiModels)
    }

    override fun selectSortBy(model: SortByUiModel?) {
        sortingRecyclerAdapter.selectModel(model)
    }

    interface OnSortSelectedListener {
        fun onSortSelected(sortBy: SortByUiModel?)
    }

    companion object {
        /**
         * Stores the options and the current choice as arguments, which the framework restores
         * when the fragment is recreated.
         */
        fun newInstance(
            selectedSortBy: SortByUiModel?,
            sortByUiModels: ArrayList<SortByUiModel>
        ): SortingFragment {
            val args = bundleOf(
                "keySortBy" to selectedSortBy,
                "keySortByModels" to sortByUiModels
            )
            return SortingFragment().also {
                it.arguments = args
            }
        }
    }
}
