/*
 * Connects the address form's eight views to the fragment's fields and releases them again;
 * ButterKnife.bind in the fragment's onViewCreated creates it. Each lookup goes through
 * findRequiredViewAsType, which throws if an id is missing or has the wrong view type. unbind
 * nulls the fields and may be called only once.
 */
package com.almevio.app.Fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.almevio.app.R;

public class AddreesAddEditFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which marks the binding as spent.
   */
  private AddreesAddEditFragment target;

  /**
   * Must run after the fragment's layout is inflated, since every id is looked up under source.
   */
  public AddreesAddEditFragment_ViewBinding(AddreesAddEditFragment target, View source) {
    this.target = target;

    target.edName = Utils.findRequiredViewAsType(source, R.id.edName, "field 'edName'", EditText.class);
    target.edAddress1 = Utils.findRequiredViewAsType(source, R.id.edAddress1, "field 'edAddress1'", EditText.class);
    target.edAddress2 = Utils.findRequiredViewAsType(source, R.id.edAddress2, "field 'edAddress2'", EditText.class);
    target.edPostCode = Utils.findRequiredViewAsType(source, R.id.edPostCode, "field 'edPostCode'", EditText.class);
    target.edMobile = Utils.findRequiredViewAsType(source, R.id.edMobile, "field 'edMobile'", EditText.class);
    target.edCustomerId = Utils.findRequiredViewAsType(source, R.id.edCustomerId, "field 'edCustomerId'", EditText.class);
    target.edAdditionalInformation = Utils.findRequiredViewAsType(source, R.id.edAdditionalInformation, "field 'edAdditionalInformation'", EditText.class);
    target.buttonSelectAddress = Utils.findRequiredViewAsType(source, R.id.buttonSelectAddress, "field 'buttonSelectAddress'", Button.class);
  }

  @Override
  public void unbind() {
    AddreesAddEditFragment target = this.target;
    // A repeated unbind throws rather than clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's view fields are null again, as they were before binding.
    target.edName = null;
    target.edAddress1 = null;
    target.edAddress2 = null;
    target.edPostCode = null;
    target.edMobile = null;
    target.edCustomerId = null;
    target.edAdditionalInformation = null;
    target.buttonSelectAddress = null;
  }
}
