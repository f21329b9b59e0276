package takeaway.com.takeawaydomainframework.dao;

/**
 * One row of the order history (/orders/list). Dates are "dd-MMM-yyyy HH:mm" in English; name and
 * address belong to the branch; delivery_type is a display text such as "Abholung".
 */
public class OrderListVO {
    /**
     * Parse order_date with an English locale: under another default locale "MMM" expects that
     * locale's month names and parsing may fail.
     */
    String order_id, order_date, total_amount, delivery_type, order_status;
    String delivery_time, smart_store_time, locktec_slot_start_time, locktec_slot_end_time;
    /**
     * address has no setter, so outside this package it keeps whatever the parsed response gave
     * it.
     */
    String name, address;

    public String getOrder_id() {
        return order_id;
    }

    public String getOrder_date() {
        return order_date;
    }

    public String getTotal_amount() {
        return total_amount;
    }

    public String getDelivery_type() {
        return delivery_type;
    }

    public String getOrder_status() {
        return order_status;
    }

    public String getDelivery_time() {
        return delivery_time;
    }

    public String getSmart_store_time() {
        return smart_store_time;
    }

    public String getLocktec_slot_start_time() {
        return locktec_slot_start_time;
    }

    public String getLocktec_slot_end_time() {
        return locktec_slot_end_time;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

}
