/*
 * Supplies SendEmailMapper by asking an AmberSignInMapper provider for a value on each get() and
 * wrapping it in a new mapper.
 */
package app.help.sendemail;

import amber.signin.AmberSignInMapper;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * A creation factory for {@link SendEmailMapper}.
 */
public final class WishlistItemFactory implements Factory<SendEmailMapper> {

    private final Provider<AmberSignInMapper> amberSignInMapperProvider;


    public WishlistItemFactory(Provider<AmberSignInMapper> amberSignInMapperProvider) {
        this.amberSignInMapperProvider = amberSignInMapperProvider;
    }

    public static WishlistItemFactory create(Provider<AmberSignInMapper> amberSignInMapperProvider) {
        return new WishlistItemFactory(amberSignInMapperProvider);
    }

    /**
     * Creates a new SendEmailMapper per call. Whether the AmberSignInMapper is shared between
     * mappers depends on the provider passed to create().
     */
    @Override
    public SendEmailMapper get() {
        return new SendEmailMapper(amberSignInMapperProvider.get());
    }
}
