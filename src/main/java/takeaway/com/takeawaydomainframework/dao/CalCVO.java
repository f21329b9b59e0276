/*
 * Mutable per-item cart calculation holder: base, attribute, extra-topping and total prices,
 * quantity, cart and branch identifiers, a unit flag, and branch name and address. Nothing here
 * computes TotalPrice from the component prices; each setter stores what it is given, so keeping
 * the total consistent is up to the caller.
 */
package takeaway.com.takeawaydomainframework.dao;

public class CalCVO {

	/**
	 * Most fields are public, so code can bypass the accessors; the getters and setters add no
	 * checks.
	 */
	public double ItemPrice;
	public double attributePrice;
	public double extraToppingPrice;
	public double TotalPrice;
	/**
	 * The only field with a non-zero default: a new instance counts one item, while prices and the
	 * other ints start at 0 and strings at null.
	 */
	public int quanitity = 1;
	/**
	 * Unlike its neighbours, parentId is package-private, so outside the package it can be reached
	 * only through getParentId and setParentId.
	 */
	String parentId;
	public String branchId;
	public int cartId;
	public int isUnit;
	public int totalItemValue;
	public String branch_name;
	public String branch_address;

	public String getBranch_name() {
		return branch_name;
	}

	public void setBranch_name(String branch_name) {
		this.branch_name = branch_name;
	}

	public String getBranch_address() {
		return branch_address;
	}

	public void setBranch_address(String branch_address) {
		this.branch_address = branch_address;
	}

	public int getTotalItemValue() {
		return totalItemValue;
	}
	public void setTotalItemValue(int totalItemValue) {
		this.totalItemValue = totalItemValue;
	}
	public int getIsUnit() {
		return isUnit;
	}
	public void setIsUnit(int isUnit) {
		this.isUnit = isUnit;
	}
	public String getBranchId() {
		return branchId;
	}
	public void setBranchId(String branchId) {
		this.branchId = branchId;
	}
	public int getCartId() {
		return cartId;
	}
	public void setCartId(int cartId) {
		this.cartId = cartId;
	}
	public int getQuanitity() {
		return quanitity;
	}
	public void setQuanitity(int quanitity) {
		this.quanitity = quanitity;
	}
	public String getParentId() {
		return parentId;
	}
	public void setParentId(String parentId) {
		this.parentId = parentId;
	}
	public double getItemPrice() {
		return ItemPrice;
	}
	public void setItemPrice(double itemPrice) {
		ItemPrice = itemPrice;
	}
	public double getAttributePrice() {
		return attributePrice;
	}
	public void setAttributePrice(double attributePrice) {
		this.attributePrice = attributePrice;
	}
	public double getExtraToppingPrice() {
		return extraToppingPrice;
	}
	public void setExtraToppingPrice(double extraToppingPrice) {
		this.extraToppingPrice = extraToppingPrice;
	}
	public double getTotalPrice() {
		return TotalPrice;
	}
	public void setTotalPrice(double totalPrice) {
		TotalPrice = totalPrice;
	}

}
