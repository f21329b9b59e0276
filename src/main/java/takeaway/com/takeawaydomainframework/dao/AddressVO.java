/*
 * Holds one delivery address as Gson parses it from the server's JSON. It has plain getters, plus
 * setters for the id, name, mobile number and selection flag that the app changes itself.
 */
package takeaway.com.takeawaydomainframework.dao;

import com.google.gson.annotations.SerializedName;

/**
 * One delivery address of the user. google_address is read through getGoogleAddress, so the field
 * carries @SerializedName; isSelected is a client-side flag for the address list.
 */
public class AddressVO {
    String id, name, address1, address2, postcode, mobile;
    String customer_id, additional_information;
    @SerializedName("google_address")
    String googleAddress;
    /**
     * Starts as false for each parsed address when the JSON has no such key, since the field keeps
     * its default.
     */
    boolean isSelected;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress1() {
        return address1;
    }

    public String getAddress2() {
        return address2;
    }

    public String getPostcode() {
        return postcode;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getCustomer_id() {
        return customer_id;
    }

    public String getAdditional_information() {
        return additional_information;
    }

    public String getGoogleAddress() {
        return googleAddress;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }
}
