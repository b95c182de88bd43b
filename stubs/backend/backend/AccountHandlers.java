// Stand-in for the app's backend: accounts and sign-in: register (an e-mail already used is refused),
// sign in with e-mail and password or with a Facebook token linked to an account, the password reset
// e-mail, the account details of the session, sign out, and turning a guest order into an account; and, for
// Facebook's Graph server, the /me of a Facebook token linked to an account.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashSet;
import java.util.Set;

final class AccountHandlers {

    private final Store store;

    private AccountHandlers(Store store) {
        this.store = store;
    }

    static void register(BackendServer server, Store store) {
        AccountHandlers handlers = new AccountHandlers(store);
        server.route("POST", "/customer/register", handlers::register);
        server.route("POST", "/customer/loginWithEmail", handlers::login);
        server.route("POST", "/customer/sendPasswordResetEmail", handlers::sendPasswordReset);
        server.route("GET", "/customer/facebookConnectCallback", handlers::facebook);
        server.route("GET", "/v6.0/me", handlers::facebookMe);
        server.route("GET", "/customer/getAccountDetails", handlers::accountDetails);
        server.route("GET", "/customer/logout", handlers::logout);
        server.route("POST", "/customer/registerAndLinkOrder", handlers::registerAndLinkOrder);
    }

    /** POST /customer/register {email, password, firstName, lastName, subscribe}: LoginResponse, the new account signed in. */
    private Object register(BackendServer.Request request) {
        Store.Customer customer = create(store, request.bodyString("email"), request.bodyString("password"),
                request.bodyString("firstName"), request.bodyString("lastName"));
        if (request.body.has("subscribe") && request.body.get("subscribe").getAsBoolean()) {
            Set<String> channels = new LinkedHashSet<>();
            for (JsonElement channel : store.catalogue.contact.getAsJsonArray("newsletterChannels")) channels.add(channel.getAsString());
            store.newsletterSubscribers.put(customer.email, channels);
        }
        store.signIn(request.session, customer);
        return loginJson(store, customer);
    }

    /** A new account; refused when the e-mail has one already. */
    static Store.Customer create(Store store, String email, String password, String firstName, String lastName) {
        if (email == null || !email.trim().matches(CheckoutHandlers.EMAIL)) throw new BackendServer.ApiException(400, "Please enter a valid email address");
        if (CheckoutHandlers.blank(firstName) || CheckoutHandlers.blank(lastName)) {
            throw new BackendServer.ApiException(400, "Please enter your first and last name");
        }
        if (store.customer(email) != null) throw new BackendServer.ApiException(400, "An account with this e-mail already exists, please sign in");
        checkPassword(password);
        Store.Customer customer = new Store.Customer();
        customer.id = store.nextId();
        customer.email = Store.lower(email);
        customer.password = Store.hash(password);
        customer.firstName = firstName.trim();
        customer.lastName = lastName.trim();
        customer.createdAt = Store.now();
        customer.updatedAt = customer.createdAt;
        store.customers.add(customer);
        return customer;
    }

    static void checkPassword(String password) {
        if (password == null || password.length() < 6) throw new BackendServer.ApiException(400, "Your password needs at least 6 characters");
    }

    /** Signs the session in with the e-mail's account and password, or opens an account when the e-mail has none. */
    static void signInOrUp(Store store, Store.Session session, String email, String password, String firstName, String lastName) {
        Store.Customer customer = store.customer(email);
        if (customer == null) {
            customer = create(store, email, password, firstName, lastName);
        } else if (!Store.passwordMatches(customer, password)) {
            throw new BackendServer.ApiException(400, "The e-mail or password is not correct");
        }
        store.signIn(session, customer);
    }

    /** POST /customer/loginWithEmail {email, password}: LoginResponse; the session is the customer's from now on. */
    private Object login(BackendServer.Request request) {
        Store.Customer customer = store.customer(request.bodyString("email"));
        if (customer == null || !Store.passwordMatches(customer, request.bodyString("password"))) {
            throw new BackendServer.ApiException(400, "The e-mail or password is not correct");
        }
        store.signIn(request.session, customer);
        return loginJson(store, customer);
    }

    /**
     * POST /customer/sendPasswordResetEmail {email}: ForgotPasswordResponse {success}: true when the e-mail has an
     * account (a reset link is e-mailed to it), false when none has it.
     */
    private Object sendPasswordReset(BackendServer.Request request) {
        String email = request.bodyString("email");
        if (email == null || !email.trim().matches(CheckoutHandlers.EMAIL)) throw new BackendServer.ApiException(400, "Please enter a valid email address");
        Store.Customer customer = store.customer(email);
        if (customer != null) {
            String token = store.code(8);
            store.send(customer.email, "Reset your password: " + request.baseUrl() + "customer/resetPassword?token=" + token, token);
        }
        return Json.obj("success", customer != null);
    }

    /** GET /customer/facebookConnectCallback?accessToken&email: signs in the account linked to the Facebook token. */
    private Object facebook(BackendServer.Request request) {
        String token = request.param("accessToken");
        for (Store.Customer customer : store.customers) {
            if (token != null && token.equals(customer.facebookToken)) {
                store.signIn(request.session, customer);
                return loginJson(store, customer);
            }
        }
        throw new BackendServer.ApiException(400, "Facebook could not confirm your account, please sign in with your e-mail");
    }

    /** Facebook's GET /v6.0/me?access_token&fields=email: the id and e-mail of the Facebook user of the token. */
    private Object facebookMe(BackendServer.Request request) {
        String token = request.param("access_token");
        for (Store.Customer customer : store.customers) {
            // The fields parameter is ignored, so this stub always answers id and e-mail; Graph
            // gives only the fields asked for besides the id, and id and name when none are asked.
            if (token != null && token.equals(customer.facebookToken)) return Json.obj("id", "fb" + customer.id, "email", customer.email);
        }
        throw new BackendServer.ApiException(400, "Invalid OAuth access token");
    }

    /** GET /customer/getAccountDetails: AccountDetailsResponse of the session (isLoggedIn false for a guest). */
    private Object accountDetails(BackendServer.Request request) {
        Store.Customer customer = request.session.customer;
        JsonObject amber = Store.amberLink(request.session) == null ? null : AmberHandlers.amberJson(store, request.session, request.country);
        if (customer == null) return Json.obj("isLoggedIn", false, "amber", amber);
        return Json.obj("isLoggedIn", true, "nameOfUser", customer.name(), "amber", amber, "creditCards", ProfileHandlers.cards(customer),
                "storeCredits", Json.obj("balance", customer.storeCredit), "customerId", String.valueOf(customer.id),
                "phoneNumber", customer.phoneNumber, "phoneNumberCode", customer.phoneNumberCode);
    }

    /** GET /customer/logout: the session goes back to an empty guest bag. */
    private Object logout(BackendServer.Request request) {
        store.signOut(request.session);
        return new JsonObject();
    }

    /**
     * POST /customer/registerAndLinkOrder {firstName, lastName, email, password, orderId}: opens an account for the
     * e-mail of a guest order, which becomes the account's (its address too), and signs it in.
     */
    private Object registerAndLinkOrder(BackendServer.Request request) {
        Store.Order order = store.order(String.valueOf(request.bodyString("orderId")));
        String email = request.bodyString("email");
        if (order == null || order.customer != null || !order.email.equalsIgnoreCase(String.valueOf(email).trim())) {
            throw new BackendServer.ApiException(400, "This order cannot be linked to a new account");
        }
        Store.Customer customer = create(store, email, request.bodyString("password"), request.bodyString("firstName"), request.bodyString("lastName"));
        order.customer = customer;
        if (order.address != null) {
            Store.Address address = order.address.copy();
            address.addressId = 0;
            ProfileHandlers.save(store, customer, address);
        }
        store.signIn(request.session, customer);
        return new JsonObject();
    }

    /** LoginResponse: the customer, its addresses and its Amber card. */
    static JsonObject loginJson(Store store, Store.Customer customer) {
        Store.AmberMember member = customer.amber == null ? null : store.amberMember(customer.amber.cardNumber);
        JsonObject login = Json.obj("customerId", String.valueOf(customer.id), "customerGroupId", "1", "email", customer.email,
                "firstName", customer.firstName, "lastName", customer.lastName, "gender", customer.gender,
                "phoneNumber", customer.phoneNumber, "phoneNumberCode", customer.phoneNumberCode, "addresses", customer.addresses);
        if (member != null) {
            login.add("amberCardNumber", Json.tree(member.cardNumber));
            login.add("amberTier", Json.tree(member.tier));
            login.add("amberEmail", Json.tree(member.email));
            login.add("amberFirstName", Json.tree(member.firstName));
            login.add("amberLastName", Json.tree(member.lastName));
            login.add("amberPointsBalance", Json.tree(String.valueOf(member.points)));
        }
        return login;
    }
}
