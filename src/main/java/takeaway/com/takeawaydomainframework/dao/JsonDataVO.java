/*
 * Holds the order payload as plain fields filled through setters, with getters only for the locker
 * slot times, smart-store time and id, locker date, slot type and VAT. Nothing here validates,
 * derives or rounds a value: a field the caller never sets stays null, 0, 0.0 or false. The
 * order_items list reuses OrdersViewVO.OrderItem, so each item has that class's shape, and the
 * caller must finish every setter call it needs before the object is handed on.
 */
package takeaway.com.takeawaydomainframework.dao;

import java.util.ArrayList;

/**
 * Order payload, sent as "data" inside the /order/update and /worldPay bodies. The host activity
 * fills it before payment. delivery_type: 1 pickup, 2 delivery, 3 locker, 4 shipping, 5 smart store.
 */
public class JsonDataVO {
    /**
     * The fields carry no serialization annotations, so a reflection-based JSON mapper such as
     * Gson would use these field names as keys; renaming a field would then rename its key.
     */
    String user_id, branch_id, company_id;
    /**
     * Starts at 0, which matches none of the delivery codes, until setDelivery_type is called.
     */
    int delivery_type;
    /**
     * Date and time strings are stored exactly as passed; no format is parsed or checked here.
     */
    String order_date, delivery_time, locktec_slot_start_time, locktec_slot_end_time;
    String smart_store_time, smart_store_time_id, cool_locker_selected_date, slot_type;
    String delivery_address_id, special_request, vat;
    /**
     * Stored as given; no total is recomputed from order_items, so price and discount must already
     * agree with the items.
     */
    double total_price, total_discount;
    String voucher_id;
    /**
     * Kept separately from delivery_type; nothing here keeps is_shipping true when delivery_type
     * is 4, or false otherwise.
     */
    boolean is_shipping;
    String paymentType;
    ArrayList<OrdersViewVO.OrderItem> order_items;

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setBranch_id(String branch_id) {
        this.branch_id = branch_id;
    }

    public void setCompany_id(String company_id) {
        this.company_id = company_id;
    }

    public void setDelivery_type(int delivery_type) {
        this.delivery_type = delivery_type;
    }

    public void setOrder_date(String order_date) {
        this.order_date = order_date;
    }

    public void setDelivery_time(String delivery_time) {
        this.delivery_time = delivery_time;
    }

    public String getLocktec_slot_start_time() {
        return locktec_slot_start_time;
    }

    public void setLocktec_slot_start_time(String locktec_slot_start_time) {
        this.locktec_slot_start_time = locktec_slot_start_time;
    }

    public String getLocktec_slot_end_time() {
        return locktec_slot_end_time;
    }

    public void setLocktec_slot_end_time(String locktec_slot_end_time) {
        this.locktec_slot_end_time = locktec_slot_end_time;
    }

    public String getSmart_store_time() {
        return smart_store_time;
    }

    public void setSmart_store_time(String smart_store_time) {
        this.smart_store_time = smart_store_time;
    }

    public String getSmart_store_time_id() {
        return smart_store_time_id;
    }

    public void setSmart_store_time_id(String smart_store_time_id) {
        this.smart_store_time_id = smart_store_time_id;
    }

    public String getCool_locker_selected_date() {
        return cool_locker_selected_date;
    }

    public void setCool_locker_selected_date(String cool_locker_selected_date) {
        this.cool_locker_selected_date = cool_locker_selected_date;
    }

    public String getSlot_type() {
        return slot_type;
    }

    public void setSlot_type(String slot_type) {
        this.slot_type = slot_type;
    }

    public void setDelivery_address_id(String delivery_address_id) {
        this.delivery_address_id = delivery_address_id;
    }

    public void setSpecial_request(String special_request) {
        this.special_request = special_request;
    }

    public String getVat() {
        return vat;
    }

    public void setVat(String vat) {
        this.vat = vat;
    }

    public void setTotal_price(double total_price) {
        this.total_price = total_price;
    }

    public void setTotal_discount(double total_discount) {
        this.total_discount = total_discount;
    }

    public void setVoucher_id(String voucher_id) {
        this.voucher_id = voucher_id;
    }

    public void setIs_shipping(boolean is_shipping) {
        this.is_shipping = is_shipping;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    /**
     * Stores the caller's list reference, so items added to that list later still show up in this
     * payload.
     */
    public void setOrder_items(ArrayList<OrdersViewVO.OrderItem> order_items) {
        this.order_items = order_items;
    }
}
