package com.daltara.nisnass.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.daltara.nisnass.AppRun;
import com.daltara.nisnass.R;
import com.daltara.nisnass.countryselection.CountrySelectionActivity;
import com.daltara.nisnass.home.HomeActivity;
import com.daltara.nisnass.onboarding.OnboardingActivity;
import com.daltara.nisnass.onboarding.genderselection.GenderSelectionFragment;
import com.daltara.nisnass.onboarding.questionnaire.QuestionnaireFragment;
import com.daltara.nisnass.splash.SplashActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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

    @Test
    public void pickingACountryOpensOnboarding() {
        AppRun.launch(SplashActivity.class);
        CountrySelectionActivity countries = AppRun.follow(CountrySelectionActivity.class);
        AppRun.clickText(countries, "United Arab Emirates");
        OnboardingActivity onboarding = AppRun.follow(OnboardingActivity.class);
        AppRun.fragment(onboarding, GenderSelectionFragment.class);
    }

    @Test
    public void genderAndQuestionnaireLeadHome() {
        OnboardingActivity onboarding = AppRun.launch(OnboardingActivity.class,
                OnboardingActivity.createIntent(RuntimeEnvironment.getApplication()));
        onboarding.findViewById(R.id.fragmentGenderSelectionLayoutWomen).performClick();
        AppRun.waitUntil("the questionnaire", () -> AppRun.texts(onboarding.getWindow().getDecorView())
                .contains("Which look is more you?"));
        AppRun.fragment(onboarding, QuestionnaireFragment.class);
        Intent home = AppRun.answerQuestionnaire(onboarding);
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(home.getExtras().toString(), home.getExtras().toString().contains("Timeless tailoring"));
    }
}
