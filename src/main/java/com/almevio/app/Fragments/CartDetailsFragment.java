/*
 * Shows the cart of the current branch and lets the user choose how the order is fulfilled
 * (pickup, delivery, locker, smart store or shipping), a date, an address and promo offers before
 * confirming. onViewCreated only asks the server for the branch's data. Its response, handled in
 * onGetCurrentBrnachDataListner, stores buffer minutes, service hours and the enabled-type flags
 * in the application object, then runs initUtilsBlock. initUtilsBlock builds the cart list,
 * computes totals, requests offers and calls HandleDeliveryTypes, which preselects a type and
 * wires the radio buttons. Totals live in shared double fields: setValuesToCart derives them and
 * applyOffer adds percentage discounts on top. Address choices come back through
 * selectedAddressDetails, and the confirm button checks type, date and address before opening a
 * confirmation dialog.
 */
package com.almevio.app.Fragments;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.almevio.app.Adapter.CartAdapter;
import com.almevio.app.Adapter.ServiceHoursAdapter;
import com.almevio.app.Application.MintRoomApplication;
import com.almevio.app.Interfaces.ISelectedAddress;
import com.almevio.app.Models.CheckAvailabilityModel;
import com.almevio.app.R;
import com.almevio.app.Utils.SharedPrefrences;
import com.almevio.app.Utils.Utils;
import com.almevio.app.Views.HomeActivity;
import com.almevio.app.base.BaseFragment;
import com.almevio.app.base.HomeBaseFragment;
import com.almevio.app.database.DBCartAdapter;
import com.almevio.app.language.LocaleManager;
import com.google.gson.reflect.TypeToken;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

import takeaway.com.coreframework.Models.BaseResponse;
import takeaway.com.coreframework.Models.JsonDataParser;
import takeaway.com.coreframework.Utils.Utility;
import takeaway.com.serviceframework.models.Offers;
import takeaway.com.serviceframework.models.Orders;
import takeaway.com.serviceframework.servicehandler.TakeAWayServerRequest;
import takeaway.com.takeawaydomainframework.dao.AddressVO;
import takeaway.com.takeawaydomainframework.dao.ApplyVO;
import takeaway.com.takeawaydomainframework.dao.BranchesViewVO;
import takeaway.com.takeawaydomainframework.dao.DeliveryPriceVO;
import takeaway.com.takeawaydomainframework.dao.GetCurrentBranchListVO;
import takeaway.com.takeawaydomainframework.dao.LoginVO;
import takeaway.com.takeawaydomainframework.dao.NextOfferDao;
import takeaway.com.takeawaydomainframework.dao.OffersVO;
import takeaway.com.takeawaydomainframework.dao.SelectedMenuItemVO;

/**
 * The server request object calls back into this fragment with raw JSON strings for offers,
 * applied offers, next offers and current branch data. The cart adapter calls itemClick and
 * getOfferDiscount, and the address listing reports its result through selectedAddressDetails.
 */
public class CartDetailsFragment extends HomeBaseFragment implements Offers.IOffersListner, Offers.IApplyIOffersListner, Offers.IApplyNextOffersListner,
        Offers.INextApplyOffersListner, CartAdapter.CartAdapterListener, ISelectedAddress, Orders.IGetCurrentBranchData {

    /**
     * Stays false until HandleDeliveryTypes meets the first enabled type, so isMyFirstValue keeps
     * that first type and is not overwritten by later ones.
     */
    boolean isFirst = false;
    /**
     * Holds a code "1" to "5" for pickup, delivery, locker, smart store or shipping, in that check
     * order. An empty value means no type was enabled, and the switch only logs it.
     */
    public String isMyFirstValue = "";
    @BindView(R.id.recycleView_cart)
    RecyclerView recycleView;
    @BindView(R.id.button_continueShopping)
    Button buttonContinueShopping;
    @BindView(R.id.text_totalPrice)
    TextView textTotalPrice;
    @BindView(R.id.text_phone)
    TextView textPhone;
    @BindView(R.id.text_address)
    TextView textAddress;
    @BindView(R.id.edittext_specialRequest)
    EditText edittextSpecialRequest;
    @BindView(R.id.card_deliveryAddress)
    CardView linearDeliveryAddress;
    @BindView(R.id.card_specialRequest)
    CardView linearSpecialRequest;
    @BindView(R.id.text_promo_code)
    TextView text_promo_code;
    ImageView editOffers;
    LoginVO loginVO;
    @BindView(R.id.txtAddress)
    TextView txtAddress;
    @BindView(R.id.txtdate)
    TextView txtdate;
    @BindView(R.id.txtdeliveryAddress)
    TextView txtdeliveryAddress;
    @BindView(R.id.deliveryAddressText)
    TextView deliveryAddressText;

    @BindView(R.id.tvPickUpText)
    TextView tvPickUpText;
    @BindView(R.id.tvDeliveryText)
    TextView tvDeliveryText;
    @BindView(R.id.tvLockerText)
    TextView tvLockerText;
    @BindView(R.id.tvShippingText)
    TextView tvShippingText;
    @BindView(R.id.tvSmartStoreText)
    TextView tvSmartStoreText;
    @BindView(R.id.rbAbholung)
    RadioButton rbAbholung;
    @BindView(R.id.rBLieferung)
    RadioButton rBLieferung;
    @BindView(R.id.rBLocker)
    RadioButton rBLocker;
    @BindView(R.id.rBShipping)
    RadioButton rBShipping;
    @BindView(R.id.rBSmartStore)
    RadioButton rBSmartStore;

    @BindView(R.id.flAbholung)
    FrameLayout flAbholung;
    @BindView(R.id.flLieferung)
    FrameLayout flLieferung;
    @BindView(R.id.flLocker)
    FrameLayout flLocker;
    @BindView(R.id.flShipping)
    FrameLayout flShipping;
    @BindView(R.id.flSmartStore)
    FrameLayout flSmartStore;
    @BindView(R.id.rlRootLayout)
    RelativeLayout rlRootLayout;
    /**
     * Shared totals. subTotal = itemTotal - discount - nextDiscount, tax is a VAT percentage of
     * subTotal, and total = subTotal + tax + shipping. For example, itemTotal 20, no discounts,
     * VAT 10 and shipping 3 give tax 2 and total 25. offerDiscount collects applied offers and is
     * subtracted only by setDiscountedTotalText.
     */
    double itemTotal = 0, discount = 0, subTotal = 0, shipping = 0, tax = 0, total = 0, nextDiscount = 0, offerDiscount = 0;
    View view;
    private ProgressDialog progressDialog;
    /**
     * deletingItem is taken from the tapped view's tag before the confirmation dialog and is read
     * again in the dialog's callback.
     */
    SelectedMenuItemVO deletingItem, editItem;
    /**
     * Assigned in initUtilsBlock and used by the delete listener. initView and setValuesToCart
     * create their own local instances.
     */
    DBCartAdapter dbCartAdapter;
    /**
     * The same list object is handed to the CartAdapter, so removing an item here and calling
     * notifyDataSetChanged updates the screen.
     */
    ArrayList<SelectedMenuItemVO> arrCartItems;
    private CartAdapter adapter;
    @BindView(R.id.card_cart)
    CardView rcTotal;
    @BindView(R.id.txtBranchTitle)
    TextView txtBranchTitle;
    @BindView(R.id.pickDeliveryTitle)
    TextView pickDeliveryTitle;
    @BindView(R.id.txtBufferTime)
    TextView txtBufferTime;
    /**
     * Static, so the flags are shared by every instance. initView sets isDelivery when a saved
     * address was resolved and isCollection otherwise, and setValuesToCart reads both.
     */
    public static boolean isDelivery = false;
    public static boolean isCollection = false;
    @BindView(R.id.llServiceHour)
    LinearLayout llServiceHour;
    @BindView(R.id.rViewServiceHours)
    RecyclerView rViewServiceHours;
    @BindView(R.id.llDateServiceHours)
    LinearLayout llDateServiceHours;
    ServiceHoursAdapter serviceHoursAdapter;
    /**
     * serviceHour_pick_up and serviceHour_delivery are filled from the branch response.
     * serviceHour_common is the list the adapter holds, so getServiceHour must clear it and copy
     * into it; replacing the reference would leave the adapter showing the old list.
     */
    private List<GetCurrentBranchListVO.ServiceHour> serviceHour_pick_up = new ArrayList();
    private List<GetCurrentBranchListVO.ServiceHour> serviceHour_delivery = new ArrayList();
    private List<GetCurrentBranchListVO.ServiceHour> serviceHour_common = new ArrayList();
    /**
     * Empty until the address listing returns an id. checkAddressFilled rejects delivery while it
     * is empty.
     */
    private String addressId = "";
    /**
     * Buffer times as minute strings copied from the application object. null or empty hides the
     * buffer text, and any other value is parsed as an integer.
     */
    private String pickUpBufferTime = null;
    private String deliveryBufferTime = null;
    private String lockerBufferTime = null;
    private String smartStoreBufferTime = null;
    /**
     * 0/1 flags saying whether the branch offers each fulfilment type. HandleDeliveryTypes reads
     * them once.
     */
    private int isCoolLocker = 0;
    private int isPickUp = 0;
    private int isShipping = 0;
    private int is_delivery = 0;
    private int is_smart_store = 0;

    /**
     * Ids of the offers applied so far, passed to the offers screen. The list is cleared whenever
     * offerDiscount is reset to 0.
     */
    ArrayList<Integer> appliedCouponIds = new ArrayList<>();
    public static final String TAG = "5550123456";
    /**
     * A single request object serves the branch-data call, the offers call and the availability
     * check made by the date picker.
     */
    TakeAWayServerRequest takeAWayServerRequest = new TakeAWayServerRequest();

    /**
     * Builds a progress dialog with a loading message that the user can't cancel.
     */
    private void initDialog() {
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Lade Daten...");
        progressDialog.setCancelable(false);
    }

    @OnClick(R.id.tvTitle)
    public void goBack() {
        getActivity().onBackPressed();
    }

    /**
     * Static default label. setValuesToCart replaces it with the free-product name of an applied
     * offer.
     */
    public static String offer_title = "No Offer Applied";

    /**
     * Shows total to two decimals with Locale.US, so the separator is a dot (12.5 becomes
     * "12.50"), between the left and right currency symbols from preferences. This happens only
     * when the activity's price_visible is "1". Any other value hides the card, and null leaves
     * the views untouched.
     */
    private void setTotalText() {
        String price_visible = ((HomeActivity) getActivity()).price_visible;
        if (price_visible != null) {
            if (price_visible.equals("1")) {
                rcTotal.setVisibility(View.VISIBLE);
                textTotalPrice.setText(SharedPrefrences.getString("company_currency_symbol_left") +
                        Utility.upperStringConverter(String.format(Locale.US, "%.2f", total)) + " " +
                        SharedPrefrences.getString("company_currency_symbol_right"));
            } else {
                textTotalPrice.setText("");
                rcTotal.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Same as setTotalText, but shows total minus offerDiscount. For example, total 40 and
     * offerDiscount 4 display as "36.00".
     */
    private void setDiscountedTotalText() {
        String price_visible = ((HomeActivity) getActivity()).price_visible;
        if (price_visible != null) {
            if (price_visible.equals("1")) {
                rcTotal.setVisibility(View.VISIBLE);
                textTotalPrice.setText(SharedPrefrences.getString("company_currency_symbol_left") +
                        Utility.upperStringConverter(String.format(Locale.US, "%.2f", total - offerDiscount))
                        + " " + SharedPrefrences.getString("company_currency_symbol_right"));
            } else {
                textTotalPrice.setText("");
                rcTotal.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Re-requests offers. onOffersCallListener opens the offers screen only while this promo text
     * is visible.
     */
    @OnClick(R.id.text_promo_code)
    public void onPromoCodeClicked() {
        getOffersData();
    }

    /**
     * The arguments bundle is empty, so the fragment reads all its state from the application
     * object and the server.
     */
    public static CartDetailsFragment newInstance() {
        Bundle args = new Bundle();

        CartDetailsFragment fragment = new CartDetailsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_cart_listing;
    }

    /**
     * Tapping the delivery-address option empties the application object's address list.
     */
    @OnClick(R.id.rbDeliveryAddress)
    void onClickDeliveryLocation() {
        ((MintRoomApplication) getActivity().getApplicationContext()).setAddressVOArrayList(new ArrayList<AddressVO>());
    }


    /**
     * The preference store is initialised before the branch request reads the auth token. The rest
     * of the set-up waits for that request's response.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        SharedPrefrences.init(getActivity());
        callGetCurrentBranchDataAPI();
        // Creates the service-hour adapter. getServiceHour, reached later from the branch
        // response, calls notifyDataSetChanged on it.
        enableServiceHours();
    }

    /**
     * Binds the adapter to serviceHour_common, the one list getServiceHour refills.
     */
    private void enableServiceHours() {
        llServiceHour.setVisibility(View.VISIBLE);
        rViewServiceHours.setHasFixedSize(false);
        rViewServiceHours.setNestedScrollingEnabled(false);
        rViewServiceHours.setLayoutManager(new LinearLayoutManager(getActivity()));
        serviceHoursAdapter = new ServiceHoursAdapter(getActivity(), serviceHour_common);
        rViewServiceHours.setAdapter(serviceHoursAdapter);
    }

    /**
     * GET CURRENT BRNACH DATA API CALL
     */
    private void callGetCurrentBranchDataAPI() {
        try {
            // The body carries only the branch id. The language is "it" for an Italian locale and
            // "de" for every other locale. The reply arrives in onGetCurrentBrnachDataListner; an
            // exception here is only printed, so initUtilsBlock never runs.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("branch_id", ((MintRoomApplication) getActivity().getApplicationContext()).getBranchId());
            String lang = new LocaleManager(getActivity()).getLanguage().equals("it") ? "it" : "de";
            takeAWayServerRequest.getCurrentBranchDataApi(getActivity(), this, jsonObject,
                    "https://login.ordering.example/manage/api/", Utils.TOKENKEY, Utils.TOKENIV, SharedPrefrences.getAuthToken(), lang);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * INIT UTILS BLOCK
     */
    private void initUtilsBlock() {
        // The root layout becomes visible only after branch data has arrived.
        rlRootLayout.setVisibility(View.VISIBLE);
        MintRoomApplication mintRoomApplication = (MintRoomApplication) getActivity().getApplicationContext();
        mintRoomApplication.getBranchesViewVO();
        // A stored special request is restored only when it is non-empty.
        if (!((MintRoomApplication) getActivity().getApplicationContext()).getSpecialRequest().isEmpty() && !((MintRoomApplication) getActivity().getApplicationContext()).getSpecialRequest().equalsIgnoreCase("")) {
            edittextSpecialRequest.setText(((MintRoomApplication) getActivity().getApplicationContext()).getSpecialRequest());
        }

        ((MintRoomApplication) getActivity().getApplicationContext()).setTotalDiscount(0);
        // Reloading the cart drops any applied offer. The application object's total discount was
        // zeroed on the line above to match.
        offerDiscount = 0;
        initDialog();
        // initView loads the cart and computes totals. The dbCartAdapter field is assigned after
        // it, so the delete listener can only use it once this block has finished.
        initView();
        dbCartAdapter = new DBCartAdapter(getActivity());
        Date currentTime = Calendar.getInstance().getTime();
        System.out.println("Current time => " + currentTime);

        long millis = System.currentTimeMillis();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        // Formatted once, when the block runs. The date picker receives this time, not the time of
        // the tap.
        String dateforrow = new SimpleDateFormat("dd-MMM-yyyy HH:mm", Locale.getDefault()).format(calendar.getTime());
        // The date can be picked only for pickup, delivery, locker or smart store. Shipping has no
        // date, and its date section is hidden.
        txtdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!rbAbholung.isChecked() && !rBLieferung.isChecked() && !rBLocker.isChecked() && !rBSmartStore.isChecked()) {
                    Toast.makeText(getActivity(), "Bitte wählen Sie mindestens eine Bestelllieferart aus.", Toast.LENGTH_SHORT).show();
                } else {
                    String company_id = ((MintRoomApplication) getActivity().getApplicationContext()).getBranchesViewVO().getCompanyId();
                    String branch_id = String.valueOf(((MintRoomApplication) getActivity().getApplicationContext()).getBranchId());
                    String delivery_type = null;
                    if (rbAbholung.isChecked()) {
                        delivery_type = "Pickup";
                    } else if (rBLieferung.isChecked()) {
                        delivery_type = "delivery";
                    } else if (rBLocker.isChecked()) {
                        delivery_type = "locker";
                    } else if (rBSmartStore.isChecked()) {
                        delivery_type = "smart_store";
                    }
                    // The availability check carries company, branch, the chosen type string, an
                    // empty delivery time and the current total. Utils.datePicker writes the
                    // chosen date into txtdate.
                    CheckAvailabilityModel checkAvailabilityModel = new CheckAvailabilityModel();
                    checkAvailabilityModel.setCompany_id(company_id);
                    checkAvailabilityModel.setBranch_id(branch_id);
                    checkAvailabilityModel.setDelivery_time("");
                    checkAvailabilityModel.setDelivery_type(delivery_type);
                    checkAvailabilityModel.setTotal_amount(total);
                    Utils.datePicker(null, getContext(), txtdate, dateforrow, true,
                            false, pickUpBufferTime, deliveryBufferTime,
                            lockerBufferTime, smartStoreBufferTime, checkAvailabilityModel,
                            takeAWayServerRequest, rBLocker.isChecked(), rBSmartStore.isChecked());
                }
            }
        });
        // Shows the total, then requests offers. The first offers response only reveals the promo
        // text if any offers exist.
        setTotalText();
        getOffersData();

        // The buffer times and type flags are read after the click listener is set up. The
        // listener reads the fields when tapped, so the values it sees are current, and
        // HandleDeliveryTypes below relies on them.
        pickUpBufferTime = ((MintRoomApplication) getActivity().getApplicationContext()).getPickup_buffer_minutes();
        deliveryBufferTime = ((MintRoomApplication) getActivity().getApplicationContext()).getDelivery_buffer_minutes();
        lockerBufferTime = ((MintRoomApplication) getActivity().getApplicationContext()).getCool_locker_buffer_minutes();
        smartStoreBufferTime = ((MintRoomApplication) getActivity().getApplicationContext()).getSmart_store_buffer_minutes();
        isCoolLocker = ((MintRoomApplication) getActivity().getApplicationContext()).getIs_cool_locker();
        isPickUp = ((MintRoomApplication) getActivity().getApplicationContext()).getIs_pickup();
        isShipping = ((MintRoomApplication) getActivity().getApplicationContext()).getIs_shipping();
        is_delivery = ((MintRoomApplication) getActivity().getApplicationContext()).getIs_delivery();
        is_smart_store = ((MintRoomApplication) getActivity().getApplicationContext()).getIs_smart_store();
        HandleDeliveryTypes();
    }

    /**
     * Shows one frame and label per enabled type. It records the first enabled type in the order
     * pickup, delivery, locker, smart store, shipping, preselects it in the switch, applies
     * special cases for single-type branches and attaches each radio's click listener. Delivery
     * and shipping open the address listing at once, because they need an address first.
     */
    private void HandleDeliveryTypes() {

        // With none of pickup, locker or smart store enabled, only delivery or shipping is
        // possible, so the title says "Lieferung".
        if (isPickUp == 0 && isCoolLocker ==0 && is_smart_store == 0) {
            pickDeliveryTitle.setText("Lieferung");
        }
        // Pickup also sets the ready-date title, the pickup buffer, the pickup service hours and
        // section index 1 right away.
        if (isPickUp == 1) {
            if (!isFirst) {
                isMyFirstValue = "1";
            }
            isFirst = true;
            flAbholung.setVisibility(View.VISIBLE);
            tvPickUpText.setVisibility(View.VISIBLE);
            enableBufferTimeSection(1);
            pickDeliveryTitle.setText(getString(R.string.ready_date_));
            getServiceHour(1);
            ((MintRoomApplication) getActivity().getApplicationContext()).setIsOrderSectionIndex(1);

        } else {
            flAbholung.setVisibility(View.GONE);
            tvPickUpText.setVisibility(View.GONE);
        }

        if (is_delivery == 1) {
            if (!isFirst) {
                isMyFirstValue = "2";
            }
            isFirst = true;
            flLieferung.setVisibility(View.VISIBLE);
            tvDeliveryText.setVisibility(View.VISIBLE);
        } else {
            flLieferung.setVisibility(View.GONE);
            tvDeliveryText.setVisibility(View.GONE);
        }

        if (isCoolLocker == 1) {
            if (!isFirst) {
                isMyFirstValue = "3";
            }
            isFirst = true;
            tvLockerText.setVisibility(View.VISIBLE);
            flLocker.setVisibility(View.VISIBLE);
        } else {
            tvLockerText.setVisibility(View.GONE);
            flLocker.setVisibility(View.GONE);
        }

        if (is_smart_store == 1) {
            if (!isFirst) {
                isMyFirstValue = "4";
            }
            isFirst = true;
            tvSmartStoreText.setVisibility(View.VISIBLE);
            flSmartStore.setVisibility(View.VISIBLE);
        } else {
            tvSmartStoreText.setVisibility(View.GONE);
            flSmartStore.setVisibility(View.GONE);
        }

        if (isShipping == 1) {
            if (!isFirst) {
                isMyFirstValue = "5";
            }
            isFirst = true;
            tvShippingText.setVisibility(View.VISIBLE);
            flShipping.setVisibility(View.VISIBLE);
        } else {
            tvShippingText.setVisibility(View.GONE);
            flShipping.setVisibility(View.GONE);

        }

        // Each case repeats the work of the matching click listener below, so the first enabled
        // type starts selected.
        switch (isMyFirstValue) {
            case "1":
                rbAbholung.setChecked(true);
                disableShippingSection();
                // The date is cleared only if another type was checked. On first set-up none is,
                // so any earlier date stays.
                if (rBLieferung.isChecked() || rBLocker.isChecked() || rBSmartStore.isChecked())
                    txtdate.setText("");
                getServiceHour(1);
                pickDeliveryTitle.setText(getContext().getString(R.string.ready_date_));
                addressId = "";
                rBLieferung.setChecked(false);
                rBLocker.setChecked(false);
                rBSmartStore.setChecked(false);
                txtdeliveryAddress.setVisibility(View.GONE);
                deliveryAddressText.setVisibility(View.GONE);
                ((MintRoomApplication) getActivity().getApplicationContext()).setIsOrderSectionIndex(1);
                enableBufferTimeSection(1);
                break;
            // Delivery stays checked only if an address is already shown. Otherwise it is
            // unchecked until selectedAddressDetails checks it after the listing returns an id.
            case "2":
                rBLieferung.setChecked(true);
                if (txtdeliveryAddress.getVisibility() == View.VISIBLE) {
                    disableShippingSection();
                    rBLieferung.setChecked(true);
                } else
                    rBLieferung.setChecked(false);
                ((MintRoomApplication) getActivity().getApplicationContext()).setOrderIsShipping(false);
                getFragmentListener().navigateToAddressListing(CartDetailsFragment.this, addressId, rBLocker.isChecked(), rBShipping.isChecked());
                break;
            // Locker: getServiceHour(3) hides the service-hour list, because only codes 1 and 2
            // have lists. It records section index 3 and shows the locker buffer.
            case "3":
                rBLocker.setChecked(true);
                disableShippingSection();
                if (rBLieferung.isChecked() || rbAbholung.isChecked() || rBSmartStore.isChecked())
                    txtdate.setText("");
                rbAbholung.setChecked(false);
                rBLieferung.setChecked(false);
                rBSmartStore.setChecked(false);
                getServiceHour(3);
                pickDeliveryTitle.setText(getString(R.string.ready_date_));
                addressId = "";
                txtdeliveryAddress.setVisibility(View.GONE);
                deliveryAddressText.setVisibility(View.GONE);
                ((MintRoomApplication) getActivity().getApplicationContext()).setIsOrderSectionIndex(3);
                enableBufferTimeSection(3);
                break;
            // Smart store uses code 5 for service hours (which hides them), for the buffer and for
            // the section index.
            case "4":
                rBSmartStore.setChecked(true);
                disableShippingSection();
                if (rBLieferung.isChecked() || rbAbholung.isChecked() || rBLocker.isChecked())
                    txtdate.setText("");
                rbAbholung.setChecked(false);
                rBLieferung.setChecked(false);
                rBLocker.setChecked(false);
                getServiceHour(5);
                pickDeliveryTitle.setText(getString(R.string.ready_date_));
                addressId = "";
                txtdeliveryAddress.setVisibility(View.GONE);
                deliveryAddressText.setVisibility(View.GONE);
                ((MintRoomApplication) getActivity().getApplicationContext()).setIsOrderSectionIndex(5);
                enableBufferTimeSection(5);
                break;
            // Shipping marks the order as shipping in the application object and opens the listing
            // with the shipping flag true. The radio stays checked only while an address is shown.
            case "5":
                rBShipping.setChecked(true);
                if (txtdeliveryAddress.getVisibility() == View.VISIBLE) {
                    rBShipping.setChecked(true);
                } else
                    rBShipping.setChecked(false);
                ((MintRoomApplication) getActivity().getApplicationContext()).setOrderIsShipping(true);
                getFragmentListener().navigateToAddressListing(CartDetailsFragment.this, addressId, rBLocker.isChecked(), true);
                break;
            // Reached when isMyFirstValue is empty because no type was enabled.
            default:
                Log.e("Not Found", isMyFirstValue);
                break;
        }

        // A shipping-only branch has no date, so the date and service-hour section is hidden.
        if (isPickUp == 0 && is_delivery == 0 && isCoolLocker == 0 && is_smart_store == 0 && isShipping == 1) {
            llDateServiceHours.setVisibility(View.GONE);
        }

        // With pickup, locker and shipping off and delivery on, delivery hours and the delivery
        // buffer are shown directly, since no radio above loads them.
        if (isPickUp == 0 && is_delivery == 1 && isCoolLocker == 0 && isShipping == 0) {
            getServiceHour(2);
            enableBufferTimeSection(2);
        }

        // Each radio listener unchecks the other radios itself and resets addressId, except
        // delivery and shipping, which keep it for the address listing.
        rbAbholung.setOnClickListener(v -> {
            disableShippingSection();
            if (rBLieferung.isChecked() || rBLocker.isChecked() || rBSmartStore.isChecked())
                txtdate.setText("");
            getServiceHour(1);
            pickDeliveryTitle.setText(getContext().getString(R.string.ready_date_));
            addressId = "";
            rBLieferung.setChecked(false);
            rBLocker.setChecked(false);
            rBSmartStore.setChecked(false);
            txtdeliveryAddress.setVisibility(View.GONE);
            deliveryAddressText.setVisibility(View.GONE);
            ((MintRoomApplication) getActivity().getApplicationContext()).setIsOrderSectionIndex(1);
            enableBufferTimeSection(1);
        });

        // Delivery stays unchecked until an address exists. The listing's result decides the final
        // state in selectedAddressDetails.
        rBLieferung.setOnClickListener(v -> {
            if (txtdeliveryAddress.getVisibility() == View.VISIBLE) {
                disableShippingSection();
                rBLieferung.setChecked(true);
            } else
                rBLieferung.setChecked(false);
            ((MintRoomApplication) getActivity().getApplicationContext()).setOrderIsShipping(false);
            getFragmentListener().navigateToAddressListing(CartDetailsFragment.this, addressId, rBLocker.isChecked(), rBShipping.isChecked());
        });

        // Tapping the shown address reopens the listing with the current addressId and the checked
        // state of locker and shipping.
        txtdeliveryAddress.setOnClickListener(v ->
                getFragmentListener().navigateToAddressListing(CartDetailsFragment.this, addressId, rBLocker.isChecked(), rBShipping.isChecked()));

        rBLocker.setOnClickListener(v -> {
            disableShippingSection();
            if (rBLieferung.isChecked() || rbAbholung.isChecked() || rBSmartStore.isChecked())
                txtdate.setText("");
            rbAbholung.setChecked(false);
            rBLieferung.setChecked(false);
            rBSmartStore.setChecked(false);
            getServiceHour(3);
            pickDeliveryTitle.setText(getString(R.string.ready_date_));
            addressId = "";
            txtdeliveryAddress.setVisibility(View.GONE);
            deliveryAddressText.setVisibility(View.GONE);
            ((MintRoomApplication) getActivity().getApplicationContext()).setIsOrderSectionIndex(3);
            enableBufferTimeSection(3);
        });
        // With pickup, delivery and shipping off and locker on, performClick runs the locker
        // listener set just above. This check must come after that setOnClickListener call.
        if (isPickUp == 0 && is_delivery == 0 && isCoolLocker == 1 && isShipping == 0) {
            rBLocker.performClick();
        }
        // Shipping is only marked checked here once an address is shown. selectedAddressDetails
        // then switches the screen to shipping mode.
        rBShipping.setOnClickListener(v -> {
            if (txtdeliveryAddress.getVisibility() == View.VISIBLE) {
                rBShipping.setChecked(true);
            } else
                rBShipping.setChecked(false);
            ((MintRoomApplication) getActivity().getApplicationContext()).setOrderIsShipping(true);
            getFragmentListener().navigateToAddressListing(CartDetailsFragment.this, addressId, rBLocker.isChecked(), true);
        });
        // Smart store mirrors the locker listener with code 5 for service hours, buffer and
        // section index.
        rBSmartStore.setOnClickListener(v -> {
            disableShippingSection();
            if (rBLieferung.isChecked() || rbAbholung.isChecked() || rBLocker.isChecked())
                txtdate.setText("");

            rbAbholung.setChecked(false);
            rBLieferung.setChecked(false);
            rBLocker.setChecked(false);
            getServiceHour(5);
            pickDeliveryTitle.setText(getString(R.string.ready_date_));
            addressId = "";
            txtdeliveryAddress.setVisibility(View.GONE);
            deliveryAddressText.setVisibility(View.GONE);
            ((MintRoomApplication) getActivity().getApplicationContext()).setIsOrderSectionIndex(5);
            enableBufferTimeSection(5);
        });


    }

    /**
     * Only delegates to filledBufferTime, passing the same type code.
     */
    private void enableBufferTimeSection(int type) {
        filledBufferTime(type);
    }

    /**
     * Type codes: 1 pickup, 2 delivery, 3 locker, 5 smart store. Any other code, such as the 0
     * used when pickup is disabled, hides the buffer text. A null or empty buffer for the chosen
     * type also hides it.
     */
    private void filledBufferTime(int type) {
        if (type == 1) {
            if (pickUpBufferTime != null && !TextUtils.isEmpty(pickUpBufferTime)) {
                txtBufferTime.setVisibility(View.VISIBLE);
                setBufferTimeInTextView(pickUpBufferTime);
            } else {
                txtBufferTime.setVisibility(View.GONE);
            }
        } else if (type == 2) {
            if (deliveryBufferTime != null && !TextUtils.isEmpty(deliveryBufferTime)) {
                txtBufferTime.setVisibility(View.VISIBLE);
                setBufferTimeInTextView(deliveryBufferTime);
            } else {
                txtBufferTime.setVisibility(View.GONE);
            }
        } else if (type == 3) {
            if (lockerBufferTime != null && !TextUtils.isEmpty(lockerBufferTime)) {
                txtBufferTime.setVisibility(View.VISIBLE);
                setBufferTimeInTextView(lockerBufferTime);
            } else {
                txtBufferTime.setVisibility(View.GONE);
            }
        } else if (type == 5) {
            if (smartStoreBufferTime != null && !TextUtils.isEmpty(smartStoreBufferTime)) {
                txtBufferTime.setVisibility(View.VISIBLE);
                setBufferTimeInTextView(smartStoreBufferTime);
            } else {
                txtBufferTime.setVisibility(View.GONE);
            }
        } else {
            txtBufferTime.setVisibility(View.GONE);
        }
    }

    /**
     * Integer.parseInt throws NumberFormatException on a non-numeric buffer string, and nothing
     * here catches it. "90" is shown as "01:30" between the two localized labels.
     */
    private void setBufferTimeInTextView(String bufferTime) {

        txtBufferTime.setText(getContext().getString(R.string.vorlaufzeit_) + " " +
                formatHoursAndMinutes(Integer.parseInt(bufferTime)) + " " + getContext().getString(R.string._stunden));

    }

    /**
     * Splits minutes into zero-padded hours and minutes. 90 gives 1 and 30, so "01:30"; 1500 gives
     * "25:00", because hours are not wrapped at 24.
     */
    public String formatHoursAndMinutes(int totalMinutes) {
        int hours = totalMinutes / 60;
        int minutes = totalMinutes % 60;
        return String.format("%02d", hours) + ":" + String.format("%02d", minutes);
    }

    /**
     * Shipping excludes every other type and needs no date, so the date and service-hour section
     * is hidden.
     */
    private void enableShippingSection() {
        rbAbholung.setChecked(false);
        rBLieferung.setChecked(false);
        rBLocker.setChecked(false);
        rBSmartStore.setChecked(false);
        rBShipping.setChecked(true);
        llDateServiceHours.setVisibility(View.GONE);
    }

    /**
     * Unchecks shipping and shows the date section again for the date-based types.
     */
    private void disableShippingSection() {
        rBShipping.setChecked(false);
        llDateServiceHours.setVisibility(View.VISIBLE);
    }

    /**
     * Code 1 shows pickup hours and code 2 shows delivery hours, each copied into the adapter's
     * list. Every other code hides the section and leaves the list's contents as they were.
     */
    private void getServiceHour(int type) {
        if (type == 1) {
            serviceHour_common.clear();
            serviceHour_common.addAll(serviceHour_pick_up);
            serviceHoursAdapter.notifyDataSetChanged();
            llServiceHour.setVisibility(View.VISIBLE);
        } else if (type == 2) {
            serviceHour_common.clear();
            serviceHour_common.addAll(serviceHour_delivery);
            serviceHoursAdapter.notifyDataSetChanged();
            llServiceHour.setVisibility(View.VISIBLE);
        } else {
            llServiceHour.setVisibility(View.GONE);
        }
    }

    /**
     * The toolbar shows the cart title with a back button and no menu.
     */
    @Override
    public ToolbarMenuHandler getToolbarMenuHandler() {
        return toolbarMenuHandler;
    }

    private ToolbarMenuHandler toolbarMenuHandler = new ToolbarMenuHandler() {
        @Override
        public String getToolbarTitle() {
            return getString(R.string.cart);
        }

        @Override
        public int getMenuResource() {
            return 0;
        }

        @Override
        public boolean hasBackButton() {
            return true;
        }

        @Override
        public boolean hasMenu() {
            return false;
        }

        @Override
        public boolean hasToolbar() {
            return true;
        }

        @Override
        public int getToolbarId() {
            return R.id.toolbar;
        }
    };

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * With no resolved address, the screen falls back to collection, hides the address card and
     * empties the special-request field. initUtilsBlock and initView write the stored request back
     * when they run.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (selectedAddressVo == null) {
            isDelivery = false;
            isCollection = true;
            linearDeliveryAddress.setVisibility(View.GONE);
            edittextSpecialRequest.setText("");
        }
    }


    /**
     * Loads this branch's cart items from the local database into the list, shows the branch name
     * and address taken from the first item and resolves a selected delivery address before
     * computing totals. An empty cart throws on get(0); the outer catch then skips everything
     * after it, including setValues.
     */
    private void initView() {
        try {
            // This local shadows the field of the same name. The field is written explicitly
            // through this.
            AddressVO selectedAddressVo;
            offer_id = "0";
            recycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
            recycleView.setHasFixedSize(true);
            DBCartAdapter dbCartAdapter = new DBCartAdapter(getActivity());
            arrCartItems = dbCartAdapter.getSelectedMenusToCart(String.valueOf(((MintRoomApplication) getActivity().getApplicationContext()).getBranchId()));
            adapter = new CartAdapter(this, arrCartItems, deleteListener, editListener, this, 1);
            recycleView.setAdapter(adapter);
            String address = "" + arrCartItems.get(0).getCalCVO().getBranch_name() + ", " + arrCartItems.get(0).getCalCVO().getBranch_address();
            txtAddress.setText(address);
            if (!isCollection && !isDelivery) {
                linearDeliveryAddress.setVisibility(View.GONE);
            }
            linearSpecialRequest.setVisibility(View.VISIBLE);
            try {
                // Only when the application object marks an address as selected, the first list
                // entry flagged selected is kept in the field.
                if (((MintRoomApplication) getActivity().getApplicationContext()).isAddressSelected()) {
                    if (((MintRoomApplication) getActivity().getApplicationContext()).getAddressVOArrayList() != null) {
                        for (int k = 0; k < ((MintRoomApplication) getActivity().getApplicationContext()).getAddressVOArrayList().size(); k++) {
                            if (((MintRoomApplication) getActivity().getApplicationContext()).getAddressVOArrayList().get(k).isSelected()) {
                                selectedAddressVo = ((MintRoomApplication) getActivity().getApplicationContext()).getAddressVOArrayList().get(k);
                                this.selectedAddressVo = selectedAddressVo;
                                break;
                            }
                        }
                    }
                    // If no entry in the list is flagged, the field's earlier value is used.
                    selectedAddressVo = this.selectedAddressVo;
                    if (selectedAddressVo != null) {
                        linearDeliveryAddress.setVisibility(View.VISIBLE);
                        String address_ = "";
                        if (this.selectedAddressVo.getName() != null && !this.selectedAddressVo.getName().equals("")) {
                            address_ += this.selectedAddressVo.getName();
                        }
                        if (this.selectedAddressVo.getGoogleAddress() != null && !this.selectedAddressVo.getGoogleAddress().equals("")) {
                            address_ = address_ + this.selectedAddressVo.getGoogleAddress();
                        } else if (this.selectedAddressVo.getAddress1() != null && !this.selectedAddressVo.getAddress1().equals("")) {
                            address_ = address_ + this.selectedAddressVo.getAddress1();
                        }
                        if (this.selectedAddressVo.getPostcode() != null && !this.selectedAddressVo.getPostcode().equals("")) {
                            address_ = this.selectedAddressVo.getPostcode();
                        }
                        // A resolved address switches the static flags to delivery, which
                        // setValuesToCart reads to keep the delivery charge.
                        textPhone.setText(this.selectedAddressVo.getMobile());
                        isCollection = false;
                        isDelivery = true;
                    } else {
                        linearDeliveryAddress.setVisibility(View.GONE);
                        textAddress.setText("");
                        textPhone.setText("");
                        isCollection = true;
                        isDelivery = false;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                linearDeliveryAddress.setVisibility(View.GONE);
            }
            // The server-side offer discount is reset before totals are recomputed.
            if (discount > 0) {
                discount = 0;
            }
            setValues();
            try {
                // Restores the special request saved in the application object. setClickEvent
                // stores it there on confirm.
                edittextSpecialRequest.setText(((MintRoomApplication) getActivity().getApplicationContext()).getSpecialRequest());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The tapped view's tag holds the cart item. After confirmation, the item is removed from the
     * database and the list, offers are reset because their percentage was based on the old total,
     * totals are recomputed and the host is told the cart changed.
     */
    View.OnClickListener deleteListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            deletingItem = (SelectedMenuItemVO) v.getTag();
            Utility.showAlertBoxForConfirmation(getActivity(), getString(R.string.alert_delete_cart_item),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dbCartAdapter.deleteMenuItemDetailFromCart(deletingItem);
                            arrCartItems.remove(deletingItem);
                            // When the last item is removed, an alert is shown and its button
                            // leaves the screen. The remaining lines still run first.
                            if (arrCartItems.size() <= 0) {
                                Utility.showAlertBox(getActivity(), getString(R.string.no_items), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        getActivity().onBackPressed();
                                    }
                                });
                            }
                            // Offers are dropped here, and the plain total is shown without any
                            // offer discount.
                            adapter.notifyDataSetChanged();
                            offerDiscount = 0;
                            appliedCouponIds.clear();
                            ((MintRoomApplication) getActivity().getApplicationContext()).setTotalDiscount(offerDiscount);
                            setValuesToCart();
                            setTotalText();
                            getFragmentListener().onCartItemsUpdated();
                        }
                    }, null);


        }
    };


    /**
     * Opens the add-to-cart screen in edit mode with the tagged item, its menu item and its
     * quantity.
     */
    View.OnClickListener editListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            editItem = (SelectedMenuItemVO) v.getTag();
            getFragmentListener().navigateToAddToCartFragment(editItem, getActivity(), editItem.getMenuItem(), editItem.getQuanitity(), true);
        }
    };

    /**
     * Wraps setValuesToCart so that any exception is printed instead of thrown.
     */
    void setValues() {
        try {
            setValuesToCart();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * "0.#" shows at most one decimal and drops a trailing zero: 10.0 becomes "10" and 12.5 stays
     * "12.5". It is used for the offer percentage in the promo label.
     */
    DecimalFormat format = new DecimalFormat("0.#");

    /**
     * Recomputes the totals from the database and the application object and writes total,
     * discount and VAT back to the application object. For delivery it also shows the address
     * card. It does not update the total text itself; callers do that with setTotalText or
     * setDiscountedTotalText.
     */
    public void setValuesToCart() {
        try {
            if (((MintRoomApplication) getActivity().getApplicationContext()).getBranchesViewVO().getIsDelivery().equals("1")) {
            }
            if (((MintRoomApplication) getActivity().getApplicationContext()).getBranchesViewVO().getIsPickup().equals("1")) {
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        ApplyVO applyVO = null;
        try {
            DBCartAdapter dbCartAdapter = new DBCartAdapter(getActivity());
            dbCartAdapter.getCalCPriceForCartCount(String.valueOf(((MintRoomApplication) getActivity().getApplicationContext()).getBranchId()));
            // The item total for this branch comes from the local cart database.
            itemTotal = dbCartAdapter.getCalCPriceForCartCountUpdate(String.valueOf(((MintRoomApplication) getActivity().getApplicationContext()).getBranchId()));
            try {
                // applyVO may be null when no offer was applied. It stays null if reading it
                // fails.
                applyVO = ((MintRoomApplication) getActivity().getApplicationContext()).getApplyVO();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // For example, itemTotal 30, discount 5 and nextDiscount 0 give subTotal 25. VAT "19"
            // then gives tax 4.75.
            subTotal = itemTotal - discount - nextDiscount;
            tax = calculateTax(subTotal);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // For collection, the delivery charge is zeroed in the application object, which
            // creates a DeliveryPriceVO first if none exists. The check below then sets shipping
            // to 0.
            if (isDelivery) {
                linearDeliveryAddress.setVisibility(View.VISIBLE);
            } else {
                if (((MintRoomApplication) getActivity().getApplicationContext()).getDeliveryPriceVO() == null) {
                    ((MintRoomApplication) getActivity().getApplicationContext()).setDeliveryPriceVO(new DeliveryPriceVO());
                }
                ((MintRoomApplication) getActivity().getApplicationContext()).getDeliveryPriceVO().setDeliveryCharge(0);
            }
            // Only a positive delivery charge counts as shipping; zero or negative gives 0.
            if (((MintRoomApplication) getActivity().getApplicationContext()).getDeliveryPriceVO().getDeliveryCharge() > 0) {
                shipping = ((MintRoomApplication) getActivity().getApplicationContext()).getDeliveryPriceVO().getDeliveryCharge();
            } else {
                shipping = 0;
            }
        } catch (Exception e) {
            shipping = 0;
            e.printStackTrace();
        }
        try {
            // Continuing the example, 25 + 4.75 + 3 shipping gives total 32.75. offerDiscount is
            // not subtracted here.
            total = subTotal + tax + shipping;
            if (applyVO != null) {
                if (discount == 0) {
                    // A non-empty free-product name becomes the static offer label.
                    if (applyVO.getFree_product() != null && !applyVO.getFree_product().equals("")) {
                        offer_title = applyVO.getFree_product();
                        if (applyVO.getDiscount_amount() != 0) {
                        } else {
                            discount = applyVO.getDiscount_amount();
                        }
                    }
                }
            }
            ((MintRoomApplication) getActivity().getApplicationContext()).setTotalPrice(total);
            ((MintRoomApplication) getActivity().getApplicationContext()).setTotalDiscount(discount);
            ((MintRoomApplication) getActivity().getApplicationContext()).setVat(tax + "");
            // Collection hides the address card and clears the application object's
            // address-selected flag.
            if (isCollection) {
                linearDeliveryAddress.setVisibility(View.GONE);
                ((MintRoomApplication) getActivity().getApplicationContext()).setAddressSelected(false);
            }
            if (isDelivery) {
                if (!((MintRoomApplication) getActivity().getApplicationContext()).getOrder_delivery_address_id().equals("")) {
                    linearDeliveryAddress.setVisibility(View.VISIBLE);
                    String address = "";
                    address = ((MintRoomApplication) getActivity().getApplicationContext()).getSelectedAddressVO().getAddress1();
                    String g_address = ((MintRoomApplication) getActivity().getApplicationContext()).getSelectedAddressVO().getGoogleAddress();
                    String final_address = "";
                    if (selectedAddressVo.getName() != null && !selectedAddressVo.getName().equals(""))
                        final_address = selectedAddressVo.getName() + "\n";
                    if (g_address != null && !g_address.isEmpty()) {
                        final_address = final_address + g_address;
                    } else
                        final_address = final_address + address;
                    if (selectedAddressVo.getPostcode() != null && !selectedAddressVo.getPostcode().equals("")) {
                        final_address = final_address + ", " + selectedAddressVo.getPostcode() + " ";
                    }
                    textAddress.setText(Utility.upperStringConverter(final_address));
                    textPhone.setText(((MintRoomApplication) getActivity().getApplicationContext()).getSelectedAddressVO().getMobile());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The branch VAT string is a percentage: "19" on subTotal 25 gives 4.75. A null VAT gives 0. A
     * non-numeric VAT throws, and the caller's catch then leaves tax at its previous value.
     */
    double calculateTax(double subTotal) {
        BranchesViewVO selectedBranchVO = ((MintRoomApplication) getActivity().getApplicationContext()).getBranchesViewVO();
        double tax = 0f, value = 0f;
        if (selectedBranchVO.getVat() != null) {
            value = Double.parseDouble(selectedBranchVO.getVat());
            tax = (subTotal) * (value / 100);
        }

        return tax;
    }

    /**
     * Only delivery requires an address id. Pickup, locker, smart store and shipping always pass.
     */
    private boolean checkAddressFilled() {

        if (rBLieferung.isChecked() && TextUtils.isEmpty(addressId)) {
            return false;
        }

        return true;
    }

    /**
     * Confirms the order. It needs one checked type, saves the special request and records the
     * section index (1 pickup, 2 delivery, 3 locker, 4 shipping, 5 smart store; this numbering
     * differs from isMyFirstValue). It then requires a date unless shipping and an address for
     * delivery, and stores the formatted order date before showing the confirmation dialog.
     */
    @OnClick(R.id.button_settings)
    public void setClickEvent(View view) {
        Utils.closeKeyBoard(getActivity());
        if (!rbAbholung.isChecked() && !rBLieferung.isChecked() && !rBLocker.isChecked() && !rBShipping.isChecked() && !rBSmartStore.isChecked()) {
            Toast.makeText(getActivity(), "Bitte wählen Sie mindestens eine Bestelllieferart aus.", Toast.LENGTH_SHORT).show();
        } else {

            String s = txtdate.getText().toString();
            ((MintRoomApplication) getActivity().getApplicationContext()).setSpecialRequest(edittextSpecialRequest.getText().toString());
            if (rbAbholung.isChecked()) {
                ((MintRoomApplication) getActivity().getApplicationContext()).setIsOrderSectionIndex(1);
            } else if (rBLieferung.isChecked()) {
                ((MintRoomApplication) getActivity().getApplicationContext()).setIsOrderSectionIndex(2);
            } else if (rBLocker.isChecked()) {
                ((MintRoomApplication) getActivity().getApplicationContext()).setIsOrderSectionIndex(3);
            } else if (rBShipping.isChecked()) {
                ((MintRoomApplication) getActivity().getApplicationContext()).setIsOrderSectionIndex(4);
            } else if (rBSmartStore.isChecked()) {
                ((MintRoomApplication) getActivity().getApplicationContext()).setIsOrderSectionIndex(5);
            }

            // Shipping has no date section, so only the other types require a date.
            boolean checkDateSelected = true;
            if (!rBShipping.isChecked() && (s == null || TextUtils.isEmpty(s)))
                checkDateSelected = false;

            if (!checkDateSelected) {
                Toast.makeText(getActivity(), "" + getContext().getString(R.string.bittewah), Toast.LENGTH_SHORT).show();
            } else if (checkAddressFilled()) {

                // Shipping stores an empty date. Locker and smart store format the delivery time
                // saved in the application object. Pickup and delivery parse the text of the date
                // field.
                if (rBShipping.isChecked()) {
                    ((HomeActivity) getActivity()).setOrderData("");
                } else if (rBLocker.isChecked()) {
                    ((HomeActivity) getActivity()).setOrderData(Utils.getDateInddMMMyyyyHHMMFormatSlotBook(((MintRoomApplication) getActivity().getApplicationContext()).getDelivery_time(), "EEEEEE  dd.MM.yyyy"));
                } else if (rBSmartStore.isChecked()) {
                    ((HomeActivity) getActivity()).setOrderData(Utils.getDateInddMMMyyyyHHMMFormatSlotBook(((MintRoomApplication) getActivity().getApplicationContext()).getDelivery_time(), "EEEEEE  dd.MM.yyyy"));
                } else {
                    ((HomeActivity) getActivity()).setOrderData(Utils.getDateInddMMMyyyyHHMMFormat(txtdate.getText().toString().trim(), "EEEEEE  dd.MM.yyyy HH:mm"));
                }
                showOrderConfirmationDialog();
            } else {
                Toast.makeText(getActivity(), "" + getContext().getString(R.string.error_select_delivery_address), Toast.LENGTH_SHORT).show();
            }


        }

    }


    /**
     * A logged-in user goes to the payment screen; anyone else goes to login with code 2.
     */
    private void openPaymentScreen() {

        if (((HomeActivity) getActivity()).isUserLoggedIn()) {
            getFragmentListener().navigateToPaymentScrees();
        } else {
            getFragmentListener().navigateToLoginFragment(2);
        }
    }

    /**
     * DIALOG OK POP UP
     */
    private void showOrderConfirmationDialog() {
        // Builds a dialog from the OK layout with a yes button and an edit button. Only yes moves
        // on, through atCollectionShopping; edit just closes the dialog.
        try {

            LayoutInflater ll = LayoutInflater.from(getActivity());
            View view = ll.inflate(R.layout.dialog_ok, null);

            AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
            alertDialog.setView(view);
            TextView textviewDialogTitle = view.findViewById(R.id.textview_dialog_title);
            TextView textViewDialog = view.findViewById(R.id.textView_dialog);
            Button button_dialog = view.findViewById(R.id.button_dialog);
            Button button_dialog_cancel = view.findViewById(R.id.button_dialog_cancel);
            button_dialog.setText(getString(R.string.txt_yes));
            button_dialog_cancel.setText(getString(R.string.bearbeiten));
            textviewDialogTitle.setText(getString(R.string.app_name));
            textViewDialog.setText(getString(R.string.bes_jez_aug));
            textViewDialog.setGravity(Gravity.CENTER);
            textViewDialog.setTextColor(Color.BLACK);
            // Navigation runs before the dialog is dismissed.
            view.findViewById(R.id.button_dialog).setOnClickListener(view1 -> {
                atCollectionShopping();
                alertDialog.dismiss();
            });
            view.findViewById(R.id.button_dialog_cancel).setOnClickListener(view1 -> {
                alertDialog.dismiss();
            });

            alertDialog.show();


        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Clears the application object's Stripe payment flag, then shows the thanks screen for a
     * logged-in user or login with code 2 otherwise.
     */
    void atCollectionShopping() {
        ((MintRoomApplication) getActivity().getApplicationContext()).setStripePayment(false);

        if (((HomeActivity) getActivity()).isUserLoggedIn()) {
            getFragmentListener().navigateToOrderThanksFragment();
        } else {
            getFragmentListener().navigateToLoginFragment(2);
        }
        return;

    }

    /**
     * Does nothing once the fragment's view is gone.
     */
    public void dispatchOrderRequest() {
        if (getView() == null) {
            return;
        }
        atCollectionShopping();

    }


    /**
     * Status 1 with at least one offer either opens the offers screen, passing applied ids, offers
     * and the current total, or, if the promo text is still hidden, only reveals it. So the
     * load-time request reveals the promo text and a later tap opens the screen. An empty list
     * does nothing, and any other status shows the server message.
     */
    @Override
    public void onOffersCallListener(String data) {
        try {
            BaseResponse<ArrayList<OffersVO>> baseResponse = JsonDataParser.getInternalParser(data, new TypeToken<BaseResponse<ArrayList<OffersVO>>>() {
            }.getType());
            if (baseResponse.getStatus() == 1) {
                if (baseResponse.getData().size() > 0) {
                    if (text_promo_code.getVisibility() == View.VISIBLE) {
                        getFragmentListener().navigateToOffersFragment(appliedCouponIds, baseResponse.getData(), total);
                    } else {
                        text_promo_code.setVisibility(View.VISIBLE);
                    }


                }

            } else {
                Utility.showSnackbar(getActivity().findViewById(android.R.id.content), baseResponse.getMessage());

            }


        } catch (Exception e) {
            // On any parse or handling failure, the raw payload is reparsed generically just to
            // surface the server message.
            showReplyMessage(data);
            e.printStackTrace();
        }
    }


    /**
     * A non-zero discount amount becomes the server discount. The exact error text "Amount is less
     * for this offer" is only shown. Any other success stores the ApplyVO for setValuesToCart. A
     * failure status shows the message and still recomputes.
     */
    @Override
    public void onApplyOffersCallListener(String data) {
        try {
            BaseResponse<ApplyVO> baseResponse = JsonDataParser.getInternalParser(data, new TypeToken<BaseResponse<ApplyVO>>() {
            }.getType());
            if (baseResponse.getStatus() == 1) {
                if (baseResponse.getData().getDiscount_amount() != 0) {
                    discount = baseResponse.getData().getDiscount_amount();
                    setValuesToCart();
                } else if (baseResponse.getData().getError() != null && baseResponse.getData().getError().equals("Amount is less for this offer")) {
                    Utility.showSnackbar(getActivity().findViewById(android.R.id.content), baseResponse.getData().getError());
                } else {
                    ((MintRoomApplication) getActivity().getApplicationContext()).setApplyVO(baseResponse.getData());
                    setValuesToCart();
                }

            } else {
                Utility.showSnackbar(getActivity().findViewById(android.R.id.content), baseResponse.getMessage());
                setValuesToCart();
            }

        } catch (Exception e) {
            // When parsing or handling fails, the payload is reparsed as the ApplyVO response type
            // to show its message.
            showReplyMessage(data, new TypeToken<BaseResponse<ApplyVO>>() {
            }.getType());
            e.printStackTrace();
        }
    }

    /**
     * Records the next offer's id and flag, then requests the offer list again. Parse errors are
     * ignored silently.
     */
    @Override
    public void onApplyNextOffersCallListener(String data) {
        try {
            BaseResponse<NextOfferDao> baseResponse = JsonDataParser.getInternalParser(data, new TypeToken<BaseResponse<NextOfferDao>>() {
            }.getType());
            if (baseResponse.getStatus() == 1) {
                next_offer_id = baseResponse.getData().getOffer_id();
                is_next_offer = true;
                getOffersData();
            }

        } catch (Exception e) {
        }
    }

    @Override
    public void onNextOffersCallListener(String data) {

    }

    /**
     * Called back by the cart adapter. It drops every applied offer, restores the promo label,
     * recomputes the totals and shows the total without offers.
     */
    @Override
    public void itemClick() {

        offerDiscount = 0;
        appliedCouponIds.clear();
        text_promo_code.setText(getString(R.string.promo_code_apply));
        ((MintRoomApplication) getActivity().getApplicationContext()).setTotalDiscount(offerDiscount);
        setValuesToCart();
        setTotalText();
    }

    /**
     * Lets the cart adapter read the accumulated offer discount.
     */
    @Override
    public Double getOfferDiscount() {
        return offerDiscount;
    }

    /**
     * offer_id is reset to "0" in initView. next_offer_id is set from the next-offer response.
     */
    String offer_id = "0";
    String next_offer_id = "0";
    boolean is_next_offer = false;

    /**
     * Sends the branch id and itemTotal formatted to two decimals with the default locale. The
     * reply goes to onOffersCallListener.
     */
    public void getOffersData() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("branch_id", ((MintRoomApplication) getActivity().getApplicationContext()).getBranchId());
            jsonObject.put("cart_value", String.format("%.2f", itemTotal));
            String lang = new LocaleManager(getActivity()).getLanguage().equals("it") ? "it" : "de";
            takeAWayServerRequest.getOffersList(getActivity(), this, jsonObject, "https://login.ordering.example/manage/api/",
                    Utils.TOKENKEY, Utils.TOKENIV, SharedPrefrences.getAuthToken(), lang);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A null offer is ignored. Each offer adds its percentage of total, not of the discounted
     * total, so two 10% offers on a total of 50 give 5 + 5 = 10. The label shows the title, the
     * percentage in the "0.#" format and a localized discount word.
     */
    public void applyOffer(OffersVO offersVO) {
        if (offersVO == null) {
            return;
        }
        appliedCouponIds.add(Integer.valueOf(offersVO.getId()));
        // percentage discount on the current total
        double offerValue = offersVO.getOffer_quantity() / 100.0 * total;
        offerDiscount += offerValue;
        // The application object receives the new accumulated discount on the next line, after the
        // text is updated.
        setDiscountedTotalText();
        ((MintRoomApplication) getActivity().getApplicationContext()).setTotalDiscount(offerDiscount);
        text_promo_code.setText(offersVO.getOffer_title().concat(" " + format.format(offersVO.getOffer_quantity()))
                + "% " + getContext().getString(R.string.discount_2));
    }

    /**
     * Result of the address listing. isLocker and isShipping echo the radio states passed when it
     * was opened, and addressIdObj is empty when no address was chosen. With an id, the screen
     * switches to shipping or delivery. Without one, it returns to locker, pickup or no type. A
     * non-empty id also rebuilds the cart view at the end.
     */
    @Override
    public void selectedAddressDetails(String address, String addressIdObj, boolean isLocker, boolean isShipping) {


        if (isLocker) {
            // Shipping with an address: the date is cleared and the shipping-only layout is shown
            // with section index 4.
            if (isShipping && !TextUtils.isEmpty(addressIdObj)) {
                txtdate.setText("");
                enableShippingSection();
                addressId = addressIdObj;
                txtdeliveryAddress.setVisibility(View.VISIBLE);
                deliveryAddressText.setVisibility(View.VISIBLE);
                txtdeliveryAddress.setText(address);
                ((MintRoomApplication) getActivity().getApplicationContext()).setIsOrderSectionIndex(4);
            } else if (!TextUtils.isEmpty(addressIdObj)) {

                // An address without shipping means delivery. The date is cleared only if it was
                // picked for pickup or locker; then the delivery hours, buffer and title are set.
                disableShippingSection();
                if (rbAbholung.isChecked() || rBLocker.isChecked()) {
                    txtdate.setText("");
                }
                addressId = addressIdObj;
                txtdeliveryAddress.setVisibility(View.VISIBLE);
                deliveryAddressText.setVisibility(View.VISIBLE);
                txtdeliveryAddress.setText(address);
                ((MintRoomApplication) getActivity().getApplicationContext()).setIsOrderSectionIndex(2);
                enableBufferTimeSection(2);
                rbAbholung.setChecked(false);
                rBLocker.setChecked(false);
                rBSmartStore.setChecked(false);
                rBLieferung.setChecked(true);
                pickDeliveryTitle.setText(getContext().getString(R.string.delivery));
                getServiceHour(2);
            } else {
                // Locker was checked and no address came back, so the locker state with index 3 is
                // kept.
                addressId = "";
                txtdeliveryAddress.setVisibility(View.GONE);
                deliveryAddressText.setVisibility(View.GONE);
                ((MintRoomApplication) getActivity().getApplicationContext()).setIsOrderSectionIndex(3);
                enableBufferTimeSection(3);
                rbAbholung.setChecked(false);
                rBLieferung.setChecked(false);
                rBSmartStore.setChecked(false);
                pickDeliveryTitle.setText(getString(R.string.ready_date_));

            }

        } else {
            if (!TextUtils.isEmpty(addressIdObj)) {

                if (isShipping && !TextUtils.isEmpty(addressIdObj)) {
                    enableShippingSection();
                    addressId = addressIdObj;
                    txtdate.setText("");
                    txtdeliveryAddress.setVisibility(View.VISIBLE);
                    deliveryAddressText.setVisibility(View.VISIBLE);
                    txtdeliveryAddress.setText(address);
                    ((MintRoomApplication) getActivity().getApplicationContext()).setIsOrderSectionIndex(4);
                } else {
                    disableShippingSection();
                    if (rbAbholung.isChecked() || rBLocker.isChecked()) {
                        txtdate.setText("");
                    }
                    addressId = addressIdObj;
                    txtdeliveryAddress.setVisibility(View.VISIBLE);
                    deliveryAddressText.setVisibility(View.VISIBLE);
                    txtdeliveryAddress.setText(address);
                    ((MintRoomApplication) getActivity().getApplicationContext()).setIsOrderSectionIndex(2);
                    enableBufferTimeSection(2);
                    rbAbholung.setChecked(false);
                    rBLocker.setChecked(false);
                    rBSmartStore.setChecked(false);
                    rBLieferung.setChecked(true);
                    pickDeliveryTitle.setText(getContext().getString(R.string.delivery));
                    getServiceHour(2);
                }
            } else {

                // Leaving the listing without an address outside shipping falls back to pickup
                // when the branch offers it. Otherwise no type is checked and the buffer text and
                // hour list are cleared.
                if (!isShipping) {
                    disableShippingSection();
                    addressId = "";
                    txtdeliveryAddress.setVisibility(View.GONE);
                    deliveryAddressText.setVisibility(View.GONE);
                    ((MintRoomApplication) getActivity().getApplicationContext()).setIsOrderSectionIndex(1);
                    if (rBLieferung.isChecked() || rBLocker.isChecked()) {
                        txtdate.setText("");
                    }
                    if (isPickUp == 1) {
                        rbAbholung.setChecked(true);
                        rBSmartStore.setChecked(false);
                        getServiceHour(1);
                        enableBufferTimeSection(1);
                        pickDeliveryTitle.setText(getContext().getString(R.string.ready_date_));
                    } else {
                        rbAbholung.setChecked(false);
                        enableBufferTimeSection(0);
                        pickDeliveryTitle.setText(getContext().getString(R.string.delivery));
                        serviceHour_common.clear();
                        serviceHoursAdapter.notifyDataSetChanged();
                    }
                    rBLieferung.setChecked(false);
                }
            }
        }
        // The chosen address's delivery charge counts from now on, as when the cart is built.
        if (!TextUtils.isEmpty(addressIdObj)) {
            // initView reloads the list and totals. It does not reset offerDiscount, so the
            // discounted total shown afterwards keeps any applied offers.
            initView();
            setDiscountedTotalText();
        }
    }

    /**
     * The delivery address resolved in initView. onResume checks it for null, and setValuesToCart
     * reads its name and postcode.
     */
    AddressVO selectedAddressVo = null;

    /**
     * Status 1 stores the buffer minutes and replaces both service-hour lists. Each type flag is
     * parsed only when present, so an empty flag keeps the application object's earlier value. The
     * screen is built only after all of this. A parse failure, including a non-numeric flag, shows
     * the reparsed message instead and never builds the screen.
     */
    @Override
    public void onGetCurrentBrnachDataListner(String mBaseResponse) {
        try {
            BaseResponse<GetCurrentBranchListVO> baseResponse = JsonDataParser.getInternalParser(mBaseResponse, new TypeToken<BaseResponse<GetCurrentBranchListVO>>() {
            }.getType());
            if (baseResponse.getStatus() == 1) {
                ((MintRoomApplication) getActivity().getApplicationContext()).setPickup_buffer_minutes(baseResponse.getData().getPickup_buffer_minutes());
                ((MintRoomApplication) getActivity().getApplicationContext()).setDelivery_buffer_minutes(baseResponse.getData().getDelivery_buffer_minutes());
                ((MintRoomApplication) getActivity().getApplicationContext()).setCool_locker_buffer_minutes(baseResponse.getData().getCool_locker_buffer_minutes());
                ((MintRoomApplication) getActivity().getApplicationContext()).setSmart_store_buffer_minutes(baseResponse.getData().getSmart_store_buffer_minutes());
                serviceHour_pick_up.clear();
                serviceHour_delivery.clear();
                serviceHour_pick_up.addAll(baseResponse.getData().getPick_up_hours());
                serviceHour_delivery.addAll(baseResponse.getData().getDelivery_hours());
                if (baseResponse.getData().getIs_delivery() != null && !TextUtils.isEmpty(baseResponse.getData().getIs_delivery()))
                    ((MintRoomApplication) getActivity().getApplicationContext()).setIs_delivery(Integer.parseInt(baseResponse.getData().getIs_delivery()));
                if (baseResponse.getData().getIs_cool_locker() != null && !TextUtils.isEmpty(baseResponse.getData().getIs_cool_locker()))
                    ((MintRoomApplication) getActivity().getApplicationContext()).setIs_cool_locker(Integer.parseInt(baseResponse.getData().getIs_cool_locker()));
                if (baseResponse.getData().getIs_smart_store() != null && !TextUtils.isEmpty(baseResponse.getData().getIs_smart_store()))
                    ((MintRoomApplication) getActivity().getApplicationContext()).setIs_smart_store(Integer.parseInt(baseResponse.getData().getIs_smart_store()));
                if (baseResponse.getData().getIs_pickup() != null && !TextUtils.isEmpty(baseResponse.getData().getIs_pickup()))
                    ((MintRoomApplication) getActivity().getApplicationContext()).setIs_pickup(Integer.parseInt(baseResponse.getData().getIs_pickup()));
                if (baseResponse.getData().getIs_shipping() != null && !TextUtils.isEmpty(baseResponse.getData().getIs_shipping()))
                    ((MintRoomApplication) getActivity().getApplicationContext()).setIs_shipping(Integer.parseInt(baseResponse.getData().getIs_shipping()));
                initUtilsBlock();
            } else {
                Utility.showSnackbar(getActivity().findViewById(android.R.id.content), baseResponse.getMessage());
            }
        } catch (Exception e) {
            showReplyMessage(mBaseResponse, new TypeToken<BaseResponse<GetCurrentBranchListVO>>() {
            }.getType());
            e.printStackTrace();
        }
    }


}
