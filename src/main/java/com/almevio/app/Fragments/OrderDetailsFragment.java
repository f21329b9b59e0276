/*
 * Shows the details of one past order and lets the user copy that order into the cart. The host
 * first calls setArgumentUI with the chosen order, the list and an index. onViewCreated then binds
 * the views and asks the server for the order's full view. The reply comes back through
 * onOrderViewListner, which parses it, stores it on the application object and hands it to
 * showData; showData fills the screen and keeps the parsed order in ordersViewVO. The reorder
 * toolbar action reads that field, and requestReOrder clears the current branch's cart, rebuilds
 * every order item as cart entries and opens the cart screen.
 */
package com.almevio.app.Fragments;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.almevio.app.Adapter.ShowHistoryViewAdapter;
import com.almevio.app.Application.MintRoomApplication;
import com.almevio.app.R;
import com.almevio.app.Utils.SharedPrefrences;
import com.almevio.app.Utils.Utils;
import com.almevio.app.Views.HomeActivity;
import com.almevio.app.base.BaseFragment;
import com.almevio.app.base.HomeBaseFragment;
import com.almevio.app.database.DBCartAdapter;
import com.almevio.app.language.LocaleManager;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

import takeaway.com.coreframework.Models.BaseResponse;
import takeaway.com.coreframework.Models.JsonDataParser;
import takeaway.com.coreframework.Utils.Utility;
import takeaway.com.serviceframework.models.Orders;
import takeaway.com.serviceframework.servicehandler.TakeAWayServerRequest;
import takeaway.com.takeawaydomainframework.dao.CalCVO;
import takeaway.com.takeawaydomainframework.dao.MenuCategoryListItemsVO;
import takeaway.com.takeawaydomainframework.dao.OrderListVO;
import takeaway.com.takeawaydomainframework.dao.OrdersViewVO;
import takeaway.com.takeawaydomainframework.dao.ReOrderVO;
import takeaway.com.takeawaydomainframework.dao.SelectedMenuItemVO;

/**
 * getOrderDetails passes this fragment as the listener, so the server's reply to the order view
 * request reaches onOrderViewListner below.
 */
public class OrderDetailsFragment extends HomeBaseFragment implements Orders.IOrdersViewModel, Orders.IReOrderModel{
    public static final String TAG = "5968858596";
    /**
     * Filled during a re-order with the cart entries of the branch that was current before the
     * switch, so that each of them can be deleted.
     */
    ArrayList<SelectedMenuItemVO> arrCartItems;
    @BindView(R.id.recycleView_history)
    RecyclerView recycleViewHistory;
    View view;
    @BindView(R.id.text_totalPrice)
    TextView textTotalPrice;
    @BindView(R.id.text_totalPrice_discount)
    TextView text_totalPrice_discount;
    ShowHistoryViewAdapter adapter;
    @BindView(R.id.card_history)
    CardView card_history;
    @BindView(R.id.card_discount)
    CardView card_discount;
    DBCartAdapter dbCartAdapter;
    /**
     * Index into orderListVOsArr; showData reads the order date and order id from that element,
     * not from orderListVO.
     */
    int position;
    /**
     * Set only through setArgumentUI; requestReOrder casts it to HomeActivity, so it must be that
     * activity when a re-order runs.
     */
    Context context;
    /**
     * One request object per fragment, shared by every server call made from this screen.
     */
    TakeAWayServerRequest takeAWayServerRequest = new TakeAWayServerRequest();
    @BindView(R.id.text_date_details)
    TextView textDateDetails;
    @BindView(R.id.text_mode)
    TextView textMode;
    @BindView(R.id.text_ref_details)
    TextView textRefDetails;
    @BindView(R.id.text_payment_details)
    TextView textPaymentDetails;
    @BindView(R.id.linear_request)
    LinearLayout linearRequest;
    @BindView(R.id.text_specialRequest)
    TextView textSpecialRequest;
    @BindView(R.id.txtAdressView)
    TextView txtAdressView;
    @BindView(R.id.ll_payment_status)
    LinearLayout ll_payment_status;
    @BindView(R.id.text_mode_title)
    TextView textView_mode_title;

    @BindView(R.id.llLocker)
    LinearLayout llLocker;

    @BindView(R.id.text_token_pin)
    TextView textView_token_pin;

    @BindView(R.id.tvDeliveryTypeText)
    TextView tvDeliveryTypeText;


    /**
     * Must be called before the view is created, because onViewCreated immediately requests
     * details for orderListVO. None of these values go into the arguments bundle, so they live
     * only in this fragment instance.
     */
    public void setArgumentUI(Context context, OrderListVO orderListVO, ArrayList<OrderListVO> orderListVOs, int position) {
        this.context = context;
        this.orderListVO = orderListVO;
        this.orderListVOsArr = orderListVOs;
        this.position = position;
    }

    /**
     * The bundle stays empty; all order data comes in later through setArgumentUI.
     */
    public static OrderDetailsFragment newInstance() {
        Bundle b = new Bundle();
        OrderDetailsFragment fragment = new OrderDetailsFragment();
        fragment.setArguments(b);
        return fragment;
    }

    /**
     * Gives the base fragment a toolbar with a back button and the order details menu, which holds
     * the reorder action handled in onOptionsItemSelected.
     */
    private BaseFragment.ToolbarMenuHandler toolbarMenuHandler = new BaseFragment.ToolbarMenuHandler() {
        @Override
        public String getToolbarTitle() {
            return getString(R.string.order_history);
        }

        @Override
        public int getMenuResource() {
            return R.menu.menu_order_details;
        }

        @Override
        public int getToolbarId() {
            return R.id.toolbar;
        }

        @Override
        public boolean hasBackButton() {
            return true;
        }

        @Override
        public boolean hasMenu() {
            return true;
        }

        @Override
        public boolean hasToolbar() {
            return true;
        }

    };

    @Override
    public BaseFragment.ToolbarMenuHandler getToolbarMenuHandler() {
        return toolbarMenuHandler;
    }

    ArrayList<OrderListVO> orderListVOsArr;
    OrderListVO orderListVO;

    ArrayList<MenuCategoryListItemsVO> menuCategoryListItemsVOArrayList;

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_show_history_details;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding has to happen before initView and showData, which use the annotated views.
        ButterKnife.bind(this, view);
        SharedPrefrences.init(getActivity());
        // If initView or the request fails, the exception is only printed and the screen keeps its
        // empty layout; the address section titles below are still set.
        try {
            initView();
            getOrderDetails();
        } catch (Exception e) {
            e.printStackTrace();
        }
        handleDeliveryAddressSection();
    }

    /**
     * The locker row is visible only for a non-null, non-empty value, which is shown after a
     * leading space; any other value hides the row.
     */
    private  void handleLockerSection(String abhol_tan){
        if(abhol_tan!=null&&!TextUtils.isEmpty(abhol_tan)){
            llLocker.setVisibility(View.VISIBLE);
            textView_token_pin.setText(" "+abhol_tan);
        }else{
            llLocker.setVisibility(View.GONE);
        }
    }

    private void handleDeliveryAddressSection() {
        changeTextForDelivery();
    }

    /**
     * Both titles are fixed strings and are set whatever delivery type the order has.
     */
    private void changeTextForDelivery() {
        textView_mode_title.setText(getString(R.string.order_type));
        tvDeliveryTypeText.setText(getString(R.string.buss_address));
    }

    private void initView() {
        try {
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            recycleViewHistory.setLayoutManager(layoutManager);
            // Declares that the list's size does not depend on its content, so the RecyclerView
            // can skip relayouts when the adapter's items change.
            recycleViewHistory.setHasFixedSize(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Null until a successful reply reaches showData; onOptionsItemSelected and requestReOrder
     * both depend on it being set.
     */
    OrdersViewVO ordersViewVO;

    /**
     * Sends the order id with a language code and the stored auth token. The reply arrives
     * asynchronously in onOrderViewListner.
     */
    void getOrderDetails() {
        try {
            JSONObject json = new JSONObject();
            json.put("order_id", orderListVO.getOrder_id());

            String language = new LocaleManager(getActivity()).getLanguage();
            String languageCode = "";
            // Only Italian keeps its own code; any other app language, for example "en", is sent
            // as "de".
            if (language.equals("it"))
                languageCode = "it";
            else
                languageCode = "de";

            takeAWayServerRequest.getOrdersView(getActivity(), this, json, "https://login.orderapp.example/manage/api/",
                    Utils.TOKENKEY, Utils.TOKENIV, SharedPrefrences.getAuthToken(), languageCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a custom yes/no dialog from dialog_ok. The message is built from the two erneut
     * strings with the branch name from orderListVO between them. Nothing changes until the yes
     * button is pressed.
     */
    public void requestReOrder() {
        try {
            LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
            View promptView = layoutInflater.inflate(R.layout.dialog_ok, null);
            final AlertDialog alertD = new android.app.AlertDialog.Builder(getActivity()).create();
            alertD.setView(promptView);
            TextView textTitle = promptView.findViewById(R.id.textview_dialog_title);
            TextView textView_dialog = promptView.findViewById(R.id.textView_dialog);
            Button button_dialog = promptView.findViewById(R.id.button_dialog);
            button_dialog.setText(getString(R.string.txt_yes));
            Button button_dialog_cancel = promptView.findViewById(R.id.button_dialog_cancel);
            button_dialog_cancel.setText(getString(R.string.txt_no));
            textTitle.setText(getString(R.string.app_name));
            textView_dialog.setText(getString(R.string.erneut_1) + " " + orderListVO.getName() + " " + getString(R.string.erneut_2));
            textView_dialog.setGravity(Gravity.CENTER);
            textView_dialog.setTextColor(Color.BLACK);

            promptView.findViewById(R.id.button_dialog).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // From here on the work runs in order: clear the old cart, switch the
                        // branch, then rebuild the items. An exception at any step, such as a
                        // quantity that does not parse, ends the handler after the earlier steps
                        // have already happened.
                        alertD.dismiss();
                        dbCartAdapter = new DBCartAdapter(getActivity());

                        // empty the cart of the current branch before adding the previous order
                        arrCartItems = new DBCartAdapter(getActivity()).getSelectedMenusToCart(String.valueOf(((MintRoomApplication) getActivity().getApplicationContext()).getBranchId()));


                        for (int i = 0; i < arrCartItems.size(); i++) {
                            dbCartAdapter.deleteMenuItemDetailFromCart(arrCartItems.get(i));
                        }
                        ((MintRoomApplication) getActivity().getApplicationContext()).setBranchId(Integer.parseInt(ordersViewVO.getBranch_id()));
                        menuCategoryListItemsVOArrayList = new ArrayList<>();
                        // Cleared on every re-order so that an earlier run cannot open the cart
                        // for an order that stores nothing.
                        isAnyItemInTheCart = false;
                        // A single SelectedMenuItemVO and CalCVO pair is created here and reused
                        // for every order item in the loop.
                        SelectedMenuItemVO selectedMenuItemVO = new SelectedMenuItemVO();
                        CalCVO calCVO = new CalCVO();
                        if (ordersViewVO.getOrderItem() != null) {
                            for (int i = 0; i < ordersViewVO.getOrderItem().size(); i++) {
                                ArrayList<OrdersViewVO.Attributes> attributes = ordersViewVO.getOrderItem().get(i).getAttributes();
                                int attributesPrsent = 0;

                                double attributeAdditionalPrice = 0.0;
                                if (attributes != null && attributes.size() > 0) {
                                    OrdersViewVO.OrderItem orderitems = ordersViewVO.getOrderItem().get(i);
                                    for (OrdersViewVO.Attributes itemsVO : orderitems.getAttributes()) {
                                        // Calculation type "2" charges the attribute once per
                                        // unit, any other type once per item; with quantity 3 and
                                        // an attribute price of 0.50 that gives 1.50 or 0.50.
                                        if (itemsVO.getCalculation_type().equals("2"))
                                            attributeAdditionalPrice = attributeAdditionalPrice + Integer.parseInt(orderitems.getQuantity()) * Double.parseDouble(itemsVO.getPrice());
                                        else
                                            attributeAdditionalPrice = attributeAdditionalPrice + Double.parseDouble(itemsVO.getPrice());
                                    }
                                    // Recorded as "1" or "0" in the attributes flag of the menu
                                    // item built below.
                                    attributesPrsent = 1;
                                }

                                calCVO.setAttributePrice(attributeAdditionalPrice);
                                calCVO.setExtraToppingPrice(0.0);

                                calCVO.setBranch_name(ordersViewVO.getName());
                                calCVO.setBranch_address(ordersViewVO.getAddress());

                                // A positive is_unit keeps the price as given; otherwise it is
                                // divided by 1000, so a price of "2500" becomes 2.5.
                                if (Integer.parseInt(ordersViewVO.getOrderItem().get(i).getIs_unit()) > 0)
                                    calCVO.setItemPrice(Double.parseDouble(ordersViewVO.getOrderItem().get(i).getPrice()));
                                else
                                    calCVO.setItemPrice(Double.parseDouble(ordersViewVO.getOrderItem().get(i).getPrice()) / 1000);

                                calCVO.setIsUnit(Integer.parseInt(ordersViewVO.getOrderItem().get(i).getIs_unit()));

                                calCVO.setTotalItemValue(Integer.parseInt(ordersViewVO.getOrderItem().get(i).getQuantity()));
                                calCVO.setTotalPrice(Double.parseDouble(ordersViewVO.getOrderItem().get(i).getTotalprice()));

                                calCVO.setQuanitity(Integer.parseInt(ordersViewVO.getOrderItem().get(i).getQuantity()));
                                calCVO.setBranchId(ordersViewVO.getBranch_id());

                                ArrayList<MenuCategoryListItemsVO.MenuAttributes> primaryToppings = new ArrayList<>();

                                // The attributes are turned into one MenuAttributes group per
                                // attribute id, each holding selected toppings.
                                if (ordersViewVO.getOrderItem().get(i).getAttributes() != null && ordersViewVO.getOrderItem().get(i).getAttributes().size() > 0) {


                                    // group the ordered attributes by their attribute id
                                    LinkedHashMap<String, List<OrdersViewVO.Attributes>> attributesMap = new LinkedHashMap<>();
                                    for (OrdersViewVO.Attributes at : ordersViewVO.getOrderItem().get(i).getAttributes()) {
                                        if (attributesMap.containsKey(at.getAttribute_id())) {
                                            // append to list
                                            List<OrdersViewVO.Attributes> nlist = attributesMap.get(at.getAttribute_id());
                                            nlist.add(at);
                                            attributesMap.put(at.getAttribute_id(), nlist);
                                        } else {
                                            // create new list
                                            List<OrdersViewVO.Attributes> nlist = new ArrayList<>();
                                            nlist.add(at);
                                            attributesMap.put(at.getAttribute_id(), nlist);
                                        }
                                    }

                                    Iterator iterator = attributesMap.entrySet().iterator();
                                    while (iterator.hasNext()) {
                                        ArrayList<MenuCategoryListItemsVO.MenuToppings> childToppings = new ArrayList<>();
                                        Map.Entry pair = (Map.Entry) iterator.next();
                                        String key = (String) pair.getKey();
                                        List<OrdersViewVO.Attributes> mlist = (List<OrdersViewVO.Attributes>) pair.getValue();
                                        MenuCategoryListItemsVO.MenuAttributes pa = new MenuCategoryListItemsVO.MenuAttributes();
                                        pa.setId(key);
                                        pa.setName("XXX");
                                        pa.setParentId(null);

                                        // Each ordered attribute becomes a topping marked selected
                                        // with status "1", keeping its id, price and calculation
                                        // type; the attribute's name goes into the value field.
                                        for (OrdersViewVO.Attributes a : mlist) {
                                            MenuCategoryListItemsVO.MenuToppings t = new MenuCategoryListItemsVO.MenuToppings();
                                            t.setId(a.getId());
                                            t.setSelected(true);
                                            t.setStatus("1");
                                            t.setName(null);
                                            t.setPrice(a.getPrice());
                                            t.setValue(a.getName());
                                            t.setParentId(null);
                                            t.setCalculation_type(a.getCalculation_type());

                                            childToppings.add(t);
                                        }

                                        pa.setAttributesGroup(childToppings);
                                        primaryToppings.add(pa);
                                        iterator.remove(); // avoids a ConcurrentModificationException
                                    }
                                }
                                // One entry is appended per order item, so index i in this list
                                // always matches index i of the order items; the get(i) below
                                // relies on that.
                                menuCategoryListItemsVOArrayList.add(new MenuCategoryListItemsVO(ordersViewVO.getCompany_id(), ordersViewVO.getOrderItem().get(i).getName(), ordersViewVO.getOrderItem().get(i).getPrice(), ordersViewVO.getOrderItem().get(i).getItem_id(), ordersViewVO.getOrderItem().get(i).getImageUrl(), Integer.parseInt(ordersViewVO.getOrderItem().get(i).getIs_unit()), ordersViewVO.getBranch_id(), "" + attributesPrsent, 10000, 10, "1"));
                                // Only "0" hides prices on the home activity; any other value,
                                // null included, ends in "1" or an exception.
                                if(ordersViewVO.getPrice_visible().equals("0")){
                                    ((HomeActivity) context).price_visible = "0";
                                }else {
                                    ((HomeActivity) context).price_visible = "1";
                                }

                                MenuCategoryListItemsVO menuCategoryListItemsVO = menuCategoryListItemsVOArrayList.get(i);
                                menuCategoryListItemsVO.setAttributes(primaryToppings);

                                menuCategoryListItemsVO.setCalculation_type(ordersViewVO.getOrderItem().get(i).getCalculation_type());
                                menuCategoryListItemsVO.setUnitQuantity(ordersViewVO.getOrderItem().get(i).getUnit_quantity());
                                selectedMenuItemVO.setCalCVO(calCVO);
                                selectedMenuItemVO.setMenuItem(menuCategoryListItemsVO);
                                // A null or empty item wish is stored as an empty string.
                                if (ordersViewVO.getOrderItem().get(i).getItem_wish() != null && !TextUtils.isEmpty(ordersViewVO.getOrderItem().get(i).getItem_wish())) {
                                    selectedMenuItemVO.getMenuItem().setItem_Wish("" + ordersViewVO.getOrderItem().get(i).getItem_wish());
                                } else {
                                    selectedMenuItemVO.getMenuItem().setItem_Wish("");
                                }

                                // Only items that are still active and not deleted go into the
                                // cart database, keyed by the item id; the others are dropped and
                                // leave the flag unchanged.
                                if(ordersViewVO.getOrderItem().get(i).isIs_active() && !ordersViewVO.getOrderItem().get(i).isIs_deleted()){
                                    isAnyItemInTheCart = true;
                                    dbCartAdapter.setMenuItems(menuCategoryListItemsVOArrayList.get(i).getId(), selectedMenuItemVO, false);
                                }
                            }
                        }

                        // The cart screen opens only if at least one item was stored; otherwise a
                        // short notice is shown. The flag is cleared at the start of each re-order.
                        if(isAnyItemInTheCart) {
                            getFragmentListener().navigateToCartDetailsFragmentReplace();
                        }else {
                            Toast.makeText(context, "aktuell nicht verfügbar", Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // The cancel button only closes the dialog; the cart and the branch stay untouched.
            promptView.findViewById(R.id.button_dialog_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    alertD.dismiss();
                }
            });
            alertD.show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Set by requestReOrder once at least one item has been stored; it decides whether the cart
     * screen opens.
     */
    boolean isAnyItemInTheCart=false;
    @SuppressLint("SetTextI18n")
    void showData(OrdersViewVO ordersViewVO) {
        this.ordersViewVO = ordersViewVO;
        try {
            txtAdressView.setText(orderListVO.getName() + ", " + orderListVO.getAddress());
            // The stored order date is passed together with the "dd-MMM-yyyy HH:mm" pattern to the
            // date helper, which produces the displayed text.
            textDateDetails.setText("\t" + Utils.getDateInEEEddMMMyyyyFormat(orderListVOsArr.get(position).getOrder_date(), "dd-MMM-yyyy HH:mm"));
            textRefDetails.setText("\t" + orderListVOsArr.get(position).getOrder_id());
            // The adapter is set only when the order has items; an empty or null item list leaves
            // the list with no adapter.
            if (ordersViewVO.getOrderItem() != null && ordersViewVO.getOrderItem().size() > 0) {
                adapter = new ShowHistoryViewAdapter(getActivity(), ordersViewVO.getOrderItem());
                recycleViewHistory.setAdapter(adapter);

            }
            // An empty discount counts as none, as in the discount card below.
            Double grossTotal = Double.parseDouble(ordersViewVO.getItem_total()) - (TextUtils.isEmpty(ordersViewVO.getTotal_discount_amount()) ? 0 : Double.parseDouble(ordersViewVO.getTotal_discount_amount()));
            textMode.setText("\t" + ordersViewVO.getDelivery_type());
            // A total that does not parse throws and skips the rest of showData, including the
            // locker and special request rows.
            Double totalAmount = Double.parseDouble(ordersViewVO.getTotal_amount());
            String priceVisible = String.valueOf(((MintRoomApplication) context.getApplicationContext()).getPriceVisibleForHistory());
            if (priceVisible != null) {
                // Only "1" shows the price card; any other value hides both cards and clears the
                // total text.
                if (priceVisible.equals("1")) {
                    card_history.setVisibility(View.VISIBLE);
                    // Locale.US fixes the decimal point and two places, so 12.5 is shown as
                    // "12.50" between the left and right currency symbols read from preferences.
                    textTotalPrice.setText(SharedPrefrences.getString("company_currency_symbol_left") + Utility.upperStringConverter(String.format(Locale.US, "%.2f", totalAmount)) + " " + SharedPrefrences.getString("company_currency_symbol_right"));

                    // The discount card is shown only for a value that parses to something other
                    // than zero. Empty, "0.00" or unparseable text all hide it.
                    if (TextUtils.isEmpty(ordersViewVO.getTotal_discount_amount())) {
                        card_discount.setVisibility(View.GONE);
                    } else {
                        try {
                            if (Double.parseDouble(ordersViewVO.getTotal_discount_amount()) == 0.0) {
                                card_discount.setVisibility(View.GONE);
                            } else {
                                card_discount.setVisibility(View.VISIBLE);
                                text_totalPrice_discount.setText(SharedPrefrences.getString("company_currency_symbol_left") + Utility.upperStringConverter(String.format(Locale.US, "%.2f", Double.parseDouble(ordersViewVO.getTotal_discount_amount()))
                                ) + " " + SharedPrefrences.getString("company_currency_symbol_right"));
                            }
                        } catch (Exception e) {
                            card_discount.setVisibility(View.GONE);
                        }

                    }


                } else {
                    card_history.setVisibility(View.GONE);
                    card_discount.setVisibility(View.GONE);
                    textTotalPrice.setText("");
                }
            }


            handleLockerSection(ordersViewVO.getAbhol_tan());

            // Null, empty or whitespace-only comments hide the special request row.
            if (ordersViewVO.getComments() == null || ordersViewVO.getComments().trim().isEmpty()) {
                //empty
                linearRequest.setVisibility(View.GONE);
            } else {
                //Not empty
                linearRequest.setVisibility(View.VISIBLE);
                textSpecialRequest.setText(ordersViewVO.getComments());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onOrderViewListner(String mBaseResponse) {
        try {
            final Type baseType = new TypeToken<BaseResponse<OrdersViewVO>>() {
            }.getType();
            final BaseResponse baseData = JsonDataParser.getInternalParser(mBaseResponse, baseType);

            if (baseData.getStatus() == 1) {
                if (baseData.getData() != null && ((OrdersViewVO) baseData.getData()).getId() != null) {
                    ((MintRoomApplication) getActivity().getApplicationContext()).setOrdersViewVO((OrdersViewVO) baseData.getData());
                    showData((OrdersViewVO) baseData.getData());
                } else {
                    Utility.showSnackbar(getActivity().findViewById(android.R.id.content), baseData.getMessage());
                    getActivity().onBackPressed();
                }
            } else {
                Utility.showSnackbar(getActivity().findViewById(android.R.id.content), baseData.getMessage());
            }
        } catch (Exception e) {
            showReplyMessage(mBaseResponse);
            e.printStackTrace();
        }
    }

    @Override
    public void onReOrderListener(String mBaseResponse) {
        try {
            final Type baseType = new TypeToken<BaseResponse<ReOrderVO>>() {
            }.getType();
            final BaseResponse baseData = JsonDataParser.getInternalParser(mBaseResponse, baseType);

            if (baseData.getStatus() == 1) {
                Toast.makeText(getActivity(), baseData.getMessage(), Toast.LENGTH_LONG);
                Utility.showSnackbar(getActivity().findViewById(android.R.id.content), baseData.getMessage());
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setCancelable(false);
                builder.setMessage(((ReOrderVO) baseData.getData()).message)
                        .setCancelable(false)
                        .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                getActivity().onBackPressed();
                            }
                        });
                AlertDialog alert = builder.create();
                alert.show();
            } else {
                Utility.showSnackbar(getActivity().findViewById(android.R.id.content), baseData.getMessage());
            }
        } catch (Exception e) {
            showReplyMessage(mBaseResponse);
            e.printStackTrace();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.action_reorder:
                // Re-order runs only after the details have loaded and the order's branch is
                // active. Before the reply arrives ordersViewVO is null, so a fixed notice is
                // shown instead. Either way the item counts as handled.
                if (ordersViewVO != null && ordersViewVO.isIs_branch_active())
                {
                    requestReOrder();
                } else {
                    Toast.makeText(context, "Der ausgewählte Zweig ist vom Administrator inaktiv.", Toast.LENGTH_SHORT).show();
                }
                return true;
        }

        return super.onOptionsItemSelected(item);
    }


}
