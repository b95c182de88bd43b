/*
 * Identifies a card issuer from a card number. Each constant holds a regular expression and a code
 * string. detect tries the constants in declaration order and returns the first whose regex
 * matches the whole number, or null if none does.
 */
package com.daltara.nisnass.core.util.card;

public enum CardType {
	AMEX	  ("^3[47][0-9]{13}$","003"),
	DINERS	  ("^3(?:0[0-5]|[68][0-9])[0-9]{11}$","005"),
	DISCOVER  ("^6(?:011|5[0-9]{2})[0-9]{12}$","004"),
	MAESTRO   ("^(5018|5020|5038|6304|6759|6761|6762|6763)[0-9]{8,15}$","042"),
	MASTERCARD("^5[1-5][0-9]{14}$","002"),
	/**
	 * Comes before VISA, so a 16-digit number starting 4026 matches here first, although the VISA
	 * pattern would also accept it.
	 */
	VISA_ELECTRON("(4026|4405|4508|4844|4913|4917)\\d{12}|417500\\d{10}$","033"),
    VISA      ("^4[0-9]{12}(?:[0-9]{3})?$","001");

    private String regex;
    private String issuerName;

    CardType(String regex,String issuerName) {
        this.regex = regex;
        this.issuerName = issuerName;


    }

    public static CardType detect(String cardNumber)  {

        // Order decides ties: the earliest constant whose pattern fits wins.
        for (CardType cardType : CardType.values()) {
            if (cardType.matches(cardNumber)) {
                return cardType;
            }
        }

        return null;
    }

    public boolean matches(String cardNumber) {
        // String.matches needs the whole string to fit, so a number containing spaces or dashes
        // matches no type; cardNumber must be non-null.
        return cardNumber.matches(this.regex);
    }

    /**
     * Returns the second constructor argument, e.g. "001" for VISA.
     */
    public String getIssuerCode() {return issuerName;}
}
