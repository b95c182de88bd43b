// Stand-in for the app's backend: the session's cart (add an item, get the cart) with its totals,
// delivery fee and cash-on-delivery fee computed for the country.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

final class CartHandlers {

    private final Store store;

    private CartHandlers(Store store) {
        this.store = store;
    }

    static void register(BackendServer server, Store store) {
        CartHandlers handlers = new CartHandlers(store);
        server.route("POST", "/cart/addItem", handlers::addItem);
        server.route("GET", "/cart/get", handlers::get);
    }

    /** POST /cart/addItem {selectedSimpleSku, qty}: adds the size (child SKU) while stock allows. */
    private Object addItem(BackendServer.Request request) {
        String sku = request.bodyString("selectedSimpleSku");
        Catalogue.Variant variant = store.catalogue.variant(sku);
        Catalogue.Item item = store.catalogue.find(sku);
        if (variant == null && item != null && item.sizeless()) variant = new Catalogue.Variant(item, Catalogue.ONE_SIZE);
        if (variant == null) throw new BackendServer.ApiException(400, "This product is no longer available");
        int qty = request.bodyString("qty") == null ? 1 : Catalogue.parseInt(request.bodyString("qty"));
        if (qty < 1) throw new BackendServer.ApiException(400, "Please choose a quantity");
        String childSku = variant.item.childSku(variant.size);
        Store.CartLine line = null;
        for (Store.CartLine existing : request.session.cart) if (existing.childSku.equals(childSku)) line = existing;
        int inCart = line == null ? 0 : line.qty;
        if (variant.stock() == 0) throw new BackendServer.ApiException(400, "Sorry, this size is out of stock");
        if (inCart + qty > variant.stock()) {
            throw new BackendServer.ApiException(400, "Sorry, only " + variant.stock() + " left in this size");
        }
        if (line == null) {
            request.session.cart.add(new Store.CartLine(String.valueOf(request.session.nextCartItemId++), childSku, qty));
        } else {
            line.qty += qty;
        }
        return cart(request);
    }

    /** GET /cart/get?city&getPaymentCards: the session's cart. */
    private Object get(BackendServer.Request request) {
        if (request.param("city") != null) request.session.city = request.param("city");
        return cart(request);
    }

    /** The session's cart as CartResponse. */
    JsonObject cart(BackendServer.Request request) {
        Store.Session session = request.session;
        Catalogue.Country country = request.country;
        Catalogue.City city = country.city(session.city);
        JsonArray items = new JsonArray();
        double subtotal = 0;
        for (Store.CartLine line : session.cart) {
            Catalogue.Variant variant = store.catalogue.variant(line.childSku);
            Catalogue.Item item = variant.item;
            subtotal += item.effectivePrice() * line.qty;
            items.add(Json.obj("itemId", line.itemId, "sku", line.childSku, "name", item.name, "image", item.image(1, "300x400"),
                    "price", Catalogue.amount(item.effectivePrice()), "oldPrice", item.onSale() ? Catalogue.amount(item.price) : null,
                    "qty", String.valueOf(line.qty), "sizeCode", variant.size, "color", item.colour,
                    "designerCategoryName", item.brandRef.name, "isInStock", variant.stock() >= line.qty, "isItemQtyModified", false,
                    "stock", Json.obj("homeDeliveryQty", variant.stock(), "clickAndCollectQty", 0, "maxAvailableQty", Math.min(10, variant.stock())),
                    "styleColorId", item.sku, "motherReference", item.style,
                    "badges", store.catalogue.product(item, country, false).get("badges")));
        }
        double shipping = session.cart.isEmpty() || subtotal >= country.freeShippingThreshold ? 0 : country.shippingFee;
        double total = subtotal + shipping;
        double missing = country.freeShippingThreshold - subtotal;
        return Json.obj("cartId", "cart-" + session.id.substring(0, 8), "storeId", country.code, "items", items,
                "itemsCount", session.cart.size(), "itemsQty", session.cartQty(),
                "totals", totals(subtotal, shipping, total, 0),
                "totalSegments", segments(subtotal, shipping, total, 0),
                "totalsWithCOD", totals(subtotal, shipping, total + country.codFee, country.codFee),
                "totalSegmentsWithCOD", segments(subtotal, shipping, total + country.codFee, country.codFee),
                "vatInfo", "Prices include VAT", "codAvailable", country.codFee > 0, "paypalAvailable", true,
                "freeShippingThreshold", Json.obj("title", "Free delivery", "message", missing > 0
                        ? "Spend " + country.currency + " " + Catalogue.amount(missing) + " more for free delivery"
                        : "Your order qualifies for free delivery"),
                "regions", country.regions(), "regionsLabel", "Deliver to", "city", city.code,
                "slaText", session.cart.isEmpty() ? null : "Get it by " + CatalogueHandlers.deliveryDate(city),
                "deliveryInfoText", "Delivery to " + city.name, "useSLAViewOnCart", true);
    }

    private static JsonObject totals(double subtotal, double shipping, double total, double codFee) {
        return Json.obj("subTotal", Catalogue.amount(subtotal), "shipping", Catalogue.amount(shipping), "discount", "0",
                "grandTotal", Catalogue.amount(total), "totalDue", Catalogue.amount(total),
                "cashOnDeliveryFee", Catalogue.amount(codFee));
    }

    private static JsonArray segments(double subtotal, double shipping, double total, double codFee) {
        JsonArray segments = Json.array(Json.obj("code", "subtotal", "name", "Subtotal", "value", Catalogue.amount(subtotal)),
                Json.obj("code", "shipping", "name", "Delivery", "value", Catalogue.amount(shipping)));
        if (codFee > 0) segments.add(Json.obj("code", "cashondelivery", "name", "Cash on delivery fee", "value", Catalogue.amount(codFee)));
        segments.add(Json.obj("code", "grand_total", "name", "Total", "value", Catalogue.amount(total)));
        return segments;
    }
}
