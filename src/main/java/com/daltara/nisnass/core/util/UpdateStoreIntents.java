package com.daltara.nisnass.core.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.core.app.ActivityOptionsCompat;

/**
 * Intents that take the user out of the current screen: web pages, links, the store page and transitions.
 */
public final class UpdateStoreIntents {

    public static Intent webPageIntent(String url) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(url));
    }

    public static Intent appLinkIntent(String appLink) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(appLink)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    public static Intent deepLinkIntent(String deeplink) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(deeplink));
    }

    /** Starts the given activity again, on top of the others. */
    public static Intent currentActivityIntent(Activity activity) {
        return new Intent(activity, activity.getClass()).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }

    /** The app's page in the store. */
    public static Intent createUpdateIntent(Context context) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
    }

    /** Options for a shared element transition from the given view. */
    public static Bundle transitionOptions(View view, Activity activity) {
        return ActivityOptionsCompat.makeSceneTransitionAnimation(activity, view, view.getTransitionName()).toBundle();
    }
}
