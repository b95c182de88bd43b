package com.daltara.android.common.network.util.converter;

/**
 * Converts JSON responses, wrapping every parse error in an {@link ATDConversionException}.
 */
public class ATDConverter implements ResponseConverter {
	private final JsonConverter jsonConverter = new JsonConverter();

	@Override
	public <T> T convert(String response, Class<T> type) throws ATDConversionException {
		return jsonConverter.fromJson(response, type);
	}
}
