// Stand-in for the app's backend: the in-memory state beside the catalogue: sessions (by the session
// cookie) with their gender, questionnaire answers, cart and wishlist, the newsletter subscribers and
// the personalisation SDK's users.
package backend;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

final class Store {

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

    static final class Session {
        final String id;
        String launchId;
        int launches;
        int foregrounds;
        String gender;
        String installationId;
        List<String> answers = new ArrayList<>();
        String city;
        final List<CartLine> cart = new ArrayList<>();
        int nextCartItemId = 1;
        /** Style colour SKUs on the wishlist. */
        final Set<String> wishlist = new LinkedHashSet<>();

        Session(String id) {
            this.id = id;
        }

        int cartQty() {
            int qty = 0;
            for (CartLine line : cart) qty += line.qty;
            return qty;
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

    Store(Catalogue catalogue) {
        this.catalogue = catalogue;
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
}
