/*
 * Holds a card's detected type and whether it was detected. The (String, CardType) constructor
 * sets both.
 */
package com.daltara.nisnass.core.util.card;

public  class CardInfo {
	public CardType getType() {
		return type;
	}

	public boolean isDetected() {
		return detected;
	}

	private CardType type;
	private boolean detected;

	/**
	 * Assigns nothing, so type stays null and detected stays false.
	 */
	public CardInfo (String cardNumber, String panInfo) {

	}

	public CardInfo (String cardNumber, CardType cardIssuer) {
		type = cardIssuer;
		detected = true;
	}



}
