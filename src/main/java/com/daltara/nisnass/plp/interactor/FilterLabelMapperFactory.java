/*
 * Dagger factory with one shared instance from getInstance, whose get builds a new
 * FilterLabelMapper on every call.
 */
package com.daltara.nisnass.plp.interactor;

import dagger.internal.Factory;

public final class FilterLabelMapperFactory implements Factory<FilterLabelMapper> {
  private static final FilterLabelMapperFactory INSTANCE = new FilterLabelMapperFactory();

  public static FilterLabelMapperFactory getInstance() {
    return INSTANCE;
  }

  @Override public FilterLabelMapper get() {
    return new FilterLabelMapper();
  }
}
