/*
 * Loads backend pages into RemoteContentContainerActivity and RemoteContentBottomSheet, and reads
 * the URL each WebView last loaded from its Robolectric shadow. The sheet is shown over the page,
 * checked for its title, closed with its close icon, and must then no longer be added. The second
 * test calls the page's WebViewClient with a tel: link and expects it to be handled, with a dial
 * intent for the same number started.
 */
package com.daltara.nisnass.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import com.daltara.nisnass.AppRun;
import com.daltara.nisnass.R;
import com.daltara.nisnass.remotecontent.RemoteContentContainerActivity;
import com.daltara.nisnass.remotecontent.bottomsheet.RemoteContentBottomSheet;
import com.daltara.nisnass.remotecontent.detail.RemoteContentFragment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A remote content page and bottom sheet load their page in a WebView. */
@RunWith(RobolectricTestRunner.class)
public class RemoteContentTest {

    @Test
    public void pageAndBottomSheetLoadTheirPage() {
        // URLs are built from the test backend's base URL, and the loaded URL must equal this
        // string exactly.
        String terms = AppRun.backend().getUrl() + "static/terms-and-conditions";
        RemoteContentContainerActivity page = AppRun.launch(RemoteContentContainerActivity.class,
                RemoteContentContainerActivity.newIntent(RuntimeEnvironment.getApplication(), "Terms", terms));
        WebView pageWeb = AppRun.fragment(page, RemoteContentFragment.class).requireView()
                .findViewById(R.id.fragmentRemoteContentWebView);
        assertEquals(terms, shadowOf(pageWeb).getLastLoadedUrl());

        String shipping = AppRun.backend().getUrl() + "static/shipping-information";
        RemoteContentBottomSheet sheet = RemoteContentBottomSheet.Companion.newInstance("Shipping information", shipping);
        sheet.show(page.getSupportFragmentManager(), null);
        // idle runs the pending transaction, so the sheet has a view before requireView is called.
        AppRun.idle();
        WebView sheetWeb = sheet.requireView().findViewById(R.id.fragmentRemoteContentWebView);
        assertEquals(shipping, shadowOf(sheetWeb).getLastLoadedUrl());
        assertTrue(AppRun.texts(sheet.requireView()).contains("Shipping information"));

        sheet.requireView().findViewById(R.id.remoteContentBottomSheetImageViewClose).performClick();
        AppRun.idle();
        assertFalse(sheet.isAdded());
    }

    @Test
    public void phoneLinkOfAPageOpensTheDialler() {
        String help = AppRun.backend().getUrl() + "static/faq";
        RemoteContentContainerActivity page = AppRun.launch(RemoteContentContainerActivity.class,
                RemoteContentContainerActivity.newIntent(RuntimeEnvironment.getApplication(), "FAQ", help));
        WebView web = page.findViewById(R.id.fragmentRemoteContentWebView);
        // true means the client took the link itself instead of letting the WebView load it.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "tel:+97180012345"));
        Intent dial = ToolsRun.nextStarted("the dialler");
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+97180012345", dial.getDataString());
    }
}
