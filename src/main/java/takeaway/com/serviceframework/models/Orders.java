/*
 * Declares eleven callbacks for creating, updating, viewing, reordering and listing orders, plus
 * payment intents, current branch data, availability and cool locker checks, and a Stripe
 * ephemeral key. Results arrive as one String, except through the update failure callback.
 */
package takeaway.com.serviceframework.models;

public class Orders {
	public interface IOrdersCreateModel{
		void onOrderCreateListner(String result);
	}
	public interface IOrdersUpdateModel{
		void onOrderUpdateListner(String result);
		/**
		 * Reports a failed order update without any data, so an implementer learns that it failed
		 * but not why; this is the only interface here with two methods.
		 */
		void onOrderFailedListner();
	}
	public interface IOrdersViewModel{
		void onOrderViewListner(String result);
	}
	public interface IReOrderModel{
		void onReOrderListener(String result);
	}
	public interface IOrdersListModel{
		void onOrderListListner(String result);
	}

	public interface ICreatePaymentIntent {
		void onCreatePaymentIntentListner(String result);
	}
	public interface IGetCurrentBranchData {
		void onGetCurrentBrnachDataListner(String result);
	}
	public interface IConfirmPaymentIntent{
		void onConfirmPaymentIntentListner(String result);
	}
	public interface ICheckAvailability {
		void onCheckAvailabilityListner(String result);
	}

	public interface ICheckAvailableCoolLocker {
		void onCheckAvailableCoolLockerListner(String result);
	}

	public interface IGetStripeEmphemeralKey {
		void getStripeEmphemeralKey(String result);
	}
}
