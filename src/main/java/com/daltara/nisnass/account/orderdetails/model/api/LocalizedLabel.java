/*
 * Gson model of a label with its numeric entity id, code, text and locale, read from the keys
 * entity_id, code, label and locale. All four are read-only; missing keys leave the strings null
 * and the id 0.
 */
package com.daltara.nisnass.account.orderdetails.model.api;

import com.google.gson.annotations.SerializedName;

public class LocalizedLabel {
    @SerializedName("entity_id")
    private int entityId;
    @SerializedName("code")
    private String code;
    @SerializedName("label")
    private String label;
    @SerializedName("locale")
    private String locale;

    public String getCode() {
        return code;
    }

    public int getEntityId() {
        return entityId;
    }

    public String getLabel() {
        return label;
    }

    public String getLocale() {
        return locale;
    }
}
