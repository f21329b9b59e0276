/*
 * Binds the card-payment dialog. Four card-entry fields (number, CVC, expiry month and year) and
 * two buttons are found as required views and written into the dialog's fields. The save button
 * and the close image button get debounced listeners that both call the dialog's onClick. unbind
 * clears the fields and listeners once and throws if it is called again.
 */
package com.almevio.app.Dialog;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.almevio.app.R;

/**
 * Binds the card form of a DialogStripe and wires its pay and close buttons to onClick.
 */
public class DialogStripe_ViewBinding implements Unbinder {
    private DialogStripe target;

    /**
     * The save and close views are kept apart from target so unbind can remove their listeners.
     */
    private View viewSave;

    private View viewClose;

    public DialogStripe_ViewBinding(DialogStripe target) {
        // Uses the dialog's decor view as the search root, so the content view must be set before
        // binding.
        this(target, target.getWindow().getDecorView());
    }

    public DialogStripe_ViewBinding(final DialogStripe target, View source) {
        this.target = target;

        View view;
        target.cardNumber = Utils.findRequiredViewAsType(source, R.id.edittext_number, "field 'cardNumber'", EditText.class);
        target.cvc = Utils.findRequiredViewAsType(source, R.id.edittext_cvc, "field 'cvc'", EditText.class);
        target.expMonth = Utils.findRequiredViewAsType(source, R.id.edittext_exp_month, "field 'expMonth'", EditText.class);
        target.expYear = Utils.findRequiredViewAsType(source, R.id.edittext_exp_year, "field 'expYear'", EditText.class);
        view = Utils.findRequiredView(source, R.id.save, "field 'saveButton' and method 'onClick'");
        target.saveButton = Utils.castView(view, R.id.save, "field 'saveButton'", Button.class);
        viewSave = view;
        // The debouncing listener ignores clicks that arrive before the main thread has handled
        // the first one, so a quick double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.button_close_address, "field 'buttonClose' and method 'onClick'");
        target.buttonClose = Utils.castView(view, R.id.button_close_address, "field 'buttonClose'", ImageButton.class);
        viewClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        DialogStripe target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cardNumber = null;
        target.cvc = null;
        target.expMonth = null;
        target.expYear = null;
        target.saveButton = null;
        target.buttonClose = null;

        viewSave.setOnClickListener(null);
        viewSave = null;
        viewClose.setOnClickListener(null);
        viewClose = null;
    }
}
