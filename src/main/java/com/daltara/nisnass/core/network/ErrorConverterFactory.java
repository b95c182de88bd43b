/*
 * Dagger factory that builds an ErrorMessageParser around the Gson it gets from its provider.
 * Because the parser is built with new rather than through a module method, there is no null
 * check.
 */
package com.daltara.nisnass.core.network;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ErrorConverterFactory implements Factory<ErrorMessageParser> {
    private final Provider<Gson> gsonProvider;

    public ErrorConverterFactory(Provider<Gson> gsonProvider) {
        this.gsonProvider = gsonProvider;
    }

    public static ErrorConverterFactory create(Provider<Gson> gsonProvider) {
        return new ErrorConverterFactory(gsonProvider);
    }

    @Override
    public ErrorMessageParser get() {
        return new ErrorMessageParser(this.gsonProvider.get());
    }
}
