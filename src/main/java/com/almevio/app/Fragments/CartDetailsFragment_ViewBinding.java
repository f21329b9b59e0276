/*
 * Connects the cart screen's layout to a CartDetailsFragment: the constructor looks up each view
 * in the given root, stores it in the fragment's fields, and attaches click listeners to four of
 * them. Those four views are also kept here so that unbind() can remove their listeners after
 * clearing the fragment's fields. The constructor must run before the fragment touches any bound
 * field, and unbind() may run once only.
 */
package com.almevio.app.Fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.almevio.app.R;

public class CartDetailsFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being filled in; unbind() sets it to null, which is how a second unbind() call is
   * detected.
   */
  private CartDetailsFragment target;

  /**
   * Continue-shopping button, kept so unbind() can detach the listener that calls setClickEvent.
   */
  private View view7f0a0091;

  /**
   * Address text view whose listener calls onClickDeliveryLocation.
   */
  private View view7f0a0378;

  /**
   * The text_weiter view, which has no field on the fragment and is held only here for its goBack
   * listener.
   */
  private View view7f0a03bd;

  /**
   * Promo-code text view whose listener calls onPromoCodeClicked.
   */
  private View view7f0a03a4;

  /**
   * Each lookup throws if the id is missing from source or, for typed lookups, if the view has
   * another class; the quoted description becomes part of that error message, so a layout change
   * fails here at bind time rather than later.
   */
  public CartDetailsFragment_ViewBinding(final CartDetailsFragment target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a listener, so the untyped View can be
    // stored for unbind() after being cast.
    View view;
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView_cart, "field 'recycleView'", RecyclerView.class);
    target.textTotalPrice = Utils.findRequiredViewAsType(source, R.id.text_totalPrice, "field 'textTotalPrice'", TextView.class);
    target.txtdate = Utils.findRequiredViewAsType(source, R.id.txtdate, "field 'txtdate'", TextView.class);
    target.txtAddress = Utils.findRequiredViewAsType(source, R.id.txtAddress, "field 'txtAddress'", TextView.class);
    // Found as a plain View and then cast separately, because the same object must go both into
    // the typed field and into view7f0a0091.
    view = Utils.findRequiredView(source, R.id.button_continueShopping, "field 'buttonContinueShopping' and method 'setClickEvent'");
    target.buttonContinueShopping = Utils.castView(view, R.id.button_continueShopping, "field 'buttonContinueShopping'", Button.class);
    view7f0a0091 = view;
    // Butterknife's debouncing listener drops repeated taps that come in quick succession, so
    // setClickEvent is not called twice for a double tap; the tapped view is passed through.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setClickEvent(p0);
      }
    });
    target.edittextSpecialRequest = Utils.findRequiredViewAsType(source, R.id.edittext_specialRequest, "field 'edittextSpecialRequest'", EditText.class);
    target.linearDeliveryAddress = Utils.findRequiredViewAsType(source, R.id.card_deliveryAddress, "field 'linearDeliveryAddress'", CardView.class);
    target.linearSpecialRequest = Utils.findRequiredViewAsType(source, R.id.card_specialRequest, "field 'linearSpecialRequest'", CardView.class);
    view = Utils.findRequiredView(source, R.id.text_address, "field 'textAddress' and method 'onClickDeliveryLocation'");
    target.textAddress = Utils.castView(view, R.id.text_address, "field 'textAddress'", TextView.class);
    view7f0a0378 = view;
    // Unlike the continue-shopping handler, onClickDeliveryLocation takes no argument, so the
    // tapped view is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDeliveryLocation();
      }
    });
    target.textPhone = Utils.findRequiredViewAsType(source, R.id.text_phone, "field 'textPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.text_promo_code, "field 'text_promo_code' and method 'onPromoCodeClicked'");
    target.text_promo_code = Utils.castView(view, R.id.text_promo_code, "field 'text_promo_code'", TextView.class);
    view7f0a03a4 = view;
    // Taps on the promo-code text go to onPromoCodeClicked with no argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPromoCodeClicked();
      }
    });
    target.txtBranchTitle = Utils.findRequiredViewAsType(source, R.id.txtBranchTitle, "field 'txtBranchTitle'", TextView.class);
    target.rcTotal = Utils.findRequiredViewAsType(source, R.id.card_cart, "field 'rcTotal'", CardView.class);
    target.rbAbholung = Utils.findRequiredViewAsType(source, R.id.rbAbholung, "field 'rbAbholung'", RadioButton.class);
    target.rBLieferung = Utils.findRequiredViewAsType(source, R.id.rBLieferung, "field 'rBLieferung'", RadioButton.class);
    target.deliveryAddressText = Utils.findRequiredViewAsType(source, R.id.deliveryAddressText, "field 'deliveryAddressText'", TextView.class);
    target.txtdeliveryAddress = Utils.findRequiredViewAsType(source, R.id.txtdeliveryAddress, "field 'txtdeliveryAddress'", TextView.class);
    target.pickDeliveryTitle = Utils.findRequiredViewAsType(source, R.id.pickDeliveryTitle, "field 'pickDeliveryTitle'", TextView.class);
    target.txtBufferTime = Utils.findRequiredViewAsType(source, R.id.txtBufferTime, "field 'txtBufferTime'", TextView.class);
    target.tvLockerText = Utils.findRequiredViewAsType(source, R.id.tvLockerText, "field 'tvLockerText'", TextView.class);
    target.flLocker = Utils.findRequiredViewAsType(source, R.id.flLocker, "field 'flLocker'", FrameLayout.class);
    target.rBLocker = Utils.findRequiredViewAsType(source, R.id.rBLocker, "field 'rBLocker'", RadioButton.class);
    target.tvDeliveryText = Utils.findRequiredViewAsType(source, R.id.tvDeliveryText, "field 'tvDeliveryText'", TextView.class);
    target.flLieferung = Utils.findRequiredViewAsType(source, R.id.flLieferung, "field 'flLieferung'", FrameLayout.class);
    target.tvPickUpText = Utils.findRequiredViewAsType(source, R.id.tvPickUpText, "field 'tvPickUpText'", TextView.class);
    target.flAbholung = Utils.findRequiredViewAsType(source, R.id.flAbholung, "field 'flAbholung'", FrameLayout.class);
    target.rlRootLayout = Utils.findRequiredViewAsType(source, R.id.rlRootLayout, "field 'rlRootLayout'", RelativeLayout.class);
    target.tvSmartStoreText = Utils.findRequiredViewAsType(source, R.id.tvSmartStoreText, "field 'tvSmartStoreText'", TextView.class);
    target.flSmartStore = Utils.findRequiredViewAsType(source, R.id.flSmartStore, "field 'flSmartStore'", FrameLayout.class);
    target.rBSmartStore = Utils.findRequiredViewAsType(source, R.id.rBSmartStore, "field 'rBSmartStore'", RadioButton.class);
    target.llServiceHour = Utils.findRequiredViewAsType(source, R.id.llServiceHour, "field 'llServiceHour'", LinearLayout.class);
    target.rViewServiceHours = Utils.findRequiredViewAsType(source, R.id.rViewServiceHours, "field 'rViewServiceHours'", RecyclerView.class);
    target.tvShippingText = Utils.findRequiredViewAsType(source, R.id.tvShippingText, "field 'tvShippingText'", TextView.class);
    target.flShipping = Utils.findRequiredViewAsType(source, R.id.flShipping, "field 'flShipping'", FrameLayout.class);
    target.rBShipping = Utils.findRequiredViewAsType(source, R.id.rBShipping, "field 'rBShipping'", RadioButton.class);
    target.llDateServiceHours = Utils.findRequiredViewAsType(source, R.id.llDateServiceHours, "field 'llDateServiceHours'", LinearLayout.class);
    // Only a listener is bound here, so the view is looked up untyped and never cast.
    view = Utils.findRequiredView(source, R.id.text_weiter, "method 'goBack'");
    view7f0a03bd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack();
      }
    });
  }

  @Override
  public void unbind() {
    // Read into a local and cleared before anything else, so that a second call hits the null
    // check and throws instead of clearing fields again.
    CartDetailsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releasing the view fields lets the view hierarchy be freed while the fragment object lives
    // on.
    target.recycleView = null;
    target.textTotalPrice = null;
    target.txtdate = null;
    target.txtAddress = null;
    target.buttonContinueShopping = null;
    target.edittextSpecialRequest = null;
    target.linearDeliveryAddress = null;
    target.linearSpecialRequest = null;
    target.textAddress = null;
    target.textPhone = null;
    target.text_promo_code = null;
    target.txtBranchTitle = null;
    target.rcTotal = null;
    target.rbAbholung = null;
    target.rBLieferung = null;
    target.deliveryAddressText = null;
    target.txtdeliveryAddress = null;
    target.pickDeliveryTitle = null;
    target.txtBufferTime = null;
    target.tvLockerText = null;
    target.flLocker = null;
    target.rBLocker = null;
    target.tvDeliveryText = null;
    target.flLieferung = null;
    target.tvPickUpText = null;
    target.flAbholung = null;
    target.rlRootLayout = null;
    target.tvSmartStoreText = null;
    target.flSmartStore = null;
    target.rBSmartStore = null;
    target.llServiceHour = null;
    target.rViewServiceHours = null;
    target.tvShippingText = null;
    target.flShipping = null;
    target.rBShipping = null;
    target.llDateServiceHours = null;

    // Each listener is an inner class holding the fragment, so it is removed from its view before
    // the view reference is dropped.
    view7f0a0091.setOnClickListener(null);
    view7f0a0091 = null;
    view7f0a0378.setOnClickListener(null);
    view7f0a0378 = null;
    view7f0a03a4.setOnClickListener(null);
    view7f0a03a4 = null;
    view7f0a03bd.setOnClickListener(null);
    view7f0a03bd = null;
  }
}
