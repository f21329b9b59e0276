/*
 * Screen where the signed-in user enters a card number and links that card to their account. A
 * button click closes the keyboard and rejects a blank number. Otherwise it sends the trimmed
 * number and the stored user id to the server through TakeAWayServerRequest.connectCard, with this
 * fragment as the callback. The reply arrives in onIConnectCardListener. On failure it shows the
 * server's message; on success it pops two back-stack entries and opens the card screen with the
 * returned id, QR code URI and first account balance. ButterKnife binds the views in
 * onViewCreated, so the view fields are usable only after that.
 */
package com.almevio.app.Fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.almevio.app.R;
import com.almevio.app.Utils.SharedPrefrences;
import com.almevio.app.Utils.Utils;
import com.almevio.app.base.BaseFragment;
import com.almevio.app.base.HomeBaseFragment;
import com.almevio.app.language.LocaleManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import takeaway.com.serviceframework.models.Branches;
import takeaway.com.serviceframework.servicehandler.TakeAWayServerRequest;
import takeaway.com.takeawaydomainframework.dao.LoginVO;

public class ConnectMoncardoFragment extends HomeBaseFragment implements Branches.IConnectCard {
    public static final String TAG = "7485988895";
    @BindView(R.id.btnAddBonusCard)
    Button btnAddBonusCard;
    @BindView(R.id.edittext_card_number)
    EditText edittext_card_number;
    /**
     * Toolbar settings handed to the base class through getToolbarMenuHandler: a back button, no
     * menu, and a fixed German title rather than a string resource.
     */
    private BaseFragment.ToolbarMenuHandler toolbarMenuHandler = new BaseFragment.ToolbarMenuHandler() {
        @Override
        public int getToolbarId() {
            return R.id.toolbar;
        }

        @Override
        public boolean hasToolbar() {
            return true;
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
        public int getMenuResource() {
            return 0;
        }

        @Override
        public String getToolbarTitle() {
            return "Karte verknüpfen";
        }
    };

    /**
     * Arguments are an empty Bundle; nothing in this fragment reads from them.
     */
    public static ConnectMoncardoFragment newInstance() {
        Bundle args = new Bundle();
        ConnectMoncardoFragment fragment = new ConnectMoncardoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_connect_moncardo;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding has to come before the listener is set, because btnAddBonusCard stays null until
        // ButterKnife fills it.
        ButterKnife.bind(this, view);
        btnAddBonusCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeKeyboard();
                btnClicked();
            }
        });
    }

    private void btnClicked() {
        // The text is trimmed first, so an entry of only spaces counts as empty and shows the
        // toast instead of calling the server.
        if (TextUtils.isEmpty(edittext_card_number.getText().toString().trim()))
            showToast("Bitte Kartennummer eingeben.");
        else
            callAPI();
    }

    private void callAPI() {
        TakeAWayServerRequest serverRequest = new TakeAWayServerRequest();
        try {
            // If getLoginData returns null, the getId call below throws outside the JSONException
            // catch and lands in the outer catch, so no request is sent.
            LoginVO loginData = SharedPrefrences.getLoginData(requireActivity());
            JSONObject jsonParams = new JSONObject();
            try {
                // Both values are sent as strings through concatenation; a null user id, for
                // example, becomes the text "null".
                jsonParams.put("card", "" + edittext_card_number.getText().toString().trim());
                jsonParams.put("user_id", "" + loginData.getId());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Only an Italian locale changes the language; any other value, e.g. "en", leaves it
            // as "de".
            String language = "de";
            String lang = new LocaleManager(requireActivity()).getLanguage();
            if (lang.equals("it"))
                language = "it";
            // This fragment is passed as the Branches.IConnectCard callback, so the reply is
            // handled in onIConnectCardListener; the Utils token key and IV and the stored auth
            // token go with the request.
            serverRequest.connectCard(this,
                    requireActivity(),
                    jsonParams,
                    "https://login.shopbackend.example/manage/api/",
                    Utils.TOKENKEY,
                    Utils.TOKENIV,
                    SharedPrefrences.getAuthToken(),
                    language);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public BaseFragment.ToolbarMenuHandler getToolbarMenuHandler() {
        return toolbarMenuHandler;
    }

    @Override
    public void onIConnectCardListener(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            // Only status 1 counts as success; any other status shows the reply's "message" field
            // as a toast.
            if (jsonObject.getInt("status") == 1) {
                String formatted_global_id = jsonObject.getJSONObject("data").getString("formatted_global_id");
                String qrcode_uri = jsonObject.getJSONObject("data").getString("qrcode_uri");
                String id = jsonObject.getJSONObject("data").getString("id");
                JSONArray jsonArray = jsonObject.getJSONObject("data").getJSONArray("accounts");
                // Balance stays "0" when accounts is empty, and only the first account is read;
                // e.g. accounts [{balance:"12.50"},{balance:"3"}] gives "12.50".
                String balance = "0";
                if (jsonArray != null && jsonArray.length() > 0) {
                    balance = jsonArray.getJSONObject(0).getString("balance");
                }
                // Two entries are popped from the activity's back stack before the card screen is
                // opened with the parsed values.
                getActivity().getSupportFragmentManager().popBackStack();
                getActivity().getSupportFragmentManager().popBackStack();
                getFragmentListener().navigateShowMoncardoScreen(formatted_global_id, qrcode_uri, balance, id);
            } else
                showToast(jsonObject.getString("message"));
        } catch (Exception ee) {
            // Malformed JSON or a missing field in data ends here with only a stack trace, so the
            // user sees no message and the screen stays open.
            ee.printStackTrace();
        }
    }

}
