/*
 * Checks the order history, order details and re-ordering, plus the screens that demand a login
 * first. The static helpers logIn and pullToRefresh are also used by other tests; logIn must run
 * before startHome for the screens to act as a logged-in user. openTheOrder goes from the home
 * screen to the details of the single seeded order, reOrder fires the toolbar's re-order action,
 * and cartLines reads back the cart database so the tests can compare it as "name quantity"
 * strings. The inactive-branch test changes the seed before the home screen starts, since the seed
 * is read at start.
 */
package com.almevio.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.almevio.app.Fragments.AddReviewFragment;
import com.almevio.app.Fragments.CartDetailsFragment;
import com.almevio.app.Fragments.OrderDetailsFragment;
import com.almevio.app.Fragments.OrdersFragment;
import com.almevio.app.Fragments.ReviewsFragment;
import com.almevio.app.Fragments.ShowNotificationFragment;
import com.almevio.app.Utils.SharedPrefrences;
import com.almevio.app.Views.HomeActivity;
import com.almevio.app.database.DBCartAdapter;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import takeaway.com.takeawaydomainframework.dao.CalCVO;
import takeaway.com.takeawaydomainframework.dao.LoginVO;
import takeaway.com.takeawaydomainframework.dao.MenuCategoryListItemsVO;
import takeaway.com.takeawaydomainframework.dao.SelectedMenuItemVO;

@RunWith(RobolectricTestRunner.class)
public class OrdersTest extends AppTestSupport {

    /**
     * Saves the seed's user as the app does after a login.
     */
    static void logIn() {
        // Id "1" matches the seeded user, so requests carry user_id "1"; the names, email and
        // mobile are the values the contact form later shows.
        LoginVO login = new LoginVO();
        login.setId("1");
        login.setFirstname("Karl");
        login.setLastname("Kunde");
        login.setEmail("kunde@example.de");
        login.setMobile("01701234567");
        SharedPrefrences.saveLoginData(app(), login);
        SharedPrefrences.saveAuthToken("token-1");
    }

    /**
     * Pulls the list down as a user does.
     */
    static void pullToRefresh(SwipeRefreshLayout swipe) throws ReflectiveOperationException {
        // SwipeRefreshLayout keeps its listener in a private field with no getter, so reflection
        // is the only way to reach it and fire the refresh directly.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        // Sets the refreshing state before calling the listener, as a real pull does; tests then
        // wait for the app to clear it.
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
    }

    /**
     * Logs in, opens the orders screen from the home tile, taps the one order row and waits until
     * the details list "Bratwurst", so callers start with a loaded details fragment.
     */
    private OrderDetailsFragment openTheOrder(JsonObject seed) {
        logIn();
        HomeActivity home = startHome(seed);
        home.findViewById(R.id.frame_gallery).performClick();
        ListView list = home.findViewById(R.id.list_history);
        waitFor("the order rows", () -> list.getChildCount() == 1);
        list.getChildAt(0).findViewById(R.id.linear_row_history).performClick();
        OrderDetailsFragment details = (OrderDetailsFragment) topFragment(home);
        waitFor("the order's lines", () -> texts(details.getView()).contains("Bratwurst"));
        return details;
    }

    /**
     * Asserts the re-order action is visible before firing it, then idles so any dialog or toast
     * it raises already exists when the caller looks.
     */
    private static void reOrder(OrderDetailsFragment details) {
        Toolbar toolbar = details.getView().findViewById(R.id.toolbar);
        assertTrue(toolbar.getMenu().findItem(R.id.action_reorder).isVisible());
        toolbar.getMenu().performIdentifierAction(R.id.action_reorder, 0);
        idle();
    }

    /**
     * Reads the cart rows stored for the branch and formats each as name plus quantity, e.g.
     * "Bratwurst 4".
     */
    private static List<String> cartLines(String branchId) {
        List<String> lines = new ArrayList<>();
        for (SelectedMenuItemVO line : new DBCartAdapter(app()).getSelectedMenusToCart(branchId)) {
            lines.add(line.getMenuItem().getName() + " " + line.getCalCVO().getTotalItemValue());
        }
        return lines;
    }

    @Test
    public void theOrdersOfTheUserOpenWithTheirDetails() throws Exception {
        logIn();
        HomeActivity home = startHome(seedWithBranches("1"));
        openDrawerItem(home, R.string.home_menu_orders);
        assertTrue(topFragment(home) instanceof OrdersFragment);
        ListView list = home.findViewById(R.id.list_history);
        waitFor("the order rows", () -> list.getChildCount() == 1);
        assertEquals("1", backend.lastBody("/orders/list").get("user_id").getAsString());
        List<String> row = texts(list.getChildAt(0));
        // The row is matched on parts, not exact text, so padding in the values (" 1000", "€15.75
        // ") is part of what is expected.
        assertTrue(row.toString(), row.contains(" 1000") && row.contains("Abgeholt") && row.contains("Abholung"));
        assertTrue(row.toString(), row.contains("€15.75 "));
        assertTrue(row.toString(), row.contains("Fr., 13. Nov. 2026 18:20"));

        // The same unreadable-reply check as in the other tests, here for the order-list callback.
        anUnreadableReplyIsReported(() -> ((OrdersFragment) topFragment(home)).onOrderListListner("Service Unavailable"));
        // After the pull, the wait needs both a second /orders/list request and the spinner to be
        // off, so it ends only once the reply has been handled.
        pullToRefresh(home.findViewById(R.id.swipe_refresh));
        waitFor("the refreshed list", () -> backend.requests().stream().filter(r -> r.path.equals("/orders/list")).count() == 2
                && !((SwipeRefreshLayout) home.findViewById(R.id.swipe_refresh)).isRefreshing());

        list.getChildAt(0).findViewById(R.id.linear_row_history).performClick();
        assertTrue(topFragment(home) instanceof OrderDetailsFragment);
        waitFor("the order's lines", () -> texts(topFragment(home).getView()).contains("Bratwurst"));
        List<String> details = texts(topFragment(home).getView());
        assertEquals("1000", backend.lastBody("/order/view").get("order_id").getAsString());
        // The leading tabs in "\tAbholung" and "\t1000" and the trailing space after the price are
        // how those fields are shown on the details screen.
        assertTrue(details.toString(), details.containsAll(List.of("Rinderhackfleisch", "Sülze", "\tAbholung", "Bitte in Scheiben schneiden.", "€15.75 ", "\t1000")));
        anUnreadableReplyIsReported(() -> ((OrderDetailsFragment) topFragment(home)).onOrderViewListner("Service Unavailable"));
        anUnreadableReplyIsReported(() -> ((OrderDetailsFragment) topFragment(home)).onReOrderListener("Service Unavailable"));
    }

    @Test
    public void reOrderReplacesTheCartWithTheOrdersActiveLines() {
        OrderDetailsFragment details = openTheOrder(seedWithBranches("1"));
        // Puts an unrelated line (Leberwurst, quantity 2) in the cart first, so the test can show
        // that re-ordering replaces the cart instead of adding to it.
        SelectedMenuItemVO earlier = new SelectedMenuItemVO();
        earlier.setMenuItem(new MenuCategoryListItemsVO("1", "Leberwurst", "3.20", "108", "", 1, "1", "0", 20, 1, "1"));
        CalCVO calc = new CalCVO();
        calc.setBranchId("1");
        calc.setTotalItemValue(2);
        earlier.setCalCVO(calc);
        // The assertion after it proves the line landed under branch "1" before the re-order
        // starts.
        new DBCartAdapter(app()).setMenuItems("108", earlier, false);
        assertEquals(1, cartLines("1").size());

        HomeActivity home = (HomeActivity) details.requireActivity();
        reOrder(details);
        // Re-ordering with a non-empty cart shows a confirm dialog; clicking its button goes on
        // with the re-order.
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.button_dialog).performClick();
        idle();

        // Sülze is no longer on the menu: it is not ordered again.
        assertEquals(List.of("Bratwurst 4", "Rinderhackfleisch 500"), cartLines("1"));
        // The cart opens over the dashboard.
        assertTrue(topFragment(home) instanceof CartDetailsFragment);
        // One back-stack entry means the cart was pushed once above the dashboard, with the order
        // screens no longer stacked beneath it.
        assertEquals(1, home.getSupportFragmentManager().getBackStackEntryCount());
    }

    @Test
    public void anInactiveBranchRefusesTheReOrder() {
        JsonObject seed = seedWithBranches("1");
        // A branch status of "0" marks the seeded branch inactive before the app reads the seed.
        seed.getAsJsonArray("branches").get(0).getAsJsonObject().addProperty("status", "0");
        OrderDetailsFragment details = openTheOrder(seed);

        // The dialog count is taken before the action so the later check proves no new dialog,
        // such as the confirm, was shown.
        int dialogs = ShadowDialog.getShownDialogs().size();
        reOrder(details);
        assertEquals("Der ausgewählte Zweig ist vom Administrator inaktiv.", ShadowToast.getTextOfLatestToast());
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        assertTrue(cartLines("1").isEmpty());
    }

    /**
     * Logged out, each screen that needs a login asks for it first and opens once the user has
     * logged in on the Login screen.
     */
    @Test
    public void loggedOutTheScreensThatNeedALoginOpenAfterTheLogin() {
        HomeActivity home = startHome(seedWithBranches("1"));
        home.findViewById(R.id.frame_gallery).performClick();
        logInOnTheLoginScreen(home);
        waitFor("the orders", () -> topFragment(home) instanceof OrdersFragment);
        assertEquals(1, home.getSupportFragmentManager().getBackStackEntryCount());

        // Saving an empty login logs the user out again, so the next screen has to ask for a login
        // too.
        SharedPrefrences.saveLoginData(app(), new LoginVO());
        home.onBackPressed();
        openDrawerItem(home, R.string.desc_notifications);
        logInOnTheLoginScreen(home);
        waitFor("the notifications", () -> topFragment(home) instanceof ShowNotificationFragment);

        SharedPrefrences.saveLoginData(app(), new LoginVO());
        home.onBackPressed();
        // The reviews screen itself opens logged out; only the write-review button asks for the
        // login.
        home.findViewById(R.id.frame_reviews).performClick();
        topFragment(home).getView().findViewById(R.id.button_write_review).performClick();
        idle();
        logInOnTheLoginScreen(home);
        waitFor("the review form", () -> topFragment(home) instanceof AddReviewFragment);
        home.onBackPressed();
        assertTrue(topFragment(home) instanceof ReviewsFragment);
    }
}
