// Stand-in for the billing services the backend pays through: the card gateway (Payfort: its payment
// page, which checks the signed fields and sends the shopper back to the return URL with a signed
// answer) and PayPal via Braintree (the configuration its client token points at, the payment the buyer
// approves on the PayPal page, the nonce of that approval, and taking the nonce).
// Like a real gateway it holds no money of its own: every payment is unpaid, unless a test's own call
// marks it paid (markCardPaymentPaid, markPayPalPaid).
package backend;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public final class BillingGateways {

    static final String MERCHANT = "nisnass";
    private static final String PHRASE = "stand-in-sha-phrase";
    private static final Set<String> openCardPayments = new LinkedHashSet<>();
    private static final Set<String> paidCardPayments = new LinkedHashSet<>();
    private static final Set<String> approvedPayPalPayments = new LinkedHashSet<>();
    private static final Map<String, String[]> payPalPayments = new HashMap<>();
    private static final Map<String, String> payPalNonces = new HashMap<>();
    private static int payPalNoncesIssued;

    private BillingGateways() {
    }

    /** Marks the card payment of this merchant reference paid: the gateway then charges the card. For tests. */
    public static synchronized void markCardPaymentPaid(String merchantReference) {
        paidCardPayments.add(merchantReference);
    }

    /** The merchant references of the card payments the backend has opened and the gateway has not charged. */
    public static synchronized List<String> cardPaymentsAwaiting() {
        List<String> awaiting = new ArrayList<>(openCardPayments);
        awaiting.removeAll(paidCardPayments);
        return awaiting;
    }

    /** Marks a PayPal payment (the token of its approval page) approved by the buyer: it can be charged once. For tests. */
    public static synchronized void markPayPalPaid(String token) {
        approvedPayPalPayments.add(token);
    }

    static synchronized void open(String merchantReference) {
        openCardPayments.add(merchantReference);
    }

    /** Takes the payment of a PayPal nonce: true only for the nonce of a payment marked approved, and only once. */
    static synchronized boolean chargePayPal(String nonce) {
        String token = payPalNonces.remove(String.valueOf(nonce));
        return token != null && approvedPayPalPayments.remove(token);
    }

    private static synchronized boolean charged(String merchantReference) {
        return paidCardPayments.contains(merchantReference);
    }

    static void register(BackendServer server) {
        server.route("POST", "/payfort/paymentPage", BillingGateways::paymentPage);
        server.route("GET", "/braintree/v1/configuration", BillingGateways::configuration);
        server.route("POST", "/braintree/v1/paypal_hermes/create_payment_resource", BillingGateways::createPayPalPayment);
        server.route("GET", "/paypal/checkoutnow", BillingGateways::payPalApprovalPage);
        server.route("POST", "/braintree/v1/payment_methods/paypal_accounts", BillingGateways::payPalNonce);
    }

    /** The SHA-256 request/response signature over the sorted fields, between the shared phrase. */
    static String sign(Map<String, String> fields) {
        StringBuilder text = new StringBuilder(PHRASE);
        for (Map.Entry<String, String> field : new TreeMap<>(fields).entrySet()) {
            if (!field.getKey().equals("signature")) text.append(field.getKey()).append('=').append(field.getValue());
        }
        text.append(PHRASE);
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.toString().getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * POST /payfort/paymentPage (form): the signed fields with the card (or a saved card's token_name). Answers with a
     * redirect to the return_url carrying status 14 (charged) or 13 (not charged) and its own signature.
     */
    private static Object paymentPage(BackendServer.Request request) {
        Map<String, String> signed = new TreeMap<>();
        Map<String, String> card = new TreeMap<>();
        for (Map.Entry<String, List<String>> field : request.query.entrySet()) {
            boolean cardField = field.getKey().startsWith("card_") || field.getKey().equals("expiry_date");
            (cardField ? card : signed).put(field.getKey(), field.getValue().get(0));
        }
        if (!sign(signed).equals(signed.get("signature")) || signed.get("return_url") == null) {
            return new BackendServer.Page("<html><body>Invalid signature</body></html>", null);
        }
        String reference = signed.get("merchant_reference");
        String number = card.getOrDefault("card_number", "").replaceAll("\\s", "");
        Map<String, String> answer = new TreeMap<>();
        answer.put("merchant_reference", reference);
        answer.put("amount", signed.get("amount"));
        answer.put("currency", signed.get("currency"));
        boolean hasCard = signed.containsKey("token_name") || number.matches("[0-9]{12,19}");
        if (hasCard && charged(reference)) {
            answer.put("status", "14");
            answer.put("response_message", "Success");
            answer.put("fort_id", "F" + Math.abs(reference.hashCode()));
            if (!signed.containsKey("token_name")) {
                answer.put("card_number", number.substring(0, 6) + "******" + number.substring(number.length() - 4));
                answer.put("card_holder_name", card.getOrDefault("card_holder_name", ""));
                answer.put("payment_option", number.startsWith("4") ? "Visa" : number.startsWith("3") ? "American Express" : "Mastercard");
                if ("YES".equals(signed.get("remember_me"))) answer.put("token_name", "tok-" + reference);
            }
        } else {
            answer.put("status", "13");
            answer.put("response_message", hasCard ? "Transaction declined" : "Invalid card number");
        }
        answer.put("signature", sign(answer));
        StringBuilder location = new StringBuilder(signed.get("return_url"));
        char separator = location.indexOf("?") < 0 ? '?' : '&';
        for (Map.Entry<String, String> field : answer.entrySet()) {
            location.append(separator).append(field.getKey()).append('=').append(encode(field.getValue()));
            separator = '&';
        }
        return new BackendServer.Page("", location.toString());
    }

    private static String encode(String value) {
        try {
            return java.net.URLEncoder.encode(value, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** GET /braintree/v1/configuration: the merchant's Braintree configuration (PayPal enabled, offline environment). */
    private static Object configuration(BackendServer.Request request) {
        JsonObject paypal = Json.obj("displayName", "Nisnass", "clientId", MERCHANT + "-paypal", "environment", "offline",
                "environmentNoNetwork", true, "currencyIsoCode", "USD", "privacyUrl", request.baseUrl() + "static/privacy-policy",
                "userAgreementUrl", request.baseUrl() + "static/terms-and-conditions");
        return Json.obj("clientApiUrl", request.baseUrl() + "braintree", "environment", "sandbox", "merchantId", MERCHANT,
                "paypalEnabled", true, "paypal", paypal, "challenges", new com.google.gson.JsonArray(), "analytics", new JsonObject());
    }

    /**
     * POST /braintree/v1/paypal_hermes/create_payment_resource {amount, currency_iso_code, return_url, cancel_url, ...}:
     * opens a payment and answers the buyer's approval page for it.
     */
    private static synchronized Object createPayPalPayment(BackendServer.Request request) {
        String amount = request.bodyString("amount");
        if (amount == null || request.bodyString("return_url") == null || request.bodyString("cancel_url") == null) {
            throw new BackendServer.ApiException(422, "Amount, return_url and cancel_url are required");
        }
        String token = "EC-" + (1000 + payPalPayments.size());
        payPalPayments.put(token, new String[]{request.bodyString("return_url"), request.bodyString("cancel_url")});
        return Json.obj("paymentResource", Json.obj("redirectUrl", request.baseUrl() + "paypal/checkoutnow?token=" + token));
    }

    /**
     * GET /paypal/checkoutnow?token: the buyer's PayPal page. It sends the browser back to the app's return URL when the
     * buyer has approved the payment, else to its cancel URL.
     */
    private static synchronized Object payPalApprovalPage(BackendServer.Request request) {
        String token = request.param("token");
        String[] urls = payPalPayments.get(String.valueOf(token));
        if (urls == null) return new BackendServer.Page("<html><body>This payment has expired</body></html>", null);
        if (!approvedPayPalPayments.contains(token)) return new BackendServer.Page("", urls[1] + "?token=" + token);
        return new BackendServer.Page("", urls[0] + "?token=" + token + "&PayerID=" + MERCHANT.toUpperCase() + "BUYER");
    }

    /**
     * POST /braintree/v1/payment_methods/paypal_accounts {paypalAccount: {response: {webURL}}}: the nonce of the
     * payment the return URL names.
     */
    private static synchronized Object payPalNonce(BackendServer.Request request) {
        JsonObject account = request.body.getAsJsonObject("paypalAccount");
        JsonObject response = account == null ? null : account.getAsJsonObject("response");
        String webUrl = response == null || !response.has("webURL") ? "" : response.get("webURL").getAsString();
        java.util.regex.Matcher token = java.util.regex.Pattern.compile("[?&]token=([^&]+)").matcher(webUrl);
        if (!token.find() || !payPalPayments.containsKey(token.group(1))) {
            throw new BackendServer.ApiException(422, "The PayPal approval is not valid");
        }
        String nonce = "paypal-nonce-" + (++payPalNoncesIssued);
        payPalNonces.put(nonce, token.group(1));
        JsonObject details = Json.obj("email", "buyer@example.com", "payerInfo", Json.obj("payerId", MERCHANT.toUpperCase() + "BUYER"));
        com.google.gson.JsonArray accounts = new com.google.gson.JsonArray();
        accounts.add(Json.obj("nonce", nonce, "description", "PayPal", "type", "PayPalAccount", "details", details));
        return Json.obj("paypalAccounts", accounts);
    }
}
