/*
 * Gson model for paging data. totalHits is parsed as a string, and totalPages is filled but has no
 * getter.
 */
package com.daltara.nisnass.plp.listing.dto;

import com.google.gson.annotations.SerializedName;

public class Pagination {
    @SerializedName("totalPages")
    private int totalPages;
    @SerializedName("totalHits")
    private String totalHits;

    public String getTotalHits() {
        return totalHits;
    }
}
