/*
 * Contact form that fills in the name, email and phone from the stored login and sends the form to
 * the server. In onViewCreated the views are bound, SharedPrefrences is initialised, the message
 * field gets a compound drawable, and setValues fills in the fields. A submit click hides the
 * keyboard and runs isValidate. Only if every field passes does onValidationSucceeded build the
 * JSON body and send it. The reply comes back in onContactUsListener, which shows the server
 * message and leaves the screen, or passes the raw reply to showReplyMessage if it cannot be
 * parsed.
 */
package com.almevio.app.Fragments;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.almevio.app.R;
import com.almevio.app.Utils.GravityCompoundDrawable;
import com.almevio.app.Utils.SharedPrefrences;
import com.almevio.app.Utils.Utils;
import com.almevio.app.base.BaseFragment;
import com.almevio.app.base.HomeBaseFragment;
import com.almevio.app.language.LocaleManager;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import org.json.JSONObject;

import takeaway.com.coreframework.Models.BaseResponse;
import takeaway.com.coreframework.Models.JsonDataParser;
import takeaway.com.coreframework.Utils.Utility;
import takeaway.com.serviceframework.servicehandler.TakeAWayServerRequest;
import takeaway.com.takeawaydomainframework.dao.ContactUsVO;
import takeaway.com.takeawaydomainframework.dao.LoginVO;

public class ContactUsFragment extends HomeBaseFragment implements ContactUsVO.IContactUsModel {
    public static final String TAG = "7775454";
    View view;
    @BindView(R.id.edittext_youname)
    EditText edittextName;
    @BindView(R.id.edittext_email)
    EditText edittextEmail;
    @BindView(R.id.edittext_message)
    EditText edittext_message;

    @BindView(R.id.edittext_phone)
    EditText edittextMobile;
    @BindView(R.id.edittext_subject)
    EditText edittextSubject;
    @BindView(R.id.button_submit_contact)
    Button buttonSubmit;

    /**
     * Toolbar settings returned by getToolbarMenuHandler; the title is read with getString, so the
     * fragment must be attached when the base class asks for it.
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
            return getString(R.string.contactus_title);
        }
    };

    public static ContactUsFragment newInstance() {
        Bundle args = new Bundle();

        ContactUsFragment fragment = new ContactUsFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            // Everything here shares one try block, so a failure in binding or in the drawable
            // setup skips setValues and leaves the fields unfilled.
            ButterKnife.bind(this, view);
            // SharedPrefrences is initialised before setValues reads the stored login from it.
            SharedPrefrences.init(getActivity());
            Drawable originalDrawable = getResources().getDrawable(R.drawable.edittext_bg_details);
            GravityCompoundDrawable wrappedDrawable = new GravityCompoundDrawable(originalDrawable);
            // setCompoundDrawables draws with the bounds the drawables already have, so both are
            // sized to the original drawable's intrinsic width and height first.
            originalDrawable.setBounds(0, 0, originalDrawable.getIntrinsicWidth(), originalDrawable.getIntrinsicHeight());
            wrappedDrawable.setBounds(0, 0, originalDrawable.getIntrinsicWidth(), originalDrawable.getIntrinsicHeight());
            // The wrapped drawable goes in the left slot only; top, right and bottom stay empty.
            edittext_message.setCompoundDrawables(wrappedDrawable, null, null, null);
            setValues();
        } catch (Exception ee) {
            ee.printStackTrace();
        }
    }

    @Override
    public BaseFragment.ToolbarMenuHandler getToolbarMenuHandler() {
        return toolbarMenuHandler;
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_contact_us11;
    }

    void setValues() {
        try {
            LoginVO loginData = SharedPrefrences.getLoginData(getActivity());
            // The form is filled in only when a login with an id is stored; otherwise the fields
            // keep their layout content.
            if (loginData != null && loginData.getId() != null) {
                // A null first name is left out and a null last name becomes a space.
                edittextName.setText((loginData.getFirstname() != null ? loginData.getFirstname() : "") + " " + (loginData.getLastname() != null ? loginData.getLastname() : " "));
                edittextEmail.setText(loginData.getEmail());
                edittextMobile.setText(loginData.getMobile());
            }
        } catch (Exception ee) {
            ee.printStackTrace();
        }
    }

    @OnClick(R.id.button_submit_contact)
    public void setClickEvent(View view) {
        // Only the submit button is acted on; the binding registers this method on that button
        // alone.
        if (view == buttonSubmit) {
            Utility.hideKeyboard(getActivity());
            if (isValidate()) {
                onValidationSucceeded();
            }
        }
    }

    boolean isValidate() {
        // Checks run in this order and stop at the first failure, so one snackbar shows per click.
        // Fields are compared with "" without trimming, so a field holding only spaces passes. The
        // email is checked for emptiness before its format, so each case gets its own message.
        if (edittextName.getText().toString().equals("")) {
            Utility.showSnackbar(getView(), getString(R.string.err_name));
            return false;
        } else if (edittextEmail.getText().toString().equals("")) {
            Utility.showSnackbar(getView(), getString(R.string.err_email));
            return false;
        } else if (!Utility.isValidEmail(edittextEmail.getText().toString())) {
            Utility.showSnackbar(getView(), getString(R.string.error_email));
            return false;
        } else if (edittextMobile.getText().toString().equals("")) {
            Utility.showSnackbar(getView(), getString(R.string.err_phone));
            return false;
        } else if (edittextSubject.getText().toString().equals("")) {
            Utility.showSnackbar(getView(), getString(R.string.err_subject));
            return false;
        } else if (edittext_message.getText().toString().equals("")) {
            Utility.showSnackbar(getView(), getString(R.string.err_message));
            return false;
        }
        return true;
    }

    public void onValidationSucceeded() {
        try {
            TakeAWayServerRequest serverRequest = new TakeAWayServerRequest();
            JSONObject jsonParams = new JSONObject();
            // Values are sent exactly as typed, without trimming.
            jsonParams.put("name", edittextName.getText().toString());
            jsonParams.put("email", edittextEmail.getText().toString());
            jsonParams.put("subject", edittextSubject.getText().toString());
            jsonParams.put("message", edittext_message.getText().toString());
            jsonParams.put("mobile", edittextMobile.getText().toString());
            // Only an Italian locale sends "it"; every other locale sends "de".
            String language = "de";
            String lang = new LocaleManager(getActivity()).getLanguage();
            if (lang.equals("it"))
                language = "it";
            // This fragment is the ContactUsVO.IContactUsModel callback, so the reply is delivered
            // to onContactUsListener.
            serverRequest.getContactUs(getActivity(), this, jsonParams,
                    "https://login.shopbackend.example/manage/api/",
                    Utils.TOKENKEY,
                    Utils.TOKENIV,
                    SharedPrefrences.getAuthToken(),
                    language);
        } catch (Exception ee) {
            // A failure while building or sending the request ends here with only a stack trace
            // and no message to the user.
            ee.printStackTrace();
        }
    }

    @Override
    public void onContactUsListener(String response) {
        try {
            // The reply is parsed as a BaseResponse with an ArrayList payload, and only its
            // message is used.
            BaseResponse baseResponse = JsonDataParser.getInternalParser(response,
                    new TypeToken<BaseResponse<ArrayList>>() {
                    }.getType());
            // The snackbar is attached to the activity's content view rather than this fragment's
            // view, because the next line leaves this screen.
            Utility.showSnackbar(getActivity().findViewById(android.R.id.content), baseResponse.getMessage());
            getActivity().onBackPressed();
        } catch (Exception ee) {
            // A reply that cannot be parsed is passed whole to showReplyMessage, and the screen
            // stays open.
            showReplyMessage(response);
            ee.printStackTrace();
        }
    }
}
