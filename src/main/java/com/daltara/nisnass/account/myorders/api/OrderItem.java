/*
 * Holds one line item of an order as Gson maps it: product and item ids, SKU, display fields,
 * quantities, row total and store id, exposed through getters only.
 */
package com.daltara.nisnass.account.myorders.api;

import com.google.gson.annotations.SerializedName;

public class OrderItem {
    @SerializedName("productId")
    private int productId;

    @SerializedName("itemId")
    private int itemId;

    @SerializedName("isPDPAvailable")
    private boolean isPDPAvailable;

    @SerializedName("sku")
    private String sku;

    @SerializedName("name")
    private String name;
    @SerializedName("color")
    private String color;
    @SerializedName("sizeCode")
    private String sizeCode;
    @SerializedName("designerCategoryName")
    private String designerCategoryName;
    /**
     * The three quantities are separate ints from JSON, each 0 when absent, and nothing here
     * relates them. A remaining count such as 3 ordered minus 1 returned = 2 has to be worked out
     * by callers.
     */
    @SerializedName("qtyShipped")
    private int qtyShipped;
    @SerializedName("qtyOrdered")
    private int qtyOrdered;
    @SerializedName("qtyReturned")
    private int qtyReturned;
    /**
     * rowTotal is the line amount as sent; it is not computed here from a quantity times a price.
     */
    @SerializedName("rowTotal")
    private double rowTotal;
    @SerializedName("thumbnail")
    private String thumbnail;
    @SerializedName("storeId")
    private int storeId;

    public String getColor() {
        return color;
    }

    public String getDesignerCategoryName() {
        return designerCategoryName;
    }

    public int getItemId() {
        return itemId;
    }

    public String getName() {
        return name;
    }

    public int getProductId() {
        return productId;
    }

    public int getQtyOrdered() {
        return qtyOrdered;
    }

    public int getQtyReturned() {
        return qtyReturned;
    }

    public int getQtyShipped() {
        return qtyShipped;
    }

    public double getRowTotal() {
        return rowTotal;
    }

    public String getSizeCode() {
        return sizeCode;
    }

    public String getSku() {
        return sku;
    }

    public int getStoreId() {
        return storeId;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public boolean isPDPAvailable() {
        return isPDPAvailable;
    }
}
