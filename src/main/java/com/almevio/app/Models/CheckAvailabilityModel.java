package com.almevio.app.Models;

/**
 * Body of /checkavailability, sent as Gson JSON: the field names are the keys. delivery_type is
 * "Pickup", "delivery", "locker" or "smart_store"; the date picker fills in delivery_time.
 */
public class CheckAvailabilityModel {

    /**
     * Gson writes these names as keys and leaves null strings out by default. Renaming one changes
     * the request.
     */
    String company_id, branch_id, delivery_time, delivery_type;
    /**
     * A primitive, so it is always sent, as 0.0 when never set.
     */
    double total_amount;

    public void setCompany_id(String company_id) {
        this.company_id = company_id;
    }

    public void setBranch_id(String branch_id) {
        this.branch_id = branch_id;
    }

    public void setDelivery_time(String delivery_time) {
        this.delivery_time = delivery_time;
    }

    /**
     * Utils.datePicker reads this to tell delivery from pickup when choosing the buffer.
     */
    public String getDelivery_type() {
        return delivery_type;
    }

    public void setDelivery_type(String delivery_type) {
        this.delivery_type = delivery_type;
    }

    public void setTotal_amount(double total_amount) {
        this.total_amount = total_amount;
    }
}
