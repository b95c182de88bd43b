/*
 * Dagger factory for the common JsonConverter. It has no inputs, so one static INSTANCE is shared,
 * and each get() builds a fresh converter via NetworkModule.provideJsonHelper, rejecting null with
 * a NullPointerException.
 */
package com.daltara.nisnass.core.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class JsonHelperFactory implements Factory<com.daltara.android.common.network.util.converter.JsonConverter> {
    private static final JsonHelperFactory INSTANCE = new JsonHelperFactory();

    public static JsonHelperFactory getInstance() {
        return INSTANCE;
    }

    public static com.daltara.android.common.network.util.converter.JsonConverter provideJsonHelper() {
        return Preconditions.checkNotNull(NetworkModule.provideJsonHelper(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public com.daltara.android.common.network.util.converter.JsonConverter get() {
        return provideJsonHelper();
    }
}
