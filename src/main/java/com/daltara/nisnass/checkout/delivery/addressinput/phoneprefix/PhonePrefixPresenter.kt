/*
 * Passes phone prefix models and a sections list to the alphabetical list helper, and reports
 * whether the stored app language is Arabic.
 */
package com.daltara.nisnass.checkout.delivery.addressinput.phoneprefix

import com.daltara.nisnass.brands.models.ui.NisAlphabetItem
import com.daltara.nisnass.checkout.delivery.addressinput.phoneprefix.model.ui.PhonePrefixUIModel
import com.daltara.nisnass.core.base.BasePresenter
import com.daltara.nisnass.core.storage.ApplicationSettings
import com.daltara.nisnass.ui.views.alphabeticallist.AlphabeticalList

class PhonePrefixPresenter(
    private val sectionsMapper: AlphabeticalList<PhonePrefixUIModel>,
    private val settingsStorage: ApplicationSettings
) : BasePresenter<AddressInputPresenter>() {


    fun updateSections(models: ArrayList<PhonePrefixUIModel>?, sections: ArrayList<NisAlphabetItem>) {
        sectionsMapper.buildAlphabetItems(models, sections)
    }

    /**
     * True only when the stored language code equals "ar" exactly; any other value, a regional
     * variant included, counts as not Arabic.
     */
    fun isArabic(): Boolean = settingsStorage.getLanguage() == "ar"
}
