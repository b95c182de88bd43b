/*
 * Gson model for stock counts per channel. Only maxAvailableQty has a getter, and any missing
 * count reads as 0.
 */
package com.daltara.nisnass.plp.listing.dto;

import com.google.gson.annotations.SerializedName;

public class StockQuantity {

    @SerializedName("clickAndCollectQty")
    private int clickAndCollectQty;
    @SerializedName("homeDeliveryQty")
    private int homeDeliveryQty;
    @SerializedName("maxAvailableQty")
    private int maxAvailableQty;

    public int getMaxAvailableQty() {
        return maxAvailableQty;
    }
}
