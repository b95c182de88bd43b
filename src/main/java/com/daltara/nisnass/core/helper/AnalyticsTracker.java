package com.daltara.nisnass.core.helper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import com.daltara.nisnass.core.PreferencesKt;

import java.util.UUID;

/**
 * The ids the backend and the trackers know this device by.
 */
public class AnalyticsTracker {
    private static final String KEY_INSTALLATION_ID = "keyInstallationId";

    private final Context context;

    public AnalyticsTracker(Context context) {
        this.context = context;
    }

    /** The device's Android id. */
    @SuppressLint("HardwareIds")
    public String getAndroidId() {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return androidId == null ? "" : androidId;
    }

    /** An id made on first use and kept for as long as the app stays installed. */
    public synchronized String getInstallationId() {
        SharedPreferences prefs = PreferencesKt.getDefaultSharedPreferences(context);
        String installationId = prefs.getString(KEY_INSTALLATION_ID, null);
        if (installationId == null) {
            installationId = UUID.randomUUID().toString();
            prefs.edit().putString(KEY_INSTALLATION_ID, installationId).apply();
        }
        return installationId;
    }
}
