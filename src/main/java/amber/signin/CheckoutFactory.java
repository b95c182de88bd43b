/*
 * Builds a new AmberSignInMapper on each get() call, wrapping an AmberUiMapper taken from the
 * stored provider, so generated Dagger components can request a mapper whenever a dependent object
 * needs one.
 */
package amber.signin;

import com.daltara.nisnass.checkout.amber.ui.AmberUiMapper;

public final class CheckoutFactory implements dagger.internal.Factory<AmberSignInMapper> {
  private final javax.inject.Provider<AmberUiMapper> checkoutProvider;

  public CheckoutFactory(javax.inject.Provider<AmberUiMapper> checkoutProvider) {
    this.checkoutProvider = checkoutProvider;
  }

  public static CheckoutFactory create(javax.inject.Provider<AmberUiMapper> checkoutProvider) {
    return new CheckoutFactory(checkoutProvider);
  }

  @Override
  public AmberSignInMapper get() {
    return new AmberSignInMapper(checkoutProvider.get());
  }
}
