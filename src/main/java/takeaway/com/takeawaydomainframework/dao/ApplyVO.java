/*
 * Mutable holder for the outcome of applying an offer: title, default flag, discount, quantity,
 * free product and error text. Getters return the fields unchanged, with no validation or
 * conversion.
 */
package takeaway.com.takeawaydomainframework.dao;

public class ApplyVO {
	String is_default,discount_percent,offer_title;
	/**
	 * The only numeric field: the amount is a double that defaults to 0.0, while the percentage
	 * and quantity stay as text that defaults to null.
	 */
	double discount_amount;
	String quantity;
	String free_product;
	String error;
	
	public String getDiscount_percent() {
		return discount_percent;
	}
	public void setDiscount_percent(String discount_percent) {
		this.discount_percent = discount_percent;
	}
	
	public String getOffer_title() {
		return offer_title;
	}
	public void setOffer_title(String offer_title) {
		this.offer_title = offer_title;
	}
	public String getIs_default() {
		return is_default;
	}
	public void setIs_default(String is_default) {
		this.is_default = is_default;
	}
	public String getQuantity() {
		return quantity;
	}
	public void setQuantity(String quantity) {
		this.quantity = quantity;
	}
	public String getFree_product() {
		return free_product;
	}
	public void setFree_product(String free_product) {
		this.free_product = free_product;
	}
	public String getError() {
		return error;
	}
	public void setError(String error) {
		this.error = error;
	}
	public double getDiscount_amount() {
		return discount_amount;
	}
	public void setDiscount_amount(double discount_amount) {
		this.discount_amount = discount_amount;
	}

}
