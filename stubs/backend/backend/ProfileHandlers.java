// Stand-in for the app's backend: the signed-in customer's profile (view, edit, change password), the
// address book (add or edit, remove), the saved cards (remove) and the newsletter channels (get, set).
// Every call here needs a signed-in session; a guest gets 401.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashSet;
import java.util.Set;

final class ProfileHandlers {

    private final Store store;

    private ProfileHandlers(Store store) {
        this.store = store;
    }

    static void register(BackendServer server, Store store) {
        ProfileHandlers handlers = new ProfileHandlers(store);
        server.route("GET", "/customer/getProfile", handlers::profile);
        server.route("POST", "/customer/update", handlers::update);
        server.route("POST", "/customer/changePassword", handlers::changePassword);
        server.route("POST", "/customer/upsertAddress", handlers::upsertAddress);
        server.route("POST", "/customer/removeAddress", handlers::removeAddress);
        server.routePrefix("DELETE", "/customer/removeCybersourcePaymentToken/", handlers::removeCard);
        server.route("GET", "/customer/getNewsletterSubscriptionStatus", handlers::newsletter);
        server.route("POST", "/customer/setNewsletterSubscriptionStatus", handlers::setNewsletter);
    }

    /** GET /customer/getProfile: CustomerProfile, with the address form of the country (the edit form fills the name fields from their hints). */
    private Object profile(BackendServer.Request request) {
        return profile(store, request, Store.signedIn(request));
    }

    static JsonObject profile(Store store, BackendServer.Request request, Store.Customer customer) {
        Store.AmberMember member = customer.amber == null ? null : store.amberMember(customer.amber.cardNumber);
        JsonArray countries = new JsonArray();
        for (Catalogue.Country country : store.catalogue.countries) countries.add(country.iso);
        JsonArray fields = CheckoutHandlers.addressFields(store, request.country, customer);
        for (JsonElement field : fields) {
            String code = field.getAsJsonObject().get("code").getAsString();
            if (code.equals("firstName")) field.getAsJsonObject().addProperty("hint", customer.firstName);
            if (code.equals("lastName")) field.getAsJsonObject().addProperty("hint", customer.lastName);
        }
        return Json.obj("customerId", customer.id, "customerGroupId", 1, "createdAt", customer.createdAt, "updatedAt", customer.updatedAt,
                "birthDate", customer.birthDate, "email", customer.email,
                "gender", "male".equals(customer.gender) ? 1 : "female".equals(customer.gender) ? 2 : 0,
                "firstName", customer.firstName, "lastName", customer.lastName, "storeId", 1, "websiteId", 1,
                "addresses", customer.addresses, "amberTier", member == null ? null : member.tier,
                "amberCardNumber", member == null ? null : member.cardNumber,
                "phoneNumberCode", customer.phoneNumberCode, "phoneNumber", customer.phoneNumber, "salesforceBrandName", "nisnass",
                "countriesInStore", countries, "addressFields", fields);
    }

    /** POST /customer/update {firstName, lastName, phoneNumberCode, phoneNumber, birthDate (yyyy-MM-dd, or none to keep the saved one)}: CustomerProfile. */
    private Object update(BackendServer.Request request) {
        Store.Customer customer = Store.signedIn(request);
        String firstName = request.bodyString("firstName"), lastName = request.bodyString("lastName");
        if (CheckoutHandlers.blank(firstName) || CheckoutHandlers.blank(lastName)) {
            throw new BackendServer.ApiException(400, "Please enter your first and last name");
        }
        String phone = Store.digits(request.bodyString("phoneNumber"));
        if (!phone.isEmpty() && phone.length() < 7) throw new BackendServer.ApiException(400, "Please enter a valid mobile number");
        String birthDate = request.bodyString("birthDate");
        if (!CheckoutHandlers.blank(birthDate)) {
            try {
                birthDate = java.time.LocalDate.parse(birthDate.trim().substring(0, Math.min(10, birthDate.trim().length()))).toString();
            } catch (RuntimeException e) {
                throw new BackendServer.ApiException(400, "Please enter a valid date of birth");
            }
        }
        customer.firstName = firstName.trim();
        customer.lastName = lastName.trim();
        customer.phoneNumberCode = request.bodyString("phoneNumberCode");
        customer.phoneNumber = phone.isEmpty() ? null : phone;
        if (!CheckoutHandlers.blank(birthDate)) customer.birthDate = birthDate;
        customer.updatedAt = Store.now();
        return profile(store, request, customer);
    }

    /** POST /customer/changePassword {currentPassword, newPassword, newPasswordAgain}: {success}; the current one is checked. */
    private Object changePassword(BackendServer.Request request) {
        Store.Customer customer = Store.signedIn(request);
        if (!Store.passwordMatches(customer, request.bodyString("currentPassword"))) {
            throw new BackendServer.ApiException(400, "Your current password is not correct");
        }
        String password = request.bodyString("newPassword");
        if (!String.valueOf(password).equals(request.bodyString("newPasswordAgain"))) {
            throw new BackendServer.ApiException(400, "The new passwords do not match");
        }
        AccountHandlers.checkPassword(password);
        customer.password = Store.hash(password);
        return Json.obj("success", true);
    }

    /**
     * POST /customer/upsertAddress: CustomerProfile. UpsertAddressRequest is missing from the tree; shape chosen:
     * the OrderAddress fields flat {addressId (absent or 0 adds one), firstName, lastName, telephone, city or regionId,
     * street, additionalInformation, postcode, countryId, isDefault}.
     */
    private Object upsertAddress(BackendServer.Request request) {
        Store.Customer customer = Store.signedIn(request);
        Store.Address address = BackendServer.GSON.fromJson(request.body, Store.Address.class);
        Catalogue.Country country = address.countryId == null ? request.country : store.catalogue.countryByIso(address.countryId);
        address.email = customer.email;
        CheckoutHandlers.validate(address, country);
        save(store, customer, address);
        return profile(store, request, customer);
    }

    /** Adds the address (id 0) or replaces the one of its id; a default address, or the first one, becomes the only default. */
    static void save(Store store, Store.Customer customer, Store.Address address) {
        if (address.addressId != 0) {
            customer.addresses.remove(address(customer, address.addressId));
        } else {
            address.addressId = store.nextId();
        }
        if (customer.addresses.isEmpty()) address.isDefault = true;
        if (address.isDefault) for (Store.Address other : customer.addresses) other.isDefault = false;
        customer.addresses.add(address);
    }

    static Store.Address address(Store.Customer customer, int addressId) {
        for (Store.Address address : customer.addresses) if (address.addressId == addressId) return address;
        throw new BackendServer.ApiException(404, "This address is no longer in your address book");
    }

    /** POST /customer/removeAddress {addressId}. RemoveAddressRequest/Response are missing from the tree; shapes chosen: {addressId} and {success}. */
    private Object removeAddress(BackendServer.Request request) {
        Store.Customer customer = Store.signedIn(request);
        Store.Address address = address(customer, Catalogue.parseInt(String.valueOf(request.bodyString("addressId"))));
        customer.addresses.remove(address);
        if (address.isDefault && !customer.addresses.isEmpty()) customer.addresses.get(0).isDefault = true;
        return Json.obj("success", true);
    }

    /** DELETE /customer/removeCybersourcePaymentToken/{id}: DeleteCreditCardResponse {success}. */
    private Object removeCard(BackendServer.Request request) {
        Store.Customer customer = Store.signedIn(request);
        int id = Catalogue.parseInt(request.path.substring(request.path.lastIndexOf('/') + 1));
        if (!customer.cards.removeIf(card -> card.id == id)) throw new BackendServer.ApiException(404, "This card is no longer saved");
        return Json.obj("success", true);
    }

    /** The saved cards as CreditCard {cybersourcePaymentTokenId, creditCard {lastFourDigits, firstName, lastName}}. */
    static JsonArray cards(Store.Customer customer) {
        JsonArray cards = new JsonArray();
        for (Store.Card card : customer.cards) {
            cards.add(Json.obj("cybersourcePaymentTokenId", card.id, "creditCard",
                    Json.obj("lastFourDigits", card.lastFourDigits, "firstName", card.firstName, "lastName", card.lastName)));
        }
        return cards;
    }

    /** GET /customer/getNewsletterSubscriptionStatus: [ChannelStatus {channel, status}], one per department. */
    private Object newsletter(BackendServer.Request request) {
        Store.Customer customer = Store.signedIn(request);
        Set<String> subscribed = store.newsletterSubscribers.get(Store.lower(customer.email));
        JsonArray channels = new JsonArray();
        for (JsonElement channel : store.catalogue.contact.getAsJsonArray("newsletterChannels")) {
            channels.add(Json.obj("channel", channel, "status", subscribed != null && subscribed.contains(channel.getAsString())));
        }
        return channels;
    }

    /** POST /customer/setNewsletterSubscriptionStatus {preferences}: the channels listed are the ones subscribed to. */
    private Object setNewsletter(BackendServer.Request request) {
        Store.Customer customer = Store.signedIn(request);
        Set<String> chosen = new LinkedHashSet<>();
        JsonArray known = store.catalogue.contact.getAsJsonArray("newsletterChannels");
        if (request.body.has("preferences") && request.body.get("preferences").isJsonArray()) {
            for (JsonElement channel : request.body.getAsJsonArray("preferences")) {
                if (!known.contains(channel)) throw new BackendServer.ApiException(400, "Unknown newsletter: " + channel.getAsString());
                chosen.add(channel.getAsString());
            }
        }
        store.newsletterSubscribers.put(Store.lower(customer.email), chosen);
        return newsletter(request);
    }
}
