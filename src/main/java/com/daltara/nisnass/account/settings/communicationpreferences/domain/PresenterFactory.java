/*
 * Builds a CommunicationInteractor on each get() from a NisnassApiService and a
 * CommunicationMapper, both fetched from their providers at call time. create() simply forwards to
 * the constructor.
 */
package com.daltara.nisnass.account.settings.communicationpreferences.domain;

import com.daltara.nisnass.core.network.NisnassApiService;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class PresenterFactory implements Factory<CommunicationInteractor> {
    private final Provider<NisnassApiService> networkClientProvider;

    private final Provider<CommunicationMapper> subscriberProvider;

    public PresenterFactory(Provider<NisnassApiService> networkClientProvider, Provider<CommunicationMapper> subscriberProvider) {
        this.networkClientProvider = networkClientProvider;
        this.subscriberProvider = subscriberProvider;
    }

    public static PresenterFactory create(Provider<NisnassApiService> networkClientProvider, Provider<CommunicationMapper> subscriberProvider) {
        return new PresenterFactory(networkClientProvider, subscriberProvider);
    }

    @Override
    public CommunicationInteractor get() {
        // Arguments go in as API service then mapper. A new interactor is created on every call.
        return new CommunicationInteractor(networkClientProvider.get(), subscriberProvider.get());
    }
}
