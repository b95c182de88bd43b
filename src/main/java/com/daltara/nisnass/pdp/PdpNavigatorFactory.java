/*
 * Dagger factory that produces the ProductDetailsManager, the type PdpActivity reads its new-PDP
 * flag from, built from the Application supplied by its provider.
 */
package com.daltara.nisnass.pdp;

import android.app.Application;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class PdpNavigatorFactory implements Factory<ProductDetailsManager> {

    private final Provider<Application> applicationProvider;

    public PdpNavigatorFactory(Provider<Application> applicationProvider) {
        this.applicationProvider = applicationProvider;
    }

    public static PdpNavigatorFactory create(Provider<Application> applicationProvider) {
        return new PdpNavigatorFactory(applicationProvider);
    }

    @Override
    public ProductDetailsManager get() {
        // Each get builds a new manager; any sharing depends on how the component scopes this
        // binding.
        return new ProductDetailsManager(applicationProvider.get());
    }

}
