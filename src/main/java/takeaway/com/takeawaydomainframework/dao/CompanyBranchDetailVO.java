/*
 * Turns one JSON object describing a company branch into a holder of plain strings. The
 * constructor looks up each known key and, only when that key is present, copies its text through
 * the matching setter, so absent keys leave their fields null. Every value, including amounts,
 * distances, hours and coordinates, is kept as a String, and any parsing is left to callers. Apart
 * from date1, which only the constructor can set, each field has a public getter and setter that
 * read and write it without checks.
 */
package takeaway.com.takeawaydomainframework.dao;

import org.json.JSONObject;

public class CompanyBranchDetailVO {
	/**
	 * All fields are String and start null. Each JSON key matches its field name, except latitude
	 * and longitude, which come from lat and long. Capitalised names such as Id and Name differ
	 * from the lower-case setter parameters, so setters such as setName can assign without this.
	 */
	private String Id, fax_email_status, fax_number,company_id, companybranche_id, Name, Address,
			PhoneNumber, MobileNumber, Email, Website, Postcode,
			MinimumOrderRate, delivery_type, deliveryhour, deliveryminut,
			collectionhour, collectionminut, collectiondiscount, DeliveryArea,
			MaximumDistance, vat,monTime,tuesTime,wedTime,thurTime,friTime,satTime,sunTime
			,paypal,paypalappid,paypal_status, delivery_charge,latitude,longitude,StoreStatus,date1,time1,time2;
	
	
	/**
	 * A null argument throws NullPointerException at the first has call. Each key is tested with
	 * has before optString, so a missing key keeps the field null rather than the empty string
	 * optString gives for an absent key. A non-string value is stored in its text form, e.g. the
	 * number 5 becomes "5". The setters are public and overridable, so a subclass override would
	 * run during this constructor, before the subclass's own fields are initialised.
	 */
	public CompanyBranchDetailVO(JSONObject companyBranjObj) {
		if (companyBranjObj.has("Id")) {
			setId(companyBranjObj.optString("Id"));
		}
		if (companyBranjObj.has("fax_email_status")) {
			setFax_email_status(companyBranjObj
					.optString("fax_email_status"));
		}
		if (companyBranjObj.has("fax_number")) {
			setFax_number(companyBranjObj.optString("fax_number"));
		}
		
		// company_id and companybranche_id are kept apart from Id, each copied from its own key.
		if (companyBranjObj.has("company_id")) {
			setCompany_id(companyBranjObj.optString("company_id"));
		}
		if (companyBranjObj.has("companybranche_id")) {
			setCompanybranche_id(companyBranjObj
					.optString("companybranche_id"));
		}
		if (companyBranjObj.has("Name")) {
			setName(companyBranjObj.optString("Name"));
		}
		if (companyBranjObj.has("Address")) {
			setAddress(companyBranjObj.optString("Address"));
		}
		if (companyBranjObj.has("PhoneNumber")) {
			setPhoneNumber(companyBranjObj.optString("PhoneNumber"));
		}
		if (companyBranjObj.has("MobileNumber")) {
			setMobileNumber(companyBranjObj.optString("MobileNumber"));
		}
		if (companyBranjObj.has("Email")) {
			setEmail(companyBranjObj.optString("Email"));
		}
		if (companyBranjObj.has("Website")) {
			setWebsite(companyBranjObj.optString("Website"));
		}
		if (companyBranjObj.has("Postcode")) {
			setPostcode(companyBranjObj.optString("Postcode"));
		}
		// MinimumOrderRate stays text here; a caller comparing it with an order total has to parse
		// it and handle a null or non-numeric value.
		if (companyBranjObj.has("MinimumOrderRate")) {
			setMinimumOrderRate(companyBranjObj
					.optString("MinimumOrderRate"));
		}
		if (companyBranjObj.has("delivery_type")) {
			setDelivery_type(companyBranjObj.optString("delivery_type"));
		}
		if (companyBranjObj.has("deliveryhour")) {
			// Delivery and collection times arrive as separate hour and minute strings, which are
			// stored unchanged and never combined in this class.
			setDeliveryhour(companyBranjObj.optString("deliveryhour"));
		}
		if (companyBranjObj.has("deliveryminut")) {
			setDeliveryminut(companyBranjObj.optString("deliveryminut"));
		}
		if (companyBranjObj.has("collectionhour")) {
			setCollectionhour(companyBranjObj.optString("collectionhour"));
		}
		if (companyBranjObj.has("collectionminut")) {
			setCollectionminut(companyBranjObj.optString("collectionminut"));
		}
		if (companyBranjObj.has("collectiondiscount")) {
			setCollectiondiscount(companyBranjObj.optString("collectiondiscount"));
		}
		if (companyBranjObj.has("DeliveryArea")) {
			setDeliveryArea(companyBranjObj.optString("DeliveryArea"));
		}
		if (companyBranjObj.has("MaximumDistance")) {
			setMaximumDistance(companyBranjObj.optString("MaximumDistance"));
		}
		if (companyBranjObj.has("vat")) {
			setVat(companyBranjObj.optString("vat"));
		}
		// Each weekday's time is one opaque string per day; the class does not parse or validate
		// its format.
		if (companyBranjObj.has("monTime")) {
			setMonTime(companyBranjObj.optString("monTime"));
		}
		if (companyBranjObj.has("tuesTime")) {
			setTuesTime(companyBranjObj.optString("tuesTime"));
		}
		if (companyBranjObj.has("wedTime")) {
			setWedTime(companyBranjObj.optString("wedTime"));
		}
		if (companyBranjObj.has("thurTime")) {
			setThurTime(companyBranjObj.optString("thurTime"));
		}
		if (companyBranjObj.has("friTime")) {
			setFriTime(companyBranjObj.optString("friTime"));
		}
		if (companyBranjObj.has("satTime")) {
			setSatTime(companyBranjObj.optString("satTime"));
		}
		if (companyBranjObj.has("sunTime")) {
			setSunTime(companyBranjObj.optString("sunTime"));
		}
		if (companyBranjObj.has("paypal")) {
			setPaypal(companyBranjObj.optString("paypal"));
		}
		if (companyBranjObj.has("paypalappid")) {
			setPaypalappid(companyBranjObj.optString("paypalappid"));
		}
		if (companyBranjObj.has("paypal_status")) {
			setPaypal_status(companyBranjObj.optString("paypal_status"));
		}
		if (companyBranjObj.has("delivery_charge")) {
			setDelivery_charge(companyBranjObj.optString("delivery_charge"));
		}
		// The JSON key here is lat, not latitude; a payload carrying only latitude leaves this
		// field null.
		if (companyBranjObj.has("lat")) {
			setLatitude(companyBranjObj.optString("lat"));
		}
		// Likewise, longitude is read from the key long.
		if (companyBranjObj.has("long")) {
			setLongitude(companyBranjObj.optString("long"));
		}
		// StoreStatus is copied verbatim, and no value of it is interpreted in this class.
		if (companyBranjObj.has("StoreStatus")) {
			setStoreStatus(companyBranjObj.optString("StoreStatus"));
		}
		
		// This is the only place date1 is assigned, since its setter is private, so it cannot
		// change after construction.
		if (companyBranjObj.has("date1")) {
			setDate1(companyBranjObj.optString("date1"));
		}
		if (companyBranjObj.has("time1")) {
			setTime1(companyBranjObj.optString("time1"));
		}
		if (companyBranjObj.has("time2")) {
			setTime2(companyBranjObj.optString("time2"));
		}

		
		
	}
	
	public String getTime1() {
		return time1;
	}

	public void setTime1(String time1) {
		this.time1 = time1;
	}

	public String getTime2() {
		return time2;
	}

	public void setTime2(String time2) {
		this.time2 = time2;
	}

	/**
	 * Returns whatever the constructor stored, or null when the source had no date1 key.
	 */
	public String getDate1() {
		return date1;
	}
	
	public String getId() {
		return Id;
	}

	/**
	 * Like the other setters, this accepts any value, including null or an empty string, and the
	 * constructor relies on it to fill the field.
	 */
	public void setId(String id) {
		this.Id = id;
	}

	public String getFax_email_status() {
		return fax_email_status;
	}

	public void setFax_email_status(String fax_email_status) {
		this.fax_email_status = fax_email_status;
	}

	public String getFax_number() {
		return fax_number;
	}

	public void setFax_number(String fax_number) {
		this.fax_number = fax_number;
	}

	public String getCompany_id() {
		return company_id;
	}

	public void setCompany_id(String company_id) {
		this.company_id = company_id;
	}

	public String getCompanybranche_id() {
		return companybranche_id;
	}

	public void setCompanybranche_id(String companybranche_id) {
		this.companybranche_id = companybranche_id;
	}

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

	public String getAddress() {
		return Address;
	}

	public void setAddress(String address) {
		Address = address;
	}

	public String getPhoneNumber() {
		return PhoneNumber;
	}

	public void setPhoneNumber(String phoneNumber) {
		PhoneNumber = phoneNumber;
	}

	public String getMobileNumber() {
		return MobileNumber;
	}

	public void setMobileNumber(String mobileNumber) {
		MobileNumber = mobileNumber;
	}

	public String getEmail() {
		return Email;
	}

	public void setEmail(String email) {
		Email = email;
	}

	public String getWebsite() {
		return Website;
	}

	public void setWebsite(String website) {
		Website = website;
	}

	public String getPostcode() {
		return Postcode;
	}

	public void setPostcode(String postcode) {
		Postcode = postcode;
	}

	public String getMinimumOrderRate() {
		return MinimumOrderRate;
	}

	public void setMinimumOrderRate(String minimumOrderRate) {
		MinimumOrderRate = minimumOrderRate;
	}

	public String getDelivery_type() {
		return delivery_type;
	}

	public void setDelivery_type(String delivery_type) {
		this.delivery_type = delivery_type;
	}

	public String getDeliveryhour() {
		return deliveryhour;
	}

	public void setDeliveryhour(String deliveryhour) {
		this.deliveryhour = deliveryhour;
	}

	public String getDeliveryminut() {
		return deliveryminut;
	}

	public void setDeliveryminut(String deliveryminut) {
		this.deliveryminut = deliveryminut;
	}

	public String getCollectionhour() {
		return collectionhour;
	}

	public void setCollectionhour(String collectionhour) {
		this.collectionhour = collectionhour;
	}

	public String getCollectionminut() {
		return collectionminut;
	}

	public void setCollectionminut(String collectionminut) {
		this.collectionminut = collectionminut;
	}

	public String getCollectiondiscount() {
		return collectiondiscount;
	}

	public void setCollectiondiscount(String collectiondiscount) {
		this.collectiondiscount = collectiondiscount;
	}

	public String getDeliveryArea() {
		return DeliveryArea;
	}

	public void setDeliveryArea(String deliveryArea) {
		DeliveryArea = deliveryArea;
	}

	public String getMaximumDistance() {
		return MaximumDistance;
	}

	public void setMaximumDistance(String maximumDistance) {
		MaximumDistance = maximumDistance;
	}

	public String getVat() {
		return vat;
	}

	public void setVat(String vat) {
		this.vat = vat;
	}

	public String getMonTime() {
		return monTime;
	}

	public void setMonTime(String monTime) {
		this.monTime = monTime;
	}

	public String getTuesTime() {
		return tuesTime;
	}

	public void setTuesTime(String tuesTime) {
		this.tuesTime = tuesTime;
	}

	public String getWedTime() {
		return wedTime;
	}

	public void setWedTime(String wedTime) {
		this.wedTime = wedTime;
	}

	public String getThurTime() {
		return thurTime;
	}

	public void setThurTime(String thurTime) {
		this.thurTime = thurTime;
	}

	public String getFriTime() {
		return friTime;
	}

	public void setFriTime(String friTime) {
		this.friTime = friTime;
	}

	public String getSatTime() {
		return satTime;
	}

	public void setSatTime(String satTime) {
		this.satTime = satTime;
	}

	public String getSunTime() {
		return sunTime;
	}

	public void setSunTime(String sunTime) {
		this.sunTime = sunTime;
	}

	public String getPaypal() {
		return paypal;
	}

	public void setPaypal(String paypal) {
		this.paypal = paypal;
	}

	public String getPaypalappid() {
		return paypalappid;
	}

	public void setPaypalappid(String paypalappid) {
		this.paypalappid = paypalappid;
	}

	public String getPaypal_status() {
		return paypal_status;
	}

	public void setPaypal_status(String paypal_status) {
		this.paypal_status = paypal_status;
	}

	public String getDelivery_charge() {
		return delivery_charge;
	}

	public void setDelivery_charge(String delivery_charge) {
		this.delivery_charge = delivery_charge;
	}

	public String getLatitude() {
		return latitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public String getLongitude() {
		return longitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public String getStoreStatus() {
		return StoreStatus;
	}

	public void setStoreStatus(String storeStatus) {
		StoreStatus = storeStatus;
	}

	/**
	 * Private, so outside code can read date1, but only the JSON passed to the constructor can set
	 * it.
	 */
	private void setDate1(String date1) {
		this.date1=date1;
	}
	
}
