/*
 * Shows a full-screen dialog that lists phone prefixes and filters them by name as the user types.
 * onCreate reads the models from the arguments and onAttachComplete finds the selection listener,
 * so both are ready when onViewCreated builds the adapter. Outside Arabic, the section list goes
 * through the presenter and then feeds the fast scroller's letters. In Arabic the scroller is
 * removed. Debounced search input both toggles the scroller and swaps the adapter's list.
 */
package com.daltara.nisnass.checkout.delivery.addressinput.phoneprefix

import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.daltara.android.common.ui.typography.binding.bindView
import com.daltara.android.common.ui.typography.visibility.gone
import com.daltara.android.common.ui.typography.visibility.hide
import com.daltara.android.common.ui.typography.visibility.show
import com.daltara.nisnass.R
import com.daltara.nisnass.brands.models.ui.NisAlphabetItem
import com.daltara.nisnass.checkout.delivery.addressinput.phoneprefix.model.ui.PhonePrefixUIModel
import com.daltara.nisnass.core.base.BaseDialogFragment
import com.daltara.nisnass.core.coroutines.launchDebounced
import com.daltara.nisnass.core.callback.Navigation
import com.daltara.nisnass.core.callback.NavigationBuilder
import com.viethoa.RecyclerViewFastScroller
import java.util.Locale
import kotlin.properties.Delegates

class PhonePrefixSelectionDialogFragment :
    BaseDialogFragment<AddressInputPresenter, PhonePrefixPresenter>(),
        AddressInputPresenter {

    /**
     * This is looked up once attach completes and set to null on detach. The adapter gets whatever
     * value it holds when setupRecyclerView runs, which may be null.
     */
    private var listener: PhonePrefixSelectionListener? = null
    /**
     * This stays null when the arguments lack the models key or carry a null list. Filtering then
     * yields an empty list.
     */
    private var phonePrefixModels: ArrayList<PhonePrefixUIModel>? = null

    private val recyclerView by bindView<RecyclerView>(R.id.fragmentDialogPhonePrefixRecyclerView)
    private val recyclerViewFastScroller by bindView<RecyclerViewFastScroller>(R.id.fragmentBrandsFastScroller)
    private val editTextSearch by bindView<EditText>(R.id.fragmentDialogPhonePrefixEditTextSearch)

    private var adapter: PhonePrefixAdapter? = null
    /**
     * The notNull delegate throws IllegalStateException if this is read before it is assigned. It
     * is assigned only when the arguments hold the models key, so the dialog must be built through
     * newInstance.
     */
    private var alphabetItems: ArrayList<NisAlphabetItem> by Delegates.notNull()

    companion object {
        // A null list still stores the key, so onCreate reads a null list and still creates
        // alphabetItems.
        fun newInstance(phonePrefixModels: ArrayList<PhonePrefixUIModel>?) =
            PhonePrefixSelectionDialogFragment().apply {
                arguments =
                    bundleOf(
                        "keyPhonePrefixUIModels" to phonePrefixModels
                    )
            }
    }

    // BaseDialogFragment methods starts

    // 1 selects the back navigation icon
    override fun createNavigationBuilder(): Navigation<*> =
        NavigationBuilder.create(R.layout.fragment_dialog_phone_prefix_selection)
            .enableToolbar()
            .setTitleRes(R.string.fragment_phone_prefix_search_hint)
            .setNavigationType(1)

    override fun onAttachComplete() {
        listener = findListener(PhonePrefixSelectionListener::class.java)
    }

    override fun onDetach() {
        listener = null
        super.onDetach()
    }

    override fun isFullScreen() = true

    // BaseDialogFragment methods ends

    override fun onCreate(savedInstanceState: Bundle?) {
        // Both fields are set before super.onCreate is called.
        arguments?.takeIf {
            it.containsKey("keyPhonePrefixUIModels")
        }?.let { args ->
            phonePrefixModels = args.getParcelableArrayList("keyPhonePrefixUIModels")

            alphabetItems = ArrayList()
        }

        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()

        // alphabetItems goes to the presenter, and is then read to set the fast scroller's
        // letters. The scroller is attached to the recycler only after that.
        if (!presenter.isArabic()) {
            presenter.updateSections(phonePrefixModels, alphabetItems)
            recyclerViewFastScroller.setUpAlphabet(NisAlphabetItem.toItemList(alphabetItems))
            recyclerViewFastScroller.setRecyclerView(recyclerView)
        } else {
            recyclerViewFastScroller.gone()
        }

        // After each debounced change, the scroller visibility is updated first and then the
        // adapter list is replaced.
        editTextSearch.launchDebounced(100) {
            updateFastScrollerVisibility(it)
            adapter?.updateList(filterByName(it))
        }
    }

    /**
     * The match is a case-insensitive substring match in the default locale. For example, the
     * query "JO" lowercases to "jo" and matches the name "Jordan". The result is always a new
     * list.
     */
    private fun filterByName(query: String): ArrayList<PhonePrefixUIModel> {
        val searchQuery = query.lowercase(Locale.getDefault())
        return phonePrefixModels?.filter { item ->
            item.name.lowercase(Locale.getDefault()).contains(searchQuery)
        }?.let { ArrayList(it) } ?: ArrayList()
    }

    private fun updateFastScrollerVisibility(query: String) {
        if (!presenter.isArabic()) {
            // A blank or whitespace-only query such as "  " shows the scroller again. Any other
            // text hides it, because section letters no longer fit the filtered list.
            if (query.trim().isEmpty()) {
                recyclerViewFastScroller.show()
            } else {
                recyclerViewFastScroller.hide()
            }
        }
    }

    private fun setupRecyclerView() {
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        // The adapter receives the full model list and the listener as it stands at this moment.
        adapter = PhonePrefixAdapter(requireContext(), phonePrefixModels, listener)
        recyclerView.adapter = adapter
    }
}
