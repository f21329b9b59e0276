/*
 * Lets the user enter a verification code and a new password twice, checks the input on the
 * device, and sends the code and password to the reset password endpoint through
 * TakeAWayServerRequest. The submit button runs isValidate first and calls onResetPasswordCall
 * only when every check passes. The server reply comes back later through
 * onForgotResetPasswordListener, which this fragment receives because it implements
 * Login.IForgotResetPasswordModel. A status of 1 opens a blocking dialog that pops two back-stack
 * entries on OK, and any other status shows the server message in a snackbar.
 */
package com.almevio.app.Fragments;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.almevio.app.R;
import com.almevio.app.Utils.SharedPrefrences;
import com.almevio.app.Utils.Utils;
import com.almevio.app.base.HomeBaseFragment;
import com.almevio.app.language.LocaleManager;
import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;

import takeaway.com.coreframework.Models.BaseResponse;
import takeaway.com.coreframework.Models.JsonDataParser;
import takeaway.com.coreframework.Utils.Utility;
import takeaway.com.serviceframework.models.Login;
import takeaway.com.serviceframework.servicehandler.TakeAWayServerRequest;

public class ForgotResetPasswordFragment extends HomeBaseFragment implements Login.IForgotResetPasswordModel {

    public static final String TAG = "365087292";

    /**
     * Creates the fragment with an empty arguments bundle; nothing is passed in, because the code
     * and passwords come only from the text fields.
     */
    public static ForgotResetPasswordFragment newInstance() {
        ForgotResetPasswordFragment fragment = new ForgotResetPasswordFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_forgot_reset_password;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must run before initView, because initView uses buttonSubmit, which stays null
        // until ButterKnife assigns it.
        ButterKnife.bind(this, view);
        initView();
    }

    private void initView() {
        buttonSubmit.setOnClickListener(v -> {
            if (isValidate()) {
                onResetPasswordCall();
            }
        });
    }

    /**
     * <h1>onResetPasswordCall</h1>
     * <p>
     * this method sends the entered code and the new password to the reset password API
     * </p>
     */
    private void onResetPasswordCall() {
        TakeAWayServerRequest takeAWayServerRequest = new TakeAWayServerRequest();
        try {
            JSONObject jsonObject = new JSONObject();
            // The raw text is sent without trimming, although isValidate trims before it checks,
            // so a code typed as " 1234 " goes out with its spaces.
            jsonObject.put("verification_code", edittextOtp.getText().toString());
            jsonObject.put("password", edittextNewPassword.getText().toString());
            // The language defaults to "de" and changes only when LocaleManager reports "it", so
            // any other app language, such as "en", is still sent as "de".
            String language = "de";
            if (new LocaleManager(getActivity()).getLanguage().equals("it")) {
                language = "it";
            }
            // Nothing is returned here; the reply arrives later in onForgotResetPasswordListener,
            // because this fragment is passed as the callback.
            takeAWayServerRequest.getResetPassword(getActivity(), this, jsonObject, "https://login.shop-backend.example/manage/api/",
                    Utils.TOKENKEY, Utils.TOKENIV, SharedPrefrences.getAuthToken(), language);
        } catch (Exception e) {
            // Any exception while building the JSON or making the call is only printed, and the
            // user sees no message.
            e.printStackTrace();
        }
    }

    /**
     * Checks the fields in a fixed order and stops at the first failure, showing one snackbar for
     * it: the code is present, the new password is present and at least 6 characters after
     * trimming, the confirmation passes the same two checks, and then the two match. For example,
     * a new password "abc" fails the length check before the confirmation field is looked at.
     */
    boolean isValidate() {
        if (edittextOtp.getText().toString().trim().equals("")) {
            Utility.showSnackbar(getView(), getString(R.string.error_enter_otp));
            return false;
        } else if (edittextNewPassword.getText().toString().trim().equals("")) {
            Utility.showSnackbar(getView(), getString(R.string.error_new_password));
            return false;
        } else if (edittextNewPassword.getText().toString().trim().length() < 6) {
            Utility.showSnackbar(getView(), getString(R.string.error_password_length));
            return false;
        } else if (edittextConfirmPassword.getText().toString().trim().equals("")) {
            Utility.showSnackbar(getView(), getString(R.string.error_confirm_password));
            return false;
        } else if (edittextConfirmPassword.getText().toString().trim().length() < 6) {
            Utility.showSnackbar(getView(), getString(R.string.error_password_length));
            return false;
        } else if (!edittextNewPassword.getText().toString().trim().equals(edittextConfirmPassword.getText().toString().trim())) {
            Utility.showSnackbar(getView(), getString(R.string.error_confirm_password_not_matched));
            return false;
        }
        return true;
    }

    @BindView(R.id.edittext_otp)
    EditText edittextOtp;
    @BindView(R.id.edittext_new_password)
    EditText edittextNewPassword;
    @BindView(R.id.edittext_confirm_passwoord)
    EditText edittextConfirmPassword;
    @BindView(R.id.button_submit)
    Button buttonSubmit;

    /**
     * Read through getToolbarMenuHandler: a toolbar titled with the forgot password string and a
     * back button, with no menu, which is why getMenuResource returns 0.
     */
    private ToolbarMenuHandler toolbarMenuHandler = new ToolbarMenuHandler() {
        @Override
        public int getToolbarId() {
            return R.id.toolbar;
        }

        @Override
        public String getToolbarTitle() {
            return getString(R.string.forgot_password);
        }

        @Override
        public int getMenuResource() {
            return 0;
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
        public boolean hasBackButton() {
            return true;
        }
    };


    @Override
    public ToolbarMenuHandler getToolbarMenuHandler() {
        return toolbarMenuHandler;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onForgotResetPasswordListener(String result) {

        // The reply is parsed as a BaseResponse with an Object payload, and only its status and
        // message are read.
        BaseResponse baseResponse = JsonDataParser.getInternalParser(result, new TypeToken<BaseResponse<Object>>() {
        }.getType());
        // Only status 1 counts as success; any other value, including 0, shows the server message
        // on the activity's content view and keeps the user on this screen.
        if (baseResponse.getStatus() == 1) {
            showAlert(baseResponse.getMessage());

        } else {
            Utility.showSnackbar(getActivity().findViewById(android.R.id.content), baseResponse.getMessage());
        }
    }

    /**
     * <h1>showAlert</h1>
     * <p>
     * shows the response message and goes back when it is confirmed
     * </p>
     */
    private void showAlert(final String message) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getString(R.string.app_name));
        // The dialog cannot be cancelled or closed by touching outside it, so OK is the only way
        // out and popUpFragments runs whenever the dialog closes.
        builder.setMessage(message)
                .setCancelable(false)
                .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        popUpFragments();
                    }
                });
        AlertDialog alert = builder.create();
        alert.setCanceledOnTouchOutside(false);
        alert.show();
    }

    /**
     * Pops two back-stack entries so that this screen and the entry below it leave together;
     * popBackStack is asynchronous, so both pops run when the FragmentManager next executes its
     * pending transactions.
     */
    private void popUpFragments() {
        FragmentManager fm = getActivity().getSupportFragmentManager();
        fm.popBackStack();
        fm.popBackStack();
    }
}
