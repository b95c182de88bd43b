package com.weldevex.dyconstants;

/**
 * - Values for product interest types and time frames of product activity data
 */

public class DYProductActivityDataValues {

    /**
     * Renaming a constant changes nothing at runtime; changing its string text does.
     */
    public static final String PRODUCT_INTEREST_VIEW = "view";
    public static final String PRODUCT_INTEREST_PURCHASE = "purchase";

    public static final String TIME_FRAME_DAILY = "daily";
    public static final String TIME_FRAME_WEEKLY = "weekly";
    public static final String TIME_FRAME_MONTHLY = "monthly";
    public static final String TIME_FRAME_TWO_DAYS = "twoDays";
    public static final String TIME_FRAME_TWO_WEEKS = "twoWeeks";

}
