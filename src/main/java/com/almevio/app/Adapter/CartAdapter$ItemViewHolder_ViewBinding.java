/*
 * Connects a CartAdapter.ItemViewHolder to the views of one inflated cart row and later detaches
 * it again. The constructor looks up each view id inside the given row view and writes the typed
 * result straight into the matching holder field. unbind reverses this by setting those same
 * fields to null. The holder's constructor in CartAdapter starts this binding through
 * ButterKnife.bind, so every id listed here must exist in the row layout that CartAdapter
 * inflates.
 */
package com.almevio.app.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.almevio.app.R;

/**
 * Implements Unbinder so that the holder's view fields can be cleared again through this object.
 */
public class CartAdapter$ItemViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder being filled. It is kept so unbind can reach the holder's fields, and unbind sets it
     * to null to record that the bindings are gone.
     */
    private CartAdapter.ItemViewHolder target;

    /**
     * Each lookup is required: findRequiredViewAsType throws if the id is not under source or the
     * view is not of the requested class, and the quoted text names the field in that error. The
     * lookups run in order, so the first failing id stops the rest.
     */
    public CartAdapter$ItemViewHolder_ViewBinding(CartAdapter.ItemViewHolder target, View source) {
        this.target = target;

        target.textHeaderName = Utils.findRequiredViewAsType(source, R.id.text_header_name, "field 'textHeaderName'", TextView.class);
        // The holder's textPriceTotal is looked up by the id text_subtotal, so search by the id
        // rather than the field name when editing the layout.
        target.textPriceTotal = Utils.findRequiredViewAsType(source, R.id.text_subtotal, "field 'textPriceTotal'", TextView.class);
        target.textQuantity = Utils.findRequiredViewAsType(source, R.id.text_quantity, "field 'textQuantity'", TextView.class);
        target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView_cart, "field 'rootView'", LinearLayout.class);
        target.imageCartItem = Utils.findRequiredViewAsType(source, R.id.image_cartItem, "field 'imageCartItem'", ImageView.class);
        target.imageMinusItem = Utils.findRequiredViewAsType(source, R.id.image_minus_item, "field 'imageMinusItem'", ImageView.class);
        target.imagePlusItem = Utils.findRequiredViewAsType(source, R.id.image_plus_item, "field 'imagePlusItem'", ImageView.class);
        target.layoutDelete = Utils.findRequiredViewAsType(source, R.id.layout_delete, "field 'layoutDelete'", LinearLayout.class);
        target.imageDelete = Utils.findRequiredViewAsType(source, R.id.image_delete, "field 'imageDelete'", ImageView.class);
        // The *_cart section layouts are outer containers. The *_details_cart layouts are separate
        // views that CartAdapter removes and adds back inside those containers on every bind.
        target.layoutAttribute = Utils.findRequiredViewAsType(source, R.id.layout_attribute_cart, "field 'layoutAttribute'", LinearLayout.class);
        target.layoutToppings = Utils.findRequiredViewAsType(source, R.id.layout_toppings_cart, "field 'layoutToppings'", LinearLayout.class);
        target.layoutOptions = Utils.findRequiredViewAsType(source, R.id.layout_option_cart, "field 'layoutOptions'", LinearLayout.class);
        target.layoutAttributeDetails = Utils.findRequiredViewAsType(source, R.id.layout_attribute_details_cart, "field 'layoutAttributeDetails'", LinearLayout.class);
        target.layoutOptionsDetails = Utils.findRequiredViewAsType(source, R.id.layout_option_details_cart, "field 'layoutOptionsDetails'", LinearLayout.class);
        target.layoutToppingsDetails = Utils.findRequiredViewAsType(source, R.id.layout_toppings_details_cart, "field 'layoutToppingsDetails'", LinearLayout.class);
        target.textHeadingTopp = Utils.findRequiredViewAsType(source, R.id.text_heading_topp_cart, "field 'textHeadingTopp'", TextView.class);
        target.textHeadingOption = Utils.findRequiredViewAsType(source, R.id.text_heading_option, "field 'textHeadingOption'", TextView.class);
        target.textHeadingAttr = Utils.findRequiredViewAsType(source, R.id.text_heading_attr_cart, "field 'textHeadingAttr'", TextView.class);
        target.text_item_wish = Utils.findRequiredViewAsType(source, R.id.text_item_wish, "field 'text_item_wish'", TextView.class);
    }

    @Override
    public void unbind() {
        // The holder is copied into a local first so the field can be cleared before the per-view
        // fields are nulled.
        CartAdapter.ItemViewHolder target = this.target;
        // A second call to unbind fails here instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every view reference is dropped, so any later use of these fields by CartAdapter would
        // find null.
        target.textHeaderName = null;
        target.textPriceTotal = null;
        target.textQuantity = null;
        target.rootView = null;
        target.imageCartItem = null;
        target.imageMinusItem = null;
        target.imagePlusItem = null;
        target.layoutDelete = null;
        target.imageDelete = null;
        target.layoutAttribute = null;
        target.layoutToppings = null;
        target.layoutOptions = null;
        target.layoutAttributeDetails = null;
        target.layoutOptionsDetails = null;
        target.layoutToppingsDetails = null;
        target.textHeadingTopp = null;
        target.textHeadingOption = null;
        target.textHeadingAttr = null;
        target.text_item_wish = null;
    }
}
