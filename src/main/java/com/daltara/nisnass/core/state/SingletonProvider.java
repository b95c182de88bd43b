/*
 * A Dagger Factory for ToggleFlag that exists once as a shared instance. Each get() builds a new
 * ToggleFlag, so the provider is shared but the flags are not.
 */
package com.daltara.nisnass.core.state;

import dagger.internal.Factory;

public final class SingletonProvider implements Factory<ToggleFlag> {

    private static final SingletonProvider INSTANCE = new SingletonProvider();

    public static SingletonProvider getInstance() {
        return INSTANCE;
    }

    @Override
    public ToggleFlag get() {
        return new ToggleFlag();
    }
}
