/*
 * Binds seventeen views from a fragment's layout into its text, image, row and input fields, and
 * clears them again. The constructor looks up each id under the source view with ButterKnife's
 * findRequiredViewAsType, which throws if a view is absent or has another type, so a layout
 * missing any of these ids fails at bind time. unbind drops the fragment and every bound
 * reference, and may run only once per binding.
 */
package com.almevio.app.Fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.almevio.app.R;

public class AddUnitFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; null here means the bindings have already been cleared.
   */
  private AddUnitFragment target;

  /**
   * Writes straight into the fragment's fields, so those fields must be visible within this
   * package. Any of the seventeen lookups can throw, and fields set before the failing one stay
   * set.
   */
  public AddUnitFragment_ViewBinding(AddUnitFragment target, View source) {
    this.target = target;

    target.txtAddToCart = Utils.findRequiredViewAsType(source, R.id.txtAddToCart, "field 'txtAddToCart'", TextView.class);
    target.txtOne = Utils.findRequiredViewAsType(source, R.id.txtOne, "field 'txtOne'", TextView.class);
    target.txtTwo = Utils.findRequiredViewAsType(source, R.id.txtTwo, "field 'txtTwo'", TextView.class);
    target.txtThree = Utils.findRequiredViewAsType(source, R.id.txtThree, "field 'txtThree'", TextView.class);
    target.txtFour = Utils.findRequiredViewAsType(source, R.id.txtFour, "field 'txtFour'", TextView.class);
    target.txtFive = Utils.findRequiredViewAsType(source, R.id.txtFive, "field 'txtFive'", TextView.class);
    target.imgOne = Utils.findRequiredViewAsType(source, R.id.imgOne, "field 'imgOne'", ImageView.class);
    target.imgTwo = Utils.findRequiredViewAsType(source, R.id.imgTwo, "field 'imgTwo'", ImageView.class);
    target.imgThree = Utils.findRequiredViewAsType(source, R.id.imgThree, "field 'imgThree'", ImageView.class);
    target.imgFour = Utils.findRequiredViewAsType(source, R.id.imgFour, "field 'imgFour'", ImageView.class);
    target.imgFive = Utils.findRequiredViewAsType(source, R.id.imgFive, "field 'imgFive'", ImageView.class);
    target.lnrOne = Utils.findRequiredViewAsType(source, R.id.lnrOne, "field 'lnrOne'", LinearLayout.class);
    target.lnrTwo = Utils.findRequiredViewAsType(source, R.id.lnrTwo, "field 'lnrTwo'", LinearLayout.class);
    target.lnrThree = Utils.findRequiredViewAsType(source, R.id.lnrThree, "field 'lnrThree'", LinearLayout.class);
    target.lnrFour = Utils.findRequiredViewAsType(source, R.id.lnrFour, "field 'lnrFour'", LinearLayout.class);
    target.lnrFive = Utils.findRequiredViewAsType(source, R.id.lnrFive, "field 'lnrFive'", LinearLayout.class);
    target.etAddcard = Utils.findRequiredViewAsType(source, R.id.etAddcard, "field 'etAddcard'", EditText.class);
  }

  @Override
  public void unbind() {
    AddUnitFragment target = this.target;
    // A second unbind on the same binding throws instead of silently clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so a repeated call hits the check above.
    this.target = null;

    // Nulling each reference lets the old view hierarchy be released while the fragment itself
    // lives on.
    target.txtAddToCart = null;
    target.txtOne = null;
    target.txtTwo = null;
    target.txtThree = null;
    target.txtFour = null;
    target.txtFive = null;
    target.imgOne = null;
    target.imgTwo = null;
    target.imgThree = null;
    target.imgFour = null;
    target.imgFive = null;
    target.lnrOne = null;
    target.lnrTwo = null;
    target.lnrThree = null;
    target.lnrFour = null;
    target.lnrFive = null;
    target.etAddcard = null;
  }
}
