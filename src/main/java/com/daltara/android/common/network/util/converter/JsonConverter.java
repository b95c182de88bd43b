/*
 * Wraps a lenient Gson instance for JSON conversion. fromJson turns Gson's unchecked
 * JsonParseException into the checked ATDConversionException, and toJson returns Gson's output
 * unchanged.
 */
package com.daltara.android.common.network.util.converter;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class JsonConverter {
	private final Gson gson;

	public JsonConverter() {
		GsonBuilder builder = new GsonBuilder();
		// Lenient mode lets Gson accept some input that strict JSON parsing would reject.
		builder.setLenient();
		gson = builder.create();
	}

	public <T> T fromJson(String json, Type type) throws ATDConversionException {
		T objectFromJson = null;
		try {
			objectFromJson = gson.fromJson(json, type);
		} catch (JsonParseException exc) {
			throw new ATDConversionException(exc);
		}
		return objectFromJson;
	}

	public String toJson(Object object) {
		String json = gson.toJson(object);
		return json;
	}
}
