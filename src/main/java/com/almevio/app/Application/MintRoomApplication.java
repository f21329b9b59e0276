/*
 * Keeps one process-wide store of ordering state that screens share through getters and setters on
 * this single Application object: the chosen branch, cart, addresses, fulfilment mode and time
 * slots, offers, payment details and order results. Android calls attachBaseContext first, which
 * creates the static localeManager and wraps the base context in the chosen locale. onCreate then
 * sets up push, preferences, the locale default, the cart database adapter, Firebase and two
 * static Utils values. onTerminate reads the current branch's cart rows from the database and
 * deletes them one by one.
 */
package com.almevio.app.Application;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.batch.android.Batch;
import com.batch.android.BatchActivityLifecycleHelper;
import com.batch.android.BatchMessageAction;
import com.batch.android.Config;
import com.almevio.app.R;
import com.almevio.app.Utils.SharedPrefrences;
import com.almevio.app.Utils.Utils;
import com.almevio.app.database.DBCartAdapter;
import com.almevio.app.language.LocaleManager;
import com.google.firebase.FirebaseApp;

import java.util.ArrayList;

import takeaway.com.takeawaydomainframework.dao.AddressVO;
import takeaway.com.takeawaydomainframework.dao.ApplyVO;
import takeaway.com.takeawaydomainframework.dao.BranchesListVO;
import takeaway.com.takeawaydomainframework.dao.BranchesViewVO;
import takeaway.com.takeawaydomainframework.dao.CalCVO;
import takeaway.com.takeawaydomainframework.dao.CartVO;
import takeaway.com.takeawaydomainframework.dao.DeliveryPriceVO;
import takeaway.com.takeawaydomainframework.dao.GalleryVO;
import takeaway.com.takeawaydomainframework.dao.JsonDataVO;
import takeaway.com.takeawaydomainframework.dao.MenuCategoryListVO;
import takeaway.com.takeawaydomainframework.dao.OffersVO;
import takeaway.com.takeawaydomainframework.dao.OrderListVO;
import takeaway.com.takeawaydomainframework.dao.OrdersCreateVO;
import takeaway.com.takeawaydomainframework.dao.OrdersViewVO;
import takeaway.com.takeawaydomainframework.dao.RegisterVO;
import takeaway.com.takeawaydomainframework.dao.ReviewsVO;
import takeaway.com.takeawaydomainframework.dao.SelectedMenuItemVO;

/**
 * A value written through any setter stays in memory until the process ends or another setter
 * replaces it, so each screen that reads a field sees whatever an earlier screen last stored
 * there.
 */
public class MintRoomApplication extends MultiDexApplication implements Batch.Messaging.LifecycleListener {
    /**
     * Static so that code outside this class can reach it. It is assigned in attachBaseContext,
     * which runs before onCreate and onConfigurationChanged; both of those dereference it without
     * a null check.
     */
    public static LocaleManager localeManager;
    BranchesViewVO branchesViewVO;
    CartVO cartVO;
    /**
     * Starts as an empty string rather than null, so getSpecialRequest returns "" until a screen
     * stores a value.
     */
    String SpecialRequest = "";
    RegisterVO registerVO;
    /**
     * Defaults to 0 until setIsOrderSectionIndex is called.
     */
    private int isOrderSectionIndex = 0;
    ArrayList<SelectedMenuItemVO> arrCartItems;
    ArrayList<AddressVO> addressVOArrayList;
    ArrayList<OffersVO> offersVOArrayList;
    ArrayList<OrderListVO> orderListVOArrayList;
    ArrayList<BranchesListVO.PdfFiles> pdfFilesArrayList;
    ArrayList<GalleryVO> galleryVOArrayList;
    int enable_gridview_search;
    /**
     * Created eagerly, so getSelectedAddressVO returns a non-null object even before any address
     * is chosen; it becomes null only if a caller passes null to the setter.
     */
    AddressVO selectedAddressVO = new AddressVO();
    AddressVO addressVOUpdate;
    CalCVO calCModel;
    /**
     * Only order_delivery_address_id gets an initial value of ""; vat, clickedView and
     * clickedViewDelivery start as null, so callers comparing them should allow for null.
     */
    String order_delivery_address_id = "", vat, clickedView, clickedViewDelivery;
    /**
     * These flags are plain fields and start as false.
     */
    boolean isPaymentDone, isAddressSelected,coolLockerSelected,shippingSelected;
    String pickup_buffer_minutes, delivery_buffer_minutes, cool_locker_buffer_minutes,smart_store_buffer_minutes;
    /**
     * Defaults matter here: statusIsPaid and stripeToken start as "", voucherId starts as the
     * string "0", and the other strings in this declaration start as null.
     */
    String slot_type, deliveryTimeForApi, statusIsPaid = "", paymentMode, voucherId = "0", stripePublishKey, stripeToken = "", stripeAccountID = "";
    /**
     * Both flags start false and change only through setEditingCart and setStripePayment.
     */
    boolean isEditingCart = false, isStripePayment = false;
    ReviewsVO reviewsVO;
    int is_pickup,is_cool_locker,is_delivery,is_smart_store,is_shipping;
    /**
     * paymentAcceptType starts at 2 while branchId and notificationCount start at 0; a branchId of
     * 0 is what onTerminate queries with if no branch was ever stored.
     */
    int branchId, paymentAcceptType = 2, notificationCount;
    /**
     * Public, so it can be read or changed directly as well as through its getter and setter.
     */
    public int priceVisibleForHistory = 0;
    int moncardoStatus=0;

    OffersVO offersVO;
    OrdersCreateVO ordersCreateVO;
    OrdersViewVO ordersViewVO;
    JsonDataVO jsonDataVO;
    DeliveryPriceVO deliveryPriceVO;
    ApplyVO applyVO;
    DBCartAdapter dbCartAdapter;
    String locktec_slot_start_time;
    String locktec_slot_end_time;
    String delivery_time;
    String cool_locker_selected_date;
    String smart_store_time;
    public int getMoncardoStatus() { return moncardoStatus; }
    public void setMoncardoStatus(int moncardoStatus) { this.moncardoStatus = moncardoStatus; }
    String smart_store_time_id;
    boolean orderIsShipping;
    public boolean isOrderIsShipping() { return orderIsShipping; }
    public void setOrderIsShipping(boolean orderIsShipping) { this.orderIsShipping = orderIsShipping; }
    public boolean isShippingSelected() { return shippingSelected; }
    public void setShippingSelected(boolean shippingSelected) { this.shippingSelected = shippingSelected; }
    public boolean isCoolLockerSelected() {    return coolLockerSelected; }
    public void setCoolLockerSelected(boolean coolLockerSelected) { this.coolLockerSelected = coolLockerSelected; }
    public int getNotificationCount() { return notificationCount; }
    public void setNotificationCount(int notificationCount) { this.notificationCount = notificationCount;  }
    public ArrayList<BranchesListVO.PdfFiles> getPdfFilesArrayList() {  return pdfFilesArrayList;  }
    public void setPdfFilesArrayList(ArrayList<BranchesListVO.PdfFiles> pdfFilesArrayList) { this.pdfFilesArrayList = pdfFilesArrayList; }
    public int getIs_smart_store() { return is_smart_store;  }
    public void setIs_smart_store(int is_smart_store) { this.is_smart_store = is_smart_store;  }
    public int getEnable_gridview_search() { return enable_gridview_search; }
    public void setEnable_gridview_search(int enable_gridview_search) { this.enable_gridview_search = enable_gridview_search;  }
    public String getSlot_type() { return slot_type;  }
    public void setSlot_type(String slot_type) { this.slot_type = slot_type;  }
    public String getSmart_store_time_id() { return smart_store_time_id;  }
    public void setSmart_store_time_id(String smart_store_time_id) { this.smart_store_time_id = smart_store_time_id;  }
    public String getSmart_store_time() { return smart_store_time;  }
    public void setSmart_store_time(String smart_store_time) { this.smart_store_time = smart_store_time;  }
    public String getCool_locker_selected_date() { return cool_locker_selected_date;  }
    public void setCool_locker_selected_date(String cool_locker_selected_date) { this.cool_locker_selected_date = cool_locker_selected_date;  }
    public String getDelivery_time() {  return delivery_time;  }
    public void setDelivery_time(String delivery_time) { this.delivery_time = delivery_time;  }
    public String getLocktec_slot_start_time() {  return locktec_slot_start_time;  }
    public void setLocktec_slot_start_time(String locktec_slot_start_time) {  this.locktec_slot_start_time = locktec_slot_start_time;  }
    public String getLocktec_slot_end_time() {  return locktec_slot_end_time;  }
    public void setLocktec_slot_end_time(String locktec_slot_end_time) {  this.locktec_slot_end_time = locktec_slot_end_time; }
    /**
     * Stored as a double; callers doing arithmetic with it, with totalPrice or with totalDiscount
     * get floating-point results, not exact decimal amounts.
     */
    double orderPriceStripe;
    public double getOrderPriceStripe() { return orderPriceStripe;  }
    public void setOrderPriceStripe(double orderPriceStripe) { this.orderPriceStripe = orderPriceStripe; }
    public int getIs_pickup() {  return is_pickup;  }
    public int getIs_shipping() {  return is_shipping;  }
    public void setIs_shipping(int is_shipping) {
        this.is_shipping = is_shipping;
    }
    public void setIs_pickup(int is_pickup) {
        this.is_pickup = is_pickup;
    }
    public int getIs_cool_locker() {
        return is_cool_locker;
    }
    public void setIs_cool_locker(int is_cool_locker) {
        this.is_cool_locker = is_cool_locker;
    }
    public String getSmart_store_buffer_minutes() {  return smart_store_buffer_minutes;  }
    public void setSmart_store_buffer_minutes(String smart_store_buffer_minutes) { this.smart_store_buffer_minutes = smart_store_buffer_minutes;  }
    public int getPriceVisibleForHistory() {        return priceVisibleForHistory;    }
    public void setPriceVisibleForHistory(int priceVisibleForHistory) {        this.priceVisibleForHistory = priceVisibleForHistory;    }
    public String getDeliveryTimeForApi() {        return deliveryTimeForApi;    }
    public void setDeliveryTimeForApi(String deliveryTimeForApi) {        this.deliveryTimeForApi = deliveryTimeForApi;    }
    public String getStripePublishKey() {        return stripePublishKey;    }
    public void setStripePublishKey(String stripePublishKey) {        this.stripePublishKey = stripePublishKey;    }
    public int getPaymentAcceptType() {        return paymentAcceptType;    }
    public void setPaymentAcceptType(int paymentAcceptType) {        this.paymentAcceptType = paymentAcceptType;    }
    public String getStripeAccountID() {        return stripeAccountID;    }
    public void setStripeAccountID(String stripeAccountID) {        this.stripeAccountID = stripeAccountID;    }
    public boolean isStripePayment() {        return isStripePayment;    }
    public void setStripePayment(boolean stripePayment) {        isStripePayment = stripePayment;    }
    public String getStripeToken() {        return stripeToken;    }
    public void setStripeToken(String stripeToken) {        this.stripeToken = stripeToken;    }
    public String getCool_locker_buffer_minutes() {        return cool_locker_buffer_minutes;    }
    public void setCool_locker_buffer_minutes(String cool_locker_buffer_minutes) {        this.cool_locker_buffer_minutes = cool_locker_buffer_minutes;    }
    public String getPickup_buffer_minutes() {        return pickup_buffer_minutes;    }
    public void setPickup_buffer_minutes(String pickup_buffer_minutes) {        this.pickup_buffer_minutes = pickup_buffer_minutes;    }
    public String getDelivery_buffer_minutes() {        return delivery_buffer_minutes;    }
    public void setDelivery_buffer_minutes(String delivery_buffer_minutes) {        this.delivery_buffer_minutes = delivery_buffer_minutes;    }
    public OffersVO getOffersVO() {        return offersVO;    }
    public void setOffersVO(OffersVO offersVO) {        this.offersVO = offersVO;    }
    public ReviewsVO getReviewsVO() {        return reviewsVO;    }
    public void setReviewsVO(ReviewsVO reviewsVO) {        this.reviewsVO = reviewsVO;    }
    public String getStatusIsPaid() {        return statusIsPaid;    }
    public void setStatusIsPaid(String statusIsPaid) {        this.statusIsPaid = statusIsPaid;    }
    public String getVoucherId() {        return voucherId;    }
    public void setVoucherId(String voucherId) {        this.voucherId = voucherId;    }
    public boolean isEditingCart() {        return isEditingCart;    }
    public void setEditingCart(boolean editingCart) {        isEditingCart = editingCart;    }
    public OrdersViewVO getOrdersViewVO() {        return ordersViewVO;    }
    public void setOrdersViewVO(OrdersViewVO ordersViewVO) {    this.ordersViewVO = ordersViewVO;    }
    /**
     * List getters hand back the stored reference itself, so a caller that adds to or clears the
     * returned list changes the state every other screen sees.
     */
    public ArrayList<OrderListVO> getOrderListVOArrayList() {        return orderListVOArrayList;    }
    public void setOrderListVOArrayList(ArrayList<OrderListVO> orderListVOArrayList) {        this.orderListVOArrayList = orderListVOArrayList;    }
    public int getIs_delivery() {        return is_delivery;    }
    public void setIs_delivery(int is_delivery) {        this.is_delivery = is_delivery;    }
    public boolean isPaymentDone() {        return isPaymentDone;    }
    public void setPaymentDone(boolean paymentDone) {        isPaymentDone = paymentDone;    }
    /**
     * Runs before onCreate. It builds localeManager from the raw base context and passes the
     * context that setLocale returns to the superclass, so resources loaded later use the stored
     * language.
     */
    @Override    protected void attachBaseContext(Context base) {
        super.attachBaseContext((localeManager = new LocaleManager(base)).setLocale(base));
        // Installs MultiDex after the base context is attached, since installation needs this
        // application's context.
        MultiDex.install(this);
    }
    /**
     * Reapplies the stored locale after any configuration change, so the app's language stays in
     * place when the device settings change.
     */
    @Override    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        localeManager.setLocale(this);
    }

    String PaymentId;

    /**
     * Startup order matters: push configuration and SharedPrefrences.init run before the locale
     * check, and the cart adapter exists before any screen can use dbCartAdapter.
     */
    @Override    public void onCreate() {
        super.onCreate();
        setUpBatchPush();
        SharedPrefrences.init(this);
        // Replaces an English setting with German. For example, if getLanguage returns "en",
        // setNewLocale is called with "de"; any other stored value such as "fr" is left unchanged.
        if (localeManager.getLanguage().equals("en"))
            localeManager.setNewLocale(getApplicationContext(), "de");
        // This adapter is the instance onTerminate later uses to delete cart rows.
        dbCartAdapter = new DBCartAdapter(this);
        FirebaseApp.initializeApp(this);

        // Stores the results of the two Utils calls in static Utils fields once at startup, so
        // other code reads the fields instead of calling these methods again.
        Utils.TOKENIV = Utils.GET_TOKEN_IV();
        Utils.TOKENKEY = Utils.GET_TOKEN_KEY();
    }
    /**
     * Picks the notification look by device brand, then gives Batch its configuration and
     * registers its lifecycle helper for every activity this application starts.
     */
    private void setUpBatchPush() {
        String brand = Build.BRAND;
        // The comparison ignores case, so a brand of "Samsung" or "GOOGLE" also matches. Those
        // brands get the dedicated notification icon plus the red accent colour; any other brand
        // gets the launcher icon and no colour is set.
        if (brand.equalsIgnoreCase("samsung") || brand.equalsIgnoreCase("google")) {
            Batch.Push.setSmallIconResourceId(R.drawable.ic_notification);
            Batch.Push.setNotificationsColor(getResources().getColor(R.color.red));
        } else
            Batch.Push.setSmallIconResourceId(R.drawable.ic_launcher);
        // The configuration is built from a fixed key string and handed to Batch before the
        // lifecycle helper is registered.
        Config config = new Config("YOUR_BATCH_API_KEY");
        Batch.setConfig(config);
        // Registering here lets the helper observe every activity's lifecycle from the first one
        // that starts.
        this.registerActivityLifecycleCallbacks(new BatchActivityLifecycleHelper());
    }

    /**
     * The messaging listener callbacks below all have empty bodies, so message shown, closed,
     * cancelled and action events take no action in this class.
     */
    @Override    public void onBatchMessageShown(String s) {
    }
    @Override    public void onBatchMessageClosed(String s) {
    }
    @Override    public void onBatchMessageCancelledByError(String s) {
    }
    @Override    public void onBatchMessageCancelledByAutoclose(String s) {
    }
    @Override    public void onBatchMessageCancelledByUser(String s) {
    }
    @Override    public void onBatchMessageActionTriggered(String s, int i, BatchMessageAction batchMessageAction) {
    }
    @Override    public void onBatchMessageWebViewActionTriggered(String s, String s1, BatchMessageAction batchMessageAction) {
    }
    /**
     * The same getter and setter pattern continues below: each pair reads or replaces one field
     * with no validation or copying.
     */
    public boolean isAddressSelected() {        return isAddressSelected;    }
    public void setAddressSelected(boolean addressSelected) {        isAddressSelected = addressSelected;    }
    public ArrayList<GalleryVO> getGalleryVOArrayList() {        return galleryVOArrayList;    }
    public void setGalleryVOArrayList(ArrayList<GalleryVO> galleryVOArrayList) {        this.galleryVOArrayList = galleryVOArrayList;    }
    public DeliveryPriceVO getDeliveryPriceVO() {        return deliveryPriceVO;    }
    public void setDeliveryPriceVO(DeliveryPriceVO deliveryPriceVO) {        this.deliveryPriceVO = deliveryPriceVO;    }
    public int getIsOrderSectionIndex() {
        return isOrderSectionIndex;
    }

    public void setIsOrderSectionIndex(int isOrderSectionIndex) {
        this.isOrderSectionIndex = isOrderSectionIndex;
    }

    /**
     * Returns the eagerly created AddressVO unless a setter has replaced it.
     */
    public AddressVO getSelectedAddressVO() {
        return selectedAddressVO;
    }
    public void setSelectedAddressVO(AddressVO selectedAddressVO) {
        this.selectedAddressVO = selectedAddressVO;
    }
    public String getOrder_delivery_address_id() {    return order_delivery_address_id;    }
    public void setOrder_delivery_address_id(String order_delivery_address_id) {        this.order_delivery_address_id = order_delivery_address_id;    }
    public String getSpecialRequest() {
        return SpecialRequest;
    }
    public void setSpecialRequest(String specialRequest) {
        SpecialRequest = specialRequest;
    }
    public String getVat() {  return vat; }
    public void setVat(String vat) { this.vat = vat; }
    public AddressVO getAddressVOUpdate() {  return addressVOUpdate;}
    public void setAddressVOUpdate(AddressVO addressVOUpdate) { this.addressVOUpdate = addressVOUpdate;}
    public String getClickedViewDelivery() {   return clickedViewDelivery;    }
    public void setClickedViewDelivery(String clickedViewDelivery) {        this.clickedViewDelivery = clickedViewDelivery;    }
    public String getClickedView() {        return clickedView;    }
    public void setClickedView(String clickedView) {        this.clickedView = clickedView;    }
    public ArrayList<AddressVO> getAddressVOArrayList() {        return addressVOArrayList;    }
    public void setAddressVOArrayList(ArrayList<AddressVO> addressVOArrayList) {        this.addressVOArrayList = addressVOArrayList;    }
    public OrdersCreateVO getOrdersCreateVO() {        return ordersCreateVO;    }
    public void setOrdersCreateVO(OrdersCreateVO ordersCreateVO) {        this.ordersCreateVO = ordersCreateVO;    }
    public JsonDataVO getJsonDataVO() {        return jsonDataVO;    }
    public void setJsonDataVO(JsonDataVO jsonDataVO) {        this.jsonDataVO = jsonDataVO;    }
    public String getPaymentMode() {        return paymentMode;    }
    public void setPaymentMode(String paymentMode) {        this.paymentMode = paymentMode;    }
    /**
     * PaymentId is declared above onCreate and has no initializer, so this returns null until
     * setPaymentId is called.
     */
    public String getPaymentId() {        return PaymentId;    }
    public void setPaymentId(String paymentId) {        PaymentId = paymentId;    }
    /**
     * Both totals start at 0.0 and are only changed through their setters.
     */
    double totalDiscount;
    double totalPrice;
    public double getTotalDiscount() {    return totalDiscount;    }
    public void setTotalDiscount(double totalDiscount) {        this.totalDiscount = totalDiscount;    }
    public double getTotalPrice() {        return totalPrice;    }
    public void setTotalPrice(double totalPrice) {        this.totalPrice = totalPrice;    }
    public ApplyVO getApplyVO() {        return applyVO;    }
    public void setApplyVO(ApplyVO applyVO) {        this.applyVO = applyVO;    }
    public ArrayList<OffersVO> getOffersVOArrayList() {        return offersVOArrayList;    }
    public void setOffersVOArrayList(ArrayList<OffersVO> offersVOArrayList) {        this.offersVOArrayList = offersVOArrayList;    }
    public RegisterVO getRegisterVO() {
        return registerVO;
    }
    public void setRegisterVO(RegisterVO registerVO) {
        this.registerVO = registerVO;
    }
    public BranchesViewVO getBranchesViewVO() {        return branchesViewVO;    }
    public void setBranchesViewVO(BranchesViewVO branchesViewVO) {        this.branchesViewVO = branchesViewVO;    }
    public CartVO getCartVO() {        return cartVO;    }
    public void setCartVO(CartVO cartVO) {        this.cartVO = cartVO;    }
    public CalCVO getCalCModel() {        return calCModel;    }
    public void setCalCModel(CalCVO calCModel) {        this.calCModel = calCModel;    }
    public int getBranchId() {        return branchId;    }
    public void setBranchId(int branchId) {        this.branchId = branchId;    }
    /**
     * This field is declared further down the class; Java allows that because fields belong to the
     * whole class regardless of where they appear.
     */
    public ArrayList<BranchesListVO> getBranchesListVOArrayList() {        return branchesListVOArrayList;    }
    public void setBranchesListVOArrayList(ArrayList<BranchesListVO> branchesListVOArrayList) {        this.branchesListVOArrayList = branchesListVOArrayList;    }
    public ArrayList<MenuCategoryListVO> getMenuCategoryListVOArrayList() {        return menuCategoryListVOArrayList;    }
    public void setMenuCategoryListVOArrayList(ArrayList<MenuCategoryListVO> menuCategoryListVOArrayList) {        this.menuCategoryListVOArrayList = menuCategoryListVOArrayList;    }

    ArrayList<BranchesListVO> branchesListVOArrayList;
    ArrayList<MenuCategoryListVO> menuCategoryListVOArrayList;

    /**
     * The cleanup runs after super.onTerminate. It loads the cart rows for the current branch,
     * then removes each one through the adapter created in onCreate.
     */
    @Override    public void onTerminate() {
        super.onTerminate();
        // The query key is getBranchId converted to text, for example branch 12 becomes "12".
        // Casting getApplicationContext to this class reaches this same instance, so the branch is
        // the last one stored with setBranchId. A fresh DBCartAdapter does the read while the
        // onCreate adapter does the deletes.
        arrCartItems = new DBCartAdapter(getApplicationContext()).getSelectedMenusToCart(String.valueOf(((MintRoomApplication) getApplicationContext()).getBranchId()));
        // Deletes one row per loop step using the item objects just read. An empty list skips the
        // loop, so nothing is deleted.
        for (int i = 0; i < arrCartItems.size(); i++) {
            dbCartAdapter.deleteMenuItemDetailFromCart(arrCartItems.get(i));
        }

    }

}
