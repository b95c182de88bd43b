/*
 * Checked exception that only wraps an underlying conversion cause.
 */
package com.daltara.android.common.network.util.converter;

public class ATDConversionException extends Exception {

	public ATDConversionException(Throwable cause) {
		super(cause);
	}
}
