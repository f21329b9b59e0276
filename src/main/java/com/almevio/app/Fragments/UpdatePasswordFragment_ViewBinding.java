/*
 * Binds UpdatePasswordFragment's three password fields and its button from the layout, and routes
 * the button's clicks to setClickEvent. The constructor does all the binding; unbind clears those
 * fields and removes the click listener. Calling unbind a second time throws.
 */
package com.almevio.app.Fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.almevio.app.R;

/**
 * Binds the three password fields and the button of UpdatePasswordFragment and routes button clicks
 * to setClickEvent.
 */
public class UpdatePasswordFragment_ViewBinding implements Unbinder {
  private UpdatePasswordFragment target;

  /**
   * The button view is kept so that unbind can remove its listener.
   */
  private View view;

  public UpdatePasswordFragment_ViewBinding(final UpdatePasswordFragment target, View source) {
    this.target = target;

    View view;
    target.edittextOldPassword = Utils.findRequiredViewAsType(source, R.id.edittext_old_password, "field 'edittextOldPassword'", EditText.class);
    target.edittextNewPassword = Utils.findRequiredViewAsType(source, R.id.edittext_new_password, "field 'edittextNewPassword'", EditText.class);
    // The layout id is spelled passwoord; the binding uses it exactly as it is.
    target.edittextConfirmPassword = Utils.findRequiredViewAsType(source, R.id.edittext_confirm_passwoord, "field 'edittextConfirmPassword'", EditText.class);
    // findRequiredView throws if the button is missing; the message names both the field and the
    // method bound to it.
    view = Utils.findRequiredView(source, R.id.button_update_password, "field 'buttonUpdatePassword' and method 'setClickEvent'");
    target.buttonUpdatePassword = Utils.castView(view, R.id.button_update_password, "field 'buttonUpdatePassword'", Button.class);
    this.view = view;
    // DebouncingOnClickListener lets through one click and ignores rapid repeats until it is
    // re-enabled, so a double tap runs setClickEvent once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setClickEvent(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UpdatePasswordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edittextOldPassword = null;
    target.edittextNewPassword = null;
    target.edittextConfirmPassword = null;
    target.buttonUpdatePassword = null;

    // Removing the listener stops the button from keeping a reference to the fragment through the
    // click handler.
    this.view.setOnClickListener(null);
    this.view = null;
  }
}
