/*
 * A Robolectric test of the Amber sign-in started from the account tab. Posting ToggleEvent(true)
 * starts AuthActivity, where the number is entered. The PIN the backend recorded is read back, a
 * wrong PIN is tried first and must be refused, and then the real PIN must lead to
 * AmberAccountFragment showing the card's number, tier and points.
 */
package com.daltara.nisnass.profile;

import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import app.account.amber.AmberAccountFragment;
import app.account.amber.signin.AmberSignInFragment;
import app.account.model.ToggleEvent;
import com.daltara.nisnass.AppRun;
import com.daltara.nisnass.R;
import com.daltara.nisnass.account.ambersignin.otp.AmberOtpFragment;
import com.daltara.nisnass.authentication.AuthActivity;
import com.daltara.nisnass.home.HomeActivity;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Amber sign-in from the account tab: the mobile number, the PIN sent to it, then the Amber card. */
@RunWith(RobolectricTestRunner.class)
public class AmberTest {

    @Test
    public void signInWithMobileAndPinShowsTheCardWithItsPoints() {
        HomeActivity home = ProfileRun.accountTab(true);
        // ToggleEvent(true) starts AuthActivity, which AppRun.follow picks up.
        ProfileRun.post(home, new ToggleEvent(true));
        AuthActivity auth = AppRun.follow(AuthActivity.class);

        AmberSignInFragment signIn = ProfileRun.shown(auth, AmberSignInFragment.class);
        ((EditText) signIn.requireView().findViewById(R.id.fragmentAmberSignInEditTextPhonePrefix)).setText("+971");
        ((EditText) signIn.requireView().findViewById(R.id.fragmentAmberSignInEditTextPhoneNumber)).setText("501234567");
        // The prefix and number are entered separately; below, the backend looks up the code by
        // their digits joined, without the "+".
        signIn.requireView().findViewById(R.id.fragmentAmberSignInButtonContinue).performClick();

        AmberOtpFragment otp = ProfileRun.shown(auth, AmberOtpFragment.class);
        String pin = AppRun.backend().lastCodeSentTo("971501234567");
        EditText pinInput = otp.requireView().findViewById(R.id.fragmentAmberOtpEditTextInput);
        // The wrong PIN always differs from the real one: "1111" when the real one is "0000",
        // otherwise "0000".
        pinInput.setText(pin.equals("0000") ? "1111" : "0000");
        ProfileRun.expectMessage(auth, "The PIN is not correct",
                () -> otp.requireView().findViewById(R.id.fragmentAmberOtpButtonContinue).performClick());

        // The same field is reused with the real PIN after the error.
        pinInput.setText(pin);
        otp.requireView().findViewById(R.id.fragmentAmberOtpButtonContinue).performClick();
        List<String> card = AppRun.texts(ProfileRun.shown(auth, AmberAccountFragment.class).requireView());
        // containsAll needs each of the three texts to appear exactly somewhere on the card
        // screen.
        assertTrue(card.toString(), card.containsAll(java.util.Arrays.asList("AMB400100200", "Silver", "1200")));
    }
}
