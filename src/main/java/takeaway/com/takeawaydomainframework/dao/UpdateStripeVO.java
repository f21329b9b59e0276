/*
 * Request body for a card charge: it collects the amount, currency code, token, email, secret key
 * and payment type together with the order payload.
 */
package takeaway.com.takeawaydomainframework.dao;

/**
 * Request body of /worldPay, sent as Gson JSON; data is the order payload.
 */
public class UpdateStripeVO {
    /**
     * Only email and data can be read back through getters; the other fields are set here and read
     * only when the object is serialized.
     */
    String amount, currencyCode, stripeToken, email, secretKey, paymentType;
    JsonDataVO data;

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public void setStripeToken(String stripeToken) {
        this.stripeToken = stripeToken;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setSecretKey(String secretKey) {
        this.secretKey = secretKey;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public JsonDataVO getData() {
        return data;
    }

    public void setData(JsonDataVO data) {
        this.data = data;
    }
}
