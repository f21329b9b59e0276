/*
 * Butter Knife view binding for the offers dialog. The constructor finds four required views in
 * the source view and stores them in the dialog's fields. It also attaches debounced click
 * listeners to the apply button and the cancel image, and both listeners call the dialog's
 * onClick. unbind reverses all of this once, and a second call throws.
 */
package com.almevio.app.Dialog;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.almevio.app.R;

/**
 * Binds the offer list of a DialogOffersList and wires its cancel and apply buttons to onClick.
 */
public class DialogOffersList_ViewBinding implements Unbinder {
    private DialogOffersList target;

    /**
     * Kept so unbind can detach this listener after the target's fields have been cleared.
     */
    private View viewApply;

    private View viewCancel;

    public DialogOffersList_ViewBinding(DialogOffersList target) {
        // Searches the dialog window's decor view, so the dialog's content must be set before
        // binding.
        this(target, target.getWindow().getDecorView());
    }

    public DialogOffersList_ViewBinding(final DialogOffersList target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws with the quoted description if the layout lacks this id.
        view = Utils.findRequiredView(source, R.id.button_apply_offers, "field 'buttonApplyOffers' and method 'onClick'");
        target.buttonApplyOffers = Utils.castView(view, R.id.button_apply_offers, "field 'buttonApplyOffers'", Button.class);
        viewApply = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.imageView_dialogCancel, "field 'imageViewDialogCancel' and method 'onClick'");
        target.imageViewDialogCancel = Utils.castView(view, R.id.imageView_dialogCancel, "field 'imageViewDialogCancel'", ImageView.class);
        viewCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView_offers, "field 'recyclerView'", RecyclerView.class);
        target.editCode = Utils.findRequiredViewAsType(source, R.id.edit_code, "field 'editCode'", EditText.class);
    }

    @Override
    public void unbind() {
        DialogOffersList target = this.target;
        // target is nulled just below, so a repeated unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.buttonApplyOffers = null;
        target.imageViewDialogCancel = null;
        target.recyclerView = null;
        target.editCode = null;

        viewApply.setOnClickListener(null);
        viewApply = null;
        viewCancel.setOnClickListener(null);
        viewCancel = null;
    }
}
