package com.daltara.nisnass.tools;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import com.daltara.nisnass.AppRun;
import com.daltara.nisnass.core.NisnassApp;
import com.daltara.nisnass.core.network.NetworkModule;
import com.daltara.nisnass.core.storage.ApplicationSettings;
import org.robolectric.RuntimeEnvironment;

/** Test support of the tools part: a user past the start, and the next screen the app opens. */
final class ToolsRun {

    private ToolsRun() {
    }

    /** The country and gender a user has picked at the start (UAE, women). */
    static void startCompleted() {
        NisnassApp app = (NisnassApp) RuntimeEnvironment.getApplication();
        ApplicationSettings settings = NetworkModule.provideAppConfig(app, NetworkModule.provideConfigStore(app));
        settings.selectCountry("ae");
        settings.setSelectedGender("women");
    }

    /** Waits for the app to start an activity; gives its intent. */
    static Intent nextStarted(String what) {
        // A one-slot array, because the lambda can only capture effectively final locals; it keeps
        // the intent of the last poll.
        Intent[] next = new Intent[1];
        // Each poll takes an intent off Robolectric's list, so an intent is given only once.
        AppRun.waitUntil(what, () -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }
}
