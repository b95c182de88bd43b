/*
 * Gson adapter that turns a JSON value that may be either a number or a boolean into a
 * ShippingAvailability. It only implements reading.
 */
package com.daltara.nisnass.checkout.delivery.shipment.model.api.typeadapter;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class AvailableTypeAdapter extends TypeAdapter<ShippingAvailability> {

    @Override
    public void write(JsonWriter out, ShippingAvailability value) throws IOException {
        throw new RuntimeException("Not implemented");
    }

    @Override
    public ShippingAvailability read(JsonReader in) throws IOException {
        // The peeked token decides which constructor is used. For example, 3 gives value 3 with
        // available false, and true gives available true with value 0. Any other token, such as a
        // string or null, throws.
        switch (in.peek()) {
            case NUMBER:
                return new ShippingAvailability(in.nextInt());
            case BOOLEAN:
                return new ShippingAvailability(in.nextBoolean());
            default:
                throw new RuntimeException("Expected number or boolean, not " + in
                        .peek());
        }
    }
}
