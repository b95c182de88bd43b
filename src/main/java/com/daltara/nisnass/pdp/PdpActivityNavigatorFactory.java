package com.daltara.nisnass.pdp;

import android.app.Activity;

import g.b.c;
import k.a.a;

public final class PdpActivityNavigatorFactory implements c<ZoomyProvider> {

    private final a<Activity> activityProvider;

    public PdpActivityNavigatorFactory(a<Activity> activityProvider) {
        this.activityProvider = activityProvider;
    }

    public static PdpActivityNavigatorFactory create(a<Activity> activityProvider) {
        return new PdpActivityNavigatorFactory(activityProvider);
    }

    @Override
    public ZoomyProvider get() {
        return new ZoomyProvider(activityProvider.get());
    }

}
