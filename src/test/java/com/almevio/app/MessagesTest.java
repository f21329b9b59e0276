/*
 * Drives the home screen through the user's notifications and the push-message list, checking what
 * reaches the backend and what the lists show. The first test seeds twelve notifications for user
 * "1", opens the notifications item and follows paging, which asks for the next page as the list
 * nears its end and starts again at page 1 on a pull at the top. The second test opens the
 * promo-codes item and reads the two push messages it shows.
 */
package com.almevio.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.almevio.app.Fragments.ShowNotificationFragment;
import com.almevio.app.Views.HomeActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class MessagesTest extends AppTestSupport {

    /**
     * Returns the "page" value of each recorded /getnotification request in sending order, so a
     * test can check which pages were asked for and how often.
     */
    private List<String> pagesAsked() {
        return backend.requests().stream().filter(r -> r.path.equals("/getnotification"))
                .map(r -> r.body.get("page").getAsString()).collect(Collectors.toList());
    }

    @Test
    public void notificationsLoadPageByPageAsTheListIsScrolled() throws Exception {
        JsonObject seed = seedWithBranches("1");
        JsonArray notes = new JsonArray();
        for (int i = 1; i <= 12; i++) {
            JsonObject note = new JsonObject();
            note.addProperty("id", "" + i);
            note.addProperty("title", "Nachricht " + i);
            note.addProperty("message", "Text " + i);
            note.addProperty("created_at", String.format("%02d-Nov-2026 10:00", i));
            note.addProperty("is_read", "0");
            notes.add(note);
        }
        seed.getAsJsonArray("users").get(0).getAsJsonObject().add("notifications", notes);
        OrdersTest.logIn();
        HomeActivity home = startHome(seed);
        // The count is set to 12 so the assertion after opening the screen shows that opening it
        // resets the count to 0.
        app().setNotificationCount(12);

        openDrawerItem(home, R.string.desc_notifications);
        assertTrue(topFragment(home) instanceof ShowNotificationFragment);
        assertEquals(0, app().getNotificationCount());
        // Hands a plain-text reply straight to the list callback; the inherited helper checks how
        // an unreadable reply is reported.
        anUnreadableReplyIsReported(() -> ((ShowNotificationFragment) topFragment(home)).onINotificationListListener("Service Unavailable"));
        RecyclerView list = home.findViewById(R.id.rViewNotifications);
        waitFor(home, "the first page", () -> list.getChildCount() > 0);
        // Only 10 of the 12 seeded notes arrive at first, so pages hold 10; the first row is note
        // 12, shown as "Do., 12. Nov. 2026 10:00" from its stored "12-Nov-2026 10:00".
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals(List.of("Nachricht 12", "Text 12", "Do., 12. Nov. 2026 10:00"), texts(list.getChildAt(0)));
        assertEquals("1", backend.lastBody("/getnotification").get("user_id").getAsString());

        // Position 9 is the last row of the first page; reaching it triggers the request for page
        // 2, which adds the last 2 notes for 12 in all.
        list.scrollToPosition(9);
        waitFor(home, "the second page", () -> list.getAdapter().getItemCount() == 12);
        list.scrollToPosition(11);
        waitFor(home, "the end of the list", () -> !list.canScrollVertically(1));
        // Page 2 is the last one asked for: scrolling to the end with all 12 loaded sends no third
        // request.
        assertEquals(List.of("1", "2"), pagesAsked());

        // A pull works at the top of the list.
        list.scrollToPosition(0);
        waitFor(home, "the top of the list", () -> !list.canScrollVertically(-1));
        OrdersTest.pullToRefresh(home.findViewById(R.id.swipe_layout));
        // The refresh sends a third request and the adapter drops back to 10 rows, so the old
        // pages are replaced rather than added to.
        waitFor(home, "the first page again", () -> pagesAsked().size() == 3 && list.getAdapter().getItemCount() == 10);
        assertEquals("1", pagesAsked().get(2));
    }

    @Test
    public void thePromoCodesItemListsThePushMessages() {
        HomeActivity home = startHome(seedWithBranches("1"));
        openDrawerItem(home, R.string.promo_codes);
        ListView list = home.findViewById(R.id.list_offer);
        waitFor(home, "the push messages", () -> list.getChildCount() == 2);
        assertEquals(List.of("Weihnachtsbestellungen", "Bestellen Sie Ihren Festtagsbraten bis zum 20.12.", "15-11-2026"), texts(list.getChildAt(0)));
        assertEquals(List.of("Grillsaison eröffnet", "Alle Grillwürste diese Woche 10 % günstiger.", "07-05-2026"), texts(list.getChildAt(1)));
    }
}
