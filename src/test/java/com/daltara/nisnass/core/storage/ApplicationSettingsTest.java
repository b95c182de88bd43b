/*
 * Checks that choosing a country changes the currency CurrencyStore reports and the locale code.
 * It also checks that CdnUrlStorage builds the base URL from the locale code, and that a system
 * property named after that code overrides the host. The before and after hooks save and restore
 * that property, so other tests in the same JVM see it as it was.
 */
package com.daltara.nisnass.core.storage;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.daltara.nisnass.core.CurrencyStore;
import com.daltara.nisnass.core.helper.HostUrlHelper;
import com.daltara.nisnass.core.helper.LocaleHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Choosing a country (as the country screen does) sets the prices' currency and the API host. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ApplicationSettingsTest {

    /**
     * Value of the ar_kw property before the test, or null if it was unset.
     */
    private String override;

    @Before
    public void clearHostOverride() {
        // clearProperty returns the previous value, so one call both saves the value and removes
        // it. The first base-URL assertion therefore runs with no override.
        override = System.clearProperty("ar_kw");
    }

    @After
    public void restoreHostOverride() {
        if (override == null) {
            System.clearProperty("ar_kw");
        } else {
            System.setProperty("ar_kw", override);
        }
    }

    @Test
    public void countryGivesCurrencyAndApiHost() {
        Context context = RuntimeEnvironment.getApplication();
        ApplicationSettings settings = new ApplicationSettings(context, new LocaleHelper(context));
        UrlStorage urlStorage = new CdnUrlStorage(context, new HostUrlHelper(context), settings);

        settings.selectCountry("sa");
        settings.setCountry("sa");
        assertEquals("SAR", CurrencyStore.INSTANCE.getSelectedCurrency(context));

        settings.selectCountry("kw");
        settings.setCountry("kw");
        settings.setLanguage("ar");
        assertEquals("KWD", CurrencyStore.INSTANCE.getSelectedCurrency(context));
        // Language ar with country kw gives ar_kw, which is also the name of the system property
        // that overrides the host below.
        assertEquals("ar_kw", settings.getLocaleCode());
        // With no override set, the base URL points at the local backend on port 8080.
        assertEquals("http://127.0.0.1:8080/", urlStorage.getBaseUrl());

        // The property is set after urlStorage was built, so the passing assertion shows
        // getBaseUrl reads the property on each call, not once at construction.
        System.setProperty("ar_kw", "http://127.0.0.1:9999/");
        assertEquals("http://127.0.0.1:9999/", urlStorage.getBaseUrl());
    }
}
