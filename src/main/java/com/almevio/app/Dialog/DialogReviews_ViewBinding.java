/*
 * Binds DialogReviews to its views. It finds each required view by id, casts it to the field's
 * type, stores it on the dialog, and routes clicks on the submit and close buttons to
 * DialogReviews.onClick. It keeps the two clickable views so that unbind can detach their
 * listeners and clear every field it set.
 */
package com.almevio.app.Dialog;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RatingBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.almevio.app.R;

public class DialogReviews_ViewBinding implements Unbinder {
    private DialogReviews target;

    private View view7f0a009e;

    private View view7f0a008f;

    public DialogReviews_ViewBinding(DialogReviews target) {
        // Given only the dialog, the views are looked up under its window's decor view, so the
        // content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public DialogReviews_ViewBinding(final DialogReviews target, View source) {
        this.target = target;

        View view;
        target.edittextComments = Utils.findRequiredViewAsType(source, R.id.edittext_comments, "field 'edittextComments'", EditText.class);
        target.edittextSubject = Utils.findRequiredViewAsType(source, R.id.edittext_subject, "field 'edittextSubject'", EditText.class);
        view = Utils.findRequiredView(source, R.id.button_submit_review, "field 'buttonSubmitReview' and method 'onClick'");
        target.buttonSubmitReview = Utils.castView(view, R.id.button_submit_review, "field 'buttonSubmitReview'", Button.class);
        view7f0a009e = view;
        // DebouncingOnClickListener collapses rapid repeated taps into a single onClick call, so a
        // double tap on submit sends one request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.button_close_review, "field 'buttonCloseReview' and method 'onClick'");
        target.buttonCloseReview = Utils.castView(view, R.id.button_close_review, "field 'buttonCloseReview'", ImageButton.class);
        view7f0a008f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Each required lookup throws with the quoted field name if the id is missing from the
        // layout or has the wrong type.
        target.ratingbar = Utils.findRequiredViewAsType(source, R.id.ratingbar, "field 'ratingbar'", RatingBar.class);
    }

    @Override
    public void unbind() {
        DialogReviews target = this.target;
        // A second unbind fails here, because the first one cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.edittextComments = null;
        target.edittextSubject = null;
        target.buttonSubmitReview = null;
        target.buttonCloseReview = null;
        target.ratingbar = null;

        // Removing the listeners stops the views from calling into the dialog after unbinding.
        view7f0a009e.setOnClickListener(null);
        view7f0a009e = null;
        view7f0a008f.setOnClickListener(null);
        view7f0a008f = null;
    }
}
