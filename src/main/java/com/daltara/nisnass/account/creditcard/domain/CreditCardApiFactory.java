/*
 * Dagger factory with no dependencies, shared through one static instance; each get() call returns
 * a new CreditCardsMapper.
 */
package com.daltara.nisnass.account.creditcard.domain;

import dagger.internal.Factory;

public final class CreditCardApiFactory implements Factory<CreditCardsMapper> {
  private static final CreditCardApiFactory INSTANCE = new CreditCardApiFactory();

  public static CreditCardApiFactory getInstance() {
    return INSTANCE;
  }

  @Override
  public CreditCardsMapper get() {
    return new CreditCardsMapper();
  }
}
