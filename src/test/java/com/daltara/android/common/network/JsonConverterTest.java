/*
 * Checks that ATDConverter reads a JSON string into a class through its serialized field names and
 * reports malformed input as its own exception.
 */
package com.daltara.android.common.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.daltara.android.common.network.util.converter.ATDConversionException;
import com.daltara.android.common.network.util.converter.ATDConverter;
import com.google.gson.annotations.SerializedName;
import org.junit.Test;

/** The payment page hands its result to the app as JSON, read by these converters. */
public class JsonConverterTest {

    static class PaymentResult {
        @SerializedName("orderId")
        String orderId;
        /**
         * The JSON key differs from the field name, so the first test passing shows that the
         * annotation, not the field name, drives the mapping.
         */
        @SerializedName("error")
        boolean hasError;
    }

    @Test
    public void responseIsReadIntoItsType() throws Exception {
        PaymentResult result = new ATDConverter().convert("{\"orderId\":\"42\",\"error\":true}", PaymentResult.class);
        assertEquals("42", result.orderId);
        assertTrue(result.hasError);
    }

    /**
     * Truncated JSON must surface as ATDConversionException.
     */
    @Test(expected = ATDConversionException.class)
    public void brokenResponseIsAConversionError() throws Exception {
        new ATDConverter().convert("{\"orderId\":", PaymentResult.class);
    }
}
