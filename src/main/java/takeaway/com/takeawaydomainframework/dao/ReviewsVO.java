package takeaway.com.takeawaydomainframework.dao;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Reviews of a branch (/reviews/list): {"reviews":[...]}.
 */
public class ReviewsVO {
    ArrayList<Reviews> reviews;

    /**
     * One review; rating is a string such as "4.0". Subject and text use snake keys.
     */
    public static class Reviews {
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

        public void setFirstname(String firstname) {
            this.firstname = firstname;
        }

        public String getCreated() {
            return created;
        }

        public void setCreated(String created) {
            this.created = created;
        }

        public String getRating() {
            return rating;
        }

        public void setRating(String rating) {
            this.rating = rating;
        }

        public String getReviewSubject() {
            return reviewSubject;
        }

        public void setReviewSubject(String reviewSubject) {
            this.reviewSubject = reviewSubject;
        }

        public String getReviewText() {
            return reviewText;
        }

        public void setReviewText(String reviewText) {
            this.reviewText = reviewText;
        }
    }

    public ArrayList<Reviews> getReviews() {
        return reviews;
    }

    public void setReviews(ArrayList<Reviews> reviews) {
        this.reviews = reviews;
    }
}
