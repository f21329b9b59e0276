/*
 * Lets the user choose cash or card, as allowed by the application's payment-accept type, and then
 * pays. onViewCreated binds the views with ButterKnife and sets which option is enabled and
 * checked. payNow sends a cash choice straight to the thanks screen; for card it sets the payment
 * mode and opens DialogStripe. Only when the dialog hands back something other than the back text
 * is the cart emptied, the order removed through HomeActivity and the thank-you text shown before
 * returning to the dashboard.
 */
package com.almevio.app.Fragments;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.almevio.app.Application.MintRoomApplication;
import com.almevio.app.Dialog.DialogStripe;
import com.almevio.app.R;
import com.almevio.app.Views.HomeActivity;
import com.almevio.app.base.BackToolbarHandler;
import com.almevio.app.base.HomeBaseFragment;
import com.almevio.app.database.DBCartAdapter;

import takeaway.com.coreframework.Utils.Utility;

/**
 * The payment of the order the cart has built: cash, through the thanks screen, or by card in
 * DialogStripe, whose payment (/worldPay) places the order and hands back its thank-you text.
 * paymentAcceptType says what is offered: 0 cash only, 1 card only, 2 both.
 */
public class PaymentFragment extends HomeBaseFragment {

    /**
     * Filled by ButterKnife.bind in onViewCreated, so these fields are null before that call.
     */
    Button btn_pay_now;
    TextView tvCOD, tvStripe;
    RadioButton rBCOD, rBStripe;
    TextView noStripe, noCod;

    public static PaymentFragment newInstance() {
        PaymentFragment fragment = new PaymentFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_payment;
    }

    @Override
    public ToolbarMenuHandler getToolbarMenuHandler() {
        return new BackToolbarHandler(getString(R.string.lbl_payment_method));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // Worked cases: 0 enables and checks cash, disables card and shows noStripe; 1 does the
        // reverse and shows noCod; 2 enables both, checks cash and shows neither notice.
        int accept = ((MintRoomApplication) getActivity().getApplicationContext()).getPaymentAcceptType();
        rBCOD.setEnabled(accept != 1);
        noCod.setVisibility(accept == 1 ? View.VISIBLE : View.GONE);
        rBStripe.setEnabled(accept != 0);
        noStripe.setVisibility(accept == 0 ? View.VISIBLE : View.GONE);
        rBCOD.setChecked(accept != 1);
        rBStripe.setChecked(accept == 1);
        // The two buttons are unchecked by hand because they are not kept exclusive by a group, so
        // each click clears the other one.
        rBCOD.setOnClickListener(v -> rBStripe.setChecked(false));
        rBStripe.setOnClickListener(v -> rBCOD.setChecked(false));
        btn_pay_now.setOnClickListener(v -> payNow());
    }

    private void payNow() {
        MintRoomApplication app = (MintRoomApplication) getActivity().getApplicationContext();
        // Anything but a checked card option counts as cash.
        if (!rBStripe.isChecked()) {
            app.setStripePayment(false);
            getFragmentListener().navigateToOrderThanksFragment();
            return;
        }
        // The mode is stored before the dialog opens, so the card payment already sees it.
        app.setPaymentMode("STRIPE");
        DialogStripe dialogStripe = new DialogStripe(getActivity());
        // Closing the form unpaid hands back "Zurück": the choice stays open.
        dialogStripe.setDialogResult(thankYouString -> {
            if (!thankYouString.equals(getString(R.string.back))) {
                // The cart is only emptied once the dialog reports a result other than the back
                // text.
                new DBCartAdapter(getActivity()).deletAllData();
                ((HomeActivity) getActivity()).deleteOrderWhenPlaced();
                // The thank-you text arrives as HTML and is turned into plain text for the alert;
                // its button leads to the dashboard.
                Utility.showAlertBox(getActivity(), Html.fromHtml(thankYouString).toString(),
                        (dialog, which) -> getFragmentListener().navigateToDashboardFragment());
            }
        });
        dialogStripe.show();
    }
}
