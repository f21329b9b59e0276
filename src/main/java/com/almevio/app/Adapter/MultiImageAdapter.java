/*
 * A ViewPager adapter that gives each image URL in the list its own page. Each page is a new
 * ImageView that Picasso fills asynchronously, and that view is also the page key that
 * isViewFromObject compares against.
 */
package com.almevio.app.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.almevio.app.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * The pages of the full-screen image viewer: one image, loaded from its URL, per page.
 */
public class MultiImageAdapter extends PagerAdapter {
    private final Context context;
    private final ArrayList<String> images;

    public MultiImageAdapter(Context context, ArrayList<String> images) {
        this.context = context;
        this.images = images;
    }

    @Override
    public int getCount() {
        // A null list gives zero pages instead of throwing.
        return images == null ? 0 : images.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // The placeholder drawable shows while the image loads and stays if the load fails.
        Picasso.with(context).load(images.get(position)).placeholder(R.drawable.placeholder).error(R.drawable.placeholder).into(imageView);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The object is the ImageView that instantiateItem returned, so this undoes its addView.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
