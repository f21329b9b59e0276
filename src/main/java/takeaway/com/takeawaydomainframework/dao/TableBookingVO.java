/*
 * Holds the maximum and current seat counts for a table booking, which Gson fills from the JSON
 * keys given in @SerializedName.
 */
package takeaway.com.takeawaydomainframework.dao;

import com.google.gson.annotations.SerializedName;

public class TableBookingVO {
    /**
     * Both counts are kept as strings, so callers must parse them before doing any numeric
     * comparison.
     */
    @SerializedName("maxSeatAvailable")
    String maxSeatAvailable;
    @SerializedName("seatAvailable")
    String seatAvailable;

    public String getMaxSeatAvailable() {
        return maxSeatAvailable;
    }

    public void setMaxSeatAvailable(String maxSeatAvailable) {
        this.maxSeatAvailable = maxSeatAvailable;
    }

    public String getSeatAvailable() {
        return seatAvailable;
    }

    public void setSeatAvailable(String seatAvailable) {
        this.seatAvailable = seatAvailable;
    }

}
