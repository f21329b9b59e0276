/*
 * A screen that reads the process code from its arguments and posts the trimmed e-mail, the
 * password, the stored token and fixed device fields to the login endpoint. On a status of 1 it
 * stores the returned login data and auth token, and sets the application's notification count. It
 * then passes process to onUserLogInSucceed. The server's message shows in a snackbar whether the
 * login succeeds or not. process is also forwarded to the register screen.
 */
package com.almevio.app.Fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.almevio.app.Application.MintRoomApplication;
import com.almevio.app.R;
import com.almevio.app.Utils.SharedPrefrences;
import com.almevio.app.Utils.Utils;
import com.almevio.app.base.BackToolbarHandler;
import com.almevio.app.base.HomeBaseFragment;
import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;

import takeaway.com.coreframework.Models.BaseResponse;
import takeaway.com.coreframework.Models.JsonDataParser;
import takeaway.com.coreframework.Utils.Utility;
import takeaway.com.serviceframework.models.Login;
import takeaway.com.serviceframework.servicehandler.TakeAWayServerRequest;
import takeaway.com.takeawaydomainframework.dao.LoginVO;

/**
 * Login screen: sends e-mail and password, saves the login like the sign-up does and hands the
 * pending action (process) back to the host; links to registering and to a forgotten password.
 */
public class LoginFragment extends HomeBaseFragment implements Login.ILoginModel {
    /**
     * The argument key for process; newInstance writes it and onViewCreated reads it.
     */
    private static final String ARG_PROCESS = "process";
    EditText edittextEmail, edittextPassword;
    int process;

    /**
     * Use this factory, because onViewCreated reads the arguments with no null check.
     */
    public static LoginFragment newInstance(int process) {
        Bundle args = new Bundle();
        args.putInt(ARG_PROCESS, process);
        LoginFragment fragment = new LoginFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_login;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        process = getArguments().getInt(ARG_PROCESS);
        edittextEmail = view.findViewById(R.id.edittext_email);
        edittextPassword = view.findViewById(R.id.edittext_password);
        view.findViewById(R.id.button_login).setOnClickListener(v -> onLoginCall());
        view.findViewById(R.id.text_register).setOnClickListener(v -> getFragmentListener().navigateToRegisterFragment(process));
        view.findViewById(R.id.text_forgot_password).setOnClickListener(v -> getFragmentListener().navigateToForgotFragment());
    }

    /**
     * The same device fields as the sign-up; the server checks the credentials.
     */
    void onLoginCall() {
        Utility.hideKeyboard(getActivity());
        try {
            JSONObject jBody = new JSONObject();
            // The e-mail is trimmed, but the password is sent exactly as typed.
            jBody.put("email", edittextEmail.getText().toString().trim());
            jBody.put("password", edittextPassword.getText().toString());
            jBody.put("device_id", "01234567890");
            jBody.put("installation_id", SharedPrefrences.getToken());
            jBody.put("device_type", "Android");
            new TakeAWayServerRequest().getLoginDetails(getActivity(), this, jBody, "https://backend.example/manage/api/", Utils.TOKENKEY, Utils.TOKENIV, SharedPrefrences.getAuthToken(), Utils.language(getActivity()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLoginListner(String result) {
        // Parsing is outside any try/catch, so a malformed response throws out of this callback.
        BaseResponse<LoginVO> baseResponse = JsonDataParser.getInternalParser(result, new TypeToken<BaseResponse<LoginVO>>() {
        }.getType());
        Utility.showSnackbar(getActivity().findViewById(android.R.id.content), baseResponse.getMessage());
        if (baseResponse.getStatus() == 1) {
            LoginVO loginVO = baseResponse.getData();
            // The login data and token are saved before the host is told, so screens opened by
            // onUserLogInSucceed see the stored login.
            SharedPrefrences.saveLoginData(getActivity(), loginVO);
            SharedPrefrences.saveAuthToken(loginVO.getToken());
            ((MintRoomApplication) getActivity().getApplicationContext()).setNotificationCount(loginVO.getNotification_count());
            // process goes back unchanged, as it was read from the arguments.
            getFragmentListener().onUserLogInSucceed(process);
        }
    }

    @Override
    public ToolbarMenuHandler getToolbarMenuHandler() {
        return new BackToolbarHandler(getString(R.string.menu_login));
    }
}
