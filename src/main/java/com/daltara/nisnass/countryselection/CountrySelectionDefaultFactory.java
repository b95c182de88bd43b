/*
 * Supplies CountrySelectionPresenter instances to Dagger; get() delegates to provideInstance,
 * which builds a new presenter with no dependencies on every call.
 */
package com.daltara.nisnass.countryselection;

public final class CountrySelectionDefaultFactory implements dagger.internal.Factory<CountrySelectionPresenter> {
    @Override
    public CountrySelectionPresenter get() {
        return provideInstance();
    }

    public static CountrySelectionPresenter provideInstance() {
        return new CountrySelectionPresenter();
    }

}
