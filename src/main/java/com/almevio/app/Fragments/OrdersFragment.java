/*
 * Shows the signed-in user's order history in a list and reloads it on swipe-to-refresh or when
 * refreshOrders is called. Each load reads the stored login data and posts the user id and a
 * language code to the order-list request. The reply comes back through onOrderListListner, which
 * parses the JSON, stores a non-empty list on the application object and passes it to showData. An
 * empty list shows a snackbar, a status other than 1 shows an alert, and a reply that cannot be
 * read falls back to a second parse or a generic snackbar.
 */
package com.almevio.app.Fragments;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.almevio.app.Adapter.ShowHistoryListAdapter;
import com.almevio.app.Application.MintRoomApplication;
import com.almevio.app.R;
import com.almevio.app.Utils.SharedPrefrences;
import com.almevio.app.Utils.Utils;
import com.almevio.app.base.BaseFragment;
import com.almevio.app.language.LocaleManager;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import org.json.JSONObject;

import takeaway.com.coreframework.Models.BaseResponse;
import takeaway.com.coreframework.Models.JsonDataParser;
import takeaway.com.coreframework.Utils.Utility;
import takeaway.com.serviceframework.models.Orders;
import takeaway.com.serviceframework.servicehandler.TakeAWayServerRequest;
import takeaway.com.takeawaydomainframework.dao.LoginVO;
import takeaway.com.takeawaydomainframework.dao.OrderListVO;

public class OrdersFragment extends BaseFragment implements Orders.IOrdersListModel {
    public static final String TAG = "3663554747";
    @BindView(R.id.list_history)
    ListView listHistory;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipe_refresh;
    View view;
    /**
     * One request object is reused for every load this fragment makes.
     */
    TakeAWayServerRequest takeAWayServerRequest = new TakeAWayServerRequest();
    /**
     * Read again from SharedPrefrences before every request, so the id sent always matches the
     * currently stored login.
     */
    LoginVO loginVO;


    /**
     * Toolbar set-up for the base fragment: a titled toolbar with a back button and no menu, with
     * getMenuResource returning 0.
     */
    private ToolbarMenuHandler toolbarMenuHandler = new ToolbarMenuHandler() {
        @Override
        public String getToolbarTitle() {
            return getString(R.string.home_menu_orders);
        }

        @Override
        public int getMenuResource() {
            return 0;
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
            return false;
        }

        @Override
        public boolean hasToolbar() {
            return true;
        }
    };

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_show_history;
    }

    public static OrdersFragment newInstance() {

        Bundle args = new Bundle();
        OrdersFragment fragment = new OrdersFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Works like the no-argument factory but also puts the flag into the arguments under the key
     * "show".
     */
    public static OrdersFragment newInstance(boolean shouldShowSetting) {

        Bundle args = new Bundle();
        args.putBoolean("show", shouldShowSetting);
        OrdersFragment fragment = new OrdersFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding has to come before the first load, because the reply handler uses swipe_refresh
        // and showData uses listHistory.
        ButterKnife.bind(this, view);
        // A failure while reading the login or building the request is only logged and the list
        // stays empty. The refresh listener below is still installed.
        try {
            loginVO = SharedPrefrences.getLoginData(getActivity());
            getOrdersList();
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Each swipe repeats the first load. The spinner stops in onOrderListListner when a reply
        // arrives.
        swipe_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                try {
                    loginVO = SharedPrefrences.getLoginData(getActivity());
                    getOrdersList();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public ToolbarMenuHandler getToolbarMenuHandler() {
        return toolbarMenuHandler;
    }

    /**
     * Builds a body that holds only user_id and sends it with the token key, the IV and the stored
     * auth token. The language is "it" when LocaleManager reports "it" and "de" otherwise, so a
     * locale of "en" sends "de". A null loginVO throws inside the try, and then no request is
     * sent.
     */
    void getOrdersList() {
        try {

            JSONObject jBody = new JSONObject();
            jBody.put("user_id", loginVO.getId());

            String lang = "de";
            LocaleManager localeManager = new LocaleManager(getActivity());
            if (localeManager.getLanguage().equals("it")) {
                lang = "it";

            } else {
                lang = "de";
            }
            takeAWayServerRequest.getOrdersList(getActivity(), this, jBody, "https://backend.example/manage/api/", Utils.TOKENKEY, Utils.TOKENIV, SharedPrefrences.getAuthToken(), lang);

        } catch (Exception ee) {
            ee.printStackTrace();
        }
    }

    /**
     * A new ShowHistoryListAdapter replaces any earlier one, so the list shows exactly the orders
     * of the latest successful load.
     */
    void showData(ArrayList<OrderListVO> orderListVOArrayList) {
        try {
            listHistory.setAdapter(new ShowHistoryListAdapter(getActivity(), orderListVOArrayList));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onOrderListListner(String mBaseResponse) {

        // Stopped first, so the refresh spinner ends whatever the reply contains, even a reply
        // that fails to parse.
        swipe_refresh.setRefreshing(false);
        try {
            BaseResponse<ArrayList<OrderListVO>> baseResponse = JsonDataParser.getInternalParser(mBaseResponse, new TypeToken<BaseResponse<ArrayList<OrderListVO>>>() {
            }.getType());

            if (baseResponse.getStatus() == 1) {
                // Only status 1 with at least one order updates the cached list on the application
                // and the screen. An empty or null list keeps the previous list on screen and
                // shows the server message.
                if (baseResponse.getData() != null && baseResponse.getData().size() > 0) {
                    MintRoomApplication mintApp = (MintRoomApplication) getActivity().getApplicationContext();
                    mintApp.setOrderListVOArrayList(baseResponse.getData());
                    showData(baseResponse.getData());

                } else {
                    Utility.showSnackbar(getActivity().findViewById(android.R.id.content), baseResponse.getMessage());
                }


            } else {
                // For any other status the server message appears in a dismissable alert. The ""
                // prefix turns a null message into the text "null" rather than throwing.
                Utility.showAlertBox(getContext(), "" + baseResponse.getMessage(), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

            }


        } catch (Exception e) {
            // Parses again with a raw ArrayList payload, so a reply whose data doesn't match
            // OrderListVO can still supply its message.
            try {
                BaseResponse<ArrayList> baseResponse = JsonDataParser.getInternalParser(mBaseResponse, new TypeToken<BaseResponse<ArrayList>>() {
                }.getType());
                Utility.showAlertBox(getContext(), "" + baseResponse.getMessage(), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
            } catch (Exception unreadable) {
                // The reply cannot be read at all.
                if (isAdded()) Utility.showSnackbar(getView(), getString(R.string.etwas));
            }
            e.printStackTrace();
        }

    }

    /**
     * Entry point for reloading from outside. It returns at once when the view doesn't exist,
     * because the load and its reply need the bound views.
     */
    public void refreshOrders() {
        if (getView() == null) {
            return;
        }
        try {
            loginVO = SharedPrefrences.getLoginData(getActivity());
            getOrdersList();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
