/*
 * Groups eight single-method callbacks covering branch listing and viewing, the notification list,
 * FCM device registration, and card checks, creation, connection and deletion. Every callback
 * delivers its result as one String and leaves any parsing to the implementer.
 */
package takeaway.com.serviceframework.models;

public class Branches {
	public interface IBranchModel{
		void onBranchListListener(String result);
	}
	
	public interface IBranchView{
		void onIBranchViewListener(String result);
	}
	public interface INotificationView{
		void onINotificationListListener(String result);
	}
	public interface IFCMRegisterDevice{
		void onIFCMRegisterDeviceListener(String result);
	}
	public interface ICheckCardExists{
		void onICheckCardExistsListener(String result);
	}
	public interface ICreateGenerateCard{
		void onICreateGenerateCardListener(String result);
	}
	public interface IConnectCard{
		void onIConnectCardListener(String result);
	}
	public interface IDeleteCard{
		void onIDeleteCardListener(String result);
	}
}
