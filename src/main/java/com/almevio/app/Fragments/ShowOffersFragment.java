/*
 * Lists promotions fetched from the server in a ListView. onViewCreated starts the request, then
 * attaches an adapter over offersList as it stands at that moment. The reply arrives in
 * onNotificationSuccess, which refills offersList and builds a new adapter over it. The request
 * carries no body, only the language code, the auth token and the token key and IV.
 */
package com.almevio.app.Fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.almevio.app.Adapter.ShowOffersAdapter;
import com.almevio.app.Models.PromotionDao;
import com.almevio.app.R;
import com.almevio.app.Utils.SharedPrefrences;
import com.almevio.app.Utils.Utils;
import com.almevio.app.base.HomeBaseFragment;
import com.almevio.app.language.LocaleManager;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Locale;

import takeaway.com.coreframework.Models.BaseResponse;
import takeaway.com.coreframework.Models.JsonDataParser;
import takeaway.com.coreframework.Utils.Utility;
import takeaway.com.serviceframework.models.Notification;
import takeaway.com.serviceframework.servicehandler.TakeAWayServerRequest;
import takeaway.com.takeawaydomainframework.dao.LoginVO;

public class ShowOffersFragment extends HomeBaseFragment implements Notification.INotificationResponse {
    @BindView(R.id.list_offer)
    ListView listOffers;
    View view;
    ArrayList<PromotionDao> offersList = new ArrayList<>();
    ShowOffersAdapter showOffersAdapter;
    LoginVO loginVO;
    /**
     * One request object is created with the fragment and reused for its calls.
     */
    TakeAWayServerRequest takeAWayServerRequest = new TakeAWayServerRequest();


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        try {
            callJsonForNotifications();

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Shows the list as it is now; a later successful reply replaces this adapter.
        showData(offersList);
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_show_offer;
    }

    @Override
    public ToolbarMenuHandler getToolbarMenuHandler() {
        return toolbarMenuHandler;
    }

    private ToolbarMenuHandler toolbarMenuHandler = new ToolbarMenuHandler() {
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
            return getString(R.string.promo_codes);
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

    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

        }
    };


    /**
     * Each call builds a new adapter over the given list and sets it, rather than notifying the
     * existing adapter. Any exception is printed and the previous adapter stays.
     */
    void showData(ArrayList<PromotionDao> offerListVOs) {
        try {
            showOffersAdapter = new ShowOffersAdapter(offerListVOs, getActivity());
            listOffers.setAdapter(showOffersAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes this fragment as the INotificationResponse callback. Only the Italian locale sends
     * "it"; every other language sends "de".
     */
    public void callJsonForNotifications() {
        try {

            LocaleManager localeManager = new LocaleManager(getActivity());
            String lang;
            if (localeManager.getLanguage().equals(Locale.ITALIAN.toString())) {
                lang = "it";
            } else {
                lang = "de";
            }
            takeAWayServerRequest.getNotifications(getActivity(),
                    this,
                    "https://login.orders.example/manage/api/",
                    Utils.TOKENKEY,
                    Utils.TOKENIV,
                    SharedPrefrences.getAuthToken(),
                    lang);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * With status 1 and data, offersList is refilled and shown. With status 1 but an empty list,
     * offersList is cleared and the server message appears in a snackbar without a new adapter.
     * Any other status leaves the list as it is and shows the message.
     */
    @Override
    public void onNotificationSuccess(String mBaseResponse) {

        try {
            BaseResponse<ArrayList<PromotionDao>> baseResponse = JsonDataParser.getInternalParser(mBaseResponse,
                    new TypeToken<BaseResponse<ArrayList<PromotionDao>>>() {
                    }.getType());

            if (baseResponse.getStatus() == 1) {

                // Clearing before adding means each successful reply replaces the earlier contents
                // instead of appending to them.
                offersList.clear();
                offersList.addAll(baseResponse.getData());
                if (offersList.size() > 0) {
                    showData(offersList);
                } else {
                    Utility.showSnackbar(getActivity().findViewById(android.R.id.content), baseResponse.getMessage());
                }
            } else {
                Utility.showSnackbar(getActivity().findViewById(android.R.id.content), baseResponse.getMessage());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
