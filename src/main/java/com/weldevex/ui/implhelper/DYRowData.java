/*
 * Wraps one validation result row held as JSON. The valid and show flags, the type and the
 * validation errors come from the row itself, while name, time, timestamp and props come from its
 * nested "originalEvent". Missing keys yield "" or false, or null for props and errors.
 */
package com.weldevex.ui.implhelper;

import org.json.JSONArray;
import org.json.JSONObject;

public class DYRowData {
	private JSONObject mRowData;

	public DYRowData(JSONObject rowData) {
		mRowData = rowData;
	}

	public String getDate() {
		return getOriginalEvent().optString("time");
	}

	public JSONObject getEventProps() {
		return getOriginalEvent().optJSONObject("eventProps");
	}

	public boolean getIsVerified() {
		return mRowData.optBoolean("valid");
	}

	public String getName() {
		return getOriginalEvent().optString("eventName");
	}

	/**
	 * The empty-object fallback lets the getters above return "" or null rather than throw when
	 * "originalEvent" is absent.
	 */
	public JSONObject getOriginalEvent() {
		return mRowData.optJSONObject("originalEvent") != null ? mRowData.optJSONObject("originalEvent")
				: new JSONObject();
	}

	public boolean getShow() {
		return mRowData.optBoolean("show");
	}

	public String getTimeStamp() {
		return getOriginalEvent().optString("timestamp");
	}

	public String getType() {
		return mRowData.optString("type");
	}

	public JSONArray getValidationErrors() {
		return mRowData.optJSONArray("validationErrors");
	}

	public String toString() {
		return mRowData.toString();
	}
}
