/*
 * Declares one callback that receives a settings request's result as a String.
 */
package takeaway.com.serviceframework.models;

public class Settings {
	public interface ISettingsModel{
		void onSettingsListner(String result);
	}
}
