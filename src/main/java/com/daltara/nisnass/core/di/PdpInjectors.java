/*
 * Tells the app component how to inject the product details screens and the dialogs and viewers
 * opened from them. bind first wraps two dependencies in DoubleCheck providers, so the product
 * details interactor and the video cache are each built once, on first get(), and then shared. The
 * interactor provider is also stored in a static field. Each c.bind then maps a screen class to a
 * lambda that builds that screen's presenter with a navigator tied to the screen, then sets any
 * extra fields. Both product details fragment classes share one presenter builder and one
 * interactor.
 */
package com.daltara.nisnass.core.di;

import com.daltara.nisnass.addtobag.AddToBagFactory;
import com.daltara.nisnass.addtobag.AddToBagFragment;
import com.daltara.nisnass.addtobag.AddToBagFragment2;
import com.daltara.nisnass.colorandsize.ColorAndSizeBottomSheet;
import com.daltara.nisnass.colorandsize.ColorAndSizeFactory;
import com.daltara.nisnass.colorandsize.ColorAndSizeInjector;
import com.daltara.nisnass.core.Navigator;
import com.daltara.nisnass.core.network.NetworkModule;
import com.daltara.nisnass.fullscreenimageviewer.FullScreenImageViewerActivity;
import com.daltara.nisnass.fullscreenimageviewer.FullscreenImageViewerPresenterFactory;
import com.daltara.nisnass.fullscreenimageviewer.fragment.FullScreenImageViewerFragment;
import com.daltara.nisnass.fullscreenimageviewer.fragment.FullscreenPresenterFactory;
import com.daltara.nisnass.pdp.AddToBagFragmentSubcomponent;
import com.daltara.nisnass.pdp.AddToBagSubcomponent;
import com.daltara.nisnass.pdp.ColorAndSizeSubcomponent;
import com.daltara.nisnass.pdp.FullScreenImageViewerSubcomponent;
import com.daltara.nisnass.pdp.PdpActivity;
import com.daltara.nisnass.pdp.PdpActivityInjector;
import com.daltara.nisnass.pdp.PdpActivityNavigatorFactory;
import com.daltara.nisnass.pdp.PdpFragmentSubcomponent;
import com.daltara.nisnass.pdp.PdpFragmentVariantSubcomponent;
import com.daltara.nisnass.pdp.PdpPresenterFactory;
import com.daltara.nisnass.pdp.SizeGuideFragmentSubcomponent;
import com.daltara.nisnass.pdp.VideoFragmentSubcomponent;
import com.daltara.nisnass.pdp.ZoomyProvider;
import com.daltara.nisnass.pdp.di.PdpInteractor;
import com.daltara.nisnass.pdp.di.PdpRepositoryFactory;
import com.daltara.nisnass.pdp.model.PdpModelState;
import com.daltara.nisnass.pdp.ui.PdpFragment;
import com.daltara.nisnass.pdp.ui.PdpFragmentNew;
import com.daltara.nisnass.pdp.ui.PdpInjector;
import com.daltara.nisnass.pdp.ui.PdpPresenterInjector;
import com.daltara.nisnass.pdp.ui.PdpUIPresenter;
import com.daltara.nisnass.sizeguide.SizeGuideActivity;
import com.daltara.nisnass.sizeguide.SizeGuideActivityPresenterFactory;
import com.daltara.nisnass.sizeguide.ui.SizeGuideFragment;
import com.daltara.nisnass.sizeguide.ui.SizeGuidePresenterFactory;
import com.daltara.nisnass.videoplayer.VideoActivity;
import com.daltara.nisnass.videoplayer.VideoActivityPresenterFactory;
import com.daltara.nisnass.videoplayer.ui.VideoFragment;
import com.daltara.nisnass.videoplayer.ui.VideoPlayerInjector;
import com.daltara.nisnass.videoplayer.ui.VideoPresenterFactory;
import com.danikula.videocache.HttpProxyCacheServer;

import dagger.internal.DoubleCheck;
import javax.inject.Provider;

/** Injectors of product details, colour and size, add to bag, size guide, images and video. */
final class PdpInjectors {

  /** The product details of one component (shared with the wishlist, which reloads products). */
  static Provider<PdpInteractor> pdpInteractorProvider;

  private PdpInjectors() {
  }

  /**
   * Each call replaces pdpInteractorProvider with a new memoised provider. Code that reads that
   * field sees null until bind has run, and a different interactor after any later call.
   */
  static void bind(DaggerAppComponent c) {
    // DoubleCheck keeps the first result, so every product details fragment bound below receives
    // the same interactor instance.
    Provider<PdpInteractor> pdpInteractor = DoubleCheck.provider(PdpRepositoryFactory.create(
        c.apiServiceProvider, c.pdpModelMapperProvider, PdpModelState::new));
    pdpInteractorProvider = pdpInteractor;
    // Built lazily: the cache is made from the application on the first VideoFragment injection,
    // not here, and every later video fragment reuses it.
    Provider<HttpProxyCacheServer> videoCache = DoubleCheck.provider(
        () -> NetworkModule.provideVideoCache(c.applicationProvider.get()));

    c.bind(PdpActivity.class, instance -> activity -> {
      // This factory, and every presenter factory in this file, ends with the same eight providers
      // in the same order, from resources to the event bus. They match the factory's parameters by
      // position.
      c.injectBaseActivity(activity, PdpPresenterFactory.create(c.resourceProvider, c.navigator(activity),
          c.analyticsTrackerProvider, c.gsonProvider, c.errorMessageParserProvider, c.apiServiceProvider,
          c.oneShotFlagProvider, c.eventBusProvider).get());
      PdpActivityInjector.injectNavigator(activity, c.productDetailsManagerProvider.get());
    });
    // Both product details fragment classes build their presenter through pdpPresenter with the
    // shared interactor. They differ only in which injector class sets the cart, helper, wishlist,
    // seller and image fields, and in the order those fields are set.
    c.bind(PdpFragmentNew.class, (PdpFragmentVariantSubcomponent.Builder) instance ->
        (PdpFragmentVariantSubcomponent) fragment -> {
          c.injectBaseMvpFragment(fragment, pdpPresenter(c, pdpInteractor, c.navigator(fragment)));
          PdpInjector.injectCart(fragment, c.bagBadgeCounterProvider.get());
          PdpInjector.injectHelper(fragment, c.cdnUrlStorageProvider.get());
          PdpInjector.injectWishlist(fragment, c.wishlistManagerProvider.get());
          // requireActivity throws IllegalStateException when the fragment has no activity, so
          // this injection must run while the fragment is attached.
          PdpInjector.injectSeller(fragment, zoomy(fragment.requireActivity()));
          PdpInjector.injectImageHelper(fragment, c.imageLoaderProvider.get());
        });
    c.bind(PdpFragment.class, (PdpFragmentSubcomponent.Builder) instance ->
        (PdpFragmentSubcomponent) fragment -> {
          c.injectBaseMvpFragment(fragment, pdpPresenter(c, pdpInteractor, c.navigator(fragment)));
          PdpPresenterInjector.attachCart(fragment, c.bagBadgeCounterProvider.get());
          PdpPresenterInjector.attachWishlist(fragment, c.wishlistManagerProvider.get());
          PdpPresenterInjector.attachHelper(fragment, c.cdnUrlStorageProvider.get());
          PdpPresenterInjector.attachImageHelper(fragment, c.imageLoaderProvider.get());
          PdpPresenterInjector.attachSeller(fragment, zoomy(fragment.requireActivity()));
        });

    // The two add-to-bag fragment classes are bound to identical presenter factory calls. Each
    // gets a navigator for its own fragment.
    c.bind(AddToBagFragment2.class, (AddToBagSubcomponent.Builder) instance ->
        (AddToBagSubcomponent) fragment -> c.injectBaseDialogFragment(fragment, AddToBagFactory.create(
            c.resourceProvider, c.navigator(fragment), c.analyticsTrackerProvider, c.gsonProvider,
            c.errorMessageParserProvider, c.apiServiceProvider, c.oneShotFlagProvider, c.eventBusProvider).get()));
    c.bind(AddToBagFragment.class, (AddToBagFragmentSubcomponent.Builder) instance ->
        (AddToBagFragmentSubcomponent) fragment -> c.injectBaseDialogFragment(fragment, AddToBagFactory.create(
            c.resourceProvider, c.navigator(fragment), c.analyticsTrackerProvider, c.gsonProvider,
            c.errorMessageParserProvider, c.apiServiceProvider, c.oneShotFlagProvider, c.eventBusProvider).get()));
    c.bind(ColorAndSizeBottomSheet.class, (ColorAndSizeSubcomponent.Builder) instance ->
        (ColorAndSizeSubcomponent) fragment -> {
          // The dialog's presenter is set first. The wishlist manager is set afterwards, through
          // ColorAndSizeInjector.
          c.injectBaseDialogFragment(fragment, ColorAndSizeFactory.create(c.resourceProvider,
              c.navigator(fragment), c.analyticsTrackerProvider, c.gsonProvider, c.errorMessageParserProvider,
              c.apiServiceProvider, c.oneShotFlagProvider, c.eventBusProvider).get());
          ColorAndSizeInjector.injectWishlist(fragment, c.wishlistManagerProvider.get());
        });

    c.bind(SizeGuideActivity.class, instance -> activity -> c.injectBaseActivity(activity,
        SizeGuideActivityPresenterFactory.create(c.resourceProvider, c.navigator(activity),
            c.analyticsTrackerProvider, c.gsonProvider, c.errorMessageParserProvider, c.apiServiceProvider,
            c.oneShotFlagProvider, c.eventBusProvider).get()));
    // The size guide presenter takes the CDN URL storage provider ahead of the eight providers
    // shared with the other screens.
    c.bind(SizeGuideFragment.class, (SizeGuideFragmentSubcomponent.Builder) instance ->
        (SizeGuideFragmentSubcomponent) fragment -> c.injectBaseMvpFragment(fragment,
            SizeGuidePresenterFactory.create(c.cdnUrlStorageProvider, c.resourceProvider, c.navigator(fragment),
                c.analyticsTrackerProvider, c.gsonProvider, c.errorMessageParserProvider, c.apiServiceProvider,
                c.oneShotFlagProvider, c.eventBusProvider).get()));

    c.bind(FullScreenImageViewerActivity.class, instance -> activity -> c.injectBaseActivity(activity,
        FullscreenImageViewerPresenterFactory.create(c.resourceProvider, c.navigator(activity),
            c.analyticsTrackerProvider, c.gsonProvider, c.errorMessageParserProvider, c.apiServiceProvider,
            c.oneShotFlagProvider, c.eventBusProvider).get()));
    // Unlike the other screens, this presenter comes from the component's injectBasePresenter. It
    // is given a factory created with no arguments and this fragment's navigator provider.
    c.bind(FullScreenImageViewerFragment.class, (FullScreenImageViewerSubcomponent.Builder) instance ->
        (FullScreenImageViewerSubcomponent) fragment -> c.injectBaseMvpFragment(fragment,
            c.injectBasePresenter(FullscreenPresenterFactory.create(), c.navigator(fragment))));

    c.bind(VideoActivity.class, instance -> activity -> c.injectBaseActivity(activity,
        VideoActivityPresenterFactory.create(c.resourceProvider, c.navigator(activity),
            c.analyticsTrackerProvider, c.gsonProvider, c.errorMessageParserProvider, c.apiServiceProvider,
            c.oneShotFlagProvider, c.eventBusProvider).get()));
    c.bind(VideoFragment.class, (VideoFragmentSubcomponent.Builder) instance ->
        (VideoFragmentSubcomponent) fragment -> {
          c.injectBaseMvpFragment(fragment, VideoPresenterFactory.create(c.resourceProvider,
              c.navigator(fragment), c.analyticsTrackerProvider, c.gsonProvider, c.errorMessageParserProvider,
              c.apiServiceProvider, c.oneShotFlagProvider, c.eventBusProvider).get());
          // Every video fragment gets the single cache held by videoCache.
          VideoPlayerInjector.setVideoCache(fragment, videoCache.get());
        });
  }

  /**
   * Used by both product details fragment bindings. The pdp.ui factory named in full is a
   * different class from the imported pdp.PdpPresenterFactory that the activity uses. Its get() is
   * called once per injection.
   */
  private static PdpUIPresenter pdpPresenter(DaggerAppComponent c, Provider<PdpInteractor> pdpInteractor,
      Provider<Navigator> navigator) {
    return com.daltara.nisnass.pdp.ui.PdpPresenterFactory.create(pdpInteractor, c.cartInteractorProvider,
        c.wishlistInteractorProvider, c.helperInteractorProvider, c.analyticsLoggerProvider, c.pushTrackerProvider,
        c.wishlistManagerProvider, c.recommendationRepositoryProvider, c.weldeVexManagerProvider,
        c.pdpModelMapperProvider, c.plpFeatureFlagsProvider, c.resourceProvider, navigator,
        c.analyticsTrackerProvider, c.gsonProvider, c.errorMessageParserProvider, c.apiServiceProvider,
        c.oneShotFlagProvider, c.eventBusProvider).get();
  }

  /**
   * Creates a new factory on each call, around a lambda that always returns the given activity,
   * and returns one get() from it.
   */
  private static ZoomyProvider zoomy(android.app.Activity activity) {
    return PdpActivityNavigatorFactory.create(() -> activity).get();
  }
}
