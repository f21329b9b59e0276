// Stand-in for the shop's backend, used by tests and the run command: accounts, addresses, bonus
// cards, notifications, reviews, contact messages and device registration.
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadLocalRandom;

import static standin.backend.Store.fail;
import static standin.backend.Store.ok;
import static standin.backend.Store.s;

final class Accounts {
    private static final String LOGIN_FIRST = "Bitte melden Sie sich zuerst an.";
    private final Store st;

    Accounts(Store st) {
        this.st = st;
    }

    JsonObject registerDevice(JsonObject b) {
        st.devices.add(b.deepCopy());
        JsonObject d = new JsonObject();
        d.addProperty("is_upgrade", Store.toInt(s(b, "app_version_code"), 0) < st.minVersionCode);
        return ok("", d);
    }

    // ---- login, sign-up, passwords ----

    JsonObject login(JsonObject b) {
        String email = s(b, "email", "login_or_email", "username", "login");
        String password = raw(b, "password");
        if (email.isEmpty() || password.isEmpty()) return fail("Bitte geben Sie E-Mail-Adresse und Passwort ein.");
        JsonObject u = st.userByEmail(email);
        if (u == null) return fail("Diese E-Mail-Adresse ist nicht registriert.");
        if (!password.equals(raw(u, "password"))) return fail("Das Passwort ist falsch.");
        return ok("Anmeldung erfolgreich.", loginData(u));
    }

    JsonObject signUp(JsonObject b) {
        String email = s(b, "email");
        String password = raw(b, "password");
        if (s(b, "firstname").isEmpty() || s(b, "lastname").isEmpty()) return fail("Bitte geben Sie Vor- und Nachnamen ein.");
        if (!Store.validEmail(email)) return fail("Bitte geben Sie eine gültige E-Mail-Adresse ein.");
        if (password.length() < 6) return fail("Das Passwort muss mindestens 6 Zeichen lang sein.");
        if (b.has("confirmPassword") && !password.equals(raw(b, "confirmPassword")))
            return fail("Die Passwörter stimmen nicht überein.");
        if (st.userByEmail(email) != null) return fail("Diese E-Mail-Adresse ist bereits registriert.");
        JsonObject u = new JsonObject();
        u.addProperty("id", st.next("user"));
        for (String k : new String[]{"firstname", "lastname", "email", "mobile", "installation_id", "device_type"})
            u.addProperty(k, s(b, k));
        u.addProperty("password", password);
        st.users.put(s(u, "id"), u);
        return ok("Registrierung erfolgreich.", loginData(u));
    }

    private JsonObject loginData(JsonObject u) {
        String id = s(u, "id");
        JsonObject d = new JsonObject();
        d.addProperty("id", id);
        d.addProperty("token", st.issueToken(id));
        d.addProperty("notification_count", st.unread(id));
        for (String k : new String[]{"firstname", "lastname", "email", "mobile"}) d.addProperty(k, s(u, k));
        return d;
    }

    JsonObject forgotPassword(JsonObject b) {
        String email = s(b, "login_or_email", "email");
        if (email.isEmpty()) return fail("Bitte geben Sie Ihre E-Mail-Adresse ein.");
        JsonObject u = st.userByEmail(email);
        if (u == null) return fail("Diese E-Mail-Adresse ist nicht registriert.");
        String code = String.format("%06d", ThreadLocalRandom.current().nextInt(1_000_000));
        String key = s(u, "email").toLowerCase();
        st.resetCodes.put(key, code);
        st.lastResetCodes.put(key, code);
        System.out.println("[StandInBackend] Passwort-Reset-Code für " + s(u, "email") + ": " + code);
        return ok("Wir haben Ihnen einen Bestätigungscode an " + s(u, "email") + " gesendet.", new JsonArray());
    }

    JsonObject resetPassword(JsonObject b) {
        String code = s(b, "verification_code", "code");
        String password = raw(b, "password");
        String email = null;
        for (var e : st.resetCodes.entrySet()) if (!code.isEmpty() && e.getValue().equals(code)) email = e.getKey();
        if (email == null) return fail("Der Bestätigungscode ist ungültig.");
        if (password.length() < 6) return fail("Das Passwort muss mindestens 6 Zeichen lang sein.");
        JsonObject u = st.userByEmail(email);
        if (u == null) return fail("Diese E-Mail-Adresse ist nicht registriert.");
        u.addProperty("password", password);
        st.resetCodes.remove(email);
        return ok("Ihr Passwort wurde zurückgesetzt. Bitte melden Sie sich mit dem neuen Passwort an.", new JsonArray());
    }

    JsonObject changePassword(JsonObject b) {
        JsonObject u = st.user(b);
        if (u == null) return fail(LOGIN_FIRST);
        if (!raw(b, "oldPassword").equals(raw(u, "password"))) return fail("Das alte Passwort ist falsch.");
        String password = raw(b, "password");
        if (password.length() < 6) return fail("Das neue Passwort muss mindestens 6 Zeichen lang sein.");
        if (b.has("verifyPassword") && !password.equals(raw(b, "verifyPassword")))
            return fail("Die Passwörter stimmen nicht überein.");
        u.addProperty("password", password);
        return ok("Ihr Passwort wurde geändert.", new JsonArray());
    }

    JsonObject updateSettings(JsonObject b) {
        JsonObject u = st.user(b, "id", "user_id");
        if (u == null) return fail(LOGIN_FIRST);
        String email = s(b, "email");
        if (!email.isEmpty()) {
            if (!Store.validEmail(email)) return fail("Bitte geben Sie eine gültige E-Mail-Adresse ein.");
            JsonObject other = st.userByEmail(email);
            if (other != null && other != u) return fail("Diese E-Mail-Adresse wird bereits verwendet.");
        }
        for (String k : new String[]{"firstname", "lastname", "email", "mobile"})
            if (!s(b, k).isEmpty()) u.addProperty(k, s(b, k));
        return ok("Ihre Daten wurden gespeichert.", new JsonArray());
    }

    JsonObject logout(JsonObject b) {
        JsonObject u = st.user(b);
        if (u == null) return fail("Benutzer nicht gefunden.");
        st.tokens.values().removeIf(id -> id.equals(s(u, "id")));
        return ok("Sie wurden abgemeldet.", new JsonArray());
    }

    JsonObject deleteAccount(JsonObject b) {
        JsonObject u = st.user(b);
        if (u == null) return fail("Benutzer nicht gefunden.");
        String id = s(u, "id");
        st.users.remove(id);
        st.tokens.values().removeIf(id::equals);
        st.addresses.values().removeIf(a -> id.equals(s(a, "user_id")));
        st.notifications.remove(id);
        for (JsonObject c : st.cards) if (id.equals(s(c, "user_id"))) c.remove("user_id");
        return ok("Ihr Konto wurde gelöscht.", new JsonArray());
    }

    /** Passwords are compared as typed (not trimmed). */
    private static String raw(JsonObject o, String key) {
        return o.has(key) && o.get(key).isJsonPrimitive() ? o.get(key).getAsString() : "";
    }

    // ---- delivery addresses ----

    JsonObject addressList(JsonObject b) {
        JsonObject u = st.user(b);
        if (u == null) return fail(LOGIN_FIRST);
        JsonArray list = new JsonArray();
        for (JsonObject a : st.addresses.values()) if (s(u, "id").equals(s(a, "user_id"))) list.add(address(a));
        return ok(list.isEmpty() ? "Sie haben noch keine Lieferadresse gespeichert." : "", list);
    }

    JsonObject addressCreate(JsonObject b) {
        return saveAddress(b, null);
    }

    JsonObject addressUpdate(JsonObject b) {
        JsonObject a = st.addresses.get(s(b, "id", "address_id", "delivery_address_id"));
        JsonObject u = st.user(b);
        if (a == null || u == null || !s(u, "id").equals(s(a, "user_id"))) return fail("Adresse nicht gefunden.");
        return saveAddress(b, a);
    }

    private JsonObject saveAddress(JsonObject b, JsonObject existing) {
        JsonObject u = st.user(b);
        if (u == null) return fail(LOGIN_FIRST);
        if (s(b, "name").isEmpty() || s(b, "address1").isEmpty() || s(b, "postcode").isEmpty())
            return fail("Bitte füllen Sie Name, Adresse und Postleitzahl aus.");
        if (!s(b, "postcode").matches("\\d{5}")) return fail("Bitte geben Sie eine gültige Postleitzahl ein.");
        JsonObject a = existing != null ? existing : new JsonObject();
        if (existing == null) a.addProperty("id", st.next("address"));
        a.addProperty("user_id", s(u, "id"));
        for (String k : new String[]{"name", "address1", "address2", "postcode", "mobile", "customer_id", "additional_information"})
            a.addProperty(k, s(b, k));
        a.addProperty("google_address", s(b, "google_address").isEmpty() ? s(b, "address1") : s(b, "google_address"));
        st.addresses.put(s(a, "id"), a);
        return ok(existing == null ? "Die Adresse wurde gespeichert." : "Die Adresse wurde aktualisiert.", address(a));
    }

    JsonObject addressDelete(JsonObject b) {
        JsonObject a = st.addresses.get(s(b, "id", "address_id", "delivery_address_id"));
        String userId = s(b, "user_id");
        if (a == null || (!userId.isEmpty() && !userId.equals(s(a, "user_id")))) return fail("Adresse nicht gefunden.");
        st.addresses.remove(s(a, "id"));
        return ok("Die Adresse wurde gelöscht.", new JsonArray());
    }

    private static JsonObject address(JsonObject a) {
        JsonObject o = a.deepCopy();
        o.remove("user_id");
        o.addProperty("isSelected", false);
        return o;
    }

    // ---- bonus cards ----

    JsonObject checkCardExists(JsonObject b) {
        JsonObject u = st.user(b);
        if (u == null) return fail(LOGIN_FIRST);
        JsonObject c = cardOf(s(u, "id"));
        return c == null ? fail("Es ist keine Karte verbunden.") : ok("", card(c));
    }

    JsonObject connectCard(JsonObject b) {
        JsonObject u = st.user(b);
        if (u == null) return fail(LOGIN_FIRST);
        String number = s(b, "card").replaceAll("[\\s-]", "");
        JsonObject found = null;
        for (JsonObject c : st.cards)
            if (!number.isEmpty() && number.equals(s(c, "number")) && s(c, "user_id").isEmpty()) found = c;
        if (found == null) return fail("Karte nicht gefunden");
        release(s(u, "id"));
        found.addProperty("user_id", s(u, "id"));
        return ok("Ihre Karte wurde verbunden.", card(found));
    }

    JsonObject createCard(JsonObject b) {
        JsonObject u = st.user(b);
        if (u == null) return fail(LOGIN_FIRST);
        String id = st.next("card");
        JsonObject c = new JsonObject();
        c.addProperty("id", id);
        c.addProperty("number", String.format("9276%012d", Long.parseLong(id)));
        c.addProperty("balance", "0.00");
        c.addProperty("user_id", s(u, "id"));
        release(s(u, "id"));
        st.cards.add(c);
        return ok("Ihre Karte wurde erstellt.", card(c));
    }

    /** "card" is the card's id; only the user's own card is released. */
    JsonObject deleteCard(JsonObject b) {
        JsonObject u = st.user(b);
        if (u == null) return fail(LOGIN_FIRST);
        JsonObject c = cardOf(s(u, "id"));
        if (c == null || !s(c, "id").equals(s(b, "card"))) return fail("Diese Karte ist nicht mit Ihrem Konto verbunden.");
        c.remove("user_id");
        return ok("Die Karte wurde entfernt.", new JsonArray());
    }

    private JsonObject cardOf(String userId) {
        for (JsonObject c : st.cards) if (userId.equals(s(c, "user_id"))) return c;
        return null;
    }

    private void release(String userId) {
        for (JsonObject c : st.cards) if (userId.equals(s(c, "user_id"))) c.remove("user_id");
    }

    private JsonObject card(JsonObject c) {
        String number = s(c, "number");
        JsonObject d = new JsonObject();
        d.addProperty("id", s(c, "id"));
        d.addProperty("formatted_global_id", s(c, "formatted_global_id").isEmpty()
                ? number.replaceAll("(.{4})(?!$)", "$1 ") : s(c, "formatted_global_id"));
        d.addProperty("qrcode_uri", st.filesUrl + "qr-" + number + ".png");
        JsonArray accounts = new JsonArray();
        JsonObject account = new JsonObject();
        account.addProperty("balance", s(c, "balance").isEmpty() ? "0.00" : s(c, "balance"));
        accounts.add(account);
        d.add("accounts", accounts);
        return d;
    }

    // ---- notifications, reviews, contact ----

    /** Pages of 10, newest first; item_count is the total. The page sent is marked read. */
    JsonObject notifications(JsonObject b) {
        JsonObject u = st.user(b);
        if (u == null) return fail(LOGIN_FIRST);
        List<JsonObject> all = new ArrayList<>(st.notifications.getOrDefault(s(u, "id"), new ArrayList<>()));
        java.util.Collections.reverse(all);
        int page = Math.max(1, Store.toInt(s(b, "page"), 1));
        JsonArray data = new JsonArray();
        for (int i = (page - 1) * 10; i < Math.min(all.size(), page * 10); i++) {
            data.add(all.get(i).deepCopy());
            all.get(i).addProperty("is_read", "1");
        }
        JsonObject r = ok(all.isEmpty() ? "Sie haben keine Benachrichtigungen." : "", data);
        r.addProperty("item_count", all.size());
        return r;
    }

    JsonObject reviewCreate(JsonObject b) {
        JsonObject u = st.user(b);
        if (u == null) return fail(LOGIN_FIRST);
        JsonObject branch = st.branch(b);
        if (branch == null) return fail("Filiale nicht gefunden.");
        double rating = Store.num(s(b, "rating"));
        if (Double.isNaN(rating) || rating < 1 || rating > 5) return fail("Bitte vergeben Sie 1 bis 5 Sterne.");
        JsonObject r = new JsonObject();
        r.addProperty("user_id", s(u, "id"));
        r.addProperty("firstname", s(u, "firstname"));
        r.addProperty("created", LocalDate.now().format(Store.GERMAN_DATE));
        r.addProperty("rating", s(b, "rating"));
        r.addProperty("review_subject", s(b, "review_subject"));
        r.addProperty("review_text", s(b, "review_text"));
        st.reviews.computeIfAbsent(s(branch, "id"), k -> new ArrayList<>()).add(r);
        st.notify(s(u, "id"), "Danke für Ihre Bewertung",
                "Ihre Bewertung für " + s(branch, "name") + " wurde veröffentlicht.");
        return ok("Vielen Dank für Ihre Bewertung!", new JsonArray());
    }

    JsonObject reviewList(JsonObject b) {
        JsonObject branch = st.branch(b);
        if (branch == null) return fail("Filiale nicht gefunden.");
        List<JsonObject> list = new ArrayList<>(st.reviews.getOrDefault(s(branch, "id"), new ArrayList<>()));
        java.util.Collections.reverse(list);
        JsonArray rows = new JsonArray();
        double sum = 0;
        for (JsonObject r : list) {
            JsonObject o = r.deepCopy();
            o.remove("user_id");
            rows.add(o);
            sum += Math.max(0, Store.num(s(r, "rating")));
        }
        JsonObject d = new JsonObject();
        d.add("reviews", rows);
        d.addProperty("count", list.size());
        d.addProperty("average_rating", list.isEmpty() ? "0.0" : String.format(java.util.Locale.US, "%.1f", sum / list.size()));
        return ok(list.isEmpty() ? "Es gibt noch keine Bewertungen." : "", d);
    }

    JsonObject reachUs(JsonObject b) {
        if (s(b, "name").isEmpty()) return fail("Bitte geben Sie Ihren Namen ein.");
        if (!Store.validEmail(s(b, "email"))) return fail("Bitte geben Sie eine gültige E-Mail-Adresse ein.");
        if (s(b, "message").isEmpty()) return fail("Bitte geben Sie eine Nachricht ein.");
        JsonObject m = b.deepCopy();
        m.addProperty("received_at", LocalDateTime.now().format(Store.DATE_TIME));
        st.contactMessages.add(m);
        return ok("Vielen Dank für Ihre Nachricht! Wir melden uns in Kürze bei Ihnen.", new JsonArray());
    }
}
