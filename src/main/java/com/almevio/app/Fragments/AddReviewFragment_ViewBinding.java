/*
 * Binds three required input views of the review screen into the fragment's fields. It also puts a
 * debounced listener on the submit button that calls onSubmitClick with no arguments. unbind nulls
 * the fields and removes that listener, and throws if the binding was already cleared.
 */
package com.almevio.app.Fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.almevio.app.R;

/**
 * Binds AddReviewFragment's fields and routes the submit button to onSubmitClick.
 */
public class AddReviewFragment_ViewBinding implements Unbinder {
    private AddReviewFragment target;

    /**
     * The submit button has no field in the fragment, so the binding keeps its own reference to
     * detach the listener later.
     */
    private View btnSubmitView;

    public AddReviewFragment_ViewBinding(final AddReviewFragment target, View source) {
        this.target = target;

        target.edittext_title = Utils.findRequiredViewAsType(source, R.id.edittext_title, "field 'edittext_title'", EditText.class);
        target.ratingbar = Utils.findRequiredViewAsType(source, R.id.ratingbar, "field 'ratingbar'", RatingBar.class);
        target.edittext_comments = Utils.findRequiredViewAsType(source, R.id.edittext_comments, "field 'edittext_comments'", EditText.class);
        btnSubmitView = Utils.findRequiredView(source, R.id.btn_submit, "method 'onSubmitClick'");
        btnSubmitView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSubmitClick();
            }
        });
    }

    @Override
    public void unbind() {
        AddReviewFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so a repeated unbind hits the check above.
        this.target = null;

        target.edittext_title = null;
        target.ratingbar = null;
        target.edittext_comments = null;

        btnSubmitView.setOnClickListener(null);
        btnSubmitView = null;
    }
}
