package takeaway.com.takeawaydomainframework.dao;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Reviews of a branch (/reviews/list): {"reviews":[...]}.
 */
public class ReviewsVO {
    /**
     * Stays null when the reply carries no "reviews" key, since Gson leaves unmatched fields
     * unset.
     */
    ArrayList<Reviews> reviews;

    /**
     * One review; rating is a string such as "4.0". Subject and text use snake keys.
     */
    public static class Reviews {
        /**
         * Gson matches these by field name, so renaming one stops that key from being read.
         */
        String firstname, created, rating;
        @SerializedName("review_subject")
        String reviewSubject;
        @SerializedName("review_text")
        String reviewText;

        public Reviews() {
        }

        public String getFirstname() {
            return firstname;
        }

        public String getCreated() {
            return created;
        }

        public String getRating() {
            return rating;
        }

        public String getReviewSubject() {
            return reviewSubject;
        }

        public String getReviewText() {
            return reviewText;
        }

    }

    public ArrayList<Reviews> getReviews() {
        return reviews;
    }

}
