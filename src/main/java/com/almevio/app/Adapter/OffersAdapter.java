/*
 * Lists offers as radio buttons in a RecyclerView, each checked according to its OffersVO selected
 * flag. The adapter does not change selection itself: every button gets the one click listener
 * passed in by the caller and carries its OffersVO as the view tag. A listener can therefore read
 * the tapped offer from the clicked view's tag, update the flags and call setArrayList to redraw
 * the rows.
 */
package com.almevio.app.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.almevio.app.R;

import java.util.ArrayList;

import takeaway.com.coreframework.Utils.Utility;
import takeaway.com.takeawaydomainframework.dao.OffersVO;

public class OffersAdapter extends RecyclerView.Adapter<OffersAdapter.ItemViewHolder> {
    Context activity;
    ArrayList<OffersVO> offersVOArrayList;
    View.OnClickListener offerSelectedListner;

    public OffersAdapter(Context activity, ArrayList<OffersVO> offersVOArrayList, View.OnClickListener offerSelectedListner) {
        this.activity = activity;
        this.offersVOArrayList = offersVOArrayList;
        this.offerSelectedListner = offerSelectedListner;
    }

    /**
     * Replaces the whole list and redraws every row; passing null leaves no rows, because
     * getItemCount counts null as zero.
     */
    public void setArrayList(ArrayList<OffersVO> offersList) {
        this.offersVOArrayList = offersList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public OffersAdapter.ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_offers_list_item, parent, false);
        return new ItemViewHolder(itemView);

    }

    @Override
    public void onBindViewHolder(@NonNull OffersAdapter.ItemViewHolder holder, int position) {

        OffersVO offersVO = offersVOArrayList.get(position);
        try {
            // Errors while converting the title are only printed, so the row then keeps whatever
            // text it showed before.
            holder.radioOffers.setText(Utility.upperStringConverter(offersVO.getOffer_title()));

        } catch (Exception e) {
            e.printStackTrace();
        }


        // The checked state is set in both branches so a reused button never keeps another offer's
        // check mark.
        if (offersVO.isSelected()) {
            holder.radioOffers.setChecked(true);

        } else {
            holder.radioOffers.setChecked(false);
        }
        // The tag and listener are set on every bind, so the tag always refers to the offer this
        // row is showing now.
        holder.radioOffers.setTag(offersVO);

        holder.radioOffers.setOnClickListener(offerSelectedListner);
    }

    @Override
    public int getItemCount() {
        return offersVOArrayList == null ? 0 : offersVOArrayList.size();
    }


    public class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.radio_offers)
        RadioButton radioOffers;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }
}
