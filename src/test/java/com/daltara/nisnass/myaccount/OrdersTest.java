/*
 * Drives the order screens under Robolectric against AppRun's backend. details opens a signed-in
 * host on one order and hands it back only once that order number is on screen, and most tests
 * build on it; the guest test starts from the home screen instead. Where a test needs an order to
 * be cancellable or returnable, it sets that status on the backend before opening the order.
 * returnTheItem fills the return form through choose, which finds each option with options and
 * checks that the selection sticks. pickup finds the schedule-return sheet among the details
 * fragment's children, and dialogTexts reads the latest dialog.
 */
package com.daltara.nisnass.myaccount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import app.di.core.CancelReasonDialog;
import app.orderdetails.OrderDetailsFragment;
import com.daltara.nisnass.AppRun;
import com.daltara.nisnass.R;
import com.daltara.nisnass.account.orderdetails.returnorder.ReturnOrderFragment;
import com.daltara.nisnass.auth.AuthTest;
import com.daltara.nisnass.authentication.AuthActivity;
import com.daltara.nisnass.home.HomeActivity;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** An order's details and progress, cancelling it, returning it and its pickup, and tracking an order as a guest. */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {

    static {
        // spinners tell their listener once laid out, as on a device (Robolectric's own call passes no view)
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
    }

    /**
     * Waits rather than just launching, because the order loads asynchronously: the host is
     * returned only once the order-id view exists and shows exactly this number, and contentEquals
     * compares getText's CharSequence directly.
     */
    static AuthActivity details(String orderNumber) {
        AuthActivity host = AccountTest.signedInWith(OrderDetailsFragment.Factory.newInstanceForOrderId(orderNumber));
        AuthTest.await(host, "order " + orderNumber, () -> {
            TextView shown = host.findViewById(R.id.itemMyOrdersTextViewOrderId);
            return shown != null && orderNumber.contentEquals(shown.getText());
        });
        return host;
    }

    static List<String> dialogTexts() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Gives an empty list, not null, when no dialog was shown or the latest one is dismissed,
        // so callers can poll it with contains inside await.
        return dialog == null || !dialog.isShowing() ? new ArrayList<>() : AppRun.texts(dialog.getWindow().getDecorView());
    }

    @Test
    public void detailsShowStatusAndProgress() {
        AuthActivity host = details("100000102");
        List<String> texts = AppRun.texts(host.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("On its way"));
        assertTrue(texts.toString(), texts.contains("Order placed") && texts.contains("Shipped"));
        // shipped: too late to cancel
        assertFalse(AccountTest.visible(host, R.id.fragmentOrderDetailButtonCancelOrder));
        // the delivery address's region line: its region, not the e-mail
        assertEquals("Dubai", ((TextView) host.findViewById(R.id.fragmentOrderDetailTextViewDeliveryAddressRegion)).getText().toString());
    }

    @Test
    public void cancelsAnEligibleOrderWithAReason() {
        // Processing status is set first so the cancel button is offered, unlike the shipped order
        // above.
        AppRun.backend().setOrderStatus("100000103", "processing");
        AuthActivity host = details("100000103");
        // The cancel button first raises a confirmation AlertDialog; after its positive button and
        // an idle, the reason dialog fragment exists to be looked up.
        AuthTest.click(host, R.id.fragmentOrderDetailButtonCancelOrder);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppRun.idle();
        CancelReasonDialog reasons = AppRun.fragment(host, CancelReasonDialog.class);
        RadioGroup group = reasons.requireView().findViewById(R.id.fragmentCancelReasonRadioGroupReasons);
        // Taps the second radio button, going through its click handling as a user's tap would.
        group.getChildAt(1).performClick();
        // performClick returns true only when a click listener is attached, so the assert proves
        // the button is wired.
        assertTrue(reasons.requireView().findViewById(R.id.fragmentCancelReasonButtonCancelOrder).performClick());
        AuthTest.await(host, "the cancel confirmed", () -> dialogTexts().contains("Your order is cancelled"));
    }

    @Test
    public void guestTracksAnOrderWithItsNumberAndEmail() {
        // Launched without signing in, so the account tab offers order tracking to a guest.
        HomeActivity home = AppRun.launch(HomeActivity.class, HomeActivity.newIntent(RuntimeEnvironment.getApplication()));
        AppRun.clickText(home, "Account");
        AuthTest.await(home, "the account", () -> home.findViewById(R.id.fragmentMyAccountContraintLayoutTrackYourOrder) != null);
        AppRun.clickText(home, "Track your order");
        AuthTest.await(home, "the tracking form", () -> AppRun.findText(home.getWindow().getDecorView(), "Check order status") != null);

        // The same order number is tried with two e-mails, so only the e-mail decides whether the
        // lookup succeeds.
        AuthTest.type(home, R.id.fragmentTrackOrderEditTextOrderNumber, "100000101");
        // another customer's e-mail: the order is not found
        AuthTest.type(home, R.id.fragmentTrackOrderEditTextMail, "omar.nasser@example.com");
        AppRun.clickText(home, "Check order status");
        AuthTest.await(home, "the error", () -> AppRun.texts(home.getWindow().getDecorView()).contains("We could not find this order"));
        // A failed lookup must not navigate: the screen description must not name the details
        // fragment.
        assertFalse(AppRun.describe(home).contains("OrderDetailsFragment"));

        AuthTest.type(home, R.id.fragmentTrackOrderEditTextMail, "layla.haddad@example.com");
        AppRun.clickText(home, "Check order status");
        AuthTest.await(home, "the order", () -> {
            TextView shown = home.findViewById(R.id.itemMyOrdersTextViewOrderId);
            // isShown also requires the view and its ancestors to be visible, not merely attached.
            return shown != null && shown.isShown() && "100000101".contentEquals(shown.getText());
        });
        List<String> texts = AppRun.texts(home.getWindow().getDecorView());
        // As a guest, the details show a sign-in prompt alongside the items and total.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Delivered", "Poplin shirt", "Mini crossbody bag",
                "Total", "AED 1,360", "Sign in to follow your orders")));
    }

    @Test
    public void returnsTheItemOfADeliveredOrder() {
        // Delivered status makes the order returnable before its details open.
        AppRun.backend().setOrderStatus("100000105", "delivered");
        AuthActivity host = details("100000105");
        returnTheItem(host, "Aviator sunglasses");
        AuthTest.await(host, "the order returned", () -> AppRun.texts(host.getWindow().getDecorView()).contains("Returned"));
        // shipped by Aramex: no pickup to schedule
        assertNull(pickup(host));
    }

    @Test
    public void dhlReturnSchedulesThePickup() {
        AuthActivity host = details("100000106");
        returnTheItem(host, "Woven tote bag");
        // Both the sheet and its view are checked, since the fragment can be found before its view
        // is created.
        AuthTest.await(host, "the pickup offered", () -> pickup(host) != null && pickup(host).getView() != null);
        View pickup = pickup(host).requireView();
        assertTrue(AppRun.texts(pickup).contains("AWB100000106"));
        assertTrue(pickup.findViewById(R.id.fragmentScheduleOrderReturnButtonSchedule).performClick());
        // Pops the intent the schedule button started: a VIEW of a page under the backend's URL
        // carrying the code shown in the sheet.
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals(AppRun.backend().getUrl() + "static/returns-policy?awb=AWB100000106", page.getDataString());
    }

    static Fragment pickup(AuthActivity host) {
        // Looked up in the details fragment's child manager, not the activity's, by the app's tag;
        // null when the sheet was never shown.
        return AppRun.fragment(host, OrderDetailsFragment.class).getChildFragmentManager()
                .findFragmentByTag("ScheduleOrderReturnBottomSheetDialogFragment");
    }

    /** Returns the order's one item through the return form, choosing in its spinners as the spinner's popup does. */
    static void returnTheItem(AuthActivity host, String name) {
        AuthTest.click(host, R.id.fragmentOrderDetailButtonReturnOrder);
        ReturnOrderFragment form = AppRun.fragment(host, ReturnOrderFragment.class);
        RecyclerView items = form.requireView().findViewById(R.id.fragmentReturnOrderRecyclerViewItems);
        // Rows are bound after layout, so the form waits for a first child; only child 0 is
        // filled, the one item of the orders used here.
        AuthTest.await(host, "the return form", () -> items.getChildCount() > 0);
        assertTrue(AppRun.texts(items).contains(name));
        choose(items.getChildAt(0).findViewById(R.id.itemReturnOrderSpinnerQuantity), "1");
        choose(items.getChildAt(0).findViewById(R.id.itemReturnOrderSpinnerCondition), "Unopened");
        choose(items.getChildAt(0).findViewById(R.id.itemReturnOrderSpinnerReason), "Too small");
        assertTrue(form.requireView().findViewById(R.id.fragmentReturnOrderButtonReturn).performClick());
    }

    /** Selects the option as the spinner's popup does; the laid-out spinner then tells the app's listener. */
    static void choose(Spinner spinner, String option) {
        // indexOf on the adapter's labels; -1 fails the assert, whose message lists the options.
        int index = options(spinner).indexOf(option);
        assertTrue(options(spinner).toString(), index >= 0);
        // With the static flag set, the listener hears the selection once the spinner is laid out,
        // which the idle lets happen; getSelectedItem must then equal the chosen string.
        spinner.setSelection(index);
        AppRun.idle();
        assertEquals(option, spinner.getSelectedItem());
    }

    static List<String> options(Spinner spinner) {
        List<String> options = new ArrayList<>();
        for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
            // String.valueOf lets adapters holding non-String items still be matched by their
            // text.
            options.add(String.valueOf(spinner.getAdapter().getItem(i)));
        }
        return options;
    }
}
