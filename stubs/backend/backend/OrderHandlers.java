// Stand-in for the app's backend: orders: placing one from the bag (stock, store credit and Amber
// points taken, points earned, the bag emptied), the customer's order list, an order's details (by the
// session, or by order number and e-mail for guests) with its progress, cancelling before it ships,
// and returns of delivered orders within the return window.
//
// An order's status moves pending -> processing -> shipped -> delivered (or canceled, or closed once all
// is returned). Only a test's BackendServer.setOrderStatus moves it on; the seeded orders of
// data/customers.json start in several states.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.net.URLDecoder;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class OrderHandlers {

    private final Store store;

    private OrderHandlers(Store store) {
        this.store = store;
    }

    static void register(BackendServer server, Store store) {
        OrderHandlers handlers = new OrderHandlers(store);
        server.route("GET", "/order/list", handlers::list);
        server.route("GET", "/customer/orderDetail", handlers::detail);
        server.route("POST", "/order/cancel", handlers::cancel);
        server.route("GET", "/api/customer/orderReturnForm", handlers::returnForm);
        server.route("POST", "/customer/orderCreateReturn", handlers::createReturn);
    }

    /** Places the bag as an order paid the given way; the bag is emptied. */
    static Store.Order place(Store store, BackendServer.Request request, String paymentMethod, String paymentText, boolean withCod) {
        Store.Session session = request.session;
        Store.Basket basket = session.basket;
        CartHandlers.Totals totals = CartHandlers.totals(store, session, request.country, withCod);
        Store.Order order = new Store.Order();
        order.entityId = store.nextId();
        order.incrementId = basket.reservedOrderId != null ? basket.reservedOrderId : store.nextOrderNumber();
        order.status = "pending";
        order.createdAt = Store.now();
        order.history.put("pending", order.createdAt);
        order.customer = session.customer;
        order.email = session.customer != null ? session.customer.email : basket.shippingAddress.email;
        order.sessionId = session.id;
        order.countryCode = request.country.code;
        order.currency = request.country.currency;
        order.address = basket.shippingAddress.copy();
        order.shippingMethod = basket.shippingMethod;
        order.shippingDescription = CheckoutHandlers.method(store, request.country, basket.shippingMethod).get("carrierTitle").getAsString();
        order.paymentMethod = paymentMethod;
        order.paymentText = paymentText;
        order.couponCode = basket.couponCode;
        order.subtotal = totals.subtotal;
        order.shipping = totals.shipping;
        order.discount = totals.discount;
        order.codFee = totals.codFee;
        order.grandTotal = totals.grandTotal;
        order.amber = totals.amber;
        order.storeCredit = totals.storeCredit;
        order.totalDue = totals.totalDue;
        for (Store.CartLine cartLine : basket.lines) {
            Catalogue.Variant variant = store.catalogue.variant(cartLine.childSku);
            Store.OrderLine line = new Store.OrderLine();
            line.itemId = store.nextId();
            line.sku = cartLine.childSku;
            line.qty = cartLine.qty;
            line.price = variant.item.effectivePrice();
            order.lines.add(line);
            changeStock(variant, -cartLine.qty);
        }
        if (session.customer != null) session.customer.storeCredit = CartHandlers.round(session.customer.storeCredit - totals.storeCredit);
        Store.AmberLink link = Store.amberLink(session);
        if (link != null && "to-be-enrolled".equals(link.status)) link = enrol(store, session, link, order);
        Store.AmberMember member = link == null ? null : store.amberMember(link.cardNumber);
        if (member != null) {
            order.amberCard = member.cardNumber;
            order.amberPoints = basket.amberPoints;
            member.points += AmberHandlers.pointsEarned(store, totals.grandTotal) - basket.amberPoints;
        }
        store.orders.add(order);
        session.placedOrders.add(order.incrementId);
        basket.lines.clear();
        basket.couponCode = null;
        basket.storeCredit = false;
        basket.amberPoints = 0;
        basket.reservedOrderId = null;
        basket.codCode = null;
        return order;
    }

    /** A new Amber member for the e-mail the shopper gave at checkout; the card is soft-linked from then on. */
    private static Store.AmberLink enrol(Store store, Store.Session session, Store.AmberLink link, Store.Order order) {
        Store.AmberMember member = new Store.AmberMember();
        member.cardNumber = "AMB" + (400200000 + store.nextId());
        member.tier = "Silver";
        member.email = link.email;
        member.firstName = order.address.firstName;
        member.lastName = order.address.lastName;
        member.mobile = Store.digits(order.address.telephone);
        member.country = order.address.countryId;
        store.amberMembers.add(member);
        Store.AmberLink enrolled = new Store.AmberLink(member.cardNumber, "soft-linked", member.email);
        Store.setAmberLink(session, enrolled);
        return enrolled;
    }

    private static void changeStock(Catalogue.Variant variant, int change) {
        if (variant.item.sizeless()) {
            variant.item.stock = variant.stock() + change;
        } else {
            variant.item.sizes.put(variant.size, variant.stock() + change);
        }
    }

    /** GET /order/list: OrdersResponse {items}, the signed-in customer's orders, newest first. */
    private Object list(BackendServer.Request request) {
        Store.Customer customer = Store.signedIn(request);
        List<Store.Order> orders = new ArrayList<>();
        for (Store.Order order : store.orders) if (order.customer == customer) orders.add(order);
        orders.sort((a, b) -> b.createdAt.compareTo(a.createdAt));
        JsonArray items = new JsonArray();
        for (Store.Order order : orders) items.add(orderJson(store, order, request.baseUrl()));
        return Json.obj("items", items);
    }

    /** The order of the number (or entity id) that the session may see: its customer's, one it placed, or one matching the e-mail. */
    private Store.Order visibleOrder(BackendServer.Request request, String orderId, String email) {
        Store.Order order = store.order(String.valueOf(orderId));
        boolean visible = order != null && (email != null ? order.email.equalsIgnoreCase(email.trim())
                : (order.customer != null && order.customer == request.session.customer) || request.session.placedOrders.contains(order.incrementId));
        if (!visible) {
            if (email == null && request.session.customer == null) Store.signedIn(request);
            throw new BackendServer.ApiException(404, "We could not find this order");
        }
        return order;
    }

    /** GET /customer/orderDetail?orderId[&email]: OrderDetailsResponse. The app sends the e-mail URI-encoded once more. */
    private Object detail(BackendServer.Request request) throws IOException {
        String email = request.param("email") == null ? null : URLDecoder.decode(request.param("email"), "UTF-8");
        Store.Order order = visibleOrder(request, request.param("orderId"), email);
        return Json.obj("order", orderJson(store, order, request.baseUrl()), "showShippingTab", order.address != null,
                "invoices", new JsonArray(), "refunds", new JsonArray());
    }

    /** Cancelling is open until the order ships. */
    static boolean cancellable(Store.Order order) {
        return order.status.equals("pending") || order.status.equals("processing");
    }

    /**
     * POST /order/cancel {orderId, incrementId, reasonCode}: CancelEligibility {enabled}: true when the order is
     * cancelled (stock, store credit and Amber points given back), false with a message when it has shipped.
     */
    private Object cancel(BackendServer.Request request) {
        String id = request.bodyString("incrementId") != null ? request.bodyString("incrementId") : request.bodyString("orderId");
        Store.Order order = visibleOrder(request, id, null);
        boolean known = false;
        for (JsonElement reason : store.catalogue.orderRules.getAsJsonArray("cancelReasons")) {
            known |= reason.getAsJsonObject().get("code").getAsString().equals(request.bodyString("reasonCode"));
        }
        if (!known) throw new BackendServer.ApiException(400, "Please choose why you are cancelling");
        if (!cancellable(order)) return Json.obj("enabled", false, "message", "This order has shipped and can no longer be cancelled");
        order.status = "canceled";
        order.history.put("canceled", Store.now());
        for (Store.OrderLine line : order.lines) changeStock(store.catalogue.variant(line.sku), line.qty);
        if (order.customer != null) order.customer.storeCredit = CartHandlers.round(order.customer.storeCredit + order.storeCredit);
        Store.AmberMember member = store.amberMember(order.amberCard);
        if (member != null) member.points += order.amberPoints - AmberHandlers.pointsEarned(store, order.grandTotal);
        return Json.obj("enabled", true);
    }

    /** Items can be returned for returnDays after delivery while some quantity is left to return. */
    static boolean returnable(Store store, Store.Order order) {
        if (!order.status.equals("delivered")) return false;
        int days = store.catalogue.orderRules.get("returnDays").getAsInt();
        if (LocalDateTime.parse(order.history.get("delivered"), Store.DATE_TIME).plusDays(days).isBefore(LocalDateTime.now())) return false;
        for (Store.OrderLine line : order.lines) if (line.qty > line.qtyReturned) return true;
        return false;
    }

    /**
     * GET /api/customer/orderReturnForm?orderId: OrderAttributesResponse {order, attributes {reasons, conditions}};
     * each attribute's options start with an empty one, as the form expects.
     */
    private Object returnForm(BackendServer.Request request) {
        Store.Order order = visibleOrder(request, request.param("orderId"), null);
        if (!returnable(store, order)) throw new BackendServer.ApiException(400, "This order can no longer be returned");
        return Json.obj("order", orderJson(store, order, request.baseUrl()), "attributes",
                Json.obj("reasons", attribute("reason", "Reason for return", "returnReasons"),
                        "conditions", attribute("condition", "Item condition", "returnConditions")));
    }

    private JsonObject attribute(String code, String label, String options) {
        JsonArray values = Json.array(Json.obj("value", "", "label", ""));
        values.addAll(store.catalogue.orderRules.getAsJsonArray(options));
        return Json.obj("attribute_code", code, "store_label", label, "frontend_label", label, "frontend_input", "select",
                "options", values, "required", true, "visible", true, "sort_order", 1);
    }

    /**
     * POST /customer/orderCreateReturn {incrementId, orderId, items [{orderItemId, qtyRequested, condition, reason,
     * comment}]}: ReturnOrderResponse of the new return; the quantities count as returned.
     */
    private Object createReturn(BackendServer.Request request) {
        String id = request.bodyString("incrementId") != null ? request.bodyString("incrementId") : request.bodyString("orderId");
        Store.Order order = visibleOrder(request, id, null);
        if (!returnable(store, order)) throw new BackendServer.ApiException(400, "This order can no longer be returned");
        JsonArray items = request.body.has("items") && request.body.get("items").isJsonArray() ? request.body.getAsJsonArray("items") : new JsonArray();
        JsonArray returned = new JsonArray();
        for (JsonElement element : items) {
            JsonObject item = element.getAsJsonObject();
            int qty = item.has("qtyRequested") ? item.get("qtyRequested").getAsInt() : 0;
            if (qty == 0) continue;
            Store.OrderLine line = null;
            for (Store.OrderLine candidate : order.lines) if (item.has("orderItemId") && candidate.itemId == item.get("orderItemId").getAsInt()) line = candidate;
            if (line == null) throw new BackendServer.ApiException(400, "This item is not part of the order");
            if (qty < 0 || qty > line.qty - line.qtyReturned) throw new BackendServer.ApiException(400, "You can return up to " + (line.qty - line.qtyReturned) + " of this item");
            if (!hasOption("returnReasons", item.get("reason")) || !hasOption("returnConditions", item.get("condition"))) {
                throw new BackendServer.ApiException(400, "Please choose a reason and the condition of each item");
            }
            returned.add(Json.obj("order_item_id", line.itemId, "qty_requested", qty, "reason", item.get("reason"), "condition", item.get("condition")));
        }
        if (returned.size() == 0) throw new BackendServer.ApiException(400, "Please choose the items to return");
        for (JsonElement element : returned) {
            for (Store.OrderLine line : order.lines) {
                if (line.itemId == element.getAsJsonObject().get("order_item_id").getAsInt()) line.qtyReturned += element.getAsJsonObject().get("qty_requested").getAsInt();
            }
        }
        boolean allReturned = true;
        for (Store.OrderLine line : order.lines) allReturned &= line.qtyReturned >= line.qty;
        if (allReturned) {
            order.status = "closed";
            order.history.put("closed", Store.now());
        }
        int rma = store.nextId();
        return Json.obj("entity_id", rma, "status", "pending", "store_id", 1, "customer_id", order.customer == null ? 0 : order.customer.id,
                "order_id", order.entityId, "order_increment_id", order.incrementId, "increment_id", "R" + rma, "tracks", new JsonArray(),
                "items", returned, "comments", new JsonArray(), "date_requested", Store.now(), "customer_custom_email", order.email);
    }

    private boolean hasOption(String options, JsonElement value) {
        if (value == null || value.isJsonNull()) return false;
        for (JsonElement option : store.catalogue.orderRules.getAsJsonArray(options)) {
            if (option.getAsJsonObject().get("value").getAsString().equals(value.getAsString())) return true;
        }
        return false;
    }

    /**
     * An order in the app's Order shape. ShipmentResponse and ProgressStepResponse are missing from the tree; shapes
     * read from OrderDetailsMapper and model/Shipment: shipment {"is_tracking_available": "yes", "tracking_number",
     * "tracking_url"}, progressSteps [{"type": package|shipped|smiley, "title", "description", "date",
     * "state": complete|processing|pending}]. A shipped DHL order has DHL's return page for its AWB, where its return pickup is booked.
     */
    static JsonObject orderJson(Store store, Store.Order order, String baseUrl) {
        JsonObject statuses = store.catalogue.orderRules.getAsJsonObject("statuses");
        JsonArray items = new JsonArray();
        for (Store.OrderLine line : order.lines) {
            Catalogue.Variant variant = store.catalogue.variant(line.sku);
            Catalogue.Item item = variant.item;
            boolean shipped = order.history.containsKey("shipped");
            items.add(Json.obj("productId", item.id, "itemId", line.itemId, "isPDPAvailable", true, "sku", line.sku, "name", item.name,
                    "color", item.colour, "sizeCode", variant.size, "designerCategoryName", item.brandRef.name,
                    "qtyShipped", shipped ? line.qty : 0, "qtyOrdered", line.qty, "qtyReturned", line.qtyReturned,
                    "rowTotal", CartHandlers.round(line.price * line.qty), "thumbnail", item.image(1, "300x400"), "storeId", 1));
        }
        JsonArray segments = Json.array(Json.obj("code", "subtotal", "title", "Subtotal", "value", order.subtotal),
                Json.obj("code", "shipping", "title", "Delivery", "value", order.shipping));
        Object[][] optional = {{"discount", "Coupon discount", -order.discount}, {"cashondelivery", "Cash on delivery fee", order.codFee},
                {"amberloyalty", "Amber points", -order.amber}, {"customerbalance", "Store credit", -order.storeCredit}};
        for (Object[] segment : optional) {
            if ((double) segment[2] != 0) segments.add(Json.obj("code", segment[0], "title", segment[1], "value", segment[2]));
        }
        segments.add(Json.obj("code", "grand_total", "title", "Total", "value", order.totalDue));
        boolean tracked = order.history.containsKey("shipped") && !order.status.equals("canceled");
        String awb = tracked ? "AWB" + order.incrementId : null;
        JsonArray reasons = new JsonArray();
        if (cancellable(order)) {
            int id = 1;
            for (JsonElement reason : store.catalogue.orderRules.getAsJsonArray("cancelReasons")) {
                reasons.add(Json.obj("entity_id", id++, "code", reason.getAsJsonObject().get("code"),
                        "label", reason.getAsJsonObject().get("label"), "locale", "en"));
            }
        }
        return Json.obj("entityId", order.entityId, "incrementId", order.incrementId, "status", order.status,
                "statusName", statuses.get(order.status).getAsString(), "createdAt", order.createdAt, "currencyCode", order.currency,
                "storeId", 1, "vatInfo", "Prices include VAT",
                "isEmailAvailableForRegistration", order.customer == null && store.customer(order.email) == null,
                "items", items, "billingAddress", order.address, "paymentSegments", segments,
                "subTotal", order.subtotal, "discountAmount", order.discount, "baseGrandTotal", order.grandTotal, "totalDue", order.totalDue,
                "shippingDescription", order.shippingDescription,
                "shipping", Json.obj("address", order.address, "description", order.shippingDescription,
                        "totalShippingAmount", order.shipping, "method", order.shippingMethod),
                "payment", Json.obj("method", order.paymentMethod, "paymentType", order.paymentMethod, "paymentText", order.paymentText,
                        "additionalInformation", new JsonArray()),
                "cancellable", cancellable(order), "cancelType", cancellable(order) ? "full" : null, "cancelReasons", reasons,
                "canCreateRma", returnable(store, order), "showPriceMatch", false, "awbNumber", awb,
                "daltaraShippingType", order.shippingMethod == null ? null : order.shippingMethod.substring(0, order.shippingMethod.indexOf('_')),
                "dhlReturnUrl", tracked && String.valueOf(order.shippingMethod).startsWith("dhl_") ? baseUrl + "static/returns-policy?awb=" + awb : null,
                "shipment", tracked ? Json.obj("is_tracking_available", order.status.equals("shipped") ? "yes" : "expired",
                        "tracking_number", awb, "tracking_url", "static/shipping-information?awb=" + awb) : null,
                "progressSteps", progress(order), "loyalty", new JsonObject());
    }

    /** Placed, shipped, delivered: complete up to the order's stage, the next one processing, the rest pending. */
    private static JsonArray progress(Store.Order order) {
        String[][] steps = {{"package", "pending", "Order placed", "We have received your order"},
                {"shipped", "shipped", "Shipped", "Your order is on its way"},
                {"smiley", "delivered", "Delivered", "Your order has been delivered"}};
        JsonArray progress = new JsonArray();
        int stage = Store.ORDER_STAGES.indexOf(order.status);
        for (String[] step : steps) {
            int stepStage = Store.ORDER_STAGES.indexOf(step[1]);
            if (stage < 0 && !order.history.containsKey(step[1])) continue;
            String state = order.history.containsKey(step[1]) ? "complete" : stepStage == stage + 1 ? "processing" : "pending";
            String date = order.history.get(step[1]);
            progress.add(Json.obj("type", step[0], "title", step[2], "description", step[3], "date", date, "state", state));
        }
        for (Map.Entry<String, String> change : order.history.entrySet()) {
            if (change.getKey().equals("canceled") || change.getKey().equals("closed")) {
                progress.add(Json.obj("type", "package", "title", order.status.equals("canceled") ? "Cancelled" : "Returned",
                        "description", "", "date", change.getValue(), "state", "complete"));
            }
        }
        return progress;
    }
}
