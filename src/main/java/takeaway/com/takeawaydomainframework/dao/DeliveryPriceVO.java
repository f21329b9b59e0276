/*
 * Holds a delivery charge as a double that starts at 0.0, mapped from the JSON key
 * delivery_charge.
 */
package takeaway.com.takeawaydomainframework.dao;

import com.google.gson.annotations.SerializedName;

public class DeliveryPriceVO {
    @SerializedName("delivery_charge")
    double deliveryCharge=0.0;

    public double getDeliveryCharge() {
        return deliveryCharge;
    }

    public void setDeliveryCharge(double deliveryCharge) {
        this.deliveryCharge = deliveryCharge;
    }
}
