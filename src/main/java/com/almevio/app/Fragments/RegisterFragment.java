/*
 * Collects a new user's name, mobile number, email and password, checks them on the device, and
 * sends a sign-up request whose reply arrives in onSignUpListener. A click on the create-account
 * button runs isValidate, which stops at the first rule that fails and shows a snackbar. Only when
 * every rule passes does onValidationSucceeded build the JSON body and send it. A successful reply
 * stores the login data and auth token, updates the app's notification count, and tells the
 * fragment listener which pending action to resume. The privacy-policy link opens AboutUsFragment
 * on top of this screen.
 */
package com.almevio.app.Fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.almevio.app.Application.MintRoomApplication;
import com.almevio.app.R;
import com.almevio.app.Utils.SharedPrefrences;
import com.almevio.app.Utils.Utils;
import com.almevio.app.base.BaseFragment;
import com.almevio.app.base.HomeBaseFragment;
import com.almevio.app.language.LocaleManager;
import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;

import takeaway.com.coreframework.Models.BaseResponse;
import takeaway.com.coreframework.Models.JsonDataParser;
import takeaway.com.coreframework.Utils.Utility;
import takeaway.com.serviceframework.models.Login;
import takeaway.com.serviceframework.servicehandler.TakeAWayServerRequest;
import takeaway.com.takeawaydomainframework.dao.LoginVO;

public class RegisterFragment extends HomeBaseFragment implements Login.ISignUpModel {
    public static final String TAG = "8972685524";
    View view;
    @BindView(R.id.edittext_firstname)
    EditText edittextFirstName;
    @BindView(R.id.edittext_lastname)
    EditText edittextLastName;
    @BindView(R.id.edittext_email)
    EditText edittextEmail;

    @BindView(R.id.edittext_password)
    EditText edittextPassword;
    @BindView(R.id.edittext_confirmPass)
    EditText edittextConfirmPass;
    @BindView(R.id.edittext_mobile)
    EditText edittextMobile;
    @BindView(R.id.button_create_account)
    Button buttonCreateAccount;
    @BindView(R.id.check_box_terms)
    CheckBox check_box_terms;
    /**
     * Default pending action, used when the arguments carry none. It is passed unchanged to
     * onUserRegistrationSucceed after sign-up.
     */
    int logInPendingAction = 4;
    /**
     * Arguments key for the pending action. newInstance writes it and onCreate reads it.
     */
    public static final String ARG_PENDING_ACTION = "5^YYBB#";
    @BindView(R.id.tv_privacy_policy)
    TextView
            tv_privacy_policy;

    public static RegisterFragment newInstance(int pendingAction) {

        Bundle args = new Bundle();
        args.putInt(ARG_PENDING_ACTION, pendingAction);
        RegisterFragment fragment = new RegisterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the action only when the key is present, so a fragment built without newInstance
        // keeps the default of 4.
        if (getArguments() != null && getArguments().containsKey(ARG_PENDING_ACTION)) {
            logInPendingAction = getArguments().getInt(ARG_PENDING_ACTION);
        }
    }

    @Override
    public int getLayoutResource() {

        return R.layout.fragment_register;

    }


    private ToolbarMenuHandler toolbarMenuHandler = new ToolbarMenuHandler() {
        @Override
        public String getToolbarTitle() {
            return getString(R.string.register);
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
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding comes before manageClicks, which needs tv_privacy_policy to be set.
        ButterKnife.bind(this, view);

        manageClicks();
    }

    /**
     * Uses add rather than replace, so this form and the values typed into it stay underneath the
     * policy screen. The back-stack entry lets Back remove that screen again. The same string
     * serves as both tag and back-stack name.
     */
    private void manageClicks() {
        tv_privacy_policy
                .setOnClickListener(view -> {
                    AboutUsFragment aboutUsFragment = new AboutUsFragment(true);
                    FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.add(R.id.content_frame_full, aboutUsFragment, "7775454");
                    fragmentTransaction.addToBackStack("7775454");
                    fragmentTransaction.commit();

                });
    }

    @Override
    public ToolbarMenuHandler getToolbarMenuHandler() {
        return toolbarMenuHandler;
    }


    @OnClick(R.id.button_create_account)
    public void setClickEvent(View view) {
        if (view == buttonCreateAccount) {
            Utility.hideKeyboard(getActivity());
            if (isValidate()) {
                onValidationSucceeded();
            }
        }
    }

    /**
     * Checks run in a fixed order and only the first failure is reported, so a blank first name
     * plus a bad email shows only the first-name error. The length checks trim the text but the
     * match check does not: "secret1 " and "secret1" both pass the length checks and then fail to
     * match. Returns true only when the terms box is also checked.
     */
    boolean isValidate() {
        if (edittextFirstName.getText().toString().equals("")) {
            Utility.showSnackbar(getView(), getString(R.string.error_firstname_blank));
            return false;
        } else if (edittextLastName.getText().toString().equals("")) {
            Utility.showSnackbar(getView(), getString(R.string.error_lastname_blank));
            return false;

        } else if (edittextMobile.getText().toString().equals("")) {
            Utility.showSnackbar(getView(), getString(R.string.error_contact_blank));
            return false;

        } else if (!Utility.isValidMobile(edittextMobile.getText().toString())) {
            Utility.showSnackbar(getView(), getString(R.string.error_contact));
            return false;
        } else if (edittextEmail.getText().toString().equals("")) {
            Utility.showSnackbar(getView(), getString(R.string.error_email_blank));
            return false;

        } else if (!Utility.isValidEmail(edittextEmail.getText().toString())) {
            Utility.showSnackbar(getView(), getString(R.string.error_email));
            return false;
        } else if (edittextPassword.getText().toString().equals("")) {
            Utility.showSnackbar(getView(), getString(R.string.error_password_blank));
            return false;
        } else if (edittextPassword.getText().toString().trim().length() < 6) {
            Utility.showSnackbar(getView(), getString(R.string.error_password_length));
            return false;
        } else if (edittextConfirmPass.getText().toString().equals("")) {
            Utility.showSnackbar(getView(), getString(R.string.error_confpassword_blank));
            return false;
        } else if (edittextConfirmPass.getText().toString().trim().length() < 6) {
            Utility.showSnackbar(getView(), getString(R.string.error_password_length));
            return false;
        } else if (!edittextPassword.getText().toString().equals(edittextConfirmPass.getText().toString())) {
            Utility.showSnackbar(getView(), getString(R.string.error_password_match));
            return false;
        } else if (!check_box_terms.isChecked()) {
            Utility.showSnackbar(getView(), getString(R.string.data_poli));
            return false;
        }
        return true;
    }

    /**
     * Sends the field values untrimmed, including the confirmation, along with fixed device_id and
     * device_type values and the stored token as installation_id. The language is "it" when
     * LocaleManager reports "it" and "de" otherwise. An error while building the body is logged
     * and no request is sent.
     */
    public void onValidationSucceeded() {
        try {
            TakeAWayServerRequest takeAWayServerRequest = new TakeAWayServerRequest();
            JSONObject jBody = new JSONObject();
            jBody.put("firstname", edittextFirstName.getText().toString());
            jBody.put("lastname", edittextLastName.getText().toString());
            jBody.put("email", edittextEmail.getText().toString());
            jBody.put("mobile", edittextMobile.getText().toString());
            jBody.put("password", edittextPassword.getText().toString());
            jBody.put("confirmPassword", edittextConfirmPass.getText().toString());
            jBody.put("device_id", "01234567890");
            jBody.put("installation_id", SharedPrefrences.getToken());
            jBody.put("device_type", "Android");

            String lang = "de";
            LocaleManager localeManager = new LocaleManager(getActivity());
            if (localeManager.getLanguage().equals("it")) {
                lang = "it";

            } else {
                lang = "de";
            }
            takeAWayServerRequest.getSignUpDetails(getActivity(), this, jBody, "https://backend.example/manage/api/", Utils.TOKENKEY, Utils.TOKENIV, SharedPrefrences.getAuthToken(), lang);

        } catch (Exception ee) {
            ee.printStackTrace();
        }
    }

    @Override
    public void onSignUpListener(String response) {
        try {
            BaseResponse<LoginVO> baseResponse = JsonDataParser.getInternalParser(response, new TypeToken<BaseResponse<LoginVO>>() {
            }.getType());

            if (baseResponse.getStatus() == 1) {

                // Status 1 is not enough on its own: the payload must also carry an id before the
                // user counts as signed up. Otherwise only the message is shown.
                if (baseResponse.getData().getId() != null) {

                    // The data is saved and then read back, so the auth token and notification
                    // count come from the stored copy, which later requests read through
                    // SharedPrefrences.
                    SharedPrefrences.saveLoginData(getActivity(), baseResponse.getData());
                    LoginVO loginVO = SharedPrefrences.getLoginData(getActivity());
                    SharedPrefrences.saveAuthToken(loginVO.getToken());
                    ((MintRoomApplication) getActivity().getApplicationContext()).setNotificationCount(loginVO.getNotification_count());
                    Utility.showSnackbar(getActivity().findViewById(android.R.id.content), baseResponse.getMessage());

                    // The listener is told last, after the login state is saved, and receives the
                    // pending action taken from the arguments.
                    getFragmentListener().onUserRegistrationSucceed(logInPendingAction);
                } else {
                    Utility.showSnackbar(getActivity().findViewById(android.R.id.content), baseResponse.getMessage());

                }
            } else {
                Utility.showSnackbar(getActivity().findViewById(android.R.id.content), baseResponse.getMessage());
            }
        } catch (Exception e) {
            showReplyMessage(response);
            e.printStackTrace();
        }
    }

}
