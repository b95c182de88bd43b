/*
 * Drives the profile screens inside HomeActivity through Robolectric. openEditProfile posts a
 * DismissEvent, waits until ProfileFragment shows the customer's e-mail, clicks Edit and returns
 * the EditProfileFragment that both tests use. The first test checks the prefilled names, checks
 * that an empty first name sets an error on its TextInputLayout, and checks that saving a name
 * shows the success message while the birth date is kept. The second test checks that a wrong
 * current password is refused, then changes the password and changes it back.
 */
package com.daltara.nisnass.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.widget.EditText;
import app.account.model.DismissEvent;
import com.daltara.nisnass.AppRun;
import com.daltara.nisnass.R;
import com.daltara.nisnass.account.myprofile.ProfileFragment;
import com.daltara.nisnass.account.myprofile.di.EditProfileFragment;
import com.daltara.nisnass.home.HomeActivity;
import com.google.android.material.textfield.TextInputLayout;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** My profile: the customer's details, editing them (an empty name is refused) and the password. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    private static EditProfileFragment openEditProfile(HomeActivity home) {
        ProfileRun.post(home, new DismissEvent());
        ProfileFragment profile = ProfileRun.shown(home, ProfileFragment.class);
        // Waiting for the e-mail text means the Edit click happens only after the profile's data
        // is on screen.
        AppRun.waitUntil("profile", () -> AppRun.texts(profile.requireView()).contains(ProfileRun.EMAIL));
        profile.requireView().findViewById(R.id.fragmentMyProfileTextViewEdit).performClick();
        return ProfileRun.shown(home, EditProfileFragment.class);
    }

    /**
     * Sets the text of the EditText with this id in the edit form's view; the cast fails if the id
     * names a view of another type.
     */
    private static void type(EditProfileFragment edit, int id, String text) {
        ((EditText) edit.requireView().findViewById(id)).setText(text);
    }

    @Test
    public void editProfileShowsAndSavesTheNameKeepingTheBirthdayAndRefusesAnEmptyName() {
        HomeActivity home = ProfileRun.accountTab(true);
        EditProfileFragment edit = openEditProfile(home);
        // The layout is kept rather than its field, because the error is read from the layout's
        // getError.
        TextInputLayout firstName = edit.requireView().findViewById(R.id.fragmentEditProfileTextInputLayoutFirstName);
        assertEquals("Layla", String.valueOf(firstName.getEditText().getText()));
        assertEquals("Haddad", String.valueOf(((EditText) edit.requireView().findViewById(R.id.fragmentEditProfileEditTextLastName)).getText()));
        // Read before any save, so every pass of the loop can check that an update leaves the
        // birth date unchanged.
        String birthday = home.getProfile().getBirthDate();

        // Clearing the first name and pressing Update must leave an error on the layout; no
        // success message is awaited here.
        type(edit, R.id.fragmentEditProfileEditTextFirstName, "");
        edit.requireView().findViewById(R.id.fragmentEditProfileButtonUpdate).performClick();
        assertNotNull(firstName.getError());

        String saved = home.getString(R.string.fragment_edit_profile_update_success_message);
        // Saving "Leila" and then "Layla" puts the starting name back. Each pass clicks Update
        // inside expectMessage, which waits for the success string.
        for (String name : new String[]{"Leila", "Layla"}) {
            type(edit, R.id.fragmentEditProfileEditTextFirstName, name);
            ProfileRun.expectMessage(home, saved,
                    () -> edit.requireView().findViewById(R.id.fragmentEditProfileButtonUpdate).performClick());
            assertNull(firstName.getError());
            // getFirstName is compared with the first and last names joined by a space, e.g.
            // "Leila Haddad" on the first pass.
            assertEquals(name + " Haddad", home.getProfile().getFirstName());
            assertEquals(birthday, home.getProfile().getBirthDate());
        }
    }

    @Test
    public void changePasswordChecksTheCurrentOne() {
        HomeActivity home = ProfileRun.accountTab(true);
        EditProfileFragment edit = openEditProfile(home);

        // A wrong current password with a new one must show the refusal text; the whole window's
        // decor view is searched, not only the fragment.
        type(edit, R.id.fragmentEditProfileEditTextCurrentPassword, "not-my-password");
        type(edit, R.id.fragmentEditProfileEditTextNewPassword, "Leila#2025");
        edit.requireView().findViewById(R.id.fragmentEditProfileButtonUpdatePassport).performClick();
        AppRun.waitUntil("refusal", () -> AppRun.texts(home.getWindow().getDecorView())
                .contains("Your current password is not correct"));

        String changed = home.getString(R.string.fragment_edit_profile_password_update_success_message);
        // Two changes: from ProfileRun.PASSWORD to "Leila#2025", then back, so the password after
        // the test is the one it started with.
        for (String[] change : new String[][]{{ProfileRun.PASSWORD, "Leila#2025"}, {"Leila#2025", ProfileRun.PASSWORD}}) {
            type(edit, R.id.fragmentEditProfileEditTextCurrentPassword, change[0]);
            type(edit, R.id.fragmentEditProfileEditTextNewPassword, change[1]);
            edit.requireView().findViewById(R.id.fragmentEditProfileButtonUpdatePassport).performClick();
            // The current-password field being emptied is taken as the sign that the change went
            // through; the success string only labels the wait.
            AppRun.waitUntil(changed, () -> ((EditText) edit.requireView()
                    .findViewById(R.id.fragmentEditProfileEditTextCurrentPassword)).getText().length() == 0);
        }
    }
}
