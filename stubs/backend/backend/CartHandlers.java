// Stand-in for the app's backend: the session's cart (add, get, change quantity, remove, move to the
// wishlist, coupon codes, store credit, Amber points) with its totals computed for the country: the
// delivery fee of the chosen method, the coupon's discount, the cash-on-delivery fee, the Amber points
// and store credit used, and what is left to pay.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

final class CartHandlers {

    /** The amounts of a cart; totalDue is what is left to pay after Amber points and store credit. */
    static final class Totals {
        double subtotal, shipping, discount, codFee, grandTotal, amber, storeCredit, totalDue;
    }

    private final Store store;

    private CartHandlers(Store store) {
        this.store = store;
    }

    static void register(BackendServer server, Store store) {
        CartHandlers handlers = new CartHandlers(store);
        server.route("POST", "/cart/addItem", handlers::addItem);
        server.route("GET", "/cart/get", handlers::get);
        server.route("POST", "/cart/updateItemQuantity", handlers::updateQuantity);
        server.route("POST", "/cart/removeItem", handlers::removeItem);
        server.route("POST", "/cart/moveToWishList", handlers::moveToWishlist);
        server.route("POST", "/cart/addCouponCode", handlers::addCoupon);
        server.route("DELETE", "/cart/removeCouponCode", handlers::removeCoupon);
        server.route("POST", "/cart/applyStoreCredit", handlers::applyStoreCredit);
        server.route("POST", "/cart/disapplyStoreCredit", handlers::disapplyStoreCredit);
        server.route("POST", "/cart/applyAmberPoints", handlers::applyAmberPoints);
    }

    /** POST /cart/addItem {selectedSimpleSku, qty}: adds the size (child SKU) while stock allows. */
    private Object addItem(BackendServer.Request request) {
        String sku = request.bodyString("selectedSimpleSku");
        int qty = request.bodyString("qty") == null ? 1 : Catalogue.parseInt(request.bodyString("qty"));
        add(store, request.session.basket, sku, qty);
        return cart(store, request);
    }

    /** Adds qty of a child SKU (or of a sizeless style colour) to the basket; refused past the stock. */
    static void add(Store store, Store.Basket basket, String sku, int qty) {
        Catalogue.Variant variant = variant(store, sku);
        if (qty < 1) throw new BackendServer.ApiException(400, "Please choose a quantity");
        String childSku = variant.item.childSku(variant.size);
        Store.CartLine line = line(basket, childSku);
        int inCart = line == null ? 0 : line.qty;
        if (variant.stock() == 0) throw new BackendServer.ApiException(400, "Sorry, this size is out of stock");
        if (inCart + qty > variant.stock()) {
            throw new BackendServer.ApiException(400, "Sorry, only " + variant.stock() + " left in this size");
        }
        if (line == null) {
            basket.lines.add(new Store.CartLine(String.valueOf(store.nextId()), childSku, qty));
        } else {
            line.qty += qty;
        }
    }

    /** The size a child SKU names; a sizeless product's style colour SKU names its one size. */
    static Catalogue.Variant variant(Store store, String sku) {
        Catalogue.Variant variant = store.catalogue.variant(sku);
        Catalogue.Item item = store.catalogue.find(sku);
        if (variant == null && item != null && item.sizeless()) variant = new Catalogue.Variant(item, Catalogue.ONE_SIZE);
        if (variant == null) throw new BackendServer.ApiException(400, "This product is no longer available");
        return variant;
    }

    private static Store.CartLine line(Store.Basket basket, String childSku) {
        for (Store.CartLine line : basket.lines) if (line.childSku.equalsIgnoreCase(String.valueOf(childSku))) return line;
        return null;
    }

    private static Store.CartLine requireLine(Store.Basket basket, String childSku) {
        Store.CartLine line = line(basket, childSku);
        if (line == null) throw new BackendServer.ApiException(404, "This item is no longer in your bag");
        return line;
    }

    /** GET /cart/get?city&getPaymentCards: the session's cart. */
    private Object get(BackendServer.Request request) {
        if (request.param("city") != null) request.session.city = request.param("city");
        JsonObject cart = cart(store, request);
        if ("1".equals(request.param("getPaymentCards"))) cart.add("paymentCards", store.catalogue.paymentCards);
        return cart;
    }

    /** POST cart/updateItemQuantity {selectedSimpleSku, styleColorId, qty}: sets the line's quantity (0 removes it). */
    private Object updateQuantity(BackendServer.Request request) {
        Store.Basket basket = request.session.basket;
        Store.CartLine line = requireLine(basket, request.bodyString("selectedSimpleSku"));
        int qty = Catalogue.parseInt(String.valueOf(request.bodyString("qty")));
        if (qty < 0) throw new BackendServer.ApiException(400, "Please choose a quantity");
        int stock = store.catalogue.variant(line.childSku).stock();
        if (qty > stock) throw new BackendServer.ApiException(400, "Sorry, only " + stock + " left in this size");
        if (qty == 0) basket.lines.remove(line); else line.qty = qty;
        return cart(store, request);
    }

    /** POST cart/removeItem {sku}: removes the line of the child SKU. */
    private Object removeItem(BackendServer.Request request) {
        Store.Basket basket = request.session.basket;
        basket.lines.remove(requireLine(basket, request.bodyString("sku")));
        return cart(store, request);
    }

    /** POST cart/moveToWishList {selectedSimpleSku, styleColorId}: the line leaves the bag for the wishlist, its size kept. */
    private Object moveToWishlist(BackendServer.Request request) {
        Store.Basket basket = request.session.basket;
        Store.CartLine line = requireLine(basket, request.bodyString("selectedSimpleSku"));
        basket.lines.remove(line);
        Catalogue.Variant variant = store.catalogue.variant(line.childSku);
        WishlistHandlers.add(store, basket, variant.item.sku, variant.item.sizeless() ? null : line.childSku);
        return cart(store, request);
    }

    /** POST cart/addCouponCode {couponCode}: an unknown code, or one whose minimum the bag does not reach, is refused. */
    private Object addCoupon(BackendServer.Request request) {
        String code = request.bodyString("couponCode");
        JsonObject coupon = store.catalogue.coupon(code);
        if (code == null || code.trim().isEmpty()) throw new BackendServer.ApiException(400, "Please enter a coupon code");
        if (coupon == null) throw new BackendServer.ApiException(400, "The coupon code \"" + code.trim() + "\" is not valid");
        Store.Basket basket = request.session.basket;
        if (basket.lines.isEmpty()) throw new BackendServer.ApiException(400, "Your bag is empty");
        double minimum = coupon.get("minSubtotal").getAsDouble();
        if (totals(store, request.session, request.country, false).subtotal < minimum) {
            throw new BackendServer.ApiException(400, "The coupon " + coupon.get("code").getAsString() + " needs a subtotal of at least "
                    + request.country.currency + " " + Catalogue.amount(minimum));
        }
        basket.couponCode = coupon.get("code").getAsString();
        return cart(store, request);
    }

    /** DELETE /cart/removeCouponCode. */
    private Object removeCoupon(BackendServer.Request request) {
        request.session.basket.couponCode = null;
        return cart(store, request);
    }

    /** POST cart/applyStoreCredit: the signed-in customer's store credit pays what it can. */
    private Object applyStoreCredit(BackendServer.Request request) {
        Store.Customer customer = Store.signedIn(request);
        if (customer.storeCredit <= 0) throw new BackendServer.ApiException(400, "You have no store credit");
        request.session.basket.storeCredit = true;
        return cart(store, request);
    }

    /** POST cart/disapplyStoreCredit. */
    private Object disapplyStoreCredit(BackendServer.Request request) {
        request.session.basket.storeCredit = false;
        return cart(store, request);
    }

    /** POST /cart/applyAmberPoints {amberPoints, doRemove}: redeems points of a PIN-verified (hard-linked) Amber card. */
    private Object applyAmberPoints(BackendServer.Request request) {
        Store.Basket basket = request.session.basket;
        if (request.body.has("doRemove") && request.body.get("doRemove").getAsBoolean()) {
            basket.amberPoints = 0;
            return cart(store, request);
        }
        Store.AmberLink link = Store.amberLink(request.session);
        if (link == null || !"hard-linked".equals(link.status)) {
            throw new BackendServer.ApiException(400, "Please verify your Amber account to redeem points");
        }
        Store.AmberMember member = store.amberMember(link.cardNumber);
        int points = Catalogue.parseInt(Store.digits(request.bodyString("amberPoints")));
        if (points <= 0) throw new BackendServer.ApiException(400, "Please enter the points to use");
        if (points > member.points) throw new BackendServer.ApiException(400, "You have " + member.points + " points");
        int most = AmberHandlers.maxPoints(store, request.session, request.country);
        if (points > most) throw new BackendServer.ApiException(400, "You can use up to " + most + " points on this order");
        basket.amberPoints = points;
        return cart(store, request);
    }

    /**
     * The amounts of the session's basket. A coupon whose minimum the bag no longer reaches is dropped;
     * Amber points are used up to the total, then store credit up to what is left.
     */
    static Totals totals(Store store, Store.Session session, Catalogue.Country country, boolean withCod) {
        Store.Basket basket = session.basket;
        Totals totals = new Totals();
        for (Store.CartLine line : basket.lines) {
            totals.subtotal += store.catalogue.variant(line.childSku).item.effectivePrice() * line.qty;
        }
        JsonObject coupon = basket.couponCode == null ? null : store.catalogue.coupon(basket.couponCode);
        if (coupon != null && totals.subtotal < coupon.get("minSubtotal").getAsDouble()) {
            coupon = null;
            basket.couponCode = null;
        }
        if (coupon != null) {
            double value = coupon.get("value").getAsDouble();
            totals.discount = round(Math.min(totals.subtotal, "percent".equals(coupon.get("type").getAsString())
                    ? totals.subtotal * value / 100 : value));
        }
        JsonObject method = basket.shippingMethod == null ? null : CheckoutHandlers.method(store, country, basket.shippingMethod);
        if (basket.lines.isEmpty()) {
            totals.shipping = 0;
        } else if (method != null) {
            double threshold = method.get("minimumThreshold").getAsDouble();
            totals.shipping = threshold > 0 && totals.subtotal >= threshold ? 0 : method.get("amount").getAsDouble();
        } else {
            totals.shipping = totals.subtotal >= country.freeShippingThreshold ? 0 : country.shippingFee;
        }
        totals.codFee = withCod && !basket.lines.isEmpty() ? country.codFee : 0;
        totals.grandTotal = round(totals.subtotal + totals.shipping - totals.discount + totals.codFee);
        totals.amber = round(Math.min(totals.grandTotal, basket.amberPoints * AmberHandlers.pointValue(store)));
        if (basket.storeCredit && session.customer != null) {
            totals.storeCredit = round(Math.min(session.customer.storeCredit, totals.grandTotal - totals.amber));
        }
        totals.totalDue = round(totals.grandTotal - totals.amber - totals.storeCredit);
        return totals;
    }

    static double round(double amount) {
        return Math.round(amount * 100) / 100.0;
    }

    /** The session's cart as CartResponse. */
    static JsonObject cart(Store store, BackendServer.Request request) {
        Store.Session session = request.session;
        Store.Basket basket = session.basket;
        Catalogue.Country country = request.country;
        Catalogue.City city = country.city(session.city);
        JsonArray items = new JsonArray();
        boolean modified = false;
        for (Store.CartLine line : basket.lines) {
            Catalogue.Variant variant = store.catalogue.variant(line.childSku);
            Catalogue.Item item = variant.item;
            boolean inStock = variant.stock() >= line.qty;
            modified |= !inStock;
            items.add(Json.obj("itemId", line.itemId, "sku", line.childSku, "name", item.name, "image", item.image(1, "300x400"),
                    "price", Catalogue.amount(item.effectivePrice()), "oldPrice", item.onSale() ? Catalogue.amount(item.price) : null,
                    "qty", String.valueOf(line.qty), "sizeCode", variant.size, "color", item.colour,
                    "designerCategoryName", item.brandRef.name, "isInStock", inStock, "isItemQtyModified", false,
                    "stock", Json.obj("homeDeliveryQty", variant.stock(), "clickAndCollectQty", 0, "maxAvailableQty", Math.min(10, variant.stock())),
                    "styleColorId", item.sku, "motherReference", item.style,
                    "badges", store.catalogue.product(item, country, false).get("badges")));
        }
        Totals totals = totals(store, session, country, false);
        Totals withCod = totals(store, session, country, true);
        double missing = country.freeShippingThreshold - totals.subtotal;
        Store.Customer customer = session.customer;
        double credit = customer == null ? 0 : customer.storeCredit;
        JsonObject cart = Json.obj("cartId", "cart-" + session.id.substring(0, 8), "storeId", country.code, "items", items,
                "itemsCount", basket.lines.size(), "itemsQty", basket.qty(),
                "totals", totalsJson(totals), "totalSegments", segments(totals),
                "totalsWithCOD", totalsJson(withCod), "totalSegmentsWithCOD", segments(withCod),
                "vatInfo", "Prices include VAT", "codAvailable", country.codFee > 0, "paypalAvailable", true,
                "couponCode", basket.couponCode,
                "storeCreditBalance", customer == null ? null : Json.obj("balance", Catalogue.amount(credit)),
                "remainingStoreCreditBalance", customer == null ? null : round(credit - totals.storeCredit),
                "isStoreCreditAutoApplied", basket.storeCredit, "autoApplyStoreCredit", false,
                "storeCreditsAutoApplyMessage", totals.storeCredit > 0
                        ? country.currency + " " + Catalogue.amount(totals.storeCredit) + " of store credit applied" : null,
                "amber", AmberHandlers.amberJson(store, session, country),
                "customerPaymentData", customer == null ? null : Json.obj("creditCards", ProfileHandlers.cards(customer)),
                "shippingAddress", basket.shippingAddress, "billingAddress", basket.shippingAddress,
                "shippingDescription", basket.shippingMethod == null ? null
                        : CheckoutHandlers.method(store, country, basket.shippingMethod).get("carrierTitle").getAsString(),
                "shippingInfoDetailsUrl", "static/shipping-information",
                "freeShippingThreshold", Json.obj("title", "Free delivery", "message", missing > 0
                        ? "Spend " + country.currency + " " + Catalogue.amount(missing) + " more for free delivery"
                        : "Your order qualifies for free delivery"),
                "regions", country.regions(), "regionsLabel", "Deliver to", "city", city.code,
                "itemModifiedTitle", modified ? "Some items in your bag are no longer available in the quantity you chose" : null,
                "slaText", basket.lines.isEmpty() ? null : "Get it by " + CatalogueHandlers.deliveryDate(city),
                "deliveryInfoText", "Delivery to " + city.name, "useSLAViewOnCart", true);
        return cart;
    }

    private static JsonObject totalsJson(Totals totals) {
        return Json.obj("subTotal", Catalogue.amount(totals.subtotal), "shipping", Catalogue.amount(totals.shipping),
                "discount", Catalogue.amount(-totals.discount), "tax", "0", "amber", Catalogue.amount(totals.amber),
                "grandTotal", Catalogue.amount(totals.grandTotal), "giftWrapping", "0", "totalDue", Catalogue.amount(totals.totalDue),
                "cashOnDeliveryFee", Catalogue.amount(totals.codFee), "storeCredits", Catalogue.amount(totals.storeCredit));
    }

    /** Subtotal, delivery, then each deduction or fee that applies (negative deductions), and what is left to pay. */
    private static JsonArray segments(Totals totals) {
        JsonArray segments = Json.array(Json.obj("code", "subtotal", "name", "Subtotal", "value", Catalogue.amount(totals.subtotal)),
                Json.obj("code", "shipping", "name", "Delivery", "value", Catalogue.amount(totals.shipping)));
        if (totals.discount > 0) segments.add(Json.obj("code", "discount", "name", "Coupon discount", "value", Catalogue.amount(-totals.discount)));
        if (totals.codFee > 0) segments.add(Json.obj("code", "cashondelivery", "name", "Cash on delivery fee", "value", Catalogue.amount(totals.codFee)));
        if (totals.amber > 0) segments.add(Json.obj("code", "amberloyalty", "name", "Amber points", "value", Catalogue.amount(-totals.amber)));
        if (totals.storeCredit > 0) segments.add(Json.obj("code", "customerbalance", "name", "Store credit", "value", Catalogue.amount(-totals.storeCredit)));
        segments.add(Json.obj("code", "grand_total", "name", "Total", "value", Catalogue.amount(totals.totalDue)));
        return segments;
    }
}
