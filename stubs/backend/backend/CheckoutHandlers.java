// Stand-in for the app's backend: the delivery step of checkout: the delivery page (cart, saved
// addresses, the address form of the country), calling codes, whether an e-mail has an account, the
// shipping methods of the city, and setting the address and method on the bag (saving a new address to
// the signed-in customer, or signing a guest in or up when a password comes with it).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class CheckoutHandlers {

    static final String EMAIL = "[^@\\s]+@[^@\\s]+\\.[^@\\s]+";

    private final Store store;

    private CheckoutHandlers(Store store) {
        this.store = store;
    }

    static void register(BackendServer server, Store store) {
        CheckoutHandlers handlers = new CheckoutHandlers(store);
        server.route("GET", "/checkout/getDeliveryPageV2", handlers::deliveryPage);
        server.route("GET", "/directory/callingCodes", handlers::callingCodes);
        server.route("GET", "/customer/isEmailAvailable", handlers::isEmailAvailable);
        server.route("GET", "/checkout/getShippingMethods", handlers::shippingMethods);
        server.route("POST", "/checkout/setShippingInformationV2", handlers::setShippingInformation);
    }

    /** Where checkout stands: "cart" (empty, or a line short of stock), "delivery" (no address or method yet) or "payment". */
    static String step(Store store, Store.Session session) {
        Store.Basket basket = session.basket;
        if (basket.lines.isEmpty()) return "cart";
        for (Store.CartLine line : basket.lines) if (store.catalogue.variant(line.childSku).stock() < line.qty) return "cart";
        return basket.shippingAddress == null || basket.shippingMethod == null ? "delivery" : "payment";
    }

    /**
     * GET /checkout/getDeliveryPageV2?_fields. AddressFieldsResponse is missing from the tree; shape read from
     * DeliveryInformationMapper (DeliveryPageResponse): {"step", "cart": CartResponse, "addresses": [OrderAddress],
     * "addressFields": [AddressResponse {"code", "label", "placeholder", "hint", "position", "maxCharacter",
     * "values": [AddressFieldResponse]}]}; _fields keeps only the named fields.
     */
    private Object deliveryPage(BackendServer.Request request) {
        Store.Customer customer = request.session.customer;
        JsonObject page = Json.obj("step", step(store, request.session), "cart", CartHandlers.cart(store, request),
                "addresses", customer == null ? new JsonArray() : Json.tree(customer.addresses),
                "addressFields", addressFields(store, request.country, customer));
        String fields = request.param("_fields");
        if (fields != null) {
            Set<String> keep = new LinkedHashSet<>(Arrays.asList(fields.split(",")));
            for (String key : new ArrayList<>(page.keySet())) if (!keep.contains(key)) page.remove(key);
        }
        return page;
    }

    /** The address form of the country (e-mail for guests only); mobilePrefix lists the calling codes, city the cities
     * (none for the international store, whose city is searched among places), country the countries the international
     * store delivers to (a GCC store's form has no country). */
    static JsonArray addressFields(Store store, Catalogue.Country country, Store.Customer customer) {
        JsonArray fields = new JsonArray();
        for (JsonElement element : store.catalogue.addressFields) {
            JsonObject field = element.getAsJsonObject().deepCopy();
            if (field.has("guestOnly") && field.remove("guestOnly").getAsBoolean() && customer != null) continue;
            String code = field.get("code").getAsString();
            boolean international = country.destinations != null;
            if (code.equals("country") && !international) continue;
            JsonArray values = new JsonArray();
            if (code.equals("mobilePrefix")) {
                values = callingCodes(store, customer != null && customer.phoneNumberCode != null ? customer.phoneNumberCode : null, country);
            } else if (code.equals("country")) {
                for (Map.Entry<String, String> destination : country.destinations.entrySet()) {
                    values.add(Json.obj("value", destination.getKey(), "label", destination.getValue(), "code", destination.getKey(),
                            "name", destination.getValue()));
                }
            } else if (code.equals("city") && !international) {
                for (Catalogue.City city : country.cities) {
                    values.add(Json.obj("value", city.id, "label", city.name, "code", city.code, "name", city.name,
                            "isDefault", city.isDefault, "isSelected", city.isDefault));
                }
            }
            field.add("values", values);
            fields.add(field);
        }
        return fields;
    }

    /**
     * The calling codes, GCC first. AddressFieldResponse is missing from the tree; shape read from AmberSignInMapper
     * {"countryName", "countryCode", "phonePrefix", "flagUrl", "isoCode", "isDefault", "minLength", "maxLength",
     * "placeholder", "isSelected"}, with DeliveryInformationMapper's "value" (the prefix), "label", "code" and "name".
     */
    static JsonArray callingCodes(Store store, String selectedPrefix, Catalogue.Country country) {
        List<JsonObject> codes = new ArrayList<>();
        for (JsonElement element : store.catalogue.callingCodes) codes.add(element.getAsJsonObject());
        codes.sort((a, b) -> a.has("gcc") != b.has("gcc") ? (a.has("gcc") ? -1 : 1)
                : a.get("name").getAsString().compareTo(b.get("name").getAsString()));
        JsonArray values = new JsonArray();
        for (JsonObject code : codes) {
            String iso = code.get("iso").getAsString();
            String prefix = code.get("prefix").getAsString();
            boolean isDefault = iso.equalsIgnoreCase(country.iso);
            boolean selected = selectedPrefix != null ? prefix.equals(selectedPrefix) : isDefault;
            values.add(Json.obj("countryName", code.get("name"), "countryCode", iso, "phonePrefix", prefix,
                    "flagUrl", "/media/flags/" + iso + "-48x32.png", "isoCode", iso, "isDefault", isDefault,
                    "minLength", code.get("minLength"), "maxLength", code.get("maxLength"), "placeholder", code.get("placeholder"),
                    "isSelected", selected, "value", prefix, "label", code.get("name"), "code", iso, "name", code.get("name")));
        }
        return values;
    }

    /** GET /directory/callingCodes?sort=sortByGCC: List<AddressFieldResponse>. */
    private Object callingCodes(BackendServer.Request request) {
        return callingCodes(store, null, request.country);
    }

    /**
     * GET /customer/isEmailAvailable?email. EmailAvailableAndHasPasswordResponse is missing from the tree; shape
     * from its name: {"isEmailAvailable": no account has the e-mail, "hasPassword": the account signs in with a password}.
     */
    private Object isEmailAvailable(BackendServer.Request request) {
        String email = request.param("email");
        if (email == null || !email.trim().matches(EMAIL)) throw new BackendServer.ApiException(400, "Please enter a valid email address");
        Store.Customer customer = store.customer(email);
        return Json.obj("isEmailAvailable", customer == null, "hasPassword", customer != null && customer.password != null);
    }

    /** The shipping method "carrier_method" of the country, or null. */
    static JsonObject method(Store store, Catalogue.Country country, String code) {
        JsonArray methods = store.catalogue.shipping.getAsJsonArray(country.code);
        for (JsonElement element : methods == null ? new JsonArray() : methods) {
            JsonObject method = element.getAsJsonObject();
            if ((method.get("carrierCode").getAsString() + "_" + method.get("methodCode").getAsString()).equals(code)) return method;
        }
        return null;
    }

    private static boolean availableIn(JsonObject method, Catalogue.City city) {
        if (!method.has("cities")) return true;
        for (JsonElement code : method.getAsJsonArray("cities")) if (code.getAsString().equals(city.code)) return true;
        return false;
    }

    /**
     * GET checkout/getShippingMethods?regionId (GCC city id) or ?countryId (international): ShippingMethodsApiModel,
     * {sameDay, nextDay: {price, items}, otherMethods}, a group the country lacks with no items; a method is unavailable
     * outside its cities, free past its threshold.
     */
    private Object shippingMethods(BackendServer.Request request) {
        Catalogue.Country country = request.country;
        Catalogue.City city = country.cities.get(0);
        for (Catalogue.City candidate : country.cities) {
            if (candidate.id.equals(request.param("regionId")) || (request.param("regionId") == null && candidate.isDefault)) city = candidate;
        }
        double subtotal = CartHandlers.totals(store, request.session, country, false).subtotal;
        JsonObject answer = new JsonObject();
        JsonArray others = new JsonArray();
        JsonArray methods = store.catalogue.shipping.getAsJsonArray(country.code);
        for (JsonElement element : methods == null ? new JsonArray() : methods) {
            JsonObject method = element.getAsJsonObject();
            int threshold = method.get("minimumThreshold").getAsInt();
            int amount = threshold > 0 && subtotal >= threshold ? 0 : method.get("amount").getAsInt();
            JsonObject item = Json.obj("amount", amount, "available", availableIn(method, city),
                    "carrierCode", method.get("carrierCode"), "carrierTitle", method.get("carrierTitle"),
                    "methodCode", method.get("methodCode"), "methodTitle", method.get("methodTitle"), "minimumThreshold", threshold);
            String group = method.get("group").getAsString();
            if (group.equals("other")) {
                others.add(item);
            } else {
                answer.add(group, Json.obj("price", amount, "items", Json.array(item)));
            }
        }
        for (String group : new String[] {"sameDay", "nextDay"}) {
            if (!answer.has(group)) answer.add(group, Json.obj("items", new JsonArray()));
        }
        answer.add("otherMethods", others);
        return answer;
    }

    /**
     * POST checkout/setShippingInformationV2: {addressId} (a saved address) or {address: Address2, isDefault, password}
     * (a new one), with {shippingCarrierCode, shippingMethodCode}. SetShippingInformationResponseMobileApiModel is
     * missing from the tree; shape like BaseCheckoutResponse: {"step": the next step, "cart": CartResponse}.
     */
    private Object setShippingInformation(BackendServer.Request request) {
        if (request.session.basket.lines.isEmpty()) return Json.obj("step", "cart", "cart", CartHandlers.cart(store, request));
        Catalogue.Country country = request.country;
        Store.Address address;
        if (request.body.has("address") && request.body.get("address").isJsonObject()) {
            address = BackendServer.GSON.fromJson(request.body.get("address"), Store.Address.class);
            validate(address, country);
            String password = request.bodyString("password");
            if (request.session.customer == null && password != null && !password.isEmpty()) {
                AccountHandlers.signInOrUp(store, request.session, address.email, password, address.firstName, address.lastName);
            }
            Store.Customer customer = request.session.customer;
            if (customer == null && blank(address.email)) throw new BackendServer.ApiException(400, "Please enter your email address");
            if (customer != null) {
                address.email = customer.email;
                address.isDefault = request.body.has("isDefault") && request.body.get("isDefault").getAsBoolean();
                ProfileHandlers.save(store, customer, address);
            }
        } else {
            Store.Customer customer = Store.signedIn(request);
            address = ProfileHandlers.address(customer, Catalogue.parseInt(String.valueOf(request.bodyString("addressId")))).copy();
            address.email = customer.email;
            if (!country.normalise(address)) throw new BackendServer.ApiException(400, "This address is outside " + country.name);
        }
        String code = request.bodyString("shippingCarrierCode") + "_" + request.bodyString("shippingMethodCode");
        JsonObject method = method(store, country, code);
        Catalogue.City city = country.cityOf(address);
        if (method == null || !availableIn(method, city)) {
            throw new BackendServer.ApiException(400, "This delivery method is not available in " + city.name);
        }
        Store.Basket basket = request.session.basket;
        basket.shippingAddress = address.copy();
        basket.shippingMethod = code;
        request.session.city = city.code;
        return Json.obj("step", step(store, request.session), "cart", CartHandlers.cart(store, request));
    }

    /** The fields a delivery needs, a city of the country and, for guests, an e-mail. */
    static void validate(Store.Address address, Catalogue.Country country) {
        if (blank(address.firstName) || blank(address.lastName)) throw new BackendServer.ApiException(400, "Please enter your first and last name");
        if (Store.digits(address.telephone).length() < 7) throw new BackendServer.ApiException(400, "Please enter a valid mobile number");
        if (blank(address.street)) throw new BackendServer.ApiException(400, "Please enter your street address");
        if (!country.normalise(address)) throw new BackendServer.ApiException(400, "Please choose a city in " + country.name);
        if (address.email != null && !address.email.trim().matches(EMAIL)) {
            throw new BackendServer.ApiException(400, "Please enter a valid email address");
        }
    }

    static boolean blank(String text) {
        return text == null || text.trim().isEmpty();
    }
}
