/*
 * Drives HomeActivity through AppRun the way a user would: it clicks visible texts and waits until
 * the view tree shows the expected fragment or labels. One test follows the sale banner and then
 * the hero banner to product listings, and checks that no error text appears on the way. The other
 * test walks the Categories, Brands and Bag tabs and returns to Home, which must show its sections
 * again. A wait that fails throws AssertionError, and one test rewraps it with the activity's
 * description.
 */
package com.daltara.nisnass.home;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import com.daltara.nisnass.AppRun;
import com.daltara.nisnass.R;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

/** From the home tab to a banner's listing, and through the other bottom tabs back home. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h5000dp") // a tall screen: every section of the page is laid out, its images loaded or not
public class HomeNavigationTest {

    /**
     * Waits for the "Picked for you" heading, so each test starts from a home page whose sections
     * are laid out.
     */
    private static HomeActivity openHome() {
        Application app = RuntimeEnvironment.getApplication();
        HomeActivity home = AppRun.launch(HomeActivity.class, HomeActivity.newIntent(app));
        AppRun.waitUntil("home sections", () -> texts(home).contains("Picked for you"));
        return home;
    }

    /**
     * Re-reads the texts of the whole view hierarchy on each call, so waiting lambdas see the
     * current screen.
     */
    private static List<String> texts(HomeActivity home) {
        return AppRun.texts(home.getWindow().getDecorView());
    }

    @Test
    public void bannerOpensItsListing() {
        HomeActivity home = openHome();
        AppRun.clickText(home, "Up to 50% off");
        List<String> saleItems = Arrays.asList("Pleated midi dress", "Satin slip dress", "Floral maxi dress",
                "Poplin shirt", "Silk camisole", "Wide-leg jeans", "Slingback pumps", "Quilted shoulder bag");
        // A one-element array lets the lambda set the flag. The |= keeps it true once the error
        // text has appeared on any check, even if the text later goes away.
        boolean[] error = {false};
        try {
            AppRun.waitUntil("the sale listing", () -> {
                error[0] |= texts(home).contains("Oops! Something went wrong.");
                // The listing counts as shown once a PlpFragment is present and at least one sale
                // item's name is on screen. disjoint is false as soon as the two lists share an
                // element.
                return AppRun.describe(home).contains("PlpFragment") && !Collections.disjoint(texts(home), saleItems);
            });
        } catch (AssertionError e) {
            // The error is rethrown with the activity's description as its message, so a failed
            // wait shows what was on screen.
            throw new AssertionError(AppRun.describe(home), e);
        }
        assertFalse("error shown on the way to " + AppRun.describe(home), error[0]);

        // Going back from the listing returns to the home page, where the hero banner's button can
        // be clicked.
        home.onBackPressed();
        AppRun.waitUntil("home again", () -> texts(home).contains("Shop dresses"));
        AppRun.clickText(home, "Shop dresses"); // the hero banner's button
        AppRun.waitUntil("the dresses listing", () -> AppRun.describe(home).contains("PlpFragment") && texts(home).contains("Dresses"));
    }

    @Test
    public void switchesBetweenTheTabsAndComesBack() {
        HomeActivity home = openHome();
        AppRun.clickText(home, "Categories");
        AppRun.waitUntil("categories tab", () -> AppRun.describe(home).contains("CategoriesFragment"));
        AppRun.clickText(home, "Men");
        AppRun.waitUntil("men's categories", () -> texts(home).contains("Shop Men") && !texts(home).contains("Shop Women"));
        // findViewById returns the first match in the tree, so this clicks the grid's first tile.
        home.findViewById(R.id.fourGridItemImageView).performClick(); // Clothing
        AppRun.waitUntil("men's clothing", () -> AppRun.describe(home).contains("PlpFragment") && texts(home).contains("Oxford shirt"));
        AppRun.clickText(home, "Brands");
        AppRun.waitUntil("brands tab", () -> AppRun.describe(home).contains("BrandsFragment"));
        AppRun.clickText(home, "Bag");
        AppRun.waitUntil("bag tab", () -> AppRun.describe(home).contains("CartFragment"));
        AppRun.clickText(home, "Home");
        // This only waits for the cart to go. The containsAll check below confirms that every home
        // section came back.
        AppRun.waitUntil("home tab again", () -> !AppRun.describe(home).contains("CartFragment"));
        assertTrue(AppRun.describe(home), texts(home).containsAll(Arrays.asList("Women", "Shop dresses", "Up to 50% off",
                "Picked for you", "Shop by category", "New in", "Featured brands", "Luxury fashion, delivered",
                "Be the first to know")));
    }
}
