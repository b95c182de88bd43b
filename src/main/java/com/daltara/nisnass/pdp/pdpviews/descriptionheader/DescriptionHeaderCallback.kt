/*
 * Declares every event a product description header can report to its host, from link, URL and
 * item taps to city, type and option choices. PdpDescriptionHeaderListener implements all of them.
 */
package com.daltara.nisnass.pdp.pdpviews.descriptionheader

import com.daltara.nisnass.ui.views.titleanddescriptionview.TitleAndDescriptionUIModel

import java.math.BigInteger

interface DescriptionHeaderCallback {
    fun onHeaderExpanded()
    fun onNavigationLinkClicked(action: String, appNavigationLink: String)
    fun onMoreDetailsClicked()
    fun onCitySelected(selectedCity: String)
    fun onDeliveryUrlClicked(url: String)
    fun onInfoRequested()
    fun onPriceMatchClicked()
    fun onAddToBagClicked()
    fun onTypeSelected(type: String)
    fun onItemClicked(item: TitleAndDescriptionUIModel)
    fun onRefundPolicyClicked(url: String)
    fun onOptionSelected(optionId: BigInteger, type: String)
    /**
     * Passes the current emirate along with the full list to choose from.
     */
    fun onEmirateSelectionRequested(selectedEmirate: String, emirates: List<String>)
}
