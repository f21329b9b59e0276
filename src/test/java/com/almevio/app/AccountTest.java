/*
 * Drives the account screens of the home activity under Robolectric the way a user would: logging
 * in from the drawer, registering, resetting a forgotten password, changing the password, editing
 * the profile, logging out and deleting the account. Each test gets its home screen from startHome
 * or openSettingsLoggedIn, on a backend seeded with branch 1 only, then types into the top
 * fragment's fields and clicks its buttons. Results are checked in the request body the backend
 * last recorded for a path, the latest toast or dialog, the values saved in SharedPrefrences, and
 * the drawer's last item.
 */
package com.almevio.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.almevio.app.Fragments.AboutUsFragment;
import com.almevio.app.Fragments.DashboardFragment;
import com.almevio.app.Fragments.ForgotFragment;
import com.almevio.app.Fragments.ForgotResetPasswordFragment;
import com.almevio.app.Fragments.LoginFragment;
import com.almevio.app.Fragments.RegisterFragment;
import com.almevio.app.Fragments.SettingsFragment;
import com.almevio.app.Fragments.UpdatePasswordFragment;
import com.almevio.app.Models.DrawerModel;
import com.almevio.app.Utils.SharedPrefrences;
import com.almevio.app.Views.HomeActivity;
import com.google.gson.JsonObject;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AccountTest extends AppTestSupport {

    /**
     * The seed's registered account: logging in with these succeeds, registering this address is
     * refused, and the forgotten-password flow sends a code for it.
     */
    private static final String EMAIL = "kunde@example.de";
    private static final String PASSWORD = "geheim123";

    /**
     * Set at the start of each test; every step helper below finds its views through it, so none
     * of them may run before it is set.
     */
    private HomeActivity home;

    @Test
    public void loginFromTheDrawerSavesTheUserAndTheDrawerThenOffersSettings() {
        home = startHome(seedWithBranches("1"));
        // While logged out the drawer ends with the login entry; after a login the same position
        // holds the settings entry, as checked further down.
        assertEquals(home.getString(R.string.menu_login), lastDrawerItem());
        logIn(EMAIL, PASSWORD);
        waitFor("the dashboard", () -> topFragment(home) instanceof DashboardFragment);

        JsonObject body = backend.lastBody("/login");
        assertEquals(EMAIL, body.get("email").getAsString());
        // The login request carries the installation token already stored on the device and the
        // fixed device type "Android".
        assertEquals(SharedPrefrences.getToken(), body.get("installation_id").getAsString());
        assertEquals("Android", body.get("device_type").getAsString());
        assertEquals("Anmeldung erfolgreich.", ShadowToast.getTextOfLatestToast());
        assertEquals("Karl", SharedPrefrences.getLoginData(home).getFirstname());
        assertFalse(SharedPrefrences.getAuthToken().isEmpty());
        assertEquals(1, app().getNotificationCount());
        // The login and everything above it are gone, so the header button opens the drawer again.
        assertEquals(0, home.getSupportFragmentManager().getBackStackEntryCount());
        assertEquals(home.getString(R.string.menu_setting), lastDrawerItem());
        // Every message Robolectric captured from the log is searched, so the password must not
        // appear in any logged request or reply.
        assertTrue(ShadowLog.getLogs().stream().noneMatch(log -> log.msg.contains(PASSWORD)));
    }

    @Test
    public void aWrongPasswordShowsTheServerMessageAndKeepsTheLoginOpen() {
        home = startHome(seedWithBranches("1"));
        logIn(EMAIL, "geheim124");
        // The server's refusal text reaches the user as a toast; the wait polls the latest toast
        // until it matches.
        waitForMessage("Das Passwort ist falsch.");
        assertTrue(topFragment(home) instanceof LoginFragment);
        assertFalse(home.isUserLoggedIn());
        // A refused login leaves the auth token as an empty string.
        assertEquals("", SharedPrefrences.getAuthToken());
    }

    @Test
    public void registerWithThePrivacyTextCreatesTheAccountAndLogsIn() {
        home = startHome(seedWithBranches("1"));
        openRegister();
        tap(R.id.tv_privacy_policy);
        // Both conditions are polled together because the privacy fragment can be on top before
        // its text, fetched from /aboutUs, has arrived.
        waitFor("the privacy text", () -> topFragment(home) instanceof AboutUsFragment && ((TextView) topFragment(home).getView()
                .findViewById(R.id.text_about_us)).getText().toString().trim().equals("Wir speichern nur die Daten, die für Ihre Bestellung nötig sind."));
        assertTrue(texts(topFragment(home).getView()).contains("Datenschutz"));
        // The privacy text is requested with is_privacy "1" and the id of the only seeded branch.
        assertEquals("1", backend.lastBody("/aboutUs").get("is_privacy").getAsString());
        assertEquals("1", backend.lastBody("/aboutUs").get("branch_id").getAsString());
        // Back pops the privacy page and returns to the registration form; idle lets the fragment
        // transaction finish before the check.
        home.onBackPressed();
        idle();
        assertTrue(topFragment(home) instanceof RegisterFragment);

        fillRegisterForm("erika@example.de");
        tap(R.id.check_box_terms);
        tap(R.id.button_create_account);
        waitFor("the dashboard", () -> topFragment(home) instanceof DashboardFragment);
        assertEquals("Registrierung erfolgreich.", ShadowToast.getTextOfLatestToast());
        assertEquals("erika@example.de", SharedPrefrences.getLoginData(home).getEmail());
        assertFalse(SharedPrefrences.getAuthToken().isEmpty());
        JsonObject body = backend.lastBody("/signUp");
        assertEquals("Erika", body.get("firstname").getAsString());
        assertEquals(SharedPrefrences.getToken(), body.get("installation_id").getAsString());
        // As after a login, a registration clears the back stack, so the header button opens the
        // drawer again on the dashboard.
        assertEquals(0, home.getSupportFragmentManager().getBackStackEntryCount());
    }

    @Test
    public void registerChecksTheFormAndRefusesAKnownEmail() {
        home = startHome(seedWithBranches("1"));
        openRegister();
        // The form's checks stop at the first failure, in this order: blank first name, email
        // format, password match, then the terms consent. Each refusal is a local toast.
        tapExpecting(R.id.button_create_account, R.string.error_firstname_blank);
        // Every field is now valid except the email, whose address lacks a top-level domain and so
        // fails the format check.
        fillRegisterForm("erika@example");
        tapExpecting(R.id.button_create_account, R.string.error_email);
        type(R.id.edittext_email, "erika@example.de");
        type(R.id.edittext_confirmPass, "anders123");
        tapExpecting(R.id.button_create_account, R.string.error_password_match);
        type(R.id.edittext_confirmPass, "erika123");
        // Everything valid but the terms box unchecked gives the consent message, and lastBody
        // stays null because no /signUp request went out.
        tapExpecting(R.id.button_create_account, R.string.data_poli);
        assertNull(backend.lastBody("/signUp"));

        tap(R.id.check_box_terms);
        // Now the form passes on the device, but the address belongs to the seeded account, so the
        // server refuses it and the user stays on the form, logged out.
        type(R.id.edittext_email, EMAIL);
        tap(R.id.button_create_account);
        waitForMessage("Diese E-Mail-Adresse ist bereits registriert.");
        assertTrue(topFragment(home) instanceof RegisterFragment);
        assertFalse(home.isUserLoggedIn());
        // The sign-up callback is handed a reply that is not JSON and must answer with the generic
        // error toast.
        anUnreadableReplyIsReported(() -> ((RegisterFragment) topFragment(home)).onSignUpListener("Service Unavailable"));
    }

    @Test
    public void aForgottenPasswordIsResetWithTheMailedCodeAndThenLogsIn() {
        home = startHome(seedWithBranches("1"));
        openForgot();
        type(R.id.edittext_username_forgot, EMAIL);
        tap(R.id.button_forgot);
        // confirmDialog waits until the latest dialog shows exactly this text, then presses its
        // positive button, which leads to the reset screen.
        confirmDialog("Wir haben Ihnen einen Bestätigungscode an kunde@example.de gesendet.");
        assertTrue(topFragment(home) instanceof ForgotResetPasswordFragment);

        // resetCode reads the code the backend generated for this address, so the reset uses the
        // code the user would have received.
        type(R.id.edittext_otp, backend.resetCode(EMAIL));
        type(R.id.edittext_new_password, "neu12345");
        type(R.id.edittext_confirm_passwoord, "neu12345");
        tap(R.id.button_submit);
        confirmDialog("Ihr Passwort wurde zurückgesetzt. Bitte melden Sie sich mit dem neuen Passwort an.");
        waitFor("the login", () -> topFragment(home) instanceof LoginFragment);

        type(R.id.edittext_email, EMAIL);
        type(R.id.edittext_password, "neu12345");
        tap(R.id.button_login);
        waitFor("the dashboard", () -> topFragment(home) instanceof DashboardFragment);
        assertTrue(home.isUserLoggedIn());
    }

    @Test
    public void forgotAndResetRefuseAnInvalidOrUnknownEmailAndAWrongCode() {
        home = startHome(seedWithBranches("1"));
        openForgot();
        type(R.id.edittext_username_forgot, "kunde@example");
        tapExpecting(R.id.button_forgot, R.string.error_email);
        assertNull(backend.lastBody("/forgotPassword"));
        type(R.id.edittext_username_forgot, "niemand@example.de");
        tap(R.id.button_forgot);
        waitForMessage("Diese E-Mail-Adresse ist nicht registriert.");

        type(R.id.edittext_username_forgot, EMAIL);
        tap(R.id.button_forgot);
        confirmDialog("Wir haben Ihnen einen Bestätigungscode an kunde@example.de gesendet.");
        // Appending a digit makes the code wrong, but the mismatched confirmation below is refused
        // first on the device, so no /resetPassword request is sent until the passwords match.
        type(R.id.edittext_otp, backend.resetCode(EMAIL) + "9");
        type(R.id.edittext_new_password, "neu12345");
        type(R.id.edittext_confirm_passwoord, "neu12346");
        tapExpecting(R.id.button_submit, R.string.error_confirm_password_not_matched);
        assertNull(backend.lastBody("/resetPassword"));
        type(R.id.edittext_confirm_passwoord, "neu12345");
        tap(R.id.button_submit);
        // With matching passwords the request goes out and only the server, comparing the code,
        // refuses it; the reset screen stays open.
        waitForMessage("Der Bestätigungscode ist ungültig.");
        assertTrue(topFragment(home) instanceof ForgotResetPasswordFragment);
    }

    @Test
    public void changingThePasswordFromTheSettingsNeedsTheOldOne() {
        // Creates home itself and logs in, so this test needs no startHome of its own.
        openSettingsLoggedIn();
        tap(R.id.button_update_passwordSettings);
        assertTrue(topFragment(home) instanceof UpdatePasswordFragment);
        // Checked before any typing: the change-password callback given a non-JSON reply must show
        // the generic error toast.
        anUnreadableReplyIsReported(() -> ((UpdatePasswordFragment) topFragment(home)).onUpdatetPasswordListener("Service Unavailable"));
        type(R.id.edittext_old_password, PASSWORD);
        type(R.id.edittext_new_password, "neu12345");
        type(R.id.edittext_confirm_passwoord, "neu12345");
        tap(R.id.button_update_password);
        waitForMessage("Ihr Passwort wurde geändert.");
        waitFor("the settings", () -> topFragment(home) instanceof SettingsFragment);
        JsonObject body = backend.lastBody("/changePassword");
        // The request names the seed user by id "1" and sends the old and new passwords as
        // oldPassword and password.
        assertEquals("1", body.get("user_id").getAsString());
        assertEquals(PASSWORD, body.get("oldPassword").getAsString());
        assertEquals("neu12345", body.get("password").getAsString());
        // As with the login, the new password must not appear in any captured log message.
        assertTrue(ShadowLog.getLogs().stream().noneMatch(log -> log.msg.contains("neu12345")));
    }

    @Test
    public void theSettingsShowTheProfileAndSaveAnEdit() {
        openSettingsLoggedIn();
        // The settings fill their fields from the stored login: first and last name, email address
        // and mobile number of the seed user.
        assertTrue(texts(topFragment(home).getView()).containsAll(Arrays.asList("Karl", "Kunde", EMAIL, "01701234567")));
        EditText firstName = topFragment(home).getView().findViewById(R.id.edittext_f_name_setting);
        // The profile fields start read-only; the edit icon toggles them, the first tap enabling
        // them and the second saving and disabling them again.
        assertFalse(firstName.isEnabled());
        tap(R.id.image_editSettings);
        assertTrue(firstName.isEnabled());
        type(R.id.edittext_f_name_setting, "Carl");
        tap(R.id.image_editSettings);
        waitForMessage("Ihre Daten wurden gespeichert.");
        assertFalse(firstName.isEnabled());
        // The update request is keyed by the user id and carries the edited first name; the stored
        // login data is updated to match.
        assertEquals("1", backend.lastBody("/setting/update").get("id").getAsString());
        assertEquals("Carl", backend.lastBody("/setting/update").get("firstname").getAsString());
        assertEquals("Carl", SharedPrefrences.getLoginData(home).getFirstname());
        SettingsFragment settings = (SettingsFragment) topFragment(home);
        // The settings and logout callbacks are handed non-JSON replies on the same fragment
        // instance.
        anUnreadableReplyIsReported(() -> settings.onSettingsListner("Service Unavailable"));
        anUnreadableReplyIsReported(() -> settings.onLogOutListener("Service Unavailable"));
    }

    @Test
    public void theProfileAndPasswordFormsRefuseEmptyOrWrongInput() {
        openSettingsLoggedIn();
        tap(R.id.image_editSettings);
        type(R.id.edittext_f_name_setting, "");
        // Saving with an empty first name is refused on the device, and nothing reaches
        // /setting/update.
        tapExpecting(R.id.image_editSettings, R.string.error_firstname_blank);
        assertNull(backend.lastBody("/setting/update"));

        tap(R.id.button_update_passwordSettings);
        // The password form checks, in order, a blank old password, a new password too short
        // (three characters here) and a confirmation mismatch. A wrong old password passes all
        // three and is caught only by the server.
        tapExpecting(R.id.button_update_password, R.string.error_old_pass_blank);
        type(R.id.edittext_old_password, "falsch12");
        type(R.id.edittext_new_password, "neu");
        tapExpecting(R.id.button_update_password, R.string.error_password_length);
        type(R.id.edittext_new_password, "neu12345");
        type(R.id.edittext_confirm_passwoord, "neu12346");
        tapExpecting(R.id.button_update_password, R.string.error_password_match);
        assertNull(backend.lastBody("/changePassword"));
        type(R.id.edittext_confirm_passwoord, "neu12345");
        tap(R.id.button_update_password);
        waitForMessage("Das alte Passwort ist falsch.");
        assertTrue(topFragment(home) instanceof UpdatePasswordFragment);
    }

    @Test
    public void logoutClearsTheLoginAndThePendingOrderAndReturnsToTheDashboard() {
        openSettingsLoggedIn();
        // Pending order state is filled in before the logout so that the checks below show the
        // logout clears it.
        app().setSpecialRequest("Bitte klingeln");
        app().setDelivery_time("15-Dec-2026 10:00");
        app().setVoucherId("7");
        tap(R.id.button_logout);
        // answerYes compares the confirmation text and presses its positive button at once, so the
        // dialog must already be showing after tap's idle.
        answerYes(home.getString(R.string.alert_logout));
        waitFor("the dashboard", () -> topFragment(home) instanceof DashboardFragment);

        assertEquals("Sie wurden abgemeldet.", ShadowToast.getTextOfLatestToast());
        assertEquals("1", backend.lastBody("/logout").get("user_id").getAsString());
        assertEquals("", SharedPrefrences.getAuthToken());
        assertFalse(home.isUserLoggedIn());
        // After logout the special request and delivery time are empty strings and the voucher id
        // is back to "0".
        assertEquals("", app().getSpecialRequest());
        assertEquals("", app().getDelivery_time());
        assertEquals("0", app().getVoucherId());
        assertEquals(home.getString(R.string.menu_login), lastDrawerItem());
    }

    @Test
    public void aDeletedAccountNoLongerLogsIn() {
        openSettingsLoggedIn();
        tap(R.id.text_delete_account);
        // This question is compared as a literal text, while the logout one came from a string
        // resource.
        answerYes("Benutzerkonto wirklich löschen? Es gehen alle Daten verloren.");
        waitFor("the dashboard", () -> topFragment(home) instanceof DashboardFragment);
        assertEquals("Ihr Konto wurde gelöscht.", ShadowToast.getTextOfLatestToast());
        assertEquals("1", backend.lastBody("/deleteaccount").get("user_id").getAsString());
        assertFalse(home.isUserLoggedIn());

        // The credentials that worked before now get the server's not-registered answer, so the
        // account is gone on the backend too.
        logIn(EMAIL, PASSWORD);
        waitForMessage("Diese E-Mail-Adresse ist nicht registriert.");
        assertTrue(topFragment(home) instanceof LoginFragment);
    }

    // ---- steps ----

    private String lastDrawerItem() {
        // Opens the drawer, reads the name of the adapter's last DrawerModel, then closes the
        // drawer with Back and waits, so the next step starts from a closed drawer.
        ListView list = openDrawer(home);
        String last = ((DrawerModel) list.getAdapter().getItem(list.getAdapter().getCount() - 1)).name;
        // With the drawer open, Back closes the drawer instead of leaving the screen.
        home.onBackPressed();
        waitForDrawerClosed();
        return last;
    }

    private void waitForDrawerClosed() {
        // Uses the drawing form of waitFor because the drawer's slide only moves on while the
        // window is drawn.
        waitFor(home, "the drawer to close", () -> !((DrawerLayout) home.findViewById(R.id.drawer_layout)).isDrawerOpen(GravityCompat.START));
    }

    private void logIn(String email, String password) {
        openDrawerItem(home, R.string.menu_login);
        // Checked before typing, since type writes into whatever fragment is on top.
        assertTrue(topFragment(home) instanceof LoginFragment);
        type(R.id.edittext_email, email);
        type(R.id.edittext_password, password);
        tap(R.id.button_login);
    }

    private void openSettingsLoggedIn() {
        home = startHome(seedWithBranches("1"));
        logIn(EMAIL, PASSWORD);
        // The settings entry is looked up only once the dashboard is back, when the drawer holds
        // it.
        waitFor("the dashboard", () -> topFragment(home) instanceof DashboardFragment);
        openDrawerItem(home, R.string.menu_setting);
        assertTrue(topFragment(home) instanceof SettingsFragment);
    }

    private void openRegister() {
        openDrawerItem(home, R.string.menu_login);
        tap(R.id.text_register);
        assertTrue(topFragment(home) instanceof RegisterFragment);
    }

    private void openForgot() {
        openDrawerItem(home, R.string.menu_login);
        tap(R.id.text_forgot_password);
        assertTrue(topFragment(home) instanceof ForgotFragment);
    }

    /**
     * Fills all six fields with valid values and matching passwords; only the email varies, so a
     * test can start from a bad address.
     */
    private void fillRegisterForm(String email) {
        type(R.id.edittext_firstname, "Erika");
        type(R.id.edittext_lastname, "Muster");
        type(R.id.edittext_mobile, "01761234567");
        type(R.id.edittext_email, email);
        type(R.id.edittext_password, "erika123");
        type(R.id.edittext_confirmPass, "erika123");
    }

    /**
     * The id must name an EditText in the top fragment's view; setText replaces the whole content,
     * so an empty string clears the field.
     */
    private void type(int id, String text) {
        ((EditText) topFragment(home).getView().findViewById(id)).setText(text);
    }

    /**
     * ButterKnife's click debouncing lets the next click through once the main looper has run.
     */
    private void tap(int id) {
        topFragment(home).getView().findViewById(id).performClick();
        // Runs the main looper so that the handlers and fragment transactions posted by the click
        // finish before the next step.
        idle();
    }

    /**
     * A check of the screen refuses the input with that message.
     */
    private void tapExpecting(int id, int message) {
        tap(id);
        // The refusal must be the most recent toast, compared with the resource text in the
        // activity's locale.
        assertEquals(home.getString(message), ShadowToast.getTextOfLatestToast());
    }

    private static void waitForMessage(String message) {
        // Polls rather than checking once because a server reply takes several looper steps to
        // arrive.
        waitFor("the message \"" + message + "\"", () -> message.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static void confirmDialog(String message) {
        // The dialog must be showing and hold exactly this message in android.R.id.message before
        // its positive button is pressed.
        waitFor("the dialog \"" + message + "\"", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && message.equals(((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString()));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets whatever the positive button started, such as a change of screen, run.
        idle();
    }

    private static void answerYes(String question) {
        // The logout and delete confirmations are framework AlertDialogs, read through
        // ShadowAlertDialog, unlike the androidx dialog in confirmDialog.
        android.app.AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(question, ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }
}
