/*
 * Callback contract for receiving a picked city and a picked area.
 */
package com.daltara.nisnass.checkout.delivery.addressinput;

import com.daltara.nisnass.cityselection.model.CityUIModel;

public interface CitySelectionListener {
    void onCitySelected(CityUIModel city);

    void onAreaSelected(CityUIModel area);
}
