/*
 * Robolectric tests for the bonus card reached through the dashboard's card icon and for the
 * loyalty barcode reached through the drawer. Most tests start through startLoggedIn, which seeds
 * branch 1, can give the first seed card to user 1, starts the home screen and then writes the
 * login straight into SharedPrefrences instead of using the login screen. Each step waits with
 * waitForScreen until the expected fragment is on top, then checks its texts, the backend's last
 * request body for a path, the latest toast and the back stack depth.
 */
package com.almevio.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.almevio.app.Fragments.ChooseMoncardoFragment;
import com.almevio.app.Fragments.LoginFragment;
import com.almevio.app.Fragments.ConnectMoncardoFragment;
import com.almevio.app.Fragments.DashboardFragment;
import com.almevio.app.Fragments.GenerateBarcodeFragment;
import com.almevio.app.Fragments.ScannerFragment;
import com.almevio.app.Fragments.ShowMoncardoFragment;
import com.almevio.app.Utils.SharedPrefrences;
import com.almevio.app.Views.AnyOrientationCaptureActivity;
import com.almevio.app.Views.HomeActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.zxing.client.android.Intents;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import takeaway.com.takeawaydomainframework.dao.LoginVO;

/**
 * The bonus card behind the dashboard's card icon, and the loyalty card's barcode from the drawer.
 */
@RunWith(RobolectricTestRunner.class)
public class CardTest extends AppTestSupport {

    /**
     * Branch 1 only; the seed user 1 owns card 501 when asked.
     */
    private HomeActivity startLoggedIn(boolean withCard) {
        JsonObject seed = seedWithBranches("1");
        if (withCard) {
            // Assigning the first seed card to user 1 lets the card check find it; without this
            // the icon leads to the choice screen, as the tests passing false show.
            seed.getAsJsonArray("cards").get(0).getAsJsonObject().addProperty("user_id", "1");
        }
        HomeActivity home = startHome(seed);
        // The login is written only after startHome, because the preferences belong to the
        // application that startHome creates for this test.
        logIn(home);
        return home;
    }

    /**
     * Saves the login as the app does after a login.
     */
    private static void logIn(HomeActivity home) {
        // Only the id, names and email are set; id "1" is the user_id that the card requests then
        // carry.
        LoginVO login = new Gson().fromJson("{\"id\":\"1\",\"firstname\":\"Karl\",\"lastname\":\"Kunde\",\"email\":\"kunde@example.de\"}", LoginVO.class);
        SharedPrefrences.saveLoginData(home, login);
        SharedPrefrences.saveAuthToken("token-1");
    }

    private static void tapCardIcon(HomeActivity home) {
        // The icon must be visible before it is clicked, so a hidden icon fails here.
        View icon = home.findViewById(R.id.icon_moncardo);
        assertEquals(View.VISIBLE, icon.getVisibility());
        icon.performClick();
    }

    private static <T> T waitForScreen(HomeActivity home, Class<T> screen) {
        // Polls in looper steps until the top fragment is of that class, then returns it cast, so
        // callers can read its view at once.
        waitFor(screen.getSimpleName(), () -> screen.isInstance(topFragment(home)));
        return screen.cast(topFragment(home));
    }

    @Test
    public void theCardIconShowsTheUsersCard() {
        HomeActivity home = startLoggedIn(true);
        tapCardIcon(home);
        View card = waitForScreen(home, ShowMoncardoFragment.class).getView();

        // The card number is shown in groups of four and the points with two decimals followed by
        // "P*".
        assertTrue(texts(card).containsAll(Arrays.asList("Bonuskarte", "1111 2222 3333 4444", "Deine Punkte: 25.00 P*")));
        assertEquals("1", backend.lastBody("/checkcardexists").get("user_id").getAsString());
        ImageView qr = card.findViewById(R.id.ivQrcode);
        // The QR code is drawn after the screen opens; the wait ends once the image holds a bitmap
        // 240 pixels wide.
        waitFor("the QR code", () -> qr.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) qr.getDrawable()).getBitmap().getWidth() == 240);
    }

    @Test
    public void withoutACardTheUserConnectsOne() {
        HomeActivity home = startLoggedIn(false);
        tapCardIcon(home);
        View choose = waitForScreen(home, ChooseMoncardoFragment.class).getView();
        choose.findViewById(R.id.btnConnectCard).performClick();
        View connect = waitForScreen(home, ConnectMoncardoFragment.class).getView();
        ((EditText) connect.findViewById(R.id.edittext_card_number)).setText("5555 6666 7777 8888");
        // The number is sent with its spaces as typed, as the body check below shows.
        connect.findViewById(R.id.btnAddBonusCard).performClick();

        View card = waitForScreen(home, ShowMoncardoFragment.class).getView();
        assertTrue(texts(card).containsAll(Arrays.asList("5555 6666 7777 8888", "Deine Punkte: 0.00 P*")));
        assertEquals("5555 6666 7777 8888", backend.lastBody("/connect_card").get("card").getAsString());
        assertEquals("1", backend.lastBody("/connect_card").get("user_id").getAsString());
        // The card replaces both the choice and the connect screen.
        assertEquals(1, home.getSupportFragmentManager().getBackStackEntryCount());
    }

    @Test
    public void withoutACardTheUserCreatesOne() {
        HomeActivity home = startLoggedIn(false);
        tapCardIcon(home);
        // Creating needs no input; the backend assigns the new number, the one checked below.
        waitForScreen(home, ChooseMoncardoFragment.class).getView().findViewById(R.id.btnCreateCard).performClick();

        View card = waitForScreen(home, ShowMoncardoFragment.class).getView();
        assertTrue(texts(card).containsAll(Arrays.asList("9276 0000 0000 0503", "Deine Punkte: 0.00 P*")));
        assertEquals("1", backend.lastBody("/createcards").get("user_id").getAsString());
        // As with connecting, only the card screen is left on the back stack.
        assertEquals(1, home.getSupportFragmentManager().getBackStackEntryCount());
    }

    @Test
    public void deletingTheCardReleasesItAndReturnsToTheDashboard() {
        HomeActivity home = startLoggedIn(true);
        tapCardIcon(home);
        View delete = waitForScreen(home, ShowMoncardoFragment.class).getView().findViewById(R.id.btnDeleteCard);
        // isShown also needs every parent to be visible, so the delete button is really on screen.
        assertTrue(delete.isShown());
        delete.performClick();
        // Delete first asks in a framework AlertDialog; nothing is sent until its positive button
        // is pressed.
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Bonuskarte wirklich löschen?", shadowOf(confirm).getMessage().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        waitForScreen(home, DashboardFragment.class);
        // The delete request names the card by its seed id "501", not by its printed number.
        assertEquals("501", backend.lastBody("/deletecard").get("card").getAsString());
        assertEquals("Die Karte wurde entfernt.", ShadowToast.getTextOfLatestToast());
        // The card is no longer the user's: the icon now offers the choice.
        tapCardIcon(home);
        // A second tap now reaches the choice screen because the card check no longer finds a card
        // for user 1.
        waitForScreen(home, ChooseMoncardoFragment.class);
    }

    @Test
    public void aScannedLoyaltyCardIsSavedShownAndDeleted() {
        HomeActivity home = startHome(seedWithBranches("1"));
        // With no barcode saved, the drawer's loyalty entry opens the scanner, which starts the
        // capture activity for a result.
        openDrawerItem(home, R.string.loyalty_card);
        waitForScreen(home, ScannerFragment.class);
        ShadowActivity.IntentForResult scan = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(AnyOrientationCaptureActivity.class.getName(), scan.intent.getComponent().getClassName());
        // The scan result comes back as if the camera had read an EAN-13 code, with its text and
        // format in the zxing extras.
        shadowOf(home).receiveResult(scan.intent, Activity.RESULT_OK,
                new Intent().putExtra(Intents.Scan.RESULT, "4006381333931").putExtra(Intents.Scan.RESULT_FORMAT, "EAN_13"));

        View barcode = waitForScreen(home, GenerateBarcodeFragment.class).getView();
        assertEquals("4006381333931", ((TextView) barcode.findViewById(R.id.txtBarcode)).getText().toString());
        assertTrue(((ImageView) barcode.findViewById(R.id.imageBarcode)).getDrawable() instanceof BitmapDrawable);
        // The scanned number is kept in preferences under save_barcode_number, and that saved
        // value is what lets the drawer open the barcode directly later.
        assertEquals("4006381333931", SharedPrefrences.getString("save_barcode_number"));
        // The scanner is replaced by the barcode screen, leaving one entry.
        assertEquals(1, home.getSupportFragmentManager().getBackStackEntryCount());

        // Back on the dashboard, the drawer item opens the saved card directly.
        home.onBackPressed();
        waitForScreen(home, DashboardFragment.class);
        openDrawerItem(home, R.string.loyalty_card);
        barcode = waitForScreen(home, GenerateBarcodeFragment.class).getView();
        barcode.findViewById(R.id.button_delete_barcode).performClick();
        // Deleting the barcode shows an androidx dialog, found through ShadowDialog rather than
        // ShadowAlertDialog.
        androidx.appcompat.app.AlertDialog sure = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(texts(sure.getWindow().getDecorView()).contains(home.getString(R.string.alert_barcode)));
        // The dialog's "Ja" is its negative button.
        sure.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Lets the dialog's handler clear the saved number and reopen the scanner.
        idle();

        waitForScreen(home, ScannerFragment.class);
        // The saved number is now an empty string, so the scanner starts a new capture.
        assertEquals("", SharedPrefrences.getString("save_barcode_number"));
        assertEquals(AnyOrientationCaptureActivity.class.getName(),
                shadowOf(home).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void aWrongCardNumberIsRefusedAndTheUserStays() {
        HomeActivity home = startLoggedIn(false);
        tapCardIcon(home);
        waitForScreen(home, ChooseMoncardoFragment.class).getView().findViewById(R.id.btnConnectCard).performClick();
        View connect = waitForScreen(home, ConnectMoncardoFragment.class).getView();
        ((EditText) connect.findViewById(R.id.edittext_card_number)).setText("1234");
        // A four-digit number gets past the device and is refused by the server's lookup.
        connect.findViewById(R.id.btnAddBonusCard).performClick();

        waitFor("the refusal", () -> "Karte nicht gefunden".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal the connect screen stays on top for another try.
        assertTrue(topFragment(home) instanceof ConnectMoncardoFragment);
    }

    /**
     * The login screen, opened by the icon for a logged-out user (process 9), has the host run the
     * dashboard's card check once the user is in; without a card that is the choice.
     */
    @Test
    public void loggedOutTheCardIconAsksForTheLoginAndThenChecksTheCard() {
        HomeActivity home = startHome(seedWithBranches("1"));
        tapCardIcon(home);
        waitForScreen(home, LoginFragment.class);
        // While logged out no card check is sent; the icon only opens the login.
        assertNull(backend.lastBody("/checkcardexists"));

        logInOnTheLoginScreen(home);
        // Once logged in, the card check runs and, since user 1 owns no card in this seed, the
        // choice screen follows.
        waitForScreen(home, ChooseMoncardoFragment.class);
        assertEquals("1", backend.lastBody("/checkcardexists").get("user_id").getAsString());
    }
}
