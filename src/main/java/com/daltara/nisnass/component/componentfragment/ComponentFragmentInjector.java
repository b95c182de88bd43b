/*
 * Static setters that write each dependency straight into a ComponentFragment field, one setter
 * per dependency. There is no null check and no required order, and a second call overwrites the
 * first. The generic bounds only mirror ComponentFragment's own type parameters, so any view and
 * presenter pairing can be injected. The fields are assigned from this class, so they must stay
 * visible within this package.
 */
package com.daltara.nisnass.component.componentfragment;

import app.dy.WeldeVexManager;

import com.daltara.nisnass.component.componentfragment.factory.ComponentUiMapper;
import com.daltara.nisnass.core.UrlBuilder;
import com.daltara.nisnass.wishlist.WishlistManager;

final public class ComponentFragmentInjector {
    public static <V extends ComponentView, P extends ComponentFragmentPresenter<V>> void injectUrlBuilder(ComponentFragment<V, P> instance, UrlBuilder urlBuilder) {
        // The URL builder is stored in the field named imageUrlCreator.
        instance.imageUrlCreator = urlBuilder;
    }

    public static <V extends ComponentView, P extends ComponentFragmentPresenter<V>> void injectComponentMapper(ComponentFragment<V, P> instance, ComponentUiMapper componentMapper) {
        instance.componentMapper = componentMapper;
    }

    public static <V extends ComponentView, P extends ComponentFragmentPresenter<V>> void injectWishlistManager(ComponentFragment<V, P> instance, WishlistManager wishListManager) {
        instance.wishListManager = wishListManager;
    }

    public static <V extends ComponentView, P extends ComponentFragmentPresenter<V>> void injectWeldeVexManager(ComponentFragment<V, P> instance, WeldeVexManager weldeVexManager) {
        instance.weldeVexManager = weldeVexManager;
    }
}
