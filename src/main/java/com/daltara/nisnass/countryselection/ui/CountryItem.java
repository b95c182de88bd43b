/*
 * Value object for one row of the country list, holding a flag drawable, a display name, a country
 * code, a restriction type and a string resource for the restriction message. Fields are set only
 * by the constructors and read through getters.
 */
package com.daltara.nisnass.countryselection.ui;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

public class CountryItem {

    @DrawableRes
    private int flagResId;
    private String name;
    private String code;
    // 0 => no restrictions
    private int restrictionType;
    @StringRes
    private int messageResId;

    public CountryItem(@DrawableRes int flagResId, String name, String code, int restrictionType, @StringRes int messageResId) {
        this.flagResId = flagResId;
        this.name = name;
        this.code = code;
        this.restrictionType = restrictionType;
        this.messageResId = messageResId;
    }

    public int getRestrictionType() {
        return restrictionType;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public int getFlagResId() {
        return flagResId;
    }

    public int getMessageResId() {
        return messageResId;
    }

    /**
     * Used for unrestricted countries: restrictionType becomes 0 and messageResId keeps the int
     * default 0, so no message resource is attached.
     */
    public CountryItem(@DrawableRes int flagResId, String name, String code) {
        this.flagResId = flagResId;
        this.name = name;
        this.code = code;
        this.restrictionType = 0;
    }
}
