/*
 * Holds a delivery charge as unparsed text, mapped by the Gson annotation from the JSON key
 * delivery_charge.
 */
package takeaway.com.takeawaydomainframework.dao;

import com.google.gson.annotations.SerializedName;

public class DeliveryExceptionVO {
    @SerializedName("delivery_charge")
    String deliveryCharge;

    public String getDeliveryCharge() {
        return deliveryCharge;
    }

    public void setDeliveryCharge(String deliveryCharge) {
        this.deliveryCharge = deliveryCharge;
    }
}
