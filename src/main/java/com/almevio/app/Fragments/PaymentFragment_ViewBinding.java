/*
 * Assigns PaymentFragment's fields from the inflated layout: the pay-now button, the COD and
 * Stripe labels, their radio buttons, and the noStripe and noCod text views. unbind sets them back
 * to null. No click listeners are attached here, so unbind only clears fields.
 */
package com.almevio.app.Fragments;

import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.almevio.app.R;

public class PaymentFragment_ViewBinding implements Unbinder {
  private PaymentFragment target;

  public PaymentFragment_ViewBinding(PaymentFragment target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the layout or the view is not of the stated
    // class. The error message names the field.
    target.btn_pay_now = Utils.findRequiredViewAsType(source, R.id.btn_pay_now, "field 'btn_pay_now'", Button.class);
    target.tvCOD = Utils.findRequiredViewAsType(source, R.id.tvCOD, "field 'tvCOD'", TextView.class);
    target.tvStripe = Utils.findRequiredViewAsType(source, R.id.tvStripe, "field 'tvStripe'", TextView.class);
    target.rBCOD = Utils.findRequiredViewAsType(source, R.id.rBCOD, "field 'rBCOD'", RadioButton.class);
    target.rBStripe = Utils.findRequiredViewAsType(source, R.id.rBStripe, "field 'rBStripe'", RadioButton.class);
    target.noStripe = Utils.findRequiredViewAsType(source, R.id.noStripe, "field 'noStripe'", TextView.class);
    target.noCod = Utils.findRequiredViewAsType(source, R.id.noCod, "field 'noCod'", TextView.class);
  }

  @Override
  public void unbind() {
    PaymentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_pay_now = null;
    target.tvCOD = null;
    target.tvStripe = null;
    target.rBCOD = null;
    target.rBStripe = null;
    target.noStripe = null;
    target.noCod = null;
  }
}
