/*
 * Connects ShowNotificationFragment's list and swipe layout fields to the views with matching IDs
 * under a root view, and nulls them on unbind. A missing or mistyped view makes the constructor
 * fail with the field's name. A second unbind throws IllegalStateException.
 */
package com.almevio.app.Fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.almevio.app.R;
import com.almevio.app.Utils.ScrollLoadRecyclerView;

public class ShowNotificationFragment_ViewBinding implements Unbinder {
  private ShowNotificationFragment target;

  @UiThread
  public ShowNotificationFragment_ViewBinding(ShowNotificationFragment target, View source) {
    this.target = target;

    target.rViewNotifications = Utils.findRequiredViewAsType(source, R.id.rViewNotifications, "field 'rViewNotifications'", ScrollLoadRecyclerView.class);
    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowNotificationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a repeated unbind fails at the null check.
    this.target = null;

    target.rViewNotifications = null;
    target.mSwipeLayout = null;
  }
}
