/*
 * Whether a recommendation filter keeps or drops matches; getDescription gives the string written
 * to the filter JSON.
 */
package com.weldevex.dyapi.enums;

public enum DYRcomFilterType {

    DY_FILTER_INCLUDE("include"),
    DY_FILTER_EXCLUDE("exclude");

    private final String mDescription;

    DYRcomFilterType(String description) {
        mDescription = description;
    }

    public String getDescription() {
        return mDescription;
    }

}
