/*
 * Form screen that creates a new delivery address or edits an existing one. The caller sets
 * isEdit, addressVO and iDestroyFragment on the instance. onViewCreated then binds the views,
 * labels the button and, in edit mode, prefills the form from addressVO. A button click runs
 * savedAddress. It validates the fields in order, builds a JSON body and sends either a create or
 * an update request. The reply comes back through the create or update callback. On status 1 each
 * callback shows a toast and leaves the screen; otherwise it shows the server's message in an
 * alert.
 */
package com.almevio.app.Fragments;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.almevio.app.Interfaces.IDestroyFragment;
import com.almevio.app.R;
import com.almevio.app.Utils.SharedPrefrences;
import com.almevio.app.Utils.Utils;
import com.almevio.app.base.BaseFragment;
import com.almevio.app.base.HomeBaseFragment;
import com.almevio.app.language.LocaleManager;
import com.google.gson.reflect.TypeToken;

import org.json.JSONException;
import org.json.JSONObject;

import takeaway.com.coreframework.Models.BaseResponse;
import takeaway.com.coreframework.Models.JsonDataParser;
import takeaway.com.coreframework.Utils.Utility;
import takeaway.com.serviceframework.models.Address;
import takeaway.com.serviceframework.servicehandler.TakeAWayServerRequest;
import takeaway.com.takeawaydomainframework.dao.AddressVO;
import takeaway.com.takeawaydomainframework.dao.LoginVO;

public class AddreesAddEditFragment extends HomeBaseFragment implements Address.IDeliveryAddressCreateModel, Address.IDeliveryAddressUpdateModel {

    public static final String TAG = "365087289";
    /**
     * Filled by ButterKnife.bind in onViewCreated; this and the other bound views are null before
     * that call.
     */
    @BindView(R.id.edName)
    EditText edName;
    @BindView(R.id.edAddress1)
    EditText edAddress1;
    @BindView(R.id.edAddress2)
    EditText edAddress2;
    @BindView(R.id.edPostCode)
    EditText edPostCode;
    @BindView(R.id.edMobile)
    EditText edMobile;
    @BindView(R.id.edCustomerId)
    EditText edCustomerId;
    @BindView(R.id.edAdditionalInformation)
    EditText edAdditionalInformation;
    @BindView(R.id.buttonSelectAddress)
    Button buttonSelectAddress;

    /**
     * Callers must assign this before the fragment detaches, because onDetach calls it.
     */
    public IDestroyFragment iDestroyFragment;

    /**
     * Gives a toolbar with a back button and a title, but no menu: hasMenu is false, and the
     * resource id 0 goes with it.
     */
    private BaseFragment.ToolbarMenuHandler toolbarMenuHandler = new ToolbarMenuHandler() {
        @Override
        public int getToolbarId() {
            return R.id.toolbar;
        }

        @Override
        public String getToolbarTitle() {
            return getString(R.string.address_ver);
        }

        @Override
        public int getMenuResource() {
            return 0;
        }

        @Override
        public boolean hasToolbar() {
            return true;
        }

        @Override
        public boolean hasMenu() {
            return false;
        }

        @Override
        public boolean hasBackButton() {
            return true;
        }
    };
    /**
     * Set by the caller before the view is created. It picks the button label, whether the form is
     * prefilled, and whether saving sends a create or an update request.
     */
    public boolean isEdit = false;
    /**
     * In edit mode, supplies the prefilled values and the id of the record to update. If it is
     * null in edit mode, the form starts empty and a save ends silently after validation.
     */
    public AddressVO addressVO = null;

    /**
     * The arguments bundle stays empty. The mode and address are carried only in the public fields
     * set on the returned instance.
     */
    public static AddreesAddEditFragment newInstance() {
        Bundle args = new Bundle();
        AddreesAddEditFragment fragment = new AddreesAddEditFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public ToolbarMenuHandler getToolbarMenuHandler() {
        return toolbarMenuHandler;
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_addrees_add_edit;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run before the listener and texts below, because the view fields are null until
        // bound.
        ButterKnife.bind(this, view);

        buttonSelectAddress.setOnClickListener(view1 -> {
            savedAddress();
        });

        if (isEdit) {
            buttonSelectAddress.setText(getString(R.string.address_aktual));
        } else {
            buttonSelectAddress.setText(getString(R.string.address_hinzu));
        }

        // Each non-null value is copied in separately. The "" + concatenation turns any value type
        // into text; a numeric postcode such as 12345 appears as "12345".
        if (isEdit) {
            if (addressVO != null) {
                if (addressVO.getName() != null) {
                    edName.setText("" + addressVO.getName());
                }
                if (addressVO.getAddress1() != null) {
                    edAddress1.setText("" + addressVO.getAddress1());
                }

                if (addressVO.getAddress2() != null) {
                    edAddress2.setText("" + addressVO.getAddress2());
                }

                if (addressVO.getPostcode() != null) {
                    edPostCode.setText("" + addressVO.getPostcode());
                }

                if (addressVO.getMobile() != null) {
                    edMobile.setText("" + addressVO.getMobile());
                }

                if (addressVO.getCustomer_id() != null) {
                    edCustomerId.setText("" + addressVO.getCustomer_id());
                }

                if (addressVO.getAdditional_information() != null) {
                    edAdditionalInformation.setText("" + addressVO.getAdditional_information());
                }

            }
        }

        // Sets a fixed literal hint, not a string resource, so it does not change with the app
        // language.
        changeCustomerIDText();

    }

    private void changeCustomerIDText() {
        edCustomerId.setHint("Kundennummer");
    }

    private void savedAddress() {
        // These locals shadow the view fields, so this. is needed to reach the views. Trimming
        // makes a whitespace-only entry count as empty.
        String edName = this.edName.getText().toString().trim();
        String edAddress1 = this.edAddress1.getText().toString().trim();
        String edAddress2 = this.edAddress2.getText().toString().trim();
        String edPostCode = this.edPostCode.getText().toString().trim();
        String edMobile = this.edMobile.getText().toString().trim();
        String edCustomerId = this.edCustomerId.getText().toString().trim();
        String edAdditionalInformation = this.edAdditionalInformation.getText().toString().trim();
        // The checks run in order, and only the first empty field's message is shown. Customer id
        // and additional information may stay empty.
        if (TextUtils.isEmpty(edName)) {
            Utility.showSnackbar(getView(), getString(R.string.error_enter_address_holder_name));
            return;
        } else if (TextUtils.isEmpty(edAddress1)) {
            Utility.showSnackbar(getView(), getString(R.string.error_enter_street_address));
            return;
        } else if (TextUtils.isEmpty(edAddress2)) {
            Utility.showSnackbar(getView(), getString(R.string.error_enter_full_address));
            return;
        } else if (TextUtils.isEmpty(edPostCode)) {
            Utility.showSnackbar(getView(), getString(R.string.error_enter_area_pincode));
            return;
        } else if (TextUtils.isEmpty(edMobile)) {
            Utility.showSnackbar(getView(), getString(R.string.error_enter_phone_no));
            return;
        } else if (edMobile.length() >= 10 && edMobile.length() <= 12) {
            TakeAWayServerRequest takeAWayServerRequest = new TakeAWayServerRequest();
            JSONObject jsonObject = new JSONObject();
            // The stored login supplies the user_id for both the create and the update body.
            LoginVO loginVO = SharedPrefrences.getLoginData(getActivity());
            if (!isEdit) {
                try {
                    // Every value is sent as a string. google_address repeats the street line from
                    // address1.
                    jsonObject.put("name", "" + edName);
                    jsonObject.put("address1", "" + edAddress1);
                    jsonObject.put("address2", "" + edAddress2);
                    jsonObject.put("user_id", "" + loginVO.getId());
                    jsonObject.put("postcode", "" + edPostCode);
                    jsonObject.put("google_address", "" + edAddress1);
                    jsonObject.put("mobile", "" + edMobile);
                    jsonObject.put("customer_id", "" + edCustomerId);
                    jsonObject.put("additional_information", "" + edAdditionalInformation);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Only the locale language "it" maps to "it"; every other language is sent as
                // "de".
                String lang;
                if (new LocaleManager(getActivity()).getLanguage().equals("it")) {
                    lang = "it";
                } else {
                    lang = "de";
                }

                // Passing this as the create model routes the server reply to
                // onDeliveryAddressCreateListener.
                takeAWayServerRequest.getDeliveryAddressCreate(getActivity(), this, jsonObject, "https://api.orders.example/manage/api/", Utils.TOKENKEY, Utils.TOKENIV, SharedPrefrences.getAuthToken(),lang);
            } else {
                // Ends without any message, after all the field checks have already passed.
                if (addressVO == null) {
                    return;
                } else {
                    try {
                        // The id selects the record to change. The remaining keys match the create
                        // body.
                        jsonObject.put("id", "" + addressVO.getId());
                        jsonObject.put("name", "" + edName);
                        jsonObject.put("address1", "" + edAddress1);
                        // Already a trimmed String, so it is stored the same way as the "" +
                        // values.
                        jsonObject.put("address2", edAddress2);
                        jsonObject.put("user_id", "" + loginVO.getId());
                        jsonObject.put("postcode", "" + edPostCode);
                        jsonObject.put("google_address", "" + edAddress1);
                        jsonObject.put("mobile", "" + edMobile);
                        jsonObject.put("customer_id", "" + edCustomerId);
                        jsonObject.put("additional_information", "" + edAdditionalInformation);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    String lang;
                    if (new LocaleManager(getActivity()).getLanguage().equals("it")) {
                        lang = "it";
                    } else {
                        lang = "de";
                    }
                    // The reply arrives in onDeliveryAddressUpdateListener.
                    takeAWayServerRequest.getDeliveryAddressUpdate(getActivity(), this, jsonObject, "https://api.orders.example/manage/api/", Utils.TOKENKEY, Utils.TOKENIV, SharedPrefrences.getAuthToken(),lang);
                }

            }
        } else {
            Utility.showSnackbar(getView(), getString(R.string.error_enter_valid_phone_no));
            return;
        }
    }

    /**
     * Status 1 counts as success: the server message is toasted and the screen is left via back.
     * Any other status shows the message in an alert, and the form stays open for correction.
     */
    @Override
    public void onDeliveryAddressCreateListener(String mBaseResponse) {
        try {
            BaseResponse baseResponse = JsonDataParser.getInternalParser(mBaseResponse, new TypeToken<BaseResponse<Object>>() {
            }.getType());
            if (baseResponse.getStatus() == 1) {
                showToast("" + baseResponse.getMessage());
                getActivity().onBackPressed();
            } else {
                Utility.showAlertBox(getActivity(), baseResponse.getMessage(), addressAdEditListener);
            }
        } catch (Exception e) {
            // If parsing or handling throws, the reply is parsed again to show its message.
            try {
                BaseResponse baseResponse = JsonDataParser.getInternalParser(mBaseResponse, new TypeToken<BaseResponse<Object>>() {
                }.getType());
                Utility.showAlertBox(getActivity(), baseResponse.getMessage(), addressAdEditListener);
            } catch (Exception unreadable) {
                // The reply cannot be read at all.
                if (isAdded()) Utility.showSnackbar(getView(), getString(R.string.etwas));
            }
            e.printStackTrace();
        }
    }

    /**
     * Does nothing, so pressing the alert button only dismisses the alert.
     */
    DialogInterface.OnClickListener addressAdEditListener = (dialogInterface, i) -> {

    };

    /**
     * Runs on every detach, whether or not an address was saved.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        iDestroyFragment.destroyPreviewsFragment();
    }

    /**
     * Mirrors the create callback, but for the update reply.
     */
    @Override
    public void onDeliveryAddressUpdateListener(String mBaseResponse) {
        try {
            BaseResponse baseResponse = JsonDataParser.getInternalParser(mBaseResponse, new TypeToken<BaseResponse<Object>>() {
            }.getType());
            if (baseResponse.getStatus() == 1) {
                showToast("" + baseResponse.getMessage());
                getActivity().onBackPressed();
            } else {
                Utility.showAlertBox(getActivity(), baseResponse.getMessage(), addressAdEditListener);
            }
        } catch (Exception e) {
            // Parses the reply a second time so its message can still be shown in an alert.
            try {
                BaseResponse baseResponse = JsonDataParser.getInternalParser(mBaseResponse, new TypeToken<BaseResponse<Object>>() {
                }.getType());
                Utility.showAlertBox(getActivity(), baseResponse.getMessage(), addressAdEditListener);
            } catch (Exception unreadable) {
                // The reply cannot be read at all.
                if (isAdded()) Utility.showSnackbar(getView(), getString(R.string.etwas));
            }
            // Printed after the fallback, whichever way the fallback ended.
            e.printStackTrace();
        }
    }
}
