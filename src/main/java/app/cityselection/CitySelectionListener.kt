/*
 * Callback through which the dialog reports a chosen place and its selection type.
 */
package app.cityselection

import com.daltara.nisnass.cityselection.model.CityUIModel

interface CitySelectionListener {
    fun onCitySelected(cityUi: CityUIModel, selectionType: SelectionType)
}
