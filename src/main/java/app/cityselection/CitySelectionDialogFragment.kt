/*
 * Shows a full-screen dialog for picking a place. If a city list is passed and the type is not
 * CITY, it shows that list with an alphabet fast scroller and filters it locally as the search
 * text changes. Otherwise the search text drives Places autocomplete requests, and their
 * predictions replace the list. A tapped row goes to the attached CitySelectionListener and closes
 * the dialog. Closing a CITY dialog without a tap reports the typed text instead.
 */
package app.cityselection

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.daltara.android.common.ui.typography.binding.bindView
import com.daltara.android.common.ui.typography.visibility.gone
import com.daltara.android.common.ui.typography.visibility.invisible
import com.daltara.android.common.ui.typography.visibility.visible
import com.daltara.nisnass.R
import com.daltara.nisnass.brands.models.ui.NisAlphabetItem
import com.daltara.nisnass.cityselection.adapter.CitiesAdapter
import com.daltara.nisnass.cityselection.model.CityUIModel
import com.daltara.nisnass.core.base.BaseDialogFragment
import com.daltara.nisnass.core.coroutines.launchBackground
import com.daltara.nisnass.core.coroutines.launchDebounced
import com.daltara.nisnass.core.callback.NavigationBuilder
import com.daltara.nisnass.core.callback.Navigation
import com.google.android.gms.common.data.DataBufferUtils
import com.google.android.libraries.places.compat.AutocompleteFilter
import com.google.android.libraries.places.compat.GeoDataClient
import com.google.android.libraries.places.compat.Places
import com.viethoa.RecyclerViewFastScroller
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.yield
import timber.log.Timber
import java.util.Locale
import kotlin.properties.Delegates

class CitySelectionDialogFragment : BaseDialogFragment<CitySelectionView, CitySelectionPresenter>(), CitySelectionView {

    companion object {
        private const val CITIES = "CITIES"
        private const val TITLE = "TITLE"
        private const val SELECTION_TYPE = "TYPE"
        private const val SEARCH_TEXT = "TEXT"

        /**
         * Builds the fragment with all four values in its arguments; onCreate reads them back, so
         * the fragment should be created through this method.
         */
        fun newInstance(
            title: String,
            selectionType: SelectionType,
            cities: ArrayList<CityUIModel>?,
            initialSearchText: String
        ): CitySelectionDialogFragment {
            val args = bundleOf(
                CITIES to cities,
                TITLE to title,
                SELECTION_TYPE to selectionType,
                SEARCH_TEXT to initialSearchText
            )
            val fragment = CitySelectionDialogFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Looked up when attachment completes and cleared in onDetach, so selections made after
     * detaching reach no one.
     */
    private var listener: CitySelectionListener? = null
    private var cities: ArrayList<CityUIModel>? = null
    /**
     * Set only by a row tap; onDismiss reads it to tell a tapped choice from a dismissal with no
     * choice.
     */
    private var selectedCity: CityUIModel? = null
    private var selectionType: SelectionType by Delegates.notNull()
    private var alphabetItems: ArrayList<NisAlphabetItem> by Delegates.notNull()
    private var citiesRecyclerAdapter: CitiesAdapter by Delegates.notNull()
    private var title = ""
    private var initialSearchText: String = ""
    private var geoDataClient: GeoDataClient? = null
    /**
     * Holds the polling job of the newest prediction request so that the next query can cancel it.
     */
    private var autocompleteJob: Job? = null
    private var displayedCities: ArrayList<CityUIModel>? = null
    private val editTextSearch: EditText by bindView(R.id.fragmentDialogCitySelectionEditTextSearch)

    private val recyclerView: RecyclerView by bindView(R.id.fragmentDialogCitySelectionRecyclerView)

    private val recyclerViewFastScroller: RecyclerViewFastScroller by bindView(R.id.fragmentDialogCitySelectionFastScroller)

    override fun onAttachComplete() {
        listener = findListener(CitySelectionListener::class.java)
    }

    override fun createNavigationBuilder(): Navigation<*> {
        val builder = NavigationBuilder.create(R.layout.fragment_dialog_city_selection)
        builder.enableToolbar()
        return builder.setNavigationType(2)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        cities = arrayListOf()
        arguments?.let {
            // selectionType has no default and is set only here, so it stays unset when the
            // fragment has no arguments.
            selectionType = it.getSerializable(SELECTION_TYPE) as SelectionType
            title = it.getString(TITLE) ?: ""
            cities = it.getParcelableArrayList(CITIES)
            initialSearchText = it.getString(SEARCH_TEXT) ?: ""
            // The Places client is created only for a CITY dialog that received no list, the case
            // that searches by autocomplete.
            if (cities.isNullOrEmpty() && selectionType == SelectionType.CITY) {
                geoDataClient = Places.getGeoDataClient(requireContext())
            }
        }
    }

    override fun onDetach() {
        listener = null
        super.onDetach()
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The tap handler sets selectedCity before dismissing, so a tapped city is not reported
        // twice. Typing "Dub" and closing without a tap reports CityUIModel("Dub") as a CITY.
        if (selectedCity == null && selectionType == SelectionType.CITY) {
            listener?.onCitySelected(CityUIModel(editTextSearch.text.toString()), selectionType )
        }
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The stored title is formatted into the string resource, and the result serves as both
        // the search hint and the toolbar title.
        val title = getString(R.string.fragment_dialog_city_selection_title, title)
        editTextSearch.hint = title
        setToolbarTitle(title)
        citiesRecyclerAdapter = CitiesAdapter(requireContext()) {
            selectedCity = it
            listener?.onCitySelected(it, selectionType)
            dismissDialog()
        }
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.adapter = citiesRecyclerAdapter
        // Local-list mode; a CITY dialog always uses the autocomplete branch, even when it
        // received a list.
        if (cities != null && selectionType != SelectionType.CITY) {
            alphabetItems = arrayListOf()

            // The presenter builds the alphabet sections from cities into alphabetItems, which the
            // fast scroller is then set up with.
            presenter.updateSections(cities, alphabetItems)

            // The adapter gets its own copy of the source list; a null source shows an empty list.
            citiesRecyclerAdapter.updateCities(cities?.let { ArrayList(it) } ?: arrayListOf())
            recyclerViewFastScroller.setUpAlphabet(NisAlphabetItem.toItemList(alphabetItems))
            recyclerViewFastScroller.setRecyclerView(recyclerView)
            // On each debounced change, the fast scroller is shown only for a blank query and the
            // adapter shows the matching subset.
            editTextSearch.launchDebounced(100) { text ->
                toggleClearButton(text)
                citiesRecyclerAdapter.updateCities(filterCities(text))
            }
        } else {
            recyclerViewFastScroller.gone()
            editTextSearch.launchDebounced(100) {
                requestPredictions(it)
            }
            editTextSearch.setText(initialSearchText)
        }
    }

    /**
     * Keeps the latest predictions and gives the adapter a copy; null becomes an empty list.
     */
    private fun updateDisplayedCities(cities: ArrayList<CityUIModel>?) {
        displayedCities = cities
        citiesRecyclerAdapter.updateCities(displayedCities?.let { ArrayList(it) } ?: arrayListOf())
    }

    private fun requestPredictions(text: String) {
        // Queries shorter than two characters send no request and keep the current list: "D" does
        // nothing, "Du" sends a request.
        if (text.length >= 2) {
            try {
                // Cancelling the older job keeps results of a slower earlier query from
                // overwriting the newest ones.
                autocompleteJob?.cancel()
            } catch (e: CancellationException) {
                Timber.e(e)
            } finally {
                autocompleteJob = null
            }
            val filterBuilder = AutocompleteFilter.Builder()
                .setTypeFilter(4)
            // Predictions are limited to the stored country unless it equals the value compared
            // here.
            val country = applicationSettingsStorage.country
            if (country != "xx") {
                filterBuilder.setCountry(country)
            }
            val bounds = null
            // results is null when no client was created, and then no job is launched.
            val results = geoDataClient?.getAutocompletePredictions(text, bounds, filterBuilder.build())
            if (results != null) {
                autocompleteJob = launchBackground {
                    // Poll until the autocomplete request has finished
                    while (!results.isComplete) {
                        // delay is a suspension point, so cancelling the job ends the polling
                        // loop.
                        delay(100)
                    }
                    if (!results.isSuccessful) {
                        // A failed request empties the list rather than leaving earlier results on
                        // screen.
                        updateDisplayedCities(arrayListOf())
                        return@launchBackground
                    }
                    val buffer = results.result
                    yield()
                    // freezeAndClose copies the predictions into a plain list and closes the
                    // buffer. The yield calls around it give a newer query chances to cancel this
                    // job.
                    val iter = DataBufferUtils.freezeAndClose(buffer)
                    buffer?.release()
                    yield()
                    val citiesResult = ArrayList<CityUIModel>()
                    for (prediction in iter) {
                        yield()
                        // Each prediction becomes a model named by its primary text, with an empty
                        // id when placeId is null.
                        citiesResult.add(
                            CityUIModel(
                                prediction.getPrimaryText(null).toString(),
                                prediction.placeId ?: ""
                            )
                        )
                    }
                    updateDisplayedCities(ArrayList(citiesResult))
                }
            }
        }
    }

    private fun filterCities(text: String): ArrayList<CityUIModel> {
        // Matching ignores case in the default locale and looks for a substring: "dub" keeps
        // "Dubai". An empty query keeps every city, and a null source gives an empty list.
        val localCities = cities ?: return ArrayList()
        return ArrayList(localCities.filter { city ->
            city.name.lowercase(Locale.getDefault()).contains(text.lowercase(Locale.getDefault()))
        })
    }

    private fun toggleClearButton(text: String) {
        if (text.trim().isEmpty()) {
            recyclerViewFastScroller.visible()
        } else {
            recyclerViewFastScroller.invisible()
        }
    }

    override fun isFullScreen() = true

}
