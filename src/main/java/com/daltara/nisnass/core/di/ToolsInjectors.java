/*
 * Registers with the DaggerAppComponent injectors for the deep-link navigator, the remote content
 * screens and the debug tools screens. When the component invokes one of these lambdas for a
 * screen, it builds that screen's presenter from the component's providers and the screen's own
 * navigator provider. It then passes the presenter to the base activity, MVP fragment or dialog
 * fragment injection. The remote content fragment and bottom sheet share one private helper, so
 * both get presenters from the same factory call.
 */
package com.daltara.nisnass.core.di;

import app.debugtools.CoreInjectionFactory;
import app.debugtools.DebugToolsFragment;
import app.debugtools.baseurl.BaseUrlFragment;
import app.debugtools.baseurl.SecondaryInjectionFactory;
import app.debugtools.headers.HeadersFragment;
import app.debugtools.headers.NetworkInjectionFactory;
import app.deeplink.data.DeepLinkInteractor;

import com.daltara.nisnass.core.Navigator;
import com.daltara.nisnass.deeplink.navigator.DeeplinkNavigatorPresenter;
import com.daltara.nisnass.deeplink.navigator.NavigatorActivity;
import com.daltara.nisnass.home.ProductBadgeSubcomponent;
import com.daltara.nisnass.home.ProductColorSubcomponent;
import com.daltara.nisnass.home.ProductVariantSubcomponent;
import com.daltara.nisnass.home.RemoteContentSubcomponent;
import com.daltara.nisnass.remotecontent.RemoteContentContainerActivity;
import com.daltara.nisnass.remotecontent.RemoteContentDetailInjector;
import com.daltara.nisnass.remotecontent.RemoteContentFactory;
import com.daltara.nisnass.remotecontent.bottomsheet.RemoteContentBottomSheet;
import com.daltara.nisnass.remotecontent.detail.RemoteContentDetailFactory;
import com.daltara.nisnass.remotecontent.detail.RemoteContentFragment;
import com.daltara.nisnass.remotecontent.detail.RemoteContentPresenter;

import javax.inject.Provider;

/** Injectors of debug tools, deep links and remote content. */
final class ToolsInjectors {

  private ToolsInjectors() {
  }

  static void bind(DaggerAppComponent c) {
    // The deep-link presenter is built directly: its DeepLinkInteractor takes the current values
    // of six providers, the presenter adds the application settings and helper interactor, and
    // injectBasePresenter then attaches the activity's navigator.
    c.bind(NavigatorActivity.class, instance -> activity -> c.injectBaseActivity(activity, c.injectBasePresenter(
        new DeeplinkNavigatorPresenter(new DeepLinkInteractor(c.apiServiceProvider.get(),
            c.plpRepositoryProvider.get(), c.pdpModelMapperProvider.get(), c.brandsMapperProvider.get(),
            c.shopUiMapperProvider.get(), c.baseUrlProvider.get()),
            c.applicationSettingsProvider.get(), c.helperInteractorProvider.get()),
        c.navigator(activity))));

    c.bind(RemoteContentContainerActivity.class, instance -> activity -> c.injectBaseActivity(activity,
        RemoteContentFactory.create(c.resourceProvider, c.navigator(activity), c.analyticsTrackerProvider,
            c.gsonProvider, c.errorMessageParserProvider, c.apiServiceProvider, c.oneShotFlagProvider,
            c.eventBusProvider).get()));
    // A full-screen fragment and a bottom sheet dialog show remote content with the same presenter
    // setup; only the base injection path differs.
    c.bind(RemoteContentFragment.class, (RemoteContentDetailInjector.Builder) instance ->
        (RemoteContentDetailInjector) fragment -> c.injectBaseMvpFragment(fragment,
            remoteContentPresenter(c, c.navigator(fragment))));
    c.bind(RemoteContentBottomSheet.class, (RemoteContentSubcomponent.Builder) instance ->
        (RemoteContentSubcomponent) fragment -> c.injectBaseDialogFragment(fragment,
            remoteContentPresenter(c, c.navigator(fragment))));

    // The three debug tools screens follow the factory pattern: create receives unresolved
    // providers and get() builds the presenter during injection. They differ only in their first
    // providers: the debug tools manager, or the application settings with the host URL helper.
    c.bind(DebugToolsFragment.class, (ProductBadgeSubcomponent.Builder) instance ->
        (ProductBadgeSubcomponent) fragment -> c.injectBaseMvpFragment(fragment, CoreInjectionFactory.create(
            c.debugToolsManagerProvider, c.resourceProvider, c.navigator(fragment), c.analyticsTrackerProvider,
            c.gsonProvider, c.errorMessageParserProvider, c.apiServiceProvider, c.oneShotFlagProvider,
            c.eventBusProvider).get()));
    c.bind(BaseUrlFragment.class, (ProductVariantSubcomponent.Builder) instance ->
        (ProductVariantSubcomponent) fragment -> c.injectBaseMvpFragment(fragment, SecondaryInjectionFactory.create(
            c.applicationSettingsProvider, c.hostUrlHelperProvider, c.resourceProvider, c.navigator(fragment),
            c.analyticsTrackerProvider, c.gsonProvider, c.errorMessageParserProvider, c.apiServiceProvider,
            c.oneShotFlagProvider, c.eventBusProvider).get()));
    c.bind(HeadersFragment.class, (ProductColorSubcomponent.Builder) instance ->
        (ProductColorSubcomponent) fragment -> c.injectBaseMvpFragment(fragment, NetworkInjectionFactory.create(
            c.debugToolsManagerProvider, c.resourceProvider, c.navigator(fragment), c.analyticsTrackerProvider,
            c.gsonProvider, c.errorMessageParserProvider, c.apiServiceProvider, c.oneShotFlagProvider,
            c.eventBusProvider).get()));
  }

  /**
   * Called once per injection with the navigator of the fragment or dialog being injected; get()
   * on the factory returns the presenter right away.
   */
  private static RemoteContentPresenter remoteContentPresenter(
      DaggerAppComponent c, Provider<Navigator> navigator) {
    return RemoteContentDetailFactory.create(c.cdnUrlStorageProvider, c.resourceProvider, navigator,
        c.analyticsTrackerProvider, c.gsonProvider, c.errorMessageParserProvider, c.apiServiceProvider,
        c.oneShotFlagProvider, c.eventBusProvider).get();
  }
}
