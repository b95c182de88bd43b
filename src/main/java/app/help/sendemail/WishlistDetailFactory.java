/*
 * Builds SendEmailInteractor objects for Dagger. It keeps one provider for the API service and one
 * for SendEmailMapper, and each get() call reads both and passes them, in that order, to a new
 * interactor.
 */
package app.help.sendemail;

import com.daltara.nisnass.core.network.NisnassApiService;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * A creation factory for {@link SendEmailInteractor}.
 */
public final class WishlistDetailFactory implements Factory<SendEmailInteractor> {

    private final Provider<NisnassApiService> requestProvider;

    private final Provider<SendEmailMapper> mapperProvider;


    /**
     * Only stores the providers; nothing is resolved until get().
     */
    public WishlistDetailFactory(Provider<NisnassApiService> requestProvider, Provider<SendEmailMapper> mapperProvider) {
        this.requestProvider = requestProvider;
        this.mapperProvider = mapperProvider;
    }

    public static WishlistDetailFactory create(Provider<NisnassApiService> requestProvider, Provider<SendEmailMapper> mapperProvider) {
        return new WishlistDetailFactory(requestProvider, mapperProvider);
    }

    /**
     * One new interactor per call, with each provider read once.
     */
    @Override
    public SendEmailInteractor get() {
        return new SendEmailInteractor(requestProvider.get(), mapperProvider.get());
    }
}
