/*
 * Callback through which a filter screen is told that the filters were reset.
 */
package com.daltara.nisnass.plp.filters

interface FilterChangeListener {
  fun onFiltersReset()
}
