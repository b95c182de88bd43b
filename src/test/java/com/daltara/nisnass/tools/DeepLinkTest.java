package com.daltara.nisnass.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.net.Uri;
import com.daltara.nisnass.AppRun;
import com.daltara.nisnass.countryselection.CountrySelectionActivity;
import com.daltara.nisnass.deeplink.navigator.NavigatorActivity;
import com.daltara.nisnass.home.HomeActivity;
import com.daltara.nisnass.pdp.PdpActivity;
import com.daltara.nisnass.plp.PlpContainerActivity;
import com.daltara.nisnass.plp.ui.PlpUiModel;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Deep links from a push notification, an Adjust link and a web link open the page they name. */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest {

    /**
     * what names the awaited screen in the wait's failure message.
     */
    private static Intent open(Intent link, String what) {
        AppRun.launch(NavigatorActivity.class, link);
        return ToolsRun.nextStarted(what);
    }

    /**
     * A fresh intent for each link, so the extras and data of one link never carry into the next.
     */
    private static Intent link() {
        return new Intent(RuntimeEnvironment.getApplication(), NavigatorActivity.class);
    }

    @Test
    public void pushAdjustAndWebLinksOpenProductListingAndShopPage() {
        ToolsRun.startCompleted();

        Intent product = open(link().putExtra("routeNotif", "pdp_MW1001-BLK"), "the product");
        assertEquals(PdpActivity.class.getName(), product.getComponent().getClassName());
        // "pdp_MW1001-BLK" gives the SKU "MW1001-BLK", the part after "pdp_".
        assertEquals("MW1001-BLK", product.getStringExtra("SKU"));

        Intent listing = open(link().setData(Uri.parse("nisnass://open?route=plp_women/clothing")), "the listing");
        assertEquals(PlpContainerActivity.class.getName(), listing.getComponent().getClassName());
        PlpUiModel plp = listing.getParcelableExtra("keyPlpUiModelContainer");
        assertFalse(plp.getProductTileModelList().isEmpty());

        Intent shop = open(link().setData(Uri.parse("https://www.nisnass.ae/women/shop")), "the shop page");
        assertEquals(HomeActivity.class.getName(), shop.getComponent().getClassName());
        assertNotNull(shop.getParcelableExtra("keyShopCategories"));
    }

    @Test
    public void linkBeforeCountrySelectionOpensCountrySelection() {
        // No startCompleted here, so no country has been picked when the link arrives.
        Intent countries = open(link().putExtra("routeNotif", "pdp_MW1001-BLK"), "country selection");
        assertEquals(CountrySelectionActivity.class.getName(), countries.getComponent().getClassName());
    }

    @Test
    public void webPathOfNoPageLandsOnHome() {
        ToolsRun.startCompleted();
        Intent home = open(link().setData(Uri.parse("https://www.nisnass.ae/women/no-such-page")), "home");
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
    }
}
