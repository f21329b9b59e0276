/*
 * Drives checkout through the app's screens under Robolectric and checks what reaches the backend.
 * Each test seeds one branch and fills the cart with CartTest's helpers. The cart's confirmation
 * is then answered in one of two ways: the order button sends the order to /order/update, while
 * the cancel button leaves it unsent so the payment screen can be opened by hand. One shared
 * helper checks the sent order body field by field. The card tests flip the static approval switch
 * on the Stripe class, and the @After method turns it off again so no test inherits it.
 */
package com.almevio.app;

import static com.almevio.app.CartTest.MONDAY;
import static com.almevio.app.CartTest.confirm;
import static com.almevio.app.CartTest.dialogMessage;
import static com.almevio.app.CartTest.openCart;
import static com.almevio.app.CartTest.pickDate;
import static com.almevio.app.CartTest.putInCart;
import static com.almevio.app.CartTest.text;
import static com.almevio.app.CartTest.waitForCart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.almevio.app.Dialog.DialogStripe;
import com.almevio.app.Fragments.AddressListFragment;
import com.almevio.app.Fragments.DashboardFragment;
import com.almevio.app.Fragments.LoginFragment;
import com.almevio.app.Fragments.OrderThanksFragment;
import com.almevio.app.Fragments.PaymentFragment;
import com.almevio.app.Utils.SharedPrefrences;
import com.almevio.app.Views.HomeActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.stripe.android.Stripe;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Placing the order: cash at collection from the cart, logged in or after a login, and the
 * payment screen with cash or a card (the card service is the stand-in, which declines unless
 * told to approve).
 */
@RunWith(RobolectricTestRunner.class)
public class CheckoutTest extends AppTestSupport {

    /**
     * Runs after every test because the approval switch is static; left on, it would carry an
     * approved card into the decline test, which relies on the default.
     */
    @After
    public void declineCardsAgain() {
        Stripe.setApproving(false);
    }

    /**
     * Four Bratwurst for pickup on Monday at 10:30, ordered with the cart's button; the
     * confirmation is answered with the given button.
     */
    private HomeActivity orderFromTheCart(int answer) {
        // One branch with id "1" is seeded, which is the branch_id the order body must later
        // carry.
        HomeActivity home = startHome(seedWithBranches("1"));
        // Item 106 four times: at €1.80 each this gives the 7.20 the sent order line must show.
        putInCart("106", 4);
        View cart = openCart(home).getView();
        ((EditText) cart.findViewById(R.id.edittext_specialRequest)).setText("Bitte gut verpacken.");
        // The pickup slot MONDAY at 10:30 becomes both delivery_time and order_date in the sent
        // body.
        pickDate(cart, MONDAY, 10, 30);
        cart.findViewById(R.id.button_continueShopping).performClick();
        // The confirmation is the newest dialog, and its text must be the bes_jez_aug string
        // before either button is pressed.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals(home.getString(R.string.bes_jez_aug), ((TextView) confirm.findViewById(R.id.textView_dialog)).getText().toString());
        // R.id.button_dialog sends the order; R.id.button_dialog_cancel leaves it unsent so the
        // payment screen can be tried instead.
        confirm.findViewById(answer).performClick();
        // Runs the work queued by the click before the caller inspects the screens.
        idle();
        return home;
    }

    private void waitForThanks(HomeActivity home) {
        // The thanks fragment can be on top before its text is filled from the server's reply, so
        // the wait also needs a non-empty text_thanks.
        waitFor(home, "the thanks", () -> topFragment(home) instanceof OrderThanksFragment
                && !text(topFragment(home).getView(), R.id.text_thanks).isEmpty());
    }

    private void assertTheOrderWasSent(String paymentType) {
        // The newest body posted to /order/update is the one checked.
        JsonObject order = backend.lastBody("/order/update");
        assertEquals(paymentType, order.get("paymentType").getAsString());
        JsonObject data = order.getAsJsonObject("data");
        assertEquals("1", data.get("user_id").getAsString());
        assertEquals("1", data.get("branch_id").getAsString());
        // 1 is the type this pickup order sends; the locker test below expects 3 instead.
        assertEquals(1, data.get("delivery_type").getAsInt());
        // The day goes out as two-digit day, English month abbreviation and year, so
        // Locale.ENGLISH is pinned whatever the device locale is.
        String day = MONDAY.format(DateTimeFormatter.ofPattern("dd-MMM-yyyy", Locale.ENGLISH));
        assertEquals(day + " 10:30", data.get("delivery_time").getAsString());
        assertEquals(day + " 10:30", data.get("order_date").getAsString());
        assertEquals("Bitte gut verpacken.", data.get("special_request").getAsString());
        // 7.20 and 7 % VAT
        assertEquals(7.704, data.get("total_price").getAsDouble(), 0.0001);
        JsonObject line = data.getAsJsonArray("order_items").get(0).getAsJsonObject();
        assertEquals("106", line.get("item_id").getAsString());
        assertEquals("4", line.get("quantity").getAsString());
        // The line total is sent as a two-decimal string, before VAT.
        assertEquals("7.20", line.get("totalprice").getAsString());
    }

    /**
     * The order's lines carry what was chosen: attribute values and toppings, and options.
     */
    @Test
    public void theOrderLinesCarryTheChosenValuesToppingsAndOptions() {
        OrdersTest.logIn();
        HomeActivity home = startHome(seedWithBranches("1"));
        // Item 103 with attribute value 12 and topping 21, then item 106 with option 312; the last
        // assertion lists the names these ids carry.
        putInCart("103", 1, "12", "21");
        putInCart("106", 1, "312");
        View cart = openCart(home).getView();
        pickDate(cart, MONDAY, 10, 30);
        cart.findViewById(R.id.button_continueShopping).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.button_dialog).performClick();
        idle();
        waitForThanks(home);
        List<String> chosen = new ArrayList<>();
        // Walks each line's attributes array and then its options array, so toppings appear beside
        // attribute values and the expected list runs line by line, attributes first.
        for (JsonElement line : backend.lastBody("/order/update").getAsJsonObject("data").getAsJsonArray("order_items")) {
            for (String list : new String[]{"attributes", "options"}) {
                for (JsonElement value : line.getAsJsonObject().getAsJsonArray(list)) {
                    chosen.add(line.getAsJsonObject().get("item_id").getAsString() + " " + value.getAsJsonObject().get("name").getAsString());
                }
            }
        }
        assertEquals(List.of("103 durch", "103 Käsescheibe", "106 scharf"), chosen);
    }

    @Test
    public void loggedInTheOrderIsSentAndThanksAndTheCartIsEmptied() {
        // Logs in first, so the confirmed order is sent directly without passing the login screen.
        OrdersTest.logIn();
        HomeActivity home = orderFromTheCart(R.id.button_dialog);
        waitForThanks(home);
        assertTheOrderWasSent("COD");
        assertEquals("Vielen Dank! Ihre Bestellung Nr. 1001 ist eingegangen.", text(topFragment(home).getView(), R.id.text_thanks));
        // A successful send empties the cart.
        assertTrue(CartTest.cartLines().isEmpty());
        // The thanks screen's OK returns to the dashboard with an empty back stack.
        topFragment(home).getView().findViewById(R.id.txtOk).performClick();
        idle();
        assertTrue(topFragment(home) instanceof DashboardFragment);
        assertEquals(0, home.getSupportFragmentManager().getBackStackEntryCount());
        // The orders list shows it.
        home.navigateToOrdersFragment();
        ListView orders = home.findViewById(R.id.list_history);
        // The list is read once it holds two child views; the first one is the row of order 1001.
        waitFor("the orders", () -> orders.getChildCount() == 2);
        List<String> row = texts(orders.getChildAt(0));
        // The row shows the total rounded to two places (7.704 becomes €7.70), with the spaces the
        // row's texts carry.
        assertTrue(row.toString(), row.containsAll(List.of(" 1001", "Abholung", "€7.70 ")));
    }

    @Test
    public void loggedOutTheOrderGoesOnAfterTheLogin() {
        // Without a login, confirming leads to the login screen instead of sending.
        HomeActivity home = orderFromTheCart(R.id.button_dialog);
        assertTrue(topFragment(home) instanceof LoginFragment);
        View login = topFragment(home).getView();
        ((EditText) login.findViewById(R.id.edittext_email)).setText("kunde@example.de");
        ((EditText) login.findViewById(R.id.edittext_password)).setText("geheim123");
        // After the login, the pending order is sent without a second confirmation.
        login.findViewById(R.id.button_login).performClick();
        waitForThanks(home);
        assertTheOrderWasSent("COD");
        assertTrue(CartTest.cartLines().isEmpty());
    }

    /**
     * A branch that offers delivery first opens the address list with its cart; after the login
     * that a locker order asks for, the thanks screen is the only screen shown.
     */
    @Test
    public void afterTheLoginNothingOpensOverTheThanksScreen() {
        JsonObject seed = seedWithBranches("1");
        // With is_pickup and is_shipping both "0", opening the cart first shows the address list,
        // and back then leads to the cart.
        seed.getAsJsonArray("branches").get(0).getAsJsonObject().addProperty("is_pickup", "0");
        seed.getAsJsonArray("branches").get(0).getAsJsonObject().addProperty("is_shipping", "0");
        HomeActivity home = startHome(seed);
        putInCart("106", 4);
        home.navigateToCartDetailsFragment();
        waitFor(home, "the address list", () -> topFragment(home) instanceof AddressListFragment);
        home.onBackPressed();
        View cart = waitForCart(home).getView();
        // The locker choice asks for a login and, once the order is sent, gives delivery_type 3.
        cart.findViewById(R.id.rBLocker).performClick();
        cart.findViewById(R.id.txtdate).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from 0, hence the minus one.
        date.updateDate(MONDAY.getYear(), MONDAY.getMonthValue() - 1, MONDAY.getDayOfMonth());
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Choosing the date fetches the locker slots, which are shown as a list dialog; the first
        // slot is taken.
        waitFor("the slots", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        idle();
        cart.findViewById(R.id.button_continueShopping).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.button_dialog).performClick();
        idle();
        logInOnTheLoginScreen(home);
        waitForThanks(home);
        // Waits a further 1.5 seconds of wall time so late replies can arrive; any screen they
        // opened would then fail the checks below.
        long settled = System.currentTimeMillis() + 1500;
        waitFor(home, "the replies to settle", () -> System.currentTimeMillis() > settled);

        assertEquals(3, backend.lastBody("/order/update").getAsJsonObject("data").get("delivery_type").getAsInt());
        assertTrue(topFragment(home) instanceof OrderThanksFragment);
        // A single child in the full-screen frame means nothing was stacked over the thanks
        // screen.
        assertEquals(1, ((ViewGroup) home.findViewById(R.id.content_frame_full)).getChildCount());
        topFragment(home).getView().findViewById(R.id.txtOk).performClick();
        idle();
        assertTrue(topFragment(home) instanceof DashboardFragment);
        assertEquals(0, home.getSupportFragmentManager().getBackStackEntryCount());
    }

    @Test
    public void thePaymentScreenPaysCashThroughTheThanksScreen() {
        OrdersTest.logIn();
        HomeActivity home = orderFromTheCart(R.id.button_dialog_cancel);
        // Cancelling the confirmation sends nothing.
        assertNull(backend.lastBody("/order/update"));
        View payment = openPayment(home);
        // Cash is preselected, so paying at once sends a COD order with the same body as an order
        // sent from the cart.
        assertTrue(((android.widget.RadioButton) payment.findViewById(R.id.rBCOD)).isChecked());
        payment.findViewById(R.id.btn_pay_now).performClick();
        waitForThanks(home);
        assertTheOrderWasSent("COD");
    }

    @Test
    public void anApprovedCardPaysTheOrder() {
        OrdersTest.logIn();
        // The publishable key is stored Base64-encoded under stripe_publishable_key before the
        // card form opens.
        SharedPrefrences.saveValue("stripe_publishable_key", Base64.encodeToString("pk_test_almevio".getBytes(), Base64.DEFAULT));
        // Makes the card service approve; the @After method undoes this.
        Stripe.setApproving(true);
        HomeActivity home = orderFromTheCart(R.id.button_dialog_cancel);
        // On a German device the amount still goes with a decimal point.
        Locale before = Locale.getDefault();
        // The default locale is changed only around the payment and restored in finally, so later
        // tests keep theirs.
        Locale.setDefault(Locale.GERMANY);
        try {
            payByCard(home);
            waitFor("the payment", () -> backend.lastBody("/worldPay") != null);
        } finally {
            Locale.setDefault(before);
        }
        // Under the German locale a default number format would use a comma; the pattern needs
        // digits, a point and exactly two decimals, such as 7.70.
        assertTrue(backend.lastBody("/worldPay").get("amount").getAsString().matches("\\d+\\.\\d\\d"));
        waitFor("its thank-you", () -> dialogMessage().startsWith("Vielen Dank!"));
        assertEquals("Vielen Dank! Ihre Bestellung Nr. 1001 ist bezahlt und eingegangen.", dialogMessage());
        JsonObject paid = backend.lastBody("/worldPay");
        // The payment body carries the card token, the payment type stripe, the user's email and
        // the order data with the user id.
        assertEquals("tok_4242", paid.get("stripeToken").getAsString());
        assertEquals("stripe", paid.get("paymentType").getAsString());
        assertEquals("kunde@example.de", paid.get("email").getAsString());
        assertEquals("1", paid.getAsJsonObject("data").get("user_id").getAsString());
        // A card order goes only to the card-payment path, never to /order/update.
        assertNull(backend.lastBody("/order/update"));
        assertTrue(CartTest.cartLines().isEmpty());
        // No progress dialog may still be showing once the payment has ended.
        assertTrue(noProgressShown());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(topFragment(home) instanceof DashboardFragment);
    }

    @Test
    public void aDeclinedCardSaysSoAndPaysNothing() {
        OrdersTest.logIn();
        SharedPrefrences.saveValue("stripe_publishable_key", Base64.encodeToString("pk_test_almevio".getBytes(), Base64.DEFAULT));
        HomeActivity home = orderFromTheCart(R.id.button_dialog_cancel);
        payByCard(home);
        // A declined card shows its message in an alert rather than a thanks screen.
        waitFor("the card service", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertEquals("Ihre Karte wurde abgelehnt.", dialogMessage());
        // Nothing reaches the card-payment path, and the cart still holds the four Bratwurst.
        assertNull(backend.lastBody("/worldPay"));
        assertEquals(List.of("Bratwurst 4"), CartTest.cartLines());
        assertTrue(noProgressShown());
        // The card form's close button leaves the payment screen open.
        confirm(DialogInterface.BUTTON_POSITIVE);
        // The card form is searched for among all shown dialogs, since the newest dialog is the
        // decline alert.
        DialogStripe card = (DialogStripe) ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof DialogStripe).findFirst().get();
        // Feeds the form's order-update callback a reply that is not JSON.
        anUnreadableReplyIsReported(() -> card.onOrderUpdateListner("Service Unavailable"));
        card.findViewById(R.id.button_close_address).performClick();
        idle();
        assertFalse(card.isShowing());
        assertTrue(topFragment(home) instanceof PaymentFragment);
    }

    /**
     * True when no ProgressDialog that has been shown is still showing.
     */
    private static boolean noProgressShown() {
        return ShadowDialog.getShownDialogs().stream().noneMatch(dialog -> dialog instanceof ProgressDialog && dialog.isShowing());
    }

    /**
     * Opens the payment screen and checks that it offers both cash and card payment.
     */
    private static View openPayment(HomeActivity home) {
        home.navigateToPaymentScrees();
        assertTrue(topFragment(home) instanceof PaymentFragment);
        View payment = topFragment(home).getView();
        assertTrue(texts(payment).containsAll(List.of(home.getString(R.string.lbl_cash_payment), home.getString(R.string.lbl_card_payment))));
        return payment;
    }

    /**
     * Chooses card payment, pays, fills number, CVC and expiry into the card form and saves it;
     * the caller waits for the outcome.
     */
    private static void payByCard(HomeActivity home) {
        View payment = openPayment(home);
        payment.findViewById(R.id.rBStripe).performClick();
        payment.findViewById(R.id.btn_pay_now).performClick();
        idle();
        // Right after paying, the card form is the newest dialog.
        DialogStripe card = (DialogStripe) ShadowDialog.getLatestDialog();
        ((EditText) card.findViewById(R.id.edittext_number)).setText("4242424242424242");
        ((EditText) card.findViewById(R.id.edittext_cvc)).setText("123");
        ((EditText) card.findViewById(R.id.edittext_exp_month)).setText("12");
        ((EditText) card.findViewById(R.id.edittext_exp_year)).setText("2030");
        card.findViewById(R.id.save).performClick();
        idle();
    }
}
