/*
 * Supplies CallUsMapper, which takes no dependencies, through one shared factory object.
 */
package app.account.factory.detail;

import dagger.internal.Factory;

/**
 * A creation factory for {@link CallUsMapper}.
 */
public final class DetailHelperFactory implements Factory<CallUsMapper> {

    /**
     * Single shared factory; it holds no fields, so one instance serves every caller.
     */
    private static final DetailHelperFactory INSTANCE = new DetailHelperFactory();

    public static DetailHelperFactory getInstance() {
        return INSTANCE;
    }

    /**
     * Still builds a new CallUsMapper on each call; only the factory itself is shared.
     */
    @Override
    public CallUsMapper get() {
        return new CallUsMapper();
    }

}
