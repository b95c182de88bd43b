// Stand-in for the app's backend: builds the JSON answers (objects from name/value pairs, arrays).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class Json {

    private Json() {
    }

    /** An object from name, value, name, value...; null values are left out. */
    static JsonObject obj(Object... namesAndValues) {
        JsonObject object = new JsonObject();
        for (int i = 0; i + 1 < namesAndValues.length; i += 2) {
            if (namesAndValues[i + 1] != null) object.add((String) namesAndValues[i], tree(namesAndValues[i + 1]));
        }
        return object;
    }

    static JsonArray array(Object... values) {
        JsonArray array = new JsonArray();
        for (Object value : values) array.add(tree(value));
        return array;
    }

    static JsonElement tree(Object value) {
        return value instanceof JsonElement ? (JsonElement) value : BackendServer.GSON.toJsonTree(value);
    }
}
