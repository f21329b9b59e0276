/*
 * Assigns OrdersFragment's list and swipe-refresh fields from the inflated layout and clears them
 * again in unbind. A missing view, or a view of the wrong class, makes the constructor throw.
 */
package com.almevio.app.Fragments;

import android.view.View;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.almevio.app.R;

public class OrdersFragment_ViewBinding implements Unbinder {
  private OrdersFragment target;

  public OrdersFragment_ViewBinding(OrdersFragment target, View source) {
    this.target = target;

    target.listHistory = Utils.findRequiredViewAsType(source, R.id.list_history, "field 'listHistory'", ListView.class);
    target.swipe_refresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipe_refresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    OrdersFragment target = this.target;
    // The first call sets target to null, so any second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listHistory = null;
    target.swipe_refresh = null;
  }
}
