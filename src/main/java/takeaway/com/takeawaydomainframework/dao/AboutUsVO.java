/*
 * Declares one callback that receives an about-us request's result as a String.
 */
package takeaway.com.takeawaydomainframework.dao;

public class AboutUsVO {
	public interface IAboutUsModel{
		void onAboutUsListener(String result);
	}
}
