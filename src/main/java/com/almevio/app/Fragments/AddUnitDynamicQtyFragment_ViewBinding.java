/*
 * Finds the fragment's add-to-cart text, quantity input and preset list in the inflated layout,
 * assigns them to its fields, and clears those fields again on unbind.
 */
package com.almevio.app.Fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.almevio.app.R;

public class AddUnitDynamicQtyFragment_ViewBinding implements Unbinder {
  private AddUnitDynamicQtyFragment target;

  /**
   * Each lookup throws, naming the field, when its view id is missing from the layout or the view
   * has the wrong type.
   */
  public AddUnitDynamicQtyFragment_ViewBinding(AddUnitDynamicQtyFragment target, View source) {
    this.target = target;

    target.txtAddToCart = Utils.findRequiredViewAsType(source, R.id.txtAddToCart, "field 'txtAddToCart'", TextView.class);
    target.etAddcard = Utils.findRequiredViewAsType(source, R.id.etAddcard, "field 'etAddcard'", EditText.class);
    target.rViewDynamicQty = Utils.findRequiredViewAsType(source, R.id.rViewDynamicQty, "field 'rViewDynamicQty'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AddUnitDynamicQtyFragment target = this.target;
    // A second unbind throws, because the first call nulls target; after that the fields are
    // cleared so the fragment keeps no view references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtAddToCart = null;
    target.etAddcard = null;
    target.rViewDynamicQty = null;
  }
}
