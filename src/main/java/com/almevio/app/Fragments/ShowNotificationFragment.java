/*
 * Shows the user's notifications in a paged, single-column list with pull-to-refresh and load-more
 * on scroll. Creating the fragment resets the app-wide notification count to zero, and creating
 * the view requests page 1. Each reply to onINotificationListListener replaces the list for page 1
 * or appends to it for later pages. Load-more stays on only while the list holds fewer items than
 * the server's total, and each successful reply advances the page. The page counter is state
 * shared by refresh, which resets it, load-more and the response handler.
 */
package com.almevio.app.Fragments;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.almevio.app.Adapter.NotificationAdapter;
import com.almevio.app.Application.MintRoomApplication;
import com.almevio.app.R;
import com.almevio.app.Utils.ScrollLoadRecyclerView;
import com.almevio.app.Utils.SharedPrefrences;
import com.almevio.app.Utils.Utils;
import com.almevio.app.base.BaseFragment;
import com.almevio.app.base.HomeBaseFragment;
import com.almevio.app.language.LocaleManager;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

import takeaway.com.coreframework.Models.BaseResponse;
import takeaway.com.coreframework.Models.JsonDataParser;
import takeaway.com.coreframework.Utils.Utility;
import takeaway.com.serviceframework.models.Branches;
import takeaway.com.serviceframework.servicehandler.TakeAWayServerRequest;
import takeaway.com.takeawaydomainframework.dao.LoginVO;
import takeaway.com.takeawaydomainframework.dao.NotificationVO;

public class ShowNotificationFragment extends HomeBaseFragment implements Branches.INotificationView {

    public static final String TAG = "748598876";

    @BindView(R.id.rViewNotifications)
    ScrollLoadRecyclerView rViewNotifications;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout mSwipeLayout;

    /**
     * The adapter holds this same list instance, so the list is changed in place and the adapter
     * is notified instead of being replaced.
     */
    private List<NotificationVO> mList = new ArrayList<>();
    private NotificationAdapter mAdapter;

    /**
     * page is the next page to request. It starts at 1 and grows only after a successful reply.
     * totalCount is the server's item total from the last successful reply.
     */
    private int page = 1, totalCount = 0;

    private TakeAWayServerRequest takeAWayServerRequest;

    public static ShowNotificationFragment newInstance() {
        return new ShowNotificationFragment();
    }

    public ShowNotificationFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The application-level notification count is then set to 0 each time this fragment is
        // created.
        super.onCreate(savedInstanceState);
        ((MintRoomApplication) getActivity().getApplicationContext()).setNotificationCount(0);
    }

    @Override
    public ToolbarMenuHandler getToolbarMenuHandler() {
        return toolbarMenuHandler;
    }

    private BaseFragment.ToolbarMenuHandler toolbarMenuHandler = new ToolbarMenuHandler() {
        @Override
        public boolean hasToolbar() {
            return true;
        }

        @Override
        public boolean hasBackButton() {
            return true;
        }

        @Override
        public int getToolbarId() {
            return R.id.toolbar;
        }

        @Override
        public String getToolbarTitle() {
            return "Nachrichten";
        }

        @Override
        public int getMenuResource() {
            return 0;
        }

        @Override
        public boolean hasMenu() {
            return false;
        }
    };


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        // The request object must exist before callGetNotificationApi uses it, and the adapter is
        // attached first so a reply always finds it in place.
        takeAWayServerRequest = new TakeAWayServerRequest();
        setUpRecyclerView();
        callGetNotificationApi();
    }

    /**
     * Both fields are sent as strings, and page is read from the field at call time; for example
     * "2" after one successful load. The language code follows the same Italian-or-German rule as
     * the other screens.
     */
    private void callGetNotificationApi() {

        try {
            LoginVO loginVO = SharedPrefrences.getLoginData(getActivity());
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("user_id", "" + loginVO.getId());
            jsonObject.put("page", "" + page);
            LocaleManager localeManager = new LocaleManager(getActivity());
            String lang;
            if (localeManager.getLanguage().equals(Locale.ITALIAN.toString())) {
                lang = "it";
            } else {
                lang = "de";
            }
            takeAWayServerRequest.getINotificationView(ShowNotificationFragment.this, getActivity(), jsonObject, "https://login.orders.example/manage/api/", Utils.TOKENKEY, Utils.TOKENIV,
                    SharedPrefrences.getAuthToken(), lang);


        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    private void setUpRecyclerView() {

        rViewNotifications.setHasFixedSize(true);
        // A grid with a span count of 1 lays the items out as a single column.
        rViewNotifications.setLayoutManager(new GridLayoutManager(getActivity(), 1));
        mAdapter = new NotificationAdapter(getActivity(), mList);
        rViewNotifications.setAdapter(mAdapter);

        mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Going back to page 1 makes the next reply clear the list before adding to it.
                page = 1;
                callGetNotificationApi();
            }
        });

        // Load-more starts off; the response handler turns it on only while more items remain on
        // the server.
        rViewNotifications.setLoadingEnabled(false);
        rViewNotifications.setOnLoadListener(new ScrollLoadRecyclerView.OnLoadListener() {
            @Override
            public void onLoad() {
                // Requests the current page value, which the last successful reply has already
                // moved forward.
                callGetNotificationApi();
            }
        });

    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_show_notification;
    }

    @Override
    public void onINotificationListListener(String response) {
        try {
            BaseResponse<ArrayList<NotificationVO>> baseResponse = JsonDataParser.getInternalParser(response,
                    new TypeToken<BaseResponse<ArrayList<NotificationVO>>>() {
                    }.getType());

            if (baseResponse.getStatus() == 1) {
                totalCount = baseResponse.getItem_count();

                // Only page 1 clears the list, so a refresh replaces the contents while later
                // pages add to them.
                if (page == 1) {
                    mList.clear();
                }

                mList.addAll(baseResponse.getData());

                // Example: with totalCount 25, page 1 brings 20 items and 20 < 25 keeps loading
                // on; page 2 adds 5, and 25 >= 25 turns it off.
                if (mList.size() >= totalCount) {
                    rViewNotifications.setLoadingEnabled(false);
                } else {
                    rViewNotifications.setLoadingEnabled(true);
                }
                mAdapter.notifyDataSetChanged();
                // Advanced only on success, so after a failed reply the next load asks for the
                // same page again.
                page++;
            } else {
                // On a non-success status, the list is emptied only if page 1 was asked for; a
                // failed later page keeps the loaded items and only shows the message.
                if (page == 1) {
                    mList.clear();
                    mAdapter.notifyDataSetChanged();
                }
                Utility.showSnackbar(getActivity().findViewById(android.R.id.content), "" + baseResponse.getMessage());
            }

        } catch (Exception e) {
            // If the reply cannot be parsed, the raw response is passed to showReplyMessage.
            showReplyMessage(response);
            e.printStackTrace();
        }
        // Runs after success and after failure alike, so both the pull-to-refresh spinner and the
        // load-more state are always cleared.
        mSwipeLayout.setRefreshing(false);
        rViewNotifications.setLoading(false);
    }
}
