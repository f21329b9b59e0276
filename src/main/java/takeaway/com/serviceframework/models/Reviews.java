/*
 * Declares callbacks for fetching reviews and creating one, each receiving a String result.
 */
package takeaway.com.serviceframework.models;

public class Reviews {
	public interface IReviewsModel{
		void onReviewsListner(String result);
	}
	public interface IReviewsCreateModel{
		void onReviewsCreateListner(String result);
	}
}
