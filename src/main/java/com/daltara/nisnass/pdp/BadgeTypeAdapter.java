/*
 * Gson adapter for badge data that may be an array of objects or a single object; each path
 * returns a list, which is empty when nothing usable is found. A plain Gson badge adapter parses
 * the objects, and a plain list adapter writes lists back.
 */
package com.daltara.nisnass.pdp;

import android.text.TextUtils;

import com.daltara.nisnass.plp.listing.dto.ProductBadge;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class BadgeTypeAdapter extends TypeAdapter<List<ProductBadge>> {

    private TypeAdapter<ProductBadge> badgeAdapter;
    private TypeAdapter<List<ProductBadge>> listAdapter;

    public BadgeTypeAdapter() {
        // This separate Gson has no custom adapters, so the delegates never loop back into this
        // class.
        Gson pGson = new Gson();
        badgeAdapter = pGson.getAdapter(ProductBadge.class);
        listAdapter = pGson.getAdapter(new TypeToken<List<ProductBadge>>() {
        });
    }

    @Override
    public void write(JsonWriter out, List<ProductBadge> value) throws IOException {
        listAdapter.write(out, value);
    }

    // Badges may arrive either as an array or as a single object.
    @Override
    public List<ProductBadge> read(JsonReader in) throws IOException {
        List<ProductBadge> list = new ArrayList<>();

        if (in.peek() == JsonToken.BEGIN_ARRAY) {
            in.beginArray();
            while (in.hasNext()) {
                // Array entries that are not objects, such as strings or null, are skipped instead
                // of failing the read.
                if (in.peek() == JsonToken.BEGIN_OBJECT)
                    list.add(badgeAdapter.read(in));
                else
                    in.skipValue();
            }
            in.endArray();
        } else if (in.peek() == JsonToken.BEGIN_OBJECT) {
            ProductBadge item = badgeAdapter.read(in);
            // A lone object must have a non-empty name; for example, {} parses to a badge with no
            // name and yields an empty list.
            if (item != null && !TextUtils.isEmpty(item.getName()))
                list.add(item);
        } else {
            in.skipValue();
        }

        return list;
    }
}
