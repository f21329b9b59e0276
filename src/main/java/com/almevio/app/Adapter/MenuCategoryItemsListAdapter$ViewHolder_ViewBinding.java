/*
 * Connects each view field of the adapter's row holder to a child view of an inflated row, and
 * later detaches them. The constructor looks up eight views by id and assigns them to the holder.
 * unbind clears the same eight fields and may run only once for each binding instance.
 */
package com.almevio.app.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.almevio.app.R;

public class MenuCategoryItemsListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled in. unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private MenuCategoryItemsListAdapter.ViewHolder target;

  public MenuCategoryItemsListAdapter$ViewHolder_ViewBinding(MenuCategoryItemsListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an exception when the row layout lacks the id or the view has another
    // type, so the layout and these field types must stay in step.
    target.textMenuCatList = Utils.findRequiredViewAsType(source, R.id.text_menuCatList, "field 'textMenuCatList'", TextView.class);
    target.textMenuPriceCatList = Utils.findRequiredViewAsType(source, R.id.text_menuPriceCatList, "field 'textMenuPriceCatList'", TextView.class);
    target.textMenuRegularPriceCatList = Utils.findRequiredViewAsType(source, R.id.text_menuRegularPriceCatList, "field 'textMenuRegularPriceCatList'", TextView.class);
    target.imgInformation = Utils.findRequiredViewAsType(source, R.id.imgInformation, "field 'imgInformation'", ImageView.class);
    target.imageMenuAddCatList = Utils.findRequiredViewAsType(source, R.id.image_menuAddCatList, "field 'imageMenuAddCatList'", ImageView.class);
    target.ivItemImage = Utils.findRequiredViewAsType(source, R.id.ivItemImage, "field 'ivItemImage'", ImageView.class);
    target.cardItemImage = Utils.findRequiredViewAsType(source, R.id.cardItemImage, "field 'cardItemImage'", CardView.class);
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parentLayout, "field 'parentLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MenuCategoryItemsListAdapter.ViewHolder target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the row's views be released even while the holder object is
    // still reachable.
    target.textMenuCatList = null;
    target.textMenuPriceCatList = null;
    target.textMenuRegularPriceCatList = null;
    target.imgInformation = null;
    target.imageMenuAddCatList = null;
    target.ivItemImage = null;
    target.cardItemImage = null;
    target.parentLayout = null;
  }
}
