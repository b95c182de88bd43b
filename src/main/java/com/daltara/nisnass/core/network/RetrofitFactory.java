/*
 * Dagger factory for Retrofit. It takes the base URL, the OkHttpClient and Gson from three
 * providers and builds the instance via NetworkModule.provideRetrofit. Getting the URL runs
 * provideBaseUrl, which also resets RetrofitUrlManager's global domain. Each get() builds a new
 * Retrofit, and a null result becomes a NullPointerException.
 */
package com.daltara.nisnass.core.network;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class RetrofitFactory implements Factory<Retrofit> {
    private final Provider<HttpUrl> urlProvider;
    private final Provider<OkHttpClient> clientProvider;
    private final Provider<Gson> gsonProvider;

    public RetrofitFactory(Provider<HttpUrl> urlProvider, Provider<OkHttpClient> clientProvider, Provider<Gson> gsonProvider) {
        this.urlProvider = urlProvider;
        this.clientProvider = clientProvider;
        this.gsonProvider = gsonProvider;
    }

    public static RetrofitFactory create(Provider<HttpUrl> urlProvider, Provider<OkHttpClient> clientProvider, Provider<Gson> gsonProvider) {
        return new RetrofitFactory(urlProvider, clientProvider, gsonProvider);
    }

    public static Retrofit provideRetrofit(HttpUrl baseUrl, OkHttpClient client, Gson gson) {
        return Preconditions.checkNotNull(NetworkModule.provideRetrofit(baseUrl, client, gson), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Retrofit get() {
        // Providers are called left to right, so when they build fresh objects the base URL, and
        // with it the global domain, is resolved before the client.
        return provideRetrofit(urlProvider.get(), clientProvider.get(), gsonProvider.get());
    }
}
