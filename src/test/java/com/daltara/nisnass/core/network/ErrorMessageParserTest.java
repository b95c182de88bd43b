/*
 * Checks how ErrorMessageParser turns failures into screen text: an HTTP error whose JSON body
 * names the user-facing error class yields its errorMessage, while another error class or a body
 * that is not JSON yields the caller's default, and a NoConnectionException yields an empty
 * string.
 */
package com.daltara.nisnass.core.network;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;

import org.junit.Test;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.HttpException;
import retrofit2.Response;

/** Only errors the backend marks for the user reach the screen; others keep the screen's default. */
public class ErrorMessageParserTest {
    /**
     * The parser gets a plain Gson, with no type adapters registered for the error body.
     */
    private final ErrorMessageParser parser = new ErrorMessageParser(new Gson());

    @Test
    public void readsTheMessageMeantForTheUser() {
        String shown = "{\"error\":true,\"errorClassName\":\"NeedsToBeDisplayedToUserException\","
                + "\"errorMessage\":\"This item is sold out\",\"originalErrorMessage\":\"stock=0\"}";
        assertEquals("This item is sold out", parser.getErrorMessage(httpError(shown), "Try again"));
        // Each call gets a fresh HttpException because an OkHttp response body can be read only
        // once. getOriginalErrorMessage returns the originalErrorMessage field, which is kept
        // apart from the text shown.
        assertEquals("stock=0", parser.getOriginalErrorMessage(httpError(shown)));

        String hidden = "{\"error\":true,\"errorClassName\":\"RegistrationRequiredException\",\"errorMessage\":\"internal\"}";
        assertEquals("Try again", parser.getErrorMessage(httpError(hidden), "Try again"));
        // A body that is not JSON falls back to the default instead of failing.
        assertEquals("Try again", parser.getErrorMessage(httpError("<html>502</html>"), "Try again"));
        // A connection failure gives an empty string, not the default.
        assertEquals("", parser.getErrorMessage(new NoConnectionException("offline"), "Try again"));
    }

    private static HttpException httpError(String body) {
        // Response.error wraps the body with status 400, so the HttpException carries it as its
        // error body.
        return new HttpException(Response.error(400, ResponseBody.create(MediaType.parse("application/json"), body)));
    }
}
