/*
 * Starts a local HttpServer on a free port that records each request's path and its X-Tester
 * header and answers 404 with no body. With the "environment" property set to staging, the test
 * adds that header through HeadersFragment and points the base URL at the server through
 * BaseUrlFragment. It then opens a web link in NavigatorActivity and waits until at least one call
 * arrives. Every recorded call must carry the header's value. The finally block clears the
 * property and stops the server whatever the outcome.
 */
package com.daltara.nisnass.tools;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.EditText;
import app.debugtools.baseurl.BaseUrlFragment;
import app.debugtools.headers.HeadersFragment;
import com.daltara.nisnass.AppRun;
import com.daltara.nisnass.R;
import com.daltara.nisnass.deeplink.navigator.NavigatorActivity;
import com.daltara.nisnass.remotecontent.RemoteContentContainerActivity;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Debug tools (a build for another environment than prod): a custom header goes with every call, and the calls go to the base URL set. */
@RunWith(RobolectricTestRunner.class)
public class DebugToolsTest {

    @Test
    public void customHeaderAndBaseUrlApplyToTheAppsCalls() throws IOException {
        // A CopyOnWriteArrayList, because the server's handler adds from its own thread while the
        // test thread reads and iterates.
        List<String> calls = new CopyOnWriteArrayList<>();
        // Port 0 lets the system choose a free port; the real one is read later through
        // getAddress.
        HttpServer other = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        other.createContext("/", exchange -> {
            calls.add(exchange.getRequestURI().getPath() + " " + exchange.getRequestHeaders().getFirst("X-Tester"));
            // A length of -1 sends the 404 with no response body; only the request matters here.
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        });
        other.start();
        // Set before any activity launches and cleared in finally, so the property does not
        // outlive this test.
        System.setProperty("environment", "staging");
        try {
            ToolsRun.startCompleted();
            RemoteContentContainerActivity host = AppRun.launch(RemoteContentContainerActivity.class,
                    RemoteContentContainerActivity.newIntent(RuntimeEnvironment.getApplication(), "", "about:blank"));

            host.addFragment(HeadersFragment.Companion.newInstance());
            AppRun.idle();
            HeadersFragment headers = AppRun.fragment(host, HeadersFragment.class);
            headers.requireView().findViewById(R.id.fragmentDebugToolsCustomHeadersButtonAdd).performClick();
            ViewGroup rows = headers.requireView().findViewById(R.id.fragmentDebugToolsCustomHeadersLinearLayoutContainer);
            // Add appends a row, so the container's last child is taken as the new key and value
            // row.
            ViewGroup row = (ViewGroup) rows.getChildAt(rows.getChildCount() - 1);
            ((EditText) row.findViewById(R.id.layoutDebugToolsKeyValueEditTextKey)).setText("X-Tester");
            ((EditText) row.findViewById(R.id.layoutDebugToolsKeyValueEditTextValue)).setText("layla");
            headers.requireView().findViewById(R.id.fragmentDebugToolsCustomHeadersButtonDone).performClick();

            host.addFragment(BaseUrlFragment.Companion.newInstance());
            AppRun.idle();
            BaseUrlFragment baseUrl = AppRun.fragment(host, BaseUrlFragment.class);
            ((EditText) baseUrl.requireView().findViewById(R.id.fragmentDebugToolsCustomBaseUrlEditText))
                    .setText("http://127.0.0.1:" + other.getAddress().getPort() + "/");
            baseUrl.requireView().findViewById(R.id.fragmentDebugToolsCustomBaseUrlButtonSet).performClick();

            // Opening this link makes the app call the base URL just set; the 404 answers do not
            // matter.
            AppRun.launch(NavigatorActivity.class, new Intent(RuntimeEnvironment.getApplication(), NavigatorActivity.class)
                    .setData(Uri.parse("https://www.nisnass.ae/women/shop")));
            AppRun.waitUntil("a call to the base URL set", () -> !calls.isEmpty());
            for (String call : calls) {
                // An entry ends with " layla" only if the header came with that value; a call
                // without it is recorded with " null" and fails.
                assertTrue(calls.toString(), call.endsWith(" layla"));
            }

            // Resetting the base URL after the check leaves it at the app's default.
            baseUrl.requireView().findViewById(R.id.fragmentDebugToolsCustomBaseUrlButtonReset).performClick();
        } finally {
            System.clearProperty("environment");
            other.stop(0);
        }
    }
}
