/*
 * Registers with the DaggerAppComponent an injector for each screen of the start flow: splash and
 * preview, country and city selection, onboarding, gender selection and the questionnaire. Each
 * registration is a lambda that takes an instance and returns a second lambda. That second lambda
 * receives the screen, builds its presenter from the component's providers and passes it to the
 * component's base injection for activities, MVP fragments or dialog fragments. bind itself only
 * registers these lambdas: no presenter, provider value or navigator is obtained until the
 * component invokes one for a screen.
 */
package com.daltara.nisnass.core.di;

import app.cityselection.CitySelectionDialogFragment;
import app.cityselection.CitySelectionPresenter;

import com.daltara.nisnass.ui.views.alphabeticallist.AlphabeticalList;
import com.daltara.nisnass.checkout.OrderSummaryInjector;
import com.daltara.nisnass.core.Navigator;
import com.daltara.nisnass.countryselection.CountrySelectionActivity;
import com.daltara.nisnass.countryselection.CountrySelectionDefaultFactory;
import com.daltara.nisnass.countryselection.CountrySelectionSubcomponent;
import com.daltara.nisnass.countryselection.ui.CountrySelectionFragment;
import com.daltara.nisnass.countryselection.ui.CountrySelectionFragmentInjector;
import com.daltara.nisnass.countryselection.ui.CountrySelectionPresenterFactory;
import com.daltara.nisnass.onboarding.GenderSelectionSubcomponent;
import com.daltara.nisnass.onboarding.OnboardingActivity;
import com.daltara.nisnass.onboarding.OnboardingPresenterFactory;
import com.daltara.nisnass.onboarding.QuestionnaireSubcomponent;
import com.daltara.nisnass.onboarding.genderselection.GenderSelectionFragment;
import com.daltara.nisnass.onboarding.genderselection.GenderSelectionPresenterFactory;
import com.daltara.nisnass.onboarding.genderselection.interactor.GenderSelectionInteractor;
import com.daltara.nisnass.onboarding.questionnaire.QuestionnaireFragment;
import com.daltara.nisnass.onboarding.questionnaire.QuestionnairePresenterFactory;
import com.daltara.nisnass.splash.SplashActivity;
import com.daltara.nisnass.splash.SplashActivityMembersInjector;
import com.daltara.nisnass.splash.SplashActivitySubcomponent;
import com.daltara.nisnass.splash.SplashFactory;
import com.daltara.nisnass.splash.SplashFragmentSubcomponent;
import com.daltara.nisnass.splash.fragment.SplashFragment;
import com.daltara.nisnass.splash.fragment.SplashFragmentFactory;
import com.daltara.nisnass.splash.fragment.SplashFragmentMembersInjector;
import com.daltara.nisnass.splash.fragment.repository.SplashRepository;
import com.daltara.nisnass.splash.fragment.source.SplashDataSource;
import com.daltara.nisnass.splash.presenter.PreviewFragment;
import com.daltara.nisnass.splash.presenter.SplashPresenterFactory;

import javax.inject.Provider;

/** Injectors of the start: splash, country and city selection, onboarding. */
final class StartInjectors {

  /**
   * Private, so the class serves only as a holder for the static bind method.
   */
  private StartInjectors() {
  }

  static void bind(DaggerAppComponent c) {
    // Shared by the country and gender selection bindings below; each get() builds a new
    // GenderSelectionInteractor over whatever the API service provider returns at that moment.
    Provider<GenderSelectionInteractor> genderSelectionInteractor =
        () -> new GenderSelectionInteractor(c.apiServiceProvider.get());

    // Activity registrations are plain lambdas, while the fragment ones below are cast to builder
    // and subcomponent types; the cast is what gives those Java lambdas their functional interface
    // as target type.
    c.bind(SplashActivity.class, instance -> activity -> {
      // SplashFactory.create receives the providers themselves, unresolved, and the trailing get()
      // builds the presenter at once, while the activity is being injected.
      c.injectBaseActivity(activity, SplashFactory.create(c.resourceProvider, c.navigator(activity),
          c.analyticsTrackerProvider, c.gsonProvider, c.errorMessageParserProvider, c.apiServiceProvider,
          c.oneShotFlagProvider, c.eventBusProvider).get());
      // Runs after the base injection and fills a further field through
      // SplashActivityMembersInjector with the analytics logger provider's current value.
      SplashActivityMembersInjector.injectTracker(activity, c.analyticsLoggerProvider.get());
    });
    c.bind(SplashFragment.class, (SplashFragmentSubcomponent.Builder) instance ->
        (SplashFragmentSubcomponent) fragment -> {
          // The repository is passed as a lambda Provider, so each get() on it makes a new
          // SplashRepository with a new SplashDataSource.
          c.injectBaseMvpFragment(fragment, SplashFragmentFactory.create(
              () -> new SplashRepository(c.apiServiceProvider.get(), new SplashDataSource()),
              c.applicationSettingsProvider, c.cdnUrlStorageProvider, c.toggleFlagProvider,
              c.whatsAppChatManagerProvider, c.wishlistManagerProvider, c.flagStateProvider,
              c.resourceProvider, c.navigator(fragment), c.analyticsTrackerProvider, c.gsonProvider,
              c.errorMessageParserProvider, c.apiServiceProvider, c.oneShotFlagProvider,
              c.eventBusProvider).get());
          SplashFragmentMembersInjector.injectDeviceHelper(fragment, c.analyticsTrackerProvider.get());
        });
    c.bind(PreviewFragment.class, (SplashActivitySubcomponent.Builder) instance ->
        (SplashActivitySubcomponent) fragment -> c.injectBaseMvpFragment(fragment,
            SplashPresenterFactory.create(c.contentPreviewManagerProvider, c.resourceProvider,
                c.navigator(fragment), c.analyticsTrackerProvider, c.gsonProvider,
                c.errorMessageParserProvider, c.apiServiceProvider, c.oneShotFlagProvider,
                c.eventBusProvider).get()));

    // Here the presenter comes from a no-argument factory, and injectBasePresenter attaches the
    // activity's navigator provider before the result reaches injectBaseActivity, unlike the
    // factories that take the navigator as a create argument.
    c.bind(CountrySelectionActivity.class, instance -> activity -> c.injectBaseActivity(activity,
        c.injectBasePresenter(CountrySelectionDefaultFactory.provideInstance(), c.navigator(activity))));
    c.bind(CountrySelectionFragment.class, (CountrySelectionSubcomponent.CountrySelectionSubcomponentBuilder) instance ->
        (CountrySelectionSubcomponent) fragment -> {
          c.injectBaseMvpFragment(fragment, CountrySelectionPresenterFactory.create(
              c.applicationSettingsProvider, c.cdnUrlStorageProvider, genderSelectionInteractor,
              c.resourceProvider, c.navigator(fragment), c.analyticsTrackerProvider, c.gsonProvider,
              c.errorMessageParserProvider, c.apiServiceProvider, c.oneShotFlagProvider,
              c.eventBusProvider).get());
          // Two more fields are set after the presenter, from the current values of the locale
          // helper and CDN URL storage providers.
          CountrySelectionFragmentInjector.injectLanguageManager(fragment, c.localeHelperProvider.get());
          CountrySelectionFragmentInjector.injectDomainConfig(fragment, c.cdnUrlStorageProvider.get());
        });
    // The city dialog's presenter gets a new, empty AlphabeticalList each time a dialog is
    // injected, and goes through injectBaseDialogFragment rather than the MVP fragment path.
    c.bind(CitySelectionDialogFragment.class, (OrderSummaryInjector.OrderSummaryInjectorBuilder) instance ->
        (OrderSummaryInjector) fragment -> c.injectBaseDialogFragment(fragment, c.injectBasePresenter(
            new CitySelectionPresenter(new AlphabeticalList<>()), c.navigator(fragment))));

    c.bind(OnboardingActivity.class, instance -> activity -> c.injectBaseActivity(activity,
        OnboardingPresenterFactory.create(c.resourceProvider, c.navigator(activity),
            c.analyticsTrackerProvider, c.gsonProvider, c.errorMessageParserProvider, c.apiServiceProvider,
            c.oneShotFlagProvider, c.eventBusProvider).get()));
    // Uses the same genderSelectionInteractor provider as the country selection fragment, so both
    // screens build their interactors the same way.
    c.bind(GenderSelectionFragment.class, (GenderSelectionSubcomponent.Builder) instance ->
        (GenderSelectionSubcomponent) fragment -> c.injectBaseMvpFragment(fragment,
            GenderSelectionPresenterFactory.create(genderSelectionInteractor, c.applicationSettingsProvider,
                c.resourceProvider, c.navigator(fragment), c.analyticsTrackerProvider, c.gsonProvider,
                c.errorMessageParserProvider, c.apiServiceProvider, c.oneShotFlagProvider,
                c.eventBusProvider).get()));
    c.bind(QuestionnaireFragment.class, (QuestionnaireSubcomponent.Builder) instance ->
        (QuestionnaireSubcomponent) fragment -> {
          // The navigator provider is fetched once here and then handed to injectBasePresenter
          // together with a presenter built from the URL builder's current value.
          Provider<Navigator> navigator = c.navigator(fragment);
          c.injectBaseMvpFragment(fragment, c.injectBasePresenter(
              QuestionnairePresenterFactory.newInstance(c.urlBuilderProvider.get()), navigator));
        });
  }
}
