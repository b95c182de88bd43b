// Stand-in for Google Places compat (not served): autocomplete predictions computed from a small list of cities
// of the countries the app sells in and some the international store delivers to (the Places server can't be had).
package com.google.android.libraries.places.compat

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.Locale

class GeoDataClient internal constructor() {

    /** [bounds] is a LatLngBounds in the library; no caller passes one. */
    fun getAutocompletePredictions(
        query: String,
        bounds: Any?,
        filter: AutocompleteFilter?
    ): Task<AutocompletePredictionBufferResponse> {
        val typeFilter = filter?.typeFilter ?: AutocompleteFilter.TYPE_FILTER_NONE
        val country = filter?.country?.lowercase(Locale.ROOT)
        val text = query.trim().lowercase(Locale.ROOT)
        val predictions = if (typeFilter !in PLACE_TYPES) emptyList() else CITIES
            .filter { (code, name) -> (country == null || code == country) && name.lowercase(Locale.ROOT).contains(text) }
            .map { (code, name) -> AutocompletePrediction("$code-${name.lowercase(Locale.ROOT).replace(' ', '-')}", name) }
        return Tasks.forResult(AutocompletePredictionBufferResponse(predictions))
    }

    private companion object {
        /** Every place of the list is a city, which the region and city filters both take. */
        val PLACE_TYPES = setOf(
            AutocompleteFilter.TYPE_FILTER_NONE, AutocompleteFilter.TYPE_FILTER_REGIONS, AutocompleteFilter.TYPE_FILTER_CITIES
        )

        val CITIES = listOf(
            "ae" to "Dubai", "ae" to "Abu Dhabi", "ae" to "Sharjah", "ae" to "Al Ain", "ae" to "Ajman",
            "sa" to "Riyadh", "sa" to "Jeddah", "sa" to "Dammam", "sa" to "Mecca", "sa" to "Medina",
            "kw" to "Kuwait City", "kw" to "Al Ahmadi", "bh" to "Manama", "bh" to "Muharraq",
            "om" to "Muscat", "om" to "Salalah", "qa" to "Doha", "qa" to "Al Wakrah",
            "gb" to "London", "gb" to "Manchester", "fr" to "Paris", "eg" to "Cairo", "jo" to "Amman",
            "in" to "Mumbai", "us" to "New York"
        )
    }
}
