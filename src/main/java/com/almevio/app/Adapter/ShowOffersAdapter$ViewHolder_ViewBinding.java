/*
 * Binds the title, message and date text views of an offer row holder, and nulls them on unbind.
 * Lookups are required and type-checked, and unbind succeeds only once.
 */
package com.almevio.app.Adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.almevio.app.R;

public class ShowOffersAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ShowOffersAdapter.ViewHolder target;

  public ShowOffersAdapter$ViewHolder_ViewBinding(ShowOffersAdapter.ViewHolder target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.tvTitleOffer, "field 'title'", TextView.class);
    target.message = Utils.findRequiredViewAsType(source, R.id.tvMessageOffer, "field 'message'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.tvDateOffer, "field 'date'", TextView.class);
  }

  @Override
  public void unbind() {
    ShowOffersAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped first, so a second unbind throws.
    this.target = null;

    target.title = null;
    target.message = null;
    target.date = null;
  }
}
