/*
 * Takes card details, turns them into a payment token through the Stripe SDK, and sends that token
 * with the current order to the server to pay for it. onCreate loads two Base64-encoded keys from
 * shared preferences into static fields and marks the order unpaid. Save validates the fields and
 * requests a token; on success, callDataGetThroughStripe posts the payment and the reply lands in
 * onOrderUpdateListner. A successful reply reports the thank-you message and marks the payment
 * done. Any dismissal before that reports the back string through the same result listener, so
 * that listener must be set before the dialog opens.
 */
package com.almevio.app.Dialog;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.almevio.app.Application.MintRoomApplication;
import com.almevio.app.Models.StripePaymentForm;
import com.almevio.app.R;
import com.almevio.app.Utils.SharedPrefrences;
import com.almevio.app.Utils.Utils;
import com.almevio.app.language.LocaleManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.stripe.android.Stripe;
import com.stripe.android.TokenCallback;
import com.stripe.android.model.Card;
import com.stripe.android.model.Token;

import java.util.ArrayList;
import java.util.Locale;

import takeaway.com.coreframework.Models.BaseResponse;
import takeaway.com.coreframework.Models.JsonDataParser;
import takeaway.com.coreframework.Utils.Utility;
import takeaway.com.serviceframework.models.Orders;
import takeaway.com.serviceframework.servicehandler.TakeAWayServerRequest;
import takeaway.com.takeawaydomainframework.dao.LoginVO;
import takeaway.com.takeawaydomainframework.dao.UpdateResponseVO;
import takeaway.com.takeawaydomainframework.dao.UpdateStripeVO;

public class DialogStripe extends Dialog implements StripePaymentForm, Orders.IOrdersUpdateModel {
    private Activity activity;

    @BindView(R.id.edittext_number)
    EditText cardNumber;
    @BindView(R.id.edittext_cvc)
    EditText cvc;
    @BindView(R.id.edittext_exp_month)
    EditText expMonth;
    @BindView(R.id.edittext_exp_year)
    EditText expYear;
    @BindView(R.id.save)
    Button saveButton;
    @BindView(R.id.button_close_address)
    ImageButton buttonClose;
    /**
     * Token id from the latest successful tokenization; it is sent with the payment request.
     */
    String token_Id = "";
    ProgressDialog progressDialog;

    /**
     * These fields are static, so every instance shares them and each onCreate overwrites them.
     */
    public static String SECRET_KEY = "";
    public static String PUBLISHABLE_KEY = "";


    public static String SECRET_KEY_ENCODED = "";
    public static String PUBLISHABLE_KEY_ENCODED = "";
    private static final String CURRENCY_UNSPECIFIED = "Unspecified";

    /**
     * Used by the missing-key alert. A back press cancels the dialog, which goes through dismiss
     * and reports the back string.
     */
    private DialogInterface.OnClickListener oklistener = new DialogInterface.OnClickListener() {

        @Override
        public void onClick(DialogInterface dialog, int which) {
            onBackPressed();
        }
    };


    StripeOnMyDialogResult mDialogResult;

    public DialogStripe(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            setContentView(R.layout.dialog_stripe_payment);
            ButterKnife.bind(this);
            SharedPrefrences.init(getContext());
            // If reading or decoding throws, the catch skips the rest of this block, including the
            // creation of progressDialog.
            PUBLISHABLE_KEY_ENCODED = SharedPrefrences.getString("stripe_publishable_key");
            SECRET_KEY_ENCODED = SharedPrefrences.getString("stripe_secret");

            byte[] publishbale_key = Base64.decode(PUBLISHABLE_KEY_ENCODED, Base64.DEFAULT);
            byte[] secret_key = Base64.decode(SECRET_KEY_ENCODED, Base64.DEFAULT);

            PUBLISHABLE_KEY = new String(publishbale_key);
            SECRET_KEY = new String(secret_key);
            ((MintRoomApplication) activity.getApplicationContext()).setStatusIsPaid("false");

            progressDialog = new ProgressDialog(activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.save, R.id.button_close_address})
    public void onClick(View v) {
        if (v == saveButton) {
            Utility.hideKeyboard(activity);
            try {
                if (isValidate()) {
                    // An empty decoded key means no payment setup was stored, so the user gets an
                    // alert instead of a token request.
                    if (PUBLISHABLE_KEY != null && !PUBLISHABLE_KEY.equals("")) {
                        // Token creation is asynchronous, so the progress dialog shown next stays
                        // up until onError or the server reply closes it. If saveForm throws, for
                        // example on a non-numeric month, the catch skips showing it.
                        saveForm(v);
                        progressDialog.setMessage("Please wait..");
                        progressDialog.show();
                    } else {
                        Utility.showAlertBox(activity, "Unable to process payment, Stripe details not found", oklistener);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Any click other than Save, which means the close button, just dismisses.
            dismiss();
        }
    }

    @Override
    public void dismiss() {
        // Reads the application's payment flag, so a dismiss after a successful payment sends no
        // second result.
        if (!((MintRoomApplication) activity.getApplicationContext()).isPaymentDone()) {
            mDialogResult.finish(activity.getString(R.string.back));
        }
        super.dismiss();
    }

    /**
     * Supplies the StripePaymentForm values that saveCreditCard reads through its form parameter.
     */
    @Override
    public String getCardNumber() {
        return cardNumber.getText().toString();
    }

    @Override
    public String getCvc() {
        return cvc.getText().toString();
    }

    public void saveForm(View button) {


        saveCreditCard(this);
    }

    /**
     * The card service turns the card into a token, with which the order is paid; a declined card
     * shows the service's reason.
     */
    public void saveCreditCard(StripePaymentForm form) {
        // Month and year must be whole numbers. isValidate only checks that they are filled in and
        // that the month passes Utility.isValidMonth, so other text makes Integer.valueOf throw,
        // and onClick catches it.
        Card card = new Card(form.getCardNumber(), Integer.valueOf(expMonth.getText().toString()),
                Integer.valueOf(expYear.getText().toString()), form.getCvc());
        new Stripe(activity, PUBLISHABLE_KEY).createToken(card, new TokenCallback() {
            @Override
            public void onSuccess(Token token) {
                token_Id = token.getId();
                callDataGetThroughStripe();
            }

            @Override
            public void onError(Exception error) {
                // Closes the progress dialog and shows the SDK's error message as-is, in an alert
                // whose button has no action.
                progressDialog.dismiss();
                Utility.showAlertBox(activity, error.getMessage(), null);
            }
        });
    }

    /**
     * Checks card number, CVC, month and year for blanks, then checks the month's validity,
     * stopping at the first failure with its message on the activity's content_frame_full view.
     * Card number and CVC are only checked for being non-empty here.
     */
    boolean isValidate() {

        if (cardNumber.getText().toString().equals("")) {
            Utility.showSnackbar(activity.findViewById(R.id.content_frame_full), activity.getString(R.string.error_card_number_blank));
            return false;
        }
        if (cvc.getText().toString().equals("")) {
            Utility.showSnackbar(activity.findViewById(R.id.content_frame_full), activity.getString(R.string.error_cvv_blank));
            return false;
        }
        if (expMonth.getText().toString().equals("")) {
            Utility.showSnackbar(activity.findViewById(R.id.content_frame_full), activity.getString(R.string.error_month_blank));
            return false;
        }
        if (expYear.getText().toString().equals("")) {
            Utility.showSnackbar(activity.findViewById(R.id.content_frame_full), activity.getString(R.string.error_year_blank));
            return false;
        }
        if (!Utility.isValidMonth(expMonth.getText().toString())) {
            Utility.showSnackbar(activity.findViewById(R.id.content_frame_full), activity.getString(R.string.error_month));
            return false;
        }
        return true;
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        try {
            super.setOnDismissListener(listener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setDialogResult(StripeOnMyDialogResult dialogResult) {
        mDialogResult = dialogResult;
    }

    public interface StripeOnMyDialogResult {
        void finish(String thankYouString);
    }


    /**
     * Builds the payment request from the order state held by the application object and sends it;
     * it runs from the token success callback.
     */
    void callDataGetThroughStripe(){

        try {

            ((MintRoomApplication) activity.getApplicationContext()).setStatusIsPaid("true");

            LoginVO loginVO = SharedPrefrences.getLoginData(activity);

            TakeAWayServerRequest takeAWayServerRequest = new TakeAWayServerRequest();

            UpdateStripeVO order = new UpdateStripeVO();

            // Locale.US keeps a dot as the decimal separator and two decimal places, so a total of
            // 12.5 becomes "12.50" on any device locale.
            order.setAmount(String.format(Locale.US, "%.2f", ((MintRoomApplication) activity.getApplicationContext()).getTotalPrice()));
            // The currency code is always GBP, whatever the app language.
            order.setCurrencyCode("GBP");
            order.setStripeToken(token_Id);
            order.setEmail(loginVO.getEmail());
            order.setSecretKey(SECRET_KEY);
            // The payment mode is lowercased before sending.
            order.setPaymentType(((MintRoomApplication) activity.getApplicationContext()).getPaymentMode().toLowerCase());
            order.setData(((MintRoomApplication) activity.getApplicationContext()).getJsonDataVO());

            // Only Italian is passed on; every other app language is sent as "de".
            String lang = "de";
            if (new LocaleManager(activity).getLanguage().equals("it")) {
                lang = "it";
            }

            // The order is sent as a Gson JSON string, and the reply comes back to
            // onOrderUpdateListner because this dialog is the callback.
            takeAWayServerRequest.getStripePayment(activity, this, new Gson().toJson(order), "https://login.orderapp.example/manage/api/", Utils.TOKENKEY, Utils.TOKENIV, SharedPrefrences.getAuthToken(), lang);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onOrderUpdateListner(String mBaseResponse) {
        // The progress dialog closes on every reply, before parsing.
        progressDialog.dismiss();
        try {
            BaseResponse<UpdateResponseVO> baseResponse =
                    JsonDataParser.getInternalParser(mBaseResponse, new TypeToken<BaseResponse<UpdateResponseVO>>(){}.getType());

            // Only status 1 counts as paid; any other status closes the progress dialog and shows
            // nothing else.
            if (baseResponse.getStatus()==1) {
                mDialogResult.finish(baseResponse.getData().getThankYouMsg());
                ((MintRoomApplication) activity.getApplicationContext()).setPaymentDone(true);
                // The payment flag is set just before this call, so the overridden dismiss does
                // not also report the back string.
                dismiss();

            }
        } catch (Exception e) {
            // If parsing fails, the reply is read again as a plain response so its message can be
            // shown, falling back to a fixed string resource when that also fails.
            try {
                BaseResponse<ArrayList> baseResponse =
                        JsonDataParser.getInternalParser(mBaseResponse, new TypeToken<BaseResponse<ArrayList>>() {
                        }.getType());
                Utility.showSnackbar(activity.findViewById(android.R.id.content), baseResponse.getMessage());
            } catch (Exception unreadable) {
                // The reply cannot be read at all.
                Utility.showSnackbar(activity.findViewById(android.R.id.content), activity.getString(R.string.etwas));
            }
            e.printStackTrace();
        }
    }

    @Override
    public void onOrderFailedListner() {

    }
}
