/*
 * ButterKnife view binding for ConnectMoncardoFragment: the constructor finds the button and the
 * card-number field in the inflated layout and stores them on the fragment, and unbind clears them
 * again.
 */
package com.almevio.app.Fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.almevio.app.R;

public class ConnectMoncardoFragment_ViewBinding implements Unbinder {
  private ConnectMoncardoFragment target;

  public ConnectMoncardoFragment_ViewBinding(ConnectMoncardoFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type.
    target.btnAddBonusCard = Utils.findRequiredViewAsType(source, R.id.btnAddBonusCard, "field 'btnAddBonusCard'", Button.class);
    target.edittext_card_number = Utils.findRequiredViewAsType(source, R.id.edittext_card_number, "field 'edittext_card_number'", EditText.class);
  }

  @Override
  public void unbind() {
    ConnectMoncardoFragment target = this.target;
    // A second unbind call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnAddBonusCard = null;
    target.edittext_card_number = null;
  }
}
