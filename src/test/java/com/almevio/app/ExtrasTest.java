/*
 * Tests the dashboard's extra screens against files the backend serves. The cool-locker test picks
 * next Monday and checks the listed slots and the request body. The two menu tests open a row of
 * the dashboard's menu list through openMenuRow and, under native graphics, check the downloaded
 * or loaded file and the pixels that drawn reads from the view. The gallery test follows the
 * started intent into the full-screen activity, and the last test changes a menu link and checks
 * that no file is left.
 */
package com.almevio.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.almevio.app.Fragments.CoolLockerTimeFragment;
import com.almevio.app.Fragments.ShowPdfFragment;
import com.almevio.app.Views.HomeActivity;
import com.almevio.app.Views.SeeFullScreenImageActivity;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.piasy.biv.view.BigImageView;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.TemporalAdjusters;
import java.util.Arrays;
import java.util.Locale;

/**
 * The dashboard's cool-locker tile and PDF and image menus, and the drawer's gallery.
 */
@RunWith(RobolectricTestRunner.class)
public class ExtrasTest extends AppTestSupport {

    @Test
    public void theCoolLockerScreenShowsTheFreeSlotsOfThePickedDay() {
        HomeActivity home = startHome(seedWithBranches("1"));
        // The cool-locker tile is shown for the seeded branch, and tapping it opens the slot
        // screen.
        View tile = home.findViewById(R.id.frame_cool_locker);
        assertEquals(View.VISIBLE, tile.getVisibility());
        tile.performClick();
        waitFor("the cool-locker screen", () -> topFragment(home) instanceof CoolLockerTimeFragment);
        View screen = topFragment(home).getView();
        screen.findViewById(R.id.text_locker_date).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // TemporalAdjusters.next gives the Monday strictly after today, so the date is never
        // today, even on a Monday.
        LocalDate monday = LocalDate.now().with(TemporalAdjusters.next(DayOfWeek.MONDAY));
        // DatePicker months count from 0, hence the minus one.
        picker.updateDate(monday.getYear(), monday.getMonthValue() - 1, monday.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        ListView slots = screen.findViewById(R.id.list_locker_slots);
        // Picking the date fetches the slots; three rows come back for that day.
        waitFor(home, "the slots", () -> slots.getChildCount() == 3);
        assertEquals(Arrays.asList("10:00 – 12:00 Uhr, 2 frei", "14:00 – 16:00 Uhr, 2 frei", "17:00 – 19:00 Uhr, 1 frei"), texts(slots));
        // The label shows the German weekday and then the date as dd.MM.yyyy.
        assertEquals("Montag, " + monday.format(DateTimeFormatter.ofPattern("dd.MM.yyyy")),
                ((TextView) screen.findViewById(R.id.text_locker_date)).getText().toString());
        JsonObject body = backend.lastBody("/checkavailablelocker");
        // The request sends the day as dd-MMM-yyyy with English month names, together with the
        // branch and delivery_type "locker".
        assertEquals(monday.format(DateTimeFormatter.ofPattern("dd-MMM-yyyy", Locale.ENGLISH)), body.get("delivery_time").getAsString());
        assertEquals("1", body.get("branch_id").getAsString());
        assertEquals("locker", body.get("delivery_type").getAsString());
    }

    /**
     * Opens the dashboard's menu row; a PDF's download has ended once its progress dialog, the
     * first dialog shown after the tap, is gone.
     */
    private View openMenuRow(HomeActivity home, int row, boolean waitForDownload) {
        RecyclerView list = home.findViewById(R.id.rViewPdf);
        waitFor(home, "the menu rows", () -> list.getChildCount() == 2);
        // The count of dialogs shown so far is the index the first dialog after the tap will get:
        // with 2 earlier dialogs, the progress dialog is at index 2.
        int dialogs = ShadowDialog.getShownDialogs().size();
        list.getChildAt(row).performClick();
        waitFor("the menu screen", () -> topFragment(home) instanceof ShowPdfFragment);
        if (waitForDownload) {
            // The download counts as ended once that dialog exists and is no longer showing.
            waitFor("the download to end", () -> ShadowDialog.getShownDialogs().size() > dialogs
                    && !ShadowDialog.getShownDialogs().get(dialogs).isShowing());
        }
        return topFragment(home).getView();
    }

    /**
     * The pixels of the view as the screen draws it.
     */
    private static Bitmap drawn(View view) {
        // The bitmap takes the view's laid-out size, so the view must already be measured; a width
        // or height of 0 makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Native graphics make draw produce real pixels, which the dark-pixel count below depends on.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPdfMenuIsDownloadedIntoTheAppAndShown() throws IOException {
        HomeActivity home = startHome(seedWithBranches("1"));
        View screen = openMenuRow(home, 0, true);

        // The download is stored in the app's files under PdfFiles, named after the row's title.
        File file = new File(home.getFilesDir(), "PdfFiles/Speisekarte");
        // The stored file must equal the served file byte for byte.
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/backend/files/menu.pdf")), Files.readAllBytes(file.toPath()));
        assertTrue(texts(screen).contains("Speisekarte"));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.cardPdf).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.mBigImage).getVisibility());
        // The page is drawn with its black text.
        PDFView pdf = screen.findViewById(R.id.pdfView);
        // Lets the PDF view render its page before the pixels are read.
        idle();
        Bitmap page = drawn(pdf);
        int dark = 0;
        for (int y = 0; y < page.getHeight(); y++) {
            for (int x = 0; x < page.getWidth(); x++) {
                int pixel = page.getPixel(x, y);
                // A pixel counts as dark when it is fully opaque and its luminance is below 0.3;
                // more than 500 such pixels show the text was drawn.
                dark += Color.alpha(pixel) == 255 && Color.luminance(pixel) < 0.3f ? 1 : 0;
            }
        }
        assertTrue("dark pixels: " + dark, dark > 500);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void anImageMenuIsShownInTheImageView() throws IOException {
        HomeActivity home = startHome(seedWithBranches("1"));
        // The second row is an image, so no download dialog is waited for.
        View screen = openMenuRow(home, 1, false);
        BigImageView image = screen.findViewById(R.id.mBigImage);

        assertEquals(View.VISIBLE, image.getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.cardPdf).getVisibility());
        waitFor("the image", () -> image.getCurrentImageFile() != null);
        // The image view exposes the file it loaded, which must equal the served PNG.
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/backend/files/menu.png")), Files.readAllBytes(image.getCurrentImageFile().toPath()));
        // The picture's own colour is drawn in the middle of the view.
        waitFor("the picture", () -> drawn(image).getPixel(image.getWidth() / 2, image.getHeight() / 2) == 0xFFF2E6D0);
    }

    @Test
    public void theGalleryOpensItsImagesFullScreen() {
        HomeActivity home = startHome(seedWithBranches("1"));
        openDrawerItem(home, R.string.menu_gallery);

        // A one-element array lets the lambda hand the started intent out, since a lambda cannot
        // assign a local variable.
        Intent[] opened = new Intent[1];
        // Polls nextStartedScreen until the gallery entry has started an activity.
        waitFor("the gallery", () -> (opened[0] = nextStartedScreen()) != null);
        assertEquals(SeeFullScreenImageActivity.class.getName(), opened[0].getComponent().getClassName());
        // Each image URL is the backend's base URL with manage/api/ replaced by files/ and the
        // image name.
        assertEquals(Arrays.asList(backend.baseUrl().replace("manage/api/", "files/gallery1.png"), backend.baseUrl().replace("manage/api/", "files/gallery2.png")),
                opened[0].getStringArrayListExtra("images"));
        // The app also keeps both gallery entries.
        assertEquals(2, app().getGalleryVOArrayList().size());

        // The full-screen activity is launched with the same intent the app started.
        SeeFullScreenImageActivity gallery = launch(SeeFullScreenImageActivity.class, opened[0]);
        ViewPager pager = gallery.findViewById(R.id.image_view_pager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(0, pager.getCurrentItem());
        // The first page counts as loaded once its ImageView holds a bitmap 160 pixels wide.
        waitFor(gallery, "the first image", () -> pager.getChildCount() > 0 && ((ImageView) pager.getChildAt(0)).getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) ((ImageView) pager.getChildAt(0)).getDrawable()).getBitmap().getWidth() == 160);
        gallery.findViewById(R.id.text_close_full_screen).performClick();
        // The close text finishes the activity.
        assertTrue(gallery.isFinishing());
    }

    @Test
    public void aFailedDownloadLeavesNoFileBehind() {
        JsonObject seed = seedWithBranches("1");
        // The first menu row's link is changed to a file the download cannot fetch.
        seed.getAsJsonArray("branches").get(0).getAsJsonObject().getAsJsonArray("pdfFiles").get(0).getAsJsonObject()
                .addProperty("doc_link", "{files}/fehlt.pdf");
        HomeActivity home = startHome(seed);
        View screen = openMenuRow(home, 0, true);

        // No file is left under the row's name, and the PDF screen stays open with its card
        // visible.
        assertFalse(new File(home.getFilesDir(), "PdfFiles/Speisekarte").exists());
        assertTrue(topFragment(home) instanceof ShowPdfFragment);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.cardPdf).getVisibility());
    }
}
