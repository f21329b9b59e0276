// Stand-in for the shop's backend, used by tests and the run command: the data held by the server
// (seed data plus everything users create at run time) and the small JSON helpers the handlers share.
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeFormatterBuilder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

final class Store {
    static final String[] DAYS = {"Montag", "Dienstag", "Mittwoch", "Donnerstag", "Freitag", "Samstag", "Sonntag"};
    /** Order and notification dates, e.g. "12-Dec-2026 14:30". */
    static final DateTimeFormatter DATE_TIME = pattern("dd-MMM-yyyy HH:mm");
    static final DateTimeFormatter DATE = pattern("dd-MMM-yyyy");
    static final DateTimeFormatter GERMAN_DATE = DateTimeFormatter.ofPattern("dd.MM.yyyy");
    /** Branch keys that stay on the server; every other branch key is sent to the app. */
    static final List<String> INTERNAL_BRANCH_KEYS = Arrays.asList(
            "categories", "items", "offers", "locker_slots", "delivery_rules", "reviews", "about_us", "privacy");

    final JsonObject seed;
    final JsonObject company;
    final int minVersionCode;
    final Map<String, JsonObject> branches = new LinkedHashMap<>();
    final Map<String, JsonObject> users = new LinkedHashMap<>();          // id -> user, with password
    final Map<String, String> tokens = new HashMap<>();                    // token -> user id
    final Map<String, String> resetCodes = new HashMap<>();                // e-mail -> open reset code
    final Map<String, String> lastResetCodes = new HashMap<>();            // e-mail -> last code issued
    final Map<String, JsonObject> addresses = new LinkedHashMap<>();      // id -> address (with user_id)
    final Map<String, List<JsonObject>> notifications = new HashMap<>();  // user id -> oldest first
    final Map<String, List<JsonObject>> reviews = new HashMap<>();        // branch id -> oldest first
    final Map<String, Integer> lockerBooked = new HashMap<>();            // branch|yyyy-MM-dd|slot id -> count
    final List<JsonObject> orders = new ArrayList<>();
    final List<JsonObject> cards = new ArrayList<>();
    final List<JsonObject> contactMessages = new ArrayList<>();
    final List<JsonObject> devices = new ArrayList<>();
    private final Map<String, Integer> counters = new HashMap<>();
    final String filesUrl;                                                 // "http://127.0.0.1:<port>/files/"
    /** User whose auth token came with the request being handled (null when none). */
    String requestUserId;

    Store(JsonObject seedIn, String filesUrl) {
        this.filesUrl = filesUrl;
        String text = seedIn.toString().replace("{files}/", filesUrl).replace("{files}", filesUrl);
        seed = JsonParser.parseString(text).getAsJsonObject();
        company = seed.has("company") ? seed.getAsJsonObject("company") : new JsonObject();
        minVersionCode = toInt(s(seed, "min_version_code"), 0);
        counters.put("order", 1000);
        for (JsonElement e : arr(seed, "branches")) {
            JsonObject b = e.getAsJsonObject();
            branches.put(s(b, "id"), b);
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement r : arr(b, "reviews")) list.add(r.getAsJsonObject());
            reviews.put(s(b, "id"), list);
        }
        for (JsonElement e : arr(seed, "users")) {
            JsonObject u = e.getAsJsonObject().deepCopy();
            String id = s(u, "id");
            see("user", id);
            for (JsonElement a : arr(u, "addresses")) {
                JsonObject ad = a.getAsJsonObject();
                ad.addProperty("user_id", id);
                see("address", s(ad, "id"));
                addresses.put(s(ad, "id"), ad);
            }
            List<JsonObject> notes = new ArrayList<>();
            for (JsonElement n : arr(u, "notifications")) {
                notes.add(n.getAsJsonObject());
                see("notification", s(n.getAsJsonObject(), "id"));
            }
            notifications.put(id, notes);
            u.remove("addresses");
            u.remove("notifications");
            users.put(id, u);
        }
        for (JsonElement e : arr(seed, "orders")) {
            orders.add(e.getAsJsonObject());
            see("order", s(e.getAsJsonObject(), "id"));
        }
        for (JsonElement e : arr(seed, "cards")) {
            cards.add(e.getAsJsonObject());
            see("card", s(e.getAsJsonObject(), "id"));
        }
    }

    // ---- ids, users, notifications ----

    /** Next id of a kind ("user", "order", ...), above every id seen so far. */
    String next(String kind) {
        int n = counters.getOrDefault(kind, 0) + 1;
        counters.put(kind, n);
        return String.valueOf(n);
    }

    private void see(String kind, String id) {
        int n = toInt(id, 0);
        if (n > counters.getOrDefault(kind, 0)) counters.put(kind, n);
    }

    JsonObject userByEmail(String email) {
        for (JsonObject u : users.values()) if (s(u, "email").equalsIgnoreCase(email.trim())) return u;
        return null;
    }

    JsonObject user(JsonObject body, String... keys) {
        String id = s(body, keys.length == 0 ? new String[]{"user_id"} : keys);
        return id.isEmpty() ? null : users.get(id);
    }

    String issueToken(String userId) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, userId);
        return token;
    }

    int unread(String userId) {
        int n = 0;
        for (JsonObject o : notifications.getOrDefault(userId, new ArrayList<>())) if (!"1".equals(s(o, "is_read"))) n++;
        return n;
    }

    void notify(String userId, String title, String message) {
        JsonObject n = new JsonObject();
        n.addProperty("id", next("notification"));
        n.addProperty("title", title);
        n.addProperty("message", message);
        n.addProperty("created_at", LocalDateTime.now().format(DATE_TIME));
        n.addProperty("is_read", "0");
        notifications.computeIfAbsent(userId, k -> new ArrayList<>()).add(n);
    }

    // ---- branches ----

    JsonObject branch(JsonObject body) {
        String id = s(body, "branch_id", "id");
        return id.isEmpty() ? null : branches.get(id);
    }

    /** The branch as the app sees it (list row, view and current data share these keys). */
    static JsonObject publicBranch(JsonObject b) {
        JsonObject o = new JsonObject();
        for (Map.Entry<String, JsonElement> e : b.entrySet())
            if (!INTERNAL_BRANCH_KEYS.contains(e.getKey())) o.add(e.getKey(), e.getValue().deepCopy());
        for (String k : new String[]{"pick_up_hours", "delivery_hours", "pdfFiles"}) if (!o.has(k)) o.add(k, new JsonArray());
        return o;
    }

    static boolean open(JsonObject branch) {
        return "1".equals(s(branch, "status"));
    }

    // ---- replies ----

    static JsonObject ok(String message, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("status", 1);
        o.addProperty("message", message);
        if (data != null) o.add("data", data);
        return o;
    }

    static JsonObject fail(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", 0);
        o.addProperty("message", message);
        return o;
    }

    // ---- lenient reading: numbers as strings, strings as numbers ----

    /** First present key as trimmed text ("" when none); 5 and 5.0 both read "5". */
    static String s(JsonObject o, String... keys) {
        if (o == null) return "";
        for (String k : keys) {
            JsonElement e = o.get(k);
            if (e == null || e.isJsonNull()) continue;
            if (e.isJsonPrimitive()) {
                JsonPrimitive p = e.getAsJsonPrimitive();
                if (p.isNumber()) return p.getAsBigDecimal().stripTrailingZeros().toPlainString();
                return p.getAsString().trim();
            }
            return e.toString();
        }
        return "";
    }

    /** A number written with a dot or a decimal comma; NaN when it is not a number. */
    static double num(String text) {
        try {
            return Double.parseDouble(text.trim().replace(',', '.'));
        } catch (RuntimeException e) {
            return Double.NaN;
        }
    }

    static int toInt(String text, int fallback) {
        double d = num(text);
        return Double.isNaN(d) ? fallback : (int) d;
    }

    static JsonArray arr(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    /** An object member, also when it was sent as a JSON string. */
    static JsonObject obj(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        if (e == null || e.isJsonNull()) return null;
        if (e.isJsonObject()) return e.getAsJsonObject();
        try {
            JsonElement p = JsonParser.parseString(e.getAsString());
            return p.isJsonObject() ? p.getAsJsonObject() : null;
        } catch (RuntimeException ex) {
            return null;
        }
    }

    static String money(double d) {
        return String.format(Locale.US, "%.2f", d);
    }

    static void def(JsonObject o, String key, String value) {
        if (!o.has(key) || o.get(key).isJsonNull()) o.addProperty(key, value);
    }

    static boolean validEmail(String email) {
        return email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    }

    // ---- dates ----

    private static DateTimeFormatter pattern(String p) {
        return new DateTimeFormatterBuilder().parseCaseInsensitive().appendPattern(p).toFormatter(Locale.ENGLISH);
    }

    /** "dd-MMM-yyyy HH:mm" (also "yyyy-MM-dd HH:mm", "dd.MM.yyyy HH:mm"); null when unreadable. */
    static LocalDateTime parseDateTime(String text) {
        for (String p : new String[]{"dd-MMM-yyyy HH:mm", "yyyy-MM-dd HH:mm", "dd.MM.yyyy HH:mm", "yyyy-MM-dd HH:mm:ss"}) {
            try {
                return LocalDateTime.parse(text.trim().replaceAll("\\s+", " "), pattern(p));
            } catch (RuntimeException ignored) {
            }
        }
        return null;
    }

    /** The date part of "dd-MMM-yyyy[ HH:mm]" (also yyyy-MM-dd, dd.MM.yyyy); null when unreadable. */
    static LocalDate parseDate(String text) {
        String t = text.trim().split("\\s+")[0];
        for (String p : new String[]{"dd-MMM-yyyy", "yyyy-MM-dd", "dd.MM.yyyy"}) {
            try {
                return LocalDate.parse(t, pattern(p));
            } catch (RuntimeException ignored) {
            }
        }
        return null;
    }

    static String dayName(LocalDate date) {
        return DAYS[date.getDayOfWeek().getValue() - 1];
    }
}
