/*
 * Registers an injector factory on the app component for the checkout activity and each checkout
 * screen: delivery details, address and phone prefix, payment, card input, coupon, web payment,
 * cash-on-delivery verification and confirmation. bind only stores lambdas. Each lambda runs
 * later, when a dispatcher injects an instance of the matching class. At that point it builds the
 * screen's presenter through a factory's get() and passes it to one of the component's injectBase*
 * methods, then applies any setters that screen needs. Two providers are created at bind time and
 * shared by several payment screens.
 */
package com.daltara.nisnass.core.di;

import com.daltara.nisnass.checkout.AddressInputInjector;
import com.daltara.nisnass.checkout.AddressSelectionInjector;
import com.daltara.nisnass.checkout.CheckoutActivity;
import com.daltara.nisnass.checkout.CheckoutFactory;
import com.daltara.nisnass.checkout.CheckoutReviewInjector;
import com.daltara.nisnass.checkout.CheckoutStepInjector;
import com.daltara.nisnass.checkout.ConfirmationInjector;
import com.daltara.nisnass.checkout.CouponInjector;
import com.daltara.nisnass.checkout.DeliveryInjector;
import com.daltara.nisnass.checkout.PaymentOptionsInjector;
import com.daltara.nisnass.checkout.PaymentWebInjector;
import com.daltara.nisnass.checkout.PhonePrefixInjector;
import com.daltara.nisnass.checkout.cardselection.CardInputFragment;
import com.daltara.nisnass.checkout.cardselection.CheckoutFragmentFactory;
import com.daltara.nisnass.checkout.cardselection.CheckoutMembersInjector;
import com.daltara.nisnass.checkout.codverification.CodVerificationEditNumberFragment;
import com.daltara.nisnass.checkout.codverification.DeliveryPageFactory;
import com.daltara.nisnass.checkout.codverification2.CODVerificationFragment;
import com.daltara.nisnass.checkout.codverification2.PaymentPageFactory;
import com.daltara.nisnass.checkout.confirmation.ConfirmationFragment;
import com.daltara.nisnass.checkout.confirmation.ConfirmationFragmentSetters;
import com.daltara.nisnass.checkout.confirmation.ConfirmationPresenterFactory;
import com.daltara.nisnass.checkout.confirmation.ConfirmationRepositoryFactory;
import com.daltara.nisnass.checkout.delivery.DeliveryInformationBinder;
import com.daltara.nisnass.checkout.delivery.DeliveryInformationFragment;
import com.daltara.nisnass.checkout.delivery.DeliveryInformationPresenterFactory;
import com.daltara.nisnass.checkout.delivery.DeliveryPresenterFactory;
import com.daltara.nisnass.checkout.delivery.addressinput.AddressInputFragment;
import com.daltara.nisnass.checkout.delivery.addressinput.AddressInputPresenterFactory;
import com.daltara.nisnass.checkout.delivery.addressinput.PhonePrefixPresenterFactory;
import com.daltara.nisnass.checkout.delivery.addressinput.interactor.PhonePrefixInteractor;
import com.daltara.nisnass.checkout.delivery.addressinput.phoneprefix.PhonePrefixPresenter;
import com.daltara.nisnass.checkout.delivery.addressinput.phoneprefix.PhonePrefixSelectionDialogFragment;
import com.daltara.nisnass.checkout.delivery.presenters.DeliveryMethodsPresenterFactory;
import com.daltara.nisnass.checkout.delivery.presenters.ShippingMethodsMapperFactory;
import com.daltara.nisnass.checkout.factory.CheckoutAddressPresenterFactory;
import com.daltara.nisnass.checkout.factory.CheckoutCartSourceFactory;
import com.daltara.nisnass.checkout.factory.CheckoutFieldInjector;
import com.daltara.nisnass.checkout.factory.CheckoutPresenterFactory;
import com.daltara.nisnass.checkout.factory.CheckoutRepositoryFactory;
import com.daltara.nisnass.checkout.factory.CheckoutSummaryFactory;
import com.daltara.nisnass.checkout.factory.CheckoutViewModelFactory;
import com.daltara.nisnass.checkout.factory.PaymentFragment;
import com.daltara.nisnass.checkout.payment.coupon.CouponFragment;
import com.daltara.nisnass.checkout.payment.coupon.CouponFragmentInjector;
import com.daltara.nisnass.checkout.payment.coupon.CouponInteractorFactory;
import com.daltara.nisnass.checkout.payment.coupon.CouponPresenterFactory;
import com.daltara.nisnass.checkout.payment.web.PaymentWebPresenterFactory;
import com.daltara.nisnass.checkout.payment.web.PaymentWebViewFragment;
import com.daltara.nisnass.checkout.payment.web.factory.PaymentOptionFactory;
import com.daltara.nisnass.checkout.payment.web.factory.PaymentResponseMapper;
import com.daltara.nisnass.core.Navigator;
import com.daltara.nisnass.pdp.GenericInjectorSubcomponent;
import com.daltara.nisnass.ui.views.alphabeticallist.AlphabeticalList;

import evvaren.EmirateSelectionFragment;
import evvaren.EmirateSelectionWrapper;

import javax.inject.Provider;

/** Injectors of checkout: delivery, shipment, payment, confirmation. */
final class CheckoutInjectors {

  /**
   * Holds only the static bind, so no instance is ever made.
   */
  private CheckoutInjectors() {
  }

  /**
   * Reads c's provider fields in two places: directly, to build the two shared providers, and
   * later inside each lambda. The component calls this only after assigning those fields, so no
   * null provider is captured.
   */
  static void bind(DaggerAppComponent c) {
    // This one Provider object is passed to CheckoutViewModelFactory, CheckoutSummaryFactory,
    // CheckoutAddressPresenterFactory and PaymentWebPresenterFactory. Whether they end up with one
    // mapper depends on what PaymentOptionFactory returns.
    Provider<PaymentResponseMapper> paymentResponseMapper = PaymentOptionFactory.create(c.cartMapperProvider);
    // Fully qualified in the declaration. The same provider goes to the payment screen,
    // CODVerificationFragment and CodVerificationEditNumberFragment.
    Provider<com.daltara.nisnass.checkout.factory.CashOnDeliveryInteractor> cashOnDeliveryInteractor =
        CheckoutViewModelFactory.create(c.apiServiceProvider, paymentResponseMapper);

    // The builder ignores instance and returns a fresh injector lambda. navigator(activity) is
    // memoized, so every get() during this injection sees one Navigator.
    c.bind(CheckoutActivity.class, instance -> activity -> c.injectBaseActivity(activity,
        CheckoutFactory.create(c.weldeVexManagerProvider, c.resourceProvider, c.navigator(activity),
            c.analyticsTrackerProvider, c.gsonProvider, c.errorMessageParserProvider, c.apiServiceProvider,
            c.oneShotFlagProvider, c.eventBusProvider).get()));

    // The casts give the outer lambda the builder type that bind accepts as this class's Factory,
    // and give the inner lambda the injector type. The same pattern repeats for every screen
    // below.
    c.bind(DeliveryInformationFragment.class, (DeliveryInjector.DeliveryInjectorBuilder) instance ->
        (DeliveryInjector) fragment -> {
          // The delivery.presenters DeliveryPresenterFactory is written in full because the
          // imported DeliveryPresenterFactory from checkout.delivery has the same simple name.
          // apiServiceProvider appears twice: once among the screen-specific arguments, and once
          // in the trailing eight. The trailing eight are the same providers, in the same order,
          // that injectBasePresenter fills.
          c.injectBaseMvpFragment(fragment, DeliveryPresenterFactory.create(
              DeliveryInformationPresenterFactory.create(c.apiServiceProvider, c.deliveryInformationMapperProvider),
              com.daltara.nisnass.checkout.delivery.presenters.DeliveryPresenterFactory.create(
                  c.apiServiceProvider, c.cartMapperProvider),
              DeliveryMethodsPresenterFactory.create(c.apiServiceProvider, ShippingMethodsMapperFactory.create()),
              c.applicationSettingsProvider, c.cartInteractorProvider, c.pushTrackerProvider,
              c.resourceProvider, c.navigator(fragment), c.analyticsTrackerProvider, c.gsonProvider,
              c.errorMessageParserProvider, c.apiServiceProvider, c.oneShotFlagProvider,
              c.eventBusProvider).get());
          // Runs after the presenter is set and passes the app-wide memoized UserManager.
          DeliveryInformationBinder.bindReference(fragment, c.userManagerProvider.get());
        });
    // PhonePrefixInteractor::new is a constructor reference, so each call on it makes a new
    // interactor.
    c.bind(AddressInputFragment.class, (AddressInputInjector.AddressInputInjectorBuilder) instance ->
        (AddressInputInjector) fragment -> c.injectBaseMvpFragment(fragment, AddressInputPresenterFactory.create(
            c.deliveryInformationMapperProvider, c.localeHelperProvider,
            PhonePrefixPresenterFactory.create(c.apiServiceProvider, PhonePrefixInteractor::new),
            c.applicationSettingsProvider, c.pushTrackerProvider, c.resourceProvider, c.navigator(fragment),
            c.analyticsTrackerProvider, c.gsonProvider, c.errorMessageParserProvider, c.apiServiceProvider,
            c.oneShotFlagProvider, c.eventBusProvider).get()));
    // This dialog's presenter has no factory. It is built with new, from a fresh AlphabeticalList
    // and the settings instance read at injection time. injectBasePresenter fills its base fields
    // and returns the same object.
    c.bind(PhonePrefixSelectionDialogFragment.class, (PhonePrefixInjector.PhonePrefixInjectorBuilder) instance ->
        (PhonePrefixInjector) fragment -> c.injectBaseDialogFragment(fragment, c.injectBasePresenter(
            new PhonePrefixPresenter(new AlphabeticalList<>(), c.applicationSettingsProvider.get()),
            c.navigator(fragment))));
    // Uses the pdp package's GenericInjectorSubcomponent types. Its EmirateSelectionWrapper is
    // filled the same way as the phone prefix presenter.
    c.bind(EmirateSelectionFragment.class, (GenericInjectorSubcomponent.Builder) instance ->
        (GenericInjectorSubcomponent) fragment -> c.injectBaseDialogFragment(fragment, c.injectBasePresenter(
            new EmirateSelectionWrapper(), c.navigator(fragment))));

    // The payment presenter combines the two shared providers with a repository, summary, coupon
    // interactor and address presenter. Those four factories are created anew at each injection.
    c.bind(PaymentFragment.class, (AddressSelectionInjector.AddressSelectionInjectorBuilder) instance ->
        (AddressSelectionInjector) fragment -> {
          c.injectBaseMvpFragment(fragment, CheckoutPresenterFactory.create(
              CheckoutRepositoryFactory.create(c.apiServiceProvider, CheckoutCartSourceFactory.create(c.cartMapperProvider)),
              cashOnDeliveryInteractor, c.applyAmberPointsInteractorProvider,
              CheckoutSummaryFactory.create(c.apiServiceProvider, paymentResponseMapper),
              c.accountInteractorProvider,
              CouponInteractorFactory.create(c.apiServiceProvider, c.cartMapperProvider), c.cdnUrlStorageProvider,
              CheckoutAddressPresenterFactory.create(c.apiServiceProvider, paymentResponseMapper, c.cartMapperProvider),
              c.cartInteractorProvider, c.resourceProvider, c.navigator(fragment), c.analyticsTrackerProvider,
              c.gsonProvider, c.errorMessageParserProvider, c.apiServiceProvider, c.oneShotFlagProvider,
              c.eventBusProvider).get());
          // Runs after the presenter is set and passes the memoized AmberUiHolder, the same
          // instance the coupon dialog gets.
          CheckoutFieldInjector.inject(fragment, c.amberUiHolderProvider.get());
        });
    // CouponInteractorFactory.create is called again here, so this dialog does not share the
    // payment screen's coupon provider object.
    c.bind(CouponFragment.class, (CouponInjector.CouponInjectorBuilder) instance ->
        (CouponInjector) fragment -> {
          c.injectBaseDialogFragment(fragment, CouponPresenterFactory.create(c.cartInteractorProvider,
              CouponInteractorFactory.create(c.apiServiceProvider, c.cartMapperProvider), c.resourceProvider,
              c.navigator(fragment), c.analyticsTrackerProvider, c.gsonProvider, c.errorMessageParserProvider,
              c.apiServiceProvider, c.oneShotFlagProvider, c.eventBusProvider).get());
          // Same AmberUiHolder instance as the payment screen, so both fragments see one holder.
          CouponFragmentInjector.injectFragment(fragment, c.amberUiHolderProvider.get());
        });
    c.bind(CardInputFragment.class, (PaymentOptionsInjector.PaymentOptionsInjectorBuilder) instance ->
        (PaymentOptionsInjector) fragment -> {
          // The card screen's presenter needs cart preferences and application settings besides
          // the eight base providers.
          c.injectBaseMvpFragment(fragment, CheckoutFragmentFactory.create(c.applicationSettingsProvider,
              c.cartPreferencesProvider, c.resourceProvider, c.navigator(fragment), c.analyticsTrackerProvider,
              c.gsonProvider, c.errorMessageParserProvider, c.apiServiceProvider, c.oneShotFlagProvider,
              c.eventBusProvider).get());
          // setSession receives the memoized ToggleFlag, then the image loader singleton is set;
          // both are set after the presenter.
          CheckoutMembersInjector.setSession(fragment, c.toggleFlagProvider.get());
          CheckoutMembersInjector.setImageLoader(fragment, c.imageLoaderProvider.get());
        });
    // Reads the same shared payment response mapper provider as the payment screen.
    c.bind(PaymentWebViewFragment.class, (PaymentWebInjector.PaymentWebInjectorBuilder) instance ->
        (PaymentWebInjector) fragment -> c.injectBaseMvpFragment(fragment, PaymentWebPresenterFactory.create(
            paymentResponseMapper, c.resourceProvider, c.navigator(fragment), c.analyticsTrackerProvider,
            c.gsonProvider, c.errorMessageParserProvider, c.apiServiceProvider, c.oneShotFlagProvider,
            c.eventBusProvider).get()));
    // Gets the shared cash-on-delivery interactor, plus the WhatsApp chat manager.
    c.bind(CODVerificationFragment.class, (CheckoutStepInjector.CheckoutStepInjectorBuilder) instance ->
        (CheckoutStepInjector) fragment -> c.injectBaseMvpFragment(fragment, PaymentPageFactory.create(
            cashOnDeliveryInteractor, c.whatsAppChatManagerProvider, c.resourceProvider, c.navigator(fragment),
            c.analyticsTrackerProvider, c.gsonProvider, c.errorMessageParserProvider, c.apiServiceProvider,
            c.oneShotFlagProvider, c.eventBusProvider).get()));
    // This dialog also gets the shared cash-on-delivery interactor, through DeliveryPageFactory
    // and injectBaseDialogFragment.
    c.bind(CodVerificationEditNumberFragment.class, (CheckoutReviewInjector.CheckoutReviewInjectorBuilder) instance ->
        (CheckoutReviewInjector) fragment -> c.injectBaseDialogFragment(fragment, DeliveryPageFactory.create(
            c.whatsAppChatManagerProvider, c.deliveryInformationMapperProvider, cashOnDeliveryInteractor,
            c.resourceProvider, c.navigator(fragment), c.analyticsTrackerProvider, c.gsonProvider,
            c.errorMessageParserProvider, c.apiServiceProvider, c.oneShotFlagProvider, c.eventBusProvider).get()));
    c.bind(ConfirmationFragment.class, (ConfirmationInjector.ConfirmationInjectorBuilder) instance ->
        (ConfirmationInjector) fragment -> {
          // navigator(fragment) is not memoized, so keeping it in a local does not keep one
          // Navigator: each get() still builds one against the fragment's current activity.
          Provider<Navigator> navigator = c.navigator(fragment);
          // The confirmation repository is built from the API service and WeldeVexManager. The
          // presenter also receives order details, CDN storage, WhatsApp and user providers.
          c.injectBaseMvpFragment(fragment, ConfirmationPresenterFactory.create(c.orderDetailsInteractorProvider,
              ConfirmationRepositoryFactory.create(c.apiServiceProvider, c.weldeVexManagerProvider),
              c.cdnUrlStorageProvider, c.whatsAppChatManagerProvider, c.userManagerProvider, c.resourceProvider,
              navigator, c.analyticsTrackerProvider, c.gsonProvider, c.errorMessageParserProvider,
              c.apiServiceProvider, c.oneShotFlagProvider, c.eventBusProvider).get());
          // Receives the pushTrackerProvider instance, which the component builds as a
          // OneSignalTracker. This is separate from the analyticsTrackerProvider given to the
          // presenter.
          ConfirmationFragmentSetters.setAnalyticsTracker(fragment, c.pushTrackerProvider.get());
          // The same memoized UserManager whose provider the presenter also received.
          ConfirmationFragmentSetters.setUserSession(fragment, c.userManagerProvider.get());
        });
  }
}
