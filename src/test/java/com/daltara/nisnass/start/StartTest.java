/*
 * Walks the launch path from SplashActivity. AppRun.follow takes the activity that the previous
 * screen started, so the tests chain splash, country selection and onboarding as the launcher
 * would. The onboarding test starts OnboardingActivity directly, picks women, answers the
 * questionnaire and checks that the intent it ends with targets HomeActivity. The last test picks
 * Saudi Arabia, then opens a product page and checks its price, delivery region and the bag's
 * totals.
 */
package com.daltara.nisnass.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.daltara.nisnass.AppRun;
import com.daltara.nisnass.R;
import com.daltara.nisnass.cart.CartFragment;
import com.daltara.nisnass.countryselection.CountrySelectionActivity;
import com.daltara.nisnass.home.HomeActivity;
import com.daltara.nisnass.onboarding.OnboardingActivity;
import com.daltara.nisnass.onboarding.genderselection.GenderSelectionFragment;
import com.daltara.nisnass.onboarding.questionnaire.QuestionnaireFragment;
import com.daltara.nisnass.pdp.PdpActivity;
import com.daltara.nisnass.pdp.PdpTest;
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
        // describe gives the screen's content as the failure message, so a failed assert shows
        // what was on screen.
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
        // The questionnaire's first question must be on screen before the fragment is looked up
        // and answered.
        AppRun.waitUntil("the questionnaire", () -> AppRun.texts(onboarding.getWindow().getDecorView())
                .contains("Which look is more you?"));
        AppRun.fragment(onboarding, QuestionnaireFragment.class);
        // answerQuestionnaire returns the intent started at the end; its extras, read as a string,
        // must contain "Timeless tailoring".
        Intent home = AppRun.answerQuestionnaire(onboarding);
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(home.getExtras().toString(), home.getExtras().toString().contains("Timeless tailoring"));
    }

    /** The backend answers in the country picked at start: its currency, regions and delivery fee. */
    @Test
    public void saudiArabiaPickedAtStartGivesSaudiPricesAndDelivery() {
        AppRun.launch(SplashActivity.class);
        AppRun.clickText(AppRun.follow(CountrySelectionActivity.class), "Saudi Arabia");
        // OnboardingActivity must start after the Saudi pick before the product page is launched.
        AppRun.follow(OnboardingActivity.class);
        PdpActivity pdp = AppRun.launch(PdpActivity.class,
                PdpActivity.createSkuIntent(RuntimeEnvironment.getApplication(), "KS7002-GRY"));
        PdpTest.waitFor(pdp, "delivery to Riyadh", () -> PdpTest.screen(pdp).contains("Delivery to Riyadh"));
        assertTrue(PdpTest.screen(pdp), PdpTest.screen(pdp).contains("SAR 180"));
        PdpTest.addToBag(pdp, "M", 1);
        pdp.openCart();
        AppRun.idle();
        CartFragment bag = AppRun.fragment(pdp, CartFragment.class);
        // Joining the bag's texts with "|" lets one contains check that labels and amounts sit
        // next to each other in order: the 180 subtotal plus the 30 delivery fee gives the 210
        // total.
        PdpTest.waitFor(pdp, "the bag's Saudi delivery fee and total", () -> String.join("|", AppRun.texts(bag.requireView()))
                .contains("Subtotal|SAR 180|Delivery|SAR 30|Total|SAR 210"));
    }
}
