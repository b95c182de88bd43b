/*
 * Dagger factory for ImageLoader2. Each get() takes the application object from its provider and
 * builds a new loader through NetworkModule.provideImageHelper. A null return is turned into a
 * NullPointerException with the given message.
 */
package com.daltara.nisnass.core.network;

import com.daltara.nisnass.core.NisnassApp;
import com.daltara.nisnass.core.helper.imagehelper.ImageLoader2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ImageHelperFactory implements Factory<ImageLoader2> {
    private final Provider<NisnassApp> appProvider;

    public ImageHelperFactory(Provider<NisnassApp> appProvider) {
        this.appProvider = appProvider;
    }

    public static ImageHelperFactory create(Provider<NisnassApp> appProvider) {
        return new ImageHelperFactory(appProvider);
    }

    public static ImageLoader2 provideImageHelper(NisnassApp nisnassApp) {
        return Preconditions.checkNotNull(NetworkModule.provideImageHelper(nisnassApp), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ImageLoader2 get() {
        return provideImageHelper(appProvider.get());
    }
}
