package com.daltara.nisnass.dy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.dy.PageKind;
import app.dy.WeldeVexManager;
import com.daltara.nisnass.AppRun;
import com.daltara.nisnass.core.NisnassApp;
import com.weldevex.dyjshandler.DYJSHandler;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Properties;
import java.util.Set;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The personalisation SDK as the app starts it, against the stand-in: it inits, runs the section's scripts, and the
 * smart variable of a product page's carousel names a widget whose recommendations come from the catalogue around
 * the product shown, or around the products of the user's events when the page names none. The SDK is one per
 * process and starts with the app, so this class runs in a sandbox of its own (its own instrumentation) and points
 * the hosts at the stand-in before the app starts.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "app.dy")
public class RecommendationsTest {

    private static final Properties hosts = new Properties();
    private static final Properties hostsBefore = new Properties();

    @BeforeClass
    public static void pointTheHostsAtTheStandIn() throws Exception {
        // The path is relative to the working directory, which must be the module's directory.
        try (InputStream in = new FileInputStream("src/main/assets/hosts.properties")) {
            hosts.load(in);
        }
        // Only keys that already had a value are saved; the rest are cleared afterwards.
        for (String key : hosts.stringPropertyNames()) {
            if (System.getProperty(key) != null) {
                hostsBefore.setProperty(key, System.getProperty(key));
            }
        }
        AppRun.backend();
    }

    /** The other tests' sandbox has its own stand-in: its hosts come back as they were. */
    @AfterClass
    public static void restoreTheHosts() {
        AppRun.backend().stop();
        for (String key : hosts.stringPropertyNames()) {
            if (hostsBefore.containsKey(key)) {
                System.setProperty(key, hostsBefore.getProperty(key));
            } else {
                System.clearProperty(key);
            }
        }
    }

    @Test
    public void recommendsCatalogueProductsLikeThePagesProductThenLikeTheUsersEvents() {
        WeldeVexManager manager = ((NisnassApp) RuntimeEnvironment.getApplication()).weldeVexManager;
        // Recommendations are fetched only once this is switched on.
        manager.setUseWeldeVexRecommendedProducts(true);
        AppRun.waitUntil("the SDK's scripts", () -> DYJSHandler.getInstance().isReady());

        List<String> likeADress = recommend(manager, "similar", "MW1001-BLK", "MW1001");
        // Eight products come back. The first four are compared as a set because their order is
        // not fixed.
        assertEquals(8, likeADress.size());
        assertEquals(set("CS2001-GRN", "SR3001-NVY", "TS4001-PNK", "SR3004-BEI"), set(likeADress.subList(0, 4)));
        // An unknown smart variable gives an empty list.
        assertTrue(recommend(manager, "no-such-variable", "MW1001-BLK", "").isEmpty());

        for (String sku : new String[]{"AC8001-WHT", "NV9001-GRN", "KS7001-WHT"}) {
            // Each event is awaited before the next is logged, so KS7001-WHT is the last wished
            // product.
            AppRun.waitUntil("the event of " + sku, manager.logAddToWishList(sku)::isCompleted);
        }
        // With no sku and no parent, recommendations follow the user's events. They may lag the
        // events, so the test waits for them.
        AppRun.waitUntil("recommendations like the last wished product", () -> set("IL6001-BLK", "IL6002-BEI")
                .equals(set(recommend(manager, "similar", "", "").subList(0, 2))));
    }

    private static Set<String> set(String... skus) {
        return set(Arrays.asList(skus));
    }

    /**
     * Sets ignore order and duplicates.
     */
    private static Set<String> set(List<String> skus) {
        return new HashSet<>(skus);
    }

    /** WeldeVexManager.fetchRecommendedProducts, as the app's coroutines call it, while the main looper runs. */
    @SuppressWarnings("unchecked")
    private static List<String> recommend(WeldeVexManager manager, String variable, String sku, String parentSku) {
        List<String>[] skus = new List[1];
        // runBlocking runs off the main thread so the main looper can keep running while waitUntil
        // waits. If the fetch throws, skus[0] stays null and the wait times out.
        new Thread(() -> {
            try {
                skus[0] = BuildersKt.<ArrayList<String>>runBlocking(EmptyCoroutineContext.INSTANCE,
                        (scope, continuation) -> manager.fetchRecommendedProducts(variable, PageKind.Pdp, sku, parentSku, continuation));
            } catch (InterruptedException e) {
                // runBlocking declares InterruptedException when called from Java.
                throw new IllegalStateException(e);
            }
        }).start();
        AppRun.waitUntil("recommendations for " + sku, () -> skus[0] != null);
        return skus[0];
    }
}
