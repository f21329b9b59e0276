/*
 * Shows one bonus card (its QR code image, global ID and point total) and lets the user delete it
 * on the server after a confirmation. The four values travel as string arguments from newInstance
 * to onCreate, and onViewCreated writes them into the views once they are bound. The delete button
 * opens a yes/no dialog, and only yes sends a request carrying the card ID and the logged-in
 * user's ID. The server's reply comes back through onIDeleteCardListener, which shows the reply's
 * message and returns to the dashboard when the status is 1.
 */
package com.almevio.app.Fragments;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.almevio.app.R;
import com.almevio.app.Utils.SharedPrefrences;
import com.almevio.app.Utils.Utils;
import com.almevio.app.Views.HomeActivity;
import com.almevio.app.base.HomeBaseFragment;
import com.almevio.app.language.LocaleManager;
import com.squareup.picasso.Picasso;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import takeaway.com.serviceframework.models.Branches;
import takeaway.com.serviceframework.servicehandler.TakeAWayServerRequest;
import takeaway.com.takeawaydomainframework.dao.LoginVO;

public class ShowMoncardoFragment extends HomeBaseFragment implements Branches.IDeleteCard {

    public static final String TAG = "7485988899";

    /**
     * Bundle keys shared by newInstance, which writes them, and onCreate, which reads them; a key
     * that differs between the two leaves its field null.
     */
    private static final String ARG_GLOBAL_ID = "global_id";
    private static final String ARG_QR_CODE_URL = "qr_code_url";
    private static final String ARG_TOTAL_POINTS = "total_points";
    private static final String ARG_CARD_ID = "card_id";

    @BindView(R.id.ivQrcode)
    ImageView ivQrcode;
    @BindView(R.id.tvGlobalID)
    TextView tvGlobalID;
    @BindView(R.id.tvCardPoint)
    TextView tvCardPoint;
    @BindView(R.id.btnDeleteCard)
    Button btnDeleteCard;
    @BindView(R.id.card_delete_card_)
    CardView card_delete_card_;

    /**
     * Filled only from the fragment arguments in onCreate; all four stay null if the fragment has
     * no arguments.
     */
    private String globalID, qrCodeUrl, totalPoints, cardID;

    /**
     * The values go into the arguments bundle rather than constructor parameters, so the framework
     * keeps them when it recreates the fragment through the empty constructor.
     */
    public static ShowMoncardoFragment newInstance(String globalID, String qrCodeUrl, String totalPoints, String cardID) {
        ShowMoncardoFragment fragment = new ShowMoncardoFragment();
        Bundle args = new Bundle();
        args.putString(ARG_GLOBAL_ID, globalID);
        args.putString(ARG_QR_CODE_URL, qrCodeUrl);
        args.putString(ARG_TOTAL_POINTS, totalPoints);
        args.putString(ARG_CARD_ID, cardID);
        fragment.setArguments(args);
        return fragment;
    }


    public ShowMoncardoFragment() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            globalID = getArguments().getString(ARG_GLOBAL_ID);
            qrCodeUrl = getArguments().getString(ARG_QR_CODE_URL);
            totalPoints = getArguments().getString(ARG_TOTAL_POINTS);
            cardID = getArguments().getString(ARG_CARD_ID);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        // The image is loaded only when the string parses as a URL. The placeholder shows while
        // loading and also on failure; with an invalid URL the view keeps what the layout sets.
        if (URLUtil.isValidUrl(qrCodeUrl)) {
            Picasso.with(requireActivity()).
                    load(qrCodeUrl).placeholder(R.drawable.placeholder).error(R.drawable.placeholder).into(ivQrcode);
        }
        tvGlobalID.setText("" + globalID);
        // Example: totalPoints "120" shows "Deine Punkte: 120 P*"; the string is shown as given,
        // with no number formatting.
        tvCardPoint.setText("Deine Punkte: " + totalPoints + " P*");

        // The delete card container is hidden every time the view is created, and nothing in this
        // class shows it again.
        card_delete_card_.setVisibility(View.GONE);

        btnDeleteCard.setOnClickListener(v -> deleteMoncardoCard());
    }

    /**
     * setCancelable(false) stops back presses and outside taps from closing the dialog, so the
     * user has to pick yes or no. Only yes reaches callDeleteMoncardoApi.
     */
    private void deleteMoncardoCard() {
        new AlertDialog.Builder(getContext())
                .setMessage("Bonuskarte wirklich löschen?")
                .setPositiveButton(getString(R.string.txt_yes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        callDeleteMoncardoApi();
                    }
                })
                .setNegativeButton(getString(R.string.txt_no), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                    }
                })
                .setCancelable(false)
                .show();

    }

    /**
     * Sends {"card": cardID, "user_id": id} with the language code, the stored auth token and the
     * token key and IV, and passes this fragment as the IDeleteCard callback. Any exception, for
     * example while reading the login data, is printed and no request is sent.
     */
    private void callDeleteMoncardoApi() {
        TakeAWayServerRequest takeAWayServerRequest = new TakeAWayServerRequest();

        try {

            LoginVO loginVO = SharedPrefrences.getLoginData(requireActivity());
            JSONObject cardJsonObject = new JSONObject();

            // A JSONException here has its own catch, so the request still goes out with whatever
            // fields were already put.
            try {
                cardJsonObject.put("card", cardID);
                cardJsonObject.put("user_id", "" + loginVO.getId());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            LocaleManager localeManager = new LocaleManager(requireActivity());
            String lang;
            // Only the Italian locale maps to "it"; every other language, English for example,
            // sends "de".
            if (localeManager.getLanguage().equals(Locale.ITALIAN.toString())) {
                lang = "it";
            } else {
                lang = "de";
            }
            takeAWayServerRequest.deleteCard(ShowMoncardoFragment.this, requireActivity(), cardJsonObject, "https://login.orders.example/manage/api/", Utils.TOKENKEY, Utils.TOKENIV,
                    SharedPrefrences.getAuthToken(), lang);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_show_moncardo;
    }

    @Override
    public ToolbarMenuHandler getToolbarMenuHandler() {
        return toolbarMenuHandler;
    }

    /**
     * Declares a toolbar with a back button and a fixed title, and no options menu. The menu
     * resource is 0 because hasMenu is false.
     */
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
            return "Bonuskarte";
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


    /**
     * Expects the status as a string field that parses to an int. For {"status":"1","message":"…"}
     * the message is shown and the app navigates to the dashboard; any other status only shows the
     * message. A missing field or a non-numeric status throws before the toast and is only
     * printed.
     */
    @Override
    public void onIDeleteCardListener(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            int status = Integer.parseInt(jsonObject.getString("status"));
            showToast(jsonObject.getString("message"));
            if (status == 1) {
                ((HomeActivity) getContext()).navigateToDashboardFragment();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
