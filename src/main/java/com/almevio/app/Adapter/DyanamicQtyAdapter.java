/*
 * Lists a product's quantity options as tappable rows and keeps one of them marked as selected.
 * The constructor marks the first option, binding shows each value with its unit and a check icon
 * on the selected row, and a tap moves the selection, redraws the rows and reports the chosen
 * value to the listener given at construction.
 */
package com.almevio.app.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.almevio.app.R;

import java.util.List;

import takeaway.com.takeawaydomainframework.dao.MenuCategoryListItemsVO;

public class DyanamicQtyAdapter extends RecyclerView.Adapter<DyanamicQtyAdapter.DyanamicQtyHolder> {
    private final Context context;
    private iWhenListItemClick iWhenListItem;
    private List<MenuCategoryListItemsVO.Quantities> items;

    public DyanamicQtyAdapter(Context applicationContext, List<MenuCategoryListItemsVO.Quantities> items, iWhenListItemClick iWhenListItem) {
        this.context = applicationContext;
        this.items = items;
        this.iWhenListItem = iWhenListItem;
        // The select flags live on the shared Quantities objects, so every flag is cleared before
        // the first one is set.
        for (MenuCategoryListItemsVO.Quantities quantity : items) {
            quantity.setSelect(false);
        }
        if (items != null && items.size() > 0) {
            this.items.get(0).setSelect(true);
        }
    }

    @Override
    public DyanamicQtyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_dyanamic_qty, parent, false);
        return new DyanamicQtyHolder(v);
    }

    @Override
    public void onBindViewHolder(DyanamicQtyHolder holder, final int position) {
        final MenuCategoryListItemsVO.Quantities quantities = items.get(position);

        String value = "";
        // Gram units become a bare "g" joined to the number, so value "250" with "Gramm" shows
        // "250g"; any other unit follows a space, so "1" with "kg" shows "1 kg".
        if (quantities.getQuantity_abbreviations().equalsIgnoreCase("Gramm") || quantities.getQuantity_abbreviations().equalsIgnoreCase("g")) {
            value = "g";
        } else {
            value = " " + quantities.getQuantity_abbreviations();
        }
        holder.tvDynamicText.setText(quantities.getQuantity_value() + value);

        // Both branches are needed because a recycled holder may still show the icon from a row
        // bound earlier.
        if (quantities.isSelect()) {
            holder.ivDynamic.setVisibility(View.VISIBLE);
        } else {
            holder.ivDynamic.setVisibility(View.GONE);
        }

        // Clearing every flag before setting the tapped one keeps a single selection, and
        // notifyDataSetChanged rebinds all rows so the old check icon disappears.
        holder.itemView.setOnClickListener(v -> {
            for (MenuCategoryListItemsVO.Quantities quantity : items) {
                quantity.setSelect(false);
            }
            items.get(position).setSelect(true);
            notifyDataSetChanged();
            // The listener gets the raw quantity value, without the unit added for display.
            iWhenListItem.listItemClick(quantities.getQuantity_value());
        });
    }

    @Override
    public int getItemCount() {
        if (items == null)
            return 0;
        return items.size();
    }

    class DyanamicQtyHolder extends RecyclerView.ViewHolder {
        ImageView ivDynamic;
        TextView tvDynamicText;
        LinearLayout ll_root_dynamic;

        public DyanamicQtyHolder(View itemView) {
            super(itemView);
            ivDynamic = itemView.findViewById(R.id.ivDynamic);
            tvDynamicText = itemView.findViewById(R.id.tvDynamicText);
            ll_root_dynamic = itemView.findViewById(R.id.ll_root_dynamic);
        }
    }

    public interface iWhenListItemClick {
        void listItemClick(String value);
    }

}
