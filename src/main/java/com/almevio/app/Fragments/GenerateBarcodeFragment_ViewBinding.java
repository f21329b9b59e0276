/*
 * Binds the three view fields of GenerateBarcodeFragment to views found by id in the source view,
 * and clears them again in unbind. findRequiredViewAsType fails if an id is missing or if its view
 * has a different type.
 */
package com.almevio.app.Fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.almevio.app.AppFonts.ButtonBoldOpensans;
import com.almevio.app.R;

public class GenerateBarcodeFragment_ViewBinding implements Unbinder {
  private GenerateBarcodeFragment target;

  public GenerateBarcodeFragment_ViewBinding(GenerateBarcodeFragment target, View source) {
    this.target = target;

    target.imageBarcode = Utils.findRequiredViewAsType(source, R.id.imageBarcode, "field 'imageBarcode'", ImageView.class);
    target.buttonDeleteBarcode = Utils.findRequiredViewAsType(source, R.id.button_delete_barcode, "field 'buttonDeleteBarcode'", ButtonBoldOpensans.class);
    target.txtBarcode = Utils.findRequiredViewAsType(source, R.id.txtBarcode, "field 'txtBarcode'", TextView.class);
  }

  @Override
  public void unbind() {
    GenerateBarcodeFragment target = this.target;
    // unbind works only once; the first call clears target, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageBarcode = null;
    target.buttonDeleteBarcode = null;
    target.txtBarcode = null;
  }
}
