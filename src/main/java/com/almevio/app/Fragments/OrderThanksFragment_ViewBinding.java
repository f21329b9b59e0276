/*
 * Connects the views of an OrderThanksFragment layout to its fields and sends clicks on txtOk to
 * target.setClickEvent, then undoes all of it in unbind. The constructor has to run on the
 * inflated root view before the fragment reads those fields, and unbind can run only once.
 */
package com.almevio.app.Fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.almevio.app.R;

public class OrderThanksFragment_ViewBinding implements Unbinder {
  private OrderThanksFragment target;

  /**
   * Kept so unbind can remove the click listener after it has already cleared the target's own
   * txtOk field.
   */
  private View txtOkView;

  public OrderThanksFragment_ViewBinding(final OrderThanksFragment target, View source) {
    this.target = target;

    target.image_thanks = Utils.findRequiredViewAsType(source, R.id.image_thanks, "field 'image_thanks'", ImageView.class);
    // Looked up once as a plain View because the same view serves both the txtOk field and the
    // click listener. A missing id throws here, and the message names both uses.
    View view = Utils.findRequiredView(source, R.id.txtOk, "field 'txtOk' and method 'setClickEvent'");
    target.txtOk = Utils.castView(view, R.id.txtOk, "field 'txtOk'", TextView.class);
    txtOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setClickEvent(p0);
      }
    });
    target.image_top = Utils.findRequiredViewAsType(source, R.id.image_top, "field 'image_top'", ImageView.class);
    target.text_thanks = Utils.findRequiredViewAsType(source, R.id.text_thanks, "field 'text_thanks'", TextView.class);
    target.const_mid = Utils.findRequiredViewAsType(source, R.id.const_mid, "field 'const_mid'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    OrderThanksFragment target = this.target;
    // The first unbind sets target to null, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image_thanks = null;
    target.txtOk = null;
    target.image_top = null;
    target.text_thanks = null;
    target.const_mid = null;

    txtOkView.setOnClickListener(null);
    txtOkView = null;
  }
}
