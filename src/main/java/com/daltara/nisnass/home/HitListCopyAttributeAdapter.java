/*
 * Gson TypeAdapter for a CopyAttribute list that reads leniently and writes through Gson's default
 * list adapter. A non-array value reads as an empty list instead of failing.
 */
package com.daltara.nisnass.home;

import com.daltara.nisnass.plp.listing.dto.CopyAttribute;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class HitListCopyAttributeAdapter extends TypeAdapter<List<CopyAttribute>> {

	private TypeAdapter<CopyAttribute> itemAdapter;
	private TypeAdapter<List<CopyAttribute>> listAdapter;

	/**
	 * Both adapters come from a new default Gson, so adapters or settings registered on the
	 * caller's Gson do not apply to CopyAttribute here.
	 */
	public HitListCopyAttributeAdapter() {
		Gson gson = new Gson();
		itemAdapter = gson.getAdapter(CopyAttribute.class);
		listAdapter = gson.getAdapter(new TypeToken<List<CopyAttribute>>() {});
	}

	@Override
	public void write(JsonWriter out, List<CopyAttribute> value) throws IOException {
		listAdapter.write(out, value);
	}

	@Override
	public List<CopyAttribute> read(JsonReader in) throws IOException {
		List<CopyAttribute> copyAttributes = new ArrayList<>();

		JsonToken token = in.peek();
		if (token == JsonToken.BEGIN_ARRAY) {
			in.beginArray();
			while (in.hasNext()) {
				JsonToken token2 = in.peek();
				// Only objects become items. For example, [{…}, 5, null, {…}] reads as two
				// attributes, because skipValue consumes the number and the null.
				if (token2 == JsonToken.BEGIN_OBJECT) {
					CopyAttribute attribute = itemAdapter.read(in);
					copyAttributes.add(attribute);
				} else {
					in.skipValue();
				}
			}
			in.endArray();
		} else {
			// Consume a non-array value so the reader stays in step
			in.skipValue();
		}
		return copyAttributes;
	}
}
