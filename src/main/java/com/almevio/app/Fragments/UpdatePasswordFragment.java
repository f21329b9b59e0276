/*
 * Lets a logged-in user change their password. The button click runs isValidate, which stops at
 * the first broken rule and shows a snackbar. Only when every rule passes does
 * onValidationSucceeded send the three fields and the stored user id to the server. The reply
 * arrives in onUpdatetPasswordListener, which shows the server message and, on status 1, goes back
 * to the previous screen.
 */
package com.almevio.app.Fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import takeaway.com.serviceframework.models.Login;
import takeaway.com.serviceframework.servicehandler.TakeAWayServerRequest;
import takeaway.com.takeawaydomainframework.dao.LoginVO;

public class UpdatePasswordFragment extends BaseFragment implements Login.IUpdatePasswordModel {

    public static final String TAG = "106544562524";
    @BindView(R.id.edittext_old_password)
    EditText edittextOldPassword;
    @BindView(R.id.edittext_new_password)
    EditText edittextNewPassword;
    @BindView(R.id.edittext_confirm_passwoord)
    EditText edittextConfirmPassword;
    @BindView(R.id.button_update_password)
    Button buttonUpdatePassword;
    View view;


    public UpdatePasswordFragment() {
    }


    /**
     * No arguments are needed, so the Bundle stays empty.
     */
    public static UpdatePasswordFragment newInstance() {
        Bundle args = new Bundle();

        UpdatePasswordFragment fragment = new UpdatePasswordFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
    }

    @Override
    public ToolbarMenuHandler getToolbarMenuHandler() {

        return toolbarMenuHandler;
    }

    /**
     * Toolbar with the update-password title, a back button and no menu.
     */
    private ToolbarMenuHandler toolbarMenuHandler = new ToolbarMenuHandler() {
        @Override
        public String getToolbarTitle() {


            return getString(R.string.update_password_);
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
    @OnClick({R.id.button_update_password})
    public void setClickEvent(View v) {
        // Only the update button triggers validation; the keyboard is hidden before any snackbar
        // appears.
        if (v == buttonUpdatePassword) {
            Utility.hideKeyboard(getActivity());
            if (isValidate())
                onValidationSucceeded();
        }
    }
    /**
     * The rules run in order, and the first failure decides: old empty, new empty, new under 6
     * characters after trim, confirmation empty, confirmation under 6 after trim, then a mismatch.
     * For example, "abc12" fails on length, and "secret1" against "secret2" fails on the match.
     * Six spaces are not empty but trim to length 0, so they fail on length. The match compares
     * the untrimmed text.
     */
    boolean isValidate() {

        if (edittextOldPassword.getText().toString().equals("")) {
            Utility.showSnackbar(getView(), getString(R.string.error_old_pass_blank));
            return false;
        } else if (edittextNewPassword.getText().toString().equals("")) {
            Utility.showSnackbar(getView(), getString(R.string.error_new_pass_blank));
            return false;
        } else if (edittextNewPassword.getText().toString().trim().length()<6) {
            Utility.showSnackbar(getView(), getString(R.string.error_password_length));
            return false;
        } else if (edittextConfirmPassword.getText().toString().equals("")) {
            Utility.showSnackbar(getView(), getString(R.string.error_confirm_pass_blank));
            return false;
        } else if (edittextConfirmPassword.getText().toString().trim().length()<6) {
            Utility.showSnackbar(getView(), getString(R.string.error_password_length));
            return false;
        } else if (!edittextNewPassword.getText().toString().equals(edittextConfirmPassword.getText().toString())) {
            Utility.showSnackbar(getView(), getString(R.string.error_password_match));
            return false;
        } else {
            return true;
        }
    }

    public void onValidationSucceeded() {

        try {
            // With no stored login data, loginVO.getId() throws and the catch only logs, so no
            // request is sent.
            LoginVO loginVO = SharedPrefrences.getLoginData(getActivity());

            TakeAWayServerRequest takeAWayServerRequest = new TakeAWayServerRequest();
            JSONObject jsonObject = new JSONObject();
            // The field names oldPassword, password, verifyPassword and user_id form the request
            // body.
            jsonObject.put("oldPassword", edittextOldPassword.getText().toString());
            jsonObject.put("password", edittextNewPassword.getText().toString());
            jsonObject.put("verifyPassword", edittextConfirmPassword.getText().toString());
            jsonObject.put("user_id", loginVO.getId());
            String lang = "";

            String language = new LocaleManager(getActivity()).getLanguage();
            // Any language other than Italian is sent as German.
            if (language.equals("it")) {
                lang = "it";
            } else {
                lang = "de";
            }

            // This fragment is passed as the listener, so the reply comes back in
            // onUpdatetPasswordListener.
            takeAWayServerRequest.getUpdatePassword(getActivity(), this, jsonObject,
                    "https://backend.example/manage/api/", Utils.TOKENKEY,
                    Utils.TOKENIV, SharedPrefrences.getAuthToken(), lang);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUpdatetPasswordListener(String response) {
        try {
            // The data is parsed as a raw list because only the status and the message are read.
            BaseResponse baseResponse = JsonDataParser.getInternalParser(response, new TypeToken<BaseResponse<ArrayList>>() {
            }
                    .getType());
            if (baseResponse.getStatus() == 1) {
                // The snackbar is attached to the activity's content view, not to this fragment's
                // view, which onBackPressed then leaves.
                Utility.showSnackbar(getActivity().findViewById(android.R.id.content), baseResponse.getMessage());
                getActivity().onBackPressed();
            } else {
                Utility.showSnackbar(getActivity().findViewById(android.R.id.content), baseResponse.getMessage());
            }
        } catch (Exception e) {
            // Reparses only to read the server message.
            showReplyMessage(response);
            e.printStackTrace();
        }

    }

    /**
     * Returns the resource id of the layout to be shown.
     *
     * @return resource id of the layout xml.
     */
    @Override
    public int getLayoutResource() {
        return R.layout.fragment_update_password;
    }
}
