/*
 * Product attributes a recommendation filter can match; getDescription gives the string written to
 * the filter JSON.
 */
package com.weldevex.dyapi.enums;

public enum  DYRcomFilterField {

    DY_FILTER_SKU("sku"),
    DY_FILTER_GROUP_ID("group_id");

    private final String mDescription;

    DYRcomFilterField(String description) {
        mDescription = description;
    }

    public String getDescription() {
        return mDescription;
    }
}
