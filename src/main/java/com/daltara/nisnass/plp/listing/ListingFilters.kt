/*
 * Holds the filter values and labels of a product listing: a page title and breadcrumb, plus eight
 * string lists, one per filter kind such as colors, sizes or brands. Each getter stores the list
 * it creates, so callers can add to a returned list in place and later reads return that same
 * instance.
 */
package com.daltara.nisnass.plp.listing

class ListingFilters {
    var pageTitle: String? = null
    var breadcrumb: String? = null

    // The list getters create an empty list when none is set.
    var colors : ArrayList<String>? = null
        get() {
            // If a list is later set back to null, the next read creates a fresh empty list, so
            // the getter never returns null despite the nullable type.
            if (field == null) field = arrayListOf()
            return field
        }
    var sizes : ArrayList<String>? = null
        get() {
            if (field == null) field = arrayListOf()
            return field
        }
    var brands : ArrayList<String>? = null
        get() {
            if (field == null) field = arrayListOf()
            return field
        }
    var categories : ArrayList<String>? = null
        get() {
            if (field == null) field = arrayListOf()
            return field
        }
    var seasons : ArrayList<String>? = null
        get() {
            if (field == null) field = arrayListOf()
            return field
        }
    var designers : ArrayList<String>? = null
        get() {
            if (field == null) field = arrayListOf()
            return field
        }
    var departments : ArrayList<String>? = null
        get() {
            if (field == null) field = arrayListOf()
            return field
        }
    var materials : ArrayList<String>? = null
        get() {
            if (field == null) field = arrayListOf()
            return field
        }

}
