/*
 * Dagger factory that creates a ZoomyProvider around the Activity supplied by its provider.
 */
package com.daltara.nisnass.pdp;

import android.app.Activity;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class PdpActivityNavigatorFactory implements Factory<ZoomyProvider> {

    private final Provider<Activity> activityProvider;

    public PdpActivityNavigatorFactory(Provider<Activity> activityProvider) {
        this.activityProvider = activityProvider;
    }

    public static PdpActivityNavigatorFactory create(Provider<Activity> activityProvider) {
        return new PdpActivityNavigatorFactory(activityProvider);
    }

    @Override
    public ZoomyProvider get() {
        // Each call builds a new instance with no caching here, so any sharing depends on how the
        // component scopes this binding.
        return new ZoomyProvider(activityProvider.get());
    }

}
