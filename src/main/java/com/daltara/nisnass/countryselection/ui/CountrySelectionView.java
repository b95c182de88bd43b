/*
 * Calls the presenter makes on the country screen: show a country's information dialog, or close
 * the screen.
 */
package com.daltara.nisnass.countryselection.ui;

import com.daltara.nisnass.core.base.BaseView;

public interface CountrySelectionView extends BaseView {

    void showCountryInfoDialog(CountryItem selectedCountry);

    void closeScreen();
}
