/*
 * Common supertype for response bodies; ErrorResponse extends it.
 */
package com.daltara.nisnass.core.network;

public class BaseResponse {
}
