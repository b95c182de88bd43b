// Stand-in for the app's backend: the launch call, gender selection with its onboarding questions,
// the questionnaire answers (which give the personalised home page), app foreground and contact details.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.UUID;

final class LaunchHandlers {

    private final Store store;

    private LaunchHandlers(Store store) {
        this.store = store;
    }

    static void register(BackendServer server, Store store) {
        LaunchHandlers handlers = new LaunchHandlers(store);
        server.route("POST", "/mobile/launch", handlers::launch);
        server.route("POST", "/customer/setGenderAndGetOnboarding/v2", handlers::setGender);
        server.route("POST", "/customer/setSegmentAndGetHome", handlers::setSegment);
        server.route("GET", "/mobile/foreground", handlers::foreground);
        server.route("GET", "/mobile/getContactDetails", handlers::contactDetails);
    }

    /**
     * POST /mobile/launch/. The app has no LaunchRequest/LaunchResponse classes; shapes read from SplashPresenter:
     * request {"googleAdId": String, "adId": String} (not needed for the answer);
     * response {"launchId": String, "launchCount": Int, "country": String,
     *   "urls": {"baseUrl", "hostUrl": this server's URL, "productLargeUrl", "productThumbnailUrl", "productXLargeUrl",
     *            "swatchUrl": "//host:port", the image host the app puts in front of image paths},
     *   "nfcEnabled": Boolean, "whatsappNumber": String,
     *   "wishlistItems": [{"sku", "styleColorId", "name", "isSizeless"}] (the session's wishlist, PdpUIModel fields;
     *   sku is the chosen size's child SKU, isSizeless true while no size is chosen)}.
     */
    private Object launch(BackendServer.Request request) {
        Store.Session session = request.session;
        session.launches++;
        session.launchId = UUID.randomUUID().toString();
        String imageHost = request.mediaHost();
        JsonArray wishlist = new JsonArray();
        for (Store.WishItem wish : session.basket.wishlist) {
            Catalogue.Item item = store.catalogue.find(wish.styleColorId);
            wishlist.add(Json.obj("sku", wish.childSku == null ? item.sku : wish.childSku, "styleColorId", item.sku, "name", item.name,
                    "isSizeless", wish.childSku == null));
        }
        return Json.obj("launchId", session.launchId, "launchCount", session.launches, "country", request.country.code,
                "urls", Json.obj("baseUrl", request.baseUrl(), "hostUrl", request.baseUrl(), "productLargeUrl", imageHost,
                        "productThumbnailUrl", imageHost, "productXLargeUrl", imageHost, "swatchUrl", imageHost),
                "nfcEnabled", !request.country.code.equals("xx"),
                "whatsappNumber", store.catalogue.contact.get("whatsappNumber").getAsString(),
                "wishlistItems", wishlist);
    }

    /** POST /customer/setGenderAndGetOnboarding/v2 {gender, installationId}: the gender's questionnaire. */
    private Object setGender(BackendServer.Request request) {
        String gender = request.bodyString("gender");
        if (gender == null || !store.catalogue.onboarding.has(gender)) {
            throw new BackendServer.ApiException(400, "Please choose women or men");
        }
        Store.Session session = request.session;
        session.gender = gender;
        session.installationId = request.bodyString("installationId");
        session.answers.clear();
        JsonObject onboarding = store.catalogue.onboarding.getAsJsonObject(gender);
        JsonArray questions = new JsonArray();
        for (JsonElement element : onboarding.getAsJsonArray("questions")) {
            JsonObject question = element.getAsJsonObject();
            JsonArray options = new JsonArray();
            for (JsonElement option : question.getAsJsonArray("options")) {
                String image = "/media/onboarding/" + option.getAsJsonObject().get("image").getAsString() + "-720x960.png";
                options.add(Json.obj("value", option.getAsJsonObject().get("value"),
                        "media", Catalogue.mediaFile(image, request.mediaHost())));
            }
            questions.add(Json.obj("_type", "onboardingQuestion", "name", question.get("name"), "title", question.get("title"),
                    "subtitle", question.get("subtitle"), "options", options));
        }
        return Json.obj("name", onboarding.get("name"), "routeType", "onboarding", "questions", questions);
    }

    /** POST /customer/setSegmentAndGetHome {installationId, answers}: stores the answers, answers the home page. */
    private Object setSegment(BackendServer.Request request) {
        Store.Session session = request.session;
        session.answers.clear();
        if (request.body.has("answers") && request.body.get("answers").isJsonArray()) {
            for (JsonElement answer : request.body.getAsJsonArray("answers")) session.answers.add(answer.getAsString());
        }
        if (request.bodyString("installationId") != null) session.installationId = request.bodyString("installationId");
        return CmsHandlers.home(store, request);
    }

    /** GET /mobile/foreground: counts the session's returns to the app. */
    private Object foreground(BackendServer.Request request) {
        Store.Session session = request.session;
        session.foregrounds++;
        return Json.obj("foregrounds", session.foregrounds, "cartItemsQty", session.basket.qty(), "wishlistCount", session.basket.wishlist.size());
    }

    /** GET /mobile/getContactDetails: ContactDetailsResponse. */
    private Object contactDetails(BackendServer.Request request) {
        JsonObject contact = store.catalogue.contact;
        return Json.obj("textToShow", contact.get("textToShow"), "phoneNumber", contact.get("phoneNumber"), "email", contact.get("email"));
    }
}
