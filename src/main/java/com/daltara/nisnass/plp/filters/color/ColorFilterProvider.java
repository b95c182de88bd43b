/*
 * Dagger factory for ColorFilterPresenter; every call to get() or the static newInstance() returns
 * a new presenter built with no injected members.
 */
package com.daltara.nisnass.plp.filters.color;

import dagger.internal.Factory;

/**
 * Provider class for {@link ColorFilterPresenter}.
 *
 */
public final class ColorFilterProvider implements Factory<ColorFilterPresenter> {

    public static ColorFilterPresenter newInstance() {
        return new ColorFilterPresenter();
    }

    @Override
    public ColorFilterPresenter get() {
        return new ColorFilterPresenter();
    }
}
