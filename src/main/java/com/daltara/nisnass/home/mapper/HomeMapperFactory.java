/*
 * Supplies HomeMapper instances to the dependency graph from a ComponentUiMapper provider and a
 * UrlBuilder provider. The constructor and create only keep the providers; each get call resolves
 * both and builds a separate HomeMapper.
 */
package com.daltara.nisnass.home.mapper;

import com.daltara.nisnass.component.componentfragment.factory.ComponentUiMapper;
import com.daltara.nisnass.core.UrlBuilder;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class HomeMapperFactory implements Factory<HomeMapper> {
    private final Provider<ComponentUiMapper> componentMapperProvider;

    private final Provider<UrlBuilder> urlResolverProvider;

    public HomeMapperFactory(
            Provider<ComponentUiMapper> componentMapperProvider,
            Provider<UrlBuilder> urlResolverProvider) {

        this.componentMapperProvider = componentMapperProvider;
        this.urlResolverProvider = urlResolverProvider;
    }

    public static HomeMapperFactory create(
            Provider<ComponentUiMapper> componentMapperProvider,
            Provider<UrlBuilder> urlResolverProvider) {
        return
                new HomeMapperFactory(
                        componentMapperProvider,
                        urlResolverProvider);
    }

    /**
     * Arguments are evaluated left to right, so on every call the component mapper provider is
     * asked before the URL builder provider.
     */
    @Override
    public HomeMapper get() {
        return
                new HomeMapper(
                        componentMapperProvider.get(),
                        urlResolverProvider.get());
    }
}
