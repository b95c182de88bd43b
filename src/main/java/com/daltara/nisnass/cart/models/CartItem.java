/*
 * Read-only model of one cart line as Gson reads it from JSON. Gson sets each field by reflection
 * from the key named in its annotation, and the class offers only getters, with no setters or
 * constructor logic.
 */
package com.daltara.nisnass.cart.models;

import com.daltara.nisnass.pdp.BadgeTypeAdapter;
import com.daltara.nisnass.plp.listing.dto.ProductBadge;
import com.daltara.nisnass.plp.listing.dto.StockQuantity;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CartItem {
    @SerializedName("name")
    private String name;

    @SerializedName("image")
    private String image;

    @SerializedName("sku")
    private String sku;

    @SerializedName("itemId")
    private String itemId;

    /**
     * Prices and quantity are kept as the strings received, so anything that compares or sums them
     * must parse them first. A missing key leaves the field null.
     */
    @SerializedName("price")
    private String price;

    @SerializedName("oldPrice")
    private String oldPrice;

    @SerializedName("qty")
    private String qty;

    @SerializedName("sizeCode")
    private String sizeCode;

    @SerializedName("color")
    private String color;

    @SerializedName("designerCategoryName")
    private String designerCategoryName;

    /**
     * A primitive boolean stays false when its key is absent, so an item with no isInStock value
     * reads as out of stock.
     */
    @SerializedName("isInStock")
    private boolean inStock;

    @SerializedName("isItemQtyModified")
    private boolean itemQtyModified;

    @SerializedName("stock")
    private StockQuantity stock;

    @SerializedName("styleColorId")
    private String styleColorId;

    @SerializedName("motherReference")
    private String motherReference;

    /**
     * Gson uses BadgeTypeAdapter for this field instead of its default list handling.
     */
    @JsonAdapter(BadgeTypeAdapter.class)
    @SerializedName("badges")
    private ArrayList<ProductBadge> badges;

    /**
     * Returns the stored list itself, so changes a caller makes are visible to every other holder
     * of this item.
     */
    public ArrayList<ProductBadge> getBadges() {
        return badges;
    }

    public String getDesignerCategoryName() {
        return designerCategoryName;
    }

    public String getColor() {
        return color;
    }

    public String getImage() {
        return image;
    }

    public String getItemId() {
        return itemId;
    }

    public String getMotherReference() {
        return motherReference;
    }

    public String getName() {
        return name;
    }

    public String getOldPrice() {
        return oldPrice;
    }

    public String getPrice() {
        return price;
    }

    public String getQty() {
        return qty;
    }

    public String getSizeCode() {
        return sizeCode;
    }

    public String getSku() {
        return sku;
    }

    public StockQuantity getStock() {
        return stock;
    }

    public String getStyleColorId() {
        return styleColorId;
    }

    public boolean isInStock() {
        return inStock;
    }

    public boolean isItemQtyModified() {
        return itemQtyModified;
    }
}
