/*
 * Connects AddAttributeFragment's six view fields to the views in its inflated layout, and clears
 * them again. The constructor looks each view up by id and casts it to the field's type, failing
 * if the view is missing or has the wrong type. unbind sets the fields back to null and can run
 * only once, since a second call finds target null and throws.
 */
package com.almevio.app.Fragments;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.almevio.app.R;

public class AddAttributeFragment_ViewBinding implements Unbinder {
  private AddAttributeFragment target;

  @UiThread
  public AddAttributeFragment_ViewBinding(AddAttributeFragment target, View source) {
    this.target = target;

    target.rViewAttribute = Utils.findRequiredViewAsType(source, R.id.rViewAttribute, "field 'rViewAttribute'", RecyclerView.class);
    target.image_item = Utils.findRequiredViewAsType(source, R.id.image_item, "field 'image_item'", ImageView.class);
    target.cbNein = Utils.findRequiredViewAsType(source, R.id.cbNein, "field 'cbNein'", CheckBox.class);
    target.edittext_specialRequest_item = Utils.findRequiredViewAsType(source, R.id.edittext_specialRequest_item, "field 'edittext_specialRequest_item'", EditText.class);
    target.text_item_title = Utils.findRequiredViewAsType(source, R.id.text_item_title, "field 'text_item_title'", TextView.class);
    target.txtAddToCart = Utils.findRequiredViewAsType(source, R.id.txtAddToCart, "field 'txtAddToCart'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddAttributeFragment target = this.target;
    // Guards against a second unbind; target is cleared before the fields, so the binding counts
    // as released even if clearing a field fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rViewAttribute = null;
    target.image_item = null;
    target.cbNein = null;
    target.edittext_specialRequest_item = null;
    target.text_item_title = null;
    target.txtAddToCart = null;
  }
}
