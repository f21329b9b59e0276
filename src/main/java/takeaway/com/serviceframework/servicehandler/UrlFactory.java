/*
 * Holds process-wide request configuration and the integer tags that identify each kind of service
 * call. The token and base URL fields are mutable statics that start empty, so anything that reads
 * them before they are assigned gets an empty string. The tags are compile-time constants, each an
 * offset from one base, giving 48 distinct values from 10001 to 10048 with no gaps.
 */
package takeaway.com.serviceframework.servicehandler;

public class UrlFactory {

	/**
	 * Public, non-final and shared by every caller; any code can reassign these, and all later
	 * readers see the change.
	 */
	public static String TOKENKEY = "";
	public static String TOKENAUTH = "";
	public static String TOKENIV = "";
	public static String BASE_URL = "";
	/**
	 * Language code that defaults to "de"; unlike the tags it is mutable, so it can be switched at
	 * runtime.
	 */
	public static String ACCEPT_LANG = "de";
	/**
	 * Fixed distance-matrix endpoint that ends in "?", so query parameters are appended straight
	 * after it.
	 */
	public static final String CALCULATE_DISTANCE = "http://maps.googleapis.com/maps/api/distancematrix/json?";

	/**
	 * A final compile-time constant, so changing it needs a rebuild rather than a runtime switch.
	 */
	public static final boolean IS_DEBUG = true;

	/**
	 * Base for all tags; every other tag is this value plus an offset, e.g. MENU_CATEGORY_LIST_TAG
	 * is 10001 + 1 = 10002.
	 */
	public static final int BRANCH_LIST_TAG = 10001;
	public static final int MENU_CATEGORY_LIST_TAG = BRANCH_LIST_TAG + 1;
	public static final int MENU_CATEGORY_ITEM_LIST_TAG = BRANCH_LIST_TAG + 2;
	public static final int BRANCH_VIEW_TAG = BRANCH_LIST_TAG + 3;
	public static final int LOGIN_TAG = BRANCH_LIST_TAG + 4;
	public static final int SIGNUP_TAG = BRANCH_LIST_TAG + 5;
	public static final int OFFERS_LIST_TAG = BRANCH_LIST_TAG + 6;
	public static final int APPLY_LIST_TAG = BRANCH_LIST_TAG + 7;
	public static final int ORDER_CREATE_TAG = BRANCH_LIST_TAG + 8;
	public static final int ORDER_UPDATE_TAG = BRANCH_LIST_TAG + 9;
	public static final int FORGOT_PASSWORD_TAG = BRANCH_LIST_TAG + 10;
	public static final int DELIVERYADDRESS_LIST_TAG = BRANCH_LIST_TAG + 11;
	public static final int DELIVERYADDRESS_CREATE_TAG = BRANCH_LIST_TAG + 12;
	public static final int StipePAYMENT_TAG = BRANCH_LIST_TAG + 13;
	public static final int DELIVERYADDRESS_UPDATE_TAG = BRANCH_LIST_TAG + 14;
	public static final int DELIVERYADDRESS_CHARGES_TAG = BRANCH_LIST_TAG + 15;
	public static final int GALLERY_TAG = BRANCH_LIST_TAG + 16;
	public static final int BOOK_A_TABLE_TAG = BRANCH_LIST_TAG + 17;
	public static final int UPDATE_SETTINGS_TAG = BRANCH_LIST_TAG + 18;
	public static final int UPDATE_PASSWORD_TAG = BRANCH_LIST_TAG + 19;
	public static final int LOGOUT_TAG = BRANCH_LIST_TAG + 20;
	public static final int ORDERS_VIEW_TAG = BRANCH_LIST_TAG + 21;
	public static final int ORDERS_LIST_TAG = BRANCH_LIST_TAG + 22;
	public static final int DELIVERYADDRESS_DELETE_TAG = BRANCH_LIST_TAG + 23;
	public static final int CONTACT_US_TAG = BRANCH_LIST_TAG + 24;
	public static final int REVIEW_TAG = BRANCH_LIST_TAG + 25;
	public static final int REVIEW_CREATE_TAG = BRANCH_LIST_TAG + 26;
	public static final int APPLY_NEXT_OFFER = BRANCH_LIST_TAG + 27;
	public static final int NEXT_OFFER = BRANCH_LIST_TAG + 28;
	public static final int PUSH_NOTIFICATION = BRANCH_LIST_TAG + 29;
	public static final int COMPANY_DETAILS = BRANCH_LIST_TAG + 30;
	public static final int REORDER = BRANCH_LIST_TAG + 31;
	public static final int ABOUT_US_TAG = BRANCH_LIST_TAG + 32;
	public static final int RESET_PASSWORD_TAG = BRANCH_LIST_TAG + 33;
	public static final int SEARCH_ITEM_TAG = BRANCH_LIST_TAG + 34;
	public static final int GET_CURRENT_BRANCH_DATA_TAG = BRANCH_LIST_TAG + 35;
	public static final int CREATE_PAYMENT_INTENT_TAG = BRANCH_LIST_TAG + 36;
	public static final int CONFIRM_PAYMENT_INTENT_TAG = BRANCH_LIST_TAG + 37;
	public static final int CHECK_AVAILABILITY_TAG = BRANCH_LIST_TAG + 38;
	public static final int GET_STRIPE_EMPHEMERAL_KEY_TAG = BRANCH_LIST_TAG + 39;
	/**
	 * Offset 46 skips past the notification and card tags declared below (offsets 40 to 45), so no
	 * value collides; this tag is 10047.
	 */
	public static final int CHECK_AVAILABLE_LOCKER = BRANCH_LIST_TAG + 46;

	/*NOTIFICATION_TAG*/
	public static final int FCM_REGISTER_DEVICE_TAG = BRANCH_LIST_TAG + 41;

	/**
	 * Offset 40 is below FCM_REGISTER_DEVICE_TAG's 41 although it is declared later; the values
	 * depend only on the offsets, not on declaration order.
	 */
	public static final int GET_NOTIFICATION_LIST_TAG = BRANCH_LIST_TAG + 40;

	/*CHECK_CARD_EXITS*/
	public static final int CHECK_CARD_EXITS_TAG = BRANCH_LIST_TAG + 42;
	public static final int CREATE_GENERATE_CARD_TAG = BRANCH_LIST_TAG + 43;
	public static final int CONNECT_CARD_TAG = BRANCH_LIST_TAG + 44;
	public static final int DELETE_CARD_TAG = BRANCH_LIST_TAG + 45;
	/**
	 * Derived from CHECK_AVAILABLE_LOCKER rather than the base: 10047 + 1 = 10048, the highest
	 * tag, so changing the locker offset also moves this one.
	 */
	public static final int DELETE_ACCOUNT = CHECK_AVAILABLE_LOCKER + 1;



}
