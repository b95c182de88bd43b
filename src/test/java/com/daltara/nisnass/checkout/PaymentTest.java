package com.daltara.nisnass.checkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import com.daltara.nisnass.AppRun;
import com.daltara.nisnass.OutsideHosts;
import com.daltara.nisnass.R;
import com.braintreepayments.api.BraintreeBrowserSwitchActivity;
import com.daltara.nisnass.cart.CartUiModel;
import com.daltara.nisnass.checkout.cardselection.CardInputFragment;
import com.daltara.nisnass.checkout.codverification.CodVerificationEditNumberFragment;
import com.daltara.nisnass.checkout.codverification2.CODVerificationFragment;
import com.daltara.nisnass.checkout.confirmation.ConfirmationFragment;
import com.daltara.nisnass.checkout.factory.PaymentFragment;
import com.daltara.nisnass.checkout.payment.coupon.CouponFragment;
import com.daltara.nisnass.checkout.payment.web.PaymentWebViewFragment;
import com.google.android.material.textfield.TextInputLayout;
import backend.BillingGateways;
import com.google.gson.Gson;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPackageManager;

/** The payment step of checkout and the order it places. */
@RunWith(RobolectricTestRunner.class)
public class PaymentTest {

    /** A guest's bag paid cash on delivery, up to the verification of the delivery mobile. */
    private static CODVerificationFragment cashOnDelivery(CheckoutActivity checkout, String email, String mobile) {
        // Shared by the three cash-on-delivery tests: the mobile is typed without a country
        // prefix, and the tests later look up the sent code under "971" plus that number.
        CheckoutRun.enterGuestAddress(checkout, email, mobile);
        PaymentFragment payment = CheckoutRun.proceedToPayment(checkout, "1 to 3 working days");
        CheckoutRun.tap(payment.requireView(), "Cash on delivery");
        AppRun.clickText(payment.requireView(), "Buy now");
        // Buy now does not switch screens at once, so the helper is polled under a label until the
        // verification fragment is the one shown.
        CheckoutRun.waitFor(checkout, "the verification", () -> CheckoutRun.showsFragment(checkout, CODVerificationFragment.class));
        return AppRun.fragment(checkout, CODVerificationFragment.class);
    }

    /**
     * Types the code into the one-time-code field and taps the button whose label comes from the
     * verify string resource.
     */
    private static void verify(CheckoutActivity checkout, CODVerificationFragment verification, String code) {
        ((EditText) verification.requireView().findViewById(R.id.otpEditText)).setText(code);
        AppRun.clickText(verification.requireView(), checkout.getString(R.string.fragment_cod_verification_verify));
        // Settling after the tap lets the verification outcome reach the screen before the caller
        // asserts on it.
        CheckoutRun.settle();
    }

    @Test
    public void cashOnDeliveryRefusesAWrongCodeThenVerifiesTheEditedNumberAndConfirms() {
        CheckoutActivity checkout = CheckoutRun.open(CheckoutRun.bagWith("MW1001-RED-S"));
        CODVerificationFragment verification = cashOnDelivery(checkout, "hala.cod@example.com", "502223344");
        // Codes are recorded under the full number, so the entered "502223344" is looked up as
        // "971502223344"; null would mean no code was sent.
        String code = AppRun.backend().lastCodeSentTo("971502223344");
        assertNotNull(code);
        // Picks a code that surely differs from the sent one: if the sent code is "0000" the test
        // types "1111", otherwise "0000".
        verify(checkout, verification, code.equals("0000") ? "1111" : "0000");
        // AppRun.describe supplies the failure message, so a wrong acceptance reports what the
        // screen showed.
        assertFalse(AppRun.describe(checkout), CheckoutRun.showsFragment(checkout, ConfirmationFragment.class));
        verification.requireView().findViewById(R.id.fragmentCodVerificationTextViewEditNumber).performClick();
        AppRun.idle();
        CodVerificationEditNumberFragment edit = AppRun.fragment(checkout, CodVerificationEditNumberFragment.class);
        CheckoutRun.type(edit, R.id.fragmentCodVerificationEditEditTextPhoneNumber, "507778899");
        edit.requireView().findViewById(R.id.fragmentCodVerificationEditButtonSend).performClick();
        // The verification screen showing the new number is the sign that the edit went through
        // and a code was sent there.
        CheckoutRun.waitFor(checkout, "the new number", () -> AppRun.texts(verification.requireView()).toString().contains("507778899"));
        // The code must come from the edited number; a code for the first number is not expected
        // to verify now.
        verify(checkout, verification, AppRun.backend().lastCodeSentTo("971507778899"));
        CheckoutRun.waitFor(checkout, "the confirmation", () -> CheckoutRun.showsFragment(checkout, ConfirmationFragment.class));
        // An order number is taken to be nine digits starting with 1, for example "123456789".
        assertTrue(AppRun.describe(checkout), AppRun.texts(AppRun.fragment(checkout, ConfirmationFragment.class).requireView())
                .stream().anyMatch(text -> text.matches("1\\d{8}")));
    }

    @Test
    public void cashOnDeliveryResendIsOfferedOnceTheCodeRunsOutAndTheNewCodeVerifies() {
        CheckoutActivity checkout = CheckoutRun.open(CheckoutRun.bagWith("MW1001-RED-M"));
        CODVerificationFragment verification = cashOnDelivery(checkout, "huda.resend@example.com", "506667788");
        View resend = verification.requireView().findViewById(R.id.fragmentCodVerificationTextViewResend);
        // Resend starts disabled while the first code is still running.
        assertFalse(resend.isEnabled());
        // Advances the main looper clock by 121 seconds without waiting, so the test expects the
        // code's countdown to end within that time.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(121));
        assertTrue(resend.isEnabled());
        resend.performClick();
        // The test reads resend turning disabled again as the sign that a new code went out and
        // the countdown restarted.
        CheckoutRun.waitFor(checkout, "the code resent", () -> !resend.isEnabled());
        // lastCodeSentTo returns the latest code, so this verifies with the resent code rather
        // than the first one.
        verify(checkout, verification, AppRun.backend().lastCodeSentTo("971506667788"));
        CheckoutRun.waitFor(checkout, "the confirmation", () -> CheckoutRun.showsFragment(checkout, ConfirmationFragment.class));
    }

    @Test
    public void guestRegistersAndLinksTheOrderFromTheConfirmation() {
        CheckoutActivity checkout = CheckoutRun.open(CheckoutRun.bagWith("CS2001-GRN-S"));
        CODVerificationFragment verification = cashOnDelivery(checkout, "salma.new@example.com", "505556677");
        verify(checkout, verification, AppRun.backend().lastCodeSentTo("971505556677"));
        CheckoutRun.waitFor(checkout, "the confirmation", () -> CheckoutRun.showsFragment(checkout, ConfirmationFragment.class));
        ConfirmationFragment confirmation = AppRun.fragment(checkout, ConfirmationFragment.class);
        // The password is entered on the confirmation screen itself; the account is created from
        // the guest order's email.
        CheckoutRun.type(confirmation, R.id.fragmentConfirmationEditTextPassword, "Salma#2024");
        confirmation.requireView().findViewById(R.id.fragmentConfirmationButtonCreateAccount).performClick();
        View password = confirmation.requireView().findViewById(R.id.fragmentConfirmationTextInputLayoutPassword);
        // The password field's layout disappearing is what marks the account as created.
        CheckoutRun.waitFor(checkout, "the account", () -> password.getVisibility() == View.GONE);
        // Signing in with the same email and password is the final check that the account exists.
        CheckoutRun.signIn("salma.new@example.com", "Salma#2024");
    }

    @Test
    public void storeCreditIsRemovedAndWithAmberPointsPaysTheWholeOrder() {
        CheckoutRun.signIn("layla.haddad@example.com", "Layla#2024");
        CartUiModel bag = CheckoutRun.bagWith("LW1102-YEL-8Y");
        // Linking Amber and choosing to use 1200 points happens before checkout opens, so the
        // payment step starts with the points already in use.
        CheckoutRun.linkAmberAndUsePoints("+971", "501234567", "1200");
        CheckoutActivity checkout = CheckoutRun.open(bag);
        PaymentFragment payment = CheckoutRun.proceedToPayment(checkout, "1 to 3 working days");
        assertTrue(CheckoutRun.shows(checkout, "Amber points"));
        // Apply adds the store credit; the "Store credit" line showing confirms it.
        AppRun.clickText(payment.requireView(), "Apply");
        CheckoutRun.waitFor(checkout, "the store credit", () -> CheckoutRun.shows(checkout, "Store credit"));
        AppRun.clickText(payment.requireView(), "Remove");
        CheckoutRun.waitFor(checkout, "the store credit removed", () -> !CheckoutRun.shows(checkout, "Store credit"));
        // The total is read as the text right after the "Total" label in the view's text list. The
        // expected value keeps its leading space, giving " 52" with the points alone.
        assertEquals(" 52", AppRun.texts(payment.requireView()).get(AppRun.texts(payment.requireView()).indexOf("Total") + 1));
        AppRun.clickText(payment.requireView(), "Apply");
        CheckoutRun.waitFor(checkout, "the store credit", () -> CheckoutRun.shows(checkout, "Store credit"));
        // With both store credit and points applied nothing is left to pay, so the total reads
        // "FREE".
        assertEquals("FREE", AppRun.texts(payment.requireView()).get(AppRun.texts(payment.requireView()).indexOf("Total") + 1));
        AppRun.clickText(payment.requireView(), "Buy now");
        CheckoutRun.waitFor(checkout, "the confirmation", () -> CheckoutRun.showsFragment(checkout, ConfirmationFragment.class));
    }

    @Test
    public void couponAppliedAtPaymentShowsItsDiscountInThePaymentTotals() {
        CheckoutActivity checkout = CheckoutRun.open(CheckoutRun.bagWith("MW1001-RED-L"));
        CheckoutRun.enterGuestAddress(checkout, "sami.coupon@example.com", "503334455");
        PaymentFragment payment = CheckoutRun.proceedToPayment(checkout, "1 to 3 working days");
        AppRun.clickText(payment.requireView(), "Coupon");
        AppRun.idle();
        CouponFragment coupon = AppRun.fragment(checkout, CouponFragment.class);
        CheckoutRun.type(coupon, R.id.fragmentCouponEditTextCouponCode, "WELCOME10");
        AppRun.clickText(coupon.requireView(), "Apply");
        // The discount line appearing in the payment view, not only in the coupon screen, is what
        // this test checks.
        CheckoutRun.waitFor(checkout, "the discount at payment", () -> AppRun.texts(payment.requireView()).contains("Coupon discount"));
    }

    @Test
    @Config(shadows = StandInCard.class)
    public void newCardIsCheckedReadByNfcThenPaidThroughTheCardGateway() throws Exception {
        // Declaring the NFC feature lets the card screen offer reading a card by tapping it.
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        CheckoutActivity checkout = CheckoutRun.open(CheckoutRun.bagWith("MW1001-RED-L"));
        CheckoutRun.enterGuestAddress(checkout, "rana.card@example.com", "503334455");
        PaymentFragment payment = CheckoutRun.proceedToPayment(checkout, "1 to 3 working days");
        CardInputFragment card = AppRun.fragment(checkout, CardInputFragment.class);
        // This number and a two-digit CVN are entered so that Buy now fails; the test expects all
        // four field errors, empty name and expiry included.
        CheckoutRun.type(card, R.id.fragmentPaymentEditTextCardNumber, "9999888877776666");
        CheckoutRun.type(card, R.id.fragmentPaymentEditTextCvn, "12");
        AppRun.clickText(payment.requireView(), "Buy now");
        // Each check reads the error set on the field's TextInputLayout through error().
        assertEquals("Please enter your Name on card", error(card, R.id.fragmentPaymentTextInputLayoutNameOnCard));
        assertEquals("Please enter a valid Card number", error(card, R.id.fragmentPaymentTextInputLayoutCardNumber));
        assertEquals("Please enter your Expiry date", error(card, R.id.fragmentPaymentTextInputLayoutExpireDate));
        assertEquals("Please enter your CVV", error(card, R.id.fragmentPaymentTextInputLayoutCVV));
        card.requireView().findViewById(R.id.fragmentPaymentEditTextCardNumber).performClick();
        AppRun.idle();
        // The IsoDep tag is answered by StandInCard, active here through the test's @Config
        // shadows.
        Tag tag = CheckoutRun.isoDepTag();
        Shadows.shadowOf(NfcAdapter.getDefaultAdapter(checkout)).dispatchTagDiscovered(tag);
        EditText number = card.requireView().findViewById(R.id.fragmentPaymentEditTextCardNumber);
        // The number field holding StandInCard.NUMBER shows that the card was read and its number
        // replaced the one typed by hand.
        CheckoutRun.waitFor(checkout, "the card read", () -> StandInCard.NUMBER.contentEquals(number.getText()));
        // Only the CVV is typed again; the gateway page checks below expect the holder and expiry
        // to have come from the card.
        CheckoutRun.type(card, R.id.fragmentPaymentEditTextCvn, "123");
        AppRun.clickText(payment.requireView(), "Buy now");
        CheckoutRun.waitFor(checkout, "the card gateway", () -> CheckoutRun.showsFragment(checkout, PaymentWebViewFragment.class));
        WebView web = AppRun.fragment(checkout, PaymentWebViewFragment.class).requireView().findViewById(R.id.fragmentPaymentWebView);
        String page = Shadows.shadowOf(web).getLastLoadData().data;
        // The WebView is loaded with data rather than a URL: a form posting to the backend's
        // payment page, carrying the card number, the holder as "KHOURY RANA" and the expiry as
        // "3012".
        assertTrue(page, page.contains(AppRun.backend().getUrl() + "payfort/paymentPage")
                && page.contains("value=\"" + StandInCard.NUMBER + "\"") && page.contains("value=\"KHOURY RANA\"")
                && page.contains("value=\"3012\""));
        // what the WebView does: the gateway charges the card (once marked paid) and sends it to the return page,
        // whose script hands the result to the app's bridge
        List<String> awaiting = BillingGateways.cardPaymentsAwaiting();
        // The latest awaiting payment is this order's; it is marked paid before the form is posted
        // so that the return page reports success.
        BillingGateways.markCardPaymentPaid(awaiting.get(awaiting.size() - 1));
        // Extracts the quoted argument of the bridge call from the return page's script; the group
        // keeps the quotes so it can be parsed as a JSON string.
        Matcher call = Pattern.compile("CallJavaAdapter\\.paymentSuccess\\((\".*\")\\)").matcher(submit(page));
        assertTrue(call.find());
        // Looks up the object the app registered on the WebView under the name the page's script
        // calls.
        Object bridge = Shadows.shadowOf(web).getJavascriptInterface("CallJavaAdapter");
        Method paymentSuccess = bridge.getClass().getMethod("paymentSuccess", String.class);
        // setAccessible lets reflection reach the method even when the bridge class itself is not
        // public.
        paymentSuccess.setAccessible(true);
        // Gson turns the quoted script literal into the plain Java string, undoing any escapes,
        // just as the script would pass it.
        paymentSuccess.invoke(bridge, new Gson().fromJson(call.group(1), String.class));
        CheckoutRun.waitFor(checkout, "the confirmation", () -> CheckoutRun.showsFragment(checkout, ConfirmationFragment.class));
    }

    /** Posts the page's form as a browser does, follows the redirect, and gives the page it lands on. */
    private static String submit(String page) throws IOException {
        // The form's action attribute is the gateway URL to post to; a page without one fails the
        // test here.
        Matcher action = Pattern.compile("action=\"([^\"]+)\"").matcher(page);
        assertTrue(action.find());
        StringBuilder form = new StringBuilder();
        // Collects every name/value pair in page order; the pattern needs name before value with
        // one space between them, and a value may be empty.
        Matcher field = Pattern.compile("name=\"([^\"]+)\" value=\"([^\"]*)\"").matcher(page);
        while (field.find()) {
            // Pairs are URL-encoded and joined with "&", so name "a b" with value "1" becomes
            // "a+b=1".
            form.append(form.length() == 0 ? "" : "&").append(URLEncoder.encode(field.group(1), "UTF-8"))
                    .append('=').append(URLEncoder.encode(field.group(2), "UTF-8"));
        }
        HttpURLConnection post = (HttpURLConnection) new URL(action.group(1)).openConnection();
        // Redirects are not followed, so the gateway's Location header, the return page, can be
        // read directly.
        post.setInstanceFollowRedirects(false);
        post.setDoOutput(true);
        post.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        post.getOutputStream().write(form.toString().getBytes(StandardCharsets.UTF_8));
        // Reading the header sends the POST; the return page is then fetched with a plain GET, as
        // a browser would after the redirect.
        try (Scanner landing = new Scanner(new URL(post.getHeaderField("Location")).openStream(), "UTF-8")) {
            // The "\A" delimiter matches only at the start of input, so next() returns the whole
            // page as one string.
            return landing.useDelimiter("\\A").next();
        }
    }

    private static String error(CardInputFragment card, int layout) {
        // String.valueOf turns a field with no error into "null", which makes a missing error fail
        // the equality checks.
        return String.valueOf(((TextInputLayout) card.requireView().findViewById(layout)).getError());
    }

    @Test
    public void payPalPaysOnlyWhatTheBuyerApprovedOnThePayPalPage() {
        OutsideHosts.routeToStandIn(); // the SDK's data collector and settings file are PayPal's own servers
        CheckoutActivity checkout = CheckoutRun.open(CheckoutRun.bagWith("CS2001-GRN-XL"));
        CheckoutRun.enterGuestAddress(checkout, "dana.paypal@example.com", "504445566");
        PaymentFragment payment = CheckoutRun.proceedToPayment(checkout, "1 to 3 working days");
        CheckoutRun.tap(payment.requireView(), "PayPal");
        // A made-up browser activity handling VIEW intents for http gives the app somewhere to
        // open PayPal's page under Robolectric.
        ComponentName browser = new ComponentName("com.android.chrome", "Main");
        ShadowPackageManager device = Shadows.shadowOf(checkout.getPackageManager());
        device.addActivityIfNotPresent(browser);
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("http");
        device.addIntentFilterForActivity(browser, web);
        // The first attempt is declined, so checkout must stay on the payment step.
        payInBrowser(checkout, payment, false);
        CheckoutRun.settle();
        assertTrue(AppRun.describe(checkout), CheckoutRun.showsFragment(checkout, PaymentFragment.class));
        // The second attempt is approved, and the order must be placed and confirmed.
        payInBrowser(checkout, payment, true);
        CheckoutRun.waitFor(checkout, "the confirmation", () -> CheckoutRun.showsFragment(checkout, ConfirmationFragment.class));
        assertTrue(AppRun.describe(checkout), AppRun.texts(AppRun.fragment(checkout, ConfirmationFragment.class).requireView())
                .stream().anyMatch(text -> text.matches("1\\d{8}")));
    }

    /** Pays with PayPal: the browser opens PayPal's page, where the buyer approves (or not) and is sent back to the app. */
    private static void payInBrowser(CheckoutActivity checkout, PaymentFragment payment, boolean approve) {
        // Tapping the PayPal button starts an activity; the started intents are read below.
        AppRun.clickText(payment.requireView(), checkout.getString(R.string.fragment_payment_paypal_button));
        // A one-element array lets the polling lambda keep the intent it found.
        Intent[] page = new Intent[1];
        // Polls started activities until a VIEW intent appears; its URL is PayPal's page and
        // carries the payment token.
        CheckoutRun.waitFor(checkout, "the PayPal page", () -> (page[0] = Shadows.shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedActivity()) != null && Intent.ACTION_VIEW.equals(page[0].getAction()));
        // The app goes to the background while the browser part runs, and comes back afterwards.
        AppRun.leaveAndReturn(checkout, () -> {
            // Approval is keyed by the page's token; when not approved, nothing is marked and the
            // return tells the app the buyer did not pay.
            if (approve) BillingGateways.markPayPalPaid(page[0].getData().getQueryParameter("token"));
            try {
                // Requests PayPal's page without following redirects; its Location header is where
                // the browser would send the buyer back.
                HttpURLConnection browsing = (HttpURLConnection) new URL(page[0].getDataString()).openConnection();
                browsing.setInstanceFollowRedirects(false);
                Uri back = Uri.parse(browsing.getHeaderField("Location"));
                // Launching Braintree's browser-switch activity with that return URI hands the
                // result back to the app, as the browser's return would.
                Robolectric.buildActivity(BraintreeBrowserSwitchActivity.class, new Intent(Intent.ACTION_VIEW, back)).setup();
            } catch (IOException e) {
                // The lambda cannot throw checked exceptions, so IO failures are wrapped and still
                // fail the test.
                throw new UncheckedIOException(e);
            }
        });
    }
}
