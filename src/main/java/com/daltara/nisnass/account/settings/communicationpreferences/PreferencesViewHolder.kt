/*
 * Shows one channel's subscription switch and reports its state to an optional listener, once on
 * each bind and again on every user toggle; a toggle also writes the new value into the bound
 * model.
 */
package com.daltara.nisnass.account.settings.communicationpreferences

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.appcompat.widget.SwitchCompat
import com.daltara.android.common.ui.typography.binding.bindView
import com.daltara.nisnass.R
import com.daltara.nisnass.account.settings.communicationpreferences.model.ui.SubscriptionStatusUIModel
import com.daltara.nisnass.core.base.BaseViewHolder
import com.daltara.nisnass.ui.views.NisnassTextView

class PreferencesViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup, private val listener: CommunicationPreferencesListener?
) : BaseViewHolder<SubscriptionStatusUIModel>(layoutInflater, parent, R.layout.item_communication_preference) {

    private val switchCompat: SwitchCompat by bindView(R.id.itemCommunicationPreferencesSwitch)

    private val textViewTitle: NisnassTextView by bindView(R.id.itemCommunicationPreferencesTextViewTitle)

    override fun bind(item: SubscriptionStatusUIModel) {
        textViewTitle.text = item.channel
        // Clearing the old listener first stops the isChecked assignment below from firing a
        // previous row's callback on a recycled view.
        switchCompat.setOnCheckedChangeListener(null)
        switchCompat.isChecked = item.subscribed
        // The current state is reported on every bind, so the listener can hear about the same
        // channel again each time the row is rebound.
        dispatchPreference(item.channel, item.subscribed)
        switchCompat.setOnCheckedChangeListener { _: CompoundButton, boolean: Boolean ->
            item.subscribed = boolean
            dispatchPreference(item.channel, boolean)
        }
    }

    private fun dispatchPreference(preference: String, isAdded: Boolean) {
        // True sends onPreferenceAdded and false sends onPreferenceRemoved; with a null listener,
        // nothing is sent.
        if (isAdded) {
            listener?.onPreferenceAdded(preference)
        } else {
            listener?.onPreferenceRemoved(preference)
        }
    }
}
