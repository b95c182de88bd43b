/*
 * Reaches account settings by posting a ModuleEvents to HomeActivity, then drives either the
 * language row or the gender row. A language pick is expected to start a new HomeActivity, which
 * followHome returns. Each switch is then checked on that new activity's locale and layout
 * direction, and for Arabic also on the bottom navigation labels. The gender test picks men,
 * expects the questionnaire, and checks that the choice is stored and then shown in settings.
 */
package com.daltara.nisnass.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import app.account.model.ModuleEvents;
import app.di.onboarding.gender.GenderSelectionFragment;
import app.di.profile.AccountSettingsFragment;
import app.di.profileedit.LanguageSelectionFragment;
import com.daltara.nisnass.AppRun;
import com.daltara.nisnass.R;
import com.daltara.nisnass.home.HomeActivity;
import com.daltara.nisnass.onboarding.questionnaire.QuestionnaireFragment;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Settings from the account tab: the language (the app reloads in it) and the gender preference. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private static AccountSettingsFragment openSettings(HomeActivity home) {
        ProfileRun.post(home, new ModuleEvents());
        return ProfileRun.shown(home, AccountSettingsFragment.class);
    }

    /**
     * languageRow is the view id of the row to tap in LanguageSelectionFragment; the caller must
     * then follow the HomeActivity that the switch starts.
     */
    private static void switchLanguage(HomeActivity home, int languageRow) {
        openSettings(home).requireView().findViewById(R.id.fragmentAccountSettingsButtonLanguage).performClick();
        ProfileRun.shown(home, LanguageSelectionFragment.class).requireView().findViewById(languageRow).performClick();
    }

    @Test
    public void languageSwitchReloadsTheAppInArabicAndBack() {
        switchLanguage(ProfileRun.accountTab(false), R.id.fragmentLanguageSelectionLinearLayoutArabic);
        // Checks go to the activity that the switch started, not to the one it was made from.
        HomeActivity arabic = ProfileRun.followHome();
        assertEquals("ar", arabic.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertEquals(View.LAYOUT_DIRECTION_RTL, arabic.getWindow().getDecorView().getLayoutDirection());
        // The five labels are the bottom navigation's items in Arabic, in screen order; texts must
        // return them in that order for the lists to match.
        assertEquals(Arrays.asList("الرئيسية", "الفئات", "العلامات التجارية", "الحقيبة", "الحساب"),
                AppRun.texts(arabic.findViewById(R.id.activityHomeBottomNavigationView)));

        // Switching back is done from the Arabic activity, and the new one must be English and
        // left to right again.
        switchLanguage(arabic, R.id.fragmentLanguageSelectionLinearLayoutEnglish);
        HomeActivity english = ProfileRun.followHome();
        assertEquals("en", english.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertEquals(View.LAYOUT_DIRECTION_LTR, english.getWindow().getDecorView().getLayoutDirection());
    }

    @Test
    public void genderChangeIsKeptAndOpensItsQuestionnaire() {
        HomeActivity home = ProfileRun.accountTab(false);
        openSettings(home).requireView().findViewById(R.id.fragmentAccountSettingsButtonChangeOfMind).performClick();
        ProfileRun.shown(home, GenderSelectionFragment.class).requireView()
                .findViewById(R.id.fragmentSettingsGenderSelectionLinearLayoutMen).performClick();
        ProfileRun.shown(home, QuestionnaireFragment.class);
        // The stored value is the key "men", while settings show the string
        // fragment_gender_selection_men.
        assertEquals("men", home.getApplicationSettingsStorage().getSelectedGender());
        // openSettings is called again, so the check reads a settings view shown after the gender
        // change.
        assertTrue(AppRun.texts(openSettings(home).requireView())
                .contains(home.getString(R.string.fragment_gender_selection_men)));
    }
}
