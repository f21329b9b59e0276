// Stand-in for the shop's backend, used by tests and the run command: a small HTTP server on the JDK's
// com.sun.net.httpserver that answers the app's calls under /manage/api/<path> (always HTTP 200 with a
// JSON envelope {status, message, data}) and serves /files/<name> (seed files and card QR codes).
package standin.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;

public final class StandInBackend {

    /** One API request as it arrived: the path after /manage/api (e.g. "/login") and its JSON body. */
    public static final class Received {
        public final String path;
        public final JsonObject body;

        Received(String path, JsonObject body) {
            this.path = path;
            this.body = body;
        }

        @Override
        public String toString() {
            return path + " " + body;
        }
    }

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private final HttpServer server;
    private final ExecutorService executor;
    private final Store store;
    private final Path filesDir;
    private final Map<String, Function<JsonObject, JsonObject>> routes = new HashMap<>();
    private final List<Received> received = Collections.synchronizedList(new ArrayList<>());

    private StandInBackend(JsonObject seed, int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        filesDir = Paths.get(dir(), "files");
        store = new Store(seed, "http://127.0.0.1:" + server.getAddress().getPort() + "/files/");
        Accounts a = new Accounts(store);
        Shop s = new Shop(store);
        route("/registerdevice", a::registerDevice);
        route("/login", a::login);
        route("/signUp", a::signUp);
        route("/forgotPassword", a::forgotPassword);
        route("/resetPassword", a::resetPassword);
        route("/changePassword", a::changePassword);
        route("/setting/update", a::updateSettings);
        route("/logout", a::logout);
        route("/deleteaccount", a::deleteAccount);
        route("/deliveryaddress/list", a::addressList);
        route("/deliveryaddress/create", a::addressCreate);
        route("/deliveryaddress/update", a::addressUpdate);
        route("/orderDeliveryAddress/delete", a::addressDelete);
        route("/checkcardexists", a::checkCardExists);
        route("/connect_card", a::connectCard);
        route("/createcards", a::createCard);
        route("/deletecard", a::deleteCard);
        route("/getnotification", a::notifications);
        route("/review/create", a::reviewCreate);
        route("/reviews/list", a::reviewList);
        route("/ReachUs", a::reachUs);
        route("/companyDetails", s::companyDetails);
        route("/branch/list", s::branchList);
        route("/branch/view", s::branchView);
        route("/getCurrentBranchData", s::branchView);
        route("/aboutUs", s::aboutUs);
        route("/gallery/list", s::gallery);
        route("/pushMessage/list", s::pushMessages);
        route("/menucategory/list", s::menuCategories);
        route("/menuitem/list", s::menuItems);
        route("/searchItem", s::search);
        route("/offers/list", s::offers);
        route("/getDeliveryPrice", s::deliveryPrice);
        route("/checkavailability", s::checkAvailability);
        route("/checkavailablelocker", s::checkLocker);
        route("/order/update", s::orderUpdate);
        route("/worldPay", s::worldPay);
        route("/orders/list", s::ordersList);
        route("/order/view", s::orderView);
        server.createContext("/", this::handle);
        executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "standin-backend");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.start();
    }

    private void route(String path, Function<JsonObject, JsonObject> handler) {
        routes.put(path.toLowerCase(Locale.ROOT), handler);
    }

    // ---- public API ----

    /** Starts on a free loopback port with the default seed. */
    public static StandInBackend start() {
        return start(defaultSeed());
    }

    /** Starts on a free loopback port with the given seed (copied; "{files}" is rewritten to this server). */
    public static StandInBackend start(JsonObject seed) {
        return start(seed, 0);
    }

    static StandInBackend start(JsonObject seed, int port) {
        try {
            return new StandInBackend(seed, port);
        } catch (IOException e) {
            throw new IllegalStateException("Stand-in backend could not start", e);
        }
    }

    /** A fresh parsed copy of seed.json from System.getProperty("standin.dir", "stubs/backend"). */
    public static JsonObject defaultSeed() {
        Path p = Paths.get(dir(), "seed.json");
        try {
            return JsonParser.parseString(new String(Files.readAllBytes(p), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("Seed not readable: " + p.toAbsolutePath(), e);
        }
    }

    /** "http://127.0.0.1:<port>/manage/api/" */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/manage/api/";
    }

    /** API requests in arrival order (a copy). */
    public List<Received> requests() {
        synchronized (received) {
            return new ArrayList<>(received);
        }
    }

    /** Body of the last request to that path (e.g. "/login"), or null. */
    public JsonObject lastBody(String path) {
        String p = normalize(path);
        List<Received> all = requests();
        for (int i = all.size() - 1; i >= 0; i--) if (all.get(i).path.equalsIgnoreCase(p)) return all.get(i).body;
        return null;
    }

    /** The last password-reset code issued for that e-mail, or null. */
    public String resetCode(String email) {
        synchronized (store) {
            return store.lastResetCodes.get(email.trim().toLowerCase());
        }
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** Runs standalone (optional port argument) and prints the base URL. */
    public static void main(String[] args) throws InterruptedException {
        StandInBackend b = start(defaultSeed(), args.length > 0 ? Integer.parseInt(args[0]) : 0);
        Runtime.getRuntime().addShutdownHook(new Thread(b::stop));
        System.out.println(b.baseUrl());
        new CountDownLatch(1).await();
    }

    // ---- HTTP ----

    private static String dir() {
        return System.getProperty("standin.dir", "stubs/backend");
    }

    private static String normalize(String path) {
        String p = ("/" + path).replaceAll("/{2,}", "/");
        return p.length() > 1 && p.endsWith("/") ? p.substring(0, p.length() - 1) : p;
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = normalize(ex.getRequestURI().getPath());
            if (path.startsWith("/files/")) {
                serveFile(ex, URLDecoder.decode(path.substring(7), StandardCharsets.UTF_8));
                return;
            }
            int api = path.indexOf("/manage/api");
            String sub = normalize(api >= 0 ? path.substring(api + "/manage/api".length()) : path);
            JsonObject body = parseBody(ex.getRequestBody().readAllBytes());
            received.add(new Received(sub, body == null ? new JsonObject() : body));
            JsonObject reply;
            synchronized (store) {
                store.requestUserId = tokenUser(ex);
                Function<JsonObject, JsonObject> h = routes.get(sub.toLowerCase(Locale.ROOT));
                try {
                    reply = body == null ? Store.fail("Ungültige Anfrage: kein JSON.")
                            : h == null ? Store.fail("Unbekannte Anfrage: " + sub) : h.apply(body);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    reply = Store.fail("Interner Fehler: " + e);
                }
            }
            send(ex, 200, "application/json; charset=utf-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    /** JSON object (also one sent as a JSON string, or form fields); {} when empty; null when unreadable. */
    private static JsonObject parseBody(byte[] bytes) {
        String text = new String(bytes, StandardCharsets.UTF_8).trim();
        if (text.isEmpty()) return new JsonObject();
        try {
            JsonElement e = JsonParser.parseString(text);
            if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) e = JsonParser.parseString(e.getAsString());
            if (e.isJsonObject()) return e.getAsJsonObject();
        } catch (RuntimeException ignored) {
        }
        if (!text.contains("=")) return null;
        JsonObject form = new JsonObject();
        for (String pair : text.split("&")) {
            String[] kv = pair.split("=", 2);
            form.addProperty(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                    kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        return form;
    }

    /** The user whose issued token appears in a request header (e.g. "Authorization: Bearer <token>"). */
    private String tokenUser(HttpExchange ex) {
        for (List<String> values : ex.getRequestHeaders().values())
            for (String v : values)
                for (String word : v.split("[\\s,;=]+"))
                    if (store.tokens.containsKey(word)) return store.tokens.get(word);
        return null;
    }

    private void serveFile(HttpExchange ex, String name) throws IOException {
        byte[] bytes = null;
        if (name.matches("qr-\\d+\\.png")) {
            String number = name.substring(3, name.length() - 4);
            boolean known;
            synchronized (store) {
                known = store.cards.stream().anyMatch(c -> number.equals(Store.s(c, "number")));
            }
            if (known) bytes = qrPng(number);
        } else if (!name.contains("/") && !name.contains("\\") && !name.startsWith(".")) {
            Path p = filesDir.resolve(name);
            if (Files.isRegularFile(p)) bytes = Files.readAllBytes(p);
        }
        if (bytes == null) {
            send(ex, 404, "text/plain; charset=utf-8", ("Nicht gefunden: " + name).getBytes(StandardCharsets.UTF_8));
            return;
        }
        String lower = name.toLowerCase(Locale.ROOT);
        String type = lower.endsWith(".png") ? "image/png" : lower.endsWith(".pdf") ? "application/pdf"
                : lower.endsWith(".jpg") || lower.endsWith(".jpeg") ? "image/jpeg" : "application/octet-stream";
        send(ex, 200, type, bytes);
    }

    private static byte[] qrPng(String text) throws IOException {
        try {
            BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
            BufferedImage img = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
            for (int y = 0; y < m.getHeight(); y++)
                for (int x = 0; x < m.getWidth(); x++) img.setRGB(x, y, m.get(x, y) ? 0x000000 : 0xFFFFFF);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return out.toByteArray();
        } catch (com.google.zxing.WriterException e) {
            throw new IOException(e);
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        if (ex.getRequestMethod().equalsIgnoreCase("HEAD")) {
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(code, -1);
            return;
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(bytes);
        }
    }
}
