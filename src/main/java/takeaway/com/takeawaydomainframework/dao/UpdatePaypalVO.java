/*
 * Write-only request body for an order's payment result: the setters fill the payment type,
 * transaction id, status and Stripe account id and attach the order payload, and no getter reads
 * any field back.
 */
package takeaway.com.takeawaydomainframework.dao;

/**
 * Request body of /order/update, sent as Gson JSON; data is the order payload.
 */
public class UpdatePaypalVO {
    String paymentType, transactionId, paymentStatus, stripeAccountId;
    JsonDataVO data;

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public void setPaymentStatus(String paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

    public void setStripeAccountId(String stripeAccountId) {
        this.stripeAccountId = stripeAccountId;
    }

    public void setData(JsonDataVO data) {
        this.data = data;
    }
}
