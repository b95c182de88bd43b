/*
 * Dagger factory that produces a new SignUpPresenter on every get() call. Three dependencies go
 * through the constructor: the register interactor, the Facebook login interactor and a
 * CdnUrlStorage. The other eight, from ResourceProvider to EventBusBase, are pushed in afterwards
 * with BaseInjector.inject in field order. Each provider's get runs once per presenter built, so
 * any sharing of these objects follows the providers' own bindings. The static create mirrors the
 * constructor argument for argument.
 */
package com.daltara.nisnass.authentication.signup;

import com.daltara.nisnass.core.Navigator;
import com.daltara.nisnass.core.EventBusBase;
import com.daltara.nisnass.core.OneShotFlag;
import com.daltara.nisnass.core.base.BaseInjector;
import com.daltara.nisnass.core.helper.AnalyticsTracker;
import com.daltara.nisnass.core.helper.ResourceProvider;
import com.daltara.nisnass.core.network.ErrorMessageParser;
import com.daltara.nisnass.core.network.NisnassApiService;
import com.daltara.nisnass.core.storage.CdnUrlStorage;
import com.daltara.nisnass.user.login.LoginWithFacebookInteractor;
import com.daltara.nisnass.user.register.RegisterInteractor;
import com.google.gson.Gson;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class RegisterPresenterFactory implements Factory<SignUpPresenter> {
  /**
   * The Provider type parameter, not the field name, tells what each field supplies. For example,
   * validator holds a CdnUrlStorage and tokenStore an AnalyticsTracker.
   */
  private final Provider<RegisterInteractor> registerRepository;
  private final Provider<LoginWithFacebookInteractor> loginService;
  private final Provider<CdnUrlStorage> validator;
  private final Provider<ResourceProvider> preferences;
  private final Provider<Navigator> sessionManager;
  private final Provider<AnalyticsTracker> tokenStore;
  private final Provider<Gson> gson;
  private final Provider<ErrorMessageParser> apiService;
  private final Provider<NisnassApiService> requestFactory;
  private final Provider<OneShotFlag> analytics;
  private final Provider<EventBusBase> errorHandler;

  public RegisterPresenterFactory(Provider<RegisterInteractor> registerRepository,
      Provider<LoginWithFacebookInteractor> loginService,
      Provider<CdnUrlStorage> validator, Provider<ResourceProvider> preferences,
      Provider<Navigator> sessionManager, Provider<AnalyticsTracker> tokenStore,
      Provider<Gson> gson, Provider<ErrorMessageParser> apiService,
      Provider<NisnassApiService> requestFactory, Provider<OneShotFlag> analytics,
      Provider<EventBusBase> errorHandler) {
    this.registerRepository = registerRepository;
    this.loginService = loginService;
    this.validator = validator;
    this.preferences = preferences;
    this.sessionManager = sessionManager;
    this.tokenStore = tokenStore;
    this.gson = gson;
    this.apiService = apiService;
    this.requestFactory = requestFactory;
    this.analytics = analytics;
    this.errorHandler = errorHandler;
  }

  @Override
  public SignUpPresenter get() {
    // Constructor arguments are positional: register interactor, then Facebook interactor, then
    // CdnUrlStorage.
    SignUpPresenter instance = new SignUpPresenter(registerRepository.get(),
        loginService.get(),
        validator.get());
    // These eight values are absent while the SignUpPresenter constructor runs. An exception from
    // any provider aborts get() before the instance is returned.
    BaseInjector.inject(instance, preferences.get());
    BaseInjector.inject(instance, sessionManager.get());
    BaseInjector.inject(instance, tokenStore.get());
    BaseInjector.inject(instance, gson.get());
    BaseInjector.inject(instance, apiService.get());
    BaseInjector.inject(instance, requestFactory.get());
    BaseInjector.inject(instance, analytics.get());
    BaseInjector.inject(instance, errorHandler.get());
    return instance;
  }

  /**
   * Takes the eleven providers in constructor order.
   */
  public static RegisterPresenterFactory create(Provider<RegisterInteractor> registerRepository,
      Provider<LoginWithFacebookInteractor> loginService,
      Provider<CdnUrlStorage> validator, Provider<ResourceProvider> preferences,
      Provider<Navigator> sessionManager, Provider<AnalyticsTracker> tokenStore,
      Provider<Gson> gson, Provider<ErrorMessageParser> apiService,
      Provider<NisnassApiService> requestFactory, Provider<OneShotFlag> analytics,
      Provider<EventBusBase> errorHandler) {
    return new RegisterPresenterFactory(registerRepository, loginService, validator, preferences,
        sessionManager, tokenStore, gson, apiService, requestFactory, analytics, errorHandler);
  }
}
