/*
 * Declares one callback invoked with a notification request's result as a String.
 */
package takeaway.com.serviceframework.models;

public class Notification {
	public interface INotificationResponse {
		void onNotificationSuccess(String result);
	}
}
