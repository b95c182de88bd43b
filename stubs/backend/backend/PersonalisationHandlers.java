// Stand-in for the personalisation SDK's servers (com.weldevex, paths from DYSettingsDefaults): init with
// the user, session and settings, the scripts it runs (the engine, and the section's experiments, widgets and
// audiences from data/personalisation.json), the event and report calls it batches, and recommendations from the catalogue.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Scanner;
import java.util.Set;
import java.util.UUID;

final class PersonalisationHandlers {

    private static final String[] REPORT_PATHS = {"/services/customer/event", "/services/customer/rcomEvent",
            "/services/customer/logVar", "/services/customer/logError", "/services/customer/enrichUserData",
            "/services/customer/var", "/services/customer/dynVar"};

    private final Store store;
    /** The sections (sites) by their secret: id, experiments, widgets, audiences. */
    private final JsonArray sections = Catalogue.read("personalisation.json", JsonArray.class);

    private PersonalisationHandlers(Store store) {
        this.store = store;
    }

    static void register(BackendServer server, Store store) {
        PersonalisationHandlers handlers = new PersonalisationHandlers(store);
        server.route("POST", "/services/customer/init", handlers::init);
        server.route("POST", "/services/customer/getSettings", handlers::settings);
        server.route("POST", "/services/customer/consent", handlers::consent);
        for (String path : REPORT_PATHS) server.route("POST", path, handlers::report);
        server.route("POST", "/v2/recommend", handlers::recommend);
        server.route("GET", "/scripts/static.js", request -> script("dy-static.js"));
        server.route("GET", "/scripts/mobile.js", request -> script("dy-mobile.js"));
        server.route("GET", "/scripts/dynamic.js", handlers::dynamicScript);
    }

    /** The section of a secret or section id. */
    private JsonObject section(String secretOrId) {
        for (JsonElement section : sections) {
            JsonObject object = section.getAsJsonObject();
            if (object.get("secret").getAsString().equals(secretOrId) || object.get("id").getAsString().equals(secretOrId)) return object;
        }
        throw new BackendServer.ApiException(403, "No section for this secret");
    }

    /** The engine scripts, the same for every section. */
    private static BackendServer.Page script(String name) throws IOException {
        try (InputStream in = PersonalisationHandlers.class.getResourceAsStream("data/" + name)) {
            return new BackendServer.Page(new Scanner(in, "UTF-8").useDelimiter("\\A").next(), null);
        }
    }

    /** GET /scripts/dynamic.js?sec=: the section's experiments, widgets and audiences for the engine. */
    private Object dynamicScript(BackendServer.Request request) {
        JsonObject section = section(request.param("sec"));
        JsonObject data = Json.obj("experiments", section.get("experiments"), "widgets", section.get("widgets"), "audiences", section.get("audiences"));
        return new BackendServer.Page("DYO.section = " + data + ";\n", null);
    }

    /** The user the body names (userID or uid); init without one makes a new user, other calls count as anonymous. */
    private Store.SdkUser user(BackendServer.Request request) {
        for (String key : new String[]{"userID", "uid"}) {
            String id = request.bodyString(key);
            if (id != null && !id.isEmpty()) return store.sdkUser(id);
        }
        return store.sdkUser(request.path.endsWith("/init") ? null : "anonymous");
    }

    /** Settings that keep the SDK on this server (DYSettings fields). */
    private static JsonObject settings(String host) {
        return Json.obj("backendScheme", "http://", "restHost", host, "rcomHost", host, "refreshSettingsIntervalInSeconds", "120");
    }

    /**
     * POST /services/customer/init {secret}: the user (new, or the one the body names), a new session, the secret's
     * section, the settings and the scripts to run (their file names come from the keys: staticURL = static.bin...).
     */
    private Object init(BackendServer.Request request) {
        JsonObject section = section(request.bodyString("secret"));
        Store.SdkUser user = user(request);
        user.sessionId = UUID.randomUUID().toString();
        user.sectionId = section.get("id").getAsString();
        JsonObject scripts = Json.obj("staticURL", request.baseUrl() + "scripts/static.js",
                "mobileScriptURL", request.baseUrl() + "scripts/mobile.js",
                "dynamicURL", request.baseUrl() + "scripts/dynamic.js?sec=" + user.sectionId);
        return Json.obj("userID", user.userId, "sessionID", user.sessionId, "sectionID", user.sectionId,
                "isBlacklisted", user.optedOut, "settings", settings(request.host), "entryPoints", new JsonObject(),
                "scriptsURL", scripts);
    }

    private Object settings(BackendServer.Request request) {
        return Json.obj("settings", settings(request.host));
    }

    /** POST /services/customer/consent {given: "1"/"0"}. */
    private Object consent(BackendServer.Request request) {
        Store.SdkUser user = user(request);
        user.optedOut = "0".equals(request.bodyString("given"));
        return Json.obj("userID", user.userId, "isBlacklisted", user.optedOut);
    }

    /** The event and report calls: counted per user; product SKUs they name are kept for recommendations. */
    private Object report(BackendServer.Request request) {
        Store.SdkUser user = user(request);
        user.events.merge(request.path.substring(request.path.lastIndexOf('/') + 1), 1, Integer::sum);
        collectSkus(request.body, user.skus);
        return Json.obj("userID", user.userId, "received", user.events.get(request.path.substring(request.path.lastIndexOf('/') + 1)));
    }

    private void collectSkus(JsonElement json, List<String> skus) {
        if (json.isJsonArray()) {
            for (JsonElement element : json.getAsJsonArray()) collectSkus(element, skus);
        } else if (json.isJsonObject()) {
            for (java.util.Map.Entry<String, JsonElement> entry : json.getAsJsonObject().entrySet()) {
                JsonElement value = entry.getValue();
                if ((entry.getKey().equals("productId") || entry.getKey().equals("sku")) && value.isJsonPrimitive()
                        && store.catalogue.find(value.getAsString()) != null) {
                    skus.add(value.getAsString());
                } else {
                    collectSkus(value, skus);
                }
            }
        }
    }

    /**
     * POST /v2/recommend {uid, ctx: {type, data: [sku]}, data: [{wId, maxProducts, filtering: [{field, type, value}]}]}:
     * {"response": [{"wId", "slots": [{"sku", "item": {"sku", "name", "price", "group_id", "image_url"}}]}]},
     * in-stock products like the page's SKU (same category, then brand; brand first for a widget of the "brand"
     * strategy), else like the user's last events, else newest.
     */
    private Object recommend(BackendServer.Request request) {
        Store.SdkUser user = user(request);
        JsonObject widget = request.body.has("data") && request.body.getAsJsonArray("data").size() > 0
                ? request.body.getAsJsonArray("data").get(0).getAsJsonObject() : new JsonObject();
        int max = widget.has("maxProducts") && widget.get("maxProducts").getAsInt() > 0 ? widget.get("maxProducts").getAsInt() : 10;
        Set<String> excluded = new HashSet<>();
        if (widget.has("filtering")) {
            for (JsonElement filter : widget.getAsJsonArray("filtering")) {
                JsonObject rule = filter.getAsJsonObject();
                if (rule.has("type") && rule.get("type").getAsString().toLowerCase(Locale.ENGLISH).contains("exclude") && rule.has("value")) {
                    for (JsonElement value : rule.getAsJsonArray("value")) excluded.add(value.getAsString().toUpperCase(Locale.ENGLISH));
                }
            }
        }
        List<String> seeds = new ArrayList<>();
        JsonObject context = request.body.has("ctx") && request.body.get("ctx").isJsonObject() ? request.body.getAsJsonObject("ctx") : new JsonObject();
        if (context.has("data")) for (JsonElement sku : context.getAsJsonArray("data")) seeds.add(sku.getAsString());
        if (seeds.isEmpty() && !user.skus.isEmpty()) seeds.add(user.skus.get(user.skus.size() - 1));
        Catalogue.Item seed = seeds.isEmpty() ? null : store.catalogue.find(seeds.get(0));
        JsonObject widgets = request.bodyString("sec") == null ? new JsonObject() : section(request.bodyString("sec")).getAsJsonObject("widgets");
        String wId = widget.has("wId") ? widget.get("wId").getAsString() : "";
        boolean brandFirst = widgets.has(wId) && "brand".equals(widgets.getAsJsonObject(wId).get("strategy").getAsString());

        List<Catalogue.Item> candidates = new ArrayList<>();
        for (Catalogue.Item item : store.catalogue.items) {
            boolean excludedItem = excluded.contains(item.style) || excluded.contains(item.sku);
            if (item.inStock() && !excludedItem && (seed == null || !item.style.equals(seed.style))) candidates.add(item);
        }
        Catalogue.sort(candidates, "newest");
        if (seed != null) {
            Collections.sort(candidates, (a, b) -> Integer.compare(likeness(seed, b, brandFirst), likeness(seed, a, brandFirst)));
        }
        JsonArray slots = new JsonArray();
        for (Catalogue.Item item : candidates.subList(0, Math.min(max, candidates.size()))) {
            slots.add(Json.obj("sku", item.sku, "item", Json.obj("sku", item.sku, "name", item.name,
                    "price", item.effectivePrice(), "group_id", item.style, "image_url", request.mediaHost() + item.image(1, "300x400"))));
        }
        JsonObject stage = Json.obj("wId", widget.has("wId") ? widget.get("wId") : null, "fId", widget.get("fId"), "slots", slots);
        return Json.obj("response", Json.array(stage));
    }

    private static int likeness(Catalogue.Item seed, Catalogue.Item item, boolean brandFirst) {
        int likeness = 0;
        if (item.categoryRef == seed.categoryRef) likeness += 4;
        if (item.categoryRef.gender() == seed.categoryRef.gender()) likeness += 2;
        if (item.brandRef == seed.brandRef) likeness += brandFirst ? 8 : 1;
        return likeness;
    }
}
