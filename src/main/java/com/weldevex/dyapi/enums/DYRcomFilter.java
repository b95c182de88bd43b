/*
 * Turns one recommendation filter, made of a field, a match type and a value array, into a JSON
 * object.
 */
package com.weldevex.dyapi.enums;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DYRcomFilter {

    private DYRcomFilterField mField;
    private DYRcomFilterType mType;
    private JSONArray mValue;

    public DYRcomFilter(DYRcomFilterField field, DYRcomFilterType type, JSONArray value) {
        mField = field;
        mType = type;
        mValue = value;
    }

    /**
     * SKU with include and ["a"] yields {"field":"sku","type":"include","value":["a"]}. putOpt
     * leaves out a null value, and after a JSONException the object built so far is returned.
     */
    public JSONObject createJSON() {
        JSONObject json = new JSONObject();
        try {
            json.putOpt("field", mField.getDescription());
            json.putOpt("type", mType.getDescription());
            json.putOpt("value", mValue);
        } catch (JSONException e) {

        }
        return json;
    }
}
