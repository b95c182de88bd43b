/*
 * Returns a fresh CommunicationMapper from every get(). The factory itself is one shared instance
 * reached through getInstance().
 */
package com.daltara.nisnass.account.settings.communicationpreferences.domain;

import dagger.internal.Factory;

public final class SingletonFactory implements Factory<CommunicationMapper> {
    /**
     * The factory holds no state, so a single instance can serve all callers.
     */
    private static final SingletonFactory INSTANCE = new SingletonFactory();

    public static SingletonFactory getInstance() {
        return INSTANCE;
    }

    @Override
    public CommunicationMapper get() {
        return new CommunicationMapper();
    }
}
