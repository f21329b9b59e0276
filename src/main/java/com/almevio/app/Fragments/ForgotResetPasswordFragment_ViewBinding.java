/*
 * Binds the four view fields of ForgotResetPasswordFragment to views found by id in the source
 * view, and clears them again in unbind. findRequiredViewAsType fails if an id is missing or if
 * its view has a different type.
 */
package com.almevio.app.Fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.almevio.app.R;

public class ForgotResetPasswordFragment_ViewBinding implements Unbinder {
  private ForgotResetPasswordFragment target;

  public ForgotResetPasswordFragment_ViewBinding(ForgotResetPasswordFragment target,
      View source) {
    this.target = target;

    target.edittextOtp = Utils.findRequiredViewAsType(source, R.id.edittext_otp, "field 'edittextOtp'", EditText.class);
    target.edittextNewPassword = Utils.findRequiredViewAsType(source, R.id.edittext_new_password, "field 'edittextNewPassword'", EditText.class);
    target.edittextConfirmPassword = Utils.findRequiredViewAsType(source, R.id.edittext_confirm_passwoord, "field 'edittextConfirmPassword'", EditText.class);
    target.buttonSubmit = Utils.findRequiredViewAsType(source, R.id.button_submit, "field 'buttonSubmit'", Button.class);
  }

  @Override
  public void unbind() {
    ForgotResetPasswordFragment target = this.target;
    // unbind works only once; the first call clears target, so a second call throws instead of
    // clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edittextOtp = null;
    target.edittextNewPassword = null;
    target.edittextConfirmPassword = null;
    target.buttonSubmit = null;
  }
}
