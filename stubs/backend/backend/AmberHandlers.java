// Stand-in for the app's backend: the Amber loyalty programme: soft sign-in by e-mail or card number
// (or enrolment of a new e-mail at the next order), the PIN sent to a member's mobile and its check,
// which links the card (hard-linked, points redeemable), unlinking, and the AmberModel the cart, the
// account and these calls answer.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

final class AmberHandlers {

    private final Store store;

    private AmberHandlers(Store store) {
        this.store = store;
    }

    static void register(BackendServer server, Store store) {
        AmberHandlers handlers = new AmberHandlers(store);
        server.route("POST", "/customer/attemptAmberSoftLogin", handlers::softLogin);
        server.route("GET", "/customer/unlinkAmber", handlers::unlink);
        server.route("POST", "/customer/triggerAmberMobilePin", handlers::triggerPin);
        server.route("POST", "/customer/linkAmberWithMobilePin", handlers::linkWithPin);
    }

    /**
     * POST /customer/attemptAmberSoftLogin {emailOrCardNumber}: AmberResponse {amber}. A member's e-mail or card
     * soft-links the card (points shown, not redeemable); an e-mail no member has is enrolled with the next order.
     */
    private Object softLogin(BackendServer.Request request) {
        String key = request.bodyString("emailOrCardNumber");
        Store.AmberMember member = store.amberMember(key);
        Store.AmberLink link = Store.amberLink(request.session);
        if (member != null) {
            boolean verified = link != null && "hard-linked".equals(link.status) && member.cardNumber.equals(link.cardNumber);
            Store.setAmberLink(request.session, new Store.AmberLink(member.cardNumber, verified ? "hard-linked" : "soft-linked", member.email));
        } else if (key != null && key.trim().matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            Store.setAmberLink(request.session, new Store.AmberLink(null, "to-be-enrolled", Store.lower(key)));
        } else {
            throw new BackendServer.ApiException(400, "No Amber account matches this e-mail or card number");
        }
        request.session.basket.amberPoints = 0;
        return Json.obj("amber", amberJson(store, request.session, request.country));
    }

    /** GET customer/unlinkAmber: forgets the link and any points on the bag. */
    private Object unlink(BackendServer.Request request) {
        Store.setAmberLink(request.session, null);
        request.session.basket.amberPoints = 0;
        return new JsonObject();
    }

    /** POST /customer/triggerAmberMobilePin {mobilePrefix, mobileNumber}: a 4-digit PIN is sent to the member's mobile. */
    private Object triggerPin(BackendServer.Request request) {
        String mobile = Store.digits(request.bodyString("mobilePrefix")) + Store.digits(request.bodyString("mobileNumber"));
        Store.AmberMember member = null;
        for (Store.AmberMember candidate : store.amberMembers) if (candidate.mobile.equals(mobile)) member = candidate;
        if (member == null) throw new BackendServer.ApiException(400, "No Amber account is registered with this mobile number");
        request.session.amberPin = store.code(4);
        request.session.amberPinCard = member.cardNumber;
        store.send(mobile, "Your Amber PIN is " + request.session.amberPin, request.session.amberPin);
        return Json.obj("message", "We have sent a 4-digit PIN to +" + mobile);
    }

    /** POST /customer/linkAmberWithMobilePin {pin}: the right PIN links the member's card (hard-linked). */
    private Object linkWithPin(BackendServer.Request request) {
        String pin = request.bodyString("pin");
        if (request.session.amberPin == null) throw new BackendServer.ApiException(400, "Please ask for a PIN first");
        if (!request.session.amberPin.equals(pin == null ? null : pin.trim())) {
            throw new BackendServer.ApiException(400, "The PIN is not correct");
        }
        Store.AmberMember member = store.amberMember(request.session.amberPinCard);
        Store.setAmberLink(request.session, new Store.AmberLink(member.cardNumber, "hard-linked", member.email));
        request.session.amberPin = null;
        return Json.obj("amber", amberJson(store, request.session, request.country));
    }

    /** What one point is worth, in the shop's currency. */
    static double pointValue(Store store) {
        return store.catalogue.amber.get("pointValue").getAsDouble();
    }

    /** The most points the bag can take: its total before points and credit, in points, and no more than the balance. */
    static int maxPoints(Store store, Store.Session session, Catalogue.Country country) {
        Store.AmberLink link = Store.amberLink(session);
        Store.AmberMember member = link == null ? null : store.amberMember(link.cardNumber);
        if (member == null) return 0;
        double total = CartHandlers.totals(store, session, country, false).grandTotal;
        return (int) Math.min(member.points, Math.ceil(total / pointValue(store)));
    }

    /** Points an order of this grand total earns. */
    static int pointsEarned(Store store, double grandTotal) {
        return (int) Math.floor(grandTotal * store.catalogue.amber.get("pointsPerUnit").getAsDouble());
    }

    /** AmberModel of the session's link ("not-linked" when there is none), with what the bag earns and may redeem. */
    static JsonObject amberJson(Store store, Store.Session session, Catalogue.Country country) {
        Store.AmberLink link = Store.amberLink(session);
        Store.AmberMember member = link == null ? null : store.amberMember(link.cardNumber);
        CartHandlers.Totals totals = CartHandlers.totals(store, session, country, false);
        JsonObject amber = Json.obj("authStatus", link == null ? "not-linked" : link.status,
                "pointsToBeAwardedOnPurchase", String.valueOf(pointsEarned(store, totals.grandTotal)),
                "currencyCode", country.currency, "message", new JsonArray());
        if (link != null) amber.addProperty("email", link.email);
        if (member != null) {
            double value = CartHandlers.round(member.points * pointValue(store));
            int usable = "hard-linked".equals(link.status) ? maxPoints(store, session, country) : 0;
            for (Object[] pair : new Object[][]{{"amberCardNumber", member.cardNumber}, {"amberTier", member.tier},
                    {"firstName", member.firstName}, {"lastName", member.lastName}, {"mobileNumber", "+" + member.mobile},
                    {"country", member.country}, {"currentPointsBalance", String.valueOf(member.points)},
                    {"currentPointsValue", Catalogue.amount(value)}, {"availablePoints", String.valueOf(member.points)},
                    {"availableAmount", Catalogue.amount(value)}, {"maxPointsToSpendOnCart", String.valueOf(usable)},
                    {"appliedAmberAmount", Catalogue.amount(totals.amber)}}) {
                amber.addProperty((String) pair[0], (String) pair[1]);
            }
        }
        return amber;
    }
}
