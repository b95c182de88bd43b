// Stand-in for the app's backend (NisnassApiService, the personalisation SDK's servers and the billing
// services' stand-ins): the HTTP server on a loopback port, its router, the session cookie and CSRF
// token, JSON and HTML answers and errors, the small generated PNG images it serves under /media for
// every image URL it hands out (over HTTPS, as the app asks for its images, on the next port), and the calls a test makes to read a sent code or move an order on.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import java.util.zip.DeflaterOutputStream;

public final class BackendServer {

    static final String SESSION_COOKIE = "NISNASS_SESSION";
    static final Gson GSON = new Gson();

    interface Handler {
        Object handle(Request request) throws IOException;
    }

    /** An answer with an HTTP error status, in the error body the app's ErrorMessageParser reads. */
    static final class ApiException extends RuntimeException {
        final int status;

        ApiException(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    /** An answer that is not JSON: an HTML page, or a redirect when location is set. */
    static final class Page {
        final String html;
        final String location;

        Page(String html, String location) {
            this.html = html;
            this.location = location;
        }
    }

    /** One call: its path, query (with a form body's fields), JSON body, the caller's session and the host it was sent to. */
    static final class Request {
        final String method;
        final String path;
        final Map<String, List<String>> query;
        final JsonObject body;
        final Store.Session session;
        final Catalogue.Country country;
        final String host;
        private final String media;

        Request(String method, String path, Map<String, List<String>> query, JsonObject body,
                Store.Session session, Catalogue.Country country, String host, String media) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.body = body;
            this.session = session;
            this.country = country;
            this.host = host;
            this.media = media;
        }

        String param(String name) {
            List<String> values = params(name);
            return values.isEmpty() ? null : values.get(0);
        }

        /** All values of a query parameter, sent as name=... or name[]=... */
        List<String> params(String name) {
            List<String> values = new ArrayList<>();
            for (String key : new String[]{name, name + "[]"}) {
                List<String> found = query.get(key);
                if (found != null) {
                    for (String value : found) {
                        if (!value.isEmpty()) values.add(value);
                    }
                }
            }
            return values;
        }

        String bodyString(String name) {
            JsonElement value = body.get(name);
            return value == null || value.isJsonNull() ? null : value.getAsString();
        }

        /** Protocol-relative host of the images (the app puts "https:" or a CDN host in front). */
        String mediaHost() {
            return media;
        }

        String baseUrl() {
            return "http://" + host + "/";
        }
    }

    private final Store store;
    private final HttpServer server;
    private final HttpsServer media;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<String, Handler> prefixRoutes = new LinkedHashMap<>();

    static {
        // an idle connection stays open longer than the app's OkHttp pool keeps it (five minutes), not the JDK server's 30 seconds
        System.setProperty("sun.net.httpserver.idleInterval", "600");
    }

    private BackendServer(int port) throws IOException {
        store = new Store(Catalogue.load());
        LaunchHandlers.register(this, store);
        CmsHandlers.register(this, store);
        CatalogueHandlers.register(this, store);
        CartHandlers.register(this, store);
        PersonalisationHandlers.register(this, store);
        WishlistHandlers.register(this, store);
        AmberHandlers.register(this, store);
        CheckoutHandlers.register(this, store);
        PaymentHandlers.register(this, store);
        BillingGateways.register(this);
        AccountHandlers.register(this, store);
        OrderHandlers.register(this, store);
        ProfileHandlers.register(this, store);
        HelpHandlers.register(this, store);
        DeepLinkHandlers.register(this, store);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::serve);
        server.setExecutor(executor);
        server.start();
        media = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port == 0 ? 0 : port + 1), 0);
        media.setHttpsConfigurator(new HttpsConfigurator(cdnTls()));
        media.createContext("/media/", this::serve);
        media.setExecutor(executor);
        media.start();
    }

    /** The images' TLS key: a self-signed certificate for 127.0.0.1 (data/cdn.p12, password nisnass-cdn). */
    private static SSLContext cdnTls() throws IOException {
        try (InputStream in = BackendServer.class.getResourceAsStream("data/cdn.p12")) {
            KeyStore keys = KeyStore.getInstance("PKCS12");
            keys.load(in, "nisnass-cdn".toCharArray());
            KeyManagerFactory managers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            managers.init(keys, "nisnass-cdn".toCharArray());
            SSLContext tls = SSLContext.getInstance("TLS");
            tls.init(managers.getKeyManagers(), null, null);
            return tls;
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    /** Starts the server on the given loopback port (0 = a free one). */
    public static BackendServer start(int port) throws IOException {
        return new BackendServer(port);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public String getUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    /** The images' host, protocol-relative (//127.0.0.1:port). */
    public String getMediaHost() {
        return "//127.0.0.1:" + media.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        media.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Nisnass backend stand-in at " + server.getUrl() + ", images at https:" + server.getMediaHost());
    }

    /** The last code (COD verification, Amber PIN, password reset) sent to a mobile number or e-mail, or null. */
    public String lastCodeSentTo(String mobileOrEmail) {
        synchronized (store) {
            String to = mobileOrEmail.contains("@") ? Store.lower(mobileOrEmail) : Store.digits(mobileOrEmail);
            for (int i = store.outbox.size() - 1; i >= 0; i--) {
                if (store.outbox.get(i).to.equals(to)) return store.outbox.get(i).code;
            }
            return null;
        }
    }

    /**
     * Moves an order to a status (processing, shipped, delivered, canceled, closed), as the warehouse would; moving it
     * along pending, processing, shipped, delivered passes the stages in between.
     */
    public void setOrderStatus(String orderNumber, String status) {
        synchronized (store) {
            Store.Order order = store.order(orderNumber);
            if (order == null) throw new IllegalArgumentException("No order " + orderNumber);
            for (int i = 0; i <= Store.ORDER_STAGES.indexOf(status); i++) order.history.putIfAbsent(Store.ORDER_STAGES.get(i), Store.now());
            order.status = status;
            order.history.put(status, Store.now());
        }
    }

    /** Answers a call as another route would (the deep-link resolver uses the listing, product, brand and shop routes). */
    Object forward(String path, Map<String, List<String>> query, Request from) throws IOException {
        Handler handler = find("GET", path);
        if (handler == null) throw new ApiException(404, "This page could not be found");
        return handler.handle(new Request("GET", path, query, new JsonObject(), from.session, from.country, from.host, from.media));
    }

    void route(String method, String path, Handler handler) {
        routes.put(method + " " + path, handler);
    }

    /** Handles every path under the prefix that has no route of its own. */
    void routePrefix(String method, String prefix, Handler handler) {
        prefixRoutes.put(method + " " + prefix, handler);
    }

    private Handler find(String method, String path) {
        Handler handler = routes.get(method + " " + path);
        if (handler != null) return handler;
        for (Map.Entry<String, Handler> entry : prefixRoutes.entrySet()) {
            if ((method + " " + path).startsWith(entry.getKey())) return entry.getValue();
        }
        return null;
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getRawPath();
            if (path.length() > 1 && path.endsWith("/")) path = path.substring(0, path.length() - 1);
            if (path.startsWith("/media/")) {
                send(exchange, 200, "image/png", png(path));
                return;
            }
            Handler handler = find(exchange.getRequestMethod(), path);
            Map<String, String> cookies = cookies(exchange);
            String host = exchange.getRequestHeaders().getFirst("Host");
            if (host == null) host = "127.0.0.1:" + getPort();
            Object answer;
            int status = 200;
            synchronized (store) {
                Store.Session session = store.session(cookies.get(SESSION_COOKIE));
                exchange.getResponseHeaders().add("Set-Cookie", SESSION_COOKIE + "=" + session.id + "; Path=/; HttpOnly");
                exchange.getResponseHeaders().add("X-CSRF-Token", session.csrfToken);
                try {
                    if (handler == null) throw new ApiException(404, "No such page: " + exchange.getRequestMethod() + " " + path);
                    Map<String, List<String>> query = query(exchange.getRequestURI().getRawQuery());
                    String body = readBody(exchange.getRequestBody());
                    String type = exchange.getRequestHeaders().getFirst("Content-Type");
                    boolean form = type != null && type.startsWith("application/x-www-form-urlencoded");
                    if (form) query.putAll(query(body));
                    Request request = new Request(exchange.getRequestMethod(), path, query, form ? new JsonObject() : parseBody(body),
                            session, store.catalogue.country(cookies.get("country")), host,
                            "//" + host.replaceFirst(":\\d+$", "") + ":" + media.getAddress().getPort());
                    answer = handler.handle(request);
                } catch (ApiException e) {
                    status = e.status;
                    answer = error(e.getMessage(), e.status < 500 ? "NeedsToBeDisplayedToUserException" : "Other");
                }
            }
            if (answer instanceof Page) {
                Page page = (Page) answer;
                if (page.location != null) exchange.getResponseHeaders().set("Location", page.location);
                send(exchange, page.location != null ? 302 : status, "text/html; charset=utf-8",
                        page.html.getBytes(StandardCharsets.UTF_8));
                return;
            }
            String json = answer == null ? "{}" : answer instanceof JsonElement ? answer.toString() : GSON.toJson(answer);
            send(exchange, status, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            send(exchange, 500, "application/json; charset=utf-8",
                    error(String.valueOf(e), "Other").toString().getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private static JsonObject error(String message, String errorClass) {
        JsonObject error = new JsonObject();
        error.addProperty("error", true);
        error.addProperty("errorMessage", message);
        error.addProperty("originalErrorMessage", message);
        error.addProperty("errorClassName", errorClass);
        return error;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String readBody(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) bytes.write(buffer, 0, n);
        return new String(bytes.toByteArray(), StandardCharsets.UTF_8).trim();
    }

    private static JsonObject parseBody(String text) {
        if (text.isEmpty()) return new JsonObject();
        try {
            JsonElement json = JsonParser.parseString(text);
            return json.isJsonObject() ? json.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            throw new ApiException(400, "The request body is not valid JSON");
        }
    }

    private static Map<String, List<String>> query(String rawQuery) {
        Map<String, List<String>> query = new HashMap<>();
        if (rawQuery == null) return query;
        for (String pair : rawQuery.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = decode(eq < 0 ? pair : pair.substring(0, eq));
            String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
            query.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
        }
        return query;
    }

    static String decode(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (IOException | IllegalArgumentException e) {
            return text;
        }
    }

    private static Map<String, String> cookies(HttpExchange exchange) {
        List<String> headers = exchange.getRequestHeaders().get("Cookie");
        if (headers == null) return Collections.emptyMap();
        Map<String, String> cookies = new HashMap<>();
        for (String header : headers) {
            for (String part : header.split(";")) {
                int eq = part.indexOf('=');
                if (eq > 0) cookies.put(part.substring(0, eq).trim(), part.substring(eq + 1).trim());
            }
        }
        return cookies;
    }

    /**
     * A small PNG for an image path: sized by a "-WIDTHxHEIGHT" suffix in the name (scaled down),
     * filled with the colour of the product whose SKU the name holds, else a colour taken from the name.
     */
    private byte[] png(String path) throws IOException {
        String name = path.substring(path.lastIndexOf('/') + 1).replaceFirst("\\.[a-z]+$", "");
        int width = 3, height = 4;
        java.util.regex.Matcher size = java.util.regex.Pattern.compile("-(\\d+)x(\\d+)$").matcher(name);
        if (size.find()) {
            width = Integer.parseInt(size.group(1));
            height = Integer.parseInt(size.group(2));
        }
        int scale = Math.max(1, Math.max(width, height) / 64);
        width = Math.max(1, width / scale);
        height = Math.max(1, height / scale);
        int rgb = store.catalogue.imageColour(name);

        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        try (DeflaterOutputStream pixels = new DeflaterOutputStream(raw)) {
            for (int y = 0; y < height; y++) {
                pixels.write(0);
                for (int x = 0; x < width; x++) {
                    pixels.write(rgb >> 16 & 0xFF);
                    pixels.write(rgb >> 8 & 0xFF);
                    pixels.write(rgb & 0xFF);
                }
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        ByteArrayOutputStream header = new ByteArrayOutputStream();
        writeInt(header, width);
        writeInt(header, height);
        header.write(new byte[]{8, 2, 0, 0, 0});
        chunk(png, "IHDR", header.toByteArray());
        chunk(png, "IDAT", raw.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        writeInt(out, data.length);
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        out.write(typeBytes);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        writeInt(out, (int) crc.getValue());
    }

    private static void writeInt(ByteArrayOutputStream out, int value) {
        out.write(value >>> 24);
        out.write(value >>> 16 & 0xFF);
        out.write(value >>> 8 & 0xFF);
        out.write(value & 0xFF);
    }
}
