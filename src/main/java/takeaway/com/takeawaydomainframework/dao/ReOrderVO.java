/*
 * Carries a reply's message, numeric status and thank-you text; each @SerializedName names the
 * JSON key Gson maps to that field.
 */
package takeaway.com.takeawaydomainframework.dao;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ReOrderVO {
    @SerializedName("message")
    @Expose
    public String message;
    @SerializedName("status")
    @Expose
    public Integer status;
    @SerializedName("thank_you_msg")
    @Expose
    public String thankYouMsg;
}
