package com.daltara.nisnass.profile;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import app.account.model.DismissEvent;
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

    private static UpsertAddressFragment form(HomeActivity home) {
        UpsertAddressFragment form = ProfileRun.shown(home, UpsertAddressFragment.class);
        AppRun.waitUntil("address form", () -> form.requireView().findViewById(R.id.fragmentAddressInputEditTextStreet) != null);
        return form;
    }

    private static void type(View form, int id, String text) {
        ((EditText) form.findViewById(id)).setText(text);
    }

    private static LinearLayout addresses(ProfileFragment profile, String shown) {
        AppRun.waitUntil("profile with '" + shown + "'", () -> AppRun.texts(profile.requireView()).contains(shown));
        return profile.requireView().findViewById(R.id.fragmentMyProfileLinearLayoutAddressContainer);
    }

    @Test
    public void addressIsAddedEditedAndDeleted() {
        HomeActivity home = ProfileRun.accountTab(true);
        ProfileRun.post(home, new DismissEvent());
        ProfileFragment profile = ProfileRun.shown(home, ProfileFragment.class);
        addresses(profile, ProfileRun.EMAIL);
        profile.requireView().findViewById(R.id.fragmentMyProfileButtonAddAddress).performClick();

        View add = form(home).requireView();
        type(add, R.id.fragmentAddressInputEditTextFirstName, "Layla");
        type(add, R.id.fragmentAddressInputEditTextLastName, "Haddad");
        type(add, R.id.fragmentAddressInputEditTextPhoneNumber, "501234567");
        type(add, R.id.fragmentAddressInputEditTextCity, "Dubai");
        type(add, R.id.fragmentAddressInputEditTextStreet, "12 Marina Walk");
        add.findViewById(R.id.fragmentUpsertAddressButtonAddAddress).performClick();
        addresses(ProfileRun.shown(home, ProfileFragment.class), "12 Marina Walk").getChildAt(0).performClick();

        View edit = form(home).requireView();
        type(edit, R.id.fragmentAddressInputEditTextStreet, "14 Marina Walk");
        ProfileRun.expectMessage(home, home.getString(R.string.fragment_my_profile_address_updated),
                () -> edit.findViewById(R.id.fragmentUpsertAddressButtonUpdateAddress).performClick());
        home.onBackPressed();
        addresses(ProfileRun.shown(home, ProfileFragment.class), "14 Marina Walk").getChildAt(0).performClick();

        form(home).requireView().findViewById(R.id.fragmentUpsertAddressButtonRemoveAddress).performClick();
        ProfileFragment reloaded = ProfileRun.shown(home, ProfileFragment.class);
        AppRun.waitUntil("address deleted", () -> AppRun.texts(reloaded.requireView()).contains(ProfileRun.EMAIL)
                && !AppRun.texts(reloaded.requireView()).contains("14 Marina Walk"));
    }
}
