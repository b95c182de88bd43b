/*
 * Drives the app's browse screens under Robolectric. Each test launches an activity, waits on its
 * visible texts, then follows the activity that a click starts. Every path but the last ends on a
 * PlpContainerActivity showing "Pleated midi dress". The last test only waits for a no-result
 * message.
 */
package com.daltara.nisnass.catalog;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.widget.EditText;
import com.daltara.nisnass.AppRun;
import com.daltara.nisnass.R;
import com.daltara.nisnass.brands.BrandsFragment;
import com.daltara.nisnass.home.HomeActivity;
import com.daltara.nisnass.plp.PlpContainerActivity;
import com.daltara.nisnass.quicksearch.QuickSearchActivity;
import com.daltara.nisnass.shop.CategoriesActivity;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Browsing the catalogue: the category tree, the brands A-Z and quick search, each down to a listing. */
@RunWith(RobolectricTestRunner.class)
public class CatalogTest {

    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Reads from the decor view, so every view in the activity's window is searched, not just one
     * fragment.
     */
    static List<String> texts(Activity activity) {
        return AppRun.texts(activity.getWindow().getDecorView());
    }

    static void waitForText(Activity activity, String text) {
        // If the text never appears, the message AppRun.waitUntil reports carries the quoted text
        // and the activity's description.
        AppRun.waitUntil("'" + text + "' in " + AppRun.describe(activity), () -> texts(activity).contains(text));
    }

    @Test
    public void categoryTreeOpensTheCategoryListing() {
        CategoriesActivity shop = AppRun.launch(CategoriesActivity.class, CategoriesActivity.createIntent(app, "women"));
        waitForText(shop, "Shop Women");
        // the first tile of the first grid: Clothing
        AppRun.waitUntil("category tiles", () -> shop.findViewById(R.id.fourGridItemImageView) != null);
        // The tile is tapped only once no LoadingDialogFragment is among the activity's fragments.
        assertTrue("loading shown over " + AppRun.describe(shop), shop.getSupportFragmentManager().getFragments().stream()
                .noneMatch(f -> f instanceof com.daltara.nisnass.ui.dialogs.LoadingDialogFragment));
        shop.findViewById(R.id.fourGridItemImageView).performClick();
        PlpContainerActivity plp = AppRun.follow(PlpContainerActivity.class);
        waitForText(plp, "Pleated midi dress");
    }

    @Test
    public void brandsAreFilteredByTypingAndOpenTheBrandListing() {
        CategoriesActivity host = AppRun.launch(CategoriesActivity.class, CategoriesActivity.createIntent(app, "women"));
        // BrandsFragment is added into the categories host with an empty argument, so the first
        // wait is for the full A-Z list.
        host.addFragment(BrandsFragment.Factory.newInstance(""), true);
        waitForText(host, "Alder & Co");
        assertTrue(AppRun.describe(host), texts(host).contains("Kestrel"));
        assertTrue(host.findViewById(R.id.fragmentBrandsImageViewSearch).getWidth() > 0 && texts(host).contains("Search"));
        host.findViewById(R.id.fragmentBrandsImageViewSearch).performClick();
        ((EditText) host.findViewById(R.id.fragmentBrandsEditTextSearch)).setText("mar");
        // The wait passes only if typing "mar" keeps Marlowe and drops Kestrel, so an unfiltered
        // list fails it.
        AppRun.waitUntil("filtered brands in " + AppRun.describe(host),
                () -> texts(host).contains("Marlowe") && !texts(host).contains("Kestrel"));
        AppRun.clickText(host, "Marlowe");
        PlpContainerActivity plp = AppRun.follow(PlpContainerActivity.class);
        waitForText(plp, "Pleated midi dress");
    }

    @Test
    public void quickSearchShowsCategoriesAndProductsAndOpensThem() {
        HomeActivity home = AppRun.launch(HomeActivity.class, HomeActivity.newIntent(app));
        waitForText(home, "Shop dresses");
        home.findViewById(R.id.menuHomeSearch).performClick();
        QuickSearchActivity search = AppRun.follow(QuickSearchActivity.class);
        ((EditText) search.findViewById(R.id.layoutSearchEditText)).setText("dress");
        waitForText(search, "Pleated midi dress");
        AppRun.clickText(search, "Pleated midi dress");
        // A one-element array lets the lambda store the intent it finds, since a local captured by
        // a lambda cannot be reassigned.
        android.content.Intent[] started = new android.content.Intent[1];
        // Each poll pops the next started intent from Robolectric's shadow application. The first
        // non-null one is kept, and its class name must end in ".PdpActivity".
        AppRun.waitUntil("product page", () -> (started[0] = org.robolectric.Shadows.shadowOf(
                RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertTrue(started[0].toString(), started[0].getComponent().getClassName().endsWith(".PdpActivity"));
        AppRun.clickText(search, "See all");
        waitForText(AppRun.follow(PlpContainerActivity.class), "Pleated midi dress");
        // The listing from "See all" must be its own activity, so the home screen's description
        // must not mention a PlpFragment.
        assertFalse("a listing behind the search: " + AppRun.describe(home), AppRun.describe(home).contains("PlpFragment"));
        AppRun.clickText(search, "Dresses in Women");
        PlpContainerActivity plp = AppRun.follow(PlpContainerActivity.class);
        waitForText(plp, "Pleated midi dress");
    }

    @Test
    public void quickSearchWithoutMatchShowsTheEmptyState() {
        QuickSearchActivity search = AppRun.launch(QuickSearchActivity.class, QuickSearchActivity.createIntent(app, 0));
        ((EditText) search.findViewById(R.id.layoutSearchEditText)).setText("zzqx");
        // The text must contain "zzqx" without being exactly "zzqx". The search field holding the
        // query does not count; only a message quoting it does.
        AppRun.waitUntil("empty state", () -> texts(search).stream().anyMatch(t -> t.contains("zzqx")
                && !t.equals("zzqx")));
    }
}
