/*
 * Declares one callback that receives a table booking request's result as a String.
 */
package takeaway.com.serviceframework.models;

public class TableBooking {
	public interface IBookATableModel {
		void onTabbleBookingListner(String result);
	}
}
