/*
 * Supplies HomeInteractor instances to the dependency graph by pulling a NisnassApiService and a
 * HomeMapper from two providers. The static create method and the constructor only store the
 * providers, so no dependency is resolved until get is called.
 */
package com.daltara.nisnass.home.interactor;

import com.daltara.nisnass.core.network.NisnassApiService;
import com.daltara.nisnass.home.mapper.HomeMapper;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class HomeInteractorFactory implements Factory<HomeInteractor> {
    private final Provider<NisnassApiService> repositoryProvider;

    private final Provider<HomeMapper> mapperProvider;

    public HomeInteractorFactory(
            Provider<NisnassApiService> repositoryProvider, Provider<HomeMapper> mapperProvider) {

        this.repositoryProvider = repositoryProvider;
        this.mapperProvider = mapperProvider;
    }

    public static HomeInteractorFactory create(
            Provider<NisnassApiService> repositoryProvider, Provider<HomeMapper> mapperProvider) {
        return
                new HomeInteractorFactory(
                        repositoryProvider,
                        mapperProvider);
    }

    /**
     * Builds a new HomeInteractor on every call, asking the service provider first and the mapper
     * provider second, since Java evaluates arguments left to right.
     */
    @Override
    public HomeInteractor get() {
        return
                new HomeInteractor(
                        repositoryProvider.get(),
                        mapperProvider.get());
    }
}
