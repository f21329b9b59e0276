/*
 * Fills a list of drawer entries, each showing the icon and name of a DrawerModel, in rows
 * inflated from the layout id given at construction. The context must be an Activity, since the
 * inflater is taken from it.
 */
package com.almevio.app.Adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.almevio.app.Models.DrawerModel;
import com.almevio.app.R;

import java.util.List;

public class DrawerItemCustomAdapter extends ArrayAdapter<DrawerModel> {

    Context context;
    List<DrawerModel> data;
    int layoutResourceId;


    public DrawerItemCustomAdapter(Context mContext, int layoutResourceId,
                                   List<DrawerModel> data) {
        super(mContext, layoutResourceId, data);
        this.layoutResourceId = layoutResourceId;
        this.context = mContext;
        this.data = data;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        try {
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            // A fresh row is inflated on every call instead of reusing convertView, so each row
            // always comes from layoutResourceId.
            convertView = inflater.inflate(layoutResourceId, parent, false);

            RelativeLayout layout = convertView.findViewById(R.id.ll_item);
            ImageView imageViewIcon = convertView
                    .findViewById(R.id.imageViewDrawerIcon);
            TextView textViewName = convertView
                    .findViewById(R.id.textViewDrawerName);
            DrawerModel drawerItem = data.get(position);

            imageViewIcon.setImageResource(drawerItem.icon);
            textViewName.setText(drawerItem.name);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return convertView;
    }

}
