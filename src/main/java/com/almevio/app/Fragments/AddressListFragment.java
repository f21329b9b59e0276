/*
 * A screen that loads the logged-in user's delivery addresses and marks the one whose id equals
 * addressId. The user can edit, delete or pick an address. Picking sends the branch, the address,
 * its postcode and the cart total to the delivery-charge endpoint. Only a status of 1 marks that
 * address alone as selected, stores it, the list and the price in the application, reports it
 * through iSelectedAddress and leaves the screen. A delete is sent only after a confirmation, and
 * the list reloads when the delete succeeds.
 */
package com.almevio.app.Fragments;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.almevio.app.Adapter.AddressAdapter;
import com.almevio.app.Application.MintRoomApplication;
import com.almevio.app.Interfaces.IDestroyFragment;
import com.almevio.app.Interfaces.ISelectedAddress;
import com.almevio.app.R;
import com.almevio.app.Utils.SharedPrefrences;
import com.almevio.app.Utils.Utils;
import com.almevio.app.base.BackToolbarHandler;
import com.almevio.app.base.HomeBaseFragment;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONObject;

import takeaway.com.coreframework.Models.BaseResponse;
import takeaway.com.coreframework.Models.JsonDataParser;
import takeaway.com.coreframework.Utils.Utility;
import takeaway.com.serviceframework.models.Address;
import takeaway.com.serviceframework.servicehandler.TakeAWayServerRequest;
import takeaway.com.takeawaydomainframework.dao.AddressVO;
import takeaway.com.takeawaydomainframework.dao.DeliveryPriceVO;
import takeaway.com.takeawaydomainframework.dao.LoginVO;

/**
 * The user's delivery addresses (/deliveryaddress/list): choose one for the cart, edit, delete
 * after a confirmation, or add one; AddreesAddEditFragment has the list reloaded when it closes.
 * A choice fetches its delivery price, is stored in the application and handed back with the two
 * flags the list was opened with, and the cart shows again.
 */
public class AddressListFragment extends HomeBaseFragment implements IDestroyFragment, Address.IDeliveryAddressListModel,
        Address.IDeliveryAddressDeleteModel, Address.IDeliveryAddressChargesModel {

    /**
     * One base URL shared by the list, delete and delivery-charge requests.
     */
    private static final String URL = "https://api.orders.example/manage/api/";

    /**
     * Set by the host before the list is shown: where the choice goes, the cart's current address
     * id ("" for none) and the flags handed back unchanged.
     */
    public ISelectedAddress iSelectedAddress;
    public String addressId = "";
    public boolean isLocker, isShipping;

    RecyclerView recyclerView;
    ArrayList<AddressVO> addresses = new ArrayList<>();
    /**
     * The address whose charges were requested last. The charge response reads it, so a second tap
     * before that response arrives replaces it.
     */
    AddressVO chosen;

    public static AddressListFragment newInstance() {
        AddressListFragment fragment = new AddressListFragment();
        // The arguments stay empty; every input arrives through the public fields.
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_address_list;
    }

    @Override
    public ToolbarMenuHandler getToolbarMenuHandler() {
        return new BackToolbarHandler(getString(R.string.lbl_delivery_address));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.recyclerView_address);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // false and null open the add/edit screen for a new address.
        view.findViewById(R.id.button_add_address).setOnClickListener(v -> getFragmentListener().navigateToAddressAddEdit(this, false, null));
        getAddressList();
    }

    @Override
    public void destroyPreviewsFragment() {
        // Reloads from the server instead of patching the local list.
        getAddressList();
    }

    private JSONObject userBody() throws Exception {
        LoginVO loginVO = SharedPrefrences.getLoginData(getActivity());
        JSONObject jsonObject = new JSONObject();
        // Without saved login data the user_id goes out as an empty string; otherwise the id is
        // sent as a string.
        jsonObject.put("user_id", loginVO == null ? "" : "" + loginVO.getId());
        return jsonObject;
    }

    void getAddressList() {
        try {
            new TakeAWayServerRequest().getDeliveryAddressListDetails(getActivity(), this, userBody(), URL,
                    Utils.TOKENKEY, Utils.TOKENIV, SharedPrefrences.getAuthToken(), Utils.language(getActivity()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The cart's current address shows as chosen (and, as the adapter has it, cannot be deleted).
     */
    @Override
    public void onDeliveryAddressListListener(String mBaseResponse) {
        try {
            BaseResponse<ArrayList<AddressVO>> baseResponse = JsonDataParser.getInternalParser(mBaseResponse, new TypeToken<BaseResponse<ArrayList<AddressVO>>>() {
            }.getType());
            // Any status other than 1 gives an empty list, and the server's message then shows in
            // a snackbar below.
            addresses = baseResponse.getStatus() == 1 ? baseResponse.getData() : new ArrayList<>();
            for (AddressVO address : addresses) {
                // Marks each address whose id equals addressId. getId() must not return null here,
                // or equals throws and no adapter is set.
                address.setSelected(address.getId().equals(addressId));
            }
            // A new adapter is built on every load, because addresses was replaced rather than
            // refilled.
            recyclerView.setAdapter(new AddressAdapter(getActivity(), addresses, editListener, deleteListener, selectListener));
            if (addresses.isEmpty()) {
                Utility.showSnackbar(getView(), baseResponse.getMessage());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The row's tag holds its AddressVO, and true opens the add/edit screen in edit mode for it.
     */
    View.OnClickListener editListener = v -> getFragmentListener().navigateToAddressAddEdit(this, true, (AddressVO) v.getTag());

    /**
     * The tag is read and the request sent only when the user confirms in the dialog.
     */
    View.OnClickListener deleteListener = v -> Utility.showAlertBoxForConfirmation(getActivity(), getString(R.string.alert_delete_address), (dialog, which) -> {
        try {
            JSONObject jsonObject = userBody();
            jsonObject.put("id", ((AddressVO) v.getTag()).getId());
            new TakeAWayServerRequest().getDeliveryAddressDelete(getActivity(), this, jsonObject, URL,
                    Utils.TOKENKEY, Utils.TOKENIV, SharedPrefrences.getAuthToken(), Utils.language(getActivity()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }, null);

    @Override
    public void onDeliveryAddressDeleteListener(String mBaseResponse) {
        try {
            BaseResponse<Object> baseResponse = JsonDataParser.getInternalParser(mBaseResponse, new TypeToken<BaseResponse<Object>>() {
            }.getType());
            // The message shows on both success and failure; only success reloads the list.
            Utility.showSnackbar(getView(), baseResponse.getMessage());
            if (baseResponse.getStatus() == 1) {
                getAddressList();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The select button's tag is the row's position.
     */
    View.OnClickListener selectListener = v -> {
        // Unboxes the position tag and uses it to index the current addresses list.
        chosen = addresses.get((Integer) v.getTag());
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("branch_id", ((MintRoomApplication) getActivity().getApplicationContext()).getBranchId());
            jsonObject.put("delivery_address_id", chosen.getId());
            jsonObject.put("postcode", chosen.getPostcode());
            // The cart total is formatted with two decimals and a dot in every locale, so 12.5
            // becomes "12.50".
            jsonObject.put("cart_value", String.format(Locale.US, "%.2f", ((MintRoomApplication) getActivity().getApplicationContext()).getTotalPrice()));
            new TakeAWayServerRequest().getDeliveryCharges(getActivity(), this, jsonObject, URL,
                    Utils.TOKENKEY, Utils.TOKENIV, SharedPrefrences.getAuthToken(), Utils.language(getActivity()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    };

    /**
     * Where the branch does not deliver to the address, its message shows and nothing is chosen.
     */
    @Override
    public void onDeliveryAddressChargesListener(String mBaseResponse) {
        try {
            BaseResponse<DeliveryPriceVO> baseResponse = JsonDataParser.getInternalParser(mBaseResponse, new TypeToken<BaseResponse<DeliveryPriceVO>>() {
            }.getType());
            if (baseResponse.getStatus() != 1) {
                Utility.showSnackbar(getView(), baseResponse.getMessage());
                // Rebinds the rows from their unchanged selected flags, so the earlier selection
                // shows again.
                recyclerView.getAdapter().notifyDataSetChanged();
                return;
            }
            for (AddressVO address : addresses) {
                // Compares by identity, so only the tapped instance is marked and every other one
                // is cleared.
                address.setSelected(address == chosen);
            }
            MintRoomApplication app = (MintRoomApplication) getActivity().getApplicationContext();
            app.setAddressVOArrayList(addresses);
            app.setSelectedAddressVO(chosen);
            app.setOrder_delivery_address_id(chosen.getId());
            app.setAddressSelected(true);
            app.setDeliveryPriceVO(baseResponse.getData());
            // The label is the name, address1 and postcode separated by commas, then a space and
            // address2.
            iSelectedAddress.selectedAddressDetails(chosen.getName() + ", " + chosen.getAddress1() + ", " + chosen.getPostcode() + " " + chosen.getAddress2(),
                    chosen.getId(), isLocker, isShipping);
            // Leaves the screen only after the application state and the callback are updated.
            getActivity().onBackPressed();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
