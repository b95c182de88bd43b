// Stand-in for the app's backend: help: the contact types of the e-mail form and sending a message to
// customer care (checked and stored). The contact details are LaunchHandlers', the calling codes CheckoutHandlers'.
package backend;

import com.google.gson.JsonElement;

import java.util.LinkedHashMap;
import java.util.Map;

final class HelpHandlers {

    private final Store store;

    private HelpHandlers(Store store) {
        this.store = store;
    }

    static void register(BackendServer server, Store store) {
        HelpHandlers handlers = new HelpHandlers(store);
        server.route("GET", "/customer/getContactTypes", handlers::contactTypes);
        server.route("POST", "/customer/contactUs", handlers::contactUs);
    }

    /** GET /customer/getContactTypes: ContactTypesResponse {data: [{typeId, typeText}]}. */
    private Object contactTypes(BackendServer.Request request) {
        return Json.obj("data", store.catalogue.contact.get("contactTypes"));
    }

    /**
     * POST /customer/contactUs {name, email, mobilePrefix, mobileNumber, subject, description, typeId, orderNumber,
     * comparisonLink, pdpUrl}: ContactUsResponse {message}; the message is stored with a reference.
     */
    private Object contactUs(BackendServer.Request request) {
        if (CheckoutHandlers.blank(request.bodyString("name"))) throw new BackendServer.ApiException(400, "Please enter your name");
        String email = request.bodyString("email");
        if (email == null || !email.trim().matches(CheckoutHandlers.EMAIL)) throw new BackendServer.ApiException(400, "Please enter a valid email address");
        boolean knownType = false;
        for (JsonElement type : store.catalogue.contact.getAsJsonArray("contactTypes")) {
            knownType |= type.getAsJsonObject().get("typeId").getAsString().equals(request.bodyString("typeId"));
        }
        if (!knownType) throw new BackendServer.ApiException(400, "Please choose what your message is about");
        if (CheckoutHandlers.blank(request.bodyString("description"))) throw new BackendServer.ApiException(400, "Please write your message");
        Map<String, String> message = new LinkedHashMap<>();
        for (String field : new String[]{"name", "email", "mobilePrefix", "mobileNumber", "subject", "description", "typeId",
                "orderNumber", "comparisonLink", "pdpUrl"}) {
            message.put(field, request.bodyString(field));
        }
        String reference = "C" + store.nextId();
        message.put("reference", reference);
        message.put("receivedAt", Store.now());
        store.contactMessages.add(message);
        return Json.obj("message", "Thank you, we will reply to " + email.trim() + " within 24 hours (reference " + reference + ")");
    }
}
