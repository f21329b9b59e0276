/*
 * Declares a callback interface that receives one message string.
 */
package takeaway.com.takeawaydomainframework.dao;

public class ContactUsVO  {

	public static interface IContactUsModel {
		void onContactUsListener(String msg);
	}
}
