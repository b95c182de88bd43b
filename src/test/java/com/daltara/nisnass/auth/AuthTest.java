/*
 * Exercises sign in, sign up, password reset, Facebook sign in and sign in from checkout through
 * AuthActivity, against the local backend that AppRun starts. The public helpers are shared with
 * other tests: open picks the screen by auth type, type and click drive the form, and await runs
 * the looper while turning down Google Play services' error dialog. signIn combines them and
 * returns the account that the activity hands back in its result intent. Every test starts the
 * Facebook SDK before AuthActivity opens, either through open or directly.
 */
package com.daltara.nisnass.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.daltara.nisnass.AppRun;
import com.daltara.nisnass.OutsideHosts;
import com.daltara.nisnass.R;
import com.daltara.nisnass.account.model.ui.AccountDetailsUiModel;
import com.daltara.nisnass.authentication.AuthActivity;
import com.daltara.nisnass.cart.CartTest;
import com.daltara.nisnass.checkout.CheckoutActivity;
import com.daltara.nisnass.authentication.forgotpassword.ForgotPasswordFragment;
import com.daltara.nisnass.authentication.forgotpassword.ForgotPasswordSuccessBottomSheetDialogFragment;
import com.daltara.nisnass.authentication.login.LoginFragment;
import com.daltara.nisnass.authentication.signup.SignUpFragment;
import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.FacebookSdk;
import com.facebook.internal.FacebookInitProvider;
import com.google.android.gms.common.SupportErrorDialogFragment;
import com.google.android.material.textfield.TextInputLayout;
import java.util.Arrays;
import java.util.Date;
import java.util.function.BooleanSupplier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** Sign in, sign up and the password reset, on the screens the app's Navigator opens. */
@RunWith(RobolectricTestRunner.class)
public class AuthTest {

    /**
     * Auth type 0 shows LoginFragment and 1 shows SignUpFragment, as the tests below assert; the
     * SDK is started before the intent is built.
     */
    public static AuthActivity open(int authType) {
        startFacebook();
        Intent intent = AuthActivity.createIntentWithDetails(RuntimeEnvironment.getApplication(), authType, true);
        return AppRun.launch(AuthActivity.class, intent);
    }

    /** The Facebook SDK starts with the app, from the provider the manifest declares. */
    private static void startFacebook() {
        // Set up only while the SDK is not yet initialized, so a second call does nothing.
        if (!FacebookSdk.isInitialized()) {
            Robolectric.setupContentProvider(FacebookInitProvider.class, "com.daltara.nisnass.FacebookInitProvider");
        }
    }

    public static void type(Activity activity, int id, String text) {
        View view = activity.findViewById(id);
        // Accepts either a TextInputLayout's id, whose inner EditText is filled, or an EditText's
        // own id: the sign-up form is reached by layout ids, the login form by field ids.
        EditText field = view instanceof TextInputLayout ? ((TextInputLayout) view).getEditText() : (EditText) view;
        field.setText(text);
    }

    /**
     * Waits for the condition, telling what the screen shows if it never holds. Google Play services (Smart Lock's
     * home) are not on this device: Google's dialog asking for them is turned down, as a user would.
     */
    public static void await(Activity activity, String what, BooleanSupplier condition) {
        try {
            AppRun.waitUntil(what, () -> {
                if (activity instanceof FragmentActivity) {
                    for (Fragment shown : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                        // Checked on every pass of the wait, since the dialog can appear at any
                        // point; a fragment whose dialog is already gone is passed over.
                        if (shown instanceof SupportErrorDialogFragment && ((DialogFragment) shown).getDialog() != null) {
                            ((DialogFragment) shown).getDialog().cancel();
                        }
                    }
                }
                return condition.getAsBoolean();
            });
        } catch (AssertionError e) {
            // The timeout message gains the activity, its fragments and its texts, so a failure
            // shows where the app stood.
            throw new AssertionError(e.getMessage() + " in " + AppRun.describe(activity), e);
        }
    }

    public static void click(Activity activity, int id) {
        // performClick returns false when no click listener is set, so a button left unwired fails
        // here.
        assertTrue(activity.findViewById(id).performClick());
        AppRun.idle();
    }

    public static AccountDetailsUiModel signIn(AuthActivity auth, String mail, String password) {
        type(auth, R.id.fragmentDialogLoginEditTextMail, mail);
        type(auth, R.id.fragmentDialogLoginEditPassword, password);
        click(auth, R.id.fragmentDialogLoginButtonSignin);
        // Signing in finishes the activity, and its result code and intent are read only after
        // that.
        await(auth, "sign in", auth::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(auth).getResultCode());
        // The account arrives as a Parcelable extra under this key; a missing extra gives null,
        // and the caller's asserts then fail.
        return shadowOf(auth).getResultIntent().getParcelableExtra("authAccountDetailResponse");
    }

    @Test
    public void signInReturnsTheAccount() {
        AuthActivity auth = open(0);
        AppRun.fragment(auth, LoginFragment.class);
        // Clicking with both fields empty shows the mail field's error instead of signing in.
        click(auth, R.id.fragmentDialogLoginButtonSignin);
        assertEquals("Please enter your E-mail",
                String.valueOf(((TextInputLayout) auth.findViewById(R.id.fragmentDialogLoginTextInputLayoutMail)).getError()));
        AccountDetailsUiModel account = signIn(auth, "layla.haddad@example.com", "Layla#2024");
        assertTrue(account.isActive());
        assertEquals("Layla Haddad", account.getName());
    }

    @Test
    public void signUpOpensTheAccountAndSignsIn() {
        AuthActivity auth = open(1);
        AppRun.fragment(auth, SignUpFragment.class);
        type(auth, R.id.fragmentDialogSignupTextInputLayoutFirstName, "Sara");
        type(auth, R.id.fragmentDialogSignupTextInputLayoutLastName, "Khalil");
        type(auth, R.id.fragmentDialogSignupTextInputLayoutMail, "sara.khalil@example.com");
        type(auth, R.id.fragmentDialogSignupTextInputLayoutPassword, "Sara#2025");
        click(auth, R.id.fragmentDialogSignUpButtonCreateAccount);
        await(auth, "sign up", auth::isFinishing);
        // Sign up, like sign in, finishes with the new account in the result intent.
        AccountDetailsUiModel account = shadowOf(auth).getResultIntent().getParcelableExtra("authAccountDetailResponse");
        assertEquals("Sara Khalil", account.getName());

        // signed out, the same account signs in again; a wrong password first shows the stand-in's error
        AuthActivity again = open(0);
        type(again, R.id.fragmentDialogLoginEditTextMail, "sara.khalil@example.com");
        // This password differs from the one used at sign up in its last digit, so the backend
        // rejects it.
        type(again, R.id.fragmentDialogLoginEditPassword, "Sara#2024");
        click(again, R.id.fragmentDialogLoginButtonSignin);
        await(again, "the error", () -> AppRun.texts(again.getWindow().getDecorView())
                .contains("The e-mail or password is not correct"));
        // The error keeps the screen open, and the right password then signs in on the same
        // activity.
        assertTrue(!again.isFinishing());
        assertEquals("Sara Khalil", signIn(again, "sara.khalil@example.com", "Sara#2025").getName());
    }

    @Test
    public void signUpShowsTheFormErrors() {
        AuthActivity auth = open(1);
        type(auth, R.id.fragmentDialogSignupTextInputLayoutFirstName, "Sara");
        type(auth, R.id.fragmentDialogSignupTextInputLayoutLastName, "Khalil");
        // The address has no dot after the at sign, the shape ValidationRulesTest expects the mail
        // rule to reject, and the password has 3 characters, below the 6 that its error names.
        type(auth, R.id.fragmentDialogSignupTextInputLayoutMail, "sara.khalil@example");
        type(auth, R.id.fragmentDialogSignupTextInputLayoutPassword, "abc");
        click(auth, R.id.fragmentDialogSignUpButtonCreateAccount);
        TextInputLayout mail = auth.findViewById(R.id.fragmentDialogSignupTextInputLayoutMail);
        TextInputLayout password = auth.findViewById(R.id.fragmentDialogSignupTextInputLayoutPassword);
        assertNotNull(mail.getError());
        assertEquals("Your password needs at least 6 characters", String.valueOf(password.getError()));
        // With both errors shown, the activity is still open.
        assertTrue(!auth.isFinishing());
    }

    @Test
    public void passwordResetSendsTheLink() {
        AuthActivity auth = open(0);
        // The forgot-password link opens ForgotPasswordFragment within the same activity.
        click(auth, R.id.fragmentDialogLoginTextViewForgotPassword);
        ForgotPasswordFragment sheet = AppRun.fragment(auth, ForgotPasswordFragment.class);
        EditText mail = sheet.requireView().findViewById(R.id.fragmentForgotPasswordEditTextMail);
        // an e-mail without an account: the stand-in answers success false, the sheet shows the error
        mail.setText("nobody.here@example.com");
        assertTrue(sheet.requireView().findViewById(R.id.fragmentForgotPasswordButtonSendLink).performClick());
        // The sheet's texts are read from its root view, the top of the window hierarchy it is
        // shown in.
        await(auth, "the error", () -> AppRun.texts(sheet.requireView().getRootView())
                .contains("Something went wrong. Please try again."));
        // After the error the sheet stays added, so the same field serves the second try.
        assertTrue(sheet.isAdded());

        mail.setText("layla.haddad@example.com");
        assertTrue(sheet.requireView().findViewById(R.id.fragmentForgotPasswordButtonSendLink).performClick());
        await(auth, "the link sent", () -> !sheet.isAdded());
        // The backend records the code it sent for each address; a non-null code shows the reset
        // request reached it.
        assertNotNull(AppRun.backend().lastCodeSentTo("layla.haddad@example.com"));
        ForgotPasswordSuccessBottomSheetDialogFragment success =
                AppRun.fragment(auth, ForgotPasswordSuccessBottomSheetDialogFragment.class);
        assertTrue(AppRun.texts(success.requireView()).contains("We sent you a link to reset your password"));
    }

    @Test
    public void facebookSignsInTheLinkedAccount() {
        // Routes https calls for Graph hosts to the local backend before any Facebook call; the
        // routing stays in place for later tests in the same JVM.
        OutsideHosts.routeToStandIn();
        AuthActivity auth = open(0);
        // what Facebook's login screen hands back: a token with the e-mail permission
        AccessToken.setCurrentAccessToken(new AccessToken("fb-token-omar-nasser", FacebookSdk.getApplicationId(),
                "fb5002", Arrays.asList("public_profile", "email"), null, null, AccessTokenSource.FACEBOOK_APPLICATION_WEB,
                new Date(System.currentTimeMillis() + 3_600_000L), new Date(), null));
        // the button is shown with its word, where the user taps it
        assertTrue(auth.findViewById(R.id.fragmentDialogLoginImageViewFacebook).getHeight() > 0);
        // The token set above expires 3,600,000 ms, one hour, after now, so it is not expired
        // during the test.
        assertTrue(AppRun.texts(auth.getWindow().getDecorView()).contains("Sign in with Facebook"));
        click(auth, R.id.fragmentDialogLoginImageViewFacebook);
        await(auth, "facebook sign in", auth::isFinishing);
        AccountDetailsUiModel account = shadowOf(auth).getResultIntent().getParcelableExtra("authAccountDetailResponse");
        assertEquals("Omar Nasser", account.getName());
    }

    @Test
    @Config(qualifiers = "w400dp-h2400dp")
    public void signInFromTheCheckoutComesBackToItSignedIn() {
        // This test reaches AuthActivity through follow rather than open, so the SDK is started
        // here first.
        startFacebook();
        CartTest.checkOutTheBag();
        Intent[] started = new Intent[1];
        // Each poll takes the next started activity off the queue, so activities started before
        // checkout are dropped until its intent comes up.
        AppRun.waitUntil("checkout", () -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && CheckoutActivity.class.getName().equals(started[0].getComponent().getClassName()));
        // Built directly rather than through AppRun.launch, so the test holds the controller that
        // it pauses and restarts, and can see the re-created instance through it.
        ActivityController<CheckoutActivity> run = Robolectric.buildActivity(CheckoutActivity.class, started[0]).setup();
        CheckoutActivity checkout = run.get();
        await(checkout, "the guest's delivery step", () -> AppRun.texts(checkout.getWindow().getDecorView())
                .contains("Sign in to use your saved addresses"));

        // checkout's sign-in (navigator.openAuth(0, true)) covers it until the user is signed in
        click(checkout, R.id.fragmentDeliveryInformationLayoutSignIn);
        // The sign-in screen covers checkout, so checkout is paused and stopped as it would be on
        // a device.
        run.pause().stop();
        signIn(AppRun.follow(AuthActivity.class), "layla.haddad@example.com", "Layla#2024");
        // signed in, checkout re-creates itself (on the UserAvailableToRegisterEvent the sign-in posts) and shows again
        AppRun.waitUntil("checkout re-created", () -> run.get() != checkout);
        // run.get() now returns the re-created activity, which is brought back to the front.
        run.restart().resume();
        CheckoutActivity back = run.get();
        // The signed-in account's saved address shows in place of the guest's prompt.
        await(back, "the saved address", () -> AppRun.texts(back.getWindow().getDecorView()).stream()
                .anyMatch(text -> text.endsWith("Layla, Dubai")));
        assertFalse(AppRun.texts(back.getWindow().getDecorView()).contains("Sign in to use your saved addresses"));
    }
}
