/*
 * Declares four callbacks for listing offers, applying an offer and the two next-offer requests,
 * each receiving its result as a single String.
 */
package takeaway.com.serviceframework.models;

public class Offers {
	public interface IOffersListner{
		void onOffersCallListener(String result);
	}
	public interface IApplyIOffersListner{
		void onApplyOffersCallListener(String result);
	}
	public interface IApplyNextOffersListner{
		void onApplyNextOffersCallListener(String result);
	}
	public interface INextApplyOffersListner{
		void onNextOffersCallListener(String result);
	}
}
