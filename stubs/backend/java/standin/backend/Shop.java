// Stand-in for the shop's backend, used by tests and the run command: company and branches, menu and
// search, offers, opening hours and availability, locker slots, delivery price and orders.
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.ThreadLocalRandom;

import static standin.backend.Store.arr;
import static standin.backend.Store.def;
import static standin.backend.Store.fail;
import static standin.backend.Store.ok;
import static standin.backend.Store.s;

final class Shop {
    private static final String NO_BRANCH = "Filiale nicht gefunden.";
    /** Order section index 1..5 -> delivery type text in order lists. */
    static final String[] TYPE_TEXT = {"", "Abholung", "Lieferung", "Schließfach", "versand", "SmartStore"};
    private static final String[] TYPE_FLAG = {"", "is_pickup", "is_delivery", "is_cool_locker", "is_shipping", "is_smart_store"};
    private final Store st;

    Shop(Store st) {
        this.st = st;
    }

    // ---- company, branches, texts ----

    JsonObject companyDetails(JsonObject b) {
        return ok("", st.company.deepCopy());
    }

    JsonObject branchList(JsonObject b) {
        if ("0".equals(s(st.company, "active"))) return fail("Der Shop ist zurzeit nicht erreichbar.");
        JsonArray list = new JsonArray();
        for (JsonObject br : st.branches.values()) list.add(Store.publicBranch(br));
        JsonObject r = ok(list.isEmpty() ? "Zurzeit ist keine Filiale verfügbar." : "", list);
        r.addProperty("notification_count", st.requestUserId == null ? 0 : st.unread(st.requestUserId));
        return r;
    }

    JsonObject branchView(JsonObject b) {
        JsonObject br = st.branch(b);
        return br == null ? fail(NO_BRANCH) : ok("", Store.publicBranch(br));
    }

    JsonObject aboutUs(JsonObject b) {
        JsonObject br = st.branch(b);
        String key = "1".equals(s(b, "is_privacy")) ? "privacy" : "about_us";
        JsonObject text = br != null && br.has(key) ? br.getAsJsonObject(key) : Store.obj(st.seed, key);
        return text == null ? fail("Zu diesem Thema liegen keine Informationen vor.") : ok("", text.deepCopy());
    }

    JsonObject gallery(JsonObject b) {
        String branchId = s(b, "branch_id");
        JsonArray list = new JsonArray();
        for (JsonElement e : arr(st.seed, "gallery")) {
            String own = s(e.getAsJsonObject(), "branch_id");
            if (branchId.isEmpty() || own.isEmpty() || own.equals(branchId)) list.add(e.deepCopy());
        }
        return ok(list.isEmpty() ? "Keine Bilder vorhanden." : "", list);
    }

    /** Push messages already sent (send_date up to today), newest first. */
    JsonObject pushMessages(JsonObject b) {
        List<JsonObject> list = new ArrayList<>();
        String today = LocalDate.now().toString();
        for (JsonElement e : arr(st.seed, "push_messages"))
            if (s(e.getAsJsonObject(), "send_date").compareTo(today) <= 0) list.add(e.getAsJsonObject().deepCopy());
        list.sort((x, y) -> s(y, "send_date").compareTo(s(x, "send_date")));
        JsonArray data = new JsonArray();
        list.forEach(data::add);
        return ok(list.isEmpty() ? "Keine Nachrichten vorhanden." : "", data);
    }

    // ---- menu and search ----

    JsonObject menuCategories(JsonObject b) {
        JsonObject br = st.branch(b);
        if (br == null) return fail(NO_BRANCH);
        JsonArray list = new JsonArray();
        for (JsonElement c : arr(br, "categories")) list.add(category(c.getAsJsonObject(), 0));
        return ok(list.isEmpty() ? "Keine Kategorien vorhanden." : "", list);
    }

    private static JsonObject category(JsonObject c, int parentId) {
        JsonObject o = new JsonObject();
        o.addProperty("id", Store.toInt(s(c, "id"), 0));
        o.addProperty("name", s(c, "name"));
        o.addProperty("textColor", s(c, "textColor").isEmpty() ? "#000000" : s(c, "textColor"));
        o.addProperty("imageUrl", s(c, "imageUrl"));
        o.addProperty("parentId", parentId);
        o.addProperty("enableGridview", s(c, "enableGridview").isEmpty() ? "0" : s(c, "enableGridview"));
        JsonArray subs = new JsonArray();
        for (JsonElement sc : arr(c, "subCategory")) subs.add(category(sc.getAsJsonObject(), o.get("id").getAsInt()));
        o.add("subCategory", subs);
        return o;
    }

    JsonObject menuItems(JsonObject b) {
        JsonObject br = st.branch(b);
        if (br == null) return fail(NO_BRANCH);
        Set<String> scope = subtree(br, s(b, "category_id"));
        if (scope == null) return fail("Kategorie nicht gefunden.");
        JsonArray list = items(br, scope, "");
        return ok(list.isEmpty() ? "In dieser Kategorie gibt es keine Artikel." : "", list);
    }

    /** Keyword in name or description (case-insensitive); category_id and sub_category_id narrow it. */
    JsonObject search(JsonObject b) {
        JsonObject br = st.branch(b);
        if (br == null) return fail(NO_BRANCH);
        Set<String> scope = null;
        for (String key : new String[]{"category_id", "sub_category_id"}) {
            String id = s(b, key);
            if (id.isEmpty() || id.equals("0")) continue;
            Set<String> ids = subtree(br, id);
            if (ids == null) return fail("Kategorie nicht gefunden.");
            if (scope == null) scope = ids;
            else scope.retainAll(ids);
        }
        JsonArray list = items(br, scope, s(b, "keyword").toLowerCase(Locale.GERMAN));
        return ok(list.isEmpty() ? "Keine Artikel gefunden." : "", list);
    }

    /** The category's id and the ids of all its sub-categories; null when unknown. */
    private static Set<String> subtree(JsonObject br, String id) {
        JsonObject c = findCategory(arr(br, "categories"), id);
        if (c == null) return null;
        Set<String> ids = new HashSet<>();
        collect(c, ids);
        return ids;
    }

    private static JsonObject findCategory(JsonArray cats, String id) {
        for (JsonElement e : cats) {
            JsonObject c = e.getAsJsonObject();
            if (s(c, "id").equals(id)) return c;
            JsonObject sub = findCategory(arr(c, "subCategory"), id);
            if (sub != null) return sub;
        }
        return null;
    }

    private static void collect(JsonObject c, Set<String> ids) {
        ids.add(s(c, "id"));
        for (JsonElement e : arr(c, "subCategory")) collect(e.getAsJsonObject(), ids);
    }

    /** Active items of the branch in scope (null = all) whose name or description holds the keyword. */
    private JsonArray items(JsonObject br, Set<String> scope, String keyword) {
        JsonArray list = new JsonArray();
        for (JsonElement e : arr(br, "items")) {
            JsonObject it = e.getAsJsonObject();
            if (!s(it, "status").isEmpty() && !"1".equals(s(it, "status"))) continue;
            if (scope != null && !scope.contains(s(it, "categoryId"))) continue;
            String text = (s(it, "name") + " " + s(it, "description")).toLowerCase(Locale.GERMAN);
            if (!keyword.isEmpty() && !text.contains(keyword)) continue;
            list.add(item(br, it));
        }
        return list;
    }

    /** A menu item with every key the app reads, defaults filled in. */
    private static JsonObject item(JsonObject br, JsonObject it) {
        JsonObject o = it.deepCopy();
        String[][] defaults = {{"price", "0.00"}, {"regularPrice", "0"}, {"quantityName", ""}, {"unitQuantity", "Stk"},
                {"calculation_type", "1"}, {"isItemWish", "0"}, {"item_Wish", ""}, {"isAttribute", "0"},
                {"description", ""}, {"allergyInfo", ""}, {"applyImage", "0"}, {"image", ""}, {"imageUrl", ""},
                {"parentId", "0"}, {"status", "1"}, {"categoryId", ""}};
        for (String[] d : defaults) def(o, d[0], d[1]);
        o.addProperty("companyId", s(br, "company_id"));
        o.addProperty("branchId", s(br, "id"));
        boolean pieces = "stk".equalsIgnoreCase(s(o, "unitQuantity"));
        o.addProperty("is_unit", Store.toInt(s(o, "is_unit"), pieces ? 1 : 0));
        o.addProperty("min_limit", Store.toInt(s(o, "min_limit"), pieces ? 1 : 100));
        o.addProperty("max_limit", Store.toInt(s(o, "max_limit"), pieces ? 20 : 2000));
        for (String k : new String[]{"attributes", "toppings", "options", "quantitiesList"}) if (!o.has(k)) o.add(k, new JsonArray());
        JsonObject branch = new JsonObject();
        branch.addProperty("name", s(br, "name"));
        branch.addProperty("address", s(br, "address"));
        o.add("branch", branch);
        return o;
    }

    private static JsonObject menuItem(JsonObject br, String id) {
        for (JsonElement e : arr(br, "items")) if (s(e.getAsJsonObject(), "id").equals(id)) return e.getAsJsonObject();
        return null;
    }

    // ---- offers, delivery price ----

    /** The branch's offers valid today, all of them: the app checks the minimum total itself. */
    JsonObject offers(JsonObject b) {
        JsonObject br = st.branch(b);
        if (br == null) return fail(NO_BRANCH);
        String today = LocalDate.now().toString();
        JsonArray list = new JsonArray();
        for (JsonElement e : arr(br, "offers")) {
            JsonObject o = e.getAsJsonObject();
            String from = s(o, "active_from"), to = s(o, "active_to");
            if ((!s(o, "status").isEmpty() && !"1".equals(s(o, "status")))
                    || (!from.isEmpty() && from.compareTo(today) > 0) || (!to.isEmpty() && to.compareTo(today) < 0)) continue;
            JsonObject out = o.deepCopy();
            out.addProperty("id", Store.toInt(s(o, "id"), 0));
            out.addProperty("branch_id", s(br, "id"));
            def(out, "company_id", s(br, "company_id"));
            list.add(out);
        }
        return ok(list.isEmpty() ? "Zurzeit gibt es keine Angebote." : "", list);
    }

    /** For delivery and shipping. delivery_rules: default_charge, free_from, postcode_charges [{prefix, charge}] (longest prefix wins). */
    JsonObject deliveryPrice(JsonObject b) {
        JsonObject br = st.branch(b);
        if (br == null) return fail(NO_BRANCH);
        if (!"1".equals(s(br, "is_delivery")) && !"1".equals(s(br, "is_shipping"))) return fail("Diese Filiale liefert nicht.");
        String postcode = s(b, "postcode");
        JsonObject address = st.addresses.get(s(b, "delivery_address_id"));
        if (postcode.isEmpty() && address != null) postcode = s(address, "postcode");
        if (postcode.isEmpty()) return fail("Bitte geben Sie eine Lieferadresse mit Postleitzahl an.");
        JsonObject rules = Store.obj(br, "delivery_rules");
        double charge = Math.max(0, Store.num(s(rules, "default_charge")));
        int best = -1;
        for (JsonElement e : arr(rules, "postcode_charges")) {
            String prefix = s(e.getAsJsonObject(), "prefix");
            if (postcode.startsWith(prefix) && prefix.length() > best) {
                best = prefix.length();
                charge = Store.num(s(e.getAsJsonObject(), "charge"));
            }
        }
        double cart = Store.num(s(b, "cart_value"));
        double freeFrom = Store.num(s(rules, "free_from"));
        if (!Double.isNaN(cart) && !Double.isNaN(freeFrom) && freeFrom > 0 && cart >= freeFrom) charge = 0;
        JsonObject d = new JsonObject();
        d.addProperty("delivery_charge", Math.round(charge * 100) / 100.0);
        d.addProperty("postcode", postcode);
        if (!Double.isNaN(freeFrom)) d.addProperty("free_from", freeFrom);
        return ok("", d);
    }

    // ---- hours, availability, locker slots ----

    /** Mode name in a /checkavailability body -> {flag, hours key, buffer key, text}. */
    private static String[] mode(String type) {
        switch (type.toLowerCase(Locale.ROOT)) {
            case "pickup": return new String[]{"is_pickup", "pick_up_hours", "pickup_buffer_minutes", "Abholung"};
            case "delivery": return new String[]{"is_delivery", "delivery_hours", "delivery_buffer_minutes", "Lieferung"};
            case "locker": return new String[]{"is_cool_locker", "pick_up_hours", "cool_locker_buffer_minutes", "Schließfach"};
            case "smart_store": return new String[]{"is_smart_store", "pick_up_hours", "smart_store_buffer_minutes", "SmartStore"};
            default: return null;
        }
    }

    JsonObject checkAvailability(JsonObject b) {
        JsonObject br = st.branch(b);
        if (br == null) return fail(NO_BRANCH);
        if (!Store.open(br)) return fail("Diese Filiale ist zurzeit geschlossen.");
        String[] m = mode(s(b, "delivery_type"));
        if (m == null) return fail("Unbekannte Lieferart.");
        if (!"1".equals(s(br, m[0]))) return fail(m[3] + " wird von dieser Filiale nicht angeboten.");
        LocalDateTime t = Store.parseDateTime(s(b, "delivery_time"));
        if (t == null) return fail("Bitte wählen Sie Datum und Uhrzeit.");
        String day = Store.dayName(t.toLocalDate());
        List<String> ranges = new ArrayList<>();
        for (JsonElement e : arr(br, m[1]))
            if (s(e.getAsJsonObject(), "day").equalsIgnoreCase(day))
                for (String r : s(e.getAsJsonObject(), "timings").split(",")) if (r.contains("-")) ranges.add(r.trim());
        if (ranges.isEmpty()) return fail("Am " + day + " ist für " + m[3] + " geschlossen.");
        boolean inside = false;
        for (String r : ranges) {
            String[] p = r.split("-");
            LocalTime from = LocalTime.parse(p[0].trim()), to = LocalTime.parse(p[1].trim());
            if (!t.toLocalTime().isBefore(from) && !t.toLocalTime().isAfter(to)) inside = true;
        }
        if (!inside) return fail("Bitte wählen Sie für " + m[3] + " am " + day + " eine Uhrzeit von "
                + String.join(" oder ", ranges).replace("-", " bis ") + " Uhr.");
        int buffer = Math.max(0, Store.toInt(s(br, m[2]), 0));
        LocalDateTime earliest = LocalDateTime.now().plusMinutes(buffer).truncatedTo(ChronoUnit.MINUTES);
        if (t.isBefore(earliest)) return fail("Bitte wählen Sie eine Zeit frühestens " + buffer
                + " Minuten ab jetzt (ab " + earliest.format(Store.GERMAN_DATE) + " " + earliest.toLocalTime() + " Uhr).");
        return ok("Die gewählte Zeit ist verfügbar.", new JsonArray());
    }

    JsonObject checkLocker(JsonObject b) {
        JsonObject br = st.branch(b);
        if (br == null) return fail(NO_BRANCH);
        if (!Store.open(br)) return fail("Diese Filiale ist zurzeit geschlossen.");
        if (!"1".equals(s(br, "is_cool_locker"))) return fail("Diese Filiale bietet keine Schließfächer an.");
        LocalDate date = Store.parseDate(s(b, "delivery_time"));
        if (date == null) return fail("Bitte wählen Sie ein Datum.");
        if (date.isBefore(LocalDate.now())) return fail("Bitte wählen Sie ein Datum ab heute.");
        LocalTime earliest = date.equals(LocalDate.now())
                ? LocalTime.now().plusMinutes(Math.max(0, Store.toInt(s(br, "cool_locker_buffer_minutes"), 0))) : LocalTime.MIN;
        boolean pastMidnight = date.equals(LocalDate.now()) && earliest.isBefore(LocalTime.now());
        JsonArray free = new JsonArray();
        for (JsonElement e : arr(Store.obj(br, "locker_slots"), Store.dayName(date))) {
            JsonObject slot = e.getAsJsonObject().deepCopy();
            int left = Store.toInt(s(slot, "available"), 1) - st.lockerBooked.getOrDefault(lockerKey(br, date, s(slot, "id")), 0);
            if (left <= 0 || pastMidnight || LocalTime.parse(s(slot, "slot_start_time")).isBefore(earliest)) continue;
            slot.addProperty("available", left);
            free.add(slot);
        }
        return free.isEmpty() ? fail("Am " + date.format(Store.GERMAN_DATE) + " sind keine Schließfächer frei.") : ok("", free);
    }

    private static String lockerKey(JsonObject br, LocalDate date, String slotId) {
        return s(br, "id") + "|" + date + "|" + slotId;
    }

    // ---- orders ----

    JsonObject orderUpdate(JsonObject b) {
        JsonObject order = place(b, false);
        if (order.has("status")) return order;
        String id = s(order, "id");
        JsonObject d = new JsonObject();
        d.addProperty("order_id", id);
        return ok("<b>Vielen Dank!</b> Ihre Bestellung Nr. " + id + " ist eingegangen.", d);
    }

    JsonObject worldPay(JsonObject b) {
        JsonObject order = place(b, true);
        if (order.has("status")) return order;
        String id = s(order, "id");
        JsonObject d = new JsonObject();
        d.addProperty("order_id", id);
        d.addProperty("thank_you_msg", "<b>Vielen Dank!</b> Ihre Bestellung Nr. " + id + " ist bezahlt und eingegangen.");
        return ok("Zahlung erfolgreich.", d);
    }

    /** Stores the order of body.data; returns the stored order, or a status-0 reply. */
    private JsonObject place(JsonObject b, boolean paid) {
        JsonObject d = Store.obj(b, "data");
        if (d == null) return fail("Es wurden keine Bestelldaten übermittelt.");
        JsonObject user = st.user(d);
        if (user == null) return fail("Bitte melden Sie sich an, um zu bestellen.");
        JsonArray lines = arr(d, "order_items");
        if (lines.isEmpty()) return fail("Ihr Warenkorb ist leer.");
        JsonObject br = st.branch(d);
        if (br == null) return fail(NO_BRANCH);
        if (!Store.open(br)) return fail("Diese Filiale nimmt zurzeit keine Bestellungen an.");
        int type = typeIndex(s(d, "delivery_type"));
        if (type < 1) return fail("Unbekannte Lieferart.");
        if (!"1".equals(s(br, TYPE_FLAG[type]))) return fail("Diese Lieferart bietet die Filiale nicht an.");
        JsonObject slot = type == 3 ? lockerSlot(br, d) : null;
        if (slot != null && st.lockerBooked.getOrDefault(s(slot, "key"), 0) >= Store.toInt(s(slot, "available"), 1))
            return fail("Dieses Schließfach-Zeitfenster ist leider schon ausgebucht.");
        double total = Store.num(s(d, "total_price")), discount = Store.num(s(d, "total_discount"));
        if (Double.isNaN(discount)) discount = 0;
        JsonArray stored = new JsonArray();
        double sum = 0;
        for (JsonElement e : lines) {
            JsonObject line = orderLine(br, e.getAsJsonObject());
            sum += Math.max(0, Store.num(s(line, "totalprice")));
            stored.add(line);
        }
        if (Double.isNaN(total)) total = sum - discount;
        JsonObject o = new JsonObject();
        o.addProperty("id", st.next("order"));
        o.addProperty("user_id", s(user, "id"));
        o.addProperty("branch_id", s(br, "id"));
        o.addProperty("company_id", s(d, "company_id").isEmpty() ? s(br, "company_id") : s(d, "company_id"));
        o.addProperty("order_date", LocalDateTime.now().format(Store.DATE_TIME));
        o.addProperty("delivery_type", TYPE_TEXT[type]);
        o.addProperty("order_status", "In Bearbeitung");
        for (String k : new String[]{"delivery_time", "smart_store_time", "locktec_slot_start_time", "locktec_slot_end_time",
                "delivery_address_id", "voucher_id", "slot_type"})
            if (!s(d, k).isEmpty()) o.addProperty(k, s(d, k));
        o.addProperty("item_total", Store.money(total + discount));
        o.addProperty("total_discount_amount", Store.money(discount));
        o.addProperty("total_amount", Store.money(total));
        o.addProperty("comments", s(d, "special_request"));
        o.addProperty("abhol_tan", type == 3 || type == 5 ? String.format("%04d", ThreadLocalRandom.current().nextInt(10000)) : "");
        o.addProperty("payment_type", s(b, "paymentType", "payment_type").isEmpty() ? s(d, "paymentType") : s(b, "paymentType", "payment_type"));
        o.addProperty("payment_status", paid ? "bezahlt" : "offen");
        o.addProperty("transaction_id", s(b, "transactionId", "stripeToken"));
        o.add("orderItem", stored);
        if (slot != null) st.lockerBooked.merge(s(slot, "key"), 1, Integer::sum);
        st.orders.add(o);
        st.notify(s(user, "id"), "Bestellung " + s(o, "id") + " eingegangen", "Ihre Bestellung Nr. " + s(o, "id")
                + " bei " + s(br, "name") + " über " + s(o, "total_amount").replace('.', ',') + " € ist eingegangen.");
        return o;
    }

    private static int typeIndex(String type) {
        switch (type.toLowerCase(Locale.ROOT)) {
            case "pickup": case "abholung": return 1;
            case "delivery": case "lieferung": return 2;
            case "locker": case "schließfach": return 3;
            case "shipping": case "versand": return 4;
            case "smart_store": case "smartstore": return 5;
            default:
                int i = Store.toInt(type, 0);
                return i >= 1 && i <= 5 ? i : 0;
        }
    }

    private static JsonObject orderLine(JsonObject br, JsonObject in) {
        JsonObject l = in.deepCopy();
        String id = s(in, "item_id", "id");
        l.addProperty("item_id", id);
        JsonObject menu = menuItem(br, id);
        if (menu != null) {
            def(l, "name", s(menu, "name"));
            def(l, "imageUrl", s(menu, "imageUrl"));
            def(l, "unit_quantity", s(menu, "unitQuantity"));
            def(l, "is_unit", s(menu, "is_unit"));
            def(l, "calculation_type", s(menu, "calculation_type"));
            def(l, "price", s(menu, "price"));
        }
        String[][] defaults = {{"name", ""}, {"price", "0.00"}, {"quantity", "1"}, {"is_unit", "1"}, {"imageUrl", ""},
                {"calculation_type", "1"}, {"unit_quantity", "Stk"}, {"item_wish", ""}};
        for (String[] d : defaults) def(l, d[0], d[1]);
        for (String k : new String[]{"price", "quantity", "is_unit"}) l.addProperty(k, s(l, k));
        def(l, "totalprice", s(l, "price"));
        l.addProperty("totalprice", s(l, "totalprice"));
        for (String k : new String[]{"attributes", "options"}) if (!l.has(k) || !l.get(k).isJsonArray()) l.add(k, new JsonArray());
        return l;
    }

    /** The locker slot the order names (by date and start time) with its booking "key", or null. */
    private static JsonObject lockerSlot(JsonObject br, JsonObject d) {
        LocalDate date = Store.parseDate(s(d, "cool_locker_selected_date").isEmpty() ? s(d, "delivery_time") : s(d, "cool_locker_selected_date"));
        if (date == null) return null;
        for (JsonElement e : arr(Store.obj(br, "locker_slots"), Store.dayName(date))) {
            JsonObject slot = e.getAsJsonObject().deepCopy();
            slot.addProperty("key", lockerKey(br, date, s(slot, "id")));
            if (s(slot, "slot_start_time").equals(s(d, "locktec_slot_start_time"))) return slot;
        }
        return null;
    }

    JsonObject ordersList(JsonObject b) {
        JsonObject user = st.user(b);
        if (user == null) return fail("Bitte melden Sie sich zuerst an.");
        JsonArray list = new JsonArray();
        for (int i = st.orders.size() - 1; i >= 0; i--) {
            JsonObject o = st.orders.get(i);
            if (!s(o, "user_id").equals(s(user, "id"))) continue;
            JsonObject br = st.branches.get(s(o, "branch_id"));
            JsonObject row = new JsonObject();
            row.addProperty("order_id", s(o, "id"));
            for (String k : new String[]{"order_date", "total_amount", "delivery_type", "order_status", "delivery_time",
                    "smart_store_time", "locktec_slot_start_time", "locktec_slot_end_time"})
                if (o.has(k)) row.addProperty(k, s(o, k));
            row.addProperty("name", s(br, "name"));
            row.addProperty("address", s(br, "address"));
            list.add(row);
        }
        return ok(list.isEmpty() ? "Sie haben noch keine Bestellungen." : "", list);
    }

    JsonObject orderView(JsonObject b) {
        String id = s(b, "order_id", "id");
        for (JsonObject o : st.orders) {
            if (!s(o, "id").equals(id)) continue;
            JsonObject br = st.branches.get(s(o, "branch_id"));
            JsonObject v = new JsonObject();
            v.addProperty("id", id);
            v.addProperty("branch_id", s(o, "branch_id"));
            v.addProperty("company_id", s(o, "company_id"));
            v.addProperty("name", s(br, "name"));
            v.addProperty("address", s(br, "address"));
            v.addProperty("price_visible", s(br, "price_visible").isEmpty() ? "1" : s(br, "price_visible"));
            for (String k : new String[]{"item_total", "total_discount_amount", "delivery_type", "total_amount", "abhol_tan",
                    "comments", "order_date", "order_status", "delivery_time", "payment_status"})
                v.addProperty(k, s(o, k));
            v.addProperty("is_branch_active", br != null && Store.open(br));
            JsonArray items = new JsonArray();
            for (JsonElement e : arr(o, "orderItem")) {
                JsonObject line = e.getAsJsonObject().deepCopy();
                JsonObject menu = br == null ? null : menuItem(br, s(line, "item_id"));
                line.addProperty("is_deleted", menu == null);
                line.addProperty("is_active", menu != null && (s(menu, "status").isEmpty() || "1".equals(s(menu, "status"))));
                items.add(line);
            }
            v.add("orderItem", items);
            return ok("", v);
        }
        return fail("Bestellung nicht gefunden.");
    }
}
