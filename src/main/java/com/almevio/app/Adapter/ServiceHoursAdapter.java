/*
 * Lists service hours as day and time pairs in a RecyclerView. The row at position 0 is drawn in
 * black and all other rows in grey, so the first entry stands out. The adapter does not sort the
 * list, so the caller decides which entry comes first.
 */
package com.almevio.app.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.almevio.app.R;

import java.util.List;

import takeaway.com.takeawaydomainframework.dao.GetCurrentBranchListVO;

public class ServiceHoursAdapter extends RecyclerView.Adapter<ServiceHoursAdapter.ServiceHoursHolder> {
    private final Context context;
    private List<GetCurrentBranchListVO.ServiceHour> items;

    public ServiceHoursAdapter(Context context, List<GetCurrentBranchListVO.ServiceHour> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public ServiceHoursHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_service_hours, parent, false);
        return new ServiceHoursHolder(itemView);
    }

    @SuppressLint("NewApi")
    @Override
    public void onBindViewHolder(ServiceHoursHolder holder, int position) {
        final GetCurrentBranchListVO.ServiceHour serviceHourItem = items.get(position);

        // Both colours are set on every bind, so a reused row that was once at position 0 turns
        // grey again.
        if (position==0){
            holder.tvDay.setTextColor(Color.parseColor("#000000"));
            holder.tvHour.setTextColor(Color.parseColor("#000000"));
        }else{
            holder.tvDay.setTextColor(Color.parseColor("#696767"));
            holder.tvHour.setTextColor(Color.parseColor("#696767"));
        }
        holder.tvDay.setText(serviceHourItem.getDay());
        holder.tvHour.setText(serviceHourItem.getTimings());

    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of throwing.
        return items ==null ? 0 : items.size();
    }

    class ServiceHoursHolder extends RecyclerView.ViewHolder {
        TextView tvDay,tvHour;

        public ServiceHoursHolder(View itemView) {
            super(itemView);
            tvDay = itemView.findViewById(R.id.tvDay);
            tvHour = itemView.findViewById(R.id.tvHour);
        }
    }

}
