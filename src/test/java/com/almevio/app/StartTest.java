package com.almevio.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.almevio.app.Fragments.DashboardFragment;
import com.almevio.app.Utils.SharedPrefrences;
import com.almevio.app.Views.BranchesActivity;
import com.almevio.app.Views.HomeActivity;
import com.almevio.app.Views.SplashActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.backend.StandInBackend;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTestSupport {

    @Test
    public void startWithOneBranchOpensItsDashboard() {
        // With a single branch the splash skips the picker and starts HomeActivity directly.
        startBackend(seedWithBranches("1"));
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent[] started = new Intent[1];
        waitFor("the dashboard to be opened", () -> (started[0] = nextStartedScreen()) != null);
        Intent next = started[0];
        assertTrue(splash.isFinishing());
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        // The default of -1 makes a missing extra fail the check instead of passing as 0.
        assertEquals(0, next.getIntExtra("branchList", -1));
        assertEquals("2", backend.lastBody("/registerdevice").get("app_version_code").getAsString());
        // The company's currency symbol must already be stored in preferences by the time the
        // splash has moved on.
        assertEquals("€", SharedPrefrences.getString("company_currency_symbol_left"));

        HomeActivity home = launch(HomeActivity.class, next);
        waitFor("the branch view", () -> app().getBranchesViewVO() != null);
        assertEquals("1", app().getBranchesViewVO().getId());
        assertEquals("1", home.price_visible);
        assertTrue(topFragment(home) instanceof DashboardFragment);
        assertEquals("Metzgerei Nord", ((TextView) home.findViewById(R.id.text_header_title)).getText().toString());

        home.findViewById(R.id.leftBtnRl).performClick();
        // The drawer opens only after the tap on the header's left button, so the test waits for
        // it before reading the menu.
        waitFor(home, "the drawer", () -> ((DrawerLayout) home.findViewById(R.id.drawer_layout)).isDrawerOpen(GravityCompat.START));
        assertTrue(texts(home.findViewById(R.id.drawer_list)).contains(home.getString(R.string.menu_home)));
        // With only one branch, the drawer's branch list is hidden, so there is no branch
        // switching.
        assertEquals(View.GONE, home.findViewById(R.id.recyclerView_branches_drawer).getVisibility());
    }

    @Test
    public void startWithSeveralBranchesLetsTheUserPickAnOpenOne() {
        // The default seed holds two branches, the first open and the second closed, as the status
        // texts checked below show.
        startBackend(StandInBackend.defaultSeed());
        Intent next = startFromSplash();
        assertEquals(BranchesActivity.class.getName(), next.getComponent().getClassName());

        BranchesActivity branches = launch(BranchesActivity.class, next);
        RecyclerView list = branches.findViewById(R.id.recyclerView_branchesList);
        // Waiting for exactly two rows ensures both branches are bound before their texts are
        // read.
        waitFor("the branch rows", () -> list.getChildCount() == 2);
        assertEquals("Metzgerei Nord", ((TextView) list.getChildAt(0).findViewById(R.id.text_branch_name)).getText().toString());
        assertEquals(branches.getString(R.string.open), ((TextView) list.getChildAt(0).findViewById(R.id.text_status)).getText().toString());
        assertEquals(branches.getString(R.string.close), ((TextView) list.getChildAt(1).findViewById(R.id.text_status)).getText().toString());

        // The closed branch does nothing when tapped.
        list.getChildAt(1).findViewById(R.id.relative_layout_branch).performClick();
        // A tap on the closed row must start no screen at all.
        assertNull(nextStartedScreen());

        list.getChildAt(0).findViewById(R.id.relative_layout_branch).performClick();
        Intent home = nextStartedScreen();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(0, home.getIntExtra("branchList", -1));
        // Picking the row stores that branch's id, 1, on the app object before HomeActivity runs.
        assertEquals(1, app().getBranchId());

        HomeActivity homeActivity = launch(HomeActivity.class, home);
        waitFor("the branch view", () -> app().getBranchesViewVO() != null);
        assertTrue(topFragment(homeActivity) instanceof DashboardFragment);
    }

    @Test
    public void changingTheBranchInTheDrawerReloadsTheDashboardForIt() {
        JsonObject seed = StandInBackend.defaultSeed();
        JsonArray branches = seed.getAsJsonArray("branches");
        // Sets the seed's second branch to status "1" so that it, too, can be picked from the
        // drawer.
        branches.get(1).getAsJsonObject().addProperty("status", "1");
        startBackend(seed);
        RecyclerView pick = launch(BranchesActivity.class, startFromSplash()).findViewById(R.id.recyclerView_branchesList);
        waitFor("the branch rows", () -> pick.getChildCount() == 2);
        pick.getChildAt(0).findViewById(R.id.relative_layout_branch).performClick();
        HomeActivity home = launch(HomeActivity.class, nextStartedScreen());
        waitFor("the first branch's view", () -> app().getBranchesViewVO() != null);

        home.findViewById(R.id.leftBtnRl).performClick();
        waitFor(home, "the drawer", () -> ((DrawerLayout) home.findViewById(R.id.drawer_layout)).isDrawerOpen(GravityCompat.START));
        RecyclerView drawerBranches = home.findViewById(R.id.recyclerView_branches_drawer);
        // Waits for both rows; the test taps the second, which requires at least two bound rows.
        waitFor("the drawer's branch rows", () -> drawerBranches.getChildCount() == 2);
        drawerBranches.getChildAt(1).findViewById(R.id.relative_layout_branch).performClick();

        // Waits on the id "2" rather than on a non-null view, because the first branch's view is
        // already set and a non-null check would pass at once.
        waitFor("the second branch's view", () -> "2".equals(app().getBranchesViewVO().getId()));
        assertEquals(2, app().getBranchId());
        assertEquals("Metzgerei Süd", ((TextView) home.findViewById(R.id.text_header_title)).getText().toString());
        assertTrue(topFragment(home) instanceof DashboardFragment);
        // Picking a branch in the drawer must also close the drawer.
        waitFor(home, "the drawer to close", () -> !((DrawerLayout) home.findViewById(R.id.drawer_layout)).isDrawerOpen(GravityCompat.START));
    }

    @Test
    public void withoutBranchesTheSplashShowsTheMessageAndCloses() {
        startBackend(seedWithBranches());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor("the alert", () -> ShadowDialog.getLatestDialog() != null);
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Zurzeit ist keine Filiale verfügbar.", ((TextView) alert.findViewById(android.R.id.message)).getText().toString());
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // After the alert's button the splash finishes without starting any other screen.
        assertTrue(splash.isFinishing());
        assertNull(nextStartedScreen());
    }

    @Test
    public void anOutdatedVersionGetsTheBlockingUpdateDialog() {
        JsonObject seed = seedWithBranches("1");
        // A minimum of 3 is above the app's version code 2, so Accounts.registerDevice answers
        // with is_upgrade true.
        seed.addProperty("min_version_code", 3);
        startBackend(seed);
        Robolectric.buildActivity(SplashActivity.class).setup();
        waitFor("the update dialog", () -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Not cancelable, so the user cannot dismiss the update dialog and go on.
        assertFalse(shadowOf(dialog).isCancelable());
        assertTrue(texts(dialog.getWindow().getDecorView()).contains(RuntimeEnvironment.getApplication().getString(R.string.update_title)));
        // No /branch/list body was recorded, so the splash stops before it loads branches.
        assertNull(backend.lastBody("/branch/list"));
    }

    @Test
    public void aFailedBranchListShowsTheMessageAndStays() {
        JsonObject seed = seedWithBranches("1");
        // An inactive company makes Shop.branchList fail with the message checked below.
        seed.getAsJsonObject("company").addProperty("active", "0");
        startBackend(seed);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor("the alert", () -> ShadowDialog.getLatestDialog() != null);
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Der Shop ist zurzeit nicht erreichbar.", ((TextView) alert.findViewById(android.R.id.message)).getText().toString());
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Unlike the empty-list case, the splash stays open after the button and starts no screen.
        assertFalse(splash.isFinishing());
        assertNull(nextStartedScreen());
    }
}
