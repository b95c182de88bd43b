/*
 * Builds AccountInteractor instances for Dagger. The four providers are stored when the factory is
 * made, and each get() call pulls one value from each of them. Those values go to a new
 * AccountInteractor in a fixed order: API service, AccountMapper, UserManager, analytics tracker.
 */
package app.account;

import app.analytics.AnalyticsTracker;
import app.user.UserManager;
import com.daltara.nisnass.core.network.NisnassApiService;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * A creation factory for {@link AccountInteractor}.
 */
public final class CheckoutFactory implements Factory<AccountInteractor> {

    private final Provider<NisnassApiService> apiProvider;

    private final Provider<AccountMapper> accountMapperProvider;

    private final Provider<UserManager> userManagerProvider;

    private final Provider<AnalyticsTracker> analyticsProvider;


    /**
     * Only stores the providers. None is asked for a value until get() runs, so dependencies are
     * resolved when an interactor is actually requested.
     */
    public CheckoutFactory(Provider<NisnassApiService> apiProvider, Provider<AccountMapper> accountMapperProvider, Provider<UserManager> userManagerProvider, Provider<AnalyticsTracker> analyticsProvider) {
        this.apiProvider = apiProvider;
        this.accountMapperProvider = accountMapperProvider;
        this.userManagerProvider = userManagerProvider;
        this.analyticsProvider = analyticsProvider;
    }

    /**
     * Static shortcut for the constructor that returns a new factory on every call.
     */
    public static CheckoutFactory create(Provider<NisnassApiService> apiProvider, Provider<AccountMapper> accountMapperProvider, Provider<UserManager> userManagerProvider, Provider<AnalyticsTracker> analyticsProvider) {
        return new CheckoutFactory(apiProvider, accountMapperProvider, userManagerProvider, analyticsProvider);
    }

    /**
     * Returns a new AccountInteractor on every call, reading each provider once. The argument
     * order must match the AccountInteractor constructor.
     */
    @Override
    public AccountInteractor get() {
        return new AccountInteractor(apiProvider.get(), accountMapperProvider.get(), userManagerProvider.get(), analyticsProvider.get());
    }
}
