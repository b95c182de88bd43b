/*
 * Shows communication subscriptions as a list of switches and saves the chosen ones. onViewCreated
 * sets up the save button and the lists, then shows a shimmer placeholder and asks the presenter
 * to load. showPreferences swaps the placeholder for the real list. The list's view holders report
 * each switch state back through the listener methods. selectedPreferences collects those reports
 * and is sent whole when save is tapped.
 */
package com.daltara.nisnass.account.settings.communicationpreferences

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.daltara.android.common.ui.typography.binding.bindView
import com.daltara.android.common.ui.typography.visibility.hide
import com.daltara.android.common.ui.typography.visibility.show
import com.daltara.nisnass.R
import com.daltara.nisnass.account.settings.communicationpreferences.model.ui.SubscriptionStatusUIModel
import com.daltara.nisnass.core.base.BaseMvpFragment
import com.daltara.nisnass.core.callback.Navigation
import com.daltara.nisnass.core.callback.NavigationBuilder
import com.daltara.nisnass.ui.views.NisnassTextView
import com.cooltechworks.views.shimmer.ShimmerRecyclerView

class CommunicationSettingsFragment : BaseMvpFragment<CommunicationPreferencesView, CommunicationPreferencesPresenter>(),
    CommunicationPreferencesView, CommunicationPreferencesListener {

    /**
     * Channels currently switched on. It is filled from the starting state each bound row reports
     * and from user toggles, and holds no duplicates.
     */
    private val selectedPreferences: MutableList<String> = mutableListOf()

    private val animatedRecyclerView: ShimmerRecyclerView by bindView(R.id.fragmentCommunicationSettingsAnimatedRecyclerView)

    private val recyclerViewItems: RecyclerView by bindView(R.id.fragmentCommunicationSettingsRecyclerViewItems)

    companion object {
        fun newInstance() = CommunicationSettingsFragment()
    }

    /**
     * Shows the placeholder before loading, so it stays visible until showPreferences hides it.
     */
    private fun logScreenViewOnResume() {
        animatedRecyclerView.showShimmerAdapter()
        presenter.loadPreferences()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after super.onViewCreated, because setupSaveButton reads view, which must exist by
        // then.
        setupSaveButton()
        recyclerViewItems.layoutManager = LinearLayoutManager(requireContext())
        animatedRecyclerView.addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL))
        logScreenViewOnResume()
    }

    private fun setupSaveButton() {
        view!!.findViewById<NisnassTextView>(R.id.fragmentAccountSettingsTextViewToolbarSave).setOnClickListener {
            // Passes the same list object rather than a copy, so it holds whatever switches are on
            // at the time of the tap.
            presenter.savePreferences(selectedPreferences)
        }
    }

    override fun showPreferences(subscriptionStatusUIModels: ArrayList<SubscriptionStatusUIModel>) {
        animatedRecyclerView.hideShimmerAdapter()
        animatedRecyclerView.hide()
        recyclerViewItems.show()
        // The fragment itself is the listener, so the rows write straight into
        // selectedPreferences.
        recyclerViewItems.adapter = PreferencesAdapter(requireContext(), subscriptionStatusUIModels, this)
    }

    override fun onPreferenceAdded(pref: String) {
        // A channel is added at most once, so a single remove in onPreferenceRemoved clears it
        // fully.
        if (!selectedPreferences.contains(pref)) {
            this.selectedPreferences.add(pref)
        }
    }

    override fun onPreferenceRemoved(preference: String) {
        this.selectedPreferences.remove(preference)
    }

    override fun showSuccessMessage() {
        showWarning(getString(R.string.fragment_communication_preferences_success_message))
    }

    override fun createNavigation(): Navigation<*> {
        return NavigationBuilder.create(R.layout.fragment_communication_preferences).asNavigation()
            .setToolbarId(R.id.fragmentCommunicationSettingsToolbar).setTitleRes(R.string.fragment_communication_preferences_title)
            .setNavigationType(1)
    }
}
