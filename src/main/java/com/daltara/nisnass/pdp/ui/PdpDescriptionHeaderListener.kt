/*
 * Answers description-header events on the product page by routing each one to PdpFragmentNew or
 * its presenter, and logs some taps as analytics clicks. A few handlers guard first: they skip
 * empty URLs or titles, or act only when the fragment holds a product model.
 */
package com.daltara.nisnass.pdp.ui

import com.daltara.nisnass.R
import com.daltara.nisnass.pdp.pdpviews.descriptionheader.DescriptionHeaderCallback
import com.daltara.nisnass.ui.views.titleanddescriptionview.TitleAndDescriptionUIModel

import app.analytics2.PdpEvents.logPdpClick
import evvaren.EmirateSelectionFragment

import java.math.BigInteger

class PdpDescriptionHeaderListener
internal constructor(private val fragment: PdpFragmentNew) : DescriptionHeaderCallback {


    override fun onEmirateSelectionRequested(selectedEmirate: String, emirates: List<String>) {
        val emirateSelectionBottomSheetFragment =
            EmirateSelectionFragment.newInstance(ArrayList(emirates), selectedEmirate)
        // The sheet reports the chosen emirate, which first refreshes the delivery message and
        // then selects that region.
        emirateSelectionBottomSheetFragment.setOnEmirateSelectedListener {
            fragment.showDeliveryMessage(it)
            fragment.selectRegion(it)
        }
        emirateSelectionBottomSheetFragment.show(
            fragment.childFragmentManager,
            "EmirateSelectionBottomSheetDialogFragment"
        )
    }

    override fun onOptionSelected(optionId: BigInteger, type: String) {

        fragment.showPrice(
            optionId,
            type
        )


    }

    override fun onRefundPolicyClicked(url: String) {
        // An empty URL opens nothing; otherwise the URL opens under the refund-policy title.
        if (!url.isEmpty()) {

            fragment.presenter.openTitledUrl(
                fragment.getString(R.string.refund_policy_title),
                url
            )

        }
    }

    override fun onItemClicked(item: TitleAndDescriptionUIModel) {

        val title = item.title
        if (title.isNotEmpty()) {
            // A title becomes an event name by replacing spaces with underscores and lowercasing;
            // for example, "Size Fit" is logged as "size_fit".
            logPdpClick(fragment.firebaseEventsManager, title.replace(" ", "_").toLowerCase())
        }
    }

    override fun onTypeSelected(type: String) {
        fragment.openAddToBag()
        logPdpClick(fragment.firebaseEventsManager, "$type")
    }

    override fun onAddToBagClicked() {
        // Needs both a loaded product model and its add-to-bag model; if either is null, the tap
        // does nothing.
        fragment.pdpModel?.let {
            it.addToBagUIModel?.let { addToBagUIModel ->
                fragment.presenter.openSizeGuide(
                    addToBagUIModel.sizeGuideUrl
                )
            }
        }
    }

    override fun onPriceMatchClicked() {
        fragment.showProductContent()
        logPdpClick(fragment.firebaseEventsManager, "price_match")
    }

    override fun onInfoRequested() {
        fragment.openBrandPage()
    }

    override fun onDeliveryUrlClicked(url: String) {
        fragment.showShippingInfo(url)
    }

    override fun onCitySelected(selectedCity: String) {
        fragment.selectRegion(selectedCity)
    }

    override fun onHeaderExpanded() {
        fragment.showAmberRewards()
    }

    override fun onMoreDetailsClicked() {

        fragment.pdpModel?.let {
            fragment.showDeliveryTypeLoading()
            // The SLA code comes from the first region whose name equals the selected delivery
            // city. With no match the code is an empty string, and the check still runs.
            val slaId =
                it.slaRegions.firstOrNull { region -> region.name == fragment.selectedDeliveryCity }?.code.orEmpty()

            fragment.presenter.checkSlaAvailability(it, slaId)

        }
    }

    override fun onNavigationLinkClicked(action: String, appNavigationLink: String) {
        fragment.presenter.openAppNavigation(action, appNavigationLink)
    }


}
