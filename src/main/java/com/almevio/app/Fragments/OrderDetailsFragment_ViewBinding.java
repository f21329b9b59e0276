/*
 * Fills the view fields of OrderDetailsFragment from a root view and later clears them. The
 * constructor looks up each field by its layout id with Utils.findRequiredViewAsType, which checks
 * the view's type and throws if the id is absent. The layout must therefore contain every id
 * listed. unbind resets the same fields so the fragment no longer holds these views, and it may be
 * called only once.
 */
package com.almevio.app.Fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.almevio.app.R;

public class OrderDetailsFragment_ViewBinding implements Unbinder {
  private OrderDetailsFragment target;

  @UiThread
  public OrderDetailsFragment_ViewBinding(OrderDetailsFragment target, View source) {
    // The target is kept so that unbind can clear the same fragment later.
    this.target = target;

    // The fields are assigned directly, so each one needs at least package access in
    // OrderDetailsFragment.
    target.recycleViewHistory = Utils.findRequiredViewAsType(source, R.id.recycleView_history, "field 'recycleViewHistory'", RecyclerView.class);
    target.linearRequest = Utils.findRequiredViewAsType(source, R.id.linear_request, "field 'linearRequest'", LinearLayout.class);
    target.textMode = Utils.findRequiredViewAsType(source, R.id.text_mode, "field 'textMode'", TextView.class);
    target.textSpecialRequest = Utils.findRequiredViewAsType(source, R.id.text_specialRequest, "field 'textSpecialRequest'", TextView.class);
    target.textDateDetails = Utils.findRequiredViewAsType(source, R.id.text_date_details, "field 'textDateDetails'", TextView.class);
    target.textRefDetails = Utils.findRequiredViewAsType(source, R.id.text_ref_details, "field 'textRefDetails'", TextView.class);
    target.textPaymentDetails = Utils.findRequiredViewAsType(source, R.id.text_payment_details, "field 'textPaymentDetails'", TextView.class);
    target.textTotalPrice = Utils.findRequiredViewAsType(source, R.id.text_totalPrice, "field 'textTotalPrice'", TextView.class);
    target.txtAdressView = Utils.findRequiredViewAsType(source, R.id.txtAdressView, "field 'txtAdressView'", TextView.class);
    target.text_totalPrice_discount = Utils.findRequiredViewAsType(source, R.id.text_totalPrice_discount, "field 'text_totalPrice_discount'", TextView.class);
    target.card_discount = Utils.findRequiredViewAsType(source, R.id.card_discount, "field 'card_discount'", CardView.class);
    target.card_history = Utils.findRequiredViewAsType(source, R.id.card_history, "field 'card_history'", CardView.class);
    target.ll_payment_status = Utils.findRequiredViewAsType(source, R.id.ll_payment_status, "field 'll_payment_status'", LinearLayout.class);
    // Here the field name and the id differ: textView_mode_title receives the view with id
    // text_mode_title.
    target.textView_mode_title = Utils.findRequiredViewAsType(source, R.id.text_mode_title, "field 'textView_mode_title'", TextView.class);
    target.tvDeliveryTypeText = Utils.findRequiredViewAsType(source, R.id.tvDeliveryTypeText, "field 'tvDeliveryTypeText'", TextView.class);
    // Here too the names differ: textView_token_pin receives the view with id text_token_pin.
    target.textView_token_pin = Utils.findRequiredViewAsType(source, R.id.text_token_pin, "field 'textView_token_pin'", TextView.class);
    target.llLocker = Utils.findRequiredViewAsType(source, R.id.llLocker, "field 'llLocker'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailsFragment target = this.target;
    // After the first call target is null, so a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field bound in the constructor is reset below. A new binding added above needs a
    // matching null assignment here.
    target.recycleViewHistory = null;
    target.linearRequest = null;
    target.textMode = null;
    target.textSpecialRequest = null;
    target.textDateDetails = null;
    target.textRefDetails = null;
    target.textPaymentDetails = null;
    target.textTotalPrice = null;
    target.txtAdressView = null;
    target.text_totalPrice_discount = null;
    target.card_discount = null;
    target.card_history = null;
    target.ll_payment_status = null;
    target.textView_mode_title = null;
    target.tvDeliveryTypeText = null;
    target.textView_token_pin = null;
    target.llLocker = null;
  }
}
