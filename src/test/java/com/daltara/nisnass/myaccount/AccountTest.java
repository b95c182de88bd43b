/*
 * Checks the account screen signed out and signed in, signing out, and the order list, with each
 * fragment hosted in an AuthActivity. OrdersTest reuses the static helpers. signedInWith signs in
 * on one AuthActivity and then opens a second one to host the fragment, which relies on the
 * session outliving the first screen. visible tells whether a view both exists and is shown.
 */
package com.daltara.nisnass.myaccount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import androidx.fragment.app.Fragment;
import app.account.profile.AccountFragment;
import com.daltara.nisnass.AppRun;
import com.daltara.nisnass.R;
import com.daltara.nisnass.account.myorders.MyOrdersFragment;
import com.daltara.nisnass.authentication.AuthActivity;
import com.daltara.nisnass.auth.AuthTest;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** My account, signed in and out, and the order list, shown in the app's auth activity as host. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /** Signs Layla in on the sign-in screen, then shows the fragment in a new host screen. */
    static AuthActivity signedInWith(Fragment fragment) {
        // Signs in on a first AuthActivity, using the test customer's e-mail and password. The
        // session this leaves is what the second host's fragment sees.
        AuthTest.signIn(AuthTest.open(0), "layla.haddad@example.com", "Layla#2024");
        return show(fragment);
    }

    static AuthActivity show(Fragment fragment) {
        // AuthTest.open(0) starts a new AuthActivity. The fragment is added over it, and idle lets
        // pending main-looper work, such as the transaction, run.
        AuthActivity host = AuthTest.open(0);
        host.addFragment(fragment);
        AppRun.idle();
        return host;
    }

    static boolean visible(AuthActivity host, int id) {
        View view = host.findViewById(id);
        // Returns false both when the id is not in the tree and when the view or any ancestor is
        // not visible.
        return view != null && view.isShown();
    }

    @Test
    public void signedOutAccountOffersSignIn() {
        // Passing null for both factory arguments gives the plain account screen.
        AuthActivity host = show(AccountFragment.Companion.newInstance(null, null));
        AuthTest.await(host, "the account", () -> visible(host, R.id.fragmentMyAccountLayoutSignedOut));
        assertFalse(visible(host, R.id.fragmentMyAccountLayoutSignedIn));
        assertFalse(visible(host, R.id.fragmentMyAccountButtonSignOut));
    }

    @Test
    public void signedInAccountSignsOut() {
        AuthActivity host = signedInWith(AccountFragment.Companion.newInstance(null, null));
        AuthTest.await(host, "the account", () -> visible(host, R.id.fragmentMyAccountLayoutSignedIn));
        // The store credit line comes from the signed-in customer's account.
        assertTrue(AppRun.texts(host.getWindow().getDecorView()).contains("Store credit: 150.0"));

        host.getApplicationSettingsStorage().setSelectedGender("women"); // chosen at onboarding
        AuthTest.click(host, R.id.fragmentMyAccountButtonSignOut);
        // Waits for the signed-out layout. The next assertion checks that the signed-in layout is
        // gone, not just covered.
        AuthTest.await(host, "signed out", () -> visible(host, R.id.fragmentMyAccountLayoutSignedOut));
        assertFalse(visible(host, R.id.fragmentMyAccountLayoutSignedIn));
    }

    @Test
    public void myOrdersListsTheCustomersOrders() {
        AuthActivity host = signedInWith(MyOrdersFragment.Companion.newInstance());
        // Waits for the first order number, then reads the texts again to check the second order
        // and its status label.
        AuthTest.await(host, "the orders", () -> AppRun.texts(host.getWindow().getDecorView()).contains("100000101"));
        List<String> texts = AppRun.texts(host.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("100000102") && texts.contains("On its way"));
    }
}
