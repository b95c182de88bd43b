/*
 * Dagger factory that builds a FullScreenImageViewerPresenter with its no-argument constructor and
 * then sets its base dependencies through BaseInjector member injection. Eight providers are
 * captured once, by the constructor or by the static create. Each get call asks every one of them
 * for a value, so whether instances are shared depends on how the providers are scoped. The
 * presenter gets nothing through its constructor; every dependency arrives through the inject
 * calls in get.
 */
package com.daltara.nisnass.fullscreenimageviewer;

import com.daltara.nisnass.core.base.BaseInjector;
import com.google.gson.Gson;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class FullscreenImageViewerPresenterFactory
    implements Factory<FullScreenImageViewerPresenter> {

  /**
   * Field names do not match what the fields carry: this one supplies the ResourceProvider,
   * userProfile the Navigator, apiService the ErrorMessageParser, imageLoader the
   * NisnassApiService, config the OneShotFlag and session the EventBusBase.
   */
  private final Provider<com.daltara.nisnass.core.helper.ResourceProvider> presentationSettings;

  private final Provider<com.daltara.nisnass.core.Navigator> userProfile;

  private final Provider<com.daltara.nisnass.core.helper.AnalyticsTracker> analytics;

  private final Provider<Gson> gson;

  private final Provider<com.daltara.nisnass.core.network.ErrorMessageParser> apiService;

  private final Provider<com.daltara.nisnass.core.network.NisnassApiService> imageLoader;

  private final Provider<com.daltara.nisnass.core.OneShotFlag> config;

  private final Provider<com.daltara.nisnass.core.EventBusBase> session;

  public FullscreenImageViewerPresenterFactory(
      Provider<com.daltara.nisnass.core.helper.ResourceProvider> presentationSettings,
      Provider<com.daltara.nisnass.core.Navigator> userProfile,
      Provider<com.daltara.nisnass.core.helper.AnalyticsTracker> analytics,
      Provider<Gson> gson,
      Provider<com.daltara.nisnass.core.network.ErrorMessageParser> apiService,
      Provider<com.daltara.nisnass.core.network.NisnassApiService> imageLoader,
      Provider<com.daltara.nisnass.core.OneShotFlag> config,
      Provider<com.daltara.nisnass.core.EventBusBase> session){
    this.presentationSettings= presentationSettings;

    this.userProfile= userProfile;

    this.analytics= analytics;

    this.gson= gson;

    this.apiService= apiService;

    this.imageLoader= imageLoader;

    this.config= config;

    this.session= session;
  }

  /**
   * Takes the same eight providers in the same order as the constructor and wraps them in a new
   * factory.
   */
  public static FullscreenImageViewerPresenterFactory create(
      Provider<com.daltara.nisnass.core.helper.ResourceProvider> presentationSettings,
      Provider<com.daltara.nisnass.core.Navigator> userProfile,
      Provider<com.daltara.nisnass.core.helper.AnalyticsTracker> analytics,
      Provider<Gson> gson,
      Provider<com.daltara.nisnass.core.network.ErrorMessageParser> apiService,
      Provider<com.daltara.nisnass.core.network.NisnassApiService> imageLoader,
      Provider<com.daltara.nisnass.core.OneShotFlag> config,
      Provider<com.daltara.nisnass.core.EventBusBase> session) {
    return new FullscreenImageViewerPresenterFactory(
        presentationSettings, userProfile, analytics, gson, apiService, imageLoader, config, session);
  }

  @Override
  public FullScreenImageViewerPresenter get() {
    // The instance starts bare and only has its dependencies after all eight inject calls below
    // have run, so nothing should use it before get returns.
    FullScreenImageViewerPresenter instance = new FullScreenImageViewerPresenter();

    BaseInjector.injectResourceProvider(
        instance, presentationSettings.get());

    BaseInjector.injectNavigator(
        instance, userProfile.get());

    BaseInjector.injectAnalyticsTracker(
        instance, analytics.get());

    BaseInjector.injectGson(
        instance, gson.get());

    BaseInjector.injectErrorMessageParser(
        instance, apiService.get());

    BaseInjector.injectApiService(
        instance, imageLoader.get());

    BaseInjector.injectOneShotFlag(
        instance, config.get());

    BaseInjector.injectEventBusBase(
        instance, session.get());

    return instance;
  }
}
