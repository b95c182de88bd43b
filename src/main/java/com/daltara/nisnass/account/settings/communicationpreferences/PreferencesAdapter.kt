/*
 * Turns a list of subscription status UI models into rows, giving each new PreferencesViewHolder
 * the adapter's inflater and the one shared CommunicationPreferencesListener, so actions from
 * every row go to the same listener.
 */
package com.daltara.nisnass.account.settings.communicationpreferences

import android.content.Context
import android.view.ViewGroup
import com.daltara.nisnass.account.settings.communicationpreferences.model.ui.SubscriptionStatusUIModel
import com.daltara.nisnass.core.base.BaseAdapter

class PreferencesAdapter(context: Context, listObjects: List<SubscriptionStatusUIModel>, private val communicationPreferencesListener: CommunicationPreferencesListener) : BaseAdapter<SubscriptionStatusUIModel, PreferencesViewHolder>(context, listObjects) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PreferencesViewHolder {
        return PreferencesViewHolder(layoutInflater, parent, communicationPreferencesListener)
    }
}
