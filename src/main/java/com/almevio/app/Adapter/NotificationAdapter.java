/*
 * Binds each notification to a row showing its title, its message and its formatted creation date.
 * The adapter keeps the list reference the caller passed rather than its own list. Rows added to
 * that list therefore appear once the caller notifies the adapter.
 */
package com.almevio.app.Adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.almevio.app.R;
import com.almevio.app.Utils.Utils;

import java.util.List;

import takeaway.com.takeawaydomainframework.dao.NotificationVO;

/**
 * The user's notifications: title, message and date. The list is the screen's own, which it
 * fills page by page.
 */
public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.ViewHolder> {

    private final Activity activity;
    private final List<NotificationVO> notifications;

    public NotificationAdapter(Activity activity, List<NotificationVO> notifications) {
        this.activity = activity;
        this.notifications = notifications;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.row_notification, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        NotificationVO notification = notifications.get(position);
        holder.title.setText(notification.getTitle());
        holder.message.setText(notification.getMessage());
        // The raw created_at string and the pattern "dd-MMM-yyyy HH:mm" go to the Utils date
        // helper, and its result is shown as is.
        holder.date.setText(Utils.getDateInEEEddMMMyyyyFormat(notification.getCreated_at(), "dd-MMM-yyyy HH:mm"));
    }

    @Override
    public int getItemCount() {
        // The list must not be null, because its size is read with no check.
        return notifications.size();
    }

    /**
     * Caches the three text views of one row_notification row, so binding needs no lookups.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView title, message, date;

        ViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.tvNotificationTitle);
            message = view.findViewById(R.id.tvNotificationMessage);
            date = view.findViewById(R.id.tvNotificationDate);
        }
    }
}
