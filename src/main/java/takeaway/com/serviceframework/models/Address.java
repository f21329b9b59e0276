/*
 * Declares five single-method callbacks for delivery address listing, creation, update, charges
 * and deletion; each hands its implementer the outcome as one raw String to interpret.
 */
package takeaway.com.serviceframework.models;

public class Address {
	public interface IDeliveryAddressListModel{
		void onDeliveryAddressListListener(String result);
	}
	public interface IDeliveryAddressCreateModel{
		void onDeliveryAddressCreateListener(String result);
	}
	public interface IDeliveryAddressUpdateModel {
		void onDeliveryAddressUpdateListener(String result);
	}

	public interface IDeliveryAddressChargesModel{
		void onDeliveryAddressChargesListener(String result);
	}
	public interface IDeliveryAddressDeleteModel{
		void onDeliveryAddressDeleteListener(String result);
	}
}
