package takeaway.com.takeawaydomainframework.dao;

/**
 * Request body of /order/update, sent as Gson JSON; data is the order payload.
 */
public class UpdatePaypalVO {
    String paymentType, transactionId, paymentStatus, stripeAccountId;
    JsonDataVO data;

    public String getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public String getPaymentStatus() {
        return paymentStatus;
    }

    public void setPaymentStatus(String paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

    public String getStripeAccountId() {
        return stripeAccountId;
    }

    public void setStripeAccountId(String stripeAccountId) {
        this.stripeAccountId = stripeAccountId;
    }

    public JsonDataVO getData() {
        return data;
    }

    public void setData(JsonDataVO data) {
        this.data = data;
    }
}
