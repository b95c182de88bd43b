package com.daltara.nisnass.core.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class JsonHelperFactory implements Factory<f.b.b.c.h_2> {
    private static final JsonHelperFactory INSTANCE = new JsonHelperFactory();

    public static JsonHelperFactory getInstance() {
        return INSTANCE;
    }

    public static f.b.b.c.h_2 provideJsonHelper() {
        return Preconditions.checkNotNull(NetworkModule.provideJsonHelper(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public f.b.b.c.h_2 get() {
        return provideJsonHelper();
    }
}
