/*
 * Tells the app component how to inject the account screens: profile, addresses, credit cards,
 * communication and account settings, language and gender selection, help, call us, send e-mail,
 * and the Amber sign-in, OTP and account screens. bind first builds the repository and interactor
 * providers once per call. Each c.bind lambda captures them, so screens bound to the same local
 * share that provider object. Every presenter factory ends with the same eight providers, from
 * resources to the event bus, and the navigator is made from the fragment being injected.
 */
package com.daltara.nisnass.core.di;

import amber.signin.AmberSignInInteractor;
import amber.signin.CheckoutFactory;
import amber.signin.WishlistPresenterFactory;
import app.account.amber.AmberAccountFragment;
import app.account.amber.ProfileComponentFactory;
import app.account.amber.signin.AmberSignInFragment;
import app.account.amber.signin.SettingsComponentFactory;
import app.account.factory.AccountFactory;
import app.account.factory.CallUsFragment;
import app.account.factory.detail.DetailFactory;
import app.account.factory.detail.DetailHelperFactory;
import app.account.help.AccountHelpFragment;
import app.di.onboarding.gender.GenderSelectionFactory;
import app.di.onboarding.gender.GenderSelectionFragment;
import app.di.profile.AccountSettingsFragment;
import app.di.profile.ProfileFactory;
import app.di.profileedit.LanguageSelectionFragment;
import app.di.profileedit.ProfileEditFactory;
import app.help.sendemail.WishlistDetailFactory;
import app.help.sendemail.WishlistItemFactory;
import app.sendemail.ui.SendEmailFragment;
import app.sendemail.ui.WishlistFactory;

import com.daltara.nisnass.account.ambersignin.otp.AmberOtpFragment;
import com.daltara.nisnass.account.ambersignin.otp.AmberOtpPresenterFactory;
import com.daltara.nisnass.account.creditcard.CreditCardFragment;
import com.daltara.nisnass.account.creditcard.CreditCardPresenterFactory;
import com.daltara.nisnass.account.creditcard.domain.CreditCardApiFactory;
import com.daltara.nisnass.account.creditcard.domain.CreditCardRepositoryFactory;
import com.daltara.nisnass.account.creditcard.domain.CreditCardsInteractor;
import com.daltara.nisnass.account.myprofile.ProfileFragment;
import com.daltara.nisnass.account.myprofile.ProfileViewModelFactory;
import com.daltara.nisnass.account.myprofile.address.ProfileEditDependencyFactory;
import com.daltara.nisnass.account.myprofile.address.UpsertAddressFragment;
import com.daltara.nisnass.account.myprofile.data.ProfileLocalSourceFactory;
import com.daltara.nisnass.account.myprofile.data.ProfileRemoteSourceFactory;
import com.daltara.nisnass.account.myprofile.data.ProfileRepository;
import com.daltara.nisnass.account.myprofile.di.EditProfileFragment;
import com.daltara.nisnass.account.myprofile.di.ProfileDependencyFactory;
import com.daltara.nisnass.account.myprofile.di.repository.EditProfileInteractor;
import com.daltara.nisnass.account.myprofile.di.repository.ProfileRepositoryFactory;
import com.daltara.nisnass.account.myprofile.edit.repository.EditProfileRepository;
import com.daltara.nisnass.account.myprofile.edit.repository.EditProfileRepositoryFactory;
import com.daltara.nisnass.account.settings.communicationpreferences.CommunicationPreferencesFactory;
import com.daltara.nisnass.account.settings.communicationpreferences.CommunicationSettingsFragment;
import com.daltara.nisnass.account.settings.communicationpreferences.domain.CommunicationInteractor;
import com.daltara.nisnass.account.settings.communicationpreferences.domain.PresenterFactory;
import com.daltara.nisnass.account.settings.communicationpreferences.domain.SingletonFactory;
import com.daltara.nisnass.core.Navigator;
import com.daltara.nisnass.onboarding.genderselection.interactor.GenderSelectionInteractor;

import javax.inject.Provider;

/** Injectors of profile, addresses, cards, settings, help, call us, e-mail and Amber. */
final class ProfileInjectors {

  private ProfileInjectors() {
  }

  /**
   * Only the local providers are built when bind runs. The component's provider fields are read
   * when a fragment is injected, so they must be set by then.
   */
  static void bind(DaggerAppComponent c) {
    // Three providers here take ProfileLocalSourceFactory.getInstance() as their local source.
    // None of them is wrapped in DoubleCheck, so whether get() returns one object or a new one
    // each time depends on these factories.
    Provider<ProfileRepository> profileRepository = ProfileRemoteSourceFactory.create(c.apiServiceProvider,
        ProfileLocalSourceFactory.getInstance(), c.pushTrackerProvider);
    // Only the address screen uses this. The edit profile screen uses editProfileInteractor below,
    // which is built from the same API service and local source plus the user manager.
    Provider<EditProfileRepository> editProfileRepository = EditProfileRepositoryFactory.create(
        c.apiServiceProvider, ProfileLocalSourceFactory.getInstance());
    Provider<EditProfileInteractor> editProfileInteractor = ProfileRepositoryFactory.create(
        c.apiServiceProvider, ProfileLocalSourceFactory.getInstance(), c.userManagerProvider);
    // Used only by the credit card screen. It pairs the API service with
    // CreditCardApiFactory.getInstance().
    Provider<CreditCardsInteractor> creditCardsInteractor = CreditCardRepositoryFactory.create(
        c.apiServiceProvider, CreditCardApiFactory.getInstance());
    // Used only by the communication settings screen. It is built from the API service and
    // SingletonFactory.getInstance().
    Provider<CommunicationInteractor> communicationInteractor = PresenterFactory.create(
        c.apiServiceProvider, SingletonFactory.getInstance());
    // Builds a new interactor on every get(), reading the API service at that moment.
    Provider<GenderSelectionInteractor> genderSelectionInteractor =
        () -> new GenderSelectionInteractor(c.apiServiceProvider.get());
    // The sign-in and OTP bindings below both receive this same provider object. Its own
    // CheckoutFactory over the Amber UI mapper is made here, once per bind.
    Provider<AmberSignInInteractor> amberSignInInteractor = WishlistPresenterFactory.create(
        c.apiServiceProvider, CheckoutFactory.create(c.amberUiMapperProvider), c.accountInteractorProvider,
        c.pushTrackerProvider, c.amberUiHolderProvider, c.wishlistInteractorProvider);

    c.bind(ProfileFragment.class, instance -> fragment -> c.injectBaseMvpFragment(fragment,
        ProfileViewModelFactory.create(profileRepository, c.resourceProvider, c.navigator(fragment),
            c.analyticsTrackerProvider, c.gsonProvider, c.errorMessageParserProvider, c.apiServiceProvider,
            c.oneShotFlagProvider, c.eventBusProvider).get()));
    // Besides the interactor, the edit profile presenter takes the delivery information mapper.
    c.bind(EditProfileFragment.class, instance -> fragment -> c.injectBaseMvpFragment(fragment,
        ProfileDependencyFactory.create(editProfileInteractor, c.deliveryInformationMapperProvider,
            c.resourceProvider, c.navigator(fragment), c.analyticsTrackerProvider, c.gsonProvider,
            c.errorMessageParserProvider, c.apiServiceProvider, c.oneShotFlagProvider, c.eventBusProvider).get()));
    c.bind(UpsertAddressFragment.class, instance -> fragment -> c.injectBaseMvpFragment(fragment,
        ProfileEditDependencyFactory.create(editProfileRepository, c.resourceProvider, c.navigator(fragment),
            c.analyticsTrackerProvider, c.gsonProvider, c.errorMessageParserProvider, c.apiServiceProvider,
            c.oneShotFlagProvider, c.eventBusProvider).get()));
    c.bind(CreditCardFragment.class, instance -> fragment -> c.injectBaseMvpFragment(fragment,
        CreditCardPresenterFactory.create(creditCardsInteractor, c.resourceProvider, c.navigator(fragment),
            c.analyticsTrackerProvider, c.gsonProvider, c.errorMessageParserProvider, c.apiServiceProvider,
            c.oneShotFlagProvider, c.eventBusProvider).get()));
    c.bind(CommunicationSettingsFragment.class, instance -> fragment -> c.injectBaseMvpFragment(fragment,
        CommunicationPreferencesFactory.create(communicationInteractor, c.resourceProvider,
            c.navigator(fragment), c.analyticsTrackerProvider, c.gsonProvider, c.errorMessageParserProvider,
            c.apiServiceProvider, c.oneShotFlagProvider, c.eventBusProvider).get()));
    // This is the imported app.di.profile.ProfileFactory. The help screen below needs
    // app.account.help.ProfileFactory, a different class with the same name, so that one is
    // written in full.
    c.bind(AccountSettingsFragment.class, instance -> fragment -> c.injectBaseMvpFragment(fragment,
        ProfileFactory.create(c.userManagerProvider, c.applicationSettingsProvider, c.resourceProvider,
            c.navigator(fragment), c.analyticsTrackerProvider, c.gsonProvider, c.errorMessageParserProvider,
            c.apiServiceProvider, c.oneShotFlagProvider, c.eventBusProvider).get()));
    // Language selection reads both the application settings and the CDN URL storage, ahead of the
    // eight shared providers.
    c.bind(LanguageSelectionFragment.class, instance -> fragment -> c.injectBaseMvpFragment(fragment,
        ProfileEditFactory.create(c.applicationSettingsProvider, c.cdnUrlStorageProvider, c.resourceProvider,
            c.navigator(fragment), c.analyticsTrackerProvider, c.gsonProvider, c.errorMessageParserProvider,
            c.apiServiceProvider, c.oneShotFlagProvider, c.eventBusProvider).get()));
    // Gender selection gets the interactor provider built above, which makes a new interactor per
    // get(), together with the application settings.
    c.bind(GenderSelectionFragment.class, instance -> fragment -> c.injectBaseMvpFragment(fragment,
        GenderSelectionFactory.create(genderSelectionInteractor, c.applicationSettingsProvider,
            c.resourceProvider, c.navigator(fragment), c.analyticsTrackerProvider, c.gsonProvider,
            c.errorMessageParserProvider, c.apiServiceProvider, c.oneShotFlagProvider, c.eventBusProvider).get()));

    c.bind(AccountHelpFragment.class, instance -> fragment -> c.injectBaseMvpFragment(fragment,
        app.account.help.ProfileFactory.create(c.cdnUrlStorageProvider, c.whatsAppChatManagerProvider,
            c.resourceProvider, c.navigator(fragment), c.analyticsTrackerProvider, c.gsonProvider,
            c.errorMessageParserProvider, c.apiServiceProvider, c.oneShotFlagProvider, c.eventBusProvider).get()));
    // DetailFactory.create runs inside the lambda, so each injection of this fragment makes a new
    // provider. The locals above, by contrast, are made once per bind.
    c.bind(CallUsFragment.class, instance -> fragment -> c.injectBaseMvpFragment(fragment,
        AccountFactory.create(DetailFactory.create(c.apiServiceProvider, DetailHelperFactory.getInstance()),
            c.resourceProvider, c.navigator(fragment), c.analyticsTrackerProvider, c.gsonProvider,
            c.errorMessageParserProvider, c.apiServiceProvider, c.oneShotFlagProvider, c.eventBusProvider).get()));
    // These nested factories are also created on each injection. That includes a second
    // CheckoutFactory over the Amber UI mapper, separate from the one inside
    // amberSignInInteractor.
    c.bind(SendEmailFragment.class, instance -> fragment -> c.injectBaseMvpFragment(fragment,
        WishlistFactory.create(WishlistDetailFactory.create(c.apiServiceProvider,
                WishlistItemFactory.create(CheckoutFactory.create(c.amberUiMapperProvider))),
            c.resourceProvider, c.navigator(fragment), c.analyticsTrackerProvider, c.gsonProvider,
            c.errorMessageParserProvider, c.apiServiceProvider, c.oneShotFlagProvider, c.eventBusProvider).get()));

    c.bind(AmberSignInFragment.class, instance -> fragment -> c.injectBaseMvpFragment(fragment,
        SettingsComponentFactory.create(amberSignInInteractor, c.resourceProvider, c.navigator(fragment),
            c.analyticsTrackerProvider, c.gsonProvider, c.errorMessageParserProvider, c.apiServiceProvider,
            c.oneShotFlagProvider, c.eventBusProvider).get()));
    c.bind(AmberOtpFragment.class, instance -> fragment -> c.injectBaseMvpFragment(fragment,
        AmberOtpPresenterFactory.create(amberSignInInteractor, c.resourceProvider, c.navigator(fragment),
            c.analyticsTrackerProvider, c.gsonProvider, c.errorMessageParserProvider, c.apiServiceProvider,
            c.oneShotFlagProvider, c.eventBusProvider).get()));
    // The Amber account screen needs only the eight shared providers and no interactor of its own.
    c.bind(AmberAccountFragment.class, instance -> fragment -> c.injectBaseMvpFragment(fragment,
        ProfileComponentFactory.create(c.resourceProvider, c.navigator(fragment), c.analyticsTrackerProvider,
            c.gsonProvider, c.errorMessageParserProvider, c.apiServiceProvider, c.oneShotFlagProvider,
            c.eventBusProvider).get()));
  }
}
