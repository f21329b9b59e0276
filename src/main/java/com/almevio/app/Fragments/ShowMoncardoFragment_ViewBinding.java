/*
 * Connects ShowMoncardoFragment's five view fields to the views with matching IDs under a given
 * root view, and clears them again on unbind. The constructor fails if a view is missing or has
 * another type, and the error names the field. unbind works once only.
 */
package com.almevio.app.Fragments;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.almevio.app.R;

public class ShowMoncardoFragment_ViewBinding implements Unbinder {
  private ShowMoncardoFragment target;

  @UiThread
  public ShowMoncardoFragment_ViewBinding(ShowMoncardoFragment target, View source) {
    this.target = target;

    target.ivQrcode = Utils.findRequiredViewAsType(source, R.id.ivQrcode, "field 'ivQrcode'", ImageView.class);
    target.tvGlobalID = Utils.findRequiredViewAsType(source, R.id.tvGlobalID, "field 'tvGlobalID'", TextView.class);
    target.tvCardPoint = Utils.findRequiredViewAsType(source, R.id.tvCardPoint, "field 'tvCardPoint'", TextView.class);
    target.btnDeleteCard = Utils.findRequiredViewAsType(source, R.id.btnDeleteCard, "field 'btnDeleteCard'", Button.class);
    target.card_delete_card_ = Utils.findRequiredViewAsType(source, R.id.card_delete_card_, "field 'card_delete_card_'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowMoncardoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a second unbind call fails at the null check above.
    this.target = null;

    target.ivQrcode = null;
    target.tvGlobalID = null;
    target.tvCardPoint = null;
    target.btnDeleteCard = null;
    target.card_delete_card_ = null;
  }
}
