/*
 * Robolectric tests that drive the bag screen through the app. One test adds sizes S and L of the
 * test product on its page. It then works the quantity list, applies, removes and mistypes a
 * coupon, swipes a line to the wishlist and removes the last line with confirmation, checking the
 * bag's texts after each step. The other test goes from the bag tab's checkout button to the
 * delivery step. Each step polls the shown texts with PdpTest.waitFor rather than asserting at
 * once.
 */
package com.daltara.nisnass.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.daltara.nisnass.AppRun;
import com.daltara.nisnass.R;
import com.daltara.nisnass.checkout.CheckoutActivity;
import com.daltara.nisnass.checkout.delivery.DeliveryInformationFragment;
import com.daltara.nisnass.home.HomeActivity;
import com.daltara.nisnass.pdp.PdpActivity;
import com.daltara.nisnass.pdp.PdpTest;
import com.daltara.nisnass.ui.dialogs.AlertDialogFragment;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The bag, opened from a product page (PdpActivity.openCart) after two sizes were added there. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class CartTest {

    /**
     * Set by openBagWithTwoSizes and used by the helpers below.
     */
    private PdpActivity pdp;
    private CartFragment cart;

    /**
     * S goes in through PdpTest.addToBag, while L is chosen and added by hand. The badge reaching
     * "2" shows both lines are in before the bag opens.
     */
    private void openBagWithTwoSizes() {
        pdp = PdpTest.open(PdpTest.SKU, PdpTest.NAME);
        PdpTest.addToBag(pdp, "S", 1);
        AppRun.clickText(pdp, "L");
        pdp.findViewById(R.id.fragmentPdpButtonAddToBag).performClick();
        TextView badge = pdp.findViewById(R.id.fragmentPdpTextViewBagCount);
        PdpTest.waitFor(pdp, "bag badge 2", () -> "2".contentEquals(badge.getText()));
        pdp.openCart();
        AppRun.idle();
        cart = AppRun.fragment(pdp, CartFragment.class);
        // Two rows carrying the product's name mean two lines.
        waitForBag("both sizes", texts -> texts.stream().filter(PdpTest.NAME::equals).count() == 2);
    }

    private void waitForBag(String what, java.util.function.Predicate<List<String>> condition) {
        // Re-reads the cart view's texts on each poll.
        PdpTest.waitFor(pdp, what, () -> condition.test(AppRun.texts(cart.requireView())));
    }

    private String bag() {
        // Joining with "|" makes a label and its value read as "Subtotal| 1,750".
        return String.join("|", AppRun.texts(cart.requireView()));
    }

    @Test
    public void quantityCouponMoveToWishlistAndRemove() {
        openBagWithTwoSizes();
        // Two lines of one item at 875 each: 2 × 875 = 1,750.
        assertTrue(bag(), bag().contains("Subtotal| 1,750"));
        // lines in stock carry no disabled overlay
        assertEquals(View.GONE, cart.requireView().findViewById(R.id.itemCartViewDisabled).getVisibility());

        // the shopper picks 2 in the first line's quantity list (0 to the stock left)
        Spinner quantity = cart.requireView().findViewById(R.id.itemCartSpinnerQty);
        // Position 2 holds "2" because the list starts at 0.
        assertEquals("2", quantity.getItemAtPosition(2));
        // The listener is called directly, as a user's pick would call it, with position and id 2.
        quantity.getOnItemSelectedListener().onItemSelected(quantity, quantity.getSelectedView(), 2, 2);
        // Three units at 875 give 2,625.
        waitForBag("totals of three", texts -> String.join("|", texts).contains("Subtotal| 2,625"));

        EditText code = cart.requireView().findViewById(R.id.applyCouponEditTextCouponCode);
        code.setText("WELCOME10");
        cart.requireView().findViewById(R.id.applyCouponButtonApply).performClick();
        View remove = cart.requireView().findViewById(R.id.applyCouponButtonRemove);
        PdpTest.waitFor(pdp, "coupon applied", () -> remove.getVisibility() == View.VISIBLE);
        // 10% of 2,625 is 262.5, leaving 2,362.5.
        assertTrue(bag(), bag().contains("Coupon discount| -262.5|Total| 2,362.5"));

        remove.performClick();
        View apply = cart.requireView().findViewById(R.id.applyCouponButtonApply);
        PdpTest.waitFor(pdp, "coupon removed", () -> apply.getVisibility() == View.VISIBLE);
        assertTrue(bag(), bag().contains("Total| 2,625"));

        // a code the shop doesn't know: the stand-in's message is shown, no discount
        code.setText("WRONG1");
        apply.performClick();
        // The message is looked for across the activity's whole window.
        PdpTest.waitFor(pdp, "the coupon's error", () -> AppRun.texts(pdp.getWindow().getDecorView())
                .contains("The coupon code \"WRONG1\" is not valid"));
        // the bag reloads after the error (its refresh spinner shows until the bag is back)
        SwipeRefreshLayout refresh = cart.requireView().findViewById(R.id.fragmentCartSwipeRefreshLayout);
        PdpTest.waitFor(pdp, "the bag reloaded", () -> !refresh.isRefreshing());
        assertTrue(bag(), bag().contains("Total| 2,625") && !bag().contains("Coupon discount"));

        // lines: size S, divider, size L, divider, footer; L is swiped away to the wishlist
        cart.onSwipeEnd(2);
        waitForBag("one size left", texts -> texts.stream().filter(PdpTest.NAME::equals).count() == 1);
        assertTrue(bag(), bag().contains("Size: S") && !bag().contains("Size: L"));

        // With one line left, this finds that line's remove button, and removal asks for
        // confirmation first.
        cart.requireView().findViewById(R.id.itemCartImageViewRemoveItem).performClick();
        AppRun.idle();
        DialogFragment confirm = AppRun.fragment(pdp, AlertDialogFragment.class);
        // The button is clicked inside the dialog's own window.
        AppRun.clickText(confirm.getDialog().getWindow().getDecorView(), "Remove");
        waitForBag("empty bag", texts -> !texts.contains(PdpTest.NAME));
    }

    /** A dress put in the bag on its page; the bag tab its bag icon opens (Navigator.openHomeTab(3)); its checkout pressed. */
    public static void checkOutTheBag() {
        PdpActivity pdp = PdpTest.open(PdpTest.SKU, PdpTest.NAME);
        PdpTest.addToBag(pdp, "S", 1);
        HomeActivity home = AppRun.launch(HomeActivity.class, HomeActivity.newIntent(pdp, 3));
        CartFragment bag = AppRun.fragment(home, CartFragment.class);
        // Waits for both the button and the product's row, so the bag has loaded before checkout
        // is pressed.
        PdpTest.waitFor(home, "the bag's checkout", () -> bag.requireView().findViewById(R.id.fragmentCartButtonCheckout) != null
                && AppRun.texts(bag.requireView()).contains(PdpTest.NAME));
        // performClick returns true only when a click listener ran.
        assertTrue(bag.requireView().findViewById(R.id.fragmentCartButtonCheckout).performClick());
    }

    @Test
    public void checkoutOpensTheDeliveryStepForTheBag() {
        checkOutTheBag();
        CheckoutActivity checkout = AppRun.follow(CheckoutActivity.class);
        // "My bag (1)" shows the step has the one-line bag.
        PdpTest.waitFor(checkout, "the delivery step", () -> AppRun.texts(checkout.getWindow().getDecorView()).contains("My bag (1)"));
        AppRun.fragment(checkout, DeliveryInformationFragment.class);
    }
}
