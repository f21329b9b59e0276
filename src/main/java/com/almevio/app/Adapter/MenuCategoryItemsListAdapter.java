/*
 * Shows menu items as list rows with a name, an optional picture, a price line and an information
 * icon, and passes taps on to the hosting home screen. getView reuses rows through ViewHolder
 * tags, formats prices from the item's string fields and the stored currency symbols, and attaches
 * click handlers. Each handler builds a SelectedMenuItemVO around the shared calCModel before
 * calling a HomeActivity navigation method. refreshList swaps the backing list and redraws.
 * pickedMenu offers a dialog path that sets calCModel to the item's price and then either writes
 * the item to the cart database or opens the add-to-cart screen.
 */
package com.almevio.app.Adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.almevio.app.Application.MintRoomApplication;
import com.almevio.app.R;
import com.almevio.app.Utils.SharedPrefrences;
import com.almevio.app.Views.HomeActivity;
import com.almevio.app.database.DBCartAdapter;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Locale;

import takeaway.com.coreframework.Utils.Utility;
import takeaway.com.takeawaydomainframework.dao.CalCVO;
import takeaway.com.takeawaydomainframework.dao.MenuCategoryListItemsVO;
import takeaway.com.takeawaydomainframework.dao.SelectedMenuItemVO;

public class MenuCategoryItemsListAdapter extends BaseAdapter {
    Context context;
    ArrayList<MenuCategoryListItemsVO> menuCategoryListItemsVOArrayList;
    /**
     * One calculation object shared by every row and by the dialog. Each SelectedMenuItemVO built
     * here refers to this same instance, and pickedMenu overwrites its values.
     */
    CalCVO calCModel;
    boolean isFromSearch;
    /**
     * Static, so each new adapter replaces it with the inflater from its own context.
     */
    private static LayoutInflater inflater = null;
    boolean showItemImage = false;

    public MenuCategoryItemsListAdapter(Activity context, ArrayList<MenuCategoryListItemsVO> menuCategoryListItemsVOs, boolean isSearch, boolean applyImageStatus) {
        this.context = context;
        this.isFromSearch = isSearch;
        this.showItemImage = applyImageStatus;
        this.menuCategoryListItemsVOArrayList = menuCategoryListItemsVOs;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.calCModel = new CalCVO();


    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows instead of failing.
        if (menuCategoryListItemsVOArrayList != null && menuCategoryListItemsVOArrayList.size() > 0) {
            return menuCategoryListItemsVOArrayList.size();
        } else {
            return 0;
        }

    }

    @Override
    public Object getItem(int position) {
        // Returns the position rather than the item, so callers that need the item must read it
        // from the list themselves.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Only the reference is replaced. The click handlers read this field when tapped, so taps
     * after a refresh resolve against the new list.
     */
    public void refreshList(ArrayList<MenuCategoryListItemsVO> list) {
        this.menuCategoryListItemsVOArrayList = list;
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Recycled rows carry their holder in the tag, which avoids repeating the view lookups.
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.row_menu_category_list_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        // Writes the current branch id into the stored item on every bind. The objects in the list
        // therefore carry it before any handler copies them or navigates with them. The context
        // must be the application's own context type for this cast to work.
        menuCategoryListItemsVOArrayList.get(position).setBranchId("" + ((MintRoomApplication) context.getApplicationContext()).getBranchId());
        holder.textMenuCatList.setText(Utility.upperStringConverter(menuCategoryListItemsVOArrayList.get(position).getName()));

        // With images off, the whole card is hidden and no load is started.
        if (showItemImage) {
            holder.cardItemImage.setVisibility(View.VISIBLE);
            if (URLUtil.isValidUrl(menuCategoryListItemsVOArrayList.get(position).getImageUrl())) {
                Picasso.with(context).load(menuCategoryListItemsVOArrayList.get(position).getImageUrl())
                        .fit().centerCrop().into(holder.ivItemImage);

            } else {
                // A recycled row must not keep the previous item's picture.
                Picasso.with(context).cancelRequest(holder.ivItemImage);
                holder.ivItemImage.setImageDrawable(null);
            }
        } else {
            holder.cardItemImage.setVisibility(View.GONE);
        }

        // Gram-based items are priced per 100g
        Double itemPrice = 0.0;
        Double regularItemPrice = 0.0;
        String priceTypeString;
        // The unit "g" is matched ignoring case. For example, a price of "25" becomes 2.5 and is
        // shown as 2.50 with the suffix "/100g". Other units keep the price as it is and use "/"
        // plus the quantity name. Both price strings must parse as numbers, or parseDouble throws
        // and the row cannot be drawn.
        if (menuCategoryListItemsVOArrayList.get(position).getUnitQuantity().equalsIgnoreCase("g")) {
            itemPrice = Double.parseDouble(menuCategoryListItemsVOArrayList.get(position).getPrice()) / 10;
            regularItemPrice = Double.parseDouble(menuCategoryListItemsVOArrayList.get(position).getRegularPrice()) / 10;
            priceTypeString = "/100g";
        } else {
            itemPrice = Double.parseDouble(menuCategoryListItemsVOArrayList.get(position).getPrice());
            regularItemPrice = Double.parseDouble(menuCategoryListItemsVOArrayList.get(position).getRegularPrice());
            priceTypeString = "/" + menuCategoryListItemsVOArrayList.get(position).getQuantityName();
        }
        // The context must be a HomeActivity for this cast. The flag is read on every bind. When
        // it is null neither branch below runs, so the price views keep the text and visibility
        // they already had.
        String priceVisible = ((HomeActivity) this.context).price_visible;
        if (priceVisible != null) {
            if (priceVisible.equals("1")) {
                // Locale.US fixes the decimal separator to a point. The text is the left symbol,
                // the amount, a space, then the right symbol. trim removes the space at the end
                // when the right symbol is empty.
                String itemPricetxt = SharedPrefrences.getString("company_currency_symbol_left") + Utility.upperStringConverter(String.format(Locale.US, "%.2f", itemPrice)) + " " + SharedPrefrences.getString("company_currency_symbol_right");
                String regularItemPricetxt = SharedPrefrences.getString("company_currency_symbol_left") + Utility.upperStringConverter(String.format(Locale.US, "%.2f", regularItemPrice)) + " " + SharedPrefrences.getString("company_currency_symbol_right");

                // A non-zero regular price means a discount. The first text view shows the regular
                // price and the second shows the current price. For example, price 8 with regular
                // price 10 shows "10.00" struck through next to "8.00".
                if (regularItemPrice != 0) {

                    holder.textMenuPriceCatList.setText(regularItemPricetxt.trim() + priceTypeString);
                    holder.textMenuRegularPriceCatList.setText(itemPricetxt.trim() + priceTypeString);
                } else {
                    holder.textMenuPriceCatList.setText(itemPricetxt.trim() + priceTypeString);
                }

                holder.textMenuPriceCatList.setVisibility(View.VISIBLE);

                if (regularItemPrice != 0) {
                    holder.textMenuRegularPriceCatList.setVisibility(View.VISIBLE);
                    holder.textMenuPriceCatList.setPaintFlags(holder.textMenuPriceCatList.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                } else {
                    holder.textMenuRegularPriceCatList.setVisibility(View.GONE);
                    // Clearing the flag matters because a recycled row may still carry the
                    // strike-through from a discounted item.
                    holder.textMenuPriceCatList.setPaintFlags(holder.textMenuPriceCatList.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);

                }
            } else {
                holder.textMenuPriceCatList.setText("");
                holder.textMenuPriceCatList.setVisibility(View.GONE);
                holder.textMenuRegularPriceCatList.setVisibility(View.GONE);
            }

        }


        // The information icon appears only for items with a non-empty description.
        if (TextUtils.isEmpty(menuCategoryListItemsVOArrayList.get(position).description)) {
            holder.imgInformation.setVisibility(View.GONE);
        } else {
            holder.imgInformation.setVisibility(View.VISIBLE);
        }
        // The handler reads the position back from the tag when the icon is tapped.
        holder.imgInformation.setTag(position);

        holder.imgInformation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int pos=((int) view.getTag());
                // Each tap builds a new selection around the shared calCModel without resetting
                // it, so the selection carries whatever pickedMenu last wrote. The handler passes
                // the original item, a separate copy and the whole list.
                SelectedMenuItemVO selectedMenuItemVO = new SelectedMenuItemVO();
                selectedMenuItemVO.setCalCVO(calCModel);
                selectedMenuItemVO.setMenuItem(menuCategoryListItemsVOArrayList.get(pos));
                ((HomeActivity) context).navigateToItemDetailsFragment(menuCategoryListItemsVOArrayList.get(pos), selectedMenuItemVO, context, createObjectCopy(menuCategoryListItemsVOArrayList.get(pos)), 1, false, pos, menuCategoryListItemsVOArrayList);
            }
        });

        holder.parentLayout.setTag(position);
        // A tap anywhere else on the row opens the unit screen instead of the details screen.
        holder.parentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int pos=((int) view.getTag());
                SelectedMenuItemVO selectedMenuItemVO = new SelectedMenuItemVO();
                selectedMenuItemVO.setCalCVO(calCModel);
                selectedMenuItemVO.setMenuItem(menuCategoryListItemsVOArrayList.get(pos));
                ((HomeActivity) context).navigateToAddUnitFragment(selectedMenuItemVO, context, createObjectCopy(menuCategoryListItemsVOArrayList.get(pos)), 1, false, pos, menuCategoryListItemsVOArrayList);
            }
        });


        return convertView;
    }

    /**
     * Builds a new item by copying the listed fields one by one through setters. Setting a field
     * on the returned object therefore leaves the list entry's own field unchanged. Fields not
     * listed here keep the new object's defaults.
     */
    private MenuCategoryListItemsVO createObjectCopy(MenuCategoryListItemsVO menuCategoryListItemsVO) {
        MenuCategoryListItemsVO menuCategoryListItemsVONew = new MenuCategoryListItemsVO();
        menuCategoryListItemsVONew.setPrice(menuCategoryListItemsVO.getPrice());
        menuCategoryListItemsVONew.setOptions(menuCategoryListItemsVO.getOptions());
        menuCategoryListItemsVONew.setAllergyInfo(menuCategoryListItemsVO.getAllergyInfo());
        menuCategoryListItemsVONew.setApplyImage(menuCategoryListItemsVO.getApplyImage());
        menuCategoryListItemsVONew.setAttributes(menuCategoryListItemsVO.getAttributes());
        menuCategoryListItemsVONew.setBranchId(menuCategoryListItemsVO.getBranchId());
        menuCategoryListItemsVONew.setCartId(menuCategoryListItemsVO.getCartId());
        menuCategoryListItemsVONew.setCategoryId(menuCategoryListItemsVO.getCategoryId());
        menuCategoryListItemsVONew.setCompanyId(menuCategoryListItemsVO.getCompanyId());
        menuCategoryListItemsVONew.setDescription(menuCategoryListItemsVO.getDescription());
        menuCategoryListItemsVONew.setId(menuCategoryListItemsVO.getId());
        menuCategoryListItemsVONew.setImage(menuCategoryListItemsVO.getImage());
        menuCategoryListItemsVONew.setImageUrl(menuCategoryListItemsVO.getImageUrl());
        menuCategoryListItemsVONew.setIsAttribute(menuCategoryListItemsVO.getIsAttribute());
        menuCategoryListItemsVONew.setName(menuCategoryListItemsVO.getName());
        menuCategoryListItemsVONew.setParentId(menuCategoryListItemsVO.getParentId());
        menuCategoryListItemsVONew.setStatus(menuCategoryListItemsVO.getStatus());
        menuCategoryListItemsVONew.setToppings(menuCategoryListItemsVO.getToppings());
        menuCategoryListItemsVONew.setQuantitiesList(menuCategoryListItemsVO.getQuantitiesList());
        menuCategoryListItemsVONew.setUnitQuantity(menuCategoryListItemsVO.getUnitQuantity());
        return menuCategoryListItemsVONew;
    }

    public void pickedMenu(final int pos) {
        try {

            // The chosen option is identified by comparing its label with these same string
            // resources, so the three labels must differ.
            final CharSequence[] options = {context.getString(R.string.add_to_cart), context.getString(R.string.information), context.getString(R.string.cancel)};
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(context.getString(R.string.menu));

            builder.setItems(options, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int item) {

                    // This runs for every choice, including cancel. The shared calculation is
                    // reset to the item's base price with zero attribute and topping prices, so
                    // the total equals the item price. For example, a price of "6.50" gives a
                    // total of 6.5.
                    calCModel.setItemPrice(Double.parseDouble(menuCategoryListItemsVOArrayList.get(pos).getPrice()));
                    calCModel.setAttributePrice(0.0);
                    calCModel.setExtraToppingPrice(0.0);
                    calCModel.setTotalPrice(calCModel.getItemPrice());
                    calCModel.setBranchId("" + ((MintRoomApplication) context.getApplicationContext()).getBranchId());
                    SelectedMenuItemVO selectedMenuItemVO = new SelectedMenuItemVO();
                    selectedMenuItemVO.setCalCVO(calCModel);
                    selectedMenuItemVO.setMenuItem(menuCategoryListItemsVOArrayList.get(pos));
                    if (options[item].equals(context.getString(R.string.add_to_cart))) {

                        // Stores the item in the cart database under its id. The activity then
                        // updates the cart value and vibrates.
                        new DBCartAdapter(context).setMenuItems(menuCategoryListItemsVOArrayList.get(pos).getId(), selectedMenuItemVO, false);

                        ((HomeActivity) context).setValueInCartWithVibration();
                    } else if (options[item].equals(context.getString(R.string.information))) {
                        ((HomeActivity) context).navigateToAddToCartFragment(selectedMenuItemVO, context, menuCategoryListItemsVOArrayList.get(pos), 1, false);
                    } else if (options[item].equals(context.getString(R.string.cancel))) {
                        // The calculation reset above has already happened by the time cancel
                        // dismisses the dialog.
                        dialog.dismiss();
                    }
                }
            });
            builder.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * ButterKnife.bind fills these fields from the row view, so every bound id must exist in the
     * row layout.
     */
    public class ViewHolder {
        @BindView(R.id.text_menuCatList)
        TextView textMenuCatList;
        @BindView(R.id.text_menuPriceCatList)
        TextView textMenuPriceCatList;
        @BindView(R.id.text_menuRegularPriceCatList)
        TextView textMenuRegularPriceCatList;
        @BindView(R.id.imgInformation)
        ImageView imgInformation;
        @BindView(R.id.image_menuAddCatList)
        ImageView imageMenuAddCatList;
        @BindView(R.id.ivItemImage)
        ImageView ivItemImage;
        @BindView(R.id.cardItemImage)
        CardView cardItemImage;
        @BindView(R.id.parentLayout)
        LinearLayout parentLayout;
        public ViewHolder(View view) {
            ButterKnife.bind(this, view);

        }
    }
}
