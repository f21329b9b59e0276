/*
 * Connects the four text views of a review row to the fields of ReviewsListAdapter.ViewHolder and
 * clears them again. The constructor looks up each id in the row view and throws if one is missing
 * or has another type. unbind nulls all four fields and may run only once, since a second call
 * throws IllegalStateException.
 */
package com.almevio.app.Adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.almevio.app.R;

public class ReviewsListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ReviewsListAdapter.ViewHolder target;

  @UiThread
  public ReviewsListAdapter$ViewHolder_ViewBinding(ReviewsListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.textReviewby = Utils.findRequiredViewAsType(source, R.id.text_reviewby, "field 'textReviewby'", TextView.class);
    target.textRatingReview = Utils.findRequiredViewAsType(source, R.id.text_rating_review, "field 'textRatingReview'", TextView.class);
    target.textSubReview = Utils.findRequiredViewAsType(source, R.id.text_sub_review, "field 'textSubReview'", TextView.class);
    target.textCommentsReview = Utils.findRequiredViewAsType(source, R.id.text_comments_review, "field 'textCommentsReview'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReviewsListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later call sees null and stops at the check
    // above.
    this.target = null;

    target.textReviewby = null;
    target.textRatingReview = null;
    target.textSubReview = null;
    target.textCommentsReview = null;
  }
}
