// Stand-in for the app's backend: the CMS home page (per gender, its product components filled from the
// catalogue and personalised by the questionnaire answers) and the guest newsletter subscription.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class CmsHandlers {

    private final Store store;

    private CmsHandlers(Store store) {
        this.store = store;
    }

    static void register(BackendServer server, Store store) {
        CmsHandlers handlers = new CmsHandlers(store);
        server.route("GET", "/jsoncms/getHome", request -> home(store, request));
        server.route("POST", "/customer/subscribeGuestToNewsletter", handlers::subscribe);
    }

    /** The session's home page (HomeSectionResponse): its gender's CMS page, products filled in, its segment. */
    static JsonObject home(Store store, BackendServer.Request request) {
        Store.Session session = request.session;
        return home(store, request, session.gender != null && store.catalogue.home.has(session.gender) ? session.gender : "women");
    }

    /** A gender's CMS page, products filled in, with the session's segment. */
    static JsonObject home(Store store, BackendServer.Request request, String gender) {
        Store.Session session = request.session;
        JsonObject page = store.catalogue.home.getAsJsonObject(gender).deepCopy();
        for (JsonElement element : page.getAsJsonArray("components")) {
            JsonObject component = element.getAsJsonObject();
            expandMedia(component, request.mediaHost());
            if (component.has("query")) {
                List<Catalogue.Item> items = products(store, session, gender, component.remove("query").getAsJsonObject());
                JsonArray products = new JsonArray();
                JsonArray skus = new JsonArray();
                for (Catalogue.Item item : items) {
                    products.add(store.catalogue.product(item, request.country, false));
                    skus.add(item.sku);
                }
                component.add("products", products);
                component.add("skus", skus);
            }
        }
        page.addProperty("segment", segment(store, session));
        return page;
    }

    /** Image paths under media/background/images become MediaFile objects on this server. */
    private static void expandMedia(JsonObject object, String mediaHost) {
        for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
            JsonElement value = entry.getValue();
            boolean image = entry.getKey().equals("media") || entry.getKey().equals("background");
            if (image && value.isJsonPrimitive()) {
                entry.setValue(Catalogue.mediaFile(value.getAsString(), mediaHost));
            } else if (value.isJsonArray()) {
                JsonArray array = value.getAsJsonArray();
                for (int i = 0; i < array.size(); i++) {
                    if (array.get(i).isJsonObject()) {
                        expandMedia(array.get(i).getAsJsonObject(), mediaHost);
                    } else if (entry.getKey().equals("images")) {
                        array.set(i, Catalogue.mediaFile(array.get(i).getAsString(), mediaHost));
                    }
                }
            } else if (value.isJsonObject()) {
                expandMedia(value.getAsJsonObject(), mediaHost);
            }
        }
    }

    /**
     * The in-stock products of a component's query: {"category", "sort", "limit"}, or {"personalised": true}
     * for the categories the questionnaire answers point at (best offers first for the "sale" segment).
     */
    private static List<Catalogue.Item> products(Store store, Store.Session session, String gender, JsonObject query) {
        Catalogue catalogue = store.catalogue;
        Set<String> urls = new LinkedHashSet<>();
        String sort = query.has("sort") ? query.get("sort").getAsString() : "relevance";
        if (query.has("personalised")) {
            for (JsonObject option : answeredOptions(store, session)) urls.add(option.get("categoryUrl").getAsString());
            sort = segment(store, session).endsWith("-sale") ? "discount" : "newest";
        }
        if (urls.isEmpty()) urls.add(query.has("category") ? query.get("category").getAsString() : gender);
        Set<Catalogue.Item> found = new LinkedHashSet<>();
        for (String url : urls) {
            Catalogue.Listing listing = catalogue.resolve(url);
            if (listing != null) found.addAll(catalogue.select(listing, null, Collections.<String, List<String>>emptyMap(), null));
        }
        List<Catalogue.Item> items = new ArrayList<>();
        for (Catalogue.Item item : found) if (item.inStock()) items.add(item);
        Catalogue.sort(items, sort);
        int limit = query.has("limit") ? query.get("limit").getAsInt() : 8;
        return items.size() > limit ? items.subList(0, limit) : items;
    }

    private static List<JsonObject> answeredOptions(Store store, Store.Session session) {
        List<JsonObject> answered = new ArrayList<>();
        if (session.gender == null || !store.catalogue.onboarding.has(session.gender)) return answered;
        for (JsonElement question : store.catalogue.onboarding.getAsJsonObject(session.gender).getAsJsonArray("questions")) {
            for (JsonElement option : question.getAsJsonObject().getAsJsonArray("options")) {
                if (session.answers.contains(option.getAsJsonObject().get("value").getAsString())) answered.add(option.getAsJsonObject());
            }
        }
        return answered;
    }

    /** "gender-tag" from the tag most of the session's answers carry (the first answered wins a tie), else "". */
    static String segment(Store store, Store.Session session) {
        Map<String, Integer> tags = new LinkedHashMap<>();
        for (JsonObject option : answeredOptions(store, session)) tags.merge(option.get("tag").getAsString(), 1, Integer::sum);
        String segment = "";
        int best = 0;
        for (Map.Entry<String, Integer> tag : tags.entrySet()) {
            if (tag.getValue() > best) {
                best = tag.getValue();
                segment = session.gender + "-" + tag.getKey();
            }
        }
        return segment;
    }

    /** POST customer/subscribeGuestToNewsletter {email, departments}: adds the guest to the subscribers. */
    private Object subscribe(BackendServer.Request request) {
        String email = request.bodyString("email");
        if (email == null || !email.trim().matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw new BackendServer.ApiException(400, "Please enter a valid email address");
        }
        Set<String> departments = store.newsletterSubscribers.computeIfAbsent(email.trim().toLowerCase(), k -> new LinkedHashSet<>());
        boolean alreadySubscribed = !departments.isEmpty();
        if (request.body.has("departments") && request.body.get("departments").isJsonArray()) {
            for (JsonElement department : request.body.getAsJsonArray("departments")) departments.add(department.getAsString());
        }
        return Json.obj("email", email.trim(), "departments", Json.tree(departments), "alreadySubscribed", alreadySubscribed);
    }
}
