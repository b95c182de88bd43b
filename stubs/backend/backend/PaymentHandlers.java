// Stand-in for the app's backend: the payment step of checkout: cash on delivery (with the mobile
// number's verification code), paying by store credit, Amber points or coupon alone, cards through the
// card gateway's redirect (signed fields, the gateway's signed answer at the return page), and PayPal
// through the Braintree client token and the nonce. A paid order becomes the session's (or its
// customer's) order and the bag empties. The gateways are the stand-ins of BillingGateways, which
// answer unpaid unless a test has marked the payment paid.
package backend;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

final class PaymentHandlers {

    /** A card payment sent to the gateway: whose bag it pays, how much, and the card (saved or to save). */
    private static final class CardPayment {
        String sessionId, countryCode, orderNumber;
        long amount;
        boolean saveCard;
        Store.Card card;
    }

    private final Store store;
    private final Map<String, CardPayment> cardPayments = new HashMap<>();

    private PaymentHandlers(Store store) {
        this.store = store;
    }

    static void register(BackendServer server, Store store) {
        PaymentHandlers handlers = new PaymentHandlers(store);
        server.route("POST", "/payment/paidWithCashOnDeliveryV2", handlers::cashOnDelivery);
        server.route("POST", "/customer/checkVerificationCode", handlers::checkCode);
        server.route("POST", "/cart/updatePhoneNumber", handlers::updatePhone);
        server.route("POST", "/customer/resendCODVerificationCode", handlers::resendCode);
        server.route("POST", "/payment/paidWithLoyaltyOrDiscountsV2", handlers::loyaltyOrDiscounts);
        server.route("POST", "/checkout/get-payment-redirect-info", handlers::cardRedirect);
        server.route("GET", "/payment/payfortReturn", handlers::cardReturn);
        server.route("GET", "/payment/getPaypalClientTokenV2", handlers::paypalToken);
        server.route("POST", "/payment/paidWithPayPal", handlers::paidWithPaypal);
    }

    static String paymentText(String method, Store.Card card) {
        switch (method) {
            case "card":
                return card == null ? "Card" : card.type + " ending " + card.lastFourDigits;
            case "cashondelivery":
                return "Cash on delivery";
            case "paypal":
                return "PayPal";
            default:
                return "Store credit, Amber points and coupons";
        }
    }

    /** The answer when the bag is not ready to pay: the step to go back to and the cart (BaseCheckoutResponse's step, cart). */
    private JsonObject notReady(BackendServer.Request request) {
        String step = CheckoutHandlers.step(store, request.session);
        return step.equals("payment") ? null
                : Json.obj("step", step, "checkoutStep", step, "cart", CartHandlers.cart(store, request), "paymentStatus", "unpaid");
    }

    /**
     * PaymentSuccessResponse is missing from the tree; shape read from PaymentResponseMapper: {"orderId", "guestEmail",
     * "nextSteps": [{icon, text}], "cartItems": [CartItem], "codAvailable", "oldCart": CartResponse before the order,
     * "paymentStatus", "checkoutStep", "cart": the emptied CartResponse, "codVerificationExpiry", "secondsForExpiry"},
     * with "orderAmount" and "customerName" the confirmation shows.
     */
    private JsonObject success(BackendServer.Request request, Store.Order order, JsonObject oldCart) {
        return Json.obj("orderId", order.incrementId, "guestEmail", order.customer == null ? order.email : null,
                "nextSteps", store.catalogue.orderRules.get("nextSteps"), "cartItems", oldCart.get("items"),
                "codAvailable", order.paymentMethod.equals("cashondelivery"), "oldCart", oldCart,
                "paymentStatus", order.paymentMethod.equals("cashondelivery") ? "pending" : "paid", "checkoutStep", "", "step", "",
                "cart", CartHandlers.cart(store, request), "orderAmount", order.grandTotal,
                "customerName", order.address.firstName + " " + order.address.lastName);
    }

    private JsonObject placeAndAnswer(BackendServer.Request request, String method, String text, boolean withCod) {
        JsonObject oldCart = CartHandlers.cart(store, request);
        return success(request, OrderHandlers.place(store, request, method, text, withCod), oldCart);
    }

    // ---- cash on delivery ----

    /**
     * POST payment/paidWithCashOnDeliveryV2 {enableCodVerification}: with verification asked and a mobile number
     * not verified before, a code is sent and the answer is the codVerification step; else the order is placed.
     */
    private Object cashOnDelivery(BackendServer.Request request) {
        JsonObject notReady = notReady(request);
        if (notReady != null) return notReady;
        if (request.country.codFee <= 0) throw new BackendServer.ApiException(400, "Cash on delivery is not available in " + request.country.name);
        if (CartHandlers.totals(store, request.session, request.country, true).totalDue <= 0) {
            throw new BackendServer.ApiException(400, "Nothing is left to pay on delivery");
        }
        boolean verify = request.body.has("enableCodVerification") && request.body.get("enableCodVerification").getAsBoolean();
        if (verify && !store.verifiedPhones.contains(Store.digits(request.session.basket.shippingAddress.telephone))) {
            return sendCode(request);
        }
        return placeAndAnswer(request, "cashondelivery", paymentText("cashondelivery", null), true);
    }

    /** Sends a new verification code to the delivery mobile; the order number is kept for the order to come. */
    private JsonObject sendCode(BackendServer.Request request) {
        Store.Basket basket = request.session.basket;
        int seconds = store.catalogue.orderRules.get("verificationSeconds").getAsInt();
        if (basket.reservedOrderId == null) basket.reservedOrderId = store.nextOrderNumber();
        basket.codCode = store.code(4);
        basket.codExpiry = System.currentTimeMillis() / 1000 + seconds;
        String phone = Store.digits(basket.shippingAddress.telephone);
        store.send(phone, "Your Nisnass verification code is " + basket.codCode, basket.codCode);
        return Json.obj("orderId", basket.reservedOrderId, "checkoutStep", "codVerification", "step", "codVerification",
                "codAvailable", true, "paymentStatus", "unpaid",
                "orderAmount", CartHandlers.totals(store, request.session, request.country, true).totalDue,
                "codVerificationExpiry", basket.codExpiry, "secondsForExpiry", seconds);
    }

    private Store.Basket pendingVerification(BackendServer.Request request) {
        Store.Basket basket = request.session.basket;
        if (basket.codCode == null || basket.shippingAddress == null) throw new BackendServer.ApiException(400, "Please choose cash on delivery again");
        return basket;
    }

    /** POST customer/checkVerificationCode {verificationCode}: CheckVerificationCodeResponse {isCodVerified, orderData}. */
    private Object checkCode(BackendServer.Request request) {
        Store.Basket basket = pendingVerification(request);
        if (System.currentTimeMillis() / 1000 > basket.codExpiry) {
            throw new BackendServer.ApiException(400, "This code has expired, please ask for a new one");
        }
        if (!basket.codCode.equals(String.valueOf(request.bodyString("verificationCode")).trim())) return Json.obj("isCodVerified", false);
        store.verifiedPhones.add(Store.digits(basket.shippingAddress.telephone));
        JsonObject notReady = notReady(request);
        return Json.obj("isCodVerified", true, "orderData", notReady != null ? notReady
                : placeAndAnswer(request, "cashondelivery", paymentText("cashondelivery", null), true));
    }

    /** POST cart/updatePhoneNumber {mobilePrefix, telephone}: the delivery mobile changes and a new code goes to it. */
    private Object updatePhone(BackendServer.Request request) {
        Store.Basket basket = pendingVerification(request);
        String phone = Store.digits(request.bodyString("mobilePrefix")) + Store.digits(request.bodyString("telephone"));
        if (Store.digits(request.bodyString("telephone")).length() < 7) throw new BackendServer.ApiException(400, "Please enter a valid mobile number");
        basket.shippingAddress.telephone = "+" + phone;
        JsonObject orderData = sendCode(request);
        return Json.obj("orderData", orderData, "codVerificationExpiry", orderData.get("codVerificationExpiry"),
                "secondsForExpiry", orderData.get("secondsForExpiry"));
    }

    /** POST customer/resendCODVerificationCode: ResendOtpForCODVerificationResponse. */
    private Object resendCode(BackendServer.Request request) {
        pendingVerification(request);
        JsonObject sent = sendCode(request);
        return Json.obj("isVerificationCodeSent", true, "codVerificationExpiry", sent.get("codVerificationExpiry"),
                "secondsForExpiry", sent.get("secondsForExpiry"));
    }

    // ---- store credit, Amber points, coupons ----

    /** POST payment/paidWithLoyaltyOrDiscountsV2: places the order when credit, points and coupon leave nothing to pay. */
    private Object loyaltyOrDiscounts(BackendServer.Request request) {
        JsonObject notReady = notReady(request);
        if (notReady != null) return notReady;
        if (CartHandlers.totals(store, request.session, request.country, false).totalDue > 0) {
            throw new BackendServer.ApiException(400, "Please choose a payment method for the amount left to pay");
        }
        return placeAndAnswer(request, "free", paymentText("free", null), false);
    }

    // ---- cards ----

    /**
     * POST checkout/get-payment-redirect-info {storePaymentToken, cardType} (a new card) or {paymentTokenId} (a saved
     * one): SignPayfortResponse, the signed fields and the HTML form that posts them with the card to the gateway.
     */
    private Object cardRedirect(BackendServer.Request request) {
        JsonObject notReady = notReady(request);
        if (notReady != null) return notReady;
        double due = CartHandlers.totals(store, request.session, request.country, false).totalDue;
        if (due <= 0) throw new BackendServer.ApiException(400, "Nothing is left to pay by card");
        CardPayment payment = new CardPayment();
        payment.sessionId = request.session.id;
        payment.countryCode = request.country.code;
        payment.amount = Math.round(due * 100);
        String tokenId = request.bodyString("paymentTokenId");
        if (tokenId != null) {
            Store.Customer customer = Store.signedIn(request);
            for (Store.Card card : customer.cards) if (String.valueOf(card.id).equals(tokenId)) payment.card = card;
            if (payment.card == null) throw new BackendServer.ApiException(404, "This card is no longer saved");
        } else {
            payment.saveCard = request.body.has("storePaymentToken") && request.body.get("storePaymentToken").getAsBoolean()
                    && request.session.customer != null;
        }
        String reference = "NIS" + store.nextId();
        cardPayments.put(reference, payment);
        Map<String, String> fields = new TreeMap<>();
        fields.put("command", "PURCHASE");
        fields.put("merchant_identifier", BillingGateways.MERCHANT);
        fields.put("merchant_reference", reference);
        fields.put("amount", String.valueOf(payment.amount));
        fields.put("currency", request.country.currency);
        fields.put("language", "en");
        fields.put("customer_email", request.session.basket.shippingAddress.email);
        fields.put("return_url", request.baseUrl() + "payment/payfortReturn");
        fields.put("remember_me", payment.saveCard ? "YES" : "NO");
        if (payment.card != null) fields.put("token_name", payment.card.token);
        fields.put("signature", BillingGateways.sign(fields));
        BillingGateways.open(reference);
        StringBuilder form = new StringBuilder("<html><body><form method=\"post\" action=\"")
                .append(request.baseUrl()).append("payfort/paymentPage\">");
        for (Map.Entry<String, String> field : fields.entrySet()) {
            form.append("<input type=\"hidden\" name=\"").append(field.getKey()).append("\" value=\"").append(field.getValue()).append("\"/>");
        }
        Map<String, String> cardFields = new TreeMap<>();
        if (payment.card == null) {
            cardFields.put("cardNumber", "card_number");
            cardFields.put("cardHolderName", "card_holder_name");
            cardFields.put("cardSecurityCode", "card_security_code");
            cardFields.put("cardExpiryDate", "expiry_date");
            for (Map.Entry<String, String> field : cardFields.entrySet()) {
                form.append("<input type=\"hidden\" name=\"").append(field.getValue()).append("\" value=\"{{").append(field.getKey()).append("}}\"/>");
            }
        }
        form.append("</form><script>document.forms[0].submit();</script></body></html>");
        return Json.obj("signedFields", fields, "redirectUrl", request.baseUrl() + "payfort/paymentPage", "gatewayNameByKey", cardFields,
                "expiryDateFormat", "YYMM", "htmlTemplate", form.toString(), "includeSensitiveFields", payment.card == null);
    }

    /**
     * GET payment/payfortReturn: where the gateway sends the shopper back with its signed answer. A paid answer places
     * the order of the payment's bag (saving the card when asked); the page hands the result to the app's
     * JavaScript bridge: CallJavaAdapter.paymentSuccess(PaymentSuccessResponse) or paymentError(error).
     */
    private Object cardReturn(BackendServer.Request request) throws java.io.IOException {
        Map<String, String> answer = new TreeMap<>();
        for (Map.Entry<String, List<String>> field : request.query.entrySet()) answer.put(field.getKey(), field.getValue().get(0));
        CardPayment payment = cardPayments.get(answer.get("merchant_reference"));
        String signature = answer.remove("signature");
        if (payment == null || !BillingGateways.sign(answer).equals(signature)) return bridge("paymentError", error("This payment could not be verified"));
        if (payment.orderNumber != null) return bridge("paymentSuccess", "{\"orderId\":\"" + payment.orderNumber + "\",\"paymentStatus\":\"paid\"}");
        if (!"14".equals(answer.get("status"))) return bridge("paymentError", error("Your card was not charged: " + answer.get("response_message")));
        Store.Session session = store.session(payment.sessionId);
        BackendServer.Request paying = new BackendServer.Request("GET", request.path, request.query, new JsonObject(), session,
                store.catalogue.country(payment.countryCode), request.host, request.mediaHost());
        Store.Card card = payment.card;
        if (card == null) {
            card = new Store.Card();
            String number = String.valueOf(answer.get("card_number"));
            card.lastFourDigits = number.substring(Math.max(0, number.length() - 4));
            String[] holder = String.valueOf(answer.get("card_holder_name")).trim().split("\\s+", 2);
            card.firstName = holder[0];
            card.lastName = holder.length > 1 ? holder[1] : "";
            card.type = String.valueOf(answer.get("payment_option"));
            card.token = answer.get("token_name");
            if (payment.saveCard && session.customer != null && card.token != null) {
                card.id = store.nextId();
                session.customer.cards.add(card);
            }
        }
        JsonObject success = placeAndAnswer(paying, "card", paymentText("card", card), false);
        payment.orderNumber = success.get("orderId").getAsString();
        return bridge("paymentSuccess", success.toString());
    }

    private static String error(String message) {
        return Json.obj("error", true, "errorMessage", message, "originalErrorMessage", message,
                "errorClassName", "NeedsToBeDisplayedToUserException").toString();
    }

    private static BackendServer.Page bridge(String call, String json) {
        return new BackendServer.Page("<html><body><script>CallJavaAdapter." + call + "(" + BackendServer.GSON.toJson(json)
                + ");</script></body></html>", null);
    }

    // ---- PayPal ----

    /**
     * GET payment/getPaypalClientTokenV2: PaymentPaypalTokenResponse {clientToken, totalDueInUSD}: a Braintree client
     * token whose configuration URL is the Braintree stand-in's.
     */
    private Object paypalToken(BackendServer.Request request) {
        JsonObject notReady = notReady(request);
        if (notReady != null) return notReady;
        double due = CartHandlers.totals(store, request.session, request.country, false).totalDue;
        if (due <= 0) throw new BackendServer.ApiException(400, "Nothing is left to pay with PayPal");
        JsonObject token = Json.obj("version", 2, "authorizationFingerprint", request.session.csrfToken,
                "configUrl", request.baseUrl() + "braintree/v1/configuration", "environment", "sandbox", "merchantId", BillingGateways.MERCHANT);
        String clientToken = Base64.getEncoder().encodeToString(token.toString().getBytes(StandardCharsets.UTF_8));
        return Json.obj("clientToken", clientToken, "totalDueInUSD", CartHandlers.round(due * request.country.usdRate));
    }

    /** POST payment/paidWithPayPal {nonce}: places the order when PayPal (the Braintree stand-in) takes the payment. */
    private Object paidWithPaypal(BackendServer.Request request) {
        JsonObject notReady = notReady(request);
        if (notReady != null) return notReady;
        if (!BillingGateways.chargePayPal(request.bodyString("nonce"))) {
            throw new BackendServer.ApiException(400, "PayPal has not approved this payment");
        }
        return placeAndAnswer(request, "paypal", paymentText("paypal", null), false);
    }
}
