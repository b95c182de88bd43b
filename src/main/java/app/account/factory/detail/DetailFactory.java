/*
 * Creates CallUsInteractor objects for Dagger from two providers, the API service and a
 * CallUsMapper, and resolves both again on every get() call.
 */
package app.account.factory.detail;

import com.daltara.nisnass.core.network.NisnassApiService;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * A creation factory for {@link CallUsInteractor}.
 */
public final class DetailFactory implements Factory<CallUsInteractor> {

    private final Provider<NisnassApiService> requestProvider;

    private final Provider<CallUsMapper> helperProvider;


    /**
     * Only keeps the two providers; nothing is resolved here.
     */
    public DetailFactory(Provider<NisnassApiService> requestProvider, Provider<CallUsMapper> helperProvider) {
        this.requestProvider = requestProvider;
        this.helperProvider = helperProvider;
    }

    public static DetailFactory create(Provider<NisnassApiService> requestProvider, Provider<CallUsMapper> helperProvider) {
        return new DetailFactory(requestProvider, helperProvider);
    }

    /**
     * Returns a new interactor on each call. The arguments go in constructor order: API service
     * first, then the mapper from helperProvider.
     */
    @Override
    public CallUsInteractor get() {
        return new CallUsInteractor(requestProvider.get(), helperProvider.get());
    }
}
