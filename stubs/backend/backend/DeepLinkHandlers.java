// Stand-in for the app's backend: deep links ({base}app{path} resolved to a PageRoute from the catalogue:
// home, shop, brands, a listing or a product) and the static HTML pages the app's WebViews load under
// static/ (about, FAQ, shopping with us, terms, privacy, returns, delivery information, price match,
// Amber, size guides), from data/pages.json.
package backend;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class DeepLinkHandlers {

    private final BackendServer server;
    private final Store store;

    private DeepLinkHandlers(BackendServer server, Store store) {
        this.server = server;
        this.store = store;
    }

    static void register(BackendServer server, Store store) {
        DeepLinkHandlers handlers = new DeepLinkHandlers(server, store);
        server.route("GET", "/app", handlers::resolve);
        server.routePrefix("GET", "/app/", handlers::resolve);
        server.routePrefix("GET", "/static/", handlers::page);
    }

    /**
     * GET app{path}: the page a web path names, as the app's DeepLinkResponseConverter reads it: {"routeType": "homePage"}
     * for "/" or a gender, "categoryPage" + ShopResponseDTO for ".../shop", "brands" + BrandsResponse for ".../brands",
     * "plp" + ProductListingResponse for a category, brand, sale or search listing, "pdp" + Product for a product
     * ("/{slug}" or "/{slug}.html"); 404 for anything else.
     */
    private Object resolve(BackendServer.Request request) throws IOException {
        String path = BackendServer.decode(request.path.substring("/app".length())).replaceAll("^/+|/+$", "").replaceAll("\\.html$", "");
        Catalogue.Category gender = store.catalogue.categoriesByUrl.get(path.split("/")[0]);
        String within = gender == null || gender.parent != null ? null : gender.url;
        if (path.isEmpty() || (gender != null && gender.parent == null && path.equals(gender.url))) {
            return Json.obj("routeType", "homePage", "categoryUrl", within);
        }
        JsonObject page;
        String routeType;
        if (path.equals("shop") || path.endsWith("/shop")) {
            page = (JsonObject) server.forward("/api/shop", query("categoryUrl", within), request);
            routeType = "categoryPage";
        } else if (path.equals("brands") || path.endsWith("/brands")) {
            page = (JsonObject) server.forward("/api/brands", query("categoryUrl", within), request);
            routeType = "brands";
        } else if (store.catalogue.resolve(path) != null) {
            page = (JsonObject) server.forward("/api/" + path, request.query, request);
            routeType = "plp";
        } else if (store.catalogue.find(path.substring(path.lastIndexOf('/') + 1)) != null) {
            page = (JsonObject) server.forward("/product/findbyslug", query("slug", path.substring(path.lastIndexOf('/') + 1)), request);
            routeType = "pdp";
        } else {
            throw new BackendServer.ApiException(404, "This page could not be found");
        }
        page.addProperty("routeType", routeType);
        return page;
    }

    private static Map<String, List<String>> query(String name, String value) {
        Map<String, List<String>> query = new HashMap<>();
        if (value != null) {
            List<String> values = new ArrayList<>();
            values.add(value);
            query.put(name, values);
        }
        return query;
    }

    /** GET static/{page}: the page of data/pages.json as plain HTML. */
    private Object page(BackendServer.Request request) {
        String name = request.path.substring("/static/".length());
        if (!store.catalogue.pages.has(name)) throw new BackendServer.ApiException(404, "This page could not be found");
        JsonObject page = store.catalogue.pages.getAsJsonObject(name);
        String title = page.get("title").getAsString();
        return new BackendServer.Page("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" "
                + "content=\"width=device-width, initial-scale=1\"><title>" + title + "</title></head><body><h1>" + title + "</h1>"
                + page.get("body").getAsString() + "</body></html>", null);
    }
}
