package com.daltara.nisnass.home;

import android.app.Application;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.daltara.nisnass.AppRun;
import com.daltara.nisnass.R;
import com.daltara.nisnass.core.NisnassApp;
import com.daltara.nisnass.core.base.BaseAdapter;
import com.daltara.nisnass.plp.models.uimodels.ProductTileModel;
import com.daltara.nisnass.ui.views.productdisplayview.ProductDisplayView;
import com.weldevex.dyjshandler.DYJSHandler;
import java.util.ArrayList;
import java.util.List;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The home's "Picked for you" section, with the personalisation SDK's recommendations switched on (a remote setting in the
 * product). The SDK starts with the app once per process (this class runs in a JVM of its own), so the hosts point at the
 * stand-in before the app starts.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp") // a tall screen: the section is laid out, the hero's image loaded or not
public class HomeRecommendationsTest {

    @BeforeClass
    public static void pointTheHostsAtTheStandIn() {
        // This runs before the first test's app is created, so the SDK starts with the backend's
        // hosts.
        AppRun.backend();
    }

    @Test
    public void picksShowTheRecommendedProducts() {
        Application app = RuntimeEnvironment.getApplication();
        ((NisnassApp) app).weldeVexManager.setUseWeldeVexRecommendedProducts(true);
        // The page is launched only after the SDK's scripts are ready and the setting is on, so
        // its picks can come from the recommendations.
        AppRun.waitUntil("the SDK's scripts", () -> DYJSHandler.getInstance().isReady());
        HomeActivity home = AppRun.launch(HomeActivity.class, HomeActivity.newIntent(app));
        // newest of the whole catalogue: a men's and a kids' product the women's picks don't hold
        AppRun.waitUntil("recommended picks", () -> picks(home).contains("KS7002-GRY") && picks(home).contains("KS7004-PNK"));
    }

    /** The SKUs of the "Picked for you" section, laid out or not. */
    private static List<String> picks(HomeActivity home) {
        List<String> skus = new ArrayList<>();
        RecyclerView page = home.findViewById(R.id.fragmentHomeRecyclerView);
        // While waitUntil polls, the page may not exist yet; the list is then empty and the wait
        // goes on.
        for (int i = 0; page != null && i < page.getChildCount(); i++) {
            ProductDisplayView section = page.getChildAt(i).findViewById(R.id.productDisplayView);
            if (section != null && "Picked for you".contentEquals(((TextView) section.findViewById(R.id.ProductDisplayHeadingLabelTv)).getText())) {
                RecyclerView list = section.findViewById(R.id.horizontal_recycler_view);
                // This reads the adapter's items rather than its child views, so tiles scrolled
                // out of sight count too.
                for (Object tile : ((BaseAdapter<?, ?>) list.getAdapter()).getItems()) skus.add(((ProductTileModel) tile).getSku());
            }
        }
        return skus;
    }
}
