/*
 * Connects a CategoryDetailsFragment to its layout: the constructor fills the list, title, search
 * container and search field from the given root view, and fails at once if any of them is missing
 * or has a different type. unbind() sets those four fields back to null. No click listeners are
 * attached, so there are no views to release.
 */
package com.almevio.app.Fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.almevio.app.R;

public class CategoryDetailsFragment_ViewBinding implements Unbinder {
  private CategoryDetailsFragment target;

  public CategoryDetailsFragment_ViewBinding(CategoryDetailsFragment target, View source) {
    this.target = target;

    target.listMenuCategoryItems = Utils.findRequiredViewAsType(source, R.id.list_menu_category_items, "field 'listMenuCategoryItems'", ListView.class);
    target.textMenuCategoryBranchTitle = Utils.findRequiredViewAsType(source, R.id.text_menuCategoryListItemBranchTitle, "field 'textMenuCategoryBranchTitle'", TextView.class);
    target.ll_search = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'll_search'", LinearLayout.class);
    target.text_search = Utils.findRequiredViewAsType(source, R.id.text_search, "field 'text_search'", EditText.class);
  }

  @Override
  public void unbind() {
    CategoryDetailsFragment target = this.target;
    // A second unbind() finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listMenuCategoryItems = null;
    target.textMenuCategoryBranchTitle = null;
    target.ll_search = null;
    target.text_search = null;
  }
}
