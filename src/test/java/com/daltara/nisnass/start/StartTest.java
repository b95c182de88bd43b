package com.daltara.nisnass.start;

import static org.junit.Assert.assertTrue;

import com.daltara.nisnass.AppRun;
import com.daltara.nisnass.countryselection.CountrySelectionActivity;
import com.daltara.nisnass.splash.SplashActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app's start as the launcher runs it: splash, country selection, onboarding, home. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launchOpensCountrySelection() {
        AppRun.launch(SplashActivity.class);
        CountrySelectionActivity countries = AppRun.follow(CountrySelectionActivity.class);
        String screen = AppRun.describe(countries);
        assertTrue(screen, AppRun.texts(countries.getWindow().getDecorView()).contains("United Arab Emirates"));
    }
}
