/*
 * Supplies AmberSignInInteractor instances to the dependency graph. Six providers are stored at
 * construction and left untouched until get() runs. get() then pulls one value from each provider
 * and passes them to the interactor constructor in a fixed positional order. Whether those values
 * are shared or fresh depends on how each provider is bound elsewhere, not on this class.
 */
package amber.signin;

import app.account.profile.AmberUiHolder;
import app.account.AccountInteractor;
import app.analytics.AnalyticsTracker;
import com.daltara.nisnass.core.network.NisnassApiService;
import com.daltara.nisnass.wishlist.interactor.WishlistInteractor;

public final class WishlistPresenterFactory implements dagger.internal.Factory<AmberSignInInteractor> {
  private final javax.inject.Provider<NisnassApiService> networkProvider;

  private final javax.inject.Provider<AmberSignInMapper> sessionProvider;

  private final javax.inject.Provider<AccountInteractor> cacheProvider;

  private final javax.inject.Provider<AnalyticsTracker> statsProvider;

  private final javax.inject.Provider<AmberUiHolder> commerceProvider;

  private final javax.inject.Provider<WishlistInteractor> wishlistProvider;

  public WishlistPresenterFactory(javax.inject.Provider<NisnassApiService> networkProvider,
      javax.inject.Provider<AmberSignInMapper> sessionProvider, javax.inject.Provider<AccountInteractor> cacheProvider,
      javax.inject.Provider<AnalyticsTracker> statsProvider, javax.inject.Provider<AmberUiHolder> commerceProvider,
      javax.inject.Provider<WishlistInteractor> wishlistProvider) {
    this.networkProvider = networkProvider;
    this.sessionProvider = sessionProvider;
    this.cacheProvider = cacheProvider;
    this.statsProvider = statsProvider;
    this.commerceProvider = commerceProvider;
    this.wishlistProvider = wishlistProvider;
  }

  /**
   * Static entry point for generated component code; it only forwards to the constructor and adds
   * no caching or checks.
   */
  public static WishlistPresenterFactory create(javax.inject.Provider<NisnassApiService> networkProvider,
      javax.inject.Provider<AmberSignInMapper> sessionProvider, javax.inject.Provider<AccountInteractor> cacheProvider,
      javax.inject.Provider<AnalyticsTracker> statsProvider, javax.inject.Provider<AmberUiHolder> commerceProvider,
      javax.inject.Provider<WishlistInteractor> wishlistProvider) {
    return new WishlistPresenterFactory(networkProvider, sessionProvider, cacheProvider, statsProvider, commerceProvider, wishlistProvider);
  }

  @Override
  public AmberSignInInteractor get() {
    // Argument order must match the AmberSignInInteractor constructor. sessionProvider supplies
    // the mapper, cacheProvider the AccountInteractor, statsProvider the tracker, commerceProvider
    // the AmberUiHolder and wishlistProvider the WishlistInteractor. A new interactor is built on
    // every call.
    return new AmberSignInInteractor(networkProvider.get(), sessionProvider.get(), cacheProvider.get(), statsProvider.get(), commerceProvider.get(), wishlistProvider.get());
  }
}
