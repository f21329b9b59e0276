/*
 * Shows the thank-you screen after checkout, reports the payment to the server, and clears the
 * stored order state once the server confirms it. onViewCreated resets the paid flag, hides the up
 * arrow and sends an UpdatePaypalVO built from MintRoomApplication state. The answer comes back
 * through the Orders.IOrdersUpdateModel callbacks. A parsed status of 1 resets application-wide
 * cart, discount, offer, address and delivery state, deletes cart rows and animates the thanks
 * message into view. Any other status, a parse error or a failure shows a dialog that cannot be
 * cancelled, whose OK button pops the back stack. Tapping txtOk clears the branch's cart rows
 * again and opens the dashboard.
 */
package com.almevio.app.Fragments;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.almevio.app.Application.MintRoomApplication;
import com.almevio.app.R;
import com.almevio.app.Utils.SharedPrefrences;
import com.almevio.app.Utils.Utils;
import com.almevio.app.Views.HomeActivity;
import com.almevio.app.base.BaseFragment;
import com.almevio.app.base.HomeBaseFragment;
import com.almevio.app.database.DBCartAdapter;
import com.almevio.app.language.LocaleManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import takeaway.com.coreframework.Models.BaseResponse;
import takeaway.com.coreframework.Models.JsonDataParser;
import takeaway.com.serviceframework.models.Orders;
import takeaway.com.serviceframework.servicehandler.TakeAWayServerRequest;
import takeaway.com.takeawaydomainframework.dao.AddressVO;
import takeaway.com.takeawaydomainframework.dao.ApplyVO;
import takeaway.com.takeawaydomainframework.dao.DeliveryPriceVO;
import takeaway.com.takeawaydomainframework.dao.JsonDataVO;
import takeaway.com.takeawaydomainframework.dao.OffersVO;
import takeaway.com.takeawaydomainframework.dao.SelectedMenuItemVO;
import takeaway.com.takeawaydomainframework.dao.UpdatePaypalVO;

public class OrderThanksFragment extends HomeBaseFragment implements Orders.IOrdersUpdateModel {

    public static final String TAG = "486635888";
    ArrayList<SelectedMenuItemVO> arrCartItems;
    @BindView(R.id.image_top)
    ImageView image_top;
    @BindView(R.id.image_thanks)
    ImageView image_thanks;
    @BindView(R.id.text_thanks)
    TextView text_thanks;
    @BindView(R.id.const_mid)
    ConstraintLayout const_mid;
    @BindView(R.id.txtOk)
    TextView txtOk;
    View view;
    /**
     * Created in onViewCreated. The click handler and the response path both depend on it being
     * set.
     */
    DBCartAdapter dbCartAdapter;


    /**
     * The arguments Bundle is empty; all order data is read from MintRoomApplication.
     */
    public static OrderThanksFragment newInstance() {
        Bundle args = new Bundle();
        OrderThanksFragment fragment = new OrderThanksFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        dbCartAdapter = new DBCartAdapter(getActivity());
        ButterKnife.bind(this, view);

        ((MintRoomApplication) getActivity().getApplicationContext()).setStatusIsPaid("false");
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        // The request is sent only after binding, because the response handlers write into
        // text_thanks and const_mid.
        callServiceForPaymentConfirmation();
    }

    private BaseFragment.ToolbarMenuHandler toolbarMenuHandler = new BaseFragment.ToolbarMenuHandler() {
        @Override
        public String getToolbarTitle() {
            return getString(R.string.add_review_thankyou);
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
    public BaseFragment.ToolbarMenuHandler getToolbarMenuHandler() {
        return toolbarMenuHandler;
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_thankyou;
    }

    @Override
    public boolean onBackPressed() {
        return true;
    }

    /**
     * Fills the wrapper with "COD" defaults, then overrides the type, transaction id and account
     * id when isStripePayment() is true. The JsonDataVO is given the same payment type as the
     * wrapper in both branches.
     */
    void callServiceForPaymentConfirmation() {

        UpdatePaypalVO updatePaypalVO = new UpdatePaypalVO();
        updatePaypalVO.setPaymentType("COD");
        // Gson leaves out null fields by default, so these empty strings keep the keys in the
        // JSON.
        updatePaypalVO.setTransactionId("");
        updatePaypalVO.setPaymentStatus("");
        updatePaypalVO.setStripeAccountId("");

        if (((MintRoomApplication) getActivity().getApplicationContext()).isStripePayment()) {
            String stripe_token = ((MintRoomApplication) getActivity().getApplicationContext()).getStripeToken();
            updatePaypalVO.setPaymentType("STRIPE");
            // The empty-string concatenation turns a null token into the text "null" rather than
            // leaving a null value.
            updatePaypalVO.setTransactionId("" + stripe_token);
            updatePaypalVO.setPaymentStatus("");
            updatePaypalVO.setStripeAccountId(((MintRoomApplication) getActivity().getApplicationContext()).getStripeAccountID());
            JsonDataVO jsonDataVO = ((MintRoomApplication) getActivity().getApplicationContext()).getJsonDataVO();
            jsonDataVO.setPaymentType("STRIPE");
            updatePaypalVO.setData(jsonDataVO);
        } else {
            JsonDataVO jsonDataVO = ((MintRoomApplication) getActivity().getApplicationContext()).getJsonDataVO();
            jsonDataVO.setPaymentType("COD");
            updatePaypalVO.setData(jsonDataVO);
        }

        LocaleManager localeManager = new LocaleManager(getActivity());
        // Only "it" is passed through; every other locale is sent as "de".
        String language = "de";
        if (localeManager.getLanguage().equals("it")) {
            language = "it";
        } else {
            language = "de";
        }

        TakeAWayServerRequest takeAWayServerRequest = new TakeAWayServerRequest();

        // The whole VO is sent as a single Gson JSON string, together with the key and IV
        // constants and the stored auth token. This fragment is passed as the callback for the
        // result.
        takeAWayServerRequest.getOrdersUpdateData(getActivity(), this, new Gson().toJson(updatePaypalVO), "https://login.shop-backend.example/manage/api/", Utils.TOKENKEY,
                Utils.TOKENIV, SharedPrefrences.getAuthToken(), language);
    }


    @OnClick({R.id.txtOk})
    public void setClickEvent(View v) {
        // Compares by reference with the bound txtOk view, the only id listed in the annotation.
        if (v == txtOk) {
            // Deletes each cart row of the current branch one at a time, then blanks the delivery
            // time and slot fields before opening the dashboard.
            arrCartItems = new DBCartAdapter(getActivity()).getSelectedMenusToCart(String.valueOf(((MintRoomApplication) getActivity().getApplicationContext()).getBranchId()));
            for (int i = 0; i < arrCartItems.size(); i++) {
                dbCartAdapter.deleteMenuItemDetailFromCart(arrCartItems.get(i));
            }

            ((MintRoomApplication) getActivity().getApplicationContext()).setDelivery_time("");
            ((MintRoomApplication) getActivity().getApplicationContext()).setDeliveryTimeForApi("");
            ((MintRoomApplication) getActivity().getApplicationContext()).setLocktec_slot_start_time("");
            ((MintRoomApplication) getActivity().getApplicationContext()).setLocktec_slot_end_time("");
            getFragmentListener().navigateToDashboardFragment();
        }
    }

    @Override
    public void onOrderUpdateListner(String mBaseResponse) {
        try {
            // The TypeToken subclass captures the generic BaseResponse<Object> type, so the parser
            // receives the type argument.
            java.lang.reflect.Type JsonDataType = new TypeToken<BaseResponse<Object>>() {
            }.getType();
            BaseResponse<Object> customerResponse;
            customerResponse = JsonDataParser.getInternalParser(mBaseResponse, JsonDataType);
            String msg = customerResponse.getMessage();
            // Removes every "Error:" marker. For example, "Error: card declined" becomes " card
            // declined", with the leading space kept.
            if (customerResponse.getMessage().contains("Error:")) {
                msg = "";
                msg = msg + customerResponse.getMessage().replace("Error:", "");
            }

            setData(customerResponse.getStatus(), msg);
        } catch (Exception e) {
            e.printStackTrace();
            showErrorDialog();
        }
    }


    @Override
    public void onOrderFailedListner() {
        showErrorDialog();
    }

    /**
     * Inflates the shared OK layout with a generic string resource. Cancelling is turned off, so
     * only the button closes the dialog, and that button also pops the back stack.
     */
    private void showErrorDialog() {
        // custom dialog
        android.view.LayoutInflater inflater = android.view.LayoutInflater.from(getActivity());
        View dialogLayout = inflater.inflate(R.layout.dialog_ok_on_confirm, null);
        final android.app.AlertDialog errorDialog = new android.app.AlertDialog.Builder(getActivity()).create();
        errorDialog.setView(dialogLayout);

        TextView textViewTitle = dialogLayout.findViewById(R.id.textview_dialog_title);
        TextView textViewDialog = dialogLayout.findViewById(R.id.textView_dialog);
        Button button_dialog = dialogLayout.findViewById(R.id.button_dialog);


        button_dialog.setText(getString(R.string.ok));
        textViewTitle.setText(getString(R.string.app_name));
        textViewDialog.setText(getString(R.string.etwas));
        textViewDialog.setGravity(Gravity.CENTER);
        textViewDialog.setTextColor(Color.BLACK);

        dialogLayout.findViewById(R.id.button_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().getSupportFragmentManager().popBackStack();
                errorDialog.dismiss();
            }
        });

        errorDialog.setCancelable(false);
        errorDialog.show();
    }

    private void setData(int status, String msg) {

        // A status of 1 counts as success. Every other value shows the server message in the same
        // dialog layout that showErrorDialog uses.
        if (status == 1) {
            ((MintRoomApplication) getActivity().getApplicationContext()).setStatusIsPaid("true");

            // clear discount
            ((MintRoomApplication) getActivity().getApplicationContext()).setTotalDiscount(0.00);


            ((MintRoomApplication) getActivity().getApplicationContext()).setSpecialRequest("");
            Log.d("Check_Special_request", ((MintRoomApplication) getActivity().getApplicationContext()).getSpecialRequest());


            arrCartItems = new DBCartAdapter(getActivity()).getSelectedMenusToCart(String.valueOf(((MintRoomApplication) getActivity().getApplicationContext()).getBranchId()));
            for (int i = 0; i < arrCartItems.size(); i++) {
                dbCartAdapter.deleteMenuItemDetailFromCart(arrCartItems.get(i));
            }
            // The branch's items are deleted one by one first, and then deletAllData is called on
            // the same adapter.
            dbCartAdapter.deletAllData();

            // FROM_HTML_MODE_COMPACT needs API 24 (N), so older devices use the one-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                text_thanks.setText(Html.fromHtml(msg, Html.FROM_HTML_MODE_COMPACT));
            } else {
                text_thanks.setText(Html.fromHtml(msg));
            }

            // Makes links inside the HTML message respond to taps.
            text_thanks.setMovementMethod(LinkMovementMethod.getInstance());

            ((HomeActivity) getActivity()).deleteOrderWhenPlaced();

            // remove offer title card
            CartDetailsFragment.offer_title = "";
            // These static fields on CartDetailsFragment are shared by every instance, so they are
            // reset here for the next order.
            CartDetailsFragment.isDelivery = false;
            CartDetailsFragment.isCollection = false;
            ((MintRoomApplication) getActivity().getApplicationContext()).setOffersVO(new OffersVO());
            ((MintRoomApplication) getActivity().getApplicationContext()).setOffersVOArrayList(new ArrayList<>());
            ((MintRoomApplication) getActivity().getApplicationContext()).getBranchesViewVO().setIsDelivery("0");
            ((MintRoomApplication) getActivity().getApplicationContext()).getBranchesViewVO().setIsPickup("0");
            ((MintRoomApplication) getActivity().getApplicationContext()).setAddressSelected(false);
            ((MintRoomApplication) getActivity().getApplicationContext()).setAddressVOArrayList(new ArrayList<>());
            ((MintRoomApplication) getActivity().getApplicationContext()).setApplyVO(new ApplyVO());
            ((MintRoomApplication) getActivity().getApplicationContext()).setDeliveryPriceVO(new DeliveryPriceVO());
            ((MintRoomApplication) getActivity().getApplicationContext()).setOrder_delivery_address_id("");
            ((MintRoomApplication) getActivity().getApplicationContext()).setSelectedAddressVO(new AddressVO());
            // Runs after all application state is reset, and deletes the branch's cart rows once
            // more.
            showThanksData();
        } else {
            // custom dialog
            android.view.LayoutInflater inflater = android.view.LayoutInflater.from(getActivity());
            View dialogLayout = inflater.inflate(R.layout.dialog_ok_on_confirm, null);
            final android.app.AlertDialog errorDialog = new android.app.AlertDialog.Builder(getActivity()).create();
            errorDialog.setView(dialogLayout);

            TextView textViewTitle = dialogLayout.findViewById(R.id.textview_dialog_title);
            TextView textViewDialog = dialogLayout.findViewById(R.id.textView_dialog);
            Button button_dialog = dialogLayout.findViewById(R.id.button_dialog);


            button_dialog.setText(getString(R.string.ok));
            textViewTitle.setText(getString(R.string.app_name));
            // Here the server message is shown as plain text, unlike the HTML rendering used on
            // success.
            textViewDialog.setText(msg);
            textViewDialog.setGravity(Gravity.CENTER);
            textViewDialog.setTextColor(Color.BLACK);

            dialogLayout.findViewById(R.id.button_dialog).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().getSupportFragmentManager().popBackStack();
                    errorDialog.dismiss();
                }
            });

            // With cancelling off, Back or an outside tap cannot close the dialog; only the button
            // can, and it also leaves the screen.
            errorDialog.setCancelable(false);
            errorDialog.show();
        }
    }

    /**
     * Reveals the thanks layout, then removes any remaining cart rows for the current branch.
     */
    private void showThanksData() {

        animateMiddleLayout();

        arrCartItems = new DBCartAdapter(getActivity()).getSelectedMenusToCart(String.valueOf(((MintRoomApplication) getActivity().getApplicationContext()).getBranchId()));
        for (int i = 0; i < arrCartItems.size(); i++) {
            dbCartAdapter.deleteMenuItemDetailFromCart(arrCartItems.get(i));
        }
    }

    private void animateMiddleLayout() {
        // The layout is made visible first, since scaling a hidden view would show nothing.
        const_mid.setVisibility(View.VISIBLE);
        // Both scales run from 0 to 1 together over 500 ms, so the layout grows from its pivot,
        // which is the view's centre by default.
        ObjectAnimator animX = ObjectAnimator.ofFloat(const_mid, View.SCALE_X, 0f, 1f);
        ObjectAnimator animY = ObjectAnimator.ofFloat(const_mid, View.SCALE_Y, 0f, 1f);
        AnimatorSet animSetXY = new AnimatorSet();
        animSetXY.playTogether(animX, animY);
        animSetXY.setDuration(500);
        animSetXY.start();
    }
}
