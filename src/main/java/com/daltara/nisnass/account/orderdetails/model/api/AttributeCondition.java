/*
 * Gson model of one form attribute from the order API, with each field bound to the snake_case
 * JSON key in its annotation. Only the options, store label, required flag and visible flag can be
 * read back. The other fields are filled during deserialization but have no getter.
 * OrderAttributesResponse reaches it through CancelOptions.getConditions().
 */
package com.daltara.nisnass.account.orderdetails.model.api;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class AttributeCondition {
    @SerializedName("attribute_code")
    private String attributeCode;
    @SerializedName("store_label")
    private String storeLabel;
    /**
     * Elements are typed as Object, so Gson fills them with its generic maps, lists, strings,
     * numbers or booleans rather than with a model class.
     */
    @SerializedName("validation_rules")
    private List<Object> validationRules = null;
    @SerializedName("options")
    private List<AttributeOption> options = null;
    @SerializedName("multiline_count")
    private int multilineCount;
    @SerializedName("required")
    private boolean required;
    @SerializedName("sort_order")
    private int sortOrder;
    @SerializedName("data_model")
    private String dataModel;
    @SerializedName("system")
    private boolean system;
    @SerializedName("visible")
    private boolean visible;
    @SerializedName("user_defined")
    private boolean userDefined;
    @SerializedName("frontend_class")
    private String frontendClass;
    @SerializedName("input_filter")
    private String inputFilter;
    @SerializedName("frontend_label")
    private String frontendLabel;
    @SerializedName("note")
    private String note;
    @SerializedName("backend_type")
    private String backendType;
    @SerializedName("frontend_input")
    private String frontendInput;

    /**
     * Returns null, not an empty list, when the JSON has no options key, so callers must check
     * before iterating.
     */
    public List<AttributeOption> getOptions() {
        return options;
    }

    public String getStoreLabel() {
        return storeLabel;
    }

    public boolean getRequired() {
        return required;
    }

    public boolean getVisible() {
        return visible;
    }
}
