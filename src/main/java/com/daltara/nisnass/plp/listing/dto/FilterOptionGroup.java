/*
 * Gson model pairing an attribute code with its FilterOption entries. The list is null when
 * "options" is missing.
 */
package com.daltara.nisnass.plp.listing.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FilterOptionGroup {

    @SerializedName("code")
    private String code;
    @SerializedName("options")
    private List<FilterOption> options = null;

    public String getCode() {
        return code;
    }

    public List<FilterOption> getOptions() {
        return options;
    }
}
