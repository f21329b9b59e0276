/*
 * Sets OffersFragment's listOffers to the RecyclerView with id list_offer inside the given view,
 * and sets it back to null on unbind.
 */
package com.almevio.app.Fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.almevio.app.R;

public class OffersFragment_ViewBinding implements Unbinder {
    private OffersFragment target;

    @UiThread
    public OffersFragment_ViewBinding(OffersFragment target, View source) {
        this.target = target;

        target.listOffers = Utils.findRequiredViewAsType(source, R.id.list_offer, "field 'listOffers'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OffersFragment target = this.target;
        // target is nulled on the first call, so a second unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.listOffers = null;
    }
}
