/*
 * ButterKnife binding for BranchesActivity that fills its list and title view fields from a source
 * view, and clears them again on unbind.
 */
package com.almevio.app.Views;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.almevio.app.R;

public class BranchesActivity_ViewBinding implements Unbinder {
    private BranchesActivity target;

    /**
     * Activity form: views are searched in the window's decor view.
     */
    public BranchesActivity_ViewBinding(BranchesActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public BranchesActivity_ViewBinding(BranchesActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or of another type; the quoted text
        // names the field in that error.
        target.recyclerView_branchesList = Utils.findRequiredViewAsType(source, R.id.recyclerView_branchesList, "field 'recyclerView_branchesList'", RecyclerView.class);
        target.textview_title = Utils.findRequiredViewAsType(source, R.id.textview_title1, "field 'textview_title'", TextView.class);
    }

    @Override
    public void unbind() {
        BranchesActivity target = this.target;
        // target is nulled below, so a second unbind reaches this throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView_branchesList = null;
        target.textview_title = null;
    }
}
