/*
 * Registers with the app component c how each account-side screen is injected. For each screen
 * class, bind stores a builder lambda that ignores its argument and returns a subcomponent. Given
 * the screen, that subcomponent builds a presenter from c's providers. It hands the presenter to
 * injectBaseMvpFragment or injectBaseDialogFragment, then sets the screen's own extra fields. One
 * OrderManager provider, cached by DoubleCheck, is shared by the account, order list and order
 * details bindings.
 */
package com.daltara.nisnass.core.di;

import app.account.profile.AccountFragment;
import app.account.profile.ComponentInjector;
import app.account.profile.ScreenComponentFactory;
import app.di.core.CancelReasonDialog;
import app.di.core.CoreModuleFactory;
import app.di.session.ScheduleOrderReturnFragment;
import app.di.session.SessionFactory;
import app.orderdetails.OrderDetailsFactory;
import app.orderdetails.OrderDetailsFragment;
import app.orderdetails.OrderFieldSetters;
import app.trackorder.guest.TrackOrderFragment;
import app.trackorder.guest.TrackOrderPresenter;

import com.daltara.nisnass.account.myorders.MyOrdersFragment;
import com.daltara.nisnass.account.myorders.MyOrdersInjector;
import com.daltara.nisnass.account.myorders.MyOrdersRouterFactory;
import com.daltara.nisnass.account.myorders.OrderManager;
import com.daltara.nisnass.account.myorders.OrdersPresenterFactory;
import com.daltara.nisnass.account.myorders.factories.OrdersHelperFactory;
import com.daltara.nisnass.account.myorders.factories.OrdersRepositoryFactory;
import com.daltara.nisnass.account.orderdetails.returnorder.ReturnOrderFragment;
import com.daltara.nisnass.account.orderdetails.returnorder.ReturnOrderMembersInjectorFactory;
import com.daltara.nisnass.account.orderdetails.returnorder.factory.OrderReturnInteractorFactory;
import com.daltara.nisnass.account.orderdetails.returnorder.factory.OrderReturnMapperFactory;
import com.daltara.nisnass.home.CartSubcomponent;
import com.daltara.nisnass.home.MyOrdersSubcomponent;
import com.daltara.nisnass.home.PaymentMethodSubcomponent;
import com.daltara.nisnass.home.ProductInfoSubcomponent;
import com.daltara.nisnass.home.ProductSubcomponent;
import com.daltara.nisnass.home.ReturnOrderSubcomponent;
import com.daltara.nisnass.home.ReviewSubcomponent;
import com.daltara.nisnass.onboarding.genderselection.interactor.GenderSelectionInteractor;
import com.daltara.nisnass.plp.interactor.PdpModelFactory;

import dagger.internal.DoubleCheck;
import javax.inject.Provider;

/** Injectors of my account, orders, order details, returns and guest tracking. */
final class AccountInjectors {

  /**
   * Only the static bind is used, so no instance is made.
   */
  private AccountInjectors() {
  }

  /**
   * Apart from orderManager, nothing is built here. c's provider fields are read inside the
   * lambdas, when a screen is injected, not while bind runs.
   */
  static void bind(DaggerAppComponent c) {
    // The orders of the signed-in customer, shared by the account, the order list and the order details.
    Provider<OrderManager> orderManager = DoubleCheck.provider(MyOrdersRouterFactory.getInstance());

    // The cast fixes which functional interface each lambda implements. The inner lambda is the
    // subcomponent that receives the AccountFragment.
    c.bind(AccountFragment.class, (CartSubcomponent.Builder) instance ->
        (CartSubcomponent) fragment -> {
          // apiServiceProvider is passed twice: once for the account factory, and once among the
          // common providers that end every factory's argument list. The gender lambda makes a new
          // GenderSelectionInteractor with the current API service on each get().
          c.injectBaseMvpFragment(fragment, ScreenComponentFactory.create(c.accountInteractorProvider,
              c.apiServiceProvider, c.userManagerProvider, orderManager, c.applicationSettingsProvider,
              () -> new GenderSelectionInteractor(c.apiServiceProvider.get()), c.resourceProvider,
              c.navigator(fragment), c.analyticsTrackerProvider, c.gsonProvider, c.errorMessageParserProvider,
              c.apiServiceProvider, c.oneShotFlagProvider, c.eventBusProvider).get());
          fragment.setWishlistObserver(c.wishlistObserverProvider.get());
          // ComponentInjector receives the user manager instance itself, not its provider.
          ComponentInjector.injectComponent(fragment, c.userManagerProvider.get());
        });
    c.bind(MyOrdersFragment.class, (MyOrdersSubcomponent.Builder) instance ->
        (MyOrdersSubcomponent) fragment -> {
          // The order repository is built from the API service provider and the orders helper
          // singleton.
          c.injectBaseMvpFragment(fragment, OrdersPresenterFactory.create(
              OrdersRepositoryFactory.create(c.apiServiceProvider, OrdersHelperFactory.getInstance()),
              c.resourceProvider, c.navigator(fragment), c.analyticsTrackerProvider, c.gsonProvider,
              c.errorMessageParserProvider, c.apiServiceProvider, c.oneShotFlagProvider,
              c.eventBusProvider).get());
          // Receives the same cached OrderManager as the account and order details screens,
          // because DoubleCheck returns one instance.
          MyOrdersInjector.inject(fragment, orderManager.get());
        });
    c.bind(OrderDetailsFragment.class, (ProductSubcomponent.Builder) instance ->
        (ProductSubcomponent) fragment -> {
          // PdpModelFactory::new serves as a Provider, so each get() makes a new PdpModelFactory.
          c.injectBaseMvpFragment(fragment, OrderDetailsFactory.create(c.orderDetailsInteractorProvider,
              c.analyticsLoggerProvider, PdpModelFactory::new, c.resourceProvider, c.navigator(fragment),
              c.analyticsTrackerProvider, c.gsonProvider, c.errorMessageParserProvider, c.apiServiceProvider,
              c.oneShotFlagProvider, c.eventBusProvider).get());
          // setOrderStatus takes the shared OrderManager, and setOrderHelper takes the user
          // manager.
          OrderFieldSetters.setOrderStatus(fragment, orderManager.get());
          OrderFieldSetters.setOrderHelper(fragment, c.userManagerProvider.get());
        });
    // The cancel reason dialog's presenter needs only the common providers.
    c.bind(CancelReasonDialog.class, (ProductInfoSubcomponent.Builder) instance ->
        (ProductInfoSubcomponent) fragment -> c.injectBaseDialogFragment(fragment, CoreModuleFactory.create(
            c.resourceProvider, c.navigator(fragment), c.analyticsTrackerProvider, c.gsonProvider,
            c.errorMessageParserProvider, c.apiServiceProvider, c.oneShotFlagProvider, c.eventBusProvider).get()));
    // The return interactor is built from the API service and a mapper that uses the URL builder.
    c.bind(ReturnOrderFragment.class, (ReturnOrderSubcomponent.Builder) instance ->
        (ReturnOrderSubcomponent) fragment -> c.injectBaseDialogFragment(fragment,
            ReturnOrderMembersInjectorFactory.create(OrderReturnInteractorFactory.create(c.apiServiceProvider,
                    OrderReturnMapperFactory.create(c.urlBuilderProvider)), c.resourceProvider,
                c.navigator(fragment), c.analyticsTrackerProvider, c.gsonProvider, c.errorMessageParserProvider,
                c.apiServiceProvider, c.oneShotFlagProvider, c.eventBusProvider).get()));
    // Takes only the common providers, like the cancel reason dialog.
    c.bind(ScheduleOrderReturnFragment.class, (PaymentMethodSubcomponent.Builder) instance ->
        (PaymentMethodSubcomponent) fragment -> c.injectBaseDialogFragment(fragment, SessionFactory.create(
            c.resourceProvider, c.navigator(fragment), c.analyticsTrackerProvider, c.gsonProvider,
            c.errorMessageParserProvider, c.apiServiceProvider, c.oneShotFlagProvider, c.eventBusProvider).get()));
    c.bind(TrackOrderFragment.class, (ReviewSubcomponent.Builder) instance ->
        (ReviewSubcomponent) fragment -> {
          // The guest tracking presenter is made with new from the order details interactor, the
          // same provider the order details factory gets. It goes through injectBasePresenter with
          // the screen's navigator instead of getting a factory's common arguments.
          c.injectBaseMvpFragment(fragment, c.injectBasePresenter(
              new TrackOrderPresenter(c.orderDetailsInteractorProvider.get()), c.navigator(fragment)));
          // setUserManager takes the current user manager instance.
          fragment.setUserManager(c.userManagerProvider.get());
        });
  }
}
