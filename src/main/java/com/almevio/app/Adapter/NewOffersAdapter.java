/*
 * A RecyclerView adapter that shows each offer's title and condition and routes each apply tap
 * through the listener. On a tap the listener is first asked whether that offer's id is already
 * applied. If it is, the listener shows its dialog; otherwise it receives the whole offer. The
 * adapter keeps no applied state of its own, so each tap reflects the listener's answer at that
 * moment.
 */
package com.almevio.app.Adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.almevio.app.R;

import java.util.ArrayList;

import takeaway.com.takeawaydomainframework.dao.OffersVO;

/**
 * The offers for the cart, each with its condition and an apply button; an offer already applied
 * is not applied again, the listener says so instead.
 */
public class NewOffersAdapter extends RecyclerView.Adapter<NewOffersAdapter.OfferHolder> {

    private final ArrayList<OffersVO> offers;
    private final NewOffersAdapterListener listener;

    public NewOffersAdapter(ArrayList<OffersVO> offers, NewOffersAdapterListener listener) {
        this.offers = offers;
        this.listener = listener;
    }

    @NonNull
    @Override
    public OfferHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new OfferHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_new_offer, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull OfferHolder holder, int position) {
        OffersVO offer = offers.get(position);
        holder.title.setText(offer.getOffer_title());
        holder.condition.setText(offer.getCondition());
        // The lambda captures this row's offer, so a recycled holder gets a fresh listener on
        // every bind rather than keeping a stale offer.
        holder.apply.setOnClickListener(v -> {
            if (listener.isOfferAlreadyApplied(offer.getId())) {
                listener.showAlreadyAppliedDialog();
            } else {
                listener.onOfferApplyClicked(offer);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list means no rows.
        return offers == null ? 0 : offers.size();
    }

    /**
     * Looks up the three views once for each inflated row. apply is typed as a plain View because
     * only its click listener is used.
     */
    static class OfferHolder extends RecyclerView.ViewHolder {
        TextView title, condition;
        View apply;

        OfferHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.text_offer_title);
            condition = itemView.findViewById(R.id.text_offer_condition);
            apply = itemView.findViewById(R.id.button_apply_offer);
        }
    }

    /**
     * Implemented by the host. isOfferAlreadyApplied is called on every tap before either of the
     * other two methods.
     */
    public interface NewOffersAdapterListener {
        void onOfferApplyClicked(OffersVO offersVO);

        boolean isOfferAlreadyApplied(int offerId);

        void showAlreadyAppliedDialog();
    }
}
