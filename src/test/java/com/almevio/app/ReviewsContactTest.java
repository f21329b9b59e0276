/*
 * Covers the branch reviews, writing a review and the contact form, checking the request bodies
 * sent to the backend and the toasts for invalid input. Valid tests log in first, and the review
 * and contact bodies are compared as exact JSON strings, so key order and value formats matter.
 * Invalid-input tests show that each validation stops the send by finding no request for the path.
 * The two helpers only fill a text field and count recorded requests for one path.
 */
package com.almevio.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;

import androidx.appcompat.app.AlertDialog;

import com.almevio.app.Fragments.AddReviewFragment;
import com.almevio.app.Fragments.ContactUsFragment;
import com.almevio.app.Fragments.DashboardFragment;
import com.almevio.app.Fragments.ReviewsFragment;
import com.almevio.app.Views.HomeActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ReviewsContactTest extends AppTestSupport {

    private static void type(View screen, int field, String text) {
        ((EditText) screen.findViewById(field)).setText(text);
    }

    /**
     * Counts the recorded requests whose path equals the given one; used to prove the list was
     * loaded once more after a new review.
     */
    private static long calls(List<standin.backend.StandInBackend.Received> requests, String path) {
        return requests.stream().filter(r -> r.path.equals(path)).count();
    }

    @Test
    public void theBranchsReviewsListAndANewReviewJoinsThem() {
        OrdersTest.logIn();
        HomeActivity home = startHome(seedWithBranches("1"));
        home.findViewById(R.id.frame_reviews).performClick();
        idle();
        ListView list = home.findViewById(R.id.list_reviews);
        waitFor("the reviews", () -> list.getChildCount() == 1);
        assertEquals("1", backend.lastBody("/reviews/list").get("branch_id").getAsString());
        // The list request carries branch_id "1", the seeded branch, and the one seeded review is
        // shown with its author and date in one line.
        assertEquals(List.of("Von Karl am 03.11.2026", "Bewertung:", "5.0", "Bestes Hack der Stadt", "Immer frisch und freundlich bedient."),
                texts(list.getChildAt(0)));

        home.findViewById(R.id.button_write_review).performClick();

        idle();
        View form = topFragment(home).getView();
        assertTrue(topFragment(home) instanceof AddReviewFragment);
        ((RatingBar) form.findViewById(R.id.ratingbar)).setRating(4);
        type(form, R.id.edittext_title, "Saftige Steaks");
        type(form, R.id.edittext_comments, "Gerne wieder.");
        form.findViewById(R.id.btn_submit).performClick();
        idle();
        waitFor("the thank-you alert", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        JsonObject sent = backend.lastBody("/review/create");
        // A rating of 4 stars is sent as the string "4.0", and the user_id comes from the saved
        // login.
        assertEquals("{\"branch_id\":\"1\",\"user_id\":\"1\",\"rating\":\"4.0\",\"review_subject\":\"Saftige Steaks\",\"review_text\":\"Gerne wieder.\"}", sent.toString());

        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(topFragment(home) instanceof ReviewsFragment);
        ListView reloaded = home.findViewById(R.id.list_reviews);
        waitFor("the new review", () -> reloaded.getChildCount() == 2);
        // Confirming the thank-you alert goes back to the reviews list and loads it again, giving
        // the second /reviews/list call.
        assertEquals(2, calls(backend.requests(), "/reviews/list"));
        // The expected date is today's in dd.MM.yyyy, so this check follows the clock of the
        // machine running it.
        assertTrue(texts(reloaded.getChildAt(0)).containsAll(List.of("Von Karl am " + new java.text.SimpleDateFormat("dd.MM.yyyy").format(new java.util.Date()),
                "4.0", "Saftige Steaks", "Gerne wieder.")));
    }

    @Test
    public void aReviewNeedsStarsAndASubject() {
        OrdersTest.logIn();
        HomeActivity home = startHome(seedWithBranches("1"));
        home.findViewById(R.id.frame_reviews).performClick();
        idle();
        home.findViewById(R.id.button_write_review).performClick();
        View form = topFragment(home).getView();
        type(form, R.id.edittext_title, "Ohne Sterne");
        form.findViewById(R.id.btn_submit).performClick();
        idle();
        // With a subject but no stars, the star error is shown first.
        assertEquals(home.getString(R.string.error_star_rating), ShadowToast.getTextOfLatestToast());

        ((RatingBar) form.findViewById(R.id.ratingbar)).setRating(3);
        // A subject of only a space counts as empty once stars are set.
        type(form, R.id.edittext_title, " ");
        form.findViewById(R.id.btn_submit).performClick();
        idle();
        assertEquals(home.getString(R.string.error_subject), ShadowToast.getTextOfLatestToast());
        idle();
        // Neither failed submit sent a review, so no /review/create body was recorded.
        assertNull(backend.lastBody("/review/create"));
        anUnreadableReplyIsReported(() -> ((AddReviewFragment) topFragment(home)).onReviewsCreateListner("Service Unavailable"));
    }

    @Test
    public void theContactFormIsFilledFromTheLoginAndSent() {
        OrdersTest.logIn();
        HomeActivity home = startHome(seedWithBranches("1"));
        openDrawerItem(home, R.string.contactus_title);
        assertTrue(topFragment(home) instanceof ContactUsFragment);
        View form = topFragment(home).getView();
        // Name, email and mobile are filled from the login saved by OrdersTest.logIn.
        assertTrue(texts(form).containsAll(List.of("Karl Kunde", "kunde@example.de", "01701234567")));
        type(form, R.id.edittext_subject, "Grillpaket");
        type(form, R.id.edittext_message, "Haben Sie am Samstag geöffnet?");
        form.findViewById(R.id.button_submit_contact).performClick();
        idle();
        waitFor("the reply", () -> topFragment(home) instanceof DashboardFragment);
        // The body is compared as exact JSON, so the order name, email, subject, message, mobile
        // is part of the check.
        assertEquals("{\"name\":\"Karl Kunde\",\"email\":\"kunde@example.de\",\"subject\":\"Grillpaket\",\"message\":\"Haben Sie am Samstag geöffnet?\",\"mobile\":\"01701234567\"}",
                backend.lastBody("/ReachUs").toString());
        assertEquals("Vielen Dank für Ihre Nachricht! Wir melden uns in Kürze bei Ihnen.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anEmptyContactFormIsNotSent() {
        HomeActivity home = startHome(seedWithBranches("1"));
        home.findViewById(R.id.frame_contact).performClick();
        idle();
        View form = topFragment(home).getView();
        form.findViewById(R.id.button_submit_contact).performClick();
        idle();
        // Logged out, the name field is empty, and the empty name is reported first.
        assertEquals(home.getString(R.string.err_name), ShadowToast.getTextOfLatestToast());

        type(form, R.id.edittext_youname, "Eva");
        // An address with no part after a dot in the domain, as here, fails the email check even
        // though a name is given.
        type(form, R.id.edittext_email, "eva@example");
        form.findViewById(R.id.button_submit_contact).performClick();
        idle();
        assertEquals(home.getString(R.string.error_email), ShadowToast.getTextOfLatestToast());
        idle();
        // No /ReachUs body was recorded and the form stays open, so neither failed submit reached
        // the backend.
        assertNull(backend.lastBody("/ReachUs"));
        assertTrue(topFragment(home) instanceof ContactUsFragment);
        anUnreadableReplyIsReported(() -> ((ContactUsFragment) topFragment(home)).onContactUsListener("Service Unavailable"));
    }
}
