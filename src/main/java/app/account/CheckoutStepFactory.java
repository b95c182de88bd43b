/*
 * Supplies AccountMapper to Dagger by holding a single AmberUiMapper provider and building a new
 * mapper from it whenever get() is called.
 */
package app.account;

import com.daltara.nisnass.checkout.amber.ui.AmberUiMapper;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * A creation factory for {@link AccountMapper}.
 */
public final class CheckoutStepFactory implements Factory<AccountMapper> {

    private final Provider<AmberUiMapper> amberUiMapperProvider;


    public CheckoutStepFactory(Provider<AmberUiMapper> amberUiMapperProvider) {
        this.amberUiMapperProvider = amberUiMapperProvider;
    }

    public static CheckoutStepFactory create(Provider<AmberUiMapper> amberUiMapperProvider) {
        return new CheckoutStepFactory(amberUiMapperProvider);
    }

    /**
     * Asks the provider for an AmberUiMapper on each call, so the mapper gets whatever that
     * provider hands out at that moment.
     */
    @Override
    public AccountMapper get() {
        return new AccountMapper(amberUiMapperProvider.get());
    }
}
