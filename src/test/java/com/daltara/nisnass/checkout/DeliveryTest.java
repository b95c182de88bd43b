/*
 * Robolectric tests of checkout's delivery step. Each test opens CheckoutActivity for a bag built
 * with CheckoutRun, then drives the address form, the city or country pickers and the shipment
 * methods. They cover a load error and its retry, and a local and an international guest reaching
 * payment with their address shown there. They also cover picking among served cities, a calling
 * code kept through a back press and used for the cash-on-delivery code, validation errors that
 * keep the step, an emptied bag sent to review, and a saved address with its method's price.
 */
package com.daltara.nisnass.checkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.daltara.nisnass.AppRun;
import com.daltara.nisnass.R;
import com.daltara.nisnass.cart.CartFragment;
import com.daltara.nisnass.cart.CartUiModel;
import com.daltara.nisnass.checkout.review.ReviewYourBagBottomSheet;
import com.daltara.nisnass.core.helper.LocaleHelper;
import com.daltara.nisnass.home.HomeActivity;
import com.daltara.nisnass.checkout.delivery.addressinput.AddressInputFragment;
import com.daltara.nisnass.checkout.codverification2.CODVerificationFragment;
import com.daltara.nisnass.checkout.delivery.addressinput.phoneprefix.PhonePrefixSelectionDialogFragment;
import com.daltara.nisnass.checkout.factory.PaymentFragment;
import com.daltara.nisnass.countryselection.CountrySelectionActivity;
import com.daltara.nisnass.onboarding.OnboardingActivity;
import com.daltara.nisnass.splash.SplashActivity;
import com.google.android.material.textfield.TextInputLayout;
import evvaren.EmirateSelectionFragment;
import java.net.ServerSocket;
import java.util.List;
import me.jessyan.retrofiturlmanager.RetrofitUrlManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The delivery step of checkout: the address and the shipment method. */
@RunWith(RobolectricTestRunner.class)
public class DeliveryTest {

    @Test
    public void guestEntersAddressAndGoesOnToPayment() throws Exception {
        CartUiModel bag = CheckoutRun.bagWith("MW1001-RED-S");
        // no connection as checkout opens: the step shows the error, and "Try again" loads it once the connection is back
        String host = new LocaleHelper(RuntimeEnvironment.getApplication()).getLocaleCode();
        String api = System.getProperty(host);
        // Binding port 0 takes a free port, and closing it at once leaves a port nothing listens
        // on, so the page load fails.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty(host, "http://127.0.0.1:" + closed.getLocalPort() + "/");
        }
        CheckoutActivity checkout = CheckoutRun.open(bag);
        CheckoutRun.waitFor(checkout, "the error", () -> CheckoutRun.shows(checkout, "Try again"));
        // Both the property and RetrofitUrlManager's global domain point back at the real API
        // before the retry.
        System.setProperty(host, api);
        RetrofitUrlManager.getInstance().setGlobalDomain(api);
        AppRun.clickText(checkout, "Try again");
        CheckoutRun.enterGuestAddress(checkout, "mona.saleh@example.com", "501234567");
        PaymentFragment payment = CheckoutRun.proceedToPayment(checkout, "1 to 3 working days");
        assertTrue(AppRun.texts(payment.requireView()).contains("(Standard delivery)"));
        AppRun.clickText(payment.requireView(), "Delivery information");
        List<String> texts = AppRun.texts(payment.requireView());
        assertTrue(texts.toString(), texts.stream().anyMatch(text -> text.contains("Sharjah")));
    }

    @Test
    public void cityIsPickedAmongTheServedOnesWithItsIdAndItsOwnMethods() {
        CheckoutActivity checkout = CheckoutRun.open(CheckoutRun.bagWith("MW1001-RED-S"));
        CheckoutRun.enterGuestAddress(checkout, "mona.saleh@example.com", "501234567");
        // A search for "ajm" finds no served city; the list is checked after the screen settles.
        View unserved = CheckoutRun.searchCity(checkout, "ajm");
        CheckoutRun.settle();
        assertEquals(0, ((RecyclerView) unserved.findViewById(R.id.fragmentDialogCitySelectionRecyclerView)).getChildCount());
        View cities = CheckoutRun.searchCity(checkout, "fuj");
        CheckoutRun.waitFor(checkout, "Fujairah", () -> AppRun.texts(cities).contains("Fujairah"));
        AppRun.clickText(cities, "Fujairah");
        assertEquals(4, AppRun.fragment(checkout, AddressInputFragment.class).getAddress().getRegionId());
        // same day doesn't deliver to Fujairah: the step itself asks for another method
        CheckoutRun.waitFor(checkout, "Fujairah's methods", () -> CheckoutRun.shows(checkout, "Same day delivery"));
        CheckoutRun.tap(checkout.getWindow().getDecorView(), "Same day delivery");
        AppRun.clickText(checkout, checkout.getString(R.string.fragment_delivery_proceed_payment));
        CheckoutRun.settle();
        // The refusal shows as the step's shipment error text.
        assertEquals(View.VISIBLE, checkout.findViewById(R.id.fragmentDeliveryInformationTextViewShipmentError).getVisibility());
    }

    @Test
    public void callingCodeChosenBeforePaymentIsKeptAfterBackAndReachesTheOrder() {
        CheckoutActivity checkout = CheckoutRun.open(CheckoutRun.bagWith("MW1001-RED-S"));
        // The number is typed without a calling code, which is chosen next.
        CheckoutRun.enterGuestAddress(checkout, "omar.prefix@example.com", "36001234");
        AppRun.fragment(checkout, AddressInputFragment.class).requireView()
                .findViewById(R.id.fragmentAddressInputEditTextPhonePrefix).performClick();
        CheckoutRun.waitFor(checkout, "the calling codes", () -> CheckoutRun.showsFragment(checkout, PhonePrefixSelectionDialogFragment.class));
        AppRun.clickText(AppRun.fragment(checkout, PhonePrefixSelectionDialogFragment.class).requireView(), "+973");
        CheckoutRun.waitFor(checkout, "+973 chosen", () -> CheckoutRun.shows(checkout, "+973"));
        CheckoutRun.proceedToPayment(checkout, "1 to 3 working days");
        // Back from payment returns to the address form, which must still show +973.
        checkout.onBackPressed();
        CheckoutRun.waitFor(checkout, "the delivery step", () -> CheckoutRun.showsFragment(checkout, AddressInputFragment.class));
        assertTrue(AppRun.describe(checkout), CheckoutRun.shows(checkout, "+973"));
        PaymentFragment payment = CheckoutRun.proceedToPayment(checkout, "1 to 3 working days");
        CheckoutRun.tap(payment.requireView(), "Cash on delivery");
        AppRun.clickText(payment.requireView(), "Buy now");
        CheckoutRun.waitFor(checkout, "the verification", () -> CheckoutRun.showsFragment(checkout, CODVerificationFragment.class));
        // The code goes to the calling code joined to the number: 973 followed by 36001234 gives
        // 97336001234.
        assertNotNull(AppRun.backend().lastCodeSentTo("97336001234"));
    }

    /** The international store's form asks for the country, and its city is any place found there. */
    @Test
    public void internationalGuestPicksTheCountryAndAPlaceAndGoesOnToPayment() {
        // Starts from the splash screen so that the International store is chosen before checkout.
        AppRun.launch(SplashActivity.class);
        AppRun.clickText(AppRun.follow(CountrySelectionActivity.class), "International");
        AppRun.follow(OnboardingActivity.class);
        CheckoutActivity checkout = CheckoutRun.open(CheckoutRun.bagWith("MW1001-RED-S"));
        // "+1" in the prefix marks the international form as loaded.
        CheckoutRun.waitFor(checkout, "the address form", () -> CheckoutRun.shows(checkout, "+1"));
        AddressInputFragment form = AppRun.fragment(checkout, AddressInputFragment.class);
        CheckoutRun.type(form, R.id.fragmentAddressInputEditTextFirstName, "Emma");
        CheckoutRun.type(form, R.id.fragmentAddressInputEditTextLastName, "Clarke");
        CheckoutRun.type(form, R.id.fragmentAddressInputEditTextEmail, "emma.clarke@example.com");
        CheckoutRun.type(form, R.id.fragmentAddressInputEditTextPhoneNumber, "7700900123");
        CheckoutRun.type(form, R.id.fragmentAddressInputEditTextStreet, "221B Baker Street");
        View places = CheckoutRun.searchCity(checkout, "lon");
        CheckoutRun.waitFor(checkout, "London among the places", () -> AppRun.texts(places).contains("London"));
        AppRun.clickText(places, "London");
        // its one method, DHL, is the delivery type shown
        CheckoutRun.waitFor(checkout, "the delivery type", () -> CheckoutRun.shows(checkout, "4 to 7 working days"));
        // Proceeding with no country set keeps the form and puts the error on the country field.
        AppRun.clickText(checkout, checkout.getString(R.string.fragment_delivery_proceed_payment));
        TextInputLayout country = form.requireView().findViewById(R.id.fragmentAddressInputTextInputLayoutCountry);
        assertEquals("Please enter your Country", String.valueOf(country.getError()));
        // In this store the country field opens EmirateSelectionFragment, listing countries.
        form.requireView().findViewById(R.id.fragmentAddressInputEditTextCountry).performClick();
        AppRun.idle();
        AppRun.clickText(AppRun.fragment(checkout, EmirateSelectionFragment.class).requireView(), "United Kingdom");
        CheckoutRun.waitFor(checkout, "the delivery type", () -> CheckoutRun.shows(checkout, "4 to 7 working days"));
        AppRun.clickText(checkout, checkout.getString(R.string.fragment_delivery_proceed_payment));
        CheckoutRun.waitFor(checkout, "the payment step", () -> CheckoutRun.showsFragment(checkout, PaymentFragment.class));
        PaymentFragment payment = AppRun.fragment(checkout, PaymentFragment.class);
        AppRun.clickText(payment.requireView(), "Delivery information");
        List<String> texts = AppRun.texts(payment.requireView());
        // The summary puts street, city and country on separate lines of one text.
        assertTrue(texts.toString(), texts.contains("221B Baker Street\nLondon\nUnited Kingdom"));
        // Prices here are in USD.
        assertTrue(texts.toString(), texts.stream().anyMatch(text -> text.startsWith("USD ")));
    }

    @Test
    public void missingFieldShowsItsErrorAndStaysOnDelivery() {
        CheckoutActivity checkout = CheckoutRun.open(CheckoutRun.bagWith("MW1001-RED-S"));
        // The phone number is left empty.
        CheckoutRun.enterGuestAddress(checkout, "mona.saleh@example.com", "");
        goOn(checkout);
        CheckoutRun.settle();
        TextInputLayout mobile = AppRun.fragment(checkout, AddressInputFragment.class).requireView()
                .findViewById(R.id.fragmentAddressInputTextInputLayoutPhoneNumber);
        assertEquals("Please enter your Mobile number", String.valueOf(mobile.getError()));
        assertFalse(CheckoutRun.showsFragment(checkout, PaymentFragment.class));
    }

    @Test
    public void malformedEmailIsRefusedWithItsMessageAndStaysOnDelivery() {
        CheckoutActivity checkout = CheckoutRun.open(CheckoutRun.bagWith("MW1001-RED-S"));
        // The e-mail has no dot after the "@".
        CheckoutRun.enterGuestAddress(checkout, "mona.saleh@example", "501234567");
        goOn(checkout);
        CheckoutRun.waitFor(checkout, "the e-mail error", () -> CheckoutRun.shows(checkout, "Please enter a valid email address"));
        assertFalse(CheckoutRun.showsFragment(checkout, PaymentFragment.class));
    }

    @Test
    public void bagEmptiedElsewhereIsReviewedFromCheckout() {
        CheckoutRun.signIn("layla.haddad@example.com", "Layla#2024");
        CartUiModel bag = CheckoutRun.bagWith("CS2001-GRN-M");
        // bagWith() with no SKUs runs after the one-item bag was captured, so checkout opens for a
        // bag already emptied.
        CheckoutRun.bagWith();
        CheckoutActivity checkout = CheckoutRun.open(bag);
        CheckoutRun.waitFor(checkout, "the bag review", () -> CheckoutRun.showsFragment(checkout, ReviewYourBagBottomSheet.class));
        // The review's button leads to the home screen, which must end with a resumed
        // CartFragment.
        AppRun.clickText(AppRun.fragment(checkout, ReviewYourBagBottomSheet.class).requireView(), checkout.getString(R.string.review_your_bag_button));
        HomeActivity home = AppRun.follow(HomeActivity.class);
        AppRun.waitUntil("the bag in " + AppRun.describe(home), () -> home.getSupportFragmentManager().getFragments().stream()
                .anyMatch(fragment -> fragment instanceof CartFragment && fragment.isResumed()));
    }

    /**
     * Waits for the methods, picks the one labelled "1 to 3 working days" and presses proceed.
     */
    private static void goOn(CheckoutActivity checkout) {
        CheckoutRun.waitFor(checkout, "the shipment methods", () -> CheckoutRun.shows(checkout, "1 to 3 working days"));
        CheckoutRun.tap(checkout.getWindow().getDecorView(), "1 to 3 working days");
        AppRun.clickText(checkout, checkout.getString(R.string.fragment_delivery_proceed_payment));
    }

    @Test
    public void customerPicksSavedAddressAndTheMethodChangesTheTotal() {
        CheckoutRun.signIn("layla.haddad@example.com", "Layla#2024");
        CheckoutActivity checkout = CheckoutRun.open(CheckoutRun.bagWith("CS2001-GRN-M"));
        CheckoutRun.waitFor(checkout, "the shipment methods", () -> CheckoutRun.shows(checkout, "Same day delivery"));
        List<String> methods = AppRun.texts(checkout.getWindow().getDecorView());
        // The text after each method's name is its price: " 35" for same day, "FREE" for next day.
        assertEquals(" 35", methods.get(methods.indexOf("Same day delivery") + 1));
        assertEquals("FREE", methods.get(methods.indexOf("Next day delivery") + 1));
        PaymentFragment payment = CheckoutRun.proceedToPayment(checkout, "Same day delivery");
        List<String> texts = AppRun.texts(payment.requireView());
        assertTrue(texts.toString(), texts.contains("(Same day delivery)"));
        assertEquals(" 35", texts.get(texts.indexOf("Delivery") + 1));
        // Delivery of 35 in a total of 925 means the bag itself comes to 925 − 35 = 890.
        assertEquals(" 925", texts.get(texts.indexOf("Total") + 1));
    }
}
