/*
 * Lets the user pick one offer from the list held by the application object and hands the choice
 * back through OnMyDialogResult. When the dialog opens, the offer stored in the application object
 * is marked selected. Tapping a row makes it the only selected one and shows its voucher code when
 * it has one. Apply reports the tapped offer, or else the stored one, or else the first in the
 * list, then closes the dialog. The caller must set the result listener with setDialogResult
 * before Apply is pressed.
 */
package com.almevio.app.Dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.almevio.app.Adapter.OffersAdapter;
import com.almevio.app.Application.MintRoomApplication;
import com.almevio.app.R;

import java.util.ArrayList;

import takeaway.com.coreframework.Utils.Utility;
import takeaway.com.takeawaydomainframework.dao.OffersVO;

public class DialogOffersList extends Dialog implements AdapterView.OnItemClickListener{


    private Activity activity;
    private LayoutInflater inflater;
    OffersAdapter offersAdapter;
    @BindView(R.id.button_apply_offers)
    Button buttonApplyOffers;
    @BindView(R.id.imageView_dialogCancel)
    ImageView imageViewDialogCancel;
    /**
     * Offer tapped most recently; it stays null until a row is tapped.
     */
    OffersVO offersVO;
    /**
     * Offer stored in the application object when the dialog opened; Apply falls back to it when
     * nothing was tapped.
     */
    OffersVO savedOffer;
    @BindView(R.id.recycleView_offers)
    RecyclerView recyclerView;
    ArrayList<OffersVO> offersVOArrayList;
    OnMyDialogResult mDialogResult;

    @BindView(R.id.edit_code)
    EditText editCode;
    /**
     * Row click handler passed to the adapter; each row view carries its OffersVO as its tag.
     */
    View.OnClickListener offerSelectedListner = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            offersVO = (OffersVO) view.getTag();

            // The loop variable hides the field, so this clears the flag on every offer, the
            // tapped one included.
            for (OffersVO offersVO : offersVOArrayList) {
                offersVO.setSelected(false);
            }
            // The loop has just set the flag to false, so this always marks the tapped offer
            // selected, leaving exactly one selected.
            offersVO.setSelected(!offersVO.isSelected());
            // A null or empty voucher code hides the code field; otherwise the field shows that
            // code.
            if(offersVO.getVoucher_code()!=null && !offersVO.getVoucher_code().equals("")){
                editCode.setVisibility(View.VISIBLE);
                editCode.setText(""+offersVO.getVoucher_code());
            }
            else{
                editCode.setVisibility(View.GONE);
            }
            // Rebinds every row so the display follows the new selected flags.
            offersAdapter.notifyDataSetChanged();

        }
    };

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

    }

    public DialogOffersList(Activity activity) {
        super(activity);
        this.activity = activity;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.dialog_offers_list);
            ButterKnife.bind(this);
            editCode.setVisibility(View.GONE);
            // If this list is null, the selection loop below is skipped.
            offersVOArrayList = ((MintRoomApplication) activity.getApplicationContext()).getOffersVOArrayList();
            try {
                //Check selected
                savedOffer = ((MintRoomApplication) activity.getApplicationContext()).getOffersVO();

                if (savedOffer != null) {
                    if (offersVOArrayList != null) {
                        for (OffersVO offersVO : offersVOArrayList) {
                            // Matches on id, so the stored offer and the list entry need not be
                            // the same object; with a stored id of 7, only the entry with id 7
                            // ends up selected.
                            if (savedOffer.getId() == offersVO.getId()) {
                                offersVO.setSelected(true);
                            } else {
                                offersVO.setSelected(false);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            recyclerView.setLayoutManager(new LinearLayoutManager(activity));
            recyclerView.setHasFixedSize(true);
            // The adapter receives the row listener, so taps on rows reach offerSelectedListner.
            offersAdapter = new OffersAdapter(activity, offersVOArrayList, offerSelectedListner);
            recyclerView.setAdapter(offersAdapter);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.imageView_dialogCancel, R.id.button_apply_offers})
    public void onClick(View v) {

        if (v == imageViewDialogCancel) {
            dismiss();
        } else if (v == buttonApplyOffers) {
            Utility.hideKeyboard(activity);

            try {
                if (offersVO != null) {
                    // Needs mDialogResult set through setDialogResult; without it this call
                    // throws, the catch prints the error, and the dialog still closes.
                    mDialogResult.finish(offersVO);

                } else {
                    // Nothing tapped: the selection shown when the list opened, else the first offer.
                    mDialogResult.finish(savedOffer != null ? savedOffer : offersVOArrayList.get(0));
                }
            } catch (Exception e) {
                // An empty or null list makes get(0) throw; the error is printed here and the
                // dialog closes without sending a result.
                e.printStackTrace();
            }
            // Closes whether or not a result was delivered.
            dismiss();
        }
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

    public void setDialogResult(OnMyDialogResult dialogResult) {
        mDialogResult = dialogResult;
    }

    public interface OnMyDialogResult {
        void finish(OffersVO offersVO);
    }
}
