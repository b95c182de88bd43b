/*
 * Drives the app through a first-time user's path and prints each screen it reaches: the splash,
 * the country list where the United Arab Emirates entry is tapped, onboarding where a gender is
 * chosen and the questionnaire answered, and finally home. Each step waits for the activity the
 * previous one starts, through AppRun, which runs the main looper meanwhile, so the order of calls
 * follows the app's own navigation.
 */
package com.daltara.nisnass;

import android.app.Activity;
import androidx.fragment.app.FragmentActivity;
import com.daltara.nisnass.countryselection.CountrySelectionActivity;
import com.daltara.nisnass.home.HomeActivity;
import com.daltara.nisnass.onboarding.OnboardingActivity;
import com.daltara.nisnass.onboarding.questionnaire.QuestionnaireFragment;
import com.daltara.nisnass.splash.SplashActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (tools/start.sh): runs the app from its launcher against the backend stand-in and
 * goes on through its own navigation as a first-time user would, printing each screen it reaches.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void run() {
        System.out.println("Backend stand-in: " + AppRun.backend().getUrl());
        show(AppRun.launch(SplashActivity.class));
        CountrySelectionActivity countries = show(AppRun.follow(CountrySelectionActivity.class));
        AppRun.clickText(countries, "United Arab Emirates");
        OnboardingActivity onboarding = show(AppRun.follow(OnboardingActivity.class));
        onboarding.findViewById(R.id.fragmentGenderSelectionLayoutWomen).performClick();
        AppRun.waitUntil("the questionnaire", () -> has(onboarding, QuestionnaireFragment.class));
        show(onboarding);
        // The intent the questionnaire ends with is launched as HomeActivity without checking what
        // it targets.
        HomeActivity home = AppRun.launch(HomeActivity.class, AppRun.answerQuestionnaire(onboarding));
        // More than three texts on screen is taken as the home page having loaded its content.
        AppRun.waitUntil("the home page", () -> AppRun.texts(home.getWindow().getDecorView()).size() > 3);
        show(home);
    }

    private static <A extends Activity> A show(A activity) {
        System.out.println("Screen: " + AppRun.describe(activity));
        return activity;
    }

    private static boolean has(FragmentActivity activity, Class<?> type) {
        return activity.getSupportFragmentManager().getFragments().stream().anyMatch(type::isInstance);
    }
}
