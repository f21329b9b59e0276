/*
 * Lets a user request a password reset. The button tap checks that the entered text is non-blank
 * and a valid email, hides the keyboard, and sends the text with a language code to the
 * forgot-password request, passing this fragment as the Login.IForgotPasswordModel callback. The
 * reply reaches onForgotPasswordListener, which parses it as a BaseResponse. Status 1 opens a
 * dialog that cannot be cancelled, whose OK button goes to the reset-password screen; any other
 * status shows the server message in a snackbar.
 */
package com.almevio.app.Fragments;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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

public class ForgotFragment extends HomeBaseFragment implements Login.IForgotPasswordModel {

    View view;
    public static final String TAG = "36544636564";
    @BindView(R.id.edittext_username_forgot)
    EditText edittextUsernameForgot;
    @BindView(R.id.button_forgot)
    Button buttonForgot;

    /**
     * The arguments bundle is empty, so the fragment reads no arguments.
     */
    public static ForgotFragment newInstance() {
        ForgotFragment fragment = null;
        Bundle args = new Bundle();
        fragment = new ForgotFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        initView();
    }

    private void initView() {

    }

    /**
     * Shows a toolbar with a back button and the forgot-password title, and no menu.
     */
    private ToolbarMenuHandler toolbarMenuHandler = new ToolbarMenuHandler() {
        @Override
        public boolean hasToolbar() {
            return true;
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
        public String getToolbarTitle() {
            return getString(R.string.forgot_password);
        }

        @Override
        public boolean hasMenu() {
            return false;
        }

        @Override
        public int getMenuResource() {
            return 0;
        }


    };

    @Override
    public ToolbarMenuHandler getToolbarMenuHandler() {
        return toolbarMenuHandler;
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_forgot;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    @OnClick(R.id.button_forgot)
    public void setClickEvent(View view) {
        // The view is compared by identity with the bound button, so only that button starts the
        // request.
        if (view == buttonForgot) {
            if (isValidate()) {
                onForgotPasswordCall();
            }


        }
    }

    void onForgotPasswordCall() {
        // getActivity is used both here and for the LocaleManager, so the call needs the fragment
        // attached.
        hideKeyboard(getActivity());
        TakeAWayServerRequest takeAWayServerRequest = new TakeAWayServerRequest();
        try {

            JSONObject jsonObject = new JSONObject();
            // The text is sent trimmed, as validation checked it.
            jsonObject.put("login_or_email", edittextUsernameForgot.getText().toString().trim());

            String languageCode = new LocaleManager(getActivity()).getLanguage();

            // Only "it" is kept as it is; every other language code is sent as "de".
            if (languageCode.equals("it")) {
                languageCode = "it";
            } else {
                languageCode = "de";
            }

            takeAWayServerRequest.getForgotPasswordDetails(getActivity(), this, jsonObject, "https://login.ordering-service.example/manage/api/", Utils.TOKENKEY, Utils.TOKENIV, SharedPrefrences.getAuthToken(), languageCode);

        } catch (Exception e) {
            // If building the request fails, the error is only printed and the user sees no
            // message.
            e.printStackTrace();
        }
    }

    boolean isValidate() {

        // The blank check looks at the untrimmed text, so input made only of spaces gets past it
        // and reaches the email check as a trimmed empty string.
        if (edittextUsernameForgot.getText().toString().equals("")) {
            Utility.showSnackbar(getView(), getString(R.string.error_login_or_email_blank));
            return false;
        } else if (!Utility.isValidEmail(edittextUsernameForgot.getText().toString().trim())) {
            Utility.showSnackbar(getView(), getString(R.string.error_email));
            return false;
        }
        return true;
    }

    @Override
    public void onForgotPasswordListener(String contents) {
        // The anonymous TypeToken subclass keeps the generic type BaseResponse<Object> available
        // at runtime for parsing.
        BaseResponse baseResponse = JsonDataParser.getInternalParser(contents, new TypeToken<BaseResponse<Object>>() {
        }.getType());
        if (baseResponse.getStatus() == 1) {
            showAlert(baseResponse.getMessage());
        } else {
            // The snackbar is attached to the activity's content view rather than to getView.
            Utility.showSnackbar(getActivity().findViewById(android.R.id.content), baseResponse.getMessage());
        }
    }


    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        //Find the currently focused view, so we can grab the correct window token from it.
        View view = activity.getCurrentFocus();
        //If no view currently has focus, create a new one, just so we can grab a window token from it
        if (view == null) {
            view = new View(activity);
        }
        // A flags value of 0 hides the keyboard without any special hide options.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    private void showAlert(String message) {
        // setCancelable(false) and setCanceledOnTouchOutside(false) block the back key and outside
        // taps, so the dialog can only be closed with OK, which always opens the reset-password
        // screen.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        builder.setTitle(getString(R.string.app_name));
        builder.setMessage(message)
                .setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        getFragmentListener().navigateToForgotResetPasswordFragment();

                    }
                });


        AlertDialog alert = builder.create();
        alert.setCanceledOnTouchOutside(false);
        alert.show();
    }

}
