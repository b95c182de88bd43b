/*
 * Dagger factory for CategoryPresenter; newInstance() and get() each create a separate presenter
 * per call, with no dependencies to inject.
 */
package com.daltara.nisnass.plp.filters.category;

import dagger.internal.Factory;

/**
 * Provider class for {@link CategoryPresenter}.
 *
 */
public final class CategoryFilterProvider implements Factory<CategoryPresenter> {

    public static CategoryPresenter newInstance() {
        return new CategoryPresenter();
    }

    @Override
    public CategoryPresenter get() {
        return new CategoryPresenter();
    }
}
