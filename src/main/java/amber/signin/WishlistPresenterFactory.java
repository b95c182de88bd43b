package amber.signin;

import app.account.profile.AmberUiHolder;
import app.account.AccountInteractor;
import app.analytics.AnalyticsTracker;
import com.daltara.nisnass.core.network.ApiService;
import com.daltara.nisnass.wishlist.interactor.WishlistInteractor;

public final class WishlistPresenterFactory implements g.b.c<AmberSignInInteractor> {
  private final k.a.a<ApiService> networkProvider;

  private final k.a.a<AmberSignInMapper> sessionProvider;

  private final k.a.a<AccountInteractor> cacheProvider;

  private final k.a.a<AnalyticsTracker> statsProvider;

  private final k.a.a<AmberUiHolder> commerceProvider;

  private final k.a.a<WishlistInteractor> wishlistProvider;

  public WishlistPresenterFactory(k.a.a<ApiService> networkProvider,
      k.a.a<AmberSignInMapper> sessionProvider, k.a.a<AccountInteractor> cacheProvider,
      k.a.a<AnalyticsTracker> statsProvider, k.a.a<AmberUiHolder> commerceProvider,
      k.a.a<WishlistInteractor> wishlistProvider) {
    this.networkProvider = networkProvider;
    this.sessionProvider = sessionProvider;
    this.cacheProvider = cacheProvider;
    this.statsProvider = statsProvider;
    this.commerceProvider = commerceProvider;
    this.wishlistProvider = wishlistProvider;
  }

  public static WishlistPresenterFactory create(k.a.a<ApiService> networkProvider,
      k.a.a<AmberSignInMapper> sessionProvider, k.a.a<AccountInteractor> cacheProvider,
      k.a.a<AnalyticsTracker> statsProvider, k.a.a<AmberUiHolder> commerceProvider,
      k.a.a<WishlistInteractor> wishlistProvider) {
    return new WishlistPresenterFactory(networkProvider, sessionProvider, cacheProvider, statsProvider, commerceProvider, wishlistProvider);
  }

  @Override
  public AmberSignInInteractor get() {
    return new AmberSignInInteractor(networkProvider.get(), sessionProvider.get(), cacheProvider.get(), statsProvider.get(), commerceProvider.get(), wishlistProvider.get());
  }
}
