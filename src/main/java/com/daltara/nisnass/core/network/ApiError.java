/*
 * Turns the server's error class name into one of a fixed set of enum constants. ErrorResponse
 * puts JsonAdapter on its errorClassName field, so Gson reads that field through read below. A
 * JSON null or any name not listed here becomes Other, so callers can switch on the result without
 * a null check.
 */
package com.daltara.nisnass.core.network;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public enum ApiError {
    NeedsToBeDisplayedToUserException,
    AmberEmailNeededException,
    AmberEmailPinNeededException,
    AmberMobileActivationNeededException,
    RegistrationRequiredException,
    Other;

    static class JsonAdapter extends TypeAdapter<ApiError> {

        @Override
        public void write(JsonWriter out, ApiError value) throws IOException {
            throw new RuntimeException("Not implemented");
        }

        @Override
        public ApiError read(JsonReader in) throws IOException {
            ApiError e;
            // A JSON null has to be consumed with nextNull before returning; otherwise the reader
            // would still sit on that token and the next read in the enclosing object would fail.
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return ApiError.Other;
            }

            // nextString sits outside the try, so an object or array value still throws and fails
            // the whole parse; only a bad string falls back to Other.
            String value = in.nextString();

            try {
                // valueOf matches the exact constant name and is case-sensitive, so
                // "registrationRequiredException" or an empty string throws here and ends up as
                // Other.
                e = ApiError.valueOf(value);
            } catch (Exception ex) {
                e = ApiError.Other;
            }
            return e;
        }
    }
}
