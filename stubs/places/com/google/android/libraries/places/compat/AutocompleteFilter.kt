// Stand-in for Google Places compat (not served): the filter of an autocomplete request, by place type and country.
package com.google.android.libraries.places.compat

class AutocompleteFilter private constructor(val typeFilter: Int, val country: String?) {

    class Builder {
        private var typeFilter = TYPE_FILTER_NONE
        private var country: String? = null

        fun setTypeFilter(typeFilter: Int): Builder = apply { this.typeFilter = typeFilter }

        fun setCountry(country: String?): Builder = apply { this.country = country }

        fun build() = AutocompleteFilter(typeFilter, country)
    }

    companion object {
        const val TYPE_FILTER_NONE = 0
        const val TYPE_FILTER_REGIONS = 4
        const val TYPE_FILTER_CITIES = 5
    }
}
