/*
 * Registers how the sign-in screens are injected. bind makes four interactor providers once and
 * the bindings capture them: email login for the login screen, Facebook login for both login and
 * sign up, register for sign up, and forgot password for its dialog. Fully qualified factory names
 * tell the user package's factories apart from the authentication factories of the same name.
 */
package com.daltara.nisnass.core.di;

import com.daltara.nisnass.authentication.AuthActivity;
import com.daltara.nisnass.authentication.AuthenticationActivityFactory;
import com.daltara.nisnass.authentication.ForgotPasswordSubcomponent;
import com.daltara.nisnass.authentication.PasswordSubcomponent;
import com.daltara.nisnass.authentication.SignUpSubcomponent;
import com.daltara.nisnass.authentication.forgotpassword.ForgotPasswordFragment;
import com.daltara.nisnass.authentication.forgotpassword.ForgotPasswordPresenterFactory;
import com.daltara.nisnass.authentication.login.LoginFragment;
import com.daltara.nisnass.authentication.login.LoginPresenterFactory;
import com.daltara.nisnass.authentication.signup.RegisterPresenterFactory;
import com.daltara.nisnass.authentication.signup.SignUpFragment;
import com.daltara.nisnass.user.forgotpassword.ForgotPasswordInteractor;
import com.daltara.nisnass.user.login.AccountLoginPresenterFactory;
import com.daltara.nisnass.user.login.LoginWithEmailInteractor;
import com.daltara.nisnass.user.login.LoginWithFacebookInteractor;
import com.daltara.nisnass.user.register.RegisterInteractor;

import javax.inject.Provider;

/** Injectors of sign in, sign up, forgot password and Facebook. */
final class AuthInjectors {

  /**
   * Only the static bind is used, so no instance is made.
   */
  private AuthInjectors() {
  }

  static void bind(DaggerAppComponent c) {
    // The email and Facebook login providers take the same five providers. The register provider
    // leaves out the wishlist interactor.
    Provider<LoginWithEmailInteractor> loginWithEmailInteractor =
        com.daltara.nisnass.user.login.LoginPresenterFactory.create(c.apiServiceProvider,
            c.accountInteractorProvider, c.pushTrackerProvider, c.wishlistInteractorProvider,
            c.weldeVexManagerProvider);
    // The login and sign-up bindings share this one provider.
    Provider<LoginWithFacebookInteractor> loginWithFacebookInteractor = AccountLoginPresenterFactory.create(
        c.apiServiceProvider, c.accountInteractorProvider, c.pushTrackerProvider, c.wishlistInteractorProvider,
        c.weldeVexManagerProvider);
    Provider<RegisterInteractor> registerInteractor =
        com.daltara.nisnass.user.register.RegisterPresenterFactory.create(c.apiServiceProvider,
            c.accountInteractorProvider, c.pushTrackerProvider, c.weldeVexManagerProvider);
    // Needs only the API service.
    Provider<ForgotPasswordInteractor> forgotPasswordInteractor =
        com.daltara.nisnass.user.forgotpassword.ForgotPasswordPresenterFactory.create(c.apiServiceProvider);

    // The activity's lambdas have no cast, so their functional types come from c.bind's parameter.
    // The activity's presenter takes only the common providers.
    c.bind(AuthActivity.class, instance -> activity -> c.injectBaseActivity(activity,
        AuthenticationActivityFactory.create(c.resourceProvider, c.navigator(activity),
            c.analyticsTrackerProvider, c.gsonProvider, c.errorMessageParserProvider, c.apiServiceProvider,
            c.oneShotFlagProvider, c.eventBusProvider).get()));
    // Login receives both the email and the Facebook provider ahead of the common ones.
    c.bind(LoginFragment.class, (PasswordSubcomponent.Builder) instance ->
        (PasswordSubcomponent) fragment -> c.injectBaseMvpFragment(fragment, LoginPresenterFactory.create(
            loginWithEmailInteractor, loginWithFacebookInteractor, c.resourceProvider, c.navigator(fragment),
            c.analyticsTrackerProvider, c.gsonProvider, c.errorMessageParserProvider, c.apiServiceProvider,
            c.oneShotFlagProvider, c.eventBusProvider).get()));
    // Sign up adds cdnUrlStorageProvider to the register and Facebook providers.
    c.bind(SignUpFragment.class, (SignUpSubcomponent.Builder) instance ->
        (SignUpSubcomponent) fragment -> c.injectBaseMvpFragment(fragment, RegisterPresenterFactory.create(
            registerInteractor, loginWithFacebookInteractor, c.cdnUrlStorageProvider, c.resourceProvider,
            c.navigator(fragment), c.analyticsTrackerProvider, c.gsonProvider, c.errorMessageParserProvider,
            c.apiServiceProvider, c.oneShotFlagProvider, c.eventBusProvider).get()));
    // The presenter comes from new ForgotPasswordPresenterFactory(...).get(). It then goes through
    // injectBasePresenter with the dialog's navigator, in place of the common providers other
    // factories take.
    c.bind(ForgotPasswordFragment.class, (ForgotPasswordSubcomponent.Builder) instance ->
        (ForgotPasswordSubcomponent) fragment -> c.injectBaseDialogFragment(fragment, c.injectBasePresenter(
            new ForgotPasswordPresenterFactory(forgotPasswordInteractor).get(), c.navigator(fragment))));
  }
}
