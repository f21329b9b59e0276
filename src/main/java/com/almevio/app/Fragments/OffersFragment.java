/*
 * Lists offers in a RecyclerView and lets the user apply one, using the applied ids and order
 * total passed in through the arguments Bundle. newInstance stores the three values as arguments,
 * onCreate reads each one back when its key is present, and onViewCreated binds the list and calls
 * showData to attach a NewOffersAdapter. The adapter calls back into this fragment. On an apply
 * click, totalAmount is compared with the offer's condition quantity. The offer then either goes
 * to the fragment listener before the screen closes, or a minimum-amount dialog is shown. Whether
 * an offer is already applied is answered from appliedCouponIds.
 */
package com.almevio.app.Fragments;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.almevio.app.Adapter.NewOffersAdapter;
import com.almevio.app.R;
import com.almevio.app.base.BaseFragment;
import com.almevio.app.base.HomeBaseFragment;

import java.util.ArrayList;

import takeaway.com.takeawaydomainframework.dao.OffersVO;

public class OffersFragment extends HomeBaseFragment {

    public static final String TAG = "54435643533";
    /**
     * newInstance and onCreate must use these same constants, or the arguments are never found.
     */
    public static final String ARG_APPLIED_IDS = "f$DFF";

    public static final String ARG_OFFERS = "43f5%%";
    public static final String ARG_TOTAL_AMOUNT = "7bb%%";
    /**
     * Compared against each offer's condition quantity. It stays 0.0 when no total argument was
     * given, so any offer with a positive condition is then refused.
     */
    private double totalAmount;

    @BindView(R.id.list_offer)
    RecyclerView listOffers;

    /**
     * Both lists start empty, so lookups and the adapter still work when no argument arrives.
     * onCreate replaces them with the argument lists.
     */
    ArrayList<Integer> appliedCouponIds = new ArrayList<>();
    ArrayList<OffersVO> offersVOS = new ArrayList<>();
    NewOffersAdapter showOffersAdapter;
    /**
     * The inputs are stored as arguments rather than fields, so they survive re-creation of the
     * fragment. putParcelableArrayList requires OffersVO to be Parcelable.
     */
    public static OffersFragment newInstance(ArrayList<Integer> appliedCouponIds,ArrayList<OffersVO>offersVOS,double amount) {
        Bundle args = new Bundle();
        args.putIntegerArrayList(ARG_APPLIED_IDS, appliedCouponIds);
        args.putParcelableArrayList(ARG_OFFERS, offersVOS);
        args.putDouble(ARG_TOTAL_AMOUNT,amount);
        OffersFragment fragment = new OffersFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each key is checked on its own, so a missing entry leaves that field at its default and
        // does not overwrite it.
        if (getArguments() != null && getArguments().containsKey(ARG_APPLIED_IDS)) {
            appliedCouponIds = getArguments().getIntegerArrayList(ARG_APPLIED_IDS);
        }
        if (getArguments() != null && getArguments().containsKey(ARG_OFFERS)) {
            this.offersVOS = getArguments().getParcelableArrayList(ARG_OFFERS);
        }
        if (getArguments() != null && getArguments().containsKey(ARG_TOTAL_AMOUNT)) {
            this.totalAmount = getArguments().getDouble(ARG_TOTAL_AMOUNT);
        }
    }
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // listOffers stays null until binding, so binding must come before the layout manager is
        // set.
        ButterKnife.bind(this, view);
        listOffers.setLayoutManager(new LinearLayoutManager(getContext()));
        showData();
    }

    private BaseFragment.ToolbarMenuHandler toolbarMenuHandler = new BaseFragment.ToolbarMenuHandler() {
        @Override
        public String getToolbarTitle() {
            return getString(R.string.promo_codes);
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
        return R.layout.fragment_offers;
    }

    /**
     * Builds the adapter over offersVOS with an inline listener for the apply, already-applied and
     * dialog callbacks, then attaches it. An exception during setup is only printed, and the list
     * is then left without an adapter.
     */
    void showData() {
        try {
            showOffersAdapter = new NewOffersAdapter(offersVOS, new NewOffersAdapter.NewOffersAdapterListener() {
                @Override
                public void onOfferApplyClicked(OffersVO offersVO) {
                    // The total must be at least the condition quantity, and the boxed value is
                    // unboxed for the comparison. For example, a total of 12.50 against a
                    // condition of 15 fails and leads to the dialog, while a total of 15.00
                    // passes.
                    if (totalAmount>=offersVO.getCondition_quantity()){
                        getFragmentListener().applyOffer(offersVO);
                        // Returns to the previous screen once the offer has been handed to the
                        // listener.
                        getActivity().onBackPressed();
                    }else {
                        // intValue() drops any fraction before the value is shown, so a condition
                        // of 9.99 appears as 9.
                        showMinimumAmountDialog(String.valueOf(offersVO.getCondition_quantity().intValue()));
                    }
                }

                @Override
                public boolean isOfferAlreadyApplied(int offerId) {
                    // The int is boxed to Integer and matched against the ids given at creation.
                    return appliedCouponIds.contains(offerId);
                }

                @Override
                public void showAlreadyAppliedDialog() {
                    // A dialog with one button and the app name as title. Its message is a fixed
                    // literal rather than a string resource.
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(getContext());
                                            alertDialog.setTitle(getString(R.string.app_name));
                                            alertDialog.setMessage("Bereits angewendet.");
                                            alertDialog.setNeutralButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.dismiss();
                                                }
                                            });
                                            alertDialog.create().show();
                }
            });
            listOffers.setAdapter(showOffersAdapter);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The amount is placed between two string resources, and the OK button only dismisses the
     * dialog.
     */
    private void showMinimumAmountDialog(String amount) {

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getContext());
        alertDialog.setTitle(getString(R.string.app_name));
        alertDialog.setMessage(getString(R.string.muss_1) + amount + getString(R.string.muss_2));
        alertDialog.setNeutralButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        alertDialog.create().show();

    }
}
