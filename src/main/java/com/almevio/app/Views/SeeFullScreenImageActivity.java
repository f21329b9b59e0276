/*
 * Shows a list of image strings full screen in a swipeable pager. The list and the start position
 * come from intent extras, and any failure while setting up is printed and swallowed.
 */
package com.almevio.app.Views;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.viewpager.widget.ViewPager;

import com.almevio.app.Adapter.MultiImageAdapter;
import com.almevio.app.R;

import java.util.ArrayList;

public class SeeFullScreenImageActivity extends BaseActivity {


    private long enQueueId;
    private ArrayList<String> images;
    private ViewPager viewPager;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_screen_image);
        try {
            // Hides the status bar so the pager fills the whole display.
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);

            viewPager = findViewById(R.id.image_view_pager);
            // getExtras returns null when no extras were sent; the call on it then throws, the
            // catch absorbs it, and the pager stays without an adapter.
            images = getIntent().getExtras().getStringArrayList("images");
            // getInt returns 0 when position is missing, so the pager opens on the first image.
            int position = getIntent().getExtras().getInt("position");
            viewPager.setAdapter(new MultiImageAdapter(this, images));
            viewPager.setCurrentItem(position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes a View so it can serve as a click handler; it only forwards to onBackPressed.
     */
    public void onBackPress(View view) {
        onBackPressed();
    }

}
