/*
 * Builds a ForgotPasswordInteractor for Dagger from a provider of NisnassApiService. The static
 * create only forwards to the constructor. Each get call resolves the provider and constructs a
 * new interactor around that service.
 */
package com.daltara.nisnass.user.forgotpassword;

import com.daltara.nisnass.core.network.NisnassApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ForgotPasswordPresenterFactory implements Factory<ForgotPasswordInteractor> {

    private final Provider<NisnassApiService> nisnassApiProvider;

    public ForgotPasswordPresenterFactory(Provider<NisnassApiService> nisnassApi) {
        this.nisnassApiProvider = nisnassApi;
    }

    public static ForgotPasswordPresenterFactory create(Provider<NisnassApiService> nisnassApi) {
        return new ForgotPasswordPresenterFactory(nisnassApi);
    }

    @Override
    public ForgotPasswordInteractor get() {
        return new ForgotPasswordInteractor(nisnassApiProvider.get());
    }
}
