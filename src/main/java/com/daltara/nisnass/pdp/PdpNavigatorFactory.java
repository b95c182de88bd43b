package com.daltara.nisnass.pdp;

import android.app.Application;

import g.b.c;
import k.a.a;

public final class PdpNavigatorFactory implements c<ProductDetailsManager> {

    private final a<Application> applicationProvider;

    public PdpNavigatorFactory(a<Application> applicationProvider) {
        this.applicationProvider = applicationProvider;
    }

    public static PdpNavigatorFactory create(a<Application> applicationProvider) {
        return new PdpNavigatorFactory(applicationProvider);
    }

    @Override
    public ProductDetailsManager get() {
        return new ProductDetailsManager(applicationProvider.get());
    }

}
