/*
 * Models one offer or voucher as a plain bean of strings, two nullable quantities and three flags,
 * and lets Android pass it between components as a Parcelable. writeToParcel flattens the fields
 * in a fixed sequence. The Parcel constructor, reached through CREATOR, reads them back in that
 * same sequence. Getters and setters expose each field. The selection flag travels through the
 * parcel too, so a copy rebuilt on the receiving side keeps whether it was selected.
 */
package takeaway.com.takeawaydomainframework.dao;

import android.os.Parcel;
import android.os.Parcelable;

public class OffersVO implements Parcelable{
    int id;
    String offer_title;
    String company_id;
    String branch_id;
    String condition;
    String offer;
    /**
     * Boxed so that null can mean no quantity; the parcel code writes a presence byte before each
     * of the two Doubles so that the null survives a round trip.
     */
    Double condition_quantity;

    Double offer_quantity;

    String type;
    String unit;
    String offer_image;
    String product_name;
    String voucher_code;
    String active_from;
    String active_to;
    String status;
    String imageUrl;
    boolean isDefaultOffer;
    boolean isVoucher;
    /**
     * Parcelled like the other two flags, so a rebuilt copy keeps its selection instead of falling
     * back to false.
     */
    boolean isSelected;

    /**
     * Android uses this factory to rebuild instances and typed arrays when reading a parcel;
     * createFromParcel passes the work to the protected constructor.
     */
    public static final Creator<OffersVO> CREATOR = new Creator<OffersVO>() {
        @Override
        public OffersVO createFromParcel(Parcel in) {
            return new OffersVO(in);
        }

        @Override
        public OffersVO[] newArray(int size) {
            return new OffersVO[size];
        }
    };

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Must read exactly what writeToParcel wrote, in the same order: id, the two quantity pairs,
     * the fourteen strings, then the three flag bytes. Adding, removing or reordering a field on
     * one side without the other shifts every later read and fills fields with the wrong values.
     */
    protected OffersVO(Parcel in) {
        id = in.readInt();
        // A zero byte marks a null quantity with no double after it; any other byte means a double
        // follows.
        if (in.readByte() == 0) {
            condition_quantity = null;
        } else {
            condition_quantity = in.readDouble();
        }
        if (in.readByte() == 0) {
            offer_quantity = null;
        } else {
            offer_quantity = in.readDouble();
        }

        offer_title = in.readString();
        company_id = in.readString();
        branch_id = in.readString();
        condition = in.readString();
        offer = in.readString();
        type = in.readString();
        unit = in.readString();
        offer_image = in.readString();
        product_name = in.readString();
        voucher_code = in.readString();
        active_from = in.readString();
        active_to = in.readString();
        status = in.readString();
        imageUrl = in.readString();
        // Each boolean comes back from a single byte, where any non-zero value reads as true.
        isDefaultOffer = in.readByte() != 0;
        isVoucher = in.readByte() != 0;
        isSelected = in.readByte() != 0;
    }

    /**
     * Leaves every field at its default: null strings and quantities, id 0 and all flags false.
     */
    public OffersVO() {

    }


    public String getOffer_title() {
        return offer_title;
    }

    public void setOffer_title(String offer_title) {
        this.offer_title = offer_title;
    }

    public String getCompany_id() {
        return company_id;
    }

    public void setCompany_id(String company_id) {
        this.company_id = company_id;
    }

    public String getBranch_id() {
        return branch_id;
    }

    /**
     * Both this and setBranch_id assign the same branch_id field.
     */
    public void setBranchId(String branch_id) {
        this.branch_id = branch_id;
    }

    public String getCondition() {
        return condition;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }

    public String getOffer() {
        return offer;
    }

    public void setOffer(String offer) {
        this.offer = offer;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getOffer_image() {
        return offer_image;
    }

    public void setOffer_image(String offer_image) {
        this.offer_image = offer_image;
    }

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public String getVoucher_code() {
        return voucher_code;
    }

    public void setVoucher_code(String voucher_code) {
        this.voucher_code = voucher_code;
    }

    public String getActive_from() {
        return active_from;
    }

    public void setActive_from(String active_from) {
        this.active_from = active_from;
    }

    public String getActive_to() {
        return active_to;
    }

    public void setActive_to(String active_to) {
        this.active_to = active_to;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public boolean isDefaultOffer() {
        return isDefaultOffer;
    }

    public void setDefaultOffer(boolean defaultOffer) {
        isDefaultOffer = defaultOffer;
    }

    public boolean isVoucher() {
        return isVoucher;
    }

    public void setVoucher(boolean voucher) {
        isVoucher = voucher;
    }


    public Double getCondition_quantity() {
        return condition_quantity;
    }

    public void setCondition_quantity(Double condition_quantity) {
        this.condition_quantity = condition_quantity;
    }

    public Double getOffer_quantity() {
        return offer_quantity;
    }

    public void setOffer_quantity(Double offer_quantity) {
        this.offer_quantity = offer_quantity;
    }

    public void setBranch_id(String branch_id) {
        this.branch_id = branch_id;
    }
    /**
     * Returns 0 because the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes id, then for each quantity a flag byte (0 for null, or 1 followed by the double),
     * then the strings and the flags. For example, condition_quantity 2.5 with offer_quantity null
     * writes 1, 2.5, 0, and no double for the null one.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        if (condition_quantity == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(condition_quantity);
        }
        if (offer_quantity == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(offer_quantity);
        }
        dest.writeString(offer_title);
        dest.writeString(company_id);
        dest.writeString(branch_id);
        dest.writeString(condition);
        dest.writeString(offer);
        dest.writeString(type);
        dest.writeString(unit);
        dest.writeString(offer_image);
        dest.writeString(product_name);
        dest.writeString(voucher_code);
        dest.writeString(active_from);
        dest.writeString(active_to);
        dest.writeString(status);
        dest.writeString(imageUrl);
        // Booleans are stored as byte 1 or 0, which matches the non-zero test in the constructor.
        dest.writeByte((byte) (isDefaultOffer ? 1 : 0));
        dest.writeByte((byte) (isVoucher ? 1 : 0));
        dest.writeByte((byte) (isSelected ? 1 : 0));
    }
}
