/*
 * Registers how the cart, the wishlist container and the wishlist list are injected. The cart
 * presenter is built by its factory and given its analytics tracker through BaseInjector before it
 * reaches the fragment. Both wishlist presenters are made with new and pass through
 * c.injectBasePresenter.
 */
package com.daltara.nisnass.core.di;

import com.daltara.nisnass.cart.CartFragment;
import com.daltara.nisnass.cart.CartPresenter;
import com.daltara.nisnass.cart.CartScreenFactory;
import com.daltara.nisnass.core.base.BaseInjector;
import com.daltara.nisnass.checkout.amber.UnlinkAmberInteractor;
import com.daltara.nisnass.checkout.payment.amber.model.api.AmberPaymentApi;
import com.daltara.nisnass.pdp.CartFragmentSubcomponent;
import com.daltara.nisnass.plp.WishlistSubcomponent;
import com.daltara.nisnass.plp.interactor.PdpModelFactory;
import com.daltara.nisnass.wishlist.WishlistContainerActivity;
import com.daltara.nisnass.wishlist.WishlistPresenter;
import com.daltara.nisnass.wishlist.WishlistSorter;
import com.daltara.nisnass.wishlist.ui.WishlistFragment;

/** Injectors of the wishlist and the cart. */
final class CartInjectors {

  /**
   * Only the static bind is used, so no instance is made.
   */
  private CartInjectors() {
  }

  static void bind(DaggerAppComponent c) {
    c.bind(CartFragment.class, (CartFragmentSubcomponent.Builder) instance ->
        (CartFragmentSubcomponent) fragment -> {
          // The two lambdas make a new UnlinkAmberInteractor and a new AmberPaymentApi from
          // current instances on each get(). eventBusProvider appears twice in the argument list,
          // once right after the navigator.
          CartPresenter presenter = CartScreenFactory.create(c.cartInteractorProvider,
              c.pushTrackerProvider, c.analyticsLoggerProvider, c.wishlistInteractorProvider,
              c.applyAmberPointsInteractorProvider,
              () -> new UnlinkAmberInteractor(c.apiServiceProvider.get(), c.amberUiHolderProvider.get()),
              () -> new AmberPaymentApi(c.apiServiceProvider.get(), c.amberUiMapperProvider.get(),
                  c.amberUiHolderProvider.get(), c.weldeVexManagerProvider.get()),
              PdpModelFactory::new, c.helperInteractorProvider, c.cdnUrlStorageProvider,
              c.whatsAppChatManagerProvider, c.weldeVexManagerProvider, c.recommendationRepositoryProvider,
              c.pdpModelMapperProvider, c.wishlistManagerProvider, c.plpFeatureFlagsProvider,
              c.cartPreferencesProvider, c.resourceProvider, c.navigator(fragment), c.eventBusProvider,
              c.gsonProvider, c.errorMessageParserProvider, c.apiServiceProvider, c.oneShotFlagProvider,
              c.eventBusProvider).get();
          // the decompiled factory leaves out the base presenter's tracker
          BaseInjector.inject(presenter, c.analyticsTrackerProvider.get());
          // The presenter reaches the fragment only after its tracker has been set.
          c.injectBaseMvpFragment(fragment, presenter);
          // wishlistObserver is a field assigned directly.
          fragment.wishlistObserver = c.wishlistObserverProvider.get();
        });

    // The container's presenter takes no arguments and gets the activity's navigator through
    // injectBasePresenter.
    c.bind(WishlistContainerActivity.class, instance -> activity -> c.injectBaseActivity(activity,
        c.injectBasePresenter(new WishlistPresenter(), c.navigator(activity))));
    c.bind(WishlistFragment.class, (WishlistSubcomponent.Builder) instance ->
        (WishlistSubcomponent) fragment -> {
          // PdpInjectors.pdpInteractorProvider is a static field read when the fragment is
          // injected, so it must be set by then; if it is null, this call throws a
          // NullPointerException.
          c.injectBaseMvpFragment(fragment, c.injectBasePresenter(
              new com.daltara.nisnass.wishlist.ui.WishlistPresenter(c.wishlistInteractorProvider.get(),
                  PdpInjectors.pdpInteractorProvider.get()), c.navigator(fragment)));
          // Each injection gives the fragment a new WishlistSorter.
          fragment.wishlistSorter = new WishlistSorter();
        });
  }
}
