package com.almevio.app.Utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A list that asks its OnLoadListener for more rows once it has reached its end, while loading
 * is enabled and no load is running; the owner ends the load with setLoading(false).
 */
public class ScrollLoadRecyclerView extends RecyclerView {

    /**
     * Both start false, so nothing is loaded until setLoadingEnabled(true).
     */
    private boolean loadingEnabled, loading;
    private OnLoadListener onLoadListener;

    public ScrollLoadRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Also called after a layout, so a list shorter than the screen loads on as well.
                if (loadingEnabled && !loading && !canScrollVertically(1)) {
                    // Set before onLoad, so further scrolls during the load do not ask again. It
                    // stays true until setLoading(false).
                    loading = true;
                    // The listener must be set before loading is enabled.
                    onLoadListener.onLoad();
                }
            }
        });
    }

    /**
     * Turning it off stops further onLoad calls; a load already running is left to finish.
     */
    public void setLoadingEnabled(boolean loadingEnabled) {
        this.loadingEnabled = loadingEnabled;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public void setOnLoadListener(OnLoadListener onLoadListener) {
        this.onLoadListener = onLoadListener;
    }

    public interface OnLoadListener {
        void onLoad();
    }
}
