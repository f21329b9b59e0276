/*
 * Shows the signed-in user's profile in a settings screen and lets them edit it, log out or delete
 * the account. Stored login data fills the fields once the view is bound. Edits, logout and
 * deletion each build a JSON body and send it through one shared request object, passing the
 * fragment itself as the callback. The matching listener method parses the server reply and, on
 * status 1, updates the stored login data. After a successful logout or deletion it also clears
 * the shared application state and navigates back.
 */
package com.almevio.app.Fragments;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.almevio.app.Application.MintRoomApplication;
import com.almevio.app.Dialog.CustomAlertDialog;
import com.almevio.app.R;
import com.almevio.app.Utils.SharedPrefrences;
import com.almevio.app.Utils.Utils;
import com.almevio.app.Views.HomeActivity;
import com.almevio.app.base.BaseFragment;
import com.almevio.app.base.HomeBaseFragment;
import com.almevio.app.language.LocaleManager;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import org.json.JSONObject;

import takeaway.com.coreframework.Models.BaseResponse;
import takeaway.com.coreframework.Models.JsonDataParser;
import takeaway.com.coreframework.Utils.Utility;
import takeaway.com.serviceframework.models.Login;
import takeaway.com.serviceframework.models.Settings;
import takeaway.com.serviceframework.servicehandler.TakeAWayServerRequest;
import takeaway.com.takeawaydomainframework.dao.AddressVO;
import takeaway.com.takeawaydomainframework.dao.ApplyVO;
import takeaway.com.takeawaydomainframework.dao.LoginVO;

/**
 * Implements the three callback interfaces so that each request can pass `this` and get its reply
 * in onSettingsListner, onLogOutListener or onDeleteAccountListener.
 */
public class SettingsFragment extends HomeBaseFragment implements Settings.ISettingsModel, Login.ILogOutModel, Login.IDeleteAccount {
    public static final String TAG = "357542438";
    /**
     * One request object serves the update, logout and delete calls for the fragment's whole
     * lifetime.
     */
    TakeAWayServerRequest takeAWayServerRequest = new TakeAWayServerRequest();
    /**
     * Loaded in onViewCreated only when a user is logged in, changed in place by
     * callUpdateSettings, and written back to storage by onSettingsListner on success.
     */
    LoginVO loginVO;
    @BindView(R.id.image_editSettings)
    ImageView imageEditSettings;
    @BindView(R.id.edittext_f_name_setting)
    EditText edittextFirstNameSetting;
    @BindView(R.id.edittext_Lname_setting)
    EditText edittextLastNameSetting;
    @BindView(R.id.edittext_email_setting)
    EditText edittextEmailSetting;
    @BindView(R.id.button_logout)
    Button buttonLogout;
    @BindView(R.id.button_history)
    Button buttonHistory;
    @BindView(R.id.button_update_passwordSettings)
    Button buttonUpdatePassword;
    @BindView(R.id.button_add_address)
    Button buttonAddAddress;
    @BindView(R.id.edittext_phone_setting)
    EditText edittextPhoneSetting;
    @BindView(R.id.text_delete_account)
    TextView text_delete_account;

    CustomAlertDialog customAlertDialog;
    View view;

    /*ToolbarMenuHandler with Options*/
    private BaseFragment.ToolbarMenuHandler toolbarMenuHandler = new BaseFragment.ToolbarMenuHandler() {

        @Override
        public String getToolbarTitle() {
            return getString(R.string.menu_setting);
        }

        @Override
        public int getMenuResource() {
            // Returning 0 fits with hasMenu() returning false: this toolbar shows a title and a
            // back button but inflates no menu.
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
        // Binding has to happen before setValues, because the view fields stay null until
        // ButterKnife fills them.
        ButterKnife.bind(this, view);
        try {
            // Casting to HomeActivity throws if the fragment is hosted elsewhere, and the catch
            // below then leaves the fields empty.
            if (((HomeActivity) getActivity()).isUserLoggedIn()) {
                loginVO = SharedPrefrences.getLoginData(getActivity());
                // A stored login record whose id is null leaves the fields as the layout defines
                // them and the edit icon untouched.
                if (loginVO.getId() != null) {
                    setValues();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public BaseFragment.ToolbarMenuHandler getToolbarMenuHandler() {
        return toolbarMenuHandler;
    }


    /**
     * Copies the four profile values into the fields and enables the edit icon, which is what lets
     * the user start editing.
     */
    void setValues() {
        edittextFirstNameSetting.setText(loginVO.getFirstname());
        edittextLastNameSetting.setText(loginVO.getLastname());
        edittextEmailSetting.setText(loginVO.getEmail());
        edittextPhoneSetting.setText(loginVO.getMobile());
        imageEditSettings.setEnabled(true);
    }

    /**
     * Attaches an empty Bundle, so the fragment reads no arguments and takes all its data from
     * stored login data.
     */
    public static SettingsFragment newInstance() {
        Bundle args = new Bundle();
        SettingsFragment fragment = new SettingsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * A single handler serves all six clickable views and tells them apart by comparing the
     * clicked view to the bound fields by reference.
     */
    @OnClick({R.id.button_add_address, R.id.button_history, R.id.button_logout, R.id.button_update_passwordSettings, R.id.image_editSettings, R.id.text_delete_account})
    public void setClickEvent(final View v) {
        if (v == buttonHistory) {
            Utility.hideKeyboard(getActivity());
            // Fields are locked before leaving for the order history, so an unfinished edit stays
            // read-only.
            changeEnable(false);
            callShowHistory();
        } else if (v == buttonLogout) {
            Utility.hideKeyboard(getActivity());
            // Fields are locked before the non-cancelable confirmation, and choosing No only
            // dismisses the dialog, so the fields stay locked.
            changeEnable(false);
            new android.app.AlertDialog.Builder(getContext())
                    .setMessage(getString(R.string.alert_logout))
                    .setPositiveButton(getString(R.string.txt_yes), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            callLogOut();
                        }
                    })
                    .setNegativeButton(getString(R.string.txt_no), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .setCancelable(false)
                    .show();
        } else if (v == imageEditSettings) {
            try {
                // The icon's selected state works as an edit-mode flag. The first tap unlocks the
                // fields and selects the icon; the second tap tries to save.
                if (!v.isSelected()) {
                    changeEnable(true);
                    v.setSelected(true);
                } else {
                    Utility.hideKeyboard(getActivity());
                    // If validation fails, the icon stays selected and the fields stay editable,
                    // so the user can correct them and tap again.
                    if (isValidate()) {
                        imageEditSettings.setSelected(false);
                        changeEnable(false);
                        callUpdateSettings();
                        v.setSelected(false);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (v == buttonUpdatePassword) {
            getFragmentListener().navigateToUpdatePasswordFragment();
        } else if (v == buttonAddAddress) {
            Utility.showAlertBox(getContext(), "Under Development", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
        } else if (v == text_delete_account) {
            // Deletion is confirmed in a dialog before any request is sent.
            deleteAccountClicked();
        }
    }

    private void deleteAccountClicked() {
        Utility.hideKeyboard(getActivity());
        changeEnable(false);
        // Not cancelable, so the user must choose Yes or No; only Yes sends the delete request.
        new android.app.AlertDialog.Builder(getContext())
                .setMessage("Benutzerkonto wirklich löschen? Es gehen alle Daten verloren.")
                .setPositiveButton(getString(R.string.txt_yes), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        callDeleteAccountApi();
                    }
                })
                .setNegativeButton(getString(R.string.txt_no), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setCancelable(false)
                .show();
    }

    private void callDeleteAccountApi() {
        try {
            // Reads the login record from storage again rather than using the field, so this works
            // even when onViewCreated loaded nothing.
            LoginVO loginVO = SharedPrefrences.getLoginData(getActivity());
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("user_id", loginVO.getId());

            // Only Italian is passed through; every other language becomes German. For example,
            // "it" stays "it" and "en" becomes "de".
            String language = new LocaleManager(getActivity()).getLanguage();
            if (language.equals("it")) {
                language = "it";
            } else {
                language = "de";
            }
            // The reply comes back through onDeleteAccountListener on this fragment.
            takeAWayServerRequest.deleteAccount(getActivity(), this, jsonObject, "https://login.api-host.example/manage/api/", Utils.TOKENKEY, Utils.TOKENIV, SharedPrefrences.getAuthToken(), language);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void callShowHistory() {
        try {
            getFragmentListener().navigateToOrdersFragment();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void callLogOut() {
        try {
            // As in the delete call, the user id comes from the freshly read stored record, and
            // the reply goes to onLogOutListener.
            LoginVO loginVO = SharedPrefrences.getLoginData(getActivity());
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("user_id", loginVO.getId());

            String language = new LocaleManager(getActivity()).getLanguage();
            if (language.equals("it")) {
                language = "it";
            } else {
                language = "de";
            }
            takeAWayServerRequest.getLogOut(getActivity(), this, jsonObject, "https://login.api-host.example/manage/api/", Utils.TOKENKEY, Utils.TOKENIV, SharedPrefrences.getAuthToken(), language);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks the fields in a fixed order and reports only the first problem in a snackbar. Only an
     * exact empty string counts as blank, so a first name of " " passes the first check.
     */
    boolean isValidate() {
        if (edittextFirstNameSetting.getText().toString().equals("")) {
            Utility.showSnackbar(getView(), getString(R.string.error_firstname_blank));
            return false;
        } else if (edittextLastNameSetting.getText().toString().equals("")) {
            Utility.showSnackbar(getView(), getString(R.string.error_name_blank));
            return false;
        } else if (edittextEmailSetting.getText().toString().equals("")) {
            Utility.showSnackbar(getView(), getString(R.string.error_email_blank));
            return false;
        } else if (!Utility.isValidEmail(edittextEmailSetting.getText().toString())) {
            Utility.showSnackbar(getView(), getString(R.string.error_email));
            return false;
        } else if (edittextPhoneSetting.getText().toString().equals("")) {
            Utility.showSnackbar(getView(), getString(R.string.error_email_phone));
            return false;
        }
        return true;
    }

    void callUpdateSettings() {
        try {
            // The in-memory record is changed before the request is sent. If the server rejects
            // the update, these edits stay in memory but are not saved to storage.
            loginVO.setEmail(edittextEmailSetting.getText().toString());
            loginVO.setFirstname(edittextFirstNameSetting.getText().toString());
            loginVO.setLastname(edittextLastNameSetting.getText().toString());
            loginVO.setMobile(edittextPhoneSetting.getText().toString());
            JSONObject jsonObject = new JSONObject();
            // The body carries the user id plus the four field values; username is always sent
            // empty.
            jsonObject.put("id", loginVO.getId());
            jsonObject.put("username", "");
            jsonObject.put("mobile", edittextPhoneSetting.getText().toString());
            jsonObject.put("email", edittextEmailSetting.getText().toString());
            jsonObject.put("firstname", edittextFirstNameSetting.getText().toString());
            jsonObject.put("lastname", edittextLastNameSetting.getText().toString());

            String language = new LocaleManager(getActivity()).getLanguage();
            if (language.equals("it")) {
                language = "it";
            } else {
                language = "de";
            }
            takeAWayServerRequest.getSettingsUpdate(getActivity(), this, jsonObject, "https://login.api-host.example/manage/api/", Utils.TOKENKEY, Utils.TOKENIV, SharedPrefrences.getAuthToken(), language);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only first name, last name and phone are toggled. The email field keeps whatever enabled
     * state it already has.
     */
    void changeEnable(boolean enabled) {
        edittextFirstNameSetting.setEnabled(enabled);
        edittextFirstNameSetting.setFocusable(enabled);
        edittextFirstNameSetting.setFocusableInTouchMode(enabled);
        edittextLastNameSetting.setEnabled(enabled);
        edittextLastNameSetting.setFocusable(enabled);
        edittextLastNameSetting.setFocusableInTouchMode(enabled);
        edittextPhoneSetting.setEnabled(enabled);
        edittextPhoneSetting.setFocusable(enabled);
        edittextPhoneSetting.setFocusableInTouchMode(enabled);
        // Focus moves to the first-name field even when the fields are being disabled.
        edittextFirstNameSetting.requestFocus();
    }

    @Override
    public void onSettingsListner(String response) {
        try {
            BaseResponse<ArrayList> baseResponse = JsonDataParser.getInternalParser(response, new TypeToken<BaseResponse<ArrayList>>() {
            }.getType());
            if (baseResponse.getStatus() == 1) {
                SharedPrefrences.saveLoginData(getActivity(), loginVO);
                Utility.showSnackbar(getActivity().findViewById(android.R.id.content), baseResponse.getMessage());
            } else {
                Utility.showSnackbar(getActivity().findViewById(android.R.id.content), baseResponse.getMessage());

            }
        } catch (Exception e) {
            // If the reply cannot be parsed, the raw response is handed to showReplyMessage.
            showReplyMessage(response);
            e.printStackTrace();
        }
    }


    View.OnClickListener logListener = new View.OnClickListener() {
        public void onClick(View v) {
            callLogOut();
            if (customAlertDialog != null) {
                customAlertDialog.dismiss();
            }
        }
    };
    DialogInterface.OnClickListener logOutListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
            callLogOut();
        }
    };

    @Override
    public void onLogOutListener(String response) {
        try {
            BaseResponse<ArrayList> baseResponse = JsonDataParser.getInternalParser(response, new TypeToken<BaseResponse<ArrayList>>() {
            }.getType());
            if (baseResponse.getStatus() == 1) {
                SharedPrefrences.saveAuthToken("");
                SharedPrefrences.saveLoginData(getActivity(), new LoginVO());
                // Shared state is reset and the message shown before onBackPressed, while
                // getActivity() still refers to the host activity.
                clearAllByApplicationClass();
                Utility.showSnackbar(getActivity().findViewById(android.R.id.content), baseResponse.getMessage());
                // Leaves the settings screen once the local session data has been cleared.
                getActivity().onBackPressed();
            } else {
                Utility.showSnackbar(getActivity().findViewById(android.R.id.content), baseResponse.getMessage());
            }


        } catch (Exception e) {
            showReplyMessage(response);
            e.printStackTrace();
        }

    }

    /**
     * Resets the order-related state held by the application object and the host activity after
     * logout or deletion. Each step sits inside one try block, so a failure stops the steps after
     * it.
     */
    void clearAllByApplicationClass() {
        try {
            MintRoomApplication mintRoomApplication = (MintRoomApplication) getActivity().getApplicationContext();
            mintRoomApplication.setAddressVOArrayList(new ArrayList<>());
            mintRoomApplication.setAddressSelected(false);
            mintRoomApplication.setOffersVOArrayList(new ArrayList<>());
            mintRoomApplication.setAddressVOUpdate(new AddressVO());

            mintRoomApplication.setApplyVO(new ApplyVO());
            mintRoomApplication.setSpecialRequest("");
            mintRoomApplication.setSelectedAddressVO(new AddressVO());
            mintRoomApplication.setOrder_delivery_address_id("");
            mintRoomApplication.setAddressSelected(false);
            ((HomeActivity) getActivity()).deleteOrderWhenPlaced();
            ((MintRoomApplication) getActivity().getApplicationContext()).setSpecialRequest("");
            try {
                // offer_title is a static field, so it survives fragment instances and has to be
                // reset here explicitly.
                CartDetailsFragment.offer_title = "";
            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception e) {

            e.printStackTrace();
        }

    }


    @Override
    public int getLayoutResource() {
        return R.layout.fragment_settings;
    }

    @Override
    public void onDeleteAccountListener(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.getInt("status") == 1) {
                // The toast is shown before the session is cleared and the screen is left, while
                // getActivity() is still the host.
                showToast("" + jsonObject.getString("message"));
                SharedPrefrences.saveAuthToken("");
                SharedPrefrences.saveLoginData(getActivity(), new LoginVO());
                clearAllByApplicationClass();
                getActivity().onBackPressed();
            } else {
                Utility.showSnackbar(getActivity().findViewById(android.R.id.content), jsonObject.getString("message"));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
