package com.daltara.nisnass.account.creditcard.domain;

import g.b.c;

public final class CreditCardApiFactory implements c<CreditCardsMapper> {
  private static final CreditCardApiFactory INSTANCE = new CreditCardApiFactory();

  public static CreditCardApiFactory getInstance() {
    return INSTANCE;
  }

  @Override
  public CreditCardsMapper get() {
    return new CreditCardsMapper();
  }
}
