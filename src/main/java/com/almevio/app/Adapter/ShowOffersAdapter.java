/*
 * Fills ListView rows for promotion offers with title, message and send date. A recycled row
 * reuses the ViewHolder stored as its tag; a new row is inflated from row_offer. The send date is
 * reordered from a hyphen-separated year-month-day string into day-month-year. Exceptions while
 * filling a row are printed and swallowed.
 */
package com.almevio.app.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.almevio.app.Models.PromotionDao;
import com.almevio.app.R;

import java.util.ArrayList;

public class ShowOffersAdapter extends BaseAdapter
{
    private Context context;

    private LayoutInflater inflater = null;

    ArrayList<PromotionDao> offersList;

    public ShowOffersAdapter(
            ArrayList<PromotionDao> offersList,
            Context context)
    {
        this.context = context;
        this.offersList = offersList;
        inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount()
    {
        // A null list throws here.
        return offersList.size();
    }

    @Override
    public Object getItem(int position)
    {
        // Returns the position index, not the PromotionDao.
        return position;
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(final int position,
                        View convertView,
                        ViewGroup parent)
    {
        try
        {
            ViewHolder viewHolder;
            if (convertView != null)
            {

                viewHolder = (ViewHolder) convertView.getTag();

            } else {
                // attachToRoot is false because the ListView adds the returned row itself.
                convertView = inflater.inflate(R.layout.row_offer, parent, false);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            }

            viewHolder.title.setText(offersList.get(position).getTitle());
            viewHolder.message.setText(offersList.get(position).getMessage());
            String date=offersList.get(position).getSend_date();
            // Everything before the first hyphen is the year, between the first and last hyphen
            // the month, and after the last hyphen the day. "Y-M-D" becomes "D-M-Y", and any text
            // after the day is kept with it.
            String year=date.substring(0,date.indexOf("-"));
            String month=date.substring(date.indexOf("-")+1,date.lastIndexOf("-"));
            String day=date.substring(date.lastIndexOf("-")+1);
            viewHolder.date.setText(day+"-"+month+"-"+year);
        }
        catch (Exception e)
        {
             // A date without hyphens makes substring throw. The date view then keeps its old text
             // on a recycled row.
             e.printStackTrace();
        }
        return convertView;
    }

    public class ViewHolder
    {
        @BindView(R.id.tvTitleOffer)
        TextView title;
        @BindView(R.id.tvMessageOffer)
        TextView message;
        @BindView(R.id.tvDateOffer)
        TextView date;

        public ViewHolder(View view)
        {
            // Throws at construction if row_offer lacks any of the three bound ids.
            ButterKnife.bind(this, view);
        }
    }

}
