/*
 * Shows the cart's selected menu items in a RecyclerView and lets the user change the quantity of
 * each line. onBindViewHolder fills a row from one SelectedMenuItemVO: name, image, wish text,
 * quantity with unit, line price, and the selected attribute and topping texts. The plus and minus
 * buttons change the quantity in place on that same object, recompute the line price, write it
 * through DBCartAdapter.manipulateMenuItemDetailInCart and then call
 * CartAdapterListener.itemClick. When the listener reports an offer discount above zero, the
 * change waits for confirmation in a dialog. Delete and edit taps go to listeners passed into the
 * constructor, which find their item through the view tag.
 */
package com.almevio.app.Adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.almevio.app.Fragments.CartDetailsFragment;
import com.almevio.app.R;
import com.almevio.app.Utils.SharedPrefrences;
import com.almevio.app.Views.HomeActivity;
import com.almevio.app.database.DBCartAdapter;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Locale;

import takeaway.com.coreframework.Utils.Utility;
import takeaway.com.takeawaydomainframework.dao.MenuCategoryListItemsVO;
import takeaway.com.takeawaydomainframework.dao.SelectedMenuItemVO;

/**
 * Each row shows cartItems.get(position). The list reference is held as given, so changes the host
 * makes to it appear on the next bind.
 */
public class CartAdapter extends RecyclerView.Adapter<CartAdapter.ItemViewHolder> {

    private View.OnClickListener plusListener;
    private View.OnClickListener minusListener;
    private View.OnClickListener editListener;
    private View.OnClickListener deleteListener;
    private View.OnClickListener editValueCart;
    /**
     * Cart lines shown by the adapter. The quantity and price setters in the click handlers change
     * these objects directly.
     */
    ArrayList<SelectedMenuItemVO> cartItems;
    /**
     * mInflater and dbCartAdapter are set only in onCreateViewHolder. RecyclerView calls that
     * before the first bind, so both are ready by the time rows are bound and clicked.
     */
    LayoutInflater mInflater;
    CartDetailsFragment cartDetailsFragment;
    DBCartAdapter dbCartAdapter;
    /**
     * The fragment's activity. It is later cast to HomeActivity to read price_visible, so binding
     * fails in any other activity.
     */
    private Context context;
    private int changeValue;
    /**
     * Supplies the offer discount that is checked before every quantity change, and is told
     * through itemClick after each saved change.
     */
    private CartAdapterListener adapterListener;
    private ImageView pendingClickEventImageView;

    /**
     * The fragment must already be attached, because getActivity() is read only once here and kept
     * as the context for dialogs, Picasso, strings and the HomeActivity cast. deleteListener and
     * editListener are shared by all rows.
     */
    public CartAdapter(CartDetailsFragment cartDetailsFragment, ArrayList<SelectedMenuItemVO> cartItems
            , View.OnClickListener deleteListener, View.OnClickListener editListener
            , CartAdapterListener adapterListener,
                       int changeValue) {
        this.context = cartDetailsFragment.getActivity();
        this.cartItems = cartItems;
        this.cartDetailsFragment = cartDetailsFragment;
        this.deleteListener = deleteListener;
        this.editListener = editListener;
        this.adapterListener = adapterListener;
        this.changeValue = changeValue;

    }
    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // RecyclerView attaches the row itself, so the view is inflated with the parent only for
        // layout parameters and is not added to it.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_cart_listing, parent, false);
        // A new DBCartAdapter replaces the field each time a holder is created. The click handlers
        // read the field when clicked, so they use the latest instance.
        dbCartAdapter = new DBCartAdapter(context);
        mInflater = LayoutInflater.from(context);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, int position) {
        // The item is captured as final so the handlers set below act on this object. A later
        // rebind of the same holder installs new handlers for the new item.
        final SelectedMenuItemVO selectedMenuItemVO = cartItems.get(position);
        Log.d("Rey_Item_Wish",""+selectedMenuItemVO.getMenuItem().getItem_Wish());
        // Any exception in these display steps, such as a null unit or a price string that is not
        // a number, is printed and skips the rest of this block. The tags and listeners below are
        // still set.
        try {
                holder.textHeaderName.setText(Utility.upperStringConverter(selectedMenuItemVO.getMenuItem().getName()));
                // Only a non-empty URL loads an image, and that request skips Picasso's memory
                // cache. Otherwise the pending request for this reused ImageView is cancelled
                // first, so an earlier item's image cannot arrive later, and then the image is
                // cleared.
                if (selectedMenuItemVO.getMenuItem().getImageUrl() != null && !selectedMenuItemVO.getMenuItem().getImageUrl().isEmpty()) {
                    Picasso.with(context).load(selectedMenuItemVO.getMenuItem().getImageUrl()).skipMemoryCache().into(holder.imageCartItem);
                } else {
                    Picasso.with(context).cancelRequest(holder.imageCartItem);
                    holder.imageCartItem.setImageDrawable(null);
                }
            String item_Wish = selectedMenuItemVO.getMenuItem().getItem_Wish();
            // GONE is set explicitly for a null or empty wish because the holder may still show
            // the text of the item it displayed before.
            if (item_Wish != null && !TextUtils.isEmpty(item_Wish)){
                holder.text_item_wish.setVisibility(View.VISIBLE);
                holder.text_item_wish.setText(item_Wish);
            }else {
                holder.text_item_wish.setVisibility(View.GONE);
            }
                // A unit of Gramm or g, in any letter case, gives the quantity directly followed
                // by g. Any other unit is appended after a space, so unit kg shows as the
                // quantity, a space and kg. A null unit throws and lands in the catch.
                String unitSuffix = "";
                if(!selectedMenuItemVO.getMenuItem().getUnitQuantity().equalsIgnoreCase("Gramm")  && !selectedMenuItemVO.getMenuItem().getUnitQuantity().equalsIgnoreCase("g")){
                    unitSuffix = " " +selectedMenuItemVO.getMenuItem().getUnitQuantity();
                }else {
                    unitSuffix = "g";
                }
                // The quantity text is rebuilt on every bind from getTotalItemValue, the same
                // value the plus and minus handlers change.
                holder.textQuantity.setText(selectedMenuItemVO.getCalCVO().getTotalItemValue()+""+unitSuffix);

                Double totalValue = 0.0;
                Double priceFinal = 0.00;


                // price_visible is read from the activity on every bind. A value of 1 shows the
                // price, any other non-null value hides it, and null leaves the price view as it
                // was.
                String priceVisible =((HomeActivity)context).price_visible;
                // Line price is quantity times unit price plus the selected attribute surcharges.
                // Calculation type 2 charges the surcharge per unit of quantity; any other type
                // charges it once. Example: quantity 3 at 2.50 gives 7.50, a selected type-2 entry
                // at 0.50 adds 1.50 and a flat entry at 1.00 adds 1.00, so the line shows 10.00.
                double priceFirst = (  selectedMenuItemVO.getCalCVO().getTotalItemValue() *selectedMenuItemVO.getCalCVO().getItemPrice());
                for(MenuCategoryListItemsVO.MenuAttributes menuAttributes:selectedMenuItemVO.getMenuItem().getAttributes()){

                    for (MenuCategoryListItemsVO.MenuToppings menuToppings:menuAttributes.getAttributesGroup()){
                        if(menuToppings.isSelected()){
                            if(menuToppings.getCalculation_type().equals("2")){
                                priceFinal = (selectedMenuItemVO.getCalCVO().getTotalItemValue()*Double.parseDouble(menuToppings.getPrice()));
                            }else{
                                priceFinal =  Double.parseDouble(menuToppings.getPrice());
                            }
                            totalValue = totalValue+priceFinal;
                        }
                    }

                }
                Double finalValue = priceFirst +totalValue ;

                if(priceVisible!=null){
                    if(priceVisible.equals("1")){
                        holder.textPriceTotal.setVisibility(View.VISIBLE);
                        // Locale.US keeps a dot as the decimal separator whatever the device
                        // locale, so 10.0 prints as 10.00. The left currency symbol comes first
                        // and the right one follows after a space.
                        holder.textPriceTotal.setText(SharedPrefrences.getString("company_currency_symbol_left")+Utility.upperStringConverter(String.format(Locale.US,"%.2f",finalValue))+" "+SharedPrefrences.getString("company_currency_symbol_right"));
                    }else {
                        holder.textPriceTotal.setVisibility(View.GONE);
                        // The text is cleared as well as hidden so an old price cannot remain in
                        // the reused row.
                        holder.textPriceTotal.setText("");
                    }
                }


        } catch (Exception e) {
            e.printStackTrace();
        }


        // Each clickable view carries the item as its tag because the delete and edit listeners
        // are shared by all rows. These lines sit outside the try so the tags are set even when
        // display failed.
        holder.imageDelete.setTag(selectedMenuItemVO);
        holder.layoutDelete.setTag(selectedMenuItemVO);
        holder.imagePlusItem.setTag(selectedMenuItemVO);
        holder.imageMinusItem.setTag(selectedMenuItemVO);

        holder.layoutDelete.setOnClickListener(deleteListener);
        holder.imageDelete.setOnClickListener(deleteListener);
        // Tapping the line opens it for editing.
        holder.rootView.setTag(selectedMenuItemVO);
        holder.rootView.setOnClickListener(editListener);

        // Rebuilds the attribute section from scratch because the holder may still contain views
        // added for another item.
        try {

            // The section is entered when either attributes or options exist. Both lists are then
            // iterated, so both must be non-null; otherwise the exception skips the rest of this
            // try, including the toppings part.
            if ((selectedMenuItemVO.getMenuItem().getAttributes()!=null && selectedMenuItemVO.getMenuItem().getAttributes().size()>0) ||
                    (selectedMenuItemVO.getMenuItem().getOptions()!=null && selectedMenuItemVO.getMenuItem().getOptions().size()>0)) {
                holder.layoutAttribute.setVisibility(View.VISIBLE);
                // Both layouts are emptied before the heading and the details layout are added
                // back, since Android rejects adding a view that still has a parent.
                holder.layoutAttribute.removeAllViews();
                holder.textHeadingAttr.setText(context.getString(R.string.attributes));
                // The heading text is set but the heading stays hidden, so only the attribute line
                // can be seen.
                holder.textHeadingAttr.setVisibility(View.GONE);
                holder.layoutAttributeDetails.removeAllViews();
                holder.layoutAttributeDetails.addView(holder.textHeadingAttr);
                String attributes = "";
                attributes += "" + "- ";
                int selectedAttributeCount = 0;
                // attributes, the options text, finalCount and indexOption are built here but
                // never reach a view; only desc below is shown.
                for (MenuCategoryListItemsVO.MenuAttributes menuAttributes : selectedMenuItemVO.getMenuItem().getAttributes()) {
                    for (MenuCategoryListItemsVO.MenuToppings item : menuAttributes.getAttributesGroup()) {
                        if (item.isSelected()) {
                            attributes += item.getValue();
                            if (selectedAttributeCount < selectedMenuItemVO.getMenuItem().getAttributes().size() - 1) {
                                attributes += ", ";
                            }
                            selectedAttributeCount++;

                        }
                    }

                }
                ArrayList<MenuCategoryListItemsVO.Options.OptionValues> selectedOptions = new ArrayList<>();

                for (MenuCategoryListItemsVO.Options menuOptions : selectedMenuItemVO.getMenuItem().getOptions()) {
                    for (MenuCategoryListItemsVO.Options.OptionValues item : menuOptions.getOptionValues()) {
                        if (item.isSelected()) {
                            selectedOptions.add(item);
                        }
                    }
                }
                String options = "";
                for (int i = 0; i < selectedOptions.size(); i++) {

                    if (i == 0) {
                        options = options + selectedOptions.get(i).getTitle();
                    } else {
                        options = options + ", " + selectedOptions.get(i).getTitle();
                    }

                }
                int indexOption = selectedOptions.size();
                if (options.length() > 0) {
                    StringBuilder builder = new StringBuilder(options);
                    // Strings of one character have no index length - 2 and would throw here; the
                    // "- " prefix on attributes keeps that string at least two characters long.
                    if (options.charAt(options.length() - 2) == ',') {
                        builder.setCharAt(options.length() - 2, ' ');
                    }
                    options = builder.toString();
                }
                if (attributes.length() > 0) {
                    StringBuilder builder = new StringBuilder(attributes);
                    if (attributes.charAt(attributes.length() - 2) == ',') {
                        builder.setCharAt(attributes.length() - 2, ' ');
                    }
                    attributes = builder.toString();
                }

                int finalCount=0;
                if(options!=null && options.trim().length()>0){
                    finalCount++;
                }

                // A new text row is inflated on every bind and goes into the details layout that
                // was just emptied, so rows do not pile up across rebinds.
                View viewOptionAttributes = mInflater.inflate(R.layout.row_history_attibutes_toppings, null);
                TextView text_attribute = viewOptionAttributes.findViewById(R.id.text_attribute);

                String title="";
                if(selectedMenuItemVO.getMenuItem().getAttributes()!=null){
                        for(int i=0;i<selectedMenuItemVO.getMenuItem().getAttributes().size();i++){
                            MenuCategoryListItemsVO.MenuAttributes menuAttributes=selectedMenuItemVO.getMenuItem().getAttributes().get(i);
                            title+=menuAttributes.getName();
                            if (i < selectedMenuItemVO.getMenuItem().getAttributes().size() - 1) {
                                title += ", ";
                            }
                        }
                }
                // desc collects every selected attribute value, each preceded by a comma and a
                // space. substring(1).trim() then strips the first comma and space. Example: Large
                // and Spicy selected build ', Large, Spicy', which becomes 'Large, Spicy' and
                // shows as '-Large, Spicy'.
                StringBuffer desc=new StringBuffer("");
                for(MenuCategoryListItemsVO.MenuAttributes menuAttributes:selectedMenuItemVO.getMenuItem().getAttributes()){
                    for(MenuCategoryListItemsVO.MenuToppings item:menuAttributes.getAttributesGroup()){
                        if(item.isSelected()){
                            desc.append(", "+item.getValue());
                        }
                    }
                }
                if(desc.length() >0){
                    desc=new StringBuffer(desc.toString().substring(1).trim());
                }else{
                    desc=new StringBuffer("");
                }
                // The text row goes into the details layout, which is then nested back into the
                // outer section.
                holder.layoutAttributeDetails.addView(viewOptionAttributes);
                holder.layoutAttribute.addView(holder.layoutAttributeDetails);

                // Visibility depends only on selected attribute values, so selected options alone
                // leave the section hidden.
                if(TextUtils.isEmpty(desc)) {
                    holder.layoutAttribute.setVisibility(View.GONE);
                }else{
                    text_attribute.setText("-" + desc);
                    holder.layoutAttribute.setVisibility(View.VISIBLE);
                }
                indexOption++;
            } else {
                // Clearing here as well keeps a reused holder from showing the previous item's
                // attributes.
                holder.layoutAttribute.setVisibility(View.GONE);
                holder.layoutAttribute.removeAllViews();
                holder.layoutAttributeDetails.removeAllViews();
            }
            int selectedToppingCount = 0;
            // The options section is hidden on every bind, and its layouts are not filled here.
            holder.layoutOptions.setVisibility(View.GONE);

            String toppings = "";
            // The '- ' prefix keeps toppings at least two characters long, so the index length - 2
            // used below always exists.
            toppings += "" + "- ";

            // When no topping is selected, selectedToppingCount stays 0 and the section is hidden
            // afterwards even though it was filled.
            if (selectedMenuItemVO.getMenuItem().getToppings() != null && selectedMenuItemVO.getMenuItem().getToppings().size()> 0) {

                holder.layoutToppings.setVisibility(View.VISIBLE);
                // The same re-adding rule as in the attribute section applies: the details layout
                // and the heading are detached before being added back.
                holder.layoutToppings.removeAllViews();
                holder.layoutToppingsDetails.removeAllViews();
                holder.textHeadingTopp.setText(context.getString(R.string.toppings));
                holder.layoutToppingsDetails.addView(holder.textHeadingTopp);
                for (MenuCategoryListItemsVO.MenuToppings menuToppings : selectedMenuItemVO.getMenuItem().getToppings()) {
                    if (menuToppings.isSelected()) {
                        // The separator test compares the count of selected toppings with the
                        // count of all toppings. A trailing separator therefore remains whenever
                        // the last selected topping is not the last topping. Example: toppings A,
                        // B, C with A and B selected: '- ' plus 'A, ' (0 < 2) plus 'B, ' (1 < 2)
                        // gives '- A, B, '.
                        int totalToppings = selectedMenuItemVO.getMenuItem().getToppings().size();
                        toppings += menuToppings.getName();

                        if (selectedToppingCount < totalToppings - 1) {
                            toppings += ", ";
                        }
                        selectedToppingCount++;
                    }
                }


                // Replaces a trailing comma at length - 2 with a space, so '- A, B, ' becomes '-
                // A, B  '. Only that one position is touched.
                if (toppings.length() > 0) {
                    StringBuilder builder = new StringBuilder(toppings);
                    if (toppings.charAt(toppings.length() - 2) == ',') {
                        builder.setCharAt(toppings.length() - 2, ' ');
                    }
                    toppings = builder.toString();
                }
                View viewToppings = mInflater.inflate(R.layout.row_history_attibutes_toppings, null);
                TextView textToppings = viewToppings.findViewById(R.id.text_attribute);
                textToppings.setText(toppings);
                holder.layoutToppingsDetails.addView(viewToppings);
                holder.layoutToppings.addView(holder.layoutToppingsDetails);
                holder.layoutToppings.setVisibility(View.VISIBLE);

            } else {
                holder.layoutToppings.setVisibility(View.GONE);
                holder.layoutToppings.removeAllViews();
                holder.layoutToppingsDetails.removeAllViews();
                selectedToppingCount = 0;
            }

            if (selectedToppingCount == 0) {
                holder.layoutToppings.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The plus handler works on the item captured at bind time and updates this holder's views
        // directly; it does not rebind the row.
        holder.imagePlusItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A positive offer discount makes the increase wait for confirmation in a dialog.
                // Cancel only closes the dialog and leaves quantity and price unchanged.
                if(adapterListener.getOfferDiscount()>0){
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
                    alertDialog.setTitle(context.getString(R.string.app_name));
                    alertDialog.setMessage(context.getString(R.string.remove_applied_offers_warn));
                    alertDialog.setNeutralButton(context.getString(R.string.cancel_),
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                    alertDialog.setPositiveButton(context.getString(R.string.ok),
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // The confirmed step also stays within max_limit.
                                    if (selectedMenuItemVO.getMenuItem().getIs_unit() == 0) {
                                        if (selectedMenuItemVO.getCalCVO().getTotalItemValue() + 10 <= selectedMenuItemVO.getMenuItem().getMax_limit())
                                            selectedMenuItemVO.getCalCVO().setTotalItemValue((selectedMenuItemVO.getCalCVO().getTotalItemValue() + 10));
                                    } else if (selectedMenuItemVO.getCalCVO().getTotalItemValue() + 1 <= selectedMenuItemVO.getMenuItem().getMax_limit()) {
                                        selectedMenuItemVO.getCalCVO().setTotalItemValue((selectedMenuItemVO.getCalCVO().getTotalItemValue() + 1));
                                    }
                                    String unitSuffix = "";
                                    if(!selectedMenuItemVO.getMenuItem().getUnitQuantity().equalsIgnoreCase("Gramm")  && !selectedMenuItemVO.getMenuItem().getUnitQuantity().equalsIgnoreCase("g")){
                                        unitSuffix = " " +selectedMenuItemVO.getMenuItem().getUnitQuantity();
                                    }else {
                                        unitSuffix = "g";
                                    }
                                    // The new quantity is shown at once in this holder; no notify
                                    // call rebinds the row.
                                    holder.textQuantity.setText(selectedMenuItemVO.getCalCVO().getTotalItemValue()+""+unitSuffix);


                                    String priceVisible =((HomeActivity)context).price_visible;

                                    // The total with the attribute surcharges, as the cart counts it.
                                    double lineTotal = DBCartAdapter.getCalCPriceForLine(selectedMenuItemVO);
                                    // The attribute surcharge is derived back from the line total.
                                    // For a total of 10.00, quantity 3 and unit price 2.50, it is
                                    // 10.00 - 7.50 = 2.50.
                                    selectedMenuItemVO.getCalCVO().setAttributePrice(lineTotal - selectedMenuItemVO.getCalCVO().getTotalItemValue() * selectedMenuItemVO.getCalCVO().getItemPrice());

                                    if(priceVisible!=null){
                                        if(priceVisible.equals("1")){
                                            holder.textPriceTotal.setVisibility(View.VISIBLE);
                                            holder.textPriceTotal.setText(SharedPrefrences.getString("company_currency_symbol_left")+Utility.upperStringConverter(String.format(Locale.US,"%.2f",lineTotal))+" "+SharedPrefrences.getString("company_currency_symbol_right"));
                                        }else {
                                            holder.textPriceTotal.setVisibility(View.GONE);
                                            holder.textPriceTotal.setText("");
                                        }
                                    }
                                    // The total is stored on the item before the item is written
                                    // to the cart database, and itemClick runs only after that
                                    // write.
                                    selectedMenuItemVO.getCalCVO().setTotalPrice(lineTotal);
                                    dbCartAdapter.manipulateMenuItemDetailInCart(selectedMenuItemVO);
                                    adapterListener.itemClick();

                                }
                            });

                    alertDialog.create().show();
                }else{

                    // Without a discount, this branch follows the calc object's isUnit, while the
                    // step inside follows the menu item's is_unit. The two flags are read
                    // separately.
                    if (selectedMenuItemVO.getCalCVO().isUnit == 0) {
                        // Items not sold per unit (is_unit == 0) increase in steps of 10
                        if (selectedMenuItemVO.getMenuItem().getIs_unit() == 0) {

                            // Hitting the limit shows a snackbar with the maximum and the unit.
                            // The price is still recomputed and saved for the unchanged quantity.
                            // Example: with max 500, 490 goes to 500, and the next tap at 500 only
                            // shows the message.
                            if(selectedMenuItemVO.getCalCVO().getTotalItemValue() + 10 <= selectedMenuItemVO.getMenuItem().getMax_limit()){
                                selectedMenuItemVO.getCalCVO().setTotalItemValue((selectedMenuItemVO.getCalCVO().getTotalItemValue() + 10));
                            }else {
                                Utility.showSnackbar(holder.imagePlusItem, "Höchstbetrag: " + selectedMenuItemVO.getMenuItem().getMax_limit() + selectedMenuItemVO.getMenuItem().getUnitQuantity());

                            }
                        } else {

                            if (selectedMenuItemVO.getCalCVO().getTotalItemValue() + 1 <= selectedMenuItemVO.getMenuItem().getMax_limit()) {
                                selectedMenuItemVO.getCalCVO().setTotalItemValue((selectedMenuItemVO.getCalCVO().getTotalItemValue() + 1));
                            } else {
                                Utility.showSnackbar(holder.imagePlusItem,"Höchstbetrag: " + selectedMenuItemVO.getMenuItem().getMax_limit() + " "+ selectedMenuItemVO.getMenuItem().getUnitQuantity());
                            }

                        }
                        String unitSuffix = "";
                        if(!selectedMenuItemVO.getMenuItem().getUnitQuantity().equalsIgnoreCase("Gramm")  && !selectedMenuItemVO.getMenuItem().getUnitQuantity().equalsIgnoreCase("g")){
                            unitSuffix = " " +selectedMenuItemVO.getMenuItem().getUnitQuantity();
                        }else {
                            unitSuffix = "g";
                        }
                        holder.textQuantity.setText(selectedMenuItemVO.getCalCVO().getTotalItemValue()+unitSuffix);

                        Double priceFinal ;
                        Double totalValue = 0.0;
                        // This is the same surcharge sum as in onBindViewHolder, computed with the
                        // new quantity so type-2 surcharges follow it.
                        for(MenuCategoryListItemsVO.MenuAttributes menuAttributes:selectedMenuItemVO.getMenuItem().getAttributes()){

                            for (MenuCategoryListItemsVO.MenuToppings menuToppings:menuAttributes.getAttributesGroup()){
                                if(menuToppings.isSelected()){
                                    if(menuToppings.getCalculation_type().equals("2")){
                                        priceFinal = (selectedMenuItemVO.getCalCVO().getTotalItemValue()*Double.parseDouble(menuToppings.getPrice()));
                                    }else{
                                        priceFinal =  Double.parseDouble(menuToppings.getPrice());
                                    }
                                    totalValue = totalValue+priceFinal;
                                }
                            }

                        }

                        double lineTotal = (  selectedMenuItemVO.getCalCVO().getTotalItemValue() *selectedMenuItemVO.getCalCVO().getItemPrice())+totalValue;

                        String priceVisible =((HomeActivity)context).price_visible;

                        if(priceVisible!=null){
                            if(priceVisible.equals("1")){
                                holder.textPriceTotal.setVisibility(View.VISIBLE);
                                holder.textPriceTotal.setText(SharedPrefrences.getString("company_currency_symbol_left")+Utility.upperStringConverter(String.format(Locale.US,"%.2f",lineTotal))+" "+SharedPrefrences.getString("company_currency_symbol_right"));
                            }else {
                                holder.textPriceTotal.setVisibility(View.GONE);
                                holder.textPriceTotal.setText("");
                            }
                        }

                        selectedMenuItemVO.getCalCVO().setTotalPrice(lineTotal);
                        // Here the attribute price is the summed surcharges directly, while the
                        // dialog path derives it from the line total.
                        selectedMenuItemVO.getCalCVO().setAttributePrice(totalValue);
                        dbCartAdapter.manipulateMenuItemDetailInCart(selectedMenuItemVO);
                        adapterListener.itemClick();

                    } else {
                        // In this branch an item already above max_limit ignores the tap entirely:
                        // no message, no recalculation and no save.
                        if (selectedMenuItemVO.getCalCVO().getTotalItemValue() <= selectedMenuItemVO.getMenuItem().getMax_limit()) {
                            // Items not sold per unit (is_unit == 0) increase in steps of 10
                            if (selectedMenuItemVO.getMenuItem().getIs_unit() == 0) {

                                if(selectedMenuItemVO.getCalCVO().getTotalItemValue() + 10 <= selectedMenuItemVO.getMenuItem().getMax_limit()){
                                    selectedMenuItemVO.getCalCVO().setTotalItemValue((selectedMenuItemVO.getCalCVO().getTotalItemValue() + 10));
                                }else {
                                    Utility.showSnackbar(holder.imagePlusItem,"Höchstbetrag: " + selectedMenuItemVO.getMenuItem().getMax_limit() + selectedMenuItemVO.getMenuItem().getUnitQuantity());

                                }
                            } else {

                                if (selectedMenuItemVO.getCalCVO().getTotalItemValue() + 1 <= selectedMenuItemVO.getMenuItem().getMax_limit()) {
                                    selectedMenuItemVO.getCalCVO().setTotalItemValue((selectedMenuItemVO.getCalCVO().getTotalItemValue() + 1));
                                } else {
                                    Utility.showSnackbar(holder.imagePlusItem,"Höchstbetrag: " + selectedMenuItemVO.getMenuItem().getMax_limit() + " "+ selectedMenuItemVO.getMenuItem().getUnitQuantity());
                                }

                            }

                            String unitSuffix = "";
                            if(!selectedMenuItemVO.getMenuItem().getUnitQuantity().equalsIgnoreCase("Gramm") && !selectedMenuItemVO.getMenuItem().getUnitQuantity().equalsIgnoreCase("g")){
                                unitSuffix = " " +selectedMenuItemVO.getMenuItem().getUnitQuantity();
                            }else {
                                unitSuffix = "g";
                            }
                            holder.textQuantity.setText(selectedMenuItemVO.getCalCVO().getTotalItemValue()+""+unitSuffix);
                            Double priceFinal;
                            Double totalValue = 0.0;
                            for(MenuCategoryListItemsVO.MenuAttributes menuAttributes:selectedMenuItemVO.getMenuItem().getAttributes()){

                                for (MenuCategoryListItemsVO.MenuToppings menuToppings:menuAttributes.getAttributesGroup()){
                                    if(menuToppings.isSelected()){
                                        if(menuToppings.getCalculation_type().equals("2")){
                                            priceFinal = (selectedMenuItemVO.getCalCVO().getTotalItemValue()*Double.parseDouble(menuToppings.getPrice()));
                                        }else{
                                            priceFinal =  Double.parseDouble(menuToppings.getPrice());
                                        }
                                        totalValue = totalValue+priceFinal;
                                    }
                                }

                            }


                            double lineTotal = (  selectedMenuItemVO.getCalCVO().getTotalItemValue() *selectedMenuItemVO.getCalCVO().getItemPrice())+totalValue;

                            String priceVisible =((HomeActivity)context).price_visible;

                            if(priceVisible!=null){
                                if(priceVisible.equals("1")){
                                    holder.textPriceTotal.setVisibility(View.VISIBLE);
                                    holder.textPriceTotal.setText(SharedPrefrences.getString("company_currency_symbol_left")+Utility.upperStringConverter(String.format(Locale.US,"%.2f",lineTotal))+" "+SharedPrefrences.getString("company_currency_symbol_right"));
                                }else {
                                    holder.textPriceTotal.setVisibility(View.GONE);
                                    holder.textPriceTotal.setText("");
                                }
                            }

                            selectedMenuItemVO.getCalCVO().setTotalPrice(lineTotal);
                            selectedMenuItemVO.getCalCVO().setAttributePrice(totalValue);
                            dbCartAdapter.manipulateMenuItemDetailInCart(selectedMenuItemVO);
                            adapterListener.itemClick();

                        }
                    }
                }
            }
        });

        holder.imageMinusItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This follows the same confirmation rule as the plus button, with cancel leaving
                // everything unchanged.
                if(adapterListener.getOfferDiscount()>0){
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
                    alertDialog.setTitle(context.getString(R.string.app_name));
                    alertDialog.setMessage(context.getString(R.string.remove_applied_offers_warn));
                    alertDialog.setNeutralButton(context.getString(R.string.cancel_),
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                    alertDialog.setPositiveButton(context.getString(R.string.ok),
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // A confirmed decrement stops at min_limit. Gram items go down
                                    // by 10 only while above 10 and by 1 after that.
                                    if (selectedMenuItemVO.getCalCVO().getTotalItemValue() > 0) {
                                        if (selectedMenuItemVO.getMenuItem().getIs_unit() == 0 && selectedMenuItemVO.getCalCVO().getTotalItemValue() > 10) {

                                            if (selectedMenuItemVO.getCalCVO().getTotalItemValue() - 10 >= selectedMenuItemVO.getMenuItem().getMin_limit())
                                                selectedMenuItemVO.getCalCVO().setTotalItemValue(selectedMenuItemVO.getCalCVO().getTotalItemValue() - 10);

                                        } else if (selectedMenuItemVO.getCalCVO().getTotalItemValue() - 1 >= selectedMenuItemVO.getMenuItem().getMin_limit()) {
                                            selectedMenuItemVO.getCalCVO().setTotalItemValue(selectedMenuItemVO.getCalCVO().getTotalItemValue() - 1);
                                        }
                                        String unitSuffix = "";
                                        if(!selectedMenuItemVO.getMenuItem().getUnitQuantity().equalsIgnoreCase("Gramm")  && !selectedMenuItemVO.getMenuItem().getUnitQuantity().equalsIgnoreCase("g")){
                                            unitSuffix = " " +selectedMenuItemVO.getMenuItem().getUnitQuantity();
                                        }else {
                                            unitSuffix = "g";
                                        }
                                        holder.textQuantity.setText(selectedMenuItemVO.getCalCVO().getTotalItemValue()+""+unitSuffix);

                                        Double priceFinal = 0.00;
                                        Double totalValue = 0.0;

                                        for(MenuCategoryListItemsVO.MenuAttributes menuAttributes:selectedMenuItemVO.getMenuItem().getAttributes()){

                                            for (MenuCategoryListItemsVO.MenuToppings menuToppings:menuAttributes.getAttributesGroup()){
                                                if(menuToppings.isSelected()){
                                                    if(menuToppings.getCalculation_type().equals("2")){
                                                        priceFinal = (selectedMenuItemVO.getCalCVO().getTotalItemValue()*Double.parseDouble(menuToppings.getPrice()));
                                                    }else{
                                                        priceFinal =  Double.parseDouble(menuToppings.getPrice());
                                                    }
                                                    totalValue = totalValue+priceFinal;
                                                }
                                            }

                                        }


                                        double lineTotal = (  selectedMenuItemVO.getCalCVO().getTotalItemValue() *selectedMenuItemVO.getCalCVO().getItemPrice())+totalValue;

                                        String priceVisible =((HomeActivity)context).price_visible;

                                        if(priceVisible!=null){
                                            if(priceVisible.equals("1")){
                                                holder.textPriceTotal.setVisibility(View.VISIBLE);
                                                holder.textPriceTotal.setText(SharedPrefrences.getString("company_currency_symbol_left")+Utility.upperStringConverter(String.format(Locale.US,"%.2f",lineTotal))+" "+SharedPrefrences.getString("company_currency_symbol_right"));
                                            }else {
                                                holder.textPriceTotal.setVisibility(View.GONE);
                                                holder.textPriceTotal.setText("");
                                            }
                                        }
                                        selectedMenuItemVO.getCalCVO().setTotalPrice(lineTotal);
                                        selectedMenuItemVO.getCalCVO().setAttributePrice(totalValue);
                                        dbCartAdapter.manipulateMenuItemDetailInCart(selectedMenuItemVO);
                                        adapterListener.itemClick();


                                    }
                                }
                            });

                    alertDialog.create().show();
                }else{
                    // Without a discount, a local floor applies on top of min_limit: 50 for gram
                    // items and 1 for unit items. A gram item stops when a step of 10 would fall
                    // below 50, so 55 stays (45 < 50) while 60 goes to 50. A unit item at 1 is not
                    // decreased. Both cases end without a message.
                    int minLimit = (selectedMenuItemVO.getMenuItem().getIs_unit() == 0) ? 50 : 1;
                    if (selectedMenuItemVO.getMenuItem().getIs_unit() == 0 && selectedMenuItemVO.getCalCVO().getTotalItemValue() - 10 < minLimit) {
                        return;
                    }
                    if (selectedMenuItemVO.getCalCVO().getTotalItemValue() > minLimit) {
                        // After the guard above, a gram item holds at least 60, so the > 10 test
                        // passes for it and the step is 10.
                        if (selectedMenuItemVO.getMenuItem().getIs_unit() == 0 && selectedMenuItemVO.getCalCVO().getTotalItemValue() > 10) {

                            // The menu item's min_limit is checked last. A step below it shows the
                            // Mindestmenge snackbar on the plus button view, and the unchanged
                            // quantity is still priced and saved.
                            if(selectedMenuItemVO.getCalCVO().getTotalItemValue() - 10 >= selectedMenuItemVO.getMenuItem().getMin_limit()){
                                selectedMenuItemVO.getCalCVO().setTotalItemValue(selectedMenuItemVO.getCalCVO().getTotalItemValue() - 10);
                            }else {
                                Utility.showSnackbar(holder.imagePlusItem, "Mindestmenge: " + selectedMenuItemVO.getMenuItem().getMin_limit()+selectedMenuItemVO.getMenuItem().getUnitQuantity());

                            }

                        } else {
                            if (selectedMenuItemVO.getCalCVO().getTotalItemValue() - 1 >= selectedMenuItemVO.getMenuItem().getMin_limit()) {
                                selectedMenuItemVO.getCalCVO().setTotalItemValue(selectedMenuItemVO.getCalCVO().getTotalItemValue() - 1);
                            } else {
                                Utility.showSnackbar(holder.imagePlusItem, "Mindestmenge: " + selectedMenuItemVO.getMenuItem().getMin_limit() + " "+ selectedMenuItemVO.getMenuItem().getUnitQuantity());
                            }
                        }
                        String unitSuffix = "";
                        if(!selectedMenuItemVO.getMenuItem().getUnitQuantity().equalsIgnoreCase("Gramm")  && !selectedMenuItemVO.getMenuItem().getUnitQuantity().equalsIgnoreCase("g")){
                            unitSuffix = " " +selectedMenuItemVO.getMenuItem().getUnitQuantity();
                        }else {
                            unitSuffix = "g";
                        }
                        holder.textQuantity.setText(selectedMenuItemVO.getCalCVO().getTotalItemValue()+""+unitSuffix);

                        Double priceFinal;
                        Double totalValue = 0.0;
                        for(MenuCategoryListItemsVO.MenuAttributes menuAttributes:selectedMenuItemVO.getMenuItem().getAttributes()){

                            for (MenuCategoryListItemsVO.MenuToppings menuToppings:menuAttributes.getAttributesGroup()){
                                if(menuToppings.isSelected()){
                                    if(menuToppings.getCalculation_type().equals("2")){
                                        priceFinal = (selectedMenuItemVO.getCalCVO().getTotalItemValue()*Double.parseDouble(menuToppings.getPrice()));
                                    }else{
                                        priceFinal =  Double.parseDouble(menuToppings.getPrice());
                                    }
                                    totalValue = totalValue+priceFinal;
                                }
                            }

                        }


                        double lineTotal = (  selectedMenuItemVO.getCalCVO().getTotalItemValue() *selectedMenuItemVO.getCalCVO().getItemPrice())+totalValue;

                        String priceVisible =((HomeActivity)context).price_visible;

                        if(priceVisible!=null){
                            if(priceVisible.equals("1")){
                                holder.textPriceTotal.setVisibility(View.VISIBLE);
                                holder.textPriceTotal.setText(SharedPrefrences.getString("company_currency_symbol_left")+Utility.upperStringConverter(String.format(Locale.US,"%.2f",lineTotal))+" "+SharedPrefrences.getString("company_currency_symbol_right"));
                            }else {
                                holder.textPriceTotal.setVisibility(View.GONE);
                                holder.textPriceTotal.setText("");
                            }
                        }
                        // As on the plus side, the total and surcharge are stored, the line is
                        // written to the database and the listener is told.
                        selectedMenuItemVO.getCalCVO().setTotalPrice(lineTotal);
                        selectedMenuItemVO.getCalCVO().setAttributePrice(totalValue);
                        dbCartAdapter.manipulateMenuItemDetailInCart(selectedMenuItemVO);
                        adapterListener.itemClick();

                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter shows no rows instead of throwing.
        return (cartItems==null) ? 0 : cartItems.size();
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.layout_toppings_details_cart)
        LinearLayout layoutToppingsDetails;
        @BindView(R.id.layout_attribute_details_cart)
        LinearLayout layoutAttributeDetails;
        @BindView(R.id.layout_option_details_cart)
        LinearLayout layoutOptionsDetails;
        @BindView(R.id.text_heading_attr_cart)
        TextView textHeadingAttr;
        @BindView(R.id.text_heading_option)
        TextView textHeadingOption;
        @BindView(R.id.text_heading_topp_cart)
        TextView textHeadingTopp;
        @BindView(R.id.layout_option_cart)
        LinearLayout layoutOptions;
        @BindView(R.id.layout_attribute_cart)
        LinearLayout layoutAttribute;
        @BindView(R.id.text_header_name)
        TextView textHeaderName;

        @BindView(R.id.text_quantity)
        TextView textQuantity;

        @BindView(R.id.text_subtotal)
        TextView textPriceTotal;

        @BindView(R.id.rootView_cart)
        LinearLayout rootView;

        @BindView(R.id.layout_toppings_cart)
        LinearLayout layoutToppings;

        @BindView(R.id.layout_delete)
        LinearLayout layoutDelete;

        @BindView(R.id.image_cartItem)
        ImageView imageCartItem;

        @BindView(R.id.image_minus_item)
        ImageView imageMinusItem;

        @BindView(R.id.image_plus_item)
        ImageView imagePlusItem;

        @BindView(R.id.image_delete)
        ImageView imageDelete;

        @BindView(R.id.text_item_wish)
        TextView text_item_wish;

        public ItemViewHolder(View itemView) {
            super(itemView);
            // Binding happens once per holder. The same views are reused across rebinds, which is
            // why onBindViewHolder clears and refills their contents each time.
            ButterKnife.bind(this,itemView);
        }
    }

    /**
     * itemClick is called after each saved quantity change. getOfferDiscount is read on every plus
     * or minus tap, and a value above zero leads to the confirmation dialog.
     */
    public interface CartAdapterListener {
        void itemClick();
        Double getOfferDiscount();
    }
}
