/*
 * Supplies CartPreferences to Dagger, building each one from the Application and a Gson instance
 * taken from their providers when get() runs.
 */
package com.daltara.nisnass.cart;

import android.app.Application;

import com.google.gson.Gson;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class CartStoreFactory implements Factory<CartPreferences> {
    private final Provider<Application> applicationProvider;
    private final Provider<Gson> gsonProvider;

    public CartStoreFactory(Provider<Application> applicationProvider,
                            Provider<Gson> gsonProvider) {
        this.applicationProvider = applicationProvider;
        this.gsonProvider = gsonProvider;
    }

    public static CartStoreFactory create(Provider<Application> applicationProvider,
                                          Provider<Gson> gsonProvider) {
        return new CartStoreFactory(applicationProvider, gsonProvider);
    }

    @Override
    public CartPreferences get() {
        // Constructs a new CartPreferences on every call, passing the Application argument first
        // and then Gson.
        return new CartPreferences(applicationProvider.get(), gsonProvider.get());
    }
}
