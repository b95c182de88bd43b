/*
 * Gson model that splits smart filter options into those still selectable and those already
 * selected. Either list is null when its key is absent from the JSON.
 */
package com.daltara.nisnass.plp.listing.dto;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class FacetSelection {
    @SerializedName("selectable")
    private ArrayList<FacetOption> selectable = null;
    @SerializedName("selected")
    private ArrayList<FacetOption> selected = null;

    public ArrayList<FacetOption> getSelectable() {
        return selectable;
    }

    public ArrayList<FacetOption> getSelected() {
        return selected;
    }

}
