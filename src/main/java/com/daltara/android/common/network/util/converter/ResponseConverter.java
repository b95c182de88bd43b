package com.daltara.android.common.network.util.converter;

/**
 * Turns a response body into an object of the given type.
 */
public interface ResponseConverter {

	<T> T convert(String response, Class<T> type) throws ATDConversionException;
}
