// Stand-in for the app's backend: the in-memory state beside the catalogue: sessions (by the session
// cookie) with their gender, questionnaire answers and basket (cart, wishlist, checkout choices), the
// customers (seeded from data/customers.json) with their addresses, saved cards, store credit and
// baskets, the orders, the Amber members and links, newsletter subscribers, contact messages, the codes
// sent by SMS or e-mail, and the personalisation SDK's users.
package backend;

import com.google.gson.reflect.TypeToken;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

final class Store {

    static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final List<String> ORDER_STAGES = Arrays.asList("pending", "processing", "shipped", "delivered");

    static final class CartLine {
        final String itemId;
        final String childSku;
        int qty;

        CartLine(String itemId, String childSku, int qty) {
            this.itemId = itemId;
            this.childSku = childSku;
            this.qty = qty;
        }
    }

    /** A wishlist entry: a style colour, and the size (child SKU) once one is chosen. */
    static final class WishItem {
        final String itemId;
        String styleColorId;
        String childSku;

        WishItem(String itemId, String styleColorId, String childSku) {
            this.itemId = itemId;
            this.styleColorId = styleColorId;
            this.childSku = childSku;
        }
    }

    /** A delivery address, in the app's OrderAddress shape. */
    static final class Address {
        int addressId;
        String firstName, lastName, city, countryId, telephone, postcode, additionalInformation, street, region, email;
        String regionName, regionCode;
        double longitude, latitude;
        int regionId;
        boolean isDefault;

        Address copy() {
            return BackendServer.GSON.fromJson(BackendServer.GSON.toJson(this), Address.class);
        }
    }

    /** A saved card: what the gateway gave back (last digits, holder, token). */
    static final class Card {
        int id;
        String lastFourDigits, firstName, lastName, type, token;
    }

    /** The bag, the wishlist and the checkout choices of a guest session or of a customer. */
    static final class Basket {
        final List<CartLine> lines = new ArrayList<>();
        final List<WishItem> wishlist = new ArrayList<>();
        String couponCode;
        boolean storeCredit;
        int amberPoints;
        Address shippingAddress;
        String shippingMethod;
        /** The cash-on-delivery check: the order number kept for it, the code sent and when it expires. */
        String reservedOrderId, codCode;
        long codExpiry;

        int qty() {
            int qty = 0;
            for (CartLine line : lines) qty += line.qty;
            return qty;
        }
    }

    /** Which Amber card a shopper has linked: soft-linked (e-mail or card number), hard-linked (PIN) or to-be-enrolled. */
    static final class AmberLink {
        String cardNumber, status, email;

        AmberLink(String cardNumber, String status, String email) {
            this.cardNumber = cardNumber;
            this.status = status;
            this.email = email;
        }
    }

    static final class AmberMember {
        String cardNumber, tier, firstName, lastName, email, mobile, country;
        int points;
    }

    static final class SeedOrder {
        String incrementId, status, payment;
        String shippingMethod = "aramex_standard", shippingDescription = "Standard delivery";
        int daysAgo, statusDaysAgo;
        List<Map<String, Object>> lines;
    }

    static final class Customer {
        int id;
        String email, password, facebookToken, firstName, lastName, gender, birthDate, phoneNumberCode, phoneNumber, createdAt;
        double storeCredit;
        List<Address> addresses = new ArrayList<>();
        List<Card> cards = new ArrayList<>();
        List<String> newsletter;
        List<SeedOrder> orders;
        transient String updatedAt;
        transient Basket basket = new Basket();
        transient AmberLink amber;

        String name() {
            return firstName + " " + lastName;
        }
    }

    static final class OrderLine {
        int itemId, qty, qtyReturned;
        String sku;
        double price;
    }

    static final class Order {
        int entityId;
        String incrementId, status, createdAt, email, countryCode, currency, couponCode;
        String paymentMethod, paymentText, shippingMethod, shippingDescription, sessionId;
        final Map<String, String> history = new LinkedHashMap<>();
        final List<OrderLine> lines = new ArrayList<>();
        Customer customer;
        Address address;
        double subtotal, shipping, discount, codFee, storeCredit, amber, grandTotal, totalDue;
        int amberPoints;
        String amberCard;
    }

    static final class Message {
        final String to, text, code;

        Message(String to, String text, String code) {
            this.to = to;
            this.text = text;
            this.code = code;
        }
    }

    static final class Session {
        final String id;
        final String csrfToken = UUID.randomUUID().toString();
        String launchId;
        int launches;
        int foregrounds;
        String gender;
        String installationId;
        List<String> answers = new ArrayList<>();
        String city;
        Basket basket = new Basket();
        Customer customer;
        AmberLink amber;
        /** The Amber PIN sent to a member's mobile and the card it would link. */
        String amberPin, amberPinCard;
        final Set<String> placedOrders = new LinkedHashSet<>();

        Session(String id) {
            this.id = id;
        }
    }

    /** A user of the personalisation SDK, by the user id its init call hands out. */
    static final class SdkUser {
        final String userId;
        String sessionId;
        String sectionId;
        boolean optedOut;
        final Map<String, Integer> events = new LinkedHashMap<>();
        /** SKUs the user's events named (viewed, added), newest last. */
        final List<String> skus = new ArrayList<>();

        SdkUser(String userId) {
            this.userId = userId;
        }
    }

    final Catalogue catalogue;
    private final Map<String, Session> sessions = new HashMap<>();
    final Map<String, Set<String>> newsletterSubscribers = new LinkedHashMap<>();
    final Map<String, SdkUser> sdkUsers = new HashMap<>();
    final List<Customer> customers;
    final List<AmberMember> amberMembers;
    final List<Order> orders = new ArrayList<>();
    final List<Message> outbox = new ArrayList<>();
    final List<Map<String, String>> contactMessages = new ArrayList<>();
    /** Mobile numbers (digits only) verified by a cash-on-delivery code. */
    final Set<String> verifiedPhones = new LinkedHashSet<>();
    private final SecureRandom random = new SecureRandom();
    private int nextId = 20000;
    private int nextOrderNumber = 100000200;

    Store(Catalogue catalogue) {
        this.catalogue = catalogue;
        customers = Catalogue.read("customers.json", new TypeToken<List<Customer>>() {}.getType());
        amberMembers = BackendServer.GSON.fromJson(catalogue.amber.get("members"), new TypeToken<List<AmberMember>>() {}.getType());
        for (Customer customer : customers) {
            customer.password = customer.password == null ? null : hash(customer.password);
            customer.updatedAt = customer.createdAt;
            for (Address address : customer.addresses) catalogue.countryByIso(address.countryId).normalise(address);
            if (customer.newsletter != null) newsletterSubscribers.put(customer.email, new LinkedHashSet<>(customer.newsletter));
            for (SeedOrder seed : customer.orders) orders.add(seedOrder(customer, seed));
        }
    }

    /** A seeded order: its lines at today's prices, its history spread from daysAgo to statusDaysAgo. */
    private Order seedOrder(Customer customer, SeedOrder seed) {
        Order order = new Order();
        order.entityId = nextId();
        order.incrementId = seed.incrementId;
        order.customer = customer;
        order.email = customer.email;
        order.countryCode = "ae";
        order.currency = catalogue.country("ae").currency;
        order.address = customer.addresses.isEmpty() ? null : customer.addresses.get(0).copy();
        order.paymentMethod = seed.payment;
        order.paymentText = PaymentHandlers.paymentText(seed.payment, customer.cards.isEmpty() ? null : customer.cards.get(0));
        order.shippingMethod = seed.shippingMethod;
        order.shippingDescription = seed.shippingDescription;
        for (Map<String, Object> seedLine : seed.lines) {
            Catalogue.Variant variant = catalogue.variant((String) seedLine.get("sku"));
            OrderLine line = new OrderLine();
            line.itemId = nextId();
            line.sku = (String) seedLine.get("sku");
            line.qty = ((Number) seedLine.get("qty")).intValue();
            line.price = variant.item.effectivePrice();
            order.lines.add(line);
            order.subtotal += line.price * line.qty;
        }
        order.grandTotal = order.subtotal;
        order.totalDue = order.subtotal;
        LocalDateTime now = LocalDateTime.now();
        order.createdAt = now.minusDays(seed.daysAgo).format(DATE_TIME);
        int stage = ORDER_STAGES.indexOf(seed.status);
        if (stage < 0) {
            order.history.put("pending", order.createdAt);
            order.history.put(seed.status, now.minusDays(seed.statusDaysAgo).format(DATE_TIME));
        } else {
            for (int i = 0; i <= stage; i++) {
                long daysAgo = stage == 0 ? seed.daysAgo : seed.daysAgo - (long) (seed.daysAgo - seed.statusDaysAgo) * i / stage;
                order.history.put(ORDER_STAGES.get(i), now.minusDays(daysAgo).format(DATE_TIME));
            }
        }
        order.status = seed.status;
        return order;
    }

    /** The session of the cookie's id, or a new one when there is none. */
    Session session(String id) {
        Session session = id == null ? null : sessions.get(id);
        if (session == null) {
            session = new Session(UUID.randomUUID().toString());
            sessions.put(session.id, session);
        }
        return session;
    }

    SdkUser sdkUser(String userId) {
        String id = userId == null || userId.isEmpty() ? UUID.randomUUID().toString() : userId;
        SdkUser user = sdkUsers.get(id);
        if (user == null) {
            user = new SdkUser(id);
            sdkUsers.put(id, user);
        }
        return user;
    }

    int nextId() {
        return nextId++;
    }

    String nextOrderNumber() {
        return String.valueOf(nextOrderNumber++);
    }

    /** A random code of the given number of digits. */
    String code(int digits) {
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < digits; i++) code.append(random.nextInt(10));
        return code.toString();
    }

    /** Records an SMS or e-mail the backend would send (a code, a PIN, a reset link). */
    void send(String to, String text, String code) {
        outbox.add(new Message(to, text, code));
    }

    Customer customer(String email) {
        for (Customer customer : customers) {
            if (email != null && customer.email.equalsIgnoreCase(email.trim())) return customer;
        }
        return null;
    }

    /** The signed-in customer of the session; a guest gets 401, which the app takes as signed out. */
    static Customer signedIn(BackendServer.Request request) {
        if (request.session.customer == null) throw new BackendServer.ApiException(401, "Please sign in to continue");
        return request.session.customer;
    }

    /** Opens the customer's session: the guest's bag and wishlist join the customer's, which the session then uses. */
    void signIn(Session session, Customer customer) {
        if (session.customer != null && session.customer != customer) signOut(session);
        Basket guest = session.basket;
        if (guest != customer.basket) {
            for (CartLine line : guest.lines) {
                CartLine same = null;
                for (CartLine existing : customer.basket.lines) if (existing.childSku.equals(line.childSku)) same = existing;
                if (same == null) customer.basket.lines.add(line); else same.qty = Math.max(same.qty, line.qty);
            }
            for (WishItem item : guest.wishlist) {
                boolean known = false;
                for (WishItem existing : customer.basket.wishlist) known |= existing.styleColorId.equals(item.styleColorId);
                if (!known) customer.basket.wishlist.add(item);
            }
            if (guest.couponCode != null) customer.basket.couponCode = guest.couponCode;
        }
        if (customer.amber == null) customer.amber = session.amber;
        session.customer = customer;
        session.basket = customer.basket;
        session.amber = null;
    }

    void signOut(Session session) {
        session.customer = null;
        session.basket = new Basket();
        session.amber = null;
        session.amberPin = null;
    }

    /** The Amber link of the session's customer, else of the guest session. */
    static AmberLink amberLink(Session session) {
        return session.customer != null ? session.customer.amber : session.amber;
    }

    static void setAmberLink(Session session, AmberLink link) {
        if (session.customer != null) session.customer.amber = link; else session.amber = link;
    }

    AmberMember amberMember(String cardNumberOrEmailOrMobile) {
        if (cardNumberOrEmailOrMobile == null) return null;
        String key = cardNumberOrEmailOrMobile.trim();
        for (AmberMember member : amberMembers) {
            if (member.cardNumber.equalsIgnoreCase(key) || member.email.equalsIgnoreCase(key)
                    || (!digits(key).isEmpty() && member.mobile.equals(digits(key)))) {
                return member;
            }
        }
        return null;
    }

    Order order(String incrementOrEntityId) {
        for (Order order : orders) {
            if (order.incrementId.equals(incrementOrEntityId) || String.valueOf(order.entityId).equals(incrementOrEntityId)) return order;
        }
        return null;
    }

    static String digits(String text) {
        return text == null ? "" : text.replaceAll("[^0-9]", "");
    }

    static String now() {
        return LocalDateTime.now().format(DATE_TIME);
    }

    /** A salted SHA-256 of the password, "salt:hash". */
    static String hash(String password) {
        byte[] salt = new byte[8];
        new SecureRandom().nextBytes(salt);
        return hash(password, Base64.getEncoder().encodeToString(salt));
    }

    private static String hash(String password, String salt) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest((salt + password).getBytes(StandardCharsets.UTF_8));
            return salt + ":" + Base64.getEncoder().encodeToString(digest);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static boolean passwordMatches(Customer customer, String password) {
        if (customer.password == null || password == null) return false;
        return hash(password, customer.password.substring(0, customer.password.indexOf(':'))).equals(customer.password);
    }

    static String lower(String text) {
        return text == null ? null : text.trim().toLowerCase(Locale.ENGLISH);
    }
}
