/*
 * Sets the four view fields of SubCategoriesFragment from a root view and clears them again. The
 * constructor looks up each id with findRequiredViewAsType, which fails when a view is missing or
 * has another type. unbind nulls the fields and the stored target, so a second unbind throws
 * IllegalStateException.
 */
package com.almevio.app.Fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.almevio.app.R;

public class SubCategoriesFragment_ViewBinding implements Unbinder {
  private SubCategoriesFragment target;

  public SubCategoriesFragment_ViewBinding(SubCategoriesFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.expandable_list_view, "field 'recyclerView'", RecyclerView.class);
    target.ll_search = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'll_search'", LinearLayout.class);
    target.text_search = Utils.findRequiredViewAsType(source, R.id.text_search, "field 'text_search'", EditText.class);
    target.swipe_refresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipe_refresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    SubCategoriesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.ll_search = null;
    target.text_search = null;
    target.swipe_refresh = null;
  }
}
