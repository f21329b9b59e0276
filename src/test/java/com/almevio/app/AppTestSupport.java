package com.almevio.app;

import static org.junit.Assert.assertEquals;
import org.robolectric.shadows.ShadowToast;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.almevio.app.Fragments.LoginFragment;
import com.almevio.app.Models.DrawerModel;
import com.almevio.app.Views.HomeActivity;
import com.almevio.app.Views.SplashActivity;
import com.almevio.app.database.DatabaseConnectivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.backend.StandInBackend;

/**
 * Starts the backend stand-in with a test's own data, points the app at it through api.base.url,
 * and drives the app the way a user does: from the splash onwards, waiting on the main looper.
 */
public abstract class AppTestSupport {

    protected StandInBackend backend;

    protected void startBackend(JsonObject seed) {
        backend = StandInBackend.start(seed);
        // The app reads api.base.url to find its server, so this is set before the splash starts.
        System.setProperty("api.base.url", backend.baseUrl());
        // Reset before launch so the new application builds its own helper.
        resetDatabaseHelper();
    }

    @After
    public void stopBackend() {
        if (backend != null) {
            backend.stop();
        }
        // Cleared so a later test cannot reach a server that has stopped.
        System.clearProperty("api.base.url");
    }

    /**
     * The cart database helper is a static of the app; each test has a new application.
     */
    private static void resetDatabaseHelper() {
        try {
            // The name must match the static field in DatabaseConnectivity. After a rename, every
            // startBackend fails with an AssertionError.
            Field field = DatabaseConnectivity.class.getDeclaredField("DBHelper");
            field.setAccessible(true);
            field.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Runs the main looper, moving its clock on, until the condition holds; fails after 15 s.
     */
    public static void waitFor(String what, BooleanSupplier condition) {
        waitFor(null, what, condition);
    }

    /**
     * The same, drawing the activity's window on each step: scrolling animations such as the
     * drawer's only move on when the window is drawn.
     */
    public static void waitFor(Activity drawn, String what, BooleanSupplier condition) {
        // Wall-clock limit. The looper's clock is advanced separately and does not count toward
        // it.
        long end = System.currentTimeMillis() + 15000;
        Bitmap frame = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            // Without drawing, the clock moves 100 ms per step. With drawing it moves 16 ms, so
            // animations advance in small steps between draws.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(drawn == null ? 100 : 16));
            if (drawn != null) {
                // The bitmap's size is irrelevant; only the draw pass matters.
                drawn.getWindow().getDecorView().draw(new Canvas(frame));
            }
            try {
                // A short real sleep lets background threads, such as HTTP replies, progress
                // before the next check.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Hands a screen a reply that is not JSON at all, as a proxy's error page would be, and checks
     * that the app says something went wrong instead of stopping.
     */
    protected static void anUnreadableReplyIsReported(Runnable handOver) {
        // Reset so a toast from an earlier step cannot satisfy the check.
        ShadowToast.reset();
        handOver.run();
        idle();
        assertEquals(app().getString(R.string.etwas), ShadowToast.getTextOfLatestToast());
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Launches the splash and returns the intent of the screen it opens.
     */
    protected Intent startFromSplash() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent[] next = new Intent[1];
        // The array carries the intent out of the lambda, which may only capture effectively final
        // locals.
        waitFor("the splash to open the next screen", () -> (next[0] = nextStartedScreen()) != null);
        return next[0];
    }

    /**
     * The next screen of the app that was started, passing over the system's permission dialog.
     */
    protected static Intent nextStartedScreen() {
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            // Intents with no component, such as the permission dialog's, are drained and skipped.
            if (intent.getComponent() != null) {
                return intent;
            }
        }
        return null;
    }

    protected <T extends Activity> T launch(Class<T> activityClass, Intent intent) {
        return Robolectric.buildActivity(activityClass, intent).setup().get();
    }

    /**
     * Starts the app on a backend with only the given branch of the default data and returns the
     * home screen once the branch's data has arrived.
     */
    protected HomeActivity startHome(JsonObject seed) {
        startBackend(seed);
        HomeActivity home = launch(HomeActivity.class, startFromSplash());
        // The branch view is set once the branch data reply has been handled.
        waitFor("the branch view", () -> app().getBranchesViewVO() != null);
        return home;
    }

    protected static JsonObject seedWithBranches(String... ids) {
        JsonObject seed = StandInBackend.defaultSeed();
        JsonArray kept = new JsonArray();
        // Kept branches follow the seed's order. A repeated id adds its branch twice, and an
        // unknown id adds nothing.
        for (JsonElement branch : seed.getAsJsonArray("branches")) {
            for (String id : ids) {
                if (branch.getAsJsonObject().get("id").getAsString().equals(id)) {
                    kept.add(branch);
                }
            }
        }
        seed.add("branches", kept);
        return seed;
    }

    protected static com.almevio.app.Application.MintRoomApplication app() {
        return (com.almevio.app.Application.MintRoomApplication) RuntimeEnvironment.getApplication();
    }

    protected static Fragment topFragment(FragmentActivity activity) {
        // The screen shown in the full content frame, or null when that frame is empty.
        return activity.getSupportFragmentManager().findFragmentById(R.id.content_frame_full);
    }

    /**
     * Every visible text under the view, in layout order.
     */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collectTexts(view, texts);
        return texts;
    }

    private static void collectTexts(View view, List<String> texts) {
        // A view that is not visible is skipped along with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /**
     * Opens the drawer from the root screen, taps the item with that label and waits until the
     * drawer has closed.
     */
    protected static void openDrawerItem(HomeActivity home, int label) {
        ListView list = openDrawer(home);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((DrawerModel) list.getAdapter().getItem(i)).name.equals(home.getString(label))) {
                // The position also serves as the item id.
                list.performItemClick(null, i, i);
                waitFor(home, "the drawer to close", () -> !((DrawerLayout) home.findViewById(R.id.drawer_layout)).isDrawerOpen(GravityCompat.START));
                return;
            }
        }
        // Reached only when no item's name equals the label.
        fail("no drawer item " + home.getString(label));
    }

    /**
     * Opens the drawer with the header's left button and returns its item list.
     */
    protected static ListView openDrawer(HomeActivity home) {
        home.findViewById(R.id.leftBtnRl).performClick();
        waitFor(home, "the drawer", () -> ((DrawerLayout) home.findViewById(R.id.drawer_layout)).isDrawerOpen(GravityCompat.START));
        return home.findViewById(R.id.drawer_list);
    }

    /**
     * Logs the seed's user in on the Login screen that is shown.
     */
    protected static void logInOnTheLoginScreen(HomeActivity home) {
        assertTrue(topFragment(home) instanceof LoginFragment);
        // Uses the same credentials as the seed user. The click is not waited on here.
        View login = topFragment(home).getView();
        ((EditText) login.findViewById(R.id.edittext_email)).setText("kunde@example.de");
        ((EditText) login.findViewById(R.id.edittext_password)).setText("geheim123");
        login.findViewById(R.id.button_login).performClick();
    }
}
