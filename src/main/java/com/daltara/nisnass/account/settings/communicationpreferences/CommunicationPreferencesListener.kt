/*
 * Callbacks a preference switch uses to report a channel turned on or off.
 */
package com.daltara.nisnass.account.settings.communicationpreferences

interface CommunicationPreferencesListener {

    fun onPreferenceRemoved(preference: String)

    fun onPreferenceAdded(preference: String)
}
