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
     * Binds against the whole window, so both views must exist in the activity's content.
     */
    public BranchesActivity_ViewBinding(BranchesActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public BranchesActivity_ViewBinding(BranchesActivity target, View source) {
        this.target = target;

        // Throws if either id is missing from the layout or has a different view type.
        target.recyclerView_branchesList = Utils.findRequiredViewAsType(source, R.id.recyclerView_branchesList, "field 'recyclerView_branchesList'", RecyclerView.class);
        target.textview_title = Utils.findRequiredViewAsType(source, R.id.textview_title1, "field 'textview_title'", TextView.class);
    }

    @Override
    public void unbind() {
        BranchesActivity target = this.target;
        // A second unbind is rejected because the target reference is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView_branchesList = null;
        target.textview_title = null;
    }
}
