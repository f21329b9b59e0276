/*
 * Shows reviews in a BaseAdapter list, one row for each entry of ReviewsVO.getReviews. Rows are
 * reused: a new row is inflated once and its ViewHolder is stored as the view's tag. Later calls
 * read the holder back from that tag and only refill the texts.
 */
package com.almevio.app.Adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.almevio.app.R;

import java.util.ArrayList;

import takeaway.com.coreframework.Utils.Utility;
import takeaway.com.takeawaydomainframework.dao.ReviewsVO;

public class ReviewsListAdapter extends BaseAdapter {
    /**
     * Static, so all instances share the inflater from whichever adapter was built most recently.
     */
    private static LayoutInflater inflater;
    Context context;
    ReviewsVO reviewsVO;
    ArrayList<ReviewsVO.Reviews> reviews;

    public ReviewsListAdapter(Activity activity, ReviewsVO reviewsVO) {
        this.context = activity;
        this.reviewsVO = reviewsVO;
        // The review list is read once here; if it is null, getCount throws a
        // NullPointerException.
        reviews = reviewsVO.getReviews();
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return reviews.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        try {
            ViewHolder viewHolder;
            if (convertView != null) {
                viewHolder = (ViewHolder) convertView.getTag();
            } else {
                convertView = inflater.inflate(R.layout.row_reviews, parent, false);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            }
            // The first line reads "Von <first name> am <created>", built from the review's first
            // name and creation text.
            viewHolder.textReviewby.setText("Von " + Utility.upperStringConverter(reviews.get(position).getFirstname()) + " am " + reviews.get(position).getCreated());
            viewHolder.textRatingReview.setText(Utility.upperStringConverter(reviews.get(position).getRating()));
            viewHolder.textSubReview.setText(Utility.upperStringConverter(reviews.get(position).getReviewSubject()));

            // A review without text hides the comment view with GONE, so it takes no space; the
            // other branch makes it visible again because a reused row may have hidden it for an
            // earlier review.
            if (Utility.upperStringConverter(reviews.get(position).getReviewText()).isEmpty()) {
                viewHolder.textCommentsReview.setVisibility(View.GONE);
            } else {
                viewHolder.textCommentsReview.setVisibility(View.VISIBLE);
                viewHolder.textCommentsReview.setText(Utility.upperStringConverter(reviews.get(position).getReviewText()));
            }

        } catch (Exception e) {
            // Any error while filling the row is only printed, and the row is returned as far as
            // it was filled.
            e.printStackTrace();
        }

        return convertView;
    }

    public class ViewHolder {
        @BindView(R.id.text_reviewby)
        TextView textReviewby;
        @BindView(R.id.text_rating_review)
        TextView textRatingReview;
        @BindView(R.id.text_sub_review)
        TextView textSubReview;
        @BindView(R.id.text_comments_review)
        TextView textCommentsReview;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
