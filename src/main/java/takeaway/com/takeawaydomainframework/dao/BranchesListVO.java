/*
 * Mutable holder for one branch's listing data: identity, visibility and service-mode flags,
 * buffer minutes per service mode, and attached documents. Flags are kept as raw Strings and
 * returned as stored, while the four buffer-minute getters normalise their values so callers get
 * either a non-zero text value or an empty string. The nested PdfFiles type describes one attached
 * document, and pdfFiles holds a list of them.
 */
package takeaway.com.takeawaydomainframework.dao;

import android.text.TextUtils;

import java.util.ArrayList;

public class BranchesListVO {
	/**
	 * Flags such as is_delivery and is_cool_locker stay as text; nothing parses them here, so
	 * their values are whatever the setters were given.
	 */
	String id, name,status, price_visible,is_delivery,is_cool_locker ;
	String smart_store_buffer_minutes, pickup_buffer_minutes,delivery_buffer_minutes,cool_locker_buffer_minutes;
	String is_pickup,is_shipping,enable_gridview_search,is_smart_store;

	/**
	 * An inner (non-static) class, so each instance has to be created through an existing
	 * BranchesListVO, e.g. branch.new PdfFiles().
	 */
	public class PdfFiles{
		String link,name,doc_link,type;

		public String getType() {
			return type;
		}

		public void setType(String type) {
			this.type = type;
		}

		public String getDoc_link() {
			return doc_link;
		}

		public void setDoc_link(String doc_link) {
			this.doc_link = doc_link;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getLink() {
			return link;
		}

		public void setLink(String link) {
			this.link = link;
		}
	}
	/**
	 * Null until setPdfFiles runs; the setter stores the given list reference and the getter
	 * returns it directly, so changes made through either are shared.
	 */
	ArrayList<PdfFiles> pdfFiles;

	public String getIs_smart_store() {
		return is_smart_store;
	}

	public void setIs_smart_store(String is_smart_store) {
		this.is_smart_store = is_smart_store;
	}

	public String getEnable_gridview_search() {
		return enable_gridview_search;
	}

	public void setEnable_gridview_search(String enable_gridview_search) {
		this.enable_gridview_search = enable_gridview_search;
	}

	public String getIs_shipping() {
		return is_shipping;
	}

	public void setIs_shipping(String is_shipping) {
		this.is_shipping = is_shipping;
	}

	public String getIs_pickup() {
		return is_pickup;
	}

	public void setIs_pickup(String is_pickup) {
		this.is_pickup = is_pickup;
	}

	public ArrayList<PdfFiles> getPdfFiles() {
		return pdfFiles;
	}

	public void setPdfFiles(ArrayList<PdfFiles> pdfFiles) {
		this.pdfFiles = pdfFiles;
	}

	/**
	 * Returns "" when the stored value is null, empty or exactly "0", and the stored text
	 * otherwise: "15" gives "15" and "0" gives "", but "00" or " 0" pass through because only an
	 * exact "0" comparison is made.
	 */
	public String getCool_locker_buffer_minutes() {
		if(cool_locker_buffer_minutes!=null && !TextUtils.isEmpty(cool_locker_buffer_minutes) && !cool_locker_buffer_minutes.equalsIgnoreCase("0") ){
			return cool_locker_buffer_minutes;
		}else{
			return "";
		}
	}

	public void setCool_locker_buffer_minutes(String cool_locker_buffer_minutes) {
		this.cool_locker_buffer_minutes = cool_locker_buffer_minutes;
	}

	/**
	 * Same rule as getCool_locker_buffer_minutes: null, empty or "0" becomes "", and any other
	 * text is returned as stored.
	 */
	public String getSmart_store_buffer_minutes() {
		if(smart_store_buffer_minutes!=null && !TextUtils.isEmpty(smart_store_buffer_minutes) && !smart_store_buffer_minutes.equalsIgnoreCase("0") ){
			return smart_store_buffer_minutes;
		}else{
			return "";
		}
	}

	public void setSmart_store_buffer_minutes(String smart_store_buffer_minutes) {
		this.smart_store_buffer_minutes = smart_store_buffer_minutes;
	}

	/**
	 * Normalised like the other buffer getters; the setter below still stores the raw value,
	 * including "0".
	 */
	public String getPickup_buffer_minutes() {
		if(pickup_buffer_minutes!=null && !TextUtils.isEmpty(pickup_buffer_minutes) && !pickup_buffer_minutes.equalsIgnoreCase("0") ){
			return pickup_buffer_minutes;
		}else{
			return "";
		}
	}

	public void setPickup_buffer_minutes(String pickup_buffer_minutes) {
		this.pickup_buffer_minutes = pickup_buffer_minutes;
	}

	/**
	 * Same normalisation: an unset delivery buffer and one of "0" both read back as "".
	 */
	public String getDelivery_buffer_minutes() {
		if(delivery_buffer_minutes!=null && !TextUtils.isEmpty(delivery_buffer_minutes) && !delivery_buffer_minutes.equalsIgnoreCase("0") ){
			return delivery_buffer_minutes;
		}else{
			return "";
		}
	}

	public void setDelivery_buffer_minutes(String delivery_buffer_minutes) {
		this.delivery_buffer_minutes = delivery_buffer_minutes;
	}

	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getPrice_visible() {
		return price_visible;
	}
	public void setPrice_visible(String price_visible) {
		this.price_visible = price_visible;
	}
	public String getIs_delivery() {
		return is_delivery;
	}
	public void setIs_delivery(String is_delivery) {
		this.is_delivery = is_delivery;
	}
	public String getIs_cool_locker() {
		return is_cool_locker;
	}
	public void setIs_cool_locker(String is_cool_locker) {
		this.is_cool_locker = is_cool_locker;
	}

}
