package com.daltara.nisnass.checkout;

import static org.junit.Assert.assertNotNull;

import android.nfc.Tag;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import androidx.fragment.app.Fragment;
import com.daltara.nisnass.AppRun;
import com.daltara.nisnass.R;
import com.daltara.nisnass.checkout.delivery.addressinput.AddressInputFragment;
import com.daltara.nisnass.checkout.factory.PaymentFragment;
import app.cityselection.CitySelectionDialogFragment;
import com.daltara.nisnass.cart.CartItemUiModel;
import com.daltara.nisnass.cart.CartUiModel;
import com.daltara.nisnass.cart.interactor.CartInteractor;
import com.daltara.nisnass.core.NisnassApp;
import com.daltara.nisnass.core.di.DaggerAppComponent;
import com.daltara.nisnass.ui.views.customradiolayout.BaseCustomRadioButtonLayout;
import com.daltara.nisnass.user.login.LoginWithEmailInteractor;
import com.daltara.nisnass.account.ambersignin.model.api.TriggerAmberMobilePinRequest;
import com.daltara.nisnass.account.ambersignin.otp.model.api.LinkAmberWithMobilePinRequest;
import kotlinx.coroutines.Deferred;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** Checkout as the shopper reaches it: a bag filled through the app's cart, then the checkout the bag opens. */
final class CheckoutRun {

    private CheckoutRun() {
    }

    /** Signs the session in through the app's LoginWithEmailInteractor, as the sign-in screen does. */
    static void signIn(String email, String password) {
        DaggerAppComponent c = component();
        // await lets the sign-in finish before the caller goes on, so later bag calls run in the
        // signed-in session.
        await(new LoginWithEmailInteractor(c.apiServiceProvider.get(), c.accountInteractorProvider.get(),
                c.pushTrackerProvider.get(), c.wishlistInteractorProvider.get(), c.weldeVexManagerProvider.get())
                .loginWithEmailAsync(email, password));
    }

    private static DaggerAppComponent component() {
        AppRun.backend();
        return DaggerAppComponent.create((NisnassApp) RuntimeEnvironment.getApplication());
    }

    /** Links the member's Amber card with the PIN sent to the mobile (as the Amber sign-in does) and redeems
     * points on the bag through the app's ApplyAmberPointsInteractor. */
    static void linkAmberAndUsePoints(String prefix, String mobile, String points) {
        DaggerAppComponent c = component();
        // Order matters: the PIN must be sent before it can be read, and linked before points are
        // applied.
        await(c.apiServiceProvider.get().triggerAmberMobilePinAsync(new TriggerAmberMobilePinRequest(prefix, mobile)));
        // The key is prefix and mobile joined with no "+", so "973" and "36001234" give
        // "97336001234".
        String pin = AppRun.backend().lastCodeSentTo(prefix + mobile);
        await(c.apiServiceProvider.get().linkAmberWithMobilePinAsync(new LinkAmberWithMobilePinRequest(pin)));
        await(c.applyAmberPointsInteractorProvider.get().applyAsync(points));
    }

    /** A tag of a contactless card (ISO-DEP), as the NFC service hands it to the reader. */
    static Tag isoDepTag() throws Exception {
        // The method is found by name among the public methods, and the first overload found is
        // used.
        for (java.lang.reflect.Method create : Tag.class.getMethods()) {
            if (create.getName().equals("createMockTag")) {
                Object[] args = {new byte[] {1, 2, 3, 4}, new int[] {3}, new Bundle[] {new Bundle()}, 0L};
                // Arrays.copyOf cuts the four arguments to the method's parameter count, or pads
                // them with nulls when it takes more.
                return (Tag) create.invoke(null, java.util.Arrays.copyOf(args, create.getParameterCount()));
            }
        }
        throw new AssertionError("no Tag.createMockTag");
    }

    /** Empties the session's bag (a customer's bag is kept with the account), puts one of each size (child SKU) in it
     * through the app's CartInteractor, then loads the bag
     * with the payment cards as the bag screen does before checkout. */
    static CartUiModel bagWith(String... childSkus) {
        CartInteractor cart = component().cartInteractorProvider.get();
        // Removing everything first makes the bag hold exactly the given SKUs, one each. With no
        // SKUs, the bag is left empty.
        for (CartItemUiModel item : await(cart.getCartAsync("", false)).getCartItems()) {
            await(cart.removeFromCartAsync(item.getSku()));
        }
        for (String sku : childSkus) {
            await(cart.addToCartAsync(sku, "1"));
        }
        // The true flag is the load with payment cards that comes before checkout.
        return await(cart.getCartAsync("", true));
    }

    /** Opens checkout with the intent Navigator.openCheckout builds. */
    static CheckoutActivity open(CartUiModel bag) {
        return AppRun.launch(CheckoutActivity.class,
                CheckoutActivity.createIntent(RuntimeEnvironment.getApplication(), bag));
    }

    /** Touches the radio layout (a shipment or payment method) showing the text, as a finger does. */
    static void tap(View root, String text) {
        View view = AppRun.findText(root, text);
        assertNotNull("'" + text + "' in " + AppRun.texts(root), view);
        // The text must sit inside a BaseCustomRadioButtonLayout; otherwise the climb ends in a
        // cast failure or a null.
        while (!(view instanceof BaseCustomRadioButtonLayout)) {
            view = (View) view.getParent();
        }
        // The layout's touch listener gets the events directly: DOWN, then UP 50 ms later, both at
        // (1, 1) within the view. A layout with no touch listener fails here with a null.
        View.OnTouchListener finger = Shadows.shadowOf(view).getOnTouchListener();
        long now = SystemClock.uptimeMillis();
        finger.onTouch(view, MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        finger.onTouch(view, MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        AppRun.idle();
    }

    /** Runs the main looper until the condition holds; on a time-out, says what checkout shows. */
    static void waitFor(CheckoutActivity checkout, String what, java.util.function.BooleanSupplier condition) {
        try {
            AppRun.waitUntil(what, condition);
        } catch (AssertionError e) {
            // The cause is kept, and the message adds what checkout shows.
            throw new AssertionError(e.getMessage() + " in " + AppRun.describe(checkout), e);
        }
    }

    /** Goes on from the delivery step with the address shown (the saved one, or the one typed in) and the method. */
    static PaymentFragment proceedToPayment(CheckoutActivity checkout, String method) {
        // The method must be shown before it can be tapped. The step counts as reached only once a
        // PaymentFragment is resumed.
        waitFor(checkout, "the shipment methods", () -> shows(checkout, method));
        tap(checkout.getWindow().getDecorView(), method);
        AppRun.clickText(checkout, checkout.getString(R.string.fragment_delivery_proceed_payment));
        waitFor(checkout, "the payment step", () -> showsFragment(checkout, PaymentFragment.class));
        return AppRun.fragment(checkout, PaymentFragment.class);
    }

    /** Types a guest's delivery address in Sharjah into the address form, the city picked from the suggestions to part of its name. */
    static void enterGuestAddress(CheckoutActivity checkout, String email, String mobile) {
        // The calling code appearing is the sign that the form is ready to type into.
        waitFor(checkout, "the address form", () -> shows(checkout, "+971"));
        AddressInputFragment form = AppRun.fragment(checkout, AddressInputFragment.class);
        type(form, R.id.fragmentAddressInputEditTextFirstName, "Mona");
        type(form, R.id.fragmentAddressInputEditTextLastName, "Saleh");
        type(form, R.id.fragmentAddressInputEditTextEmail, email);
        type(form, R.id.fragmentAddressInputEditTextPhoneNumber, mobile);
        type(form, R.id.fragmentAddressInputEditTextStreet, "12 Al Wasl Road");
        View cities = searchCity(checkout, "shar");
        // Suggestions arrive after typing, so the city is clicked only once Sharjah is listed.
        waitFor(checkout, "the city suggestions", () -> AppRun.texts(cities).contains("Sharjah"));
        AppRun.clickText(cities, "Sharjah");
    }

    /** Opens the city dialog of the address form and types the text into its search; gives the dialog's view. */
    static View searchCity(CheckoutActivity checkout, String text) {
        AppRun.fragment(checkout, AddressInputFragment.class).requireView().findViewById(R.id.fragmentAddressInputEditTextCity).performClick();
        AppRun.idle();
        View cities = AppRun.fragment(checkout, CitySelectionDialogFragment.class).requireView();
        ((EditText) cities.findViewById(R.id.fragmentDialogCitySelectionEditTextSearch)).setText(text);
        return cities;
    }

    /** Whether a fragment of the type is resumed in checkout (nested ones too). */
    static boolean showsFragment(CheckoutActivity checkout, Class<? extends Fragment> type) {
        return showing(checkout.getSupportFragmentManager(), type);
    }

    private static boolean showing(androidx.fragment.app.FragmentManager manager, Class<? extends Fragment> type) {
        for (Fragment fragment : manager.getFragments()) {
            // Only a resumed fragment counts, so one left paused behind another is not showing.
            // Child managers are searched at every depth.
            if ((type.isInstance(fragment) && fragment.isResumed()) || showing(fragment.getChildFragmentManager(), type)) {
                return true;
            }
        }
        return false;
    }

    /** Lets the app's calls in flight answer (one second of the main looper). */
    static void settle() {
        // Uses wall-clock time, and waitUntil keeps running the main looper until it passes. It
        // serves tests that check something did not appear, where there is nothing to wait on.
        long end = System.currentTimeMillis() + 1000;
        AppRun.waitUntil("a second", () -> System.currentTimeMillis() > end);
    }

    static boolean shows(CheckoutActivity checkout, String text) {
        // Only whole texts count, so "Sharjah" does not match a longer text that contains it.
        return AppRun.texts(checkout.getWindow().getDecorView()).contains(text);
    }

    static <T> T await(Deferred<T> deferred) {
        // A call that never completes fails with waitUntil's time-out, and getCompleted rethrows
        // the failure of a call that failed.
        AppRun.waitUntil("the call", deferred::isCompleted);
        return deferred.getCompleted();
    }

    static void type(Fragment fragment, int id, String text) {
        ((EditText) fragment.requireView().findViewById(id)).setText(text);
    }
}
