package com.daltara.nisnass.core.state;

import g.b.c;

public final class SingletonProvider implements c<ToggleFlag> {

    private static final SingletonProvider INSTANCE = new SingletonProvider();

    public static SingletonProvider getInstance() {
        return INSTANCE;
    }

    @Override
    public ToggleFlag get() {
        return new ToggleFlag();
    }
}
