/*
 * Callback contract through which grid items report item and link taps.
 */
package com.daltara.nisnass.ui.views.nisnassgrid

interface NisnassGridItemListener {
    fun onItemClicked(item: NisnassGridItemViewModel)
    fun onLinkClicked(url: String, title: String)
}
