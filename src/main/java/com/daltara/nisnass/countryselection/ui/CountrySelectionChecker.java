/*
 * Tells a row whether its country is the default or the selected one.
 */
package com.daltara.nisnass.countryselection.ui;

public interface CountrySelectionChecker {

    boolean isDefaultCountry(CountryItem item);

    boolean isSelected(CountryItem item);
}
