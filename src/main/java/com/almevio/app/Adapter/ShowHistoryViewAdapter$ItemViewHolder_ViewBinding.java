/*
 * Binds the views of an order-item row holder to the children of a given root view, and nulls them
 * again on unbind. Every lookup is required and type-checked, and unbind works only once per
 * binding.
 */
package com.almevio.app.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.almevio.app.R;

public class ShowHistoryViewAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which makes a second unbind throw.
   */
  private ShowHistoryViewAdapter.ItemViewHolder target;

  public ShowHistoryViewAdapter$ItemViewHolder_ViewBinding(
      ShowHistoryViewAdapter.ItemViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the field from the description string, if the id is absent or the
    // view has another class.
    target.textHeaderName = Utils.findRequiredViewAsType(source, R.id.text_header_name_history, "field 'textHeaderName'", TextView.class);
    target.textPriceTotal = Utils.findRequiredViewAsType(source, R.id.text_subtotal_history, "field 'textPriceTotal'", TextView.class);
    target.imageItemHistory = Utils.findRequiredViewAsType(source, R.id.image_Item_history, "field 'imageItemHistory'", ImageView.class);
    target.layoutAttribute = Utils.findRequiredViewAsType(source, R.id.layout_attribute, "field 'layoutAttribute'", LinearLayout.class);
    // layoutAttributeDetails is a container that the adapter later detaches and re-adds under
    // layoutAttribute, so it must exist in the row layout.
    target.layoutAttributeDetails = Utils.findRequiredViewAsType(source, R.id.layout_attribute_details, "field 'layoutAttributeDetails'", LinearLayout.class);
    target.textQuantity = Utils.findRequiredViewAsType(source, R.id.text_quantity, "field 'textQuantity'", TextView.class);
    target.layout_subtotal_history = Utils.findRequiredViewAsType(source, R.id.layout_subtotal_history, "field 'layout_subtotal_history'", LinearLayout.class);
    target.text_item_wish = Utils.findRequiredViewAsType(source, R.id.text_item_wish, "field 'text_item_wish'", TextView.class);
    target.text_item_status = Utils.findRequiredViewAsType(source, R.id.text_item_status, "field 'text_item_status'", TextView.class);
  }

  @Override
  public void unbind() {
    ShowHistoryViewAdapter.ItemViewHolder target = this.target;
    // Rejects a repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The holder reference is released before its fields are cleared.
    this.target = null;

    target.textHeaderName = null;
    target.textPriceTotal = null;
    target.imageItemHistory = null;
    target.layoutAttribute = null;
    target.layoutAttributeDetails = null;
    target.textQuantity = null;
    target.layout_subtotal_history = null;
    target.text_item_wish = null;
    target.text_item_status = null;
  }
}
