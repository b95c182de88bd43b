/*
 * Tests how UrlBuilder picks the host for image URLs before and after CDN URLs are saved in
 * CdnUrlStorage. The "product" system property is cleared around the test and put back afterwards.
 */
package com.daltara.nisnass.core;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.daltara.nisnass.core.helper.HostUrlHelper;
import com.daltara.nisnass.core.helper.LocaleHelper;
import com.daltara.nisnass.core.storage.ApplicationSettings;
import com.daltara.nisnass.core.storage.CdnUrlStorage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Image URLs use the hosts settings' CDN until the launch call hands its own. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class UrlBuilderTest {

    /**
     * Holds the "product" property as it was before the test; it stays null when the property was
     * unset, so there is then nothing to restore.
     */
    private String override;

    @Before
    public void clearHostOverride() {
        override = System.clearProperty("product");
    }

    @After
    public void restoreHostOverride() {
        if (override != null) {
            System.setProperty("product", override);
        }
    }

    @Test
    public void buildsImageUrlsOnTheCdnHosts() {
        Context context = RuntimeEnvironment.getApplication();
        ApplicationSettings settings = new ApplicationSettings(context, new LocaleHelper(context));
        CdnUrlStorage storage = new CdnUrlStorage(context, new HostUrlHelper(context), settings);
        UrlBuilder urlBuilder = new UrlBuilder(storage);

        // With nothing saved yet, the default host is a local address with the "/media/product"
        // prefix.
        assertEquals("https://127.0.0.1:8081/media/product/p/1.jpg", urlBuilder.withDefaultHost("/p/1.jpg"));

        // The saved URLs have no scheme; the expected results show "https:" being added in front.
        storage.saveUrls("//cdn.test/", "//cdn.test/swatch", "//cdn.test/large", "//cdn.test/zoom",
                "//cdn.test/thumb", "//cdn.test/category");
        // The four builder methods map to the saved URLs as they stand: default to large, CDN to
        // thumb, staging to zoom, API to swatch.
        assertEquals("https://cdn.test/large/p/1.jpg", urlBuilder.withDefaultHost("/p/1.jpg"));
        assertEquals("https://cdn.test/thumb/p/1.jpg", urlBuilder.withCdnHost("/p/1.jpg"));
        assertEquals("https://cdn.test/zoom/p/1.jpg", urlBuilder.withStagingHost("/p/1.jpg"));
        assertEquals("https://cdn.test/swatch/s.png", urlBuilder.withApiHost("/s.png"));
    }
}
