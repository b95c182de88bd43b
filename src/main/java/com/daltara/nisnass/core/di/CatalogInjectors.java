/*
 * Registers how the catalog screens are injected: categories, brands, quick search, the product
 * listing, sorting and the filters. bind first makes four providers that several screens share. It
 * then stores one builder lambda per screen class. The subcomponent that lambda returns builds the
 * screen's presenter, hands it to the MVP or dialog injector, and sets the screen's extra fields.
 * Presenters made with new or newInstance pass through c.injectBasePresenter with the screen's
 * navigator. Factory-built ones take the common providers as arguments.
 */
package com.daltara.nisnass.core.di;

import com.daltara.nisnass.brands.BrandsFragment;
import com.daltara.nisnass.brands.BrandsPresenterFactory;
import com.daltara.nisnass.brands.factory.BrandsInteractor;
import com.daltara.nisnass.component.componentfragment.ComponentFragmentInjector;
import com.daltara.nisnass.core.Navigator;
import com.daltara.nisnass.core.base.BaseWishlistBadgeFragment;
import com.daltara.nisnass.home.BrandsSubcomponent;
import com.daltara.nisnass.home.CategoriesSubcomponent;
import com.daltara.nisnass.plp.BrandFilterSubcomponent;
import com.daltara.nisnass.plp.CategoryFilterSubcomponent;
import com.daltara.nisnass.plp.ColorFilterSubcomponent;
import com.daltara.nisnass.plp.DiscountPercentFilterSubcomponent;
import com.daltara.nisnass.plp.FiltersSubcomponent;
import com.daltara.nisnass.plp.ItemFilterSubcomponent;
import com.daltara.nisnass.plp.PlpContainerActivity;
import com.daltara.nisnass.plp.PlpDataFactory;
import com.daltara.nisnass.plp.PlpFragmentSubcomponent;
import com.daltara.nisnass.plp.PriceFilterSubcomponent;
import com.daltara.nisnass.plp.SearchFilterSubcomponent;
import com.daltara.nisnass.plp.ShoeSizeCodeFilterSubcomponent;
import com.daltara.nisnass.plp.SizeCodeFilterSubcomponent;
import com.daltara.nisnass.plp.SortingFragmentSubcomponent;
import com.daltara.nisnass.plp.filters.FilterDialogFragment;
import com.daltara.nisnass.plp.filters.FilterViewModelFactory;
import com.daltara.nisnass.plp.filters.brand.BrandFilterFragment;
import com.daltara.nisnass.plp.filters.brand.BrandFilterProvider;
import com.daltara.nisnass.plp.filters.category.CategoryFilterFragment;
import com.daltara.nisnass.plp.filters.category.CategoryFilterProvider;
import com.daltara.nisnass.plp.filters.color.ColorFilterFragment;
import com.daltara.nisnass.plp.filters.color.ColorFilterProvider;
import com.daltara.nisnass.plp.filters.discountpercent.DiscountPercentFilterFragment;
import com.daltara.nisnass.plp.filters.discountpercent.DiscountPercentFilterProvider;
import com.daltara.nisnass.plp.filters.price.MainFilterProvider;
import com.daltara.nisnass.plp.filters.price.PriceFilterFragment;
import com.daltara.nisnass.plp.filters.sale.SaleFilterFragment;
import com.daltara.nisnass.plp.filters.sale.SaleFilterProvider;
import com.daltara.nisnass.plp.filters.shoesize.ShoeSizeFilterFragment;
import com.daltara.nisnass.plp.filters.shoesize.SortFilterProvider;
import com.daltara.nisnass.plp.filters.shoesizecode.ui.ShoeSizeCodeFragment;
import com.daltara.nisnass.plp.filters.shoesizecode.ui.ShoeSizeCodePresenter;
import com.daltara.nisnass.plp.filters.sizecode.SizeCodeFilterFragment;
import com.daltara.nisnass.plp.filters.sizecode.SizeCodePresenter;
import com.daltara.nisnass.plp.interactor.FacetInteractor;
import com.daltara.nisnass.plp.interactor.FilterLabelMapper;
import com.daltara.nisnass.plp.interactor.FilterMapper;
import com.daltara.nisnass.plp.interactor.PdpModelFactory;
import com.daltara.nisnass.plp.interactor.PlpTrackerFactory;
import com.daltara.nisnass.plp.sorting.SortingFragment;
import com.daltara.nisnass.plp.sorting.SortingPresenterFactory;
import com.daltara.nisnass.plp.ui.PlpFragment;
import com.daltara.nisnass.plp.ui.PlpFragmentInjector;
import com.daltara.nisnass.plp.ui.PlpPresenterFactory;
import com.daltara.nisnass.quicksearch.QuickSearchActivity;
import com.daltara.nisnass.quicksearch.QuickSearchFragmentSubcomponent;
import com.daltara.nisnass.quicksearch.factory.QuickSearchInteractor;
import com.daltara.nisnass.quicksearch.mapper.QuickSearchModelFactory;
import com.daltara.nisnass.quicksearch.ui.QuickSearchFragment;
import com.daltara.nisnass.quicksearch.ui.QuickSearchFragmentInjector;
import com.daltara.nisnass.shop.CategoriesActivity;
import com.daltara.nisnass.shop.CategoriesFragment;
import com.daltara.nisnass.shop.CategoriesFragmentMembersInjector;
import com.daltara.nisnass.shop.ShopPresenterFactory;
import com.daltara.nisnass.shop.ShopScreenFactory;
import com.daltara.nisnass.shop.repository.ShopServiceFactory;

import javax.inject.Provider;

/** Injectors of categories, brands, quick search and the product listing. */
final class CatalogInjectors {

  /**
   * Only the static bind is used, so no instance is made.
   */
  private CatalogInjectors() {
  }

  /**
   * c's provider fields are read inside the binding lambdas, so they are read when a screen is
   * injected.
   */
  static void bind(DaggerAppComponent c) {
    // One provider serves the categories, quick search and listing screens. The cart and order
    // details bindings pass PdpModelFactory::new instead.
    Provider<PdpModelFactory> pdpModelFactory = PlpTrackerFactory.getInstance();
    // The qualified name picks the brands.factory factory over the imported brands one. The result
    // feeds BrandsFragment's presenter factory.
    Provider<BrandsInteractor> brandsInteractor =
        com.daltara.nisnass.brands.factory.BrandsPresenterFactory.create(c.apiServiceProvider, c.brandsMapperProvider);
    // The model factory combines the PDP model mapper and the badge mapper. The qualified name
    // keeps this factory apart from the two other QuickSearchPresenterFactory classes used below.
    Provider<QuickSearchInteractor> quickSearchInteractor =
        com.daltara.nisnass.quicksearch.factory.QuickSearchPresenterFactory.create(c.apiServiceProvider,
            QuickSearchModelFactory.create(c.pdpModelMapperProvider, c.badgeUiModelMapperProvider),
            c.weldeVexManagerProvider);
    // Each get() builds a new FacetInteractor with a new FilterMapper and FilterLabelMapper,
    // reading the URL builder, resources and brands mapper at that moment. Only the filter dialog
    // uses it.
    Provider<FacetInteractor> facetInteractor = () -> new FacetInteractor(c.apiServiceProvider.get(),
        new FilterMapper(c.urlBuilderProvider.get(), c.resourceProvider.get(), c.brandsMapperProvider.get()),
        new FilterLabelMapper());

    // The categories activity's presenter takes only the common providers: resources, navigator,
    // tracker, Gson, error parser, API service, one-shot flag and event bus.
    c.bind(CategoriesActivity.class, instance -> activity -> c.injectBaseActivity(activity,
        ShopPresenterFactory.create(c.resourceProvider, c.navigator(activity), c.analyticsTrackerProvider,
            c.gsonProvider, c.errorMessageParserProvider, c.apiServiceProvider, c.oneShotFlagProvider,
            c.eventBusProvider).get()));
    c.bind(CategoriesFragment.class, (CategoriesSubcomponent.Builder) instance ->
        (CategoriesSubcomponent) fragment -> {
          // The shop service, built from the API service and the shop UI mapper, sits among the
          // screen's own providers, ahead of the common ones.
          c.injectBaseMvpFragment(fragment, ShopScreenFactory.create(c.urlBuilderProvider,
              ShopServiceFactory.create(c.apiServiceProvider, c.shopUiMapperProvider), c.helperInteractorProvider,
              c.wishlistInteractorProvider, c.emailSubscriptionInteractorProvider, c.badgeUiModelMapperProvider,
              pdpModelFactory, c.plpFeatureFlagsProvider, c.resourceProvider, c.navigator(fragment),
              c.analyticsTrackerProvider, c.gsonProvider, c.errorMessageParserProvider, c.apiServiceProvider,
              c.oneShotFlagProvider, c.eventBusProvider).get());
          // Sets the wishlist observer, as the brands and listing bindings also do.
          injectWishlistBadge(c, fragment);
          // These four ComponentFragmentInjector calls set the URL builder, the component mapper,
          // the wishlist manager and the weldeVex manager, each as an instance taken at injection.
          ComponentFragmentInjector.injectUrlBuilder(fragment, c.urlBuilderProvider.get());
          ComponentFragmentInjector.injectComponentMapper(fragment, c.componentUiMapperProvider.get());
          ComponentFragmentInjector.injectWishlistManager(fragment, c.wishlistManagerProvider.get());
          ComponentFragmentInjector.injectWeldeVexManager(fragment, c.weldeVexManagerProvider.get());
          // The image loader instance goes in through the categories fragment's own injector.
          CategoriesFragmentMembersInjector.injectImageHelper(fragment, c.imageLoaderProvider.get());
        });
    c.bind(BrandsFragment.class, (BrandsSubcomponent.Builder) instance ->
        (BrandsSubcomponent) fragment -> {
          // Uses the brandsInteractor provider made at the top of bind.
          c.injectBaseMvpFragment(fragment, BrandsPresenterFactory.create(brandsInteractor,
              c.helperInteractorProvider, c.resourceProvider, c.navigator(fragment), c.analyticsTrackerProvider,
              c.gsonProvider, c.errorMessageParserProvider, c.apiServiceProvider, c.oneShotFlagProvider,
              c.eventBusProvider).get());
          injectWishlistBadge(c, fragment);
        });

    // The quick search activity's presenter adds the locale helper to the common providers.
    c.bind(QuickSearchActivity.class, instance -> activity -> c.injectBaseActivity(activity,
        com.daltara.nisnass.quicksearch.QuickSearchPresenterFactory.create(c.localeHelperProvider,
            c.resourceProvider, c.navigator(activity), c.analyticsTrackerProvider, c.gsonProvider,
            c.errorMessageParserProvider, c.apiServiceProvider, c.oneShotFlagProvider, c.eventBusProvider).get()));
    c.bind(QuickSearchFragment.class, (QuickSearchFragmentSubcomponent.Builder) instance ->
        (QuickSearchFragmentSubcomponent) fragment -> {
          // Receives the quickSearchInteractor provider and the shared pdpModelFactory.
          c.injectBaseMvpFragment(fragment, com.daltara.nisnass.quicksearch.ui.QuickSearchPresenterFactory.create(
              quickSearchInteractor, c.urlBuilderProvider, c.pdpModelMapperProvider, pdpModelFactory,
              c.helperInteractorProvider, c.plpFeatureFlagsProvider, c.resourceProvider, c.navigator(fragment),
              c.analyticsTrackerProvider, c.gsonProvider, c.errorMessageParserProvider, c.apiServiceProvider,
              c.oneShotFlagProvider, c.eventBusProvider).get());
          // Beyond the presenter, only the wishlist manager is set.
          QuickSearchFragmentInjector.injectWishlist(fragment, c.wishlistManagerProvider.get());
        });

    // The listing container's presenter takes only the common providers.
    c.bind(PlpContainerActivity.class, instance -> activity -> c.injectBaseActivity(activity,
        PlpDataFactory.create(c.resourceProvider, c.navigator(activity), c.analyticsTrackerProvider,
            c.gsonProvider, c.errorMessageParserProvider, c.apiServiceProvider, c.oneShotFlagProvider,
            c.eventBusProvider).get()));
    c.bind(PlpFragment.class, (PlpFragmentSubcomponent.Builder) instance ->
        (PlpFragmentSubcomponent) fragment -> {
          // The listing presenter uses the PLP repository, the push tracker and the shared
          // pdpModelFactory.
          c.injectBaseMvpFragment(fragment, PlpPresenterFactory.create(c.plpRepositoryProvider,
              c.wishlistInteractorProvider, pdpModelFactory, c.helperInteractorProvider, c.pushTrackerProvider,
              c.plpFeatureFlagsProvider, c.resourceProvider, c.navigator(fragment), c.analyticsTrackerProvider,
              c.gsonProvider, c.errorMessageParserProvider, c.apiServiceProvider, c.oneShotFlagProvider,
              c.eventBusProvider).get());
          // After the badge observer, the listing fragment gets its image loader, wishlist manager
          // and component mapper as instances.
          injectWishlistBadge(c, fragment);
          PlpFragmentInjector.injectImageHelper(fragment, c.imageLoaderProvider.get());
          PlpFragmentInjector.injectWishListManager(fragment, c.wishlistManagerProvider.get());
          PlpFragmentInjector.injectComponentsMapper(fragment, c.componentUiMapperProvider.get());
        });
    // Sorting is a dialog fragment, so it goes through injectBaseDialogFragment.
    c.bind(SortingFragment.class, (SortingFragmentSubcomponent.Builder) instance ->
        (SortingFragmentSubcomponent) fragment -> c.injectBaseDialogFragment(fragment,
            SortingPresenterFactory.create(c.resourceProvider, c.navigator(fragment), c.analyticsTrackerProvider,
                c.gsonProvider, c.errorMessageParserProvider, c.apiServiceProvider, c.oneShotFlagProvider,
                c.eventBusProvider).get()));
    // The filter dialog's factory receives the facetInteractor provider, not an interactor.
    c.bind(FilterDialogFragment.class, (FiltersSubcomponent.Builder) instance ->
        (FiltersSubcomponent) fragment -> c.injectBaseDialogFragment(fragment,
            FilterViewModelFactory.create(facetInteractor, c.resourceProvider, c.navigator(fragment),
                c.analyticsTrackerProvider, c.gsonProvider, c.errorMessageParserProvider, c.apiServiceProvider,
                c.oneShotFlagProvider, c.eventBusProvider).get()));
    // These four filter screens get their presenter from the provider class's newInstance(), then
    // pass it through injectBasePresenter with the screen's navigator.
    c.bind(BrandFilterFragment.class, (BrandFilterSubcomponent.Builder) instance ->
        (BrandFilterSubcomponent) fragment -> c.injectBaseMvpFragment(fragment,
            c.injectBasePresenter(BrandFilterProvider.newInstance(), c.navigator(fragment))));
    c.bind(CategoryFilterFragment.class, (CategoryFilterSubcomponent.Builder) instance ->
        (CategoryFilterSubcomponent) fragment -> c.injectBaseMvpFragment(fragment,
            c.injectBasePresenter(CategoryFilterProvider.newInstance(), c.navigator(fragment))));
    c.bind(ColorFilterFragment.class, (ColorFilterSubcomponent.Builder) instance ->
        (ColorFilterSubcomponent) fragment -> c.injectBaseMvpFragment(fragment,
            c.injectBasePresenter(ColorFilterProvider.newInstance(), c.navigator(fragment))));
    c.bind(DiscountPercentFilterFragment.class, (DiscountPercentFilterSubcomponent.Builder) instance ->
        (DiscountPercentFilterSubcomponent) fragment -> c.injectBaseMvpFragment(fragment,
            c.injectBasePresenter(DiscountPercentFilterProvider.newInstance(), c.navigator(fragment))));
    // The price, sale and shoe size screens take presenters from factories that need only the
    // common providers.
    c.bind(PriceFilterFragment.class, (ItemFilterSubcomponent.Builder) instance ->
        (ItemFilterSubcomponent) fragment -> c.injectBaseMvpFragment(fragment,
            MainFilterProvider.create(c.resourceProvider, c.navigator(fragment), c.analyticsTrackerProvider,
                c.gsonProvider, c.errorMessageParserProvider, c.apiServiceProvider, c.oneShotFlagProvider,
                c.eventBusProvider).get()));
    c.bind(SaleFilterFragment.class, (PriceFilterSubcomponent.Builder) instance ->
        (PriceFilterSubcomponent) fragment -> c.injectBaseMvpFragment(fragment,
            SaleFilterProvider.create(c.resourceProvider, c.navigator(fragment), c.analyticsTrackerProvider,
                c.gsonProvider, c.errorMessageParserProvider, c.apiServiceProvider, c.oneShotFlagProvider,
                c.eventBusProvider).get()));
    c.bind(ShoeSizeFilterFragment.class, (SearchFilterSubcomponent.Builder) instance ->
        (SearchFilterSubcomponent) fragment -> c.injectBaseMvpFragment(fragment,
            SortFilterProvider.create(c.resourceProvider, c.navigator(fragment), c.analyticsTrackerProvider,
                c.gsonProvider, c.errorMessageParserProvider, c.apiServiceProvider, c.oneShotFlagProvider,
                c.eventBusProvider).get()));
    // The two size code screens make their presenters with new, then pass them through
    // injectBasePresenter like the four filter screens above.
    c.bind(ShoeSizeCodeFragment.class, (ShoeSizeCodeFilterSubcomponent.Builder) instance ->
        (ShoeSizeCodeFilterSubcomponent) fragment -> c.injectBaseMvpFragment(fragment,
            c.injectBasePresenter(new ShoeSizeCodePresenter(), c.navigator(fragment))));
    c.bind(SizeCodeFilterFragment.class, (SizeCodeFilterSubcomponent.Builder) instance ->
        (SizeCodeFilterSubcomponent) fragment -> c.injectBaseMvpFragment(fragment,
            c.injectBasePresenter(new SizeCodePresenter(), c.navigator(fragment))));
  }

  /**
   * Shared by the categories, brands and listing bindings. It accepts any
   * BaseWishlistBadgeFragment.
   */
  private static void injectWishlistBadge(DaggerAppComponent c, BaseWishlistBadgeFragment<?, ?> fragment) {
    // Takes an observer instance from its provider on every call.
    fragment.setWishlistObserver(c.wishlistObserverProvider.get());
  }
}
