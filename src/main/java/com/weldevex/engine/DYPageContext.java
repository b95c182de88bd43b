/*
 * Holds a page context as a JSON object with the keys "lng", "type" and "data", built either from
 * a language, an integer page-type code and an array, or taken as a ready-made JSONObject. The
 * integer code is turned into its name by getKeyName before it is stored, so the JSON carries a
 * text value such as "PRODUCT", not a number.
 */
package com.weldevex.engine;

import com.weldevex.dyutils.str.DYStrUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DYPageContext {

    /**
     * Page-type codes 0 to 8; getKeyName maps each one to the name that goes into the "type" key.
     */
    public static final int ALL_CONTEXTS= 0;
    public static final int HOMEPAGE    = 1;
    public static final int CATEGORY    = 2;
    public static final int PRODUCT     = 3;
    public static final int POST        = 4;
    public static final int CART        = 5;
    public static final int EMAIL       = 6;
    public static final int SEARCH      = 7;
    public static final int OTHER       = 8;

    private JSONObject mContext;

    /**
     * A null data array becomes an empty JSONArray, so "data" is present whenever construction
     * succeeds. An unmapped type code, for example 42, is stored as "UNKNOWN".
     */
    public DYPageContext(String lng, int type, JSONArray data) {
        try {
            mContext = new JSONObject();
            mContext.put("lng", lng);
            mContext.put("type", getKeyName(type));
            mContext.put("data", data == null ? new JSONArray() : data);
        } catch (JSONException e) {
            mContext = null;
        }
    }

    public JSONObject getContext() {
        return mContext;
    }

    @Override
    public String toString() {
        return DYStrUtils.buildStr("DYPageContext: ", mContext);
    }

    /**
     * Stores the given object as is, with no check for the three keys and no null check.
     */
    public DYPageContext(JSONObject context) {
        this.mContext = context;
    }

    public static String getKeyName(int type) {
        switch (type) {
            case ALL_CONTEXTS:
                return "ALL_CONTEXTS";
            case HOMEPAGE:
                return "HOMEPAGE";
            case CATEGORY:
                return "CATEGORY";
            case PRODUCT:
                return "PRODUCT";
            case POST:
                return "POST";
            case CART:
                return "CART";
            case EMAIL:
                return "EMAIL";
            case SEARCH:
                return "SEARCH";
            case OTHER:
                return "OTHER";
        }
        // Reached for any code outside 0 to 8, such as -1 or 9.
        return "UNKNOWN";
    }
}
