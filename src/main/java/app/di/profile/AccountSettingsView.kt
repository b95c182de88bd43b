/*
 * Callback the presenter uses to get the localized label shown for the international country.
 */
package app.di.profile

import com.daltara.nisnass.core.base.BaseView

interface AccountSettingsView : BaseView {
    fun getInternationalCountry(): String
}
