package com.daltara.nisnass.pdp.ui

import com.daltara.nisnass.R
import com.daltara.nisnass.pdp.pdpviews.descriptionheader.DescriptionHeaderCallback
import com.daltara.nisnass.ui.views.titleanddescriptionview.TitleAndDescriptionUIModel

import app.base.features.analytics.firebase.logPdpClick
import evvaren.EmirateSelectionFragment

import java.math.BigInteger

class PdpDescriptionHeaderListener
internal constructor(private val fragment: PdpFragmentNew) : DescriptionHeaderCallback {


    override fun onEmirateSelectionRequested(selectedEmirate: String, emirates: List<String>) {
        val emirateSelectionBottomSheetFragment =
            EmirateSelectionFragment.newInstance(ArrayList(emirates), selectedEmirate)
        emirateSelectionBottomSheetFragment.setSelectionCallback {
            fragment.emirateRepository.sendNewEmirateToServer(it)
            fragment.onNewEmirateSelected(it)
        }
        emirateSelectionBottomSheetFragment.show(
            fragment.childFragmentManager,
            "EmirateSelectionBottomSheetDialogFragment"
        )
    }

    override fun onOptionSelected(optionId: BigInteger, type: String) {

        fragment.selectOption(
            optionId,
            type
        )


    }

    override fun onRefundPolicyClicked(url: String) {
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
            logPdpClick(fragment.getFirebaseEventsManager(), title.replace(" ", "_").toLowerCase())
        }
    }

    override fun onTypeSelected(type: String) {
        fragment.showTypeInfo()
        logPdpClick(fragment.getFirebaseEventsManager(), "$type")
    }

    override fun onAddToBagClicked() {
        fragment.pdpUIModel?.let {
            it.addToBagUIModel?.let { addToBagUIModel ->
                fragment.presenter.openSizeGuide(
                    addToBagUIModel.sizeGuideUrl
                )
            }
        }
    }

    override fun onPriceMatchClicked() {
        fragment.openPriceMatch()
        logPdpClick(fragment.getFirebaseEventsManager(), "price_match")
    }

    override fun onInfoRequested() {
        fragment.onBrandClick()
    }

    override fun onDeliveryUrlClicked(url: String) {
        fragment.showSlaInfo(url)
    }

    override fun onCitySelected(selectedCity: String) {
        fragment.onNewEmirateSelected(selectedCity)
    }

    override fun onHeaderExpanded() {
        fragment.findToolbar()
    }

    override fun onMoreDetailsClicked() {

        fragment.pdpUIModel?.let {
            fragment.applyToolbar()
            val slaId =
                it.slaRegions.firstOrNull { region -> region.name == fragment.selectedEmirate }?.code.orEmpty()
            fragment.presenter.checkSlaAvailability(it, slaId)

        }
    }

    override fun onNavigationLinkClicked(action: String, appNavigationLink: String) {
        fragment.presenter.openAppNavigation(action, appNavigationLink)
    }


}
