/*
 * Dagger factory that builds a new ForgotPasswordPresenter on every get() call, taking its single
 * dependency, the forgot-password interactor, from the provider at that moment. The static
 * newForgotPasswordPresenter does the actual construction, so code that already holds an
 * interactor can build a presenter without a provider.
 */
package com.daltara.nisnass.authentication.forgotpassword;

import com.daltara.nisnass.user.forgotpassword.ForgotPasswordInteractor;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ForgotPasswordPresenterFactory implements Factory<ForgotPasswordPresenter> {
  private final Provider<ForgotPasswordInteractor> forgotPasswordInteractor;

  public ForgotPasswordPresenterFactory(Provider<ForgotPasswordInteractor> forgotPasswordInteractor) {
    this.forgotPasswordInteractor = forgotPasswordInteractor;
  }

  @Override
  public ForgotPasswordPresenter get() {
    return newForgotPasswordPresenter(forgotPasswordInteractor.get());
  }

  public static ForgotPasswordPresenter newForgotPasswordPresenter(ForgotPasswordInteractor forgotPasswordInteractor) {
    return new ForgotPasswordPresenter(forgotPasswordInteractor);
  }
}
