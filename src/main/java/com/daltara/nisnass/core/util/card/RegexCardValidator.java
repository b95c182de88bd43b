package com.daltara.nisnass.core.util.card;

/**
 * Tells a card's type from its number.
 */
public final class RegexCardValidator {

    /** The card's info; not detected when the number matches no known card type. */
    public static CardInfo isValid(String cardNumber) {
        CardType type = CardType.detect(cardNumber);
        return type == null ? new CardInfo(cardNumber, (String) null) : new CardInfo(cardNumber, type);
    }
}
