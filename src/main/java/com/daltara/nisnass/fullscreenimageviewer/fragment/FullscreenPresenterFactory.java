/*
 * Dagger factory for BackPressPresenter, which has no dependencies. Both get and the static create
 * construct a new presenter on every call.
 */
package com.daltara.nisnass.fullscreenimageviewer.fragment;

import dagger.internal.Factory;

/** FullscreenPresenterFactory for {@link BackPressPresenter} */
public final class FullscreenPresenterFactory implements Factory<BackPressPresenter> {
  @Override
  public BackPressPresenter get() {
    BackPressPresenter instance = new BackPressPresenter();

    return instance;
  }

  public static BackPressPresenter create() {
    return new BackPressPresenter();
  }
}
