package com.daltara.nisnass.profile;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import java.util.ArrayList;
import java.util.List;
import com.daltara.nisnass.AppRun;
import com.daltara.nisnass.R;
import com.daltara.nisnass.core.NisnassApp;
import com.daltara.nisnass.home.HomeActivity;
import com.daltara.nisnass.splash.SplashActivity;
import com.daltara.nisnass.user.login.LoginWithEmailRequest;
import kotlinx.coroutines.Deferred;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Opens the account screens in the activity the app's Navigator opens them in: HomeActivity on its
 * account tab (openHomeTab(4)), brought back with that tab current, so the screens the account tab
 * pushes are the app's own. The customer signs in through the app's login call; the stand-in's session
 * cookie stays in the app's cookie jar.
 */
final class ProfileRun {

    static final String EMAIL = "layla.haddad@example.com";
    static final String PASSWORD = "Layla#2024";

    private ProfileRun() {
    }

    /** The account tab, with the seeded customer signed in when signIn is set. */
    static HomeActivity accountTab(boolean signIn) {
        AppRun.backend();
        NisnassApp app = (NisnassApp) RuntimeEnvironment.getApplication();
        AppRun.launch(SplashActivity.class);
        // The splash hands on by starting an activity. Any start means its launch data is in, and
        // lastStarted() drops those intents.
        AppRun.waitUntil("launch data", () -> lastStarted() != null);
        org.robolectric.android.controller.ActivityController<HomeActivity> controller =
                restore(HomeActivity.newIntent(app, 4));
        HomeActivity home = controller.get();
        if (signIn) {
            Deferred<?> login = home.getPresenter().nisnassAPI
                    .loginWithEmailAsync(new LoginWithEmailRequest(EMAIL, PASSWORD));
            AppRun.waitUntil("login", login::isCompleted);
            // A failed login fails here, not at a later, vaguer wait.
            assertTrue("signed in", login.getCompletionExceptionOrNull() == null);
            // Pausing and resuming makes HomeActivity pick up the new session. The storage flag
            // confirms it did.
            controller.pause().resume();
            AppRun.waitUntil("account loaded", () -> home.getApplicationSettingsStorage().isUserLoggedIn());
        }
        return home;
    }

    /** Waits for the app to start HomeActivity (a reload after a settings change) and brings it back. */
    static HomeActivity followHome() {
        Intent[] next = new Intent[1];
        AppRun.waitUntil("start of HomeActivity", () -> {
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // getNextStartedActivity() consumes intents, so other activities started while waiting
            // are dropped.
            if (started != null && HomeActivity.class.getName().equals(started.getComponent().getClassName())) {
                next[0] = started;
            }
            return next[0] != null;
        });
        return restore(next[0]).get();
    }

    /** HomeActivity brought back on the tab its intent selects, without re-creating the other tabs. */
    private static org.robolectric.android.controller.ActivityController<HomeActivity> restore(Intent intent) {
        Bundle restored = new Bundle();
        // FragNav restores this tab as current. A missing or negative tab index becomes 0.
        restored.putInt("fragnav_current_tab", Math.max(0, intent.getIntExtra("keyTabIndex", 0)));
        org.robolectric.android.controller.ActivityController<HomeActivity> controller =
                Robolectric.buildActivity(HomeActivity.class, intent).setup(restored);
        AppRun.idle();
        return controller;
    }

    /** The last activity the app started (the dialler, WhatsApp...), dropping the earlier ones. */
    static Intent lastStarted() {
        Intent last = null;
        // Pops the queue until it is empty. Returns null if nothing was started.
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            last = next;
        }
        return last;
    }

    /** Runs the action and waits for the message it shows (a snackbar), once an earlier one is gone. */
    static void expectMessage(android.app.Activity activity, String message, Runnable action) {
        View screen = activity.getWindow().getDecorView();
        // A copy of the same message still on screen would let the check after the action pass
        // without the action showing anything.
        AppRun.waitUntil("earlier '" + message + "' gone", () -> !AppRun.texts(screen).contains(message));
        action.run();
        AppRun.waitUntil("'" + message + "' in " + AppRun.describe(activity), () -> AppRun.texts(screen).contains(message));
    }

    /** Posts an event as the app's screens post it (the account tab, the help page...). */
    static void post(HomeActivity home, Object event) {
        home.getPresenter().postEvent(event);
        AppRun.idle();
    }

    /** The screen on top of the account tab once it is shown. */
    static <F extends Fragment> F shown(FragmentActivity activity, Class<F> type) {
        List<F> shown = new ArrayList<>();
        AppRun.waitUntil(type.getSimpleName() + " in " + AppRun.describe(activity), () -> {
            activity.getSupportFragmentManager().getFragments().stream()
                    .filter(f -> type.isInstance(f) && f.isResumed()).forEach(f -> shown.add(type.cast(f)));
            return !shown.isEmpty();
        });
        // If several resumed fragments match, the first in the fragment manager's order is
        // returned.
        return shown.get(0);
    }
}
