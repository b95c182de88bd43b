/*
 * Runs the whole address-book lifecycle on the profile screen reached from the account tab,
 * through ProfileRun and AppRun helpers. form waits for the upsert fragment's street field and
 * returns its root view, which type fills by id. openAddress waits for a street to appear in the
 * profile's list and clicks the row holding it, opening the edit form. The test adds an address
 * whose city is picked through the city dialog's search, edits its street, then removes it,
 * checking what the list shows after each step.
 */
package com.daltara.nisnass.profile;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import app.account.model.DismissEvent;
import app.cityselection.CitySelectionDialogFragment;
import com.daltara.nisnass.AppRun;
import com.daltara.nisnass.R;
import com.daltara.nisnass.account.myprofile.ProfileFragment;
import com.daltara.nisnass.account.myprofile.address.UpsertAddressFragment;
import com.daltara.nisnass.home.HomeActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The address book of my profile: an address is added, edited and deleted. */
@RunWith(RobolectricTestRunner.class)
public class AddressTest {

    /**
     * An address the backend holds before the test; it must still be listed after the removal at
     * the end.
     */
    private static final String SEEDED = "Villa 12, Street 4, Jumeirah 1";

    private static View form(HomeActivity home) {
        UpsertAddressFragment form = ProfileRun.shown(home, UpsertAddressFragment.class);
        // The fragment can be found before its layout is inflated, so this waits on a field the
        // form always has.
        AppRun.waitUntil("address form", () -> form.requireView().findViewById(R.id.fragmentAddressInputEditTextStreet) != null);
        return form.requireView();
    }

    /**
     * Sets the text directly, without key events.
     */
    private static void type(View form, int id, String text) {
        ((EditText) form.findViewById(id)).setText(text);
    }

    /** Opens the address of the profile's address book showing the street. */
    private static void openAddress(HomeActivity home, String street) {
        ProfileFragment profile = ProfileRun.shown(home, ProfileFragment.class);
        // The row appears only after the address book loads, so this waits; the screen description
        // goes into the timeout message.
        AppRun.waitUntil("'" + street + "' in " + AppRun.describe(home), () -> AppRun.texts(profile.requireView()).contains(street));
        LinearLayout rows = profile.requireView().findViewById(R.id.fragmentMyProfileLinearLayoutAddressContainer);
        // Clicks every row whose texts contain the street; with distinct streets that is one row.
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (AppRun.texts(rows.getChildAt(i)).contains(street)) {
                rows.getChildAt(i).performClick();
            }
        }
    }

    @Test
    public void addressIsAddedEditedAndDeleted() {
        HomeActivity home = ProfileRun.accountTab(true);
        ProfileRun.post(home, new DismissEvent());
        ProfileFragment profile = ProfileRun.shown(home, ProfileFragment.class);
        AppRun.waitUntil("address book", () -> AppRun.texts(profile.requireView()).contains(SEEDED));
        // the row's second line is the address's region and country, not its phone number and last name
        assertTrue(AppRun.texts(profile.requireView()).toString(), AppRun.texts(profile.requireView()).contains("Dubai AE"));
        profile.requireView().findViewById(R.id.fragmentMyProfileButtonAddAddress).performClick();

        View add = form(home);
        // the profile's name fields carry the customer's name for the edit form, not help text for a new address
        assertFalse(AppRun.texts(add).toString(), AppRun.texts(add).contains("Layla"));
        type(add, R.id.fragmentAddressInputEditTextFirstName, "Layla");
        type(add, R.id.fragmentAddressInputEditTextLastName, "Haddad");
        type(add, R.id.fragmentAddressInputEditTextPhoneNumber, "501234567");
        // The city field opens a CitySelectionDialogFragment rather than taking text; the idle
        // lets it attach before it is looked up.
        add.findViewById(R.id.fragmentAddressInputEditTextCity).performClick();
        AppRun.idle();
        View cities = AppRun.fragment(home, CitySelectionDialogFragment.class).requireView();
        // Typing "fuj" filters the cities, and the wait covers the filtered list arriving.
        type(cities, R.id.fragmentDialogCitySelectionEditTextSearch, "fuj");
        AppRun.waitUntil("Fujairah among the cities", () -> AppRun.texts(cities).contains("Fujairah"));
        AppRun.clickText(cities, "Fujairah");
        type(add, R.id.fragmentAddressInputEditTextStreet, "12 Marina Walk");
        type(add, R.id.fragmentAddressInputEditTextAdditionalInformation, "Next to the mosque");
        add.findViewById(R.id.fragmentUpsertAddressButtonAddAddress).performClick();
        // Saving goes back to the profile, where openAddress waits for the new street before
        // opening it.
        openAddress(home, "12 Marina Walk");

        View edit = form(home);
        assertTrue(AppRun.texts(edit).toString(), AppRun.texts(edit).containsAll(java.util.Arrays.asList("Fujairah", "Next to the mosque")));
        type(edit, R.id.fragmentAddressInputEditTextStreet, "14 Marina Walk");
        // The update is judged by the profile's "address updated" string appearing around the
        // click.
        ProfileRun.expectMessage(home, home.getString(R.string.fragment_my_profile_address_updated),
                () -> edit.findViewById(R.id.fragmentUpsertAddressButtonUpdateAddress).performClick());
        // Back to the profile before reopening the edited address by its new street.
        home.onBackPressed();
        openAddress(home, "14 Marina Walk");

        View updated = form(home);
        assertTrue("landmark kept by the update", AppRun.texts(updated).contains("Next to the mosque"));
        updated.findViewById(R.id.fragmentUpsertAddressButtonRemoveAddress).performClick();
        // the profile page reloads the address book: the seeded address only
        View page = ProfileRun.shown(home, ProfileFragment.class).requireView();
        // Both conditions must hold, so a list that never reloaded, or one that lost the seeded
        // address, does not pass.
        AppRun.waitUntil("address book after the removal " + AppRun.describe(home),
                () -> AppRun.texts(page).contains(SEEDED) && !AppRun.texts(page).contains("14 Marina Walk"));
    }
}
