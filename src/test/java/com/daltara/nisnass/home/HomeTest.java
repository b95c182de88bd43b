/*
 * Tests the home tab: its CMS sections and the Kids switch, the newsletter box with valid and
 * invalid e-mails, and a home opened with questionnaire answers after the onboarding gender
 * screen. Helpers open the activity and wait for the "Picked for you" heading, and they collect
 * view texts. Another helper scrolls the home list to its last position, because the newsletter
 * box exists as a child view only once the RecyclerView has bound that row.
 */
package com.daltara.nisnass.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;
import com.daltara.nisnass.AppRun;
import com.daltara.nisnass.R;
import com.daltara.nisnass.home.ui.HomeFragment;
import com.daltara.nisnass.onboarding.OnboardingActivity;
import com.daltara.nisnass.ui.views.subscriptionbox.SubscriptionBoxView;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The home tab: the CMS page of the stand-in, its newsletter box, and the home the questionnaire leads to. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h5000dp") // a tall screen: every section of the page is laid out, its images loaded or not
public class HomeTest {

    /**
     * The Robolectric application, used to build each test's intent.
     */
    private static final Application APP = RuntimeEnvironment.getApplication();

    private static HomeActivity openHome(Intent intent) {
        HomeActivity home = AppRun.launch(HomeActivity.class, intent);
        AppRun.waitUntil("home sections", () -> texts(home).contains("Picked for you"));
        return home;
    }

    private static List<String> texts(HomeActivity home) {
        return AppRun.texts(home.getWindow().getDecorView());
    }

    @Test
    public void homeTabShowsTheCmsSectionsWithProducts() {
        HomeActivity home = openHome(HomeActivity.newIntent(APP));
        AppRun.fragment(home, HomeFragment.class);
        List<String> texts = texts(home);
        assertTrue(AppRun.describe(home), texts.containsAll(Arrays.asList("Women", "Up to 50% off", "Trench coat dress")));
        AppRun.clickText(home, "Kids");
        // The wait's message includes the activity's description, so a timeout shows what was on
        // screen.
        AppRun.waitUntil("the kids' page in " + AppRun.describe(home), () -> texts(home).contains("New in for kids"));
    }

    /** Scrolls the home page to its newsletter box. */
    private static SubscriptionBoxView newsletterBox(HomeActivity home) {
        RecyclerView list = home.findViewById(R.id.fragmentHomeRecyclerView);
        // Scrolls to the last position, where the box is expected. Only bound rows exist as
        // children, so find can see the box only after this scroll lays it out.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        AppRun.waitUntil("newsletter box", () -> find(list) != null);
        return find(list);
    }

    /**
     * Searches only the attached children, so it returns null while the box's row is off screen or
     * not yet bound.
     */
    private static SubscriptionBoxView find(RecyclerView list) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View box = list.getChildAt(i).findViewById(R.id.subscriptionBoxView);
            if (box != null) {
                return (SubscriptionBoxView) box;
            }
        }
        return null;
    }

    private static CharSequence subscribe(SubscriptionBoxView box, String email) {
        EditText field = box.findViewById(R.id.subscriptionBoxEditTextEmail);
        // Clears any earlier error first, so a null result means this submit set none, not that a
        // stale error survived from before.
        field.setError(null);
        field.setText(email);
        box.findViewById(R.id.subscriptionBoxButtonSubscribe).performClick();
        // Lets the click's main-thread work run before the error is read.
        AppRun.idle();
        // Returns the field's error text, or null when the e-mail passed validation.
        return field.getError();
    }

    @Test
    public void subscribesToTheNewsletter() {
        HomeActivity home = openHome(HomeActivity.newIntent(APP));
        assertNull(subscribe(newsletterBox(home), "guest.reader@example.com"));
        AppRun.waitUntil("subscription confirmed", () -> texts(home).contains("Thank you for subscribing"));
    }

    @Test
    public void newsletterRejectsAnEmptyOrMalformedEmail() {
        HomeActivity home = openHome(HomeActivity.newIntent(APP));
        SubscriptionBoxView box = newsletterBox(home);
        // The empty string and an address with no dot after the @ get the same message.
        assertEquals("Please enter a valid email address", String.valueOf(subscribe(box, "")));
        assertEquals("Please enter a valid email address", String.valueOf(subscribe(box, "guest.reader@example")));
        // Neither rejected submit leads to the thank-you text.
        assertFalse(texts(home).contains("Thank you for subscribing"));
    }

    @Test
    public void questionnaireAnswersPersonaliseTheHome() {
        OnboardingActivity onboarding = AppRun.launch(OnboardingActivity.class, OnboardingActivity.createIntent(APP));
        // Choosing Men moves onboarding to the questionnaire. The home is then opened directly
        // with answers in its intent, without tapping through the questions.
        onboarding.findViewById(R.id.fragmentGenderSelectionLayoutMen).performClick();
        AppRun.waitUntil("questionnaire", () -> AppRun.describe(onboarding).contains("QuestionnaireFragment"));

        ArrayList<String> answers = new ArrayList<>(Arrays.asList("Sharp and tailored", "Leather loafers"));
        HomeActivity home = openHome(HomeActivity.newQuestionnaireIntent(APP, answers, "tutorial_submit"));
        List<String> texts = texts(home);
        // The texts between the "Picked for you" and "Shop by category" headings are the picks
        // section's. subList throws if either heading is missing or they are out of order.
        List<String> picks = texts.subList(texts.indexOf("Picked for you"), texts.indexOf("Shop by category"));
        assertTrue(AppRun.describe(home), texts.contains("Up to 40% off") && picks.contains("Linen overshirt"));
        // Linen overshirt must be among the picks and Graphic T-shirt must not, so the answers
        // change which products are picked.
        assertFalse(AppRun.describe(home), picks.contains("Graphic T-shirt"));
    }
}
