// Stand-in for the app's backend: the catalogue read from the data files under backend/data
// (countries, categories, brands, colours, products, CMS pages, onboarding questions, contact details,
// coupon codes, shipping methods, calling codes, address form fields, card types, Amber settings,
// order rules, static pages) and what is computed from it: products in the app's Product shape, listings with
// their filters, facets and sort orders, and text search.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class Catalogue {

    static final class City {
        String id, code, name;
        int days;
        boolean isDefault;
    }

    static final class Country {
        String code, iso, name, currency;
        double freeShippingThreshold, shippingFee, codFee, usdRate;
        List<City> cities;
        /** The countries the international store delivers to (ISO code to name), through its one delivery zone; null for a GCC store. */
        Map<String, String> destinations;

        /** The city an address names by region id, region code or name, or null when the country has none such;
         * for the international store its zone, for any city of a country it delivers to. */
        City cityOf(Store.Address address) {
            if (destinations != null) {
                boolean delivered = destinations.containsKey(String.valueOf(address.countryId)) && !CheckoutHandlers.blank(address.city);
                return delivered ? cities.get(0) : null;
            }
            for (City city : cities) {
                if (city.id.equals(String.valueOf(address.regionId)) || city.code.equalsIgnoreCase(String.valueOf(address.regionCode))
                        || city.name.equalsIgnoreCase(String.valueOf(address.city))) {
                    return city;
                }
            }
            return null;
        }

        /** Fills the address's country and city fields from its city; false when the city is not one of the country's. */
        boolean normalise(Store.Address address) {
            City city = cityOf(address);
            if (city == null) return false;
            address.regionId = Integer.parseInt(city.id);
            address.regionCode = city.code;
            address.regionName = city.name;
            if (destinations != null) return true;
            address.countryId = iso;
            address.region = city.name;
            address.city = city.name;
            return true;
        }

        /** The city with this code, else the country's default city. */
        City city(String code) {
            City fallback = cities.get(0);
            for (City city : cities) {
                if (city.code.equalsIgnoreCase(String.valueOf(code))) return city;
                if (city.isDefault) fallback = city;
            }
            return fallback;
        }

        JsonArray regions() {
            JsonArray regions = new JsonArray();
            for (City city : cities) {
                regions.add(Json.obj("id", city.id, "code", city.code, "name", city.name, "isDefault", city.isDefault));
            }
            return regions;
        }
    }

    static final class Category {
        int id;
        String url, name, sizes;
        List<Category> children = new ArrayList<>();
        transient Category parent;

        /** clothing, shoes, kids or null (sizeless), from the nearest category that says. */
        String sizeKind() {
            for (Category c = this; c != null; c = c.parent) if (c.sizes != null) return c.sizes;
            return null;
        }

        Category gender() {
            Category c = this;
            while (c.parent != null) c = c.parent;
            return c;
        }

        boolean contains(Category other) {
            for (Category c = other; c != null; c = c.parent) if (c == this) return true;
            return false;
        }

        int level() {
            int level = 1;
            for (Category c = parent; c != null; c = c.parent) level++;
            return level;
        }
    }

    static final class Brand {
        int id;
        String slug, name;
    }

    static final class Colour {
        int id;
        String name, hex;

        int rgb() {
            return Integer.parseInt(hex.substring(1), 16);
        }

        /** Relative luminance, 0 (black) to 1 (white). */
        double luminance() {
            int rgb = rgb();
            return (0.2126 * (rgb >> 16 & 0xFF) + 0.7152 * (rgb >> 8 & 0xFF) + 0.0722 * (rgb & 0xFF)) / 255;
        }
    }

    /** A product in one colour (a style colour), with its sizes and their stock. */
    static final class Item {
        String sku, style, name, brand, colour, created, material, description;
        /** Path of the product's video on this server, or null. */
        String video;
        int category;
        double price;
        Double sale;
        LinkedHashMap<String, Integer> sizes;
        Integer stock;
        transient int id;
        transient Brand brandRef;
        transient Category categoryRef;
        transient Colour colourRef;

        boolean sizeless() {
            return sizes == null;
        }

        Map<String, Integer> stockBySize() {
            if (sizes != null) return sizes;
            Map<String, Integer> oneSize = new LinkedHashMap<>();
            oneSize.put(ONE_SIZE, stock == null ? 0 : stock);
            return oneSize;
        }

        double effectivePrice() {
            return onSale() ? sale : price;
        }

        boolean onSale() {
            return sale != null && sale < price;
        }

        int discountPercent() {
            return onSale() ? (int) Math.round((price - sale) * 100 / price) : 0;
        }

        int discountRounded() {
            return discountPercent() / 10 * 10;
        }

        int totalStock() {
            int total = 0;
            for (int n : stockBySize().values()) total += n;
            return total;
        }

        boolean inStock() {
            return totalStock() > 0;
        }

        List<String> sizesInStock() {
            List<String> inStock = new ArrayList<>();
            for (Map.Entry<String, Integer> size : stockBySize().entrySet()) {
                if (size.getValue() > 0) inStock.add(size.getKey());
            }
            return inStock;
        }

        String childSku(String size) {
            return sku + "-" + (ONE_SIZE.equals(size) ? "OS" : size);
        }

        String slug() {
            return (brandRef.slug + "-" + name + "-" + sku).toLowerCase(Locale.ENGLISH).replaceAll("[^a-z0-9]+", "-");
        }

        String image(int position, String size) {
            return "/media/p/" + sku + "-" + position + "-" + size + ".png";
        }
    }

    /** One size of an item, as the cart and the size selector name it by its child SKU. */
    static final class Variant {
        final Item item;
        final String size;

        Variant(Item item, String size) {
            this.item = item;
            this.size = size;
        }

        int stock() {
            Integer n = item.stockBySize().get(size);
            return n == null ? 0 : n;
        }
    }

    /** What a listing path names: a category, a brand, the sale or the search, within a gender or not. */
    static final class Listing {
        String routeType, name, url;
        Category category;
        Brand brand;
        boolean saleOnly;
    }

    static final String ONE_SIZE = "One size";
    static final List<String> SIZE_ORDER = Arrays.asList("XS", "S", "M", "L", "XL", "4Y", "6Y", "8Y", "10Y", ONE_SIZE);
    static final String[] FILTER_KEYS = {"categoryIds", "color", "discounted", "minPrice", "sizeCode", "rtwSizeCode",
            "shoeSizeCode", "designerCategoryName", "discountPercentRounded"};
    private static final int[] PRICE_EDGES = {0, 250, 500, 1000, 2000, 5000};

    final List<Country> countries;
    final List<Category> genders;
    final Map<String, Category> categoriesByUrl = new HashMap<>();
    final Map<Integer, Category> categoriesById = new HashMap<>();
    final List<Brand> brands;
    final List<Colour> colours;
    final List<Item> items;
    final JsonObject home;
    final JsonObject onboarding;
    final JsonObject contact;
    final JsonArray coupons;
    final JsonObject shipping;
    final JsonArray callingCodes;
    final JsonArray addressFields;
    final JsonArray paymentCards;
    final JsonObject amber;
    final JsonObject orderRules;
    final JsonObject pages;

    private Catalogue() {
        countries = read("countries.json", new TypeToken<List<Country>>() {}.getType());
        genders = read("categories.json", new TypeToken<List<Category>>() {}.getType());
        brands = read("brands.json", new TypeToken<List<Brand>>() {}.getType());
        colours = read("colours.json", new TypeToken<List<Colour>>() {}.getType());
        items = read("products.json", new TypeToken<List<Item>>() {}.getType());
        home = read("home.json", JsonObject.class);
        onboarding = read("onboarding.json", JsonObject.class);
        contact = read("contact.json", JsonObject.class);
        coupons = read("coupons.json", JsonArray.class);
        shipping = read("shipping.json", JsonObject.class);
        callingCodes = read("calling-codes.json", JsonArray.class);
        addressFields = read("address-fields.json", JsonArray.class);
        paymentCards = read("payment-cards.json", JsonArray.class);
        amber = read("amber.json", JsonObject.class);
        orderRules = read("order-rules.json", JsonObject.class);
        pages = read("pages.json", JsonObject.class);
        for (Category gender : genders) index(gender, null);
        for (int i = 0; i < items.size(); i++) {
            Item item = items.get(i);
            item.id = 10001 + i;
            item.categoryRef = categoriesById.get(item.category);
            item.brandRef = brand(item.brand);
            item.colourRef = colour(item.colour);
        }
    }

    static Catalogue load() {
        return new Catalogue();
    }

    static <T> T read(String name, Type type) {
        try (InputStream in = Catalogue.class.getResourceAsStream("data/" + name)) {
            if (in == null) throw new IllegalStateException("Missing data file backend/data/" + name);
            JsonElement json = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8));
            return BackendServer.GSON.fromJson(json, type);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private void index(Category category, Category parent) {
        category.parent = parent;
        categoriesByUrl.put(category.url, category);
        categoriesById.put(category.id, category);
        for (Category child : category.children) index(child, category);
    }

    Brand brand(String slugOrName) {
        for (Brand brand : brands) {
            if (brand.slug.equalsIgnoreCase(slugOrName) || brand.name.equalsIgnoreCase(slugOrName)) return brand;
        }
        return null;
    }

    Colour colour(String name) {
        for (Colour colour : colours) if (colour.name.equalsIgnoreCase(name)) return colour;
        return null;
    }

    /** The country of an ISO code ("AE"); a code no store serves is the international store. */
    Country countryByIso(String iso) {
        for (Country country : countries) if (country.iso.equalsIgnoreCase(String.valueOf(iso))) return country;
        return country("xx");
    }

    /** The coupon of this code (case-insensitive), or null. */
    JsonObject coupon(String code) {
        for (JsonElement coupon : coupons) {
            if (coupon.getAsJsonObject().get("code").getAsString().equalsIgnoreCase(String.valueOf(code).trim())) return coupon.getAsJsonObject();
        }
        return null;
    }

    /** The country with this code, else the first one (the UAE). */
    Country country(String code) {
        for (Country country : countries) if (country.code.equalsIgnoreCase(String.valueOf(code))) return country;
        return countries.get(0);
    }

    /** The item a slug, style colour SKU, child SKU or style names (null if none). */
    Item find(String key) {
        if (key == null) return null;
        for (Item item : items) {
            if (key.equalsIgnoreCase(item.slug()) || key.equalsIgnoreCase(item.sku)) return item;
        }
        Variant variant = variant(key);
        if (variant != null) return variant.item;
        for (Item item : items) if (key.equalsIgnoreCase(item.style)) return item;
        return null;
    }

    Variant variant(String childSku) {
        for (Item item : items) {
            for (String size : item.stockBySize().keySet()) {
                if (item.childSku(size).equalsIgnoreCase(String.valueOf(childSku))) return new Variant(item, size);
            }
        }
        return null;
    }

    List<Item> siblings(Item item) {
        List<Item> siblings = new ArrayList<>();
        for (Item other : items) if (other.style.equals(item.style)) siblings.add(other);
        return siblings;
    }

    /** The colour of the product whose SKU starts the image name, or of a colour name, else one from the name. */
    int imageColour(String imageName) {
        for (Item item : items) {
            if (imageName.toUpperCase(Locale.ENGLISH).startsWith(item.sku)) return item.colourRef.rgb();
        }
        Colour colour = colour(imageName);
        if (colour != null) return colour.rgb();
        int hash = imageName.hashCode();
        return 0x808080 | (hash & 0x7F7F7F);
    }

    // ---- listings ----

    /** What a listing path ("women/clothing", "men/brands/kestrel", "women/sale", "search") names, or null. */
    Listing resolve(String path) {
        String url = path.replaceAll("^/+|/+$", "");
        Listing listing = new Listing();
        listing.url = url;
        String[] parts = url.split("/");
        Category gender = categoriesByUrl.get(parts[0]);
        int rest = gender == null ? 0 : 1;
        if (url.equals("search")) {
            listing.routeType = "search";
            listing.name = "Search";
        } else if (parts.length == rest + 1 && parts[rest].equals("sale")) {
            listing.routeType = "sale";
            listing.category = gender;
            listing.saleOnly = true;
            listing.name = gender == null ? "Sale" : gender.name + " sale";
        } else if (parts.length == rest + 2 && parts[rest].equals("brands") && brand(parts[rest + 1]) != null) {
            listing.routeType = "brand";
            listing.category = gender;
            listing.brand = brand(parts[rest + 1]);
            listing.name = listing.brand.name;
        } else if (categoriesByUrl.containsKey(url)) {
            listing.routeType = "category";
            listing.category = categoriesByUrl.get(url);
            listing.name = listing.category.name;
        } else {
            return null;
        }
        return listing;
    }

    /** The items of a listing that hold the search text and pass every filter but the one named by except. */
    List<Item> select(Listing listing, String text, Map<String, List<String>> filters, String except) {
        List<Item> selected = new ArrayList<>();
        for (Item item : items) {
            if (listing.category != null && !listing.category.contains(item.categoryRef)) continue;
            if (listing.brand != null && item.brandRef != listing.brand) continue;
            if (listing.saleOnly && !item.onSale()) continue;
            if (!matchesText(item, text)) continue;
            boolean passes = true;
            for (Map.Entry<String, List<String>> filter : filters.entrySet()) {
                if (!filter.getKey().equals(except) && !matches(item, filter.getKey(), filter.getValue())) {
                    passes = false;
                    break;
                }
            }
            if (passes) selected.add(item);
        }
        return selected;
    }

    boolean matchesText(Item item, String text) {
        if (text == null || text.trim().isEmpty()) return true;
        StringBuilder haystack = new StringBuilder(item.name).append(' ').append(item.brandRef.name)
                .append(' ').append(item.colour).append(' ').append(item.sku);
        for (Category c = item.categoryRef; c != null; c = c.parent) haystack.append(' ').append(c.name);
        String lower = haystack.toString().toLowerCase(Locale.ENGLISH);
        for (String token : text.toLowerCase(Locale.ENGLISH).trim().split("\\s+")) {
            if (!lower.contains(token)) return false;
        }
        return true;
    }

    private boolean matches(Item item, String key, List<String> values) {
        switch (key) {
            case "categoryIds":
                for (String id : values) {
                    Category category = categoriesById.get(parseInt(id));
                    if (category != null && category.contains(item.categoryRef)) return true;
                }
                return false;
            case "color":
                for (String value : values) if (value.equalsIgnoreCase(item.colour)) return true;
                return false;
            case "discounted":
                return values.contains(item.onSale() ? "yes" : "no");
            case "minPrice":
                for (String range : values) {
                    String[] bounds = range.split("-");
                    double min = bounds[0].isEmpty() ? 0 : Double.parseDouble(bounds[0]);
                    double max = bounds.length > 1 ? Double.parseDouble(bounds[1]) : Double.MAX_VALUE;
                    if (item.effectivePrice() >= min && item.effectivePrice() <= max) return true;
                }
                return false;
            case "sizeCode":
                return hasSizeIn(item, values);
            case "rtwSizeCode":
                return "clothing".equals(item.categoryRef.sizeKind()) && hasSizeIn(item, values);
            case "shoeSizeCode":
                List<String> euSizes = new ArrayList<>();
                for (String value : values) euSizes.add(euShoeSize(value));
                return "shoes".equals(item.categoryRef.sizeKind()) && hasSizeIn(item, euSizes);
            case "designerCategoryName":
                for (String value : values) {
                    if (item.brandRef == brand(BackendServer.decode(value))) return true;
                }
                return false;
            case "discountPercentRounded":
                return item.onSale() && values.contains(String.valueOf(item.discountRounded()));
            default:
                return true;
        }
    }

    private static boolean hasSizeIn(Item item, List<String> sizes) {
        for (String size : item.sizesInStock()) {
            for (String wanted : sizes) if (size.equalsIgnoreCase(wanted)) return true;
        }
        return false;
    }

    /** "EU-38" or "UK-5" to the EU size the data holds ("38"). */
    private static String euShoeSize(String key) {
        String[] parts = key.split("-");
        if (parts.length == 2 && parts[0].equalsIgnoreCase("UK")) return String.valueOf(parseInt(parts[1]) + 33);
        return parts[parts.length - 1];
    }

    static int parseInt(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (RuntimeException e) {
            return -1;
        }
    }

    static JsonArray sortOptions() {
        JsonArray sorts = new JsonArray();
        String[][] options = {{"Recommended", "relevance"}, {"New arrivals", "newest"}, {"Price: low to high", "price_asc"},
                {"Price: high to low", "price_desc"}, {"Biggest discount", "discount"}};
        for (String[] option : options) sorts.add(Json.obj("name", option[0], "value", option[1]));
        return sorts;
    }

    static void sort(List<Item> items, String sortBy) {
        Comparator<Item> order;
        if ("newest".equals(sortBy)) {
            order = Comparator.comparing((Item item) -> item.created).reversed();
        } else if ("price_asc".equals(sortBy)) {
            order = Comparator.comparingDouble(Item::effectivePrice);
        } else if ("price_desc".equals(sortBy)) {
            order = Comparator.comparingDouble(Item::effectivePrice).reversed();
        } else if ("discount".equals(sortBy)) {
            order = Comparator.comparingInt(Item::discountPercent).reversed();
        } else {
            order = Comparator.comparing((Item item) -> !item.inStock());
        }
        items.sort(order.thenComparingInt(item -> item.id));
    }

    /** Every facet, each counted over the items that pass all the other filters. */
    JsonObject facets(Listing listing, String text, Map<String, List<String>> filters) {
        JsonObject facets = new JsonObject();

        Map<String, int[]> colourCounts = new LinkedHashMap<>();
        for (Item item : select(listing, text, filters, "color")) {
            colourCounts.computeIfAbsent(item.colour, k -> new int[1])[0]++;
        }
        JsonArray colourValues = new JsonArray();
        for (Colour colour : colours) {
            if (!colourCounts.containsKey(colour.name)) continue;
            colourValues.add(Json.obj("name", colour.name, "value", colourCounts.get(colour.name)[0], "hex", colour.hex,
                    "image", "/media/swatch/" + colour.name + ".png", "luminance", colour.luminance()));
        }
        facets.add("color", Json.obj("name", "Colour", "value", colourValues));

        JsonArray priceValues = new JsonArray();
        List<Item> priced = select(listing, text, filters, "minPrice");
        for (int i = 0; i + 1 < PRICE_EDGES.length; i++) {
            int count = 0;
            for (Item item : priced) {
                if (item.effectivePrice() >= PRICE_EDGES[i] && item.effectivePrice() <= PRICE_EDGES[i + 1]) count++;
            }
            if (count > 0) {
                priceValues.add(Json.obj("name", PRICE_EDGES[i] + " - " + PRICE_EDGES[i + 1], "min", PRICE_EDGES[i],
                        "max", PRICE_EDGES[i + 1], "count", count));
            }
        }
        facets.add("minPrice", Json.obj("name", "Price", "value", priceValues));

        facets.add("sizeCode", Json.obj("name", "Size", "value", sizeEntries(select(listing, text, filters, "sizeCode"), null, null)));
        facets.add("rtwSizeCode", Json.obj("name", "Clothing size",
                "value", sizeEntries(select(listing, text, filters, "rtwSizeCode"), "clothing", null)));
        JsonArray shoeSystems = new JsonArray();
        for (String system : new String[]{"EU", "UK"}) {
            shoeSystems.add(Json.obj("countryName", system,
                    "values", sizeEntries(select(listing, text, filters, "shoeSizeCode"), "shoes", system)));
        }
        facets.add("shoeSizeCode", Json.obj("name", "Shoe size", "value", shoeSystems));

        int onSale = 0, fullPrice = 0;
        Map<Integer, int[]> discounts = new java.util.TreeMap<>();
        for (Item item : select(listing, text, filters, "discounted")) {
            if (item.onSale()) onSale++; else fullPrice++;
        }
        for (Item item : select(listing, text, filters, "discountPercentRounded")) {
            if (item.onSale()) discounts.computeIfAbsent(item.discountRounded(), k -> new int[1])[0]++;
        }
        facets.add("discounted", Json.obj("name", "Sale", "value",
                Json.array(Json.obj("name", "yes", "value", onSale), Json.obj("name", "no", "value", fullPrice))));
        JsonArray discountValues = new JsonArray();
        for (Map.Entry<Integer, int[]> discount : discounts.entrySet()) {
            discountValues.add(Json.obj("name", String.valueOf(discount.getKey()), "value", discount.getValue()[0],
                    "text", discount.getKey() + "% off", "appliedText", discount.getKey() + "% off"));
        }
        facets.add("discountPercentRounded", Json.obj("name", "Discount", "value", discountValues));

        List<Item> categorised = select(listing, text, filters, "categoryIds");
        JsonObject root;
        if (listing.category != null) {
            root = categoryNode(listing.category, categorised);
        } else {
            JsonArray children = new JsonArray();
            for (Category gender : genders) {
                JsonObject node = categoryNode(gender, categorised);
                if (node.get("value").getAsInt() > 0) children.add(node);
            }
            root = Json.obj("categoryId", "0", "url", "", "name", "All", "level", 0, "value", categorised.size(), "children", children);
        }
        facets.add("categories", Json.obj("name", "Category", "value", root));

        Map<Brand, int[]> brandCounts = new LinkedHashMap<>();
        for (Item item : select(listing, text, filters, "designerCategoryName")) {
            brandCounts.computeIfAbsent(item.brandRef, k -> new int[1])[0]++;
        }
        JsonArray brandValues = new JsonArray();
        for (Brand brand : brands) {
            if (brandCounts.containsKey(brand)) brandValues.add(brandJson(brand, listing.category, brandCounts.get(brand)[0]));
        }
        facets.add("designerCategoryName", Json.obj("name", "Brand", "value", brandValues));
        return facets;
    }

    /** Size filter entries (key, name, value = count) of the in-stock sizes, of one size kind or all. */
    private JsonArray sizeEntries(List<Item> selected, String kind, String shoeSystem) {
        Map<String, int[]> counts = new java.util.TreeMap<>(Comparator.comparingInt(Catalogue::sizeRank).thenComparing(s -> s));
        for (Item item : selected) {
            if (kind != null && !kind.equals(item.categoryRef.sizeKind())) continue;
            for (String size : item.sizesInStock()) counts.computeIfAbsent(size, k -> new int[1])[0]++;
        }
        JsonArray entries = new JsonArray();
        for (Map.Entry<String, int[]> size : counts.entrySet()) {
            String name = size.getKey();
            String key = name;
            if (shoeSystem != null) {
                name = shoeSystem.equals("UK") ? String.valueOf(parseInt(name) - 33) : name;
                key = shoeSystem + "-" + name;
            }
            entries.add(Json.obj("key", key, "name", name, "value", String.valueOf(size.getValue()[0])));
        }
        return entries;
    }

    static int sizeRank(String size) {
        int rank = SIZE_ORDER.indexOf(size);
        return rank >= 0 ? rank : 100 + parseInt(size);
    }

    JsonObject categoryNode(Category category, List<Item> selected) {
        int count = 0;
        for (Item item : selected) if (category.contains(item.categoryRef)) count++;
        JsonArray children = new JsonArray();
        for (Category child : category.children) {
            JsonObject node = categoryNode(child, selected);
            if (node.get("value").getAsInt() > 0) children.add(node);
        }
        return Json.obj("categoryId", String.valueOf(category.id), "url", category.url, "name", category.name,
                "level", category.level(), "value", count, "children", children);
    }

    /** A brand as the brands list and the brand facet give it, its URL within the gender when there is one. */
    static JsonObject brandJson(Brand brand, Category within, int count) {
        String url = (within == null ? "" : within.gender().url + "/") + "brands/" + brand.slug;
        return Json.obj("name", brand.name, "url", url, "value", count, "categoryId", brand.id, "key", brand.slug,
                "level", 1, "isFeaturedCategory", false);
    }

    // ---- products ----

    static String amount(double value) {
        return new BigDecimal(String.valueOf(value)).stripTrailingZeros().toPlainString();
    }

    /** An item in the app's Product shape; with detail, the PDP's colour and size options, carousels and more. */
    JsonObject product(Item item, Country country, boolean detail) {
        return product(item, country, detail, detail);
    }

    /** With variantDetail, its other colours (which the page shows in its place once picked) have their details too. */
    private JsonObject product(Item item, Country country, boolean detail, boolean variantDetail) {
        List<Item> siblings = siblings(item);
        JsonArray media = new JsonArray();
        for (int position = 1; position <= 3; position++) {
            media.add(Json.obj("position", position, "src", item.image(position, "600x800"), "mediaType", "image", "videoUrl", ""));
        }
        JsonArray colours = new JsonArray();
        for (Item sibling : siblings) colours.add(sibling.colourRef.hex);
        JsonArray badges = new JsonArray();
        if (item.onSale()) {
            badges.add(Json.obj("name", "sale", "value", item.discountPercent() + "% OFF", "fontColor", "#FFFFFF", "backgroundColor", "#B3262E"));
        }
        if (item.created.compareTo(newestDate(-60)) >= 0) {
            badges.add(Json.obj("name", "new", "value", "NEW", "fontColor", "#000000", "backgroundColor", "#FFFFFF"));
        }
        int stock = item.totalStock();
        Category gender = item.categoryRef.gender();
        JsonObject product = Json.obj(
                "productID", item.id, "sku", item.sku, "parentSku", item.style, "styleColorId", item.sku,
                "motherReference", item.style, "name", item.name, "designerCategoryName", item.brandRef.name,
                "designer", item.brandRef.name, "designerCategoryUrl", gender.url + "/brands/" + item.brandRef.slug,
                "slug", item.slug(), "image", item.image(1, "600x800"), "thumbnail", item.image(1, "300x400"), "media", media,
                "createdAt", item.created + "T09:00:00Z", "description", item.description,
                "discounted", item.onSale() ? "yes" : "no", "price", amount(item.price),
                "specialPrice", item.onSale() ? amount(item.sale) : null, "minPrice", amount(item.effectivePrice()),
                "isInStock", stock > 0, "isInHomeDeliveryStock", stock > 0, "availableColors", colours,
                "sizesInStock", Json.array(item.sizesInStock().toArray()),
                "stockTriggerText", stock > 0 && stock <= 3 ? "Only " + stock + " left" : null,
                "color", item.colour, "colorHex", item.colourRef.hex, "colorId", item.colourRef.id,
                "swatchImage", "/media/swatch/" + item.colour + ".png", "badges", badges, "isSizeless", item.sizeless(),
                "analytics", Json.obj("division", gender.name, "department", item.categoryRef.parent == null ? gender.name : item.categoryRef.parent.name,
                        "productClass", item.categoryRef.name, "color", item.colour, "name", item.name,
                        "designer", item.brandRef.name, "brand", item.brandRef.name));
        if (!detail) return product;

        JsonArray colourOptions = new JsonArray();
        JsonObject related = new JsonObject();
        JsonArray siblingSkus = new JsonArray();
        for (Item sibling : siblings) {
            JsonArray childSkus = Json.array(sibling.sku); // the colour itself, shown while no size is picked, then its sizes
            for (String size : sibling.stockBySize().keySet()) childSkus.add(sibling.childSku(size));
            colourOptions.add(Json.obj("label", sibling.colour, "optionId", sibling.colourRef.id,
                    "attributeSpecificProperties", Json.obj("hex", sibling.colourRef.hex, "swatchImage", "/media/swatch/" + sibling.colour + ".png"),
                    "simpleProductSkus", childSkus, "isInStock", sibling.inStock()));
            if (sibling != item) {
                related.add(sibling.sku, product(sibling, country, variantDetail, false));
                siblingSkus.add(sibling.sku);
            }
        }
        JsonArray attributes = Json.array(Json.obj("code", "color", "options", colourOptions));
        if (!item.sizeless()) {
            JsonArray sizeOptions = new JsonArray();
            // every colour's sizes, each with this colour's own stock of it
            Map<String, Integer> sizes = new java.util.TreeMap<>(java.util.Comparator.comparingInt(Catalogue::sizeRank));
            for (Item sibling : siblings) for (String size : sibling.stockBySize().keySet()) sizes.put(size, item.stockBySize().getOrDefault(size, 0));
            for (Map.Entry<String, Integer> size : sizes.entrySet()) {
                // the size's SKUs in every colour, as the colour options list each colour's sizes
                JsonArray sizeSkus = new JsonArray();
                for (Item sibling : siblings) {
                    if (sibling.stockBySize().containsKey(size.getKey())) sizeSkus.add(sibling.childSku(size.getKey()));
                }
                sizeOptions.add(Json.obj("label", size.getKey(), "optionId", 1000 + sizeRank(size.getKey()),
                        "simpleProductSkus", sizeSkus, "isInStock", size.getValue() > 0));
            }
            attributes.add(Json.obj("code", "size", "options", sizeOptions));
        }
        product.add("configurableAttributes", attributes);
        product.add("siblings", siblingSkus);
        product.add("relatedProductsLookup", related);
        product.add("carousels", Json.array(
                carousel("more-from-brand", "More from " + item.brandRef.name, item, other -> other.brandRef == item.brandRef),
                carousel("similar", "You may also like", item, other -> other.categoryRef == item.categoryRef)));
        product.add("copyAttributes", Json.array(
                Json.obj("key", "description", "name", "Description", "value", item.description),
                Json.obj("key", "brand", "name", "Brand", "value", item.brandRef.name),
                Json.obj("key", "color", "name", "Colour", "value", item.colour),
                Json.obj("key", "composition", "name", "Composition", "value", item.material),
                Json.obj("key", "sku", "name", "Product code", "value", item.sku)));
        // the price labels the page shows in place of its plain price: the old price struck through, then the price to pay
        JsonArray priceLabels = new JsonArray();
        if (item.onSale()) {
            priceLabels.add(Json.obj("text", country.currency + " " + amount(item.price), "color", "#757575", "size", 14,
                    "attributes", Json.array("strikethrough")));
        }
        priceLabels.add(Json.obj("text", country.currency + " " + amount(item.effectivePrice()),
                "color", item.onSale() ? "#B3262E" : "#000000", "size", 16, "attributes", Json.array("bold")));
        product.add("productInfoFields", priceLabels);
        product.add("regions", country.regions());
        product.addProperty("regionsLabel", "Deliver to");
        product.addProperty("vatInfo", "Prices include VAT");
        product.addProperty("shippingInfoDetailsUrl", "static/shipping-information");
        if (item.categoryRef.sizeKind() != null) product.addProperty("sizeGuideUrl", "static/size-guide/" + item.categoryRef.sizeKind());
        return product;
    }

    private JsonObject carousel(String id, String title, Item item, java.util.function.Predicate<Item> related) {
        JsonArray skus = new JsonArray();
        for (Item other : items) {
            if (!other.style.equals(item.style) && other.inStock() && related.test(other) && skus.size() < 8) skus.add(other.sku);
        }
        return Json.obj("id", id, "name", id, "title", title, "skus", skus);
    }

    /** The creation date the given number of days from the newest product's (what counts as new). */
    private String newestDate(int days) {
        String newest = "";
        for (Item item : items) if (item.created.compareTo(newest) > 0) newest = item.created;
        return java.time.LocalDate.parse(newest).plusDays(days).toString();
    }

    /** A CMS image path as the app's MediaFile: a protocol-relative URL on this server and its size. */
    static JsonObject mediaFile(String path, String mediaHost) {
        int width = 1000, height = 1000;
        java.util.regex.Matcher size = java.util.regex.Pattern.compile("-(\\d+)x(\\d+)\\.").matcher(path);
        if (size.find()) {
            width = Integer.parseInt(size.group(1));
            height = Integer.parseInt(size.group(2));
        }
        return Json.obj("url", mediaHost + path, "fileName", path.substring(path.lastIndexOf('/') + 1),
                "contentType", "image/png", "details", Json.obj("image", Json.obj("width", width, "height", height)));
    }
}
