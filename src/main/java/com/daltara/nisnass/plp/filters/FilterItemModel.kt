/*
 * Holds one filter section header: its numeric type, title and applied flag.
 */
package com.daltara.nisnass.plp.filters

data class FilterItemModel(val filterType: Int, val title: String, var filtersApplied: Boolean) {}
