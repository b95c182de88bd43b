/*
 * Robolectric tests of the help screen, reached without sign-in by posting BackEvent from the
 * account tab. openHelp() returns the resumed AccountHelpFragment, from which each test opens the
 * FAQ page, the call-us screen or the WhatsApp chat. ProfileRun.lastStarted() is called once to
 * drain earlier started activities, so the next call returns only the intent the click started.
 * The WhatsApp row must first show the not-installed dialog, then open the chat once a
 * com.whatsapp package is registered with Robolectric's package manager.
 */
package com.daltara.nisnass.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.webkit.WebView;
import app.account.factory.CallUsFragment;
import app.account.help.AccountHelpFragment;
import app.account.model.BackEvent;
import com.daltara.nisnass.AppRun;
import com.daltara.nisnass.R;
import com.daltara.nisnass.home.HomeActivity;
import com.daltara.nisnass.remotecontent.detail.RemoteContentFragment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Help from the account tab: call us and the WhatsApp chat with customer care. */
@RunWith(RobolectricTestRunner.class)
public class HelpTest {

    private static AccountHelpFragment openHelp(HomeActivity home) {
        // Posting BackEvent is what brings the help screen up here.
        ProfileRun.post(home, new BackEvent());
        return ProfileRun.shown(home, AccountHelpFragment.class);
    }

    @Test
    public void helpOpensItsStaticPages() {
        HomeActivity home = ProfileRun.accountTab(false);
        openHelp(home).requireView().findViewById(R.id.fragmentHelpLayoutFAQ).performClick();
        WebView page = ProfileRun.shown(home, RemoteContentFragment.class).requireView()
                .findViewById(R.id.fragmentRemoteContentWebView);
        // String.valueOf turns a null URL, before anything has loaded, into "null", so the wait
        // keeps polling instead of failing.
        AppRun.waitUntil("FAQ page", () -> String.valueOf(shadowOf(page).getLastLoadedUrl()).endsWith("/static/faq"));
    }

    @Test
    public void callUsDialsCustomerCare() {
        HomeActivity home = ProfileRun.accountTab(false);
        openHelp(home).requireView().findViewById(R.id.fragmentHelpLayoutCallUs).performClick();
        CallUsFragment callUs = ProfileRun.shown(home, CallUsFragment.class);
        // The contact details are awaited before Start is clicked.
        AppRun.waitUntil("contact details", () -> AppRun.texts(callUs.requireView()).contains("care@nisnass.example"));
        // Drains the activities started so far; only the dial intent remains for the next call.
        ProfileRun.lastStarted();
        callUs.requireView().findViewById(R.id.fragmentCallUsButtonStart).performClick();
        Intent dial = ProfileRun.lastStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dial data must be the tel: URI of the customer care number.
        assertEquals("tel:+971 4 555 0100", dial.getDataString());
    }

    @Test
    public void whatsAppOpensTheChatOnlyWhenInstalled() {
        HomeActivity home = ProfileRun.accountTab(false);
        View whatsApp = openHelp(home).requireView().findViewById(R.id.fragmentHelpLayoutWhatsApp);
        assertEquals(View.VISIBLE, whatsApp.getVisibility());

        whatsApp.performClick();
        AppRun.idle();
        // Without the package, the click shows a dialog holding the app's not-installed message;
        // it is dismissed before the second click.
        assertTrue(AppRun.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains(home.getString(R.string.livechat_not_installed_error)));
        ShadowDialog.getLatestDialog().dismiss();

        PackageInfo whatsAppPackage = new PackageInfo();
        whatsAppPackage.packageName = "com.whatsapp";
        // Registering the package makes the app see WhatsApp as installed.
        shadowOf(home.getPackageManager()).installPackage(whatsAppPackage);
        ProfileRun.lastStarted();
        whatsApp.performClick();
        AppRun.idle();
        Intent chat = ProfileRun.lastStarted();
        assertEquals(Intent.ACTION_VIEW, chat.getAction());
        // The chat is opened as a VIEW intent on the send URL with the care number.
        assertEquals("https://api.whatsapp.com/send?phone=+971 50 555 0199", chat.getDataString());
    }
}
