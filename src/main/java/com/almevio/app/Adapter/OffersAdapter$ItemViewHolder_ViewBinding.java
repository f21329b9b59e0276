/*
 * Connects an offers row's radio button to its holder field and clears it again. The constructor
 * looks up R.id.radio_offers in the row view and throws if it is missing or of another type;
 * unbind then nulls the field.
 */
package com.almevio.app.Adapter;

import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.almevio.app.R;

public class OffersAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private OffersAdapter.ItemViewHolder target;

  @UiThread
  public OffersAdapter$ItemViewHolder_ViewBinding(OffersAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    target.radioOffers = Utils.findRequiredViewAsType(source, R.id.radio_offers, "field 'radioOffers'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OffersAdapter.ItemViewHolder target = this.target;
    // A second unbind call stops here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radioOffers = null;
  }
}
