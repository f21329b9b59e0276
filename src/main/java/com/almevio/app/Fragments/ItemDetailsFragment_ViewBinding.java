/*
 * Binds the seven views that ItemDetailsFragment fills in setDetails: the image, the description,
 * the price and VAT texts, the price block and both add icons. Each is looked up by id in the
 * source view with findRequiredViewAsType, which fails if an id is missing or if its view has a
 * different type. unbind sets each of these fields back to null.
 */
package com.almevio.app.Fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.almevio.app.R;

public class ItemDetailsFragment_ViewBinding implements Unbinder {
  private ItemDetailsFragment target;

  public ItemDetailsFragment_ViewBinding(ItemDetailsFragment target, View source) {
    this.target = target;

    target.image_item = Utils.findRequiredViewAsType(source, R.id.image_item, "field 'image_item'", ImageView.class);
    target.text_description = Utils.findRequiredViewAsType(source, R.id.text_description, "field 'text_description'", TextView.class);
    target.text_price = Utils.findRequiredViewAsType(source, R.id.text_price, "field 'text_price'", TextView.class);
    target.text_price_vat = Utils.findRequiredViewAsType(source, R.id.text_price_vat, "field 'text_price_vat'", TextView.class);
    target.image_menuAddCatList = Utils.findRequiredViewAsType(source, R.id.image_menuAddCatList, "field 'image_menuAddCatList'", ImageView.class);
    target.llPrice = Utils.findRequiredViewAsType(source, R.id.llPrice, "field 'llPrice'", LinearLayout.class);
    target.image_menuAddCatListTop = Utils.findRequiredViewAsType(source, R.id.image_menuAddCatListTop, "field 'image_menuAddCatListTop'", ImageView.class);
  }

  @Override
  public void unbind() {
    ItemDetailsFragment target = this.target;
    // unbind works only once, because target is cleared on the first call and a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's fields are nulled so that it keeps no references to the destroyed view tree.
    target.image_item = null;
    target.text_description = null;
    target.text_price = null;
    target.text_price_vat = null;
    target.image_menuAddCatList = null;
    target.llPrice = null;
    target.image_menuAddCatListTop = null;
  }
}
