/*
 * Dagger factory for the common Converter. It has no dependencies, so a single static INSTANCE
 * serves every caller, while each get() still builds a new Converter through
 * NetworkModule.provideConverter. A null result becomes a NullPointerException.
 */
package com.daltara.nisnass.core.network;

import com.daltara.android.common.network.util.converter.Converter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConverterProviderFactory implements Factory<Converter> {
    private static final ConverterProviderFactory INSTANCE = new ConverterProviderFactory();

    public static ConverterProviderFactory getInstance() {
        return INSTANCE;
    }

    public static Converter provideConverter() {
        return Preconditions.checkNotNull(NetworkModule.provideConverter(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Converter get() {
        return provideConverter();
    }
}
