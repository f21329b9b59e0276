/*
 * Sets ForgotFragment's EditText and Button from the source layout and routes debounced taps on
 * the button to setClickEvent. unbind clears both fields and removes the listener, and it throws
 * if called a second time.
 */
package com.almevio.app.Fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.almevio.app.R;

public class ForgotFragment_ViewBinding implements Unbinder {
  private ForgotFragment target;

  private View view;

  public ForgotFragment_ViewBinding(final ForgotFragment target, View source) {
    this.target = target;

    // This local variable hides the field named view, so the button is stored through this.view.
    View view;
    target.edittextUsernameForgot = Utils.findRequiredViewAsType(source, R.id.edittext_username_forgot, "field 'edittextUsernameForgot'", EditText.class);
    view = Utils.findRequiredView(source, R.id.button_forgot, "field 'buttonForgot' and method 'setClickEvent'");
    target.buttonForgot = Utils.castView(view, R.id.button_forgot, "field 'buttonForgot'", Button.class);
    this.view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setClickEvent(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ForgotFragment target = this.target;
    // Once target has been cleared, any further unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edittextUsernameForgot = null;
    target.buttonForgot = null;

    this.view.setOnClickListener(null);
    this.view = null;
  }
}
