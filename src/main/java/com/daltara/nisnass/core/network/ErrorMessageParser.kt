/*
 * Turns a failed request's throwable into text, either a message for display or a detailed
 * message. For an HttpException, both methods read the error body, parse it as JSON into
 * ErrorResponse, and use its text only when errorClassName equals
 * ApiError.NeedsToBeDisplayedToUserException. Parse failures are logged and the method falls back.
 */
package com.daltara.nisnass.core.network

import com.google.gson.Gson

import java.io.IOException
import java.net.SocketTimeoutException

import retrofit2.HttpException
import timber.log.Timber

class ErrorMessageParser(private val gson: Gson) {

    /**
     * Returns defaultErrorMessage unless a flagged HTTP error body supplies its own text, or there
     * is no connection.
     */
    fun getErrorMessage(throwable: Throwable, defaultErrorMessage: String): String {
        var result = defaultErrorMessage

        if (throwable is HttpException) {
            val jsonError = throwable.response()?.errorBody()?.string().orEmpty()

            if (jsonError.isNotBlank()) {
                try {
                    val errorResponse = gson.fromJson(jsonError, ErrorResponse::class.java)
                    // Any other class name keeps the default. So does a null from parsing an
                    // empty-looking body.
                    if (errorResponse != null && errorResponse.errorClassName != null && errorResponse.errorClassName == ApiError.NeedsToBeDisplayedToUserException)
                        result = errorResponse.errorMessage
                } catch (e: Exception) {
                    Timber.e(e)
                }
            }
        } else if (throwable is SocketTimeoutException || throwable is IOException) {
            // Timeouts and other I/O errors keep the default message.
        } else if (throwable is NoConnectionException) {
            // No connection yields an empty string rather than the default, so callers can tell
            // this case apart.
            result = ""
        }
        return result
    }

    fun getOriginalErrorMessage(throwable: Throwable): String {
        var originalMessage = ""

        if (throwable is HttpException) {
            val jsonError = throwable.response()?.errorBody()?.string().orEmpty()
            if (jsonError.isNotBlank()) {
                try {
                    val errorResponse = gson.fromJson(jsonError, ErrorResponse::class.java)
                    if (errorResponse != null && errorResponse.errorClassName != null && errorResponse.errorClassName == ApiError.NeedsToBeDisplayedToUserException)
                        originalMessage = errorResponse.originalErrorMessage
                } catch (e: Exception) {
                    Timber.e(e)
                }
            }
        }
        // Any path that found no flagged original message, such as a timeout, falls back to
        // throwable.toString().
        return originalMessage.ifEmpty { throwable.toString() }
    }
}
