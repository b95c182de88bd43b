/*
 * Shows a dismissable list of cities passed in through arguments, hands the preselected city to
 * the adapter, and reports a tapped city to a registered callback before closing. Build it with
 * newInstance so the arguments exist, because requireArguments throws when they are missing.
 * Register the listener before the user can tap, since a null callback drops the choice and the
 * dialog only closes.
 */
package evvaren

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.daltara.android.common.ui.typography.binding.bindView
import com.daltara.nisnass.R
import com.daltara.nisnass.core.base.AddToBagPresenter
import com.daltara.nisnass.core.base.BaseView
import com.daltara.nisnass.core.callback.Navigation
import com.daltara.nisnass.core.callback.NavigationBuilder
import com.daltara.nisnass.deliverytype.adapter.EmiratesSelectionAdapter
import com.daltara.nisnass.ui.views.NisnassImageView

class EmirateSelectionFragment :
AddToBagPresenter<BaseView, EmirateSelectionWrapper>() {

    /**
     * Kept only in memory, not in arguments, so it is null after the fragment is recreated and
     * taps then just dismiss.
     */
    private var selectionCallback :((emirate :String) -> Unit)? = null

    override fun createNavigationBuilder(): Navigation<*> {
        return NavigationBuilder.create(R.layout.fragment_emirate_selection)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Missing keys fall back to an empty list and an empty selection.
        val cities = requireArguments().getStringArrayList("CITIES") ?: emptyList()
        val selectedCity =requireArguments().getString("SELECTED_CITY") ?:""
        recyclerViewEmirates.adapter = EmiratesSelectionAdapter(requireContext(), cities ,selectedCity) {city ->
            selectionCallback?.invoke(city)
            dismissDialog()
        }
        recyclerViewEmirates.addItemDecoration(DividerItemDecoration(requireContext() , DividerItemDecoration.VERTICAL))
        imageViewClose.setOnClickListener {
            dismissDialog()
        }
    }

    fun setOnEmirateSelectedListener(func: (String) -> Unit) {
        selectionCallback = func
    }

    private val imageViewClose: NisnassImageView by bindView(R.id.emirateSelectionImageViewClose)

    private val recyclerViewEmirates: RecyclerView by bindView(R.id.emirateSelectionRecyclerViewEmirates)

    companion object Factory {
        // Stores both values under the keys onViewCreated reads, so renaming either side breaks
        // the lookup.
        fun newInstance(cities: ArrayList<String>,selectedCity: String): EmirateSelectionFragment {
            return EmirateSelectionFragment().apply {
                arguments = bundleOf(
                   "CITIES" to cities ,
                    "SELECTED_CITY" to selectedCity
                )
            }
        }
    }
}
