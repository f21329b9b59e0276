/*
 * Holds one delivery address id as text; the Gson annotation maps it from the JSON key
 * delivery_address_id.
 */
package takeaway.com.takeawaydomainframework.dao;

import com.google.gson.annotations.SerializedName;

public class DeliveryAddress {
    @SerializedName("delivery_address_id")
    String deliveryAddressId;

    public String getDeliveryAddressId() {
        return deliveryAddressId;
    }

    public void setDeliveryAddressId(String deliveryAddressId) {
        this.deliveryAddressId = deliveryAddressId;
    }
}
