/*
 * Wires RegisterFragment to its layout: each form field, the terms checkbox and the privacy-policy
 * text are looked up and assigned. The create-account button is assigned and given a listener that
 * passes clicks to setClickEvent. unbind reverses all of this in one call: it sets every field to
 * null, removes the button listener, and throws if run a second time.
 */
package com.almevio.app.Fragments;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.almevio.app.R;

public class RegisterFragment_ViewBinding implements Unbinder {
  private RegisterFragment target;

  /**
   * Held so unbind can detach the listener without going through the target's field, which unbind
   * has already set to null by then.
   */
  private View buttonCreateAccountView;

  public RegisterFragment_ViewBinding(final RegisterFragment target, View source) {
    this.target = target;

    target.check_box_terms = Utils.findRequiredViewAsType(source, R.id.check_box_terms, "field 'check_box_terms'", CheckBox.class);
    target.tv_privacy_policy = Utils.findRequiredViewAsType(source, R.id.tv_privacy_policy, "field 'tv_privacy_policy'", TextView.class);
    target.edittextFirstName = Utils.findRequiredViewAsType(source, R.id.edittext_firstname, "field 'edittextFirstName'", EditText.class);
    target.edittextLastName = Utils.findRequiredViewAsType(source, R.id.edittext_lastname, "field 'edittextLastName'", EditText.class);
    target.edittextEmail = Utils.findRequiredViewAsType(source, R.id.edittext_email, "field 'edittextEmail'", EditText.class);
    target.edittextPassword = Utils.findRequiredViewAsType(source, R.id.edittext_password, "field 'edittextPassword'", EditText.class);
    target.edittextConfirmPass = Utils.findRequiredViewAsType(source, R.id.edittext_confirmPass, "field 'edittextConfirmPass'", EditText.class);
    target.edittextMobile = Utils.findRequiredViewAsType(source, R.id.edittext_mobile, "field 'edittextMobile'", EditText.class);
    // Fetched as a plain View first because the same view serves both the button field and the
    // click listener. The description names both uses for the error thrown when the id is missing.
    View view = Utils.findRequiredView(source, R.id.button_create_account, "field 'buttonCreateAccount' and method 'setClickEvent'");
    target.buttonCreateAccount = Utils.castView(view, R.id.button_create_account, "field 'buttonCreateAccount'", Button.class);
    buttonCreateAccountView = view;
    // DebouncingOnClickListener ignores clicks that arrive before it has re-enabled itself after
    // the previous one, so a fast double tap calls setClickEvent once and sends one sign-up
    // request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setClickEvent(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.check_box_terms = null;
    target.tv_privacy_policy = null;
    target.edittextFirstName = null;
    target.edittextLastName = null;
    target.edittextEmail = null;
    target.edittextPassword = null;
    target.edittextConfirmPass = null;
    target.edittextMobile = null;
    target.buttonCreateAccount = null;

    // Removing the listener drops the view's reference to it, and with that the listener's
    // captured reference to the fragment.
    buttonCreateAccountView.setOnClickListener(null);
    buttonCreateAccountView = null;
  }
}
