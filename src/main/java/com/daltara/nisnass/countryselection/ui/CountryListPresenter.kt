/*
 * Handles taps and confirmed choices on the country list. handleCountryClick routes by restriction
 * type. Type 1 asks the view for an info dialog, and type 0 outside settings saves the country and
 * posts a DeeplinkSourceHolder for CountrySelectionPresenter. selectCountry queues a view action
 * that closes the screen when the country is null or already stored. Otherwise that action saves
 * the country, sends the gender to fetch onboarding, and opens home on either outcome.
 */
package com.daltara.nisnass.countryselection.ui

import com.daltara.android.common.mvp.BasePresenter.ViewAction
import com.daltara.nisnass.core.base.BasePresenter
import com.daltara.nisnass.core.storage.ApplicationSettingsStorage
import com.daltara.nisnass.core.storage.CdnUrlStorage
import com.daltara.nisnass.countryselection.DeeplinkSourceHolder
import com.daltara.nisnass.deeplink.navigator.model.DeeplinkSourceUIModel
import com.daltara.nisnass.onboarding.genderselection.interactor.GenderSelectionInteractor
import me.jessyan.retrofiturlmanager.RetrofitUrlManager

class CountryListPresenter(
    private val applicationSettingsStorage: ApplicationSettingsStorage,
    private val urlStorage: CdnUrlStorage,
    private val genderSelectionInteractor: GenderSelectionInteractor
) : BasePresenter<CountrySelectionView>() {

    /**
     * Reads the stored language value, not the country.
     */
    val selectedCountry: String
        get() = applicationSettingsStorage.language

    val countryKey: String
        get() = applicationSettingsStorage.country

    /**
     * Returns null only for type 1, where the dialog is shown instead. Every other case returns
     * the tapped item, including a type 0 tap from settings, which saves nothing here.
     */
    fun handleCountryClick(
        countryItemUIModel: CountryItem,
        fromSettings: Boolean,
        deeplinkSourceUIModel: DeeplinkSourceUIModel?
    ): CountryItem? {
        // Type 1 only shows the country info dialog, type 0 selects the country right away
        when (countryItemUIModel.restrictionType) {
            1 -> {
                runOnView(SelectCountryAction(countryItemUIModel))
                return null
            }

            0 -> if (!fromSettings) {
                saveCountrySelection(countryItemUIModel)
                postEvent(DeeplinkSourceHolder(deeplinkSourceUIModel))
            }
        }

        return countryItemUIModel
    }

    private inner class LoadCountryAction(private val countryModel: CountryItem?) :
        ViewAction<CountrySelectionView> {
        override fun perform(view: CountrySelectionView) {
            if (countryModel != null) {
                // Picking the country already stored only closes the screen and skips saving and
                // the network call.
                if (applicationSettingsStorage.country == countryModel.code) {
                    view.closeScreen()
                } else {

                    saveCountrySelection(countryModel)
                    // Success and error both go home, so a failed call still leaves this screen.
                    call(
                        genderSelectionInteractor.setGenderAndGetOnboardingAsync(
                            applicationSettingsStorage.selectedGender,
                            deviceHelper.installationId
                        ),
                        true,
                        onSuccess = {
                            setupViews()
                        },
                        onError = {
                            setupViews()
                        }
                    )
                }

            } else {
                view.closeScreen()
            }
        }
    }

    fun selectCountry(countryItem: CountryItem?) {
        runOnView(LoadCountryAction(countryItem))
    }

    private fun setupViews() {
        // clearTop is set before navigate so the task is configured when it starts.
        val task = navigator.openHome()
        task.clearTop()
        task.navigate()
        task.finish()
    }

    /**
     * Writes the code through both storage calls, then reads the base URL and makes it Retrofit's
     * global domain. Later requests therefore use whatever URL storage returns after the new code
     * is stored.
     */
    private fun saveCountrySelection(countryItemUIModel: CountryItem) {
        applicationSettingsStorage.selectCountry(countryItemUIModel.code)
        applicationSettingsStorage.country = countryItemUIModel.code
        val urlString = urlStorage.baseUrl
        RetrofitUrlManager.getInstance().setGlobalDomain(urlString)
    }

    private class SelectCountryAction(private val mCountryModel: CountryItem) :
        ViewAction<CountrySelectionView> {

        override fun perform(view: CountrySelectionView) {
            view.showCountryInfoDialog(mCountryModel)
        }
    }
}
