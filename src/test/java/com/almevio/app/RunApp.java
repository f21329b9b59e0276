package com.almevio.app;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.almevio.app.Views.BranchesActivity;
import com.almevio.app.Views.HomeActivity;
import com.almevio.app.Views.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import standin.backend.StandInBackend;

/**
 * The run command (see README): starts the backend stand-in with its seed data, starts the app at
 * its launcher activity and follows the start: splash, branch picker, the first open branch's
 * dashboard. Each screen is printed with its visible texts and saved to target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class RunApp extends AppTestSupport {

    /**
     * Incremented before use, so the first screen is 1. It numbers both the printed heading and
     * the file name; a third screen of HomeActivity, for example, is saved as 03-HomeActivity.png.
     */
    private int screenNumber;

    @Test
    public void run() throws IOException {
        startBackend(StandInBackend.defaultSeed());
        System.out.println("Backend stand-in: " + backend.baseUrl());

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        show(splash);
        // A one-element array because the lambda can only capture effectively final locals; the
        // wait condition stores the intent it finds here for the steps after the wait.
        Intent[] next = new Intent[1];
        waitFor("the splash to open the next screen", () -> (next[0] = nextStartedScreen()) != null);

        // The picker step runs only for a BranchesActivity intent; any other started intent goes
        // straight to the HomeActivity launch below as it is.
        if (next[0].getComponent().getClassName().equals(BranchesActivity.class.getName())) {
            BranchesActivity branches = launch(BranchesActivity.class, next[0]);
            RecyclerView list = branches.findViewById(R.id.recyclerView_branchesList);
            waitFor("the branch list", () -> list.getChildCount() > 0);
            show(branches);
            // Rows are tapped in list order, and the loop stops as soon as a tap has started a
            // screen other than BranchesActivity, so only the first row that starts one is used.
            for (int i = 0; i < list.getChildCount() && next[0].getComponent().getClassName().equals(BranchesActivity.class.getName()); i++) {
                list.getChildAt(i).findViewById(R.id.relative_layout_branch).performClick();
                Intent picked = nextStartedScreen();
                // A tap that starts nothing leaves next[0] as it was, so the loop moves on to the
                // next row.
                if (picked != null) {
                    next[0] = picked;
                }
            }
        }
        HomeActivity home = launch(HomeActivity.class, next[0]);
        // Shows the dashboard only once the app holds the branch view, so the screenshot has the
        // branch's data rather than an empty screen.
        waitFor("the branch's data", () -> app().getBranchesViewVO() != null);
        show(home);
    }

    /**
     * Prints the screen's name and visible texts and saves a screenshot of its window.
     */
    private void show(Activity activity) throws IOException {
        idle();
        View window = activity.getWindow().getDecorView();
        String name = activity.getClass().getSimpleName();
        if (activity instanceof FragmentActivity) {
            Fragment fragment = topFragment((FragmentActivity) activity);
            if (fragment != null) {
                // Gives headings such as "HomeActivity / DashboardFragment"; the file name below
                // uses only the activity's simple name.
                name += " / " + fragment.getClass().getSimpleName();
            }
        }
        System.out.println("Screen " + (++screenNumber) + ": " + name);
        System.out.println("  texts: " + texts(window));
        // A relative path, so it is resolved against the test process's working directory.
        File dir = new File("target/screens");
        dir.mkdirs();
        File file = new File(dir, String.format("%02d-%s.png", screenNumber, activity.getClass().getSimpleName()));
        // Sized from the decor view's laid-out width and height in pixels; with the xhdpi
        // qualifier on the class, one dp is two pixels.
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  screenshot: " + file.getPath());
    }
}
