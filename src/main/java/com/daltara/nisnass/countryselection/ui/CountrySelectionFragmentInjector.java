/*
 * Static setters that fill the fragment's languageManager and domainConfig fields; both must be
 * set before the fragment's views are bound, since bindViews and applyToolbar read them.
 */
package com.daltara.nisnass.countryselection.ui;

import com.daltara.nisnass.core.storage.CdnUrlStorage;
import com.daltara.nisnass.core.helper.LocaleHelper;

public final class CountrySelectionFragmentInjector {

    public static void injectLanguageManager(CountrySelectionFragment fragment, LocaleHelper languageManager) {
        fragment.languageManager = languageManager;
    }

    public static void injectDomainConfig(CountrySelectionFragment fragment, CdnUrlStorage domainConfig) {
        fragment.domainConfig = domainConfig;
    }
}
