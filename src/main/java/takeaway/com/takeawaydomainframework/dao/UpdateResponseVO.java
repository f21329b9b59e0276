/*
 * Holds the thank-you message from a response; Gson fills it from the thank_you_msg key through
 * @SerializedName.
 */
package takeaway.com.takeawaydomainframework.dao;

import com.google.gson.annotations.SerializedName;

public class UpdateResponseVO {

    @SerializedName("thank_you_msg")
    String thankYouMsg;

    public String getThankYouMsg() {
        return thankYouMsg;
    }

    public void setThankYouMsg(String thankYouMsg) {
        this.thankYouMsg = thankYouMsg;
    }
}
