/*
 * Binds each view field of a past-order row holder to the child view with the matching id inside a
 * given root view, and clears those fields again on unbind. The constructor does every lookup at
 * once. unbind can succeed only once per binding, because it drops the holder reference before
 * nulling the fields.
 */
package com.almevio.app.Adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.almevio.app.R;

public class ShowHistoryListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled. It is set to null by unbind, and that null is how a second
   * unbind call is detected.
   */
  private ShowHistoryListAdapter.ViewHolder target;

  public ShowHistoryListAdapter$ViewHolder_ViewBinding(ShowHistoryListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup takes the id, a field description used in the error message, and the expected
    // class. If the view is missing or has another type, it throws instead of leaving the field
    // null, so every field is non-null after construction.
    target.textOrderIdHistory = Utils.findRequiredViewAsType(source, R.id.text_order_id_history, "field 'textOrderIdHistory'", TextView.class);
    target.textOrderDateHistory = Utils.findRequiredViewAsType(source, R.id.text_order_date_history, "field 'textOrderDateHistory'", TextView.class);
    target.textTotalHistory = Utils.findRequiredViewAsType(source, R.id.text_total_history, "field 'textTotalHistory'", TextView.class);
    target.textStatusHistory = Utils.findRequiredViewAsType(source, R.id.text_status_history, "field 'textStatusHistory'", TextView.class);
    target.textDeliveryType = Utils.findRequiredViewAsType(source, R.id.text_delivery_type, "field 'textDeliveryType'", TextView.class);
    target.layout_total_history = Utils.findRequiredViewAsType(source, R.id.layout_total_history, "field 'layout_total_history'", LinearLayout.class);
    // Field and id names differ here: linearHistory is bound to linear_row_history, the clickable
    // row container.
    target.linearHistory = Utils.findRequiredViewAsType(source, R.id.linear_row_history, "field 'linearHistory'", LinearLayout.class);
    target.textReadyDateHistory = Utils.findRequiredViewAsType(source, R.id.text_ready_date_history, "field 'textReadyDateHistory'", TextView.class);
    target.text_adhol = Utils.findRequiredViewAsType(source, R.id.text_adhol, "field 'text_adhol'", TextView.class);
    target.tvDateStatus = Utils.findRequiredViewAsType(source, R.id.tvDateStatus, "field 'tvDateStatus'", TextView.class);
    target.ll_payment_status = Utils.findRequiredViewAsType(source, R.id.ll_payment_status, "field 'll_payment_status'", LinearLayout.class);
    target.text_status_payment = Utils.findRequiredViewAsType(source, R.id.text_status_payment, "field 'text_status_payment'", TextView.class);
    target.ll_ready_at = Utils.findRequiredViewAsType(source, R.id.ll_ready_at, "field 'll_ready_at'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ShowHistoryListAdapter.ViewHolder target = this.target;
    // Rejects a repeated unbind rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled, so the binding no longer holds the
    // holder even though the fields are still being cleared.
    this.target = null;

    target.textOrderIdHistory = null;
    target.textOrderDateHistory = null;
    target.textTotalHistory = null;
    target.textStatusHistory = null;
    target.textDeliveryType = null;
    target.layout_total_history = null;
    target.linearHistory = null;
    target.textReadyDateHistory = null;
    target.text_adhol = null;
    target.tvDateStatus = null;
    target.ll_payment_status = null;
    target.text_status_payment = null;
    target.ll_ready_at = null;
  }
}
