/*
 * Holds ButterKnife's view binding for SearchItemFragment. The constructor finds the four views in
 * the inflated layout and stores them in the fragment's fields. unbind clears those fields and may
 * run only once.
 */
package com.almevio.app.Fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.almevio.app.R;

public class SearchItemFragment_ViewBinding implements Unbinder {
  private SearchItemFragment target;

  public SearchItemFragment_ViewBinding(SearchItemFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an ID is missing from the layout or has the wrong view
    // type.
    target.listMenuCategoryItems = Utils.findRequiredViewAsType(source, R.id.list_menu_category_items_search, "field 'listMenuCategoryItems'", ListView.class);
    target.ll_search = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'll_search'", LinearLayout.class);
    target.text_search = Utils.findRequiredViewAsType(source, R.id.text_search, "field 'text_search'", EditText.class);
    target.iv_search_delete = Utils.findRequiredViewAsType(source, R.id.iv_search_delete, "field 'iv_search_delete'", ImageView.class);
  }

  @Override
  public void unbind() {
    SearchItemFragment target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listMenuCategoryItems = null;
    target.ll_search = null;
    target.text_search = null;
    target.iv_search_delete = null;
  }
}
