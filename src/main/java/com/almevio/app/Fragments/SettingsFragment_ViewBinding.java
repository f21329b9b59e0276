/*
 * Connects SettingsFragment to its layout. It looks up each required view, stores it in the
 * fragment's field and sends clicks on six of them to setClickEvent. References to the clickable
 * views are kept so that unbind can detach their listeners and null every field. The constructor
 * must run before the fragment touches its views, and unbind may be called only once.
 */
package com.almevio.app.Fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.almevio.app.R;

public class SettingsFragment_ViewBinding implements Unbinder {
  private SettingsFragment target;

  private View imageEditSettingsView;

  private View logoutView;

  private View historyView;

  private View updatePasswordView;

  private View addAddressView;

  private View deleteAccountView;

  /**
   * Uses findRequiredView and castView, so a missing id or a view of the wrong type throws
   * immediately and names the field.
   */
  public SettingsFragment_ViewBinding(final SettingsFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.image_editSettings, "field 'imageEditSettings' and method 'setClickEvent'");
    target.imageEditSettings = Utils.castView(view, R.id.image_editSettings, "field 'imageEditSettings'", ImageView.class);
    imageEditSettingsView = view;
    // DebouncingOnClickListener ignores a second click that arrives right after the first, so a
    // double tap cannot run setClickEvent twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setClickEvent(p0);
      }
    });
    // The three name and email fields get no click listener; they are only stored in the fragment.
    target.edittextFirstNameSetting = Utils.findRequiredViewAsType(source, R.id.edittext_f_name_setting, "field 'edittextFirstNameSetting'", EditText.class);
    target.edittextLastNameSetting = Utils.findRequiredViewAsType(source, R.id.edittext_Lname_setting, "field 'edittextLastNameSetting'", EditText.class);
    target.edittextEmailSetting = Utils.findRequiredViewAsType(source, R.id.edittext_email_setting, "field 'edittextEmailSetting'", EditText.class);
    view = Utils.findRequiredView(source, R.id.button_logout, "field 'buttonLogout' and method 'setClickEvent'");
    target.buttonLogout = Utils.castView(view, R.id.button_logout, "field 'buttonLogout'", Button.class);
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_history, "field 'buttonHistory' and method 'setClickEvent'");
    target.buttonHistory = Utils.castView(view, R.id.button_history, "field 'buttonHistory'", Button.class);
    historyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_update_passwordSettings, "field 'buttonUpdatePassword' and method 'setClickEvent'");
    target.buttonUpdatePassword = Utils.castView(view, R.id.button_update_passwordSettings, "field 'buttonUpdatePassword'", Button.class);
    updatePasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_add_address, "field 'buttonAddAddress' and method 'setClickEvent'");
    target.buttonAddAddress = Utils.castView(view, R.id.button_add_address, "field 'buttonAddAddress'", Button.class);
    addAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setClickEvent(p0);
      }
    });
    target.edittextPhoneSetting = Utils.findRequiredViewAsType(source, R.id.edittext_phone_setting, "field 'edittextPhoneSetting'", EditText.class);
    view = Utils.findRequiredView(source, R.id.text_delete_account, "field 'text_delete_account' and method 'setClickEvent'");
    target.text_delete_account = Utils.castView(view, R.id.text_delete_account, "field 'text_delete_account'", TextView.class);
    deleteAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setClickEvent(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingsFragment target = this.target;
    // Clearing the target first means a second call finds null here and throws, instead of
    // clearing the bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageEditSettings = null;
    target.edittextFirstNameSetting = null;
    target.edittextLastNameSetting = null;
    target.edittextEmailSetting = null;
    target.buttonLogout = null;
    target.buttonHistory = null;
    target.buttonUpdatePassword = null;
    target.buttonAddAddress = null;
    target.edittextPhoneSetting = null;
    target.text_delete_account = null;

    // Removing each listener stops old views from calling into the fragment after unbind, and the
    // saved references are dropped afterwards.
    imageEditSettingsView.setOnClickListener(null);
    imageEditSettingsView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
    historyView.setOnClickListener(null);
    historyView = null;
    updatePasswordView.setOnClickListener(null);
    updatePasswordView = null;
    addAddressView.setOnClickListener(null);
    addAddressView = null;
    deleteAccountView.setOnClickListener(null);
    deleteAccountView = null;
  }
}
