// Stand-in for the app's backend: the shop (categories) page, the brands list, quick search, product
// listings with filters, facets, sorting and paging, products by SKU, product details and delivery estimates.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

final class CatalogueHandlers {

    static final int PAGE_SIZE = 12;

    private final Store store;
    private final Catalogue catalogue;

    private CatalogueHandlers(Store store) {
        this.store = store;
        this.catalogue = store.catalogue;
    }

    static void register(BackendServer server, Store store) {
        CatalogueHandlers handlers = new CatalogueHandlers(store);
        server.route("GET", "/api/shop", handlers::shop);
        server.route("GET", "/api/brands", handlers::brands);
        server.route("GET", "/api/quick-search", handlers::quickSearch);
        server.routePrefix("GET", "/api/", handlers::listing);
        server.route("POST", "/product/findBySkus", handlers::findBySkus);
        server.route("GET", "/product/findbyslug", handlers::findBySlug);
        server.route("GET", "/product/getSLAs", handlers::slas);
    }

    /** The gender a categoryUrl is under, else the session's, else women. */
    private Catalogue.Category gender(BackendServer.Request request, Catalogue.Category within) {
        if (within != null) return within.gender();
        Catalogue.Category gender = request.session.gender == null ? null : catalogue.categoriesByUrl.get(request.session.gender);
        return gender != null ? gender : catalogue.genders.get(0);
    }

    private Catalogue.Category category(String url) {
        return url == null ? null : catalogue.categoriesByUrl.get(url.replaceAll("^/+|/+$", ""));
    }

    private JsonArray genderTabs(Catalogue.Category selected) {
        JsonArray tabs = new JsonArray();
        for (Catalogue.Category gender : catalogue.genders) {
            tabs.add(Json.obj("categoryId", gender.id, "image", "/media/cms/tab-" + gender.url + ".png", "key", gender.url,
                    "level", 1, "name", gender.name, "url", gender.url, "isSelected", selected != null && selected.gender() == gender));
        }
        return tabs;
    }

    /** GET /api/shop?categoryUrl: ShopResponseDTO, a page of the category's sub-categories built from the catalogue. */
    private Object shop(BackendServer.Request request) {
        Catalogue.Category within = category(request.param("categoryUrl"));
        Catalogue.Category selected = within != null ? within : gender(request, null);
        JsonArray components = new JsonArray();
        components.add(categoryGrid(request, "shop-" + selected.id, "Shop " + selected.name, selected));
        for (Catalogue.Category child : selected.children) {
            if (!child.children.isEmpty()) components.add(categoryGrid(request, "shop-" + child.id, child.name, child));
        }
        int bestDiscount = 0;
        for (Catalogue.Item item : catalogue.items) {
            if (selected.contains(item.categoryRef) && item.inStock()) bestDiscount = Math.max(bestDiscount, item.discountPercent());
        }
        if (bestDiscount > 0) {
            String saleUrl = selected.gender().url + "/sale";
            components.add(Json.obj("_type", "promoStrip", "id", "shop-sale-" + selected.id, "name", "Sale", "title", "Sale",
                    "offerHeading", "Up to " + bestDiscount + "% off", "categoryUrl", saleUrl,
                    "media", Catalogue.mediaFile("/media/cms/strip-sale-1080x200.png", request.mediaHost())));
        }
        JsonObject content = Json.obj("_type", "shopPage", "name", "Shop " + selected.name,
                "categoryUrl", Json.array(selected.url), "components", components);
        return Json.obj("content", content, "categoryTabs", genderTabs(selected));
    }

    private JsonObject categoryGrid(BackendServer.Request request, String id, String title, Catalogue.Category parent) {
        JsonArray banners = new JsonArray();
        for (Catalogue.Category child : parent.children) {
            String image = "/media/cms/category-" + child.url.replace('/', '-') + "-540x720.png";
            banners.add(Json.obj("id", "category-" + child.id, "name", child.name, "headline", child.name,
                    "categoryUrl", child.url, "media", Catalogue.mediaFile(image, request.mediaHost())));
        }
        return Json.obj("_type", "grid", "id", id, "name", title, "title", title, "columnCount", 2, "banners", banners);
    }

    /** GET /api/brands?categoryUrl: BrandsResponse, the brands with products in the category, A to Z. */
    private Object brands(BackendServer.Request request) {
        Catalogue.Category within = category(request.param("categoryUrl"));
        Map<String, Integer> counts = new java.util.TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        Map<String, Catalogue.Brand> byName = new LinkedHashMap<>();
        for (Catalogue.Item item : catalogue.items) {
            if (within != null && !within.contains(item.categoryRef)) continue;
            counts.merge(item.brandRef.name, 1, Integer::sum);
            byName.put(item.brandRef.name, item.brandRef);
        }
        JsonArray brands = new JsonArray();
        for (Map.Entry<String, Integer> count : counts.entrySet()) {
            brands.add(Catalogue.brandJson(byName.get(count.getKey()), within, count.getValue()));
        }
        return Json.obj("brands", brands, "categoryTabs", genderTabs(within));
    }

    /** GET /api/quick-search?q&categoryUrl: SearchResponse, matching products, and categories and brands as suggestions. */
    private Object quickSearch(BackendServer.Request request) {
        String text = request.param("q") == null ? "" : request.param("q").trim();
        Catalogue.Category within = category(request.param("categoryUrl"));
        Catalogue.Listing listing = new Catalogue.Listing();
        listing.category = within;
        List<Catalogue.Item> found = text.isEmpty() ? new ArrayList<Catalogue.Item>()
                : catalogue.select(listing, text, Collections.<String, List<String>>emptyMap(), null);
        Catalogue.sort(found, "relevance");
        JsonArray products = new JsonArray();
        for (Catalogue.Item item : found.subList(0, Math.min(10, found.size()))) {
            products.add(catalogue.product(item, request.country, false));
        }

        String lower = text.toLowerCase(Locale.ENGLISH);
        Map<String, JsonObject> suggestions = new LinkedHashMap<>();
        for (Catalogue.Category category : catalogue.categoriesById.values()) {
            String name = category.name.toLowerCase(Locale.ENGLISH);
            boolean named = !lower.isEmpty() && (name.contains(lower) || lower.contains(name));
            if (category.parent != null && (within == null || within.contains(category)) && named) {
                int count = 0;
                for (Catalogue.Item item : catalogue.items) if (category.contains(item.categoryRef)) count++;
                if (count > 0) suggestions.put(category.url, suggestion(category, count));
            }
        }
        for (Catalogue.Brand brand : catalogue.brands) {
            if (lower.isEmpty() || !brand.name.toLowerCase(Locale.ENGLISH).contains(lower)) continue;
            int count = 0;
            for (Catalogue.Item item : catalogue.items) {
                if (item.brandRef == brand && (within == null || within.contains(item.categoryRef))) count++;
            }
            JsonObject json = Catalogue.brandJson(brand, within, count);
            if (count > 0) suggestions.put(json.get("url").getAsString(), Json.obj("name", brand.name, "url", json.get("url"), "value", count));
        }
        for (Catalogue.Item item : found) {
            if (suggestions.containsKey(item.categoryRef.url)) continue;
            int count = 0;
            for (Catalogue.Item other : found) if (other.categoryRef == item.categoryRef) count++;
            suggestions.put(item.categoryRef.url, suggestion(item.categoryRef, count));
        }
        JsonArray categories = new JsonArray();
        for (JsonObject suggestion : suggestions.values()) categories.add(suggestion);
        return Json.obj("products", products, "categories", categories, "categoryTabs", genderTabs(gender(request, within)));
    }

    private static JsonObject suggestion(Catalogue.Category category, int count) {
        return Json.obj("name", category.name + " in " + category.gender().name, "url", category.url, "value", count);
    }

    /**
     * GET api/{categoryName}: ProductListingResponse (and PlpPage for the facets call). The path names a category
     * ("women/clothing"), a brand ("men/brands/kestrel"), the sale ("women/sale") or "search"; q narrows by text;
     * p is the page (from 0), hits the page size (default 12), sortBy one of the sortBy values, facets=0 leaves
     * the facets out, _fields keeps only the named fields. A gender's page asked for without a page number carries
     * the gender's CMS page as its content.
     */
    private Object listing(BackendServer.Request request) {
        Catalogue.Listing listing = catalogue.resolve(BackendServer.decode(request.path.substring("/api/".length())));
        if (listing == null) throw new BackendServer.ApiException(404, "This page could not be found");
        Map<String, List<String>> filters = new LinkedHashMap<>();
        for (String key : Catalogue.FILTER_KEYS) {
            List<String> values = request.params(key);
            if (key.equals("categoryIds")) values.addAll(request.params("categories"));
            if (!values.isEmpty()) filters.put(key, values);
        }
        String text = request.param("q");
        List<Catalogue.Item> selected = catalogue.select(listing, text, filters, null);
        Catalogue.sort(selected, request.param("sortBy"));

        int pageSize = request.param("hits") == null ? PAGE_SIZE : Math.max(0, Catalogue.parseInt(request.param("hits")));
        int page = request.param("p") == null ? 0 : Math.max(0, Catalogue.parseInt(request.param("p")));
        JsonArray hits = new JsonArray();
        for (int i = page * pageSize; i < Math.min(selected.size(), (page + 1) * pageSize); i++) {
            hits.add(catalogue.product(selected.get(i), request.country, false));
        }
        int totalPages = pageSize == 0 ? 0 : (selected.size() + pageSize - 1) / pageSize;

        JsonObject applied = new JsonObject();
        for (Map.Entry<String, List<String>> filter : filters.entrySet()) {
            applied.add(filter.getKey().equals("categoryIds") ? "categories" : filter.getKey(), Json.tree(filter.getValue()));
        }
        String name = listing.routeType.equals("search") ? "Results for \"" + (text == null ? "" : text) + "\"" : listing.name;
        JsonObject response = Json.obj("hits", hits, "appliedFilters", applied, "appliedFilterEntities", new JsonArray(),
                "smartFilters", smartFilters(listing, text, filters), "routeType", listing.routeType,
                "sortBy", Catalogue.sortOptions(), "pagination", Json.obj("totalPages", totalPages, "totalHits", String.valueOf(selected.size())),
                "categoryUrl", listing.url, "categoryName", name);
        if (!"0".equals(request.param("facets"))) response.add("facets", catalogue.facets(listing, text, filters));
        if (request.param("p") == null && catalogue.home.has(listing.url)) response.add("content", CmsHandlers.home(store, request, listing.url));
        String fields = request.param("_fields");
        if (fields != null) {
            Set<String> keep = new LinkedHashSet<>(java.util.Arrays.asList(fields.split(",")));
            for (String key : new ArrayList<>(response.keySet())) if (!keep.contains(key)) response.remove(key);
        }
        return response;
    }

    /** Quick filter chips: the listing's sub-categories with products, else its brands. */
    private JsonObject smartFilters(Catalogue.Listing listing, String text, Map<String, List<String>> filters) {
        List<Catalogue.Item> scope = catalogue.select(listing, text, filters, "categoryIds");
        JsonArray selectable = new JsonArray();
        JsonArray selected = new JsonArray();
        List<String> chosen = filters.containsKey("categoryIds") ? filters.get("categoryIds") : Collections.<String>emptyList();
        List<Catalogue.Category> children = listing.category != null ? listing.category.children : catalogue.genders;
        for (Catalogue.Category child : children) {
            boolean any = false;
            for (Catalogue.Item item : scope) any |= child.contains(item.categoryRef);
            if (!any) continue;
            JsonObject option = Json.obj("facetValue", String.valueOf(child.id), "name", child.name, "facetName", "categoryIds", "multiSelect", true);
            (chosen.contains(String.valueOf(child.id)) ? selected : selectable).add(option);
        }
        return Json.obj("selectable", selectable, "selected", selected);
    }

    /** POST /product/findBySkus {skus}: the products, in the order asked, of the SKUs the catalogue knows. */
    private Object findBySkus(BackendServer.Request request) {
        JsonArray products = new JsonArray();
        Set<Catalogue.Item> seen = new LinkedHashSet<>();
        if (request.body.has("skus") && request.body.get("skus").isJsonArray()) {
            for (JsonElement sku : request.body.getAsJsonArray("skus")) {
                Catalogue.Item item = catalogue.find(sku.getAsString());
                if (item != null && seen.add(item)) products.add(catalogue.product(item, request.country, false));
            }
        }
        return products;
    }

    /** GET /product/findbyslug/?slug: one product with its details, by slug, style colour SKU or child SKU (its size). */
    private Object findBySlug(BackendServer.Request request) {
        Catalogue.Item item = catalogue.find(request.param("slug"));
        if (item == null) throw new BackendServer.ApiException(404, "This product is no longer available");
        JsonObject product = catalogue.product(item, request.country, true);
        // the web pages of the product and of its other colours, which the app shares (a deep link back into the app)
        for (Catalogue.Item colour : catalogue.siblings(item)) {
            JsonObject page = colour == item ? product : product.getAsJsonObject("relatedProductsLookup").getAsJsonObject(colour.sku);
            page.addProperty("deepLink", request.baseUrl() + colour.slug());
            page.addProperty("deepLinkFacebook", request.baseUrl() + colour.slug() + "?utm_source=facebook");
        }
        if (item.video != null) {
            JsonArray media = product.getAsJsonArray("media");
            media.add(Json.obj("position", media.size() + 1, "src", "", "mediaType", "video", "videoUrl", request.baseUrl() + item.video.substring(1)));
        }
        Catalogue.Variant variant = catalogue.variant(request.param("slug"));
        if (variant != null && !item.sizeless()) {
            product.addProperty("sizeCode", variant.size);
            product.addProperty("sizeCodeId", 1000 + Catalogue.sizeRank(variant.size));
        }
        return product;
    }

    /** GET /product/getSLAs?siblingSkus[]&city: SlaResponse, the delivery estimate of each SKU in stock to the city (its region code). */
    private Object slas(BackendServer.Request request) {
        if (request.param("city") != null) request.session.city = request.param("city");
        Catalogue.City city = request.country.city(request.session.city);
        JsonArray items = new JsonArray();
        for (String sku : request.params("siblingSkus")) {
            Catalogue.Variant variant = catalogue.variant(sku);
            Catalogue.Item item = variant != null ? variant.item : catalogue.find(sku);
            if (item == null) continue;
            int stock = variant != null ? variant.stock() : item.totalStock();
            if (stock <= 0) continue; // nothing to deliver: no estimate
            items.add(Json.obj("sku", sku, "slaText", "Get it by " + deliveryDate(city),
                    "slaForAnalytics", city.days + (city.days == 1 ? " day" : " days")));
        }
        return Json.obj("slaData", Json.obj("items", items, "city", city.code, "preselectedMessage", "Delivering to " + city.name));
    }

    static String deliveryDate(Catalogue.City city) {
        return LocalDate.now().plusDays(city.days).format(DateTimeFormatter.ofPattern("EEE, d MMM", Locale.ENGLISH));
    }
}
