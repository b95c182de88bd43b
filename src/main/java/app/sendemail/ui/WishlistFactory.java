/*
 * Builds SendEmailPresenter instances. The SendEmailInteractor from interactorProvider goes to the
 * constructor, and eight further dependencies are passed to BaseInjector.inject on the new
 * presenter, one call per provider. The nine providers are stored at construction and read only in
 * get(), so each presenter receives values resolved at that moment. The injected types, and their
 * order, match the other presenter factories in this code.
 */
package app.sendemail.ui;

import app.help.sendemail.SendEmailInteractor;
import com.daltara.nisnass.core.EventBusBase;
import com.daltara.nisnass.core.Navigator;
import com.daltara.nisnass.core.OneShotFlag;
import com.daltara.nisnass.core.base.BaseInjector;
import com.daltara.nisnass.core.network.NisnassApiService;
import com.daltara.nisnass.core.network.ErrorMessageParser;
import com.daltara.nisnass.core.helper.AnalyticsTracker;
import com.daltara.nisnass.core.helper.ResourceProvider;
import com.google.gson.Gson;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * A creation factory for {@link SendEmailPresenter}.
 */
public final class WishlistFactory implements Factory<SendEmailPresenter> {

    /**
     * The one constructor dependency; the other eight fields are used only for injection after
     * construction.
     */
    private final Provider<SendEmailInteractor> interactorProvider;

    private final Provider<ResourceProvider> resourceProvider;

    private final Provider<Navigator> navigatorProvider;

    private final Provider<AnalyticsTracker> analyticsProvider;

    private final Provider<Gson> gsonProvider;

    private final Provider<ErrorMessageParser> errorParserProvider;

    private final Provider<NisnassApiService> apiProvider;

    private final Provider<OneShotFlag> flagProvider;

    private final Provider<EventBusBase> eventBusProvider;


    /**
     * Stores the providers in parameter order; none is called yet.
     */
    public WishlistFactory(Provider<SendEmailInteractor> interactorProvider, Provider<ResourceProvider> resourceProvider, Provider<Navigator> navigatorProvider, Provider<AnalyticsTracker> analyticsProvider, Provider<Gson> gsonProvider, Provider<ErrorMessageParser> errorParserProvider, Provider<NisnassApiService> apiProvider, Provider<OneShotFlag> flagProvider, Provider<EventBusBase> eventBusProvider) {
        this.interactorProvider = interactorProvider;
        this.resourceProvider = resourceProvider;
        this.navigatorProvider = navigatorProvider;
        this.analyticsProvider = analyticsProvider;
        this.gsonProvider = gsonProvider;
        this.errorParserProvider = errorParserProvider;
        this.apiProvider = apiProvider;
        this.flagProvider = flagProvider;
        this.eventBusProvider = eventBusProvider;
    }

    /**
     * Static counterpart of the constructor that returns a new factory.
     */
    public static WishlistFactory create(Provider<SendEmailInteractor> interactorProvider, Provider<ResourceProvider> resourceProvider, Provider<Navigator> navigatorProvider, Provider<AnalyticsTracker> analyticsProvider, Provider<Gson> gsonProvider, Provider<ErrorMessageParser> errorParserProvider, Provider<NisnassApiService> apiProvider, Provider<OneShotFlag> flagProvider, Provider<EventBusBase> eventBusProvider) {
        return new WishlistFactory(interactorProvider, resourceProvider, navigatorProvider, analyticsProvider, gsonProvider, errorParserProvider, apiProvider, flagProvider, eventBusProvider);
    }

    /**
     * Creates the presenter before injecting so that BaseInjector has a target. Each provider is
     * read exactly once per call. The presenter is returned only after all eight inject calls
     * finish, so a throw in any of them yields no presenter.
     */
    @Override
    public SendEmailPresenter get() {
        SendEmailPresenter instance = new SendEmailPresenter(interactorProvider.get());
        BaseInjector.inject(instance, resourceProvider.get());
        BaseInjector.inject(instance, navigatorProvider.get());
        BaseInjector.inject(instance, analyticsProvider.get());
        BaseInjector.inject(instance, gsonProvider.get());
        BaseInjector.inject(instance, errorParserProvider.get());
        BaseInjector.inject(instance, apiProvider.get());
        BaseInjector.inject(instance, flagProvider.get());
        BaseInjector.inject(instance, eventBusProvider.get());
        return instance;
    }
}
