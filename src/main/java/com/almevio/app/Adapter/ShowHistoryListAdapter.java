/*
 * Supplies the rows of a ListView of past orders: order id, date, an optional total, status,
 * delivery type and a time line that depends on the delivery type. getView reuses a recycled row
 * through the ViewHolder stored as its tag, or inflates row_history and binds a new holder. A tap
 * reads the row position from the tag of the row layout and passes it to callDetails. callDetails
 * builds an OrderDetailsFragment from the whole list and asks the hosting HomeActivity to show it.
 * Exceptions while filling a row or opening details are printed and swallowed, so a bad record
 * leaves its row partly filled instead of stopping the list.
 */
package com.almevio.app.Adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.almevio.app.Application.MintRoomApplication;
import com.almevio.app.Fragments.OrderDetailsFragment;
import com.almevio.app.R;
import com.almevio.app.Utils.SharedPrefrences;
import com.almevio.app.Utils.Utils;
import com.almevio.app.Views.HomeActivity;

import java.util.ArrayList;

import takeaway.com.coreframework.Utils.Utility;
import takeaway.com.takeawaydomainframework.dao.OrderListVO;

public class ShowHistoryListAdapter extends BaseAdapter {
    /**
     * The activity passed to the constructor. callDetails casts it to HomeActivity, and it also
     * supplies string resources and the application object.
     */
    Context context;
    /**
     * The caller's list is kept as is, and rows index straight into it by position.
     */
    ArrayList<OrderListVO> orderListVOs;
    /**
     * Each instance keeps the inflater of its own activity.
     */
    private LayoutInflater inflater = null;

    public ShowHistoryListAdapter(Activity activity, ArrayList<OrderListVO> orderListVOs) {
        this.context = activity;
        this.orderListVOs = orderListVOs;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // Reads the size on every call, so a null list throws here.
        return orderListVOs.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position index itself, not the OrderListVO at that position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        try {
            ViewHolder viewHolder;
            // A recycled row already carries its holder as a tag, so no lookups are repeated.
            // Every field below must therefore be rewritten, or the row keeps the previous order's
            // values.
            if (convertView != null) {
                viewHolder = (ViewHolder) convertView.getTag();
            } else {
                // attachToRoot is false because the ListView adds the returned row itself.
                convertView = inflater.inflate(R.layout.row_history, parent, false);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            }

            // The order id gets a leading space before conversion, so the text starts with a
            // blank.
            viewHolder.textOrderIdHistory.setText(Utility.upperStringConverter(" " + orderListVOs.get(position).getOrder_id()));
            viewHolder.textOrderDateHistory.setText(Utils.getDateInEEEddMMMyyyyFormat(orderListVOs.get(position).getOrder_date(), "dd-MMM-yyyy HH:mm"));
            // The application flag is turned into a string, and only the exact value "1" shows
            // totals. A flag of 1 gives "1" and shows the total layout; 0 gives "0" and hides it.
            String setting = String.valueOf(((MintRoomApplication) context.getApplicationContext()).getPriceVisibleForHistory());
            if (setting != null) {
                if (setting.equals("1")) {
                    viewHolder.layout_total_history.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.layout_total_history.setVisibility(View.GONE);
                }
            }
            if (setting != null) {
                if (setting.equals("1")) {
                    viewHolder.layout_total_history.setVisibility(View.VISIBLE);
                    // The total is the left symbol, the converted amount, a space, then the right
                    // symbol. With an empty left symbol, "€" on the right and an amount of
                    // "12.50", the text is "12.50 €".
                    viewHolder.textTotalHistory.setText(SharedPrefrences.getString("company_currency_symbol_left") + Utility.upperStringConverter(orderListVOs.get(position).getTotal_amount()) + " " + SharedPrefrences.getString("company_currency_symbol_right"));
                } else {
                    viewHolder.layout_total_history.setVisibility(View.GONE);
                    // Clearing the text keeps a recycled row from holding the previous order's
                    // total while hidden.
                    viewHolder.textTotalHistory.setText("");
                }
            }
            // A null delivery type counts as empty, so the rest of the row is still filled in.
            if (Utility.upperStringConverter(orderListVOs.get(position).getDelivery_type()).trim().equalsIgnoreCase(context.getString(R.string.locker)) || Utility.upperStringConverter(orderListVOs.get(position).getDelivery_type()).trim().equalsIgnoreCase("SmartStore")) {
                // Locker and SmartStore orders get the ready-date label. Any other type is used as
                // its own label: "Abholung" becomes "Abholung:".
                viewHolder.tvDateStatus.setText(context.getString(R.string.ready_date_) + ":");
            } else {
                viewHolder.tvDateStatus.setText((Utility.upperStringConverter(orderListVOs.get(position).getDelivery_type())).trim() + ":");
            }
            viewHolder.textStatusHistory.setText(Utility.upperStringConverter(orderListVOs.get(position).getOrder_status()).trim());
            viewHolder.textDeliveryType.setText(Utility.upperStringConverter(orderListVOs.get(position).getDelivery_type()).trim());
            // Position goes on the tag and the listener is replaced on every bind, so a recycled
            // row opens the order it currently shows, not the one it was first built for.
            viewHolder.linearHistory.setTag(position);
            viewHolder.linearHistory.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // This local shadows the getView parameter and is read from the tag at click
                    // time.
                    int position = (Integer) view.getTag();
                    callDetails(position);
                }
            });
            // The ready-at block is hidden only for "versand", in any letter case. A null or empty
            // delivery type keeps it visible.
            if (orderListVOs.get(position).getDelivery_type() != null && !TextUtils.isEmpty(orderListVOs.get(position).getDelivery_type()) && orderListVOs.get(position).getDelivery_type().equalsIgnoreCase("versand")) {
                viewHolder.ll_ready_at.setVisibility(View.GONE);
            } else {
                viewHolder.ll_ready_at.setVisibility(View.VISIBLE);
            }
            // equalsIgnoreCase is called on the literal, so a null delivery type just fails these
            // tests and falls through to the last branch.
            if ("Abholung".equalsIgnoreCase(orderListVOs.get(position).getDelivery_type()) || "Lieferung".equalsIgnoreCase(orderListVOs.get(position).getDelivery_type())) {
                viewHolder.text_adhol.setText(Utils.getDateInEEEddMMMyyyyFormat(orderListVOs.get(position).getDelivery_time(), "dd-MMM-yyyy HH:mm").trim());
            } else if ("SmartStore".equalsIgnoreCase(orderListVOs.get(position).getDelivery_type())) {
                // SmartStore rows use the slot-book date format, then two spaces and the store
                // time string as given.
                String deliveryDate = Utils.getDateInEEEddMMMyyyyFormatSlotBook(orderListVOs.get(position).getDelivery_time(), "dd-MMM-yyyy HH:mm").trim();
                String startTime = orderListVOs.get(position).getSmart_store_time();

                viewHolder.text_adhol.setText(deliveryDate + "  " + startTime);
            } else {
                // Other types show a slot only when both start and end are present. A start of
                // "10:00" and an end of "12:00" give "<date>  10:00-12:00"; otherwise only the
                // formatted delivery time is shown.
                if (orderListVOs.get(position).getLocktec_slot_start_time() != null && orderListVOs.get(position).getLocktec_slot_end_time() != null) {
                    String deliveryDate = Utils.getDateInEEEddMMMyyyyFormatSlotBook(orderListVOs.get(position).getDelivery_time(), "dd-MMM-yyyy HH:mm").trim();
                    String startTime = orderListVOs.get(position).getLocktec_slot_start_time() + "-" + orderListVOs.get(position).getLocktec_slot_end_time();
                    viewHolder.text_adhol.setText(deliveryDate + "  " + startTime);
                } else {
                    viewHolder.text_adhol.setText(Utils.getDateInEEEddMMMyyyyFormat(orderListVOs.get(position).getDelivery_time(), "dd-MMM-yyyy HH:mm").trim());
                }
            }
        } catch (Exception e) {
            // Swallowed, so the row is returned with whatever fields were set before the failure.
            e.printStackTrace();
        }

        return convertView;
    }

    /**
     * Opens the details screen for the order at this index. The fragment also gets the full list
     * and the position. A context that is not a HomeActivity makes the cast throw, and that
     * exception is printed.
     */
    void callDetails(int position) {
        try {
            OrderDetailsFragment orderDetailsFragment = OrderDetailsFragment.newInstance();
            orderDetailsFragment.setArgumentUI(context, orderListVOs.get(position), orderListVOs, position);
            ((HomeActivity) context).navigateToOrderDetailsFragment(orderDetailsFragment);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fields are filled by ButterKnife.bind through the matching ViewBinding class, so each id
     * must exist in row_history.
     */
    public class ViewHolder {
        @BindView(R.id.text_order_id_history)
        TextView textOrderIdHistory;
        @BindView(R.id.text_order_date_history)
        TextView textOrderDateHistory;
        @BindView(R.id.text_total_history)
        TextView textTotalHistory;
        @BindView(R.id.text_status_history)
        TextView textStatusHistory;
        @BindView(R.id.text_delivery_type)
        TextView textDeliveryType;
        @BindView(R.id.layout_total_history)
        LinearLayout layout_total_history;
        @BindView(R.id.linear_row_history)
        LinearLayout linearHistory;
        @BindView(R.id.text_ready_date_history)
        TextView textReadyDateHistory;
        @BindView(R.id.text_adhol)
        TextView text_adhol;
        @BindView(R.id.tvDateStatus)
        TextView tvDateStatus;
        @BindView(R.id.ll_payment_status)
        LinearLayout ll_payment_status;
        @BindView(R.id.text_status_payment)
        TextView text_status_payment;
        @BindView(R.id.ll_ready_at)
        LinearLayout ll_ready_at;

        public ViewHolder(View view) {
            // Fails at construction if any bound view is missing from the inflated row.
            ButterKnife.bind(this, view);
        }
    }
}
