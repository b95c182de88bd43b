/*
 * Presenter for the city dialog that passes building the alphabet sections of a city list to the
 * injected AlphabeticalList mapper.
 */
package app.cityselection

import com.daltara.nisnass.brands.models.ui.NisAlphabetItem
import com.daltara.nisnass.cityselection.model.CityUIModel
import com.daltara.nisnass.core.base.BasePresenter
import com.daltara.nisnass.ui.views.alphabeticallist.AlphabeticalList

class CitySelectionPresenter(private val listSectionsMapper: AlphabeticalList<CityUIModel>) : BasePresenter<CitySelectionView>() {

    fun updateSections(cities: ArrayList<CityUIModel>?, alphabetItems: ArrayList<NisAlphabetItem>) {
        listSectionsMapper.buildAlphabetItems(cities, alphabetItems)
    }

}
