package amber.signin;

import com.daltara.nisnass.checkout.amber.ui.AmberUiMapper;

public final class CheckoutFactory implements g.b.c<AmberSignInMapper> {
  private final k.a.a<AmberUiMapper> checkoutProvider;

  public CheckoutFactory(k.a.a<AmberUiMapper> checkoutProvider) {
    this.checkoutProvider = checkoutProvider;
  }

  public static CheckoutFactory create(k.a.a<AmberUiMapper> checkoutProvider) {
    return new CheckoutFactory(checkoutProvider);
  }

  @Override
  public AmberSignInMapper get() {
    return new AmberSignInMapper(checkoutProvider.get());
  }
}
