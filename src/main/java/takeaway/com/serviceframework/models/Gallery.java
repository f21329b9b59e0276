/*
 * Declares one callback that receives a gallery request's result as a String.
 */
package takeaway.com.serviceframework.models;

public class Gallery {
	public interface IGalleryListner{
		void onGalleryCallListener(String result);
	}
}
