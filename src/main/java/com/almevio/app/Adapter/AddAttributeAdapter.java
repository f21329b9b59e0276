/*
 * Shows topping options as checkbox rows with a euro price and lets the user toggle each one. Each
 * choice is written straight onto the MenuToppings objects in the list, and callers read the
 * selection back through getItems(). Whether prices show depends on the price_visible field of the
 * hosting HomeActivity, so the context passed in must be a HomeActivity or the cast in
 * onBindViewHolder throws.
 */
package com.almevio.app.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.almevio.app.R;
import com.almevio.app.Views.HomeActivity;

import java.util.List;

import takeaway.com.takeawaydomainframework.dao.MenuCategoryListItemsVO;

public class AddAttributeAdapter extends RecyclerView.Adapter<AddAttributeAdapter.AttributeHolder> {

    private final Context context;
    /**
     * May be null, in which case getItemCount reports zero rows.
     */
    private List<MenuCategoryListItemsVO.MenuToppings> items;

    public AddAttributeAdapter(Context context, List<MenuCategoryListItemsVO.MenuToppings> items) {
        this.context = context;
        this.items = items;
    }


    @Override
    public AttributeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_attribute_layout, parent, false);
        return new AttributeHolder(view);
    }

    @Override
    public void onBindViewHolder(AttributeHolder holder, int position) {

        final MenuCategoryListItemsVO.MenuToppings vo = items.get(position);

        holder.cbTitle.setText(vo.getValue());

        // The price is appended after the euro sign exactly as returned, with no number
        // formatting, so a price of "3.50" shows as "€3.50".
        holder.tvPrice.setText("€" + vo.getPrice());

        // Only the value "1" shows the price, and any other non-null value hides it. A null value
        // leaves the visibility as the reused row last had it.
        String priceVisible = ((HomeActivity) context).price_visible;
        if (priceVisible != null) {
            if (priceVisible.equals("1")) {
                holder.tvPrice.setVisibility(View.VISIBLE);
            } else {
                holder.tvPrice.setVisibility(View.GONE);
            }
        }


        // we reset the listener before we put the value, it will prevent loop or invalid state
        holder.cbTitle.setOnClickListener(null);

        //Then you can update the state
        holder.cbTitle.setChecked(vo.isSelected());

        // The checkbox state is copied into vo, then the whole list is rebound so that reused rows
        // pick up the current selected flags.
        holder.cbTitle.setOnClickListener(view -> {
            if (holder.cbTitle.isChecked()) {
                vo.setSelected(true);
            } else {
                vo.setSelected(false);
            }
            notifyDataSetChanged();
        });

    }

    /**
     * Returns the field itself, whose selected flags have been changed by the row clicks.
     */
    public List<MenuCategoryListItemsVO.MenuToppings> getItems() {
        return items;
    }

    @Override
    public int getItemCount() {
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    class AttributeHolder extends RecyclerView.ViewHolder {
        private CheckBox cbTitle;
        private TextView tvPrice;

        public AttributeHolder(View itemView) {
            super(itemView);

            cbTitle = itemView.findViewById(R.id.cbTitle);
            tvPrice = itemView.findViewById(R.id.tvPrice);
        }
    }
}
