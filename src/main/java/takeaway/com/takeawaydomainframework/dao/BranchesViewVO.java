package takeaway.com.takeawaydomainframework.dao;

import com.google.gson.annotations.SerializedName;

/**
 * Details of the chosen branch (/branch/view). The camelCase fields map to snake keys; vat is a
 * percentage string such as "7", and the flags are "1" or "0".
 */
public class BranchesViewVO {
    /**
     * No annotation, so this maps to the key "id" as spelled.
     */
    String id;
    @SerializedName("company_id")
    String companyId;
    /**
     * Kept as String: a check has to compare with "1" and allow null when the key is missing.
     */
    @SerializedName("is_delivery")
    String isDelivery;
    @SerializedName("is_pickup")
    String isPickup;
    /**
     * Must be parsed to a number before any arithmetic; null when absent.
     */
    String vat;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCompanyId() {
        return companyId;
    }

    public String getIsDelivery() {
        return isDelivery;
    }

    public void setIsDelivery(String isDelivery) {
        this.isDelivery = isDelivery;
    }

    public String getIsPickup() {
        return isPickup;
    }

    public void setIsPickup(String isPickup) {
        this.isPickup = isPickup;
    }

    public String getVat() {
        return vat;
    }

    public void setVat(String vat) {
        this.vat = vat;
    }
}
