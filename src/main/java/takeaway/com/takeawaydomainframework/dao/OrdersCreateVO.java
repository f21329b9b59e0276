/*
 * Holds a single order id string, read and replaced through its getter and setter.
 */
package takeaway.com.takeawaydomainframework.dao;

public class OrdersCreateVO {
   String orderId;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
