/*
 * Supplies RecyclerView rows for the items of one order: name, optional wish text, a marker for
 * inactive or deleted items, a price when the application flag allows, a picture, quantity with
 * unit, and one line of attributes and options. onCreateViewHolder inflates
 * row_show_history_details and also sets mInflater, which onBindViewHolder uses to build the
 * attribute line. Binding therefore depends on at least one holder having been created first.
 * Errors during binding are printed and swallowed, and the row keeps whatever was set before the
 * failure.
 */
package com.almevio.app.Adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.almevio.app.Application.MintRoomApplication;
import com.almevio.app.R;
import com.almevio.app.Utils.SharedPrefrences;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Locale;

import takeaway.com.coreframework.Utils.Utility;
import takeaway.com.takeawaydomainframework.dao.OrdersViewVO;

public class ShowHistoryViewAdapter extends RecyclerView.Adapter<ShowHistoryViewAdapter.ItemViewHolder> {

    private Context context;
    /**
     * A null list is reported as zero items by getItemCount.
     */
    ArrayList<OrdersViewVO.OrderItem> ordersViewVOs;
    LayoutInflater mInflater;

    public ShowHistoryViewAdapter(Context mainContext, ArrayList<OrdersViewVO.OrderItem> ordersViewVOs) {
        this.context = mainContext;
        this.ordersViewVOs = ordersViewVOs;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_show_history_details, parent, false);
        // Set on each holder creation from the adapter context, not the parent's, and used later
        // in onBindViewHolder.
        mInflater = LayoutInflater.from(context);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, int position) {
        final OrdersViewVO.OrderItem ordersViewVO = ordersViewVOs.get(position);
        try {
            // The wish line is shown only for non-empty text and hidden otherwise, so recycled
            // holders don't keep an earlier wish.
            if (ordersViewVO.getItem_wish() != null && !TextUtils.isEmpty(ordersViewVO.getItem_wish())) {
                holder.text_item_wish.setText(ordersViewVO.getItem_wish());
                holder.text_item_wish.setVisibility(View.VISIBLE);
            } else {
                holder.text_item_wish.setVisibility(View.GONE);
            }
            // The status marker is hidden only when the item is both active and not deleted.
            if (ordersViewVO.isIs_active() && !ordersViewVO.isIs_deleted()) {
                holder.text_item_status.setVisibility(View.GONE);
            } else {
                holder.text_item_status.setVisibility(View.VISIBLE);
            }
            holder.textHeaderName.setText(Utility.upperStringConverter(ordersViewVO.getName()));

            // Parsed before the price flag is checked, so a null or non-numeric price throws and
            // skips the picture, quantity and attributes for this row.
            Double amount = Double.parseDouble(ordersViewVO.getTotalprice());

            String setting = String.valueOf(((MintRoomApplication) context.getApplicationContext()).getPriceVisibleForHistory());
            if (setting != null) {
                if (setting.equals("1")) {
                    holder.layout_subtotal_history.setVisibility(View.VISIBLE);
                    // Locale.US forces a dot decimal separator and two digits: 3.5 becomes "3.50".
                    holder.textPriceTotal.setText(SharedPrefrences.getString("company_currency_symbol_left") + Utility.upperStringConverter(String.format(Locale.US, "%.2f", amount)) + " " + SharedPrefrences.getString("company_currency_symbol_right"));
                } else {
                    holder.layout_subtotal_history.setVisibility(View.GONE);
                    holder.textPriceTotal.setText("");
                }
            }
            // The image is cleared when there is no URL, so a recycled holder does not show the
            // previous item's picture.
            if (ordersViewVO.getImageUrl() != null && !ordersViewVO.getImageUrl().isEmpty()) {
                // Skipping the memory cache makes each bind load the image again instead of
                // reusing a cached bitmap.
                Picasso.with(context)
                        .load(ordersViewVO.getImageUrl())
                        .skipMemoryCache()
                        .into(holder.imageItemHistory);
            } else {
                Picasso.with(context).cancelRequest(holder.imageItemHistory);
                holder.imageItemHistory.setImageDrawable(null);
            }

            // The unit gets a leading space, except for grams. "kg" with quantity 2 gives "2 kg ",
            // while "Gramm" or "g" with 250 gives "250g ".
            String unit = " ";
            // A null unit throws here and ends the bind for this row.
            if (!ordersViewVO.getUnit_quantity().equalsIgnoreCase("Gramm") && !ordersViewVO.getUnit_quantity().equalsIgnoreCase("g")) {
                unit += ordersViewVO.getUnit_quantity();
            } else {
                unit = "g";
            }

            holder.textQuantity.setText(ordersViewVO.getQuantity() + unit + " ");
            // The block shows when either list has entries, and is hidden when both are null or
            // empty.
            if (((ordersViewVO.getAttributes() != null && ordersViewVO.getAttributes().size() > 0) || (ordersViewVO.getOptions() != null && ordersViewVO.getOptions().size() > 0))) {
                holder.layoutAttribute.setVisibility(View.VISIBLE);
                // This also detaches layoutAttributeDetails, which has to happen before it is
                // added again below, or addView would refuse a child that already has a parent.
                holder.layoutAttribute.removeAllViews();
                String attribute = "";
                String option = "";
                int index = 0;
                if (ordersViewVO.getAttributes() != null) {
                    // Names are joined with ", " except after the last one: ["Large", "Hot"] gives
                    // "Large, Hot".
                    for (OrdersViewVO.Attributes tempAttributes : ordersViewVO.getAttributes()) {
                        attribute += tempAttributes.getName();
                        if (index < ordersViewVO.getAttributes().size() - 1) {
                            attribute += ", ";
                        }
                        index++;
                    }
                }

                index = 0;
                if (ordersViewVO.getOptions() != null) {
                    for (OrdersViewVO.Options tempOption : ordersViewVO.getOptions()) {
                        option += tempOption.getName();
                        if (index < ordersViewVO.getOptions().size() - 1) {
                            option += ", ";
                        }
                        index++;
                    }
                }

                // Inflated with no parent, because it is added to layoutAttributeDetails by hand
                // below.
                View viewAttributes = mInflater.inflate(R.layout.row_history_attibutes_toppings, null);
                TextView tv_info = viewAttributes.findViewById(R.id.text_attribute);
                // Options follow in parentheses, as in "Large ( Cheese, Ham)". With only options
                // the text starts with " (".
                if (option != null && option.trim().length() > 0) {
                    tv_info.setText(attribute + " ( " + option + ")");
                } else {
                    tv_info.setText(attribute);
                }
                // Recycled holders still carry the previous item's attribute row
                holder.layoutAttributeDetails.removeAllViews();
                holder.layoutAttributeDetails.addView(viewAttributes);
                // Re-attaches the details container that removeAllViews detached above.
                holder.layoutAttribute.addView(holder.layoutAttributeDetails);
            } else {
                holder.layoutAttribute.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return ordersViewVOs == null ? 0 : ordersViewVOs.size();
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.text_header_name_history)
        TextView textHeaderName;
        @BindView(R.id.text_subtotal_history)
        TextView textPriceTotal;
        @BindView(R.id.image_Item_history)
        ImageView imageItemHistory;
        @BindView(R.id.layout_attribute)
        LinearLayout layoutAttribute;
        @BindView(R.id.layout_attribute_details)
        LinearLayout layoutAttributeDetails;
        @BindView(R.id.text_quantity)
        TextView textQuantity;
        @BindView(R.id.layout_subtotal_history)
        LinearLayout layout_subtotal_history;
        @BindView(R.id.text_item_wish)
        TextView text_item_wish;
        @BindView(R.id.text_item_status)
        TextView text_item_status;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
