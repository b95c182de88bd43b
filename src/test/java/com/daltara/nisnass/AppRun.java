package com.daltara.nisnass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import backend.BackendServer;
import butterknife.internal.DebouncingOnClickListener;
import com.bumptech.glide.Glide;
import com.daltara.nisnass.core.CurrencyStore;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.WeakHashMap;
import java.util.function.BooleanSupplier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Runs the app under Robolectric against the backend stand-in: the stand-in is started once on free
 * ports, the app's hosts (hosts.properties keys, overridden by system properties) point at it and its
 * images' self-signed certificate is trusted, as a device would have it installed.
 * Activities the app starts are followed as the device would, and the main looper is run while the
 * app's own background work completes.
 */
public final class AppRun {

    private static BackendServer server;
    /**
     * Weak keys let finished tests' activities be collected; only activities started by launch
     * have a controller here.
     */
    private static final Map<Activity, ActivityController<?>> controllers = new WeakHashMap<>();

    private AppRun() {
    }

    /** The stand-in the app talks to, started on first use. */
    public static synchronized BackendServer backend() {
        if (server == null) {
            try {
                // Port 0 lets the backend take a free port.
                server = BackendServer.start(0);
                Properties hosts = new Properties();
                // The path is resolved against the working directory, so tests must run from the
                // module directory.
                try (InputStream in = new FileInputStream("src/main/assets/hosts.properties")) {
                    hosts.load(in);
                }
                for (String key : hosts.stringPropertyNames()) {
                    // Every host in the file is rewritten to this server's address and set as a
                    // system property, which the app reads in place of the file's value.
                    System.setProperty(key, hosts.getProperty(key).replace("http://127.0.0.1:8080/", server.getUrl())
                            .replace("//127.0.0.1:8081", server.getMediaHost()));
                }
                KeyStore cdn = KeyStore.getInstance("PKCS12");
                try (InputStream in = BackendServer.class.getResourceAsStream("data/cdn.p12")) {
                    cdn.load(in, "nisnass-cdn".toCharArray());
                }
                KeyStore trusted = KeyStore.getInstance(KeyStore.getDefaultType());
                // The store holds only the CDN certificate, so this factory trusts no other
                // certificate, system roots included.
                trusted.load(null, null);
                trusted.setCertificateEntry("cdn", cdn.getCertificate("cdn"));
                TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                trust.init(trusted);
                SSLContext tls = SSLContext.getInstance("TLS");
                tls.init(null, trust.getTrustManagers(), null);
                // Only HttpsURLConnection's default changes; connections given their own socket
                // factory are unaffected.
                HttpsURLConnection.setDefaultSSLSocketFactory(tls.getSocketFactory());
            } catch (IOException | GeneralSecurityException e) {
                throw new IllegalStateException(e);
            }
        }
        return server;
    }

    /** Launches an activity as the launcher would, and waits for its first work. */
    public static <A extends Activity> A launch(Class<A> type) {
        return launch(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    public static <A extends Activity> A launch(Class<A> type, Intent intent) {
        // The backend comes first, so the hosts are set before the activity reads them.
        backend();
        resetClickDebounce();
        // the currency the app keeps in memory is the last test's, where a device's process starts anew and reads it
        CurrencyStore.INSTANCE.clearSelectedCurrency();
        // Glide keeps the disk cache of the first app of this JVM, whose files Robolectric has removed since
        Glide.tearDown();
        // setup() takes the activity through create, start, resume and visible.
        ActivityController<A> controller = Robolectric.buildActivity(type, intent).setup();
        // Kept so that leaveAndReturn can drive this activity's lifecycle.
        controllers.put(controller.get(), controller);
        idle();
        return controller.get();
    }

    /** The user leaves a launched activity for another app, which does its part meanwhile, and comes back. */
    public static void leaveAndReturn(Activity activity, Runnable meanwhile) {
        ActivityController<?> controller = controllers.get(activity);
        // Only activities started by launch or follow can be passed here; others have no
        // controller.
        controller.pause().stop();
        meanwhile.run();
        controller.restart().resume();
        idle();
    }

    /**
     * ButterKnife ignores clicks until the main looper re-enables them after a click; a test that ends
     * right after a click leaves them off for the next test in this JVM, where a device's process starts anew.
     */
    private static void resetClickDebounce() {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Waits for the app to start the given activity, then runs it. */
    public static <A extends Activity> A follow(Class<A> type) {
        Intent[] next = new Intent[1];
        waitUntil("start of " + type.getSimpleName(), () -> {
            // Each poll takes the next started activity off the queue, so starts of another type
            // are dropped.
            next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return next[0] != null && next[0].getComponent() != null
                    && type.getName().equals(next[0].getComponent().getClassName());
        });
        return launch(type, next[0]);
    }

    /** Picks the first answer of each question of the onboarding questionnaire; gives the intent it ends with. */
    public static Intent answerQuestionnaire(Activity onboarding) {
        Intent[] next = new Intent[1];
        waitUntil("the questionnaire's end", () -> {
            next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next[0] == null) {
                // Clicks the start view once per poll until an activity is started.
                onboarding.findViewById(R.id.fragmentQuestionnaireSelectionLayoutStart).performClick();
            }
            return next[0] != null;
        });
        return next[0];
    }

    /** Runs the main looper until the condition holds, for up to a minute. */
    public static void waitUntil(String what, BooleanSupplier condition) {
        // The limit is wall-clock time, while idle() advances the looper's own clock by 50 ms per
        // poll.
        long end = System.currentTimeMillis() + 60_000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("Timed out waiting for " + what);
            }
            try {
                // Gives background threads time to progress between polls.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static void idle() {
        // Runs what falls due within the next 50 ms of looper time, so delayed posts such as
        // debounced actions fire.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** The visible fragment of the given type, in the activity or nested in its fragments. */
    public static <F extends Fragment> F fragment(FragmentActivity activity, Class<F> type) {
        F found = find(activity.getSupportFragmentManager(), type);
        assertNotNull(type.getSimpleName() + " shown in " + describe(activity), found);
        return found;
    }

    private static <F extends Fragment> F find(FragmentManager manager, Class<F> type) {
        for (Fragment fragment : manager.getFragments()) {
            // Only added fragments count; the search goes depth first, so the first match in
            // manager order wins.
            if (type.isInstance(fragment) && fragment.isAdded()) {
                return type.cast(fragment);
            }
            F nested = find(fragment.getChildFragmentManager(), type);
            if (nested != null) {
                return nested;
            }
        }
        return null;
    }

    /** The texts shown on screen, in layout order. */
    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // A view that is not visible hides all its children too.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /** One screen as a line: the activity, its fragments and the texts it shows. */
    public static String describe(Activity activity) {
        StringBuilder line = new StringBuilder(activity.getClass().getSimpleName());
        if (activity instanceof FragmentActivity) {
            for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                line.append(" > ").append(fragment.getClass().getSimpleName());
            }
        }
        return line.append(' ').append(texts(activity.getWindow().getDecorView())).toString();
    }

    /** Clicks the first visible view showing the given text. */
    public static void clickText(Activity activity, String text) {
        clickText(activity.getWindow().getDecorView(), text);
    }

    /** Clicks the first visible view showing the given text under the root (a fragment's, a dialog's window). */
    public static void clickText(View root, String text) {
        View view = findText(root, text);
        assertNotNull("'" + text + "' shown in " + texts(root), view);
        // Climbs to the nearest clickable parent, as a touch on the text would.
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        // performClick gives false when no click listener ran.
        assertEquals(true, view.performClick());
        idle();
    }

    /** The first visible view under the given one that shows the text, or null. */
    public static View findText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // The whole text must match, not a part of it.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
