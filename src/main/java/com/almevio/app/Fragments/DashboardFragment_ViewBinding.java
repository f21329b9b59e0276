/*
 * Fills DashboardFragment's bound fields with views found in the source layout and routes taps on
 * five tile views to setFrames. It keeps each tapped view so that unbind can remove its listener.
 * The constructor sets everything up, and unbind undoes it a single time.
 */
package com.almevio.app.Fragments;

import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.almevio.app.R;

public class DashboardFragment_ViewBinding implements Unbinder {
  /**
   * target is set to null by unbind, and that null is how a second unbind call is detected.
   */
  private DashboardFragment target;

  /**
   * This field holds frame_contact, while view2 to view5 hold cool locker, menu, gallery and
   * reviews in that order.
   */
  private View view;

  private View view2;

  private View view3;

  private View view4;

  private View view5;

  public DashboardFragment_ViewBinding(final DashboardFragment target, View source) {
    this.target = target;

    // This local variable hides the field named view, which is why the contact tile is stored
    // through this.view.
    View view;
    target.rViewPdf = Utils.findRequiredViewAsType(source, R.id.rViewPdf, "field 'rViewPdf'", RecyclerView.class);
    // If the id is not found, the lookup fails with an error that names the field and method given
    // in the description text.
    view = Utils.findRequiredView(source, R.id.frame_cool_locker, "field 'frame_cool_locker' and method 'setFrames'");
    target.frame_cool_locker = Utils.castView(view, R.id.frame_cool_locker, "field 'frame_cool_locker'", CardView.class);
    view2 = view;
    // DebouncingOnClickListener drops rapid repeat taps before it calls doClick, so a double tap
    // does not call setFrames twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setFrames(p0);
      }
    });
    target.iconMoncardo = Utils.findRequiredViewAsType(source, R.id.icon_moncardo, "field 'iconMoncardo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.frame_menu, "method 'setFrames'");
    view3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setFrames(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frame_gallery, "method 'setFrames'");
    view4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setFrames(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frame_reviews, "method 'setFrames'");
    view5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setFrames(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frame_contact, "method 'setFrames'");
    this.view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setFrames(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DashboardFragment target = this.target;
    // A second call throws IllegalStateException because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rViewPdf = null;
    target.frame_cool_locker = null;
    target.iconMoncardo = null;

    // Each stored view has its listener removed before the reference is dropped, so the layout no
    // longer calls back into the fragment.
    view2.setOnClickListener(null);
    view2 = null;
    view3.setOnClickListener(null);
    view3 = null;
    view4.setOnClickListener(null);
    view4 = null;
    view5.setOnClickListener(null);
    view5 = null;
    view.setOnClickListener(null);
    view = null;
  }
}
