/*
 * Gson model for one attribute option: a label, an optionId parsed as BigInteger so large numeric
 * ids keep full precision, swatch details, the simple product SKUs it covers, and a stock flag.
 * isInStock is a boxed Boolean, so it is null rather than false when the JSON omits it.
 */
package com.daltara.nisnass.plp.listing.dto;

import com.google.gson.annotations.SerializedName;

import java.math.BigInteger;
import java.util.List;

public class FilterOption {
    @SerializedName("label")
    private String label;
    @SerializedName("optionId")
    private BigInteger optionId;
    @SerializedName("attributeSpecificProperties")
    private ColorSwatch attributeSpecificProperties;
    @SerializedName("simpleProductSkus")
    private List<String> simpleProductSkus = null;
    @SerializedName("isInStock")
    private Boolean isInStock;

    public ColorSwatch getAttributeSpecificProperties() {
        return attributeSpecificProperties;
    }

    public Boolean getIsInStock() {
        return isInStock;
    }

    public String getLabel() {
        return label;
    }

    public BigInteger getOptionId() {
        return optionId;
    }

    public List<String> getSimpleProductSkus() {
        return simpleProductSkus;
    }
}
