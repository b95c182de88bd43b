/*
 * Tells the app component how to fill the home activity and the home fragment. Each c.bind maps a
 * screen class to a lambda that runs when that screen is injected: it first hands the screen a
 * presenter built from the component's providers, then sets the screen's other fields.
 */
package com.daltara.nisnass.core.di;

import com.daltara.nisnass.component.componentfragment.ComponentFragmentInjector;
import com.daltara.nisnass.core.Navigator;
import com.daltara.nisnass.home.HomeActivity;
import com.daltara.nisnass.home.HomeActivityCartInjector;
import com.daltara.nisnass.home.HomePresenterFactory;
import com.daltara.nisnass.home.ProductMediaSubcomponent;
import com.daltara.nisnass.home.interactor.HomeInteractorFactory;
import com.daltara.nisnass.home.ui.HomeFragment;
import com.daltara.nisnass.onboarding.questionnaire.QuestionnaireInteractor;
import com.daltara.nisnass.plp.interactor.PdpModelFactory;

import javax.inject.Provider;

/** Injectors of the home page and its CMS components. */
final class HomeInjectors {

  private HomeInjectors() {
  }

  static void bind(DaggerAppComponent c) {
    // The imported HomePresenterFactory is the activity's factory from the home package. The
    // fragment binding below uses a different class of the same name from home.presenter, so that
    // one has to be written with its full name.
    c.bind(HomeActivity.class, instance -> activity -> {
      c.injectBaseActivity(activity, HomePresenterFactory.create(c.cartInteractorProvider,
          c.accountInteractorProvider, c.pushTrackerProvider, c.applicationSettingsProvider,
          c.recommendationRepositoryProvider, c.resourceProvider, c.navigator(activity),
          c.analyticsTrackerProvider, c.gsonProvider, c.errorMessageParserProvider, c.apiServiceProvider,
          c.oneShotFlagProvider, c.eventBusProvider).get());
      HomeActivityCartInjector.injectCart(activity, c.bagBadgeCounterProvider.get());
    });
    // The casts give both lambdas their target types: the outer lambda acts as the subcomponent
    // builder, and the inner one as the subcomponent that injects the fragment.
    c.bind(HomeFragment.class, (ProductMediaSubcomponent.Builder) instance ->
        (ProductMediaSubcomponent) fragment -> {
          // This is made once per injection and kept in a local, so the presenter gets a navigator
          // provider tied to this fragment.
          Provider<Navigator> navigator = c.navigator(fragment);
          // The questionnaire lambda and PdpModelFactory::new each build a new object on every
          // get(), so how often that happens is up to the presenter factory.
          c.injectBaseMvpFragment(fragment, com.daltara.nisnass.home.presenter.HomePresenterFactory.create(
              c.urlBuilderProvider, HomeInteractorFactory.create(c.apiServiceProvider, c.homeMapperProvider),
              c.helperInteractorProvider,
              () -> new QuestionnaireInteractor(c.apiServiceProvider.get(), c.homeMapperProvider.get()),
              c.applicationSettingsProvider, c.wishlistInteractorProvider,
              c.emailSubscriptionInteractorProvider, c.badgeUiModelMapperProvider, PdpModelFactory::new,
              c.recommendationRepositoryProvider, c.weldeVexManagerProvider, c.plpFeatureFlagsProvider,
              c.resourceProvider, navigator, c.analyticsTrackerProvider, c.gsonProvider,
              c.errorMessageParserProvider, c.apiServiceProvider, c.oneShotFlagProvider,
              c.eventBusProvider).get());
          fragment.setWishlistObserver(c.wishlistObserverProvider.get());
          ComponentFragmentInjector.injectUrlBuilder(fragment, c.urlBuilderProvider.get());
          ComponentFragmentInjector.injectComponentMapper(fragment, c.componentUiMapperProvider.get());
          ComponentFragmentInjector.injectWishlistManager(fragment, c.wishlistManagerProvider.get());
          ComponentFragmentInjector.injectWeldeVexManager(fragment, c.weldeVexManagerProvider.get());
        });
  }
}
