/*
 * Connects the views of an add-to-cart layout to fields of AddToCartFragment and sends clicks on
 * five of them to the fragment's single onClick method. The constructor looks up each view by id
 * in the given root view and stores it in the fragment. The unbind method reverses this by
 * clearing those fields and detaching the listeners. Create one binding per inflated layout and
 * call unbind once; a second call throws.
 */
package com.almevio.app.Fragments;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.almevio.app.R;

public class AddToCartFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind sets it to null, and a null value marks the
   * bindings as cleared.
   */
  private AddToCartFragment target;

  /**
   * These keep the five clickable views, because unbind nulls the fragment's fields before it
   * removes the listeners and still needs a way to reach those views.
   */
  private View textExtraToppingsView;
  private View textChooseAttributeView;
  private View textOptionsView;
  private View buttonCartView;
  private View imageRefreshView;

  public AddToCartFragment_ViewBinding(final AddToCartFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not in the layout or the view is not an
    // ImageView; the quoted text names the field in that error.
    target.imageAddToCart = Utils.findRequiredViewAsType(source, R.id.image_addToCart, "field 'imageAddToCart'", ImageView.class);
    target.textItemDescription = Utils.findRequiredViewAsType(source, R.id.text_itemDescription, "field 'textItemDescription'", TextView.class);
    target.textTotalPrice = Utils.findRequiredViewAsType(source, R.id.text_totalPrice, "field 'textTotalPrice'", TextView.class);
    target.textMenuName = Utils.findRequiredViewAsType(source, R.id.text_menuName, "field 'textMenuName'", TextView.class);
    target.parentLayoutAttributes = Utils.findRequiredViewAsType(source, R.id.parentLayout_attributes, "field 'parentLayoutAttributes'", LinearLayout.class);
    target.totalPriceLayout = Utils.findRequiredViewAsType(source, R.id.total_price_layout, "field 'totalPriceLayout'", LinearLayout.class);
    target.parentLayoutToppings = Utils.findRequiredViewAsType(source, R.id.parentLayout_toppings, "field 'parentLayoutToppings'", LinearLayout.class);
    // Each clickable view is handled with the same steps: look it up, cast it into the typed
    // field, save it for unbind, then attach a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.text_ExtraTopppings, "field 'textExtraToppings' and method 'onClick'");
    target.textExtraToppings = Utils.castView(view, R.id.text_ExtraTopppings, "field 'textExtraToppings'", TextView.class);
    textExtraToppingsView = view;
    // ButterKnife's DebouncingOnClickListener drops clicks that arrive before it re-enables itself
    // on the next main-thread pass, so a fast double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five listeners call the same target.onClick with the clicked view, so the fragment
        // has to tell the sources apart from that view, for example by its id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_ChooseAttribute, "field 'textChooseAttribute' and method 'onClick'");
    target.textChooseAttribute = Utils.castView(view, R.id.text_ChooseAttribute, "field 'textChooseAttribute'", TextView.class);
    textChooseAttributeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_ExtraOptions, "field 'textOptions' and method 'onClick'");
    target.textOptions = Utils.castView(view, R.id.text_ExtraOptions, "field 'textOptions'", TextView.class);
    textOptionsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound without a listener, like the other layout containers.
    target.parentLayoutOptions = Utils.findRequiredViewAsType(source, R.id.parentLayout_options, "field 'parentLayoutOptions'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.button_cart, "field 'buttonCart' and method 'onClick'");
    target.buttonCart = Utils.castView(view, R.id.button_cart, "field 'buttonCart'", Button.class);
    buttonCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_refresh, "field 'imageRefresh' and method 'onClick'");
    // The cast throws if the layout declares image_refresh as anything other than an ImageButton.
    target.imageRefresh = Utils.castView(view, R.id.image_refresh, "field 'imageRefresh'", ImageButton.class);
    imageRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound as a field only; no click handler is attached here.
    target.allergyInfo = Utils.findRequiredViewAsType(source, R.id.ivAllergyInfo, "field 'allergyInfo'", ImageView.class);
  }

  @Override
  public void unbind() {
    AddToCartFragment target = this.target;
    // Rejects a second unbind instead of repeating it on fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageAddToCart = null;
    target.textItemDescription = null;
    target.textTotalPrice = null;
    target.textMenuName = null;
    target.parentLayoutAttributes = null;
    target.totalPriceLayout = null;
    target.parentLayoutToppings = null;
    target.textExtraToppings = null;
    target.textChooseAttribute = null;
    target.textOptions = null;
    target.parentLayoutOptions = null;
    target.buttonCart = null;
    target.imageRefresh = null;
    target.allergyInfo = null;

    // Each listener is removed before its saved reference is dropped, so the views stop calling
    // back into the fragment after unbind.
    textExtraToppingsView.setOnClickListener(null);
    textExtraToppingsView = null;
    textChooseAttributeView.setOnClickListener(null);
    textChooseAttributeView = null;
    textOptionsView.setOnClickListener(null);
    textOptionsView = null;
    buttonCartView.setOnClickListener(null);
    buttonCartView = null;
    imageRefreshView.setOnClickListener(null);
    imageRefreshView = null;
  }
}
