/*
 * Dagger factory for DebugToolsManager. It needs no dependencies, so one static INSTANCE serves
 * every caller, and each get() returns a brand-new manager with no headers recorded yet.
 */
package com.daltara.nisnass.core.network;

import dagger.internal.Factory;

public final class HeadersHolderFactory implements Factory<DebugToolsManager> {
    private static final HeadersHolderFactory INSTANCE = new HeadersHolderFactory();

    public static HeadersHolderFactory getInstance() {
        return INSTANCE;
    }

    @Override
    public DebugToolsManager get() {
        return new DebugToolsManager();
    }
}
