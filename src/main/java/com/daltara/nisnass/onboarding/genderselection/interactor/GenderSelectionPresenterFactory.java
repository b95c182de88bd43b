/*
 * Dagger factory that builds a GenderSelectionInteractor from a NisnassApiService provider, asking
 * the provider for the service on each get call.
 */
package com.daltara.nisnass.onboarding.genderselection.interactor;

import com.daltara.nisnass.core.network.NisnassApiService;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class GenderSelectionPresenterFactory implements Factory<GenderSelectionInteractor> {

    private final Provider<NisnassApiService> apiProvider;

    public GenderSelectionPresenterFactory(Provider<NisnassApiService> apiProvider) {
        this.apiProvider = apiProvider;
    }

    public static GenderSelectionPresenterFactory create(Provider<NisnassApiService> apiProvider) {
        return new GenderSelectionPresenterFactory(apiProvider);
    }

    @Override public GenderSelectionInteractor get() {
        // Each call returns a new interactor rather than a cached one.
        return new GenderSelectionInteractor(apiProvider.get());
    }

}
