/*
 * ButterKnife view binding for ContactUsFragment. The constructor finds the five text fields and
 * the submit button in the inflated layout, stores them on the fragment, and routes button clicks
 * to setClickEvent. unbind clears those fields and removes the click listener, and it may run only
 * once per binding.
 */
package com.almevio.app.Fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.almevio.app.R;

public class ContactUsFragment_ViewBinding implements Unbinder {
  private ContactUsFragment target;

  /**
   * Kept so unbind can remove the listener from the exact view it was set on after the fragment's
   * field has been cleared.
   */
  private View buttonSubmitView;

  public ContactUsFragment_ViewBinding(final ContactUsFragment target, View source) {
    this.target = target;

    target.edittextName = Utils.findRequiredViewAsType(source, R.id.edittext_youname, "field 'edittextName'", EditText.class);
    target.edittextEmail = Utils.findRequiredViewAsType(source, R.id.edittext_email, "field 'edittextEmail'", EditText.class);
    target.edittext_message = Utils.findRequiredViewAsType(source, R.id.edittext_message, "field 'edittext_message'", EditText.class);
    target.edittextMobile = Utils.findRequiredViewAsType(source, R.id.edittext_phone, "field 'edittextMobile'", EditText.class);
    target.edittextSubject = Utils.findRequiredViewAsType(source, R.id.edittext_subject, "field 'edittextSubject'", EditText.class);
    View view;
    // The button is fetched as a plain View first because the same view both fills the field and
    // receives the click listener.
    view = Utils.findRequiredView(source, R.id.button_submit_contact, "field 'buttonSubmit' and method 'setClickEvent'");
    target.buttonSubmit = Utils.castView(view, R.id.button_submit_contact, "field 'buttonSubmit'", Button.class);
    buttonSubmitView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a fast double tap
    // reaches setClickEvent once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setClickEvent(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ContactUsFragment target = this.target;
    // Calling unbind a second time throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edittextName = null;
    target.edittextEmail = null;
    target.edittext_message = null;
    target.edittextMobile = null;
    target.edittextSubject = null;
    target.buttonSubmit = null;

    buttonSubmitView.setOnClickListener(null);
    buttonSubmitView = null;
  }
}
