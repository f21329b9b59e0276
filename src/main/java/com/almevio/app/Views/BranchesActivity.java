/*
 * Lists branches in a RecyclerView, using the branch list held by the application object. onCreate
 * reads the price_visible and DIRECT extras before init builds the adapter, which receives
 * price_visible. Exceptions during setup are printed and swallowed, so a failure leaves the screen
 * partly built.
 */
package com.almevio.app.Views;

import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.almevio.app.Adapter.BranchListAdapter;
import com.almevio.app.Application.MintRoomApplication;
import com.almevio.app.R;
import com.almevio.app.Utils.SharedPrefrences;

import java.util.ArrayList;

import takeaway.com.takeawaydomainframework.dao.BranchesListVO;

public class BranchesActivity extends BaseActivity {
    ArrayList<BranchesListVO> branchesListVOs;
    @BindView(R.id.textview_title1)
    TextView textview_title;
    BranchListAdapter adapter;
    @BindView(R.id.recyclerView_branchesList)
    RecyclerView recyclerView_branchesList;
    /**
     * True only when a non-blank DIRECT extra arrived; action then holds that extra.
     */
    boolean redirect = false;
    String action;
    /**
     * Stays empty unless the price_visible extra is present; it is handed to the adapter.
     */
    String price_visible = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPrefrences.init(this);
        try {

            setContentView(R.layout.activity_branches);
            if (getIntent().getExtras() != null && getIntent().getExtras().getString("price_visible") != null) {
                price_visible = getIntent().getExtras().getString("price_visible");
                Log.e("price_visible_branch", price_visible);
            }
            // A DIRECT value of "  " trims to empty, so redirect stays false and action stays
            // null.
            if (getIntent().getExtras() != null && getIntent().getExtras().getString("DIRECT") != null && !getIntent().getExtras().getString("DIRECT").trim().equals("")) {
                redirect = true;
                action = (getIntent().getExtras().getString("DIRECT"));
                // With DIRECT set, price_visible is read again; a missing one is logged as "null".
                price_visible = getIntent().getExtras().getString("price_visible");
                Log.e("price_visible_branch", "" + price_visible);
            } else {
                redirect = false;
            }
            // Runs after the extras are read, so the adapter gets the final price_visible value.
            init();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void init() {
        try {
            ButterKnife.bind(this);
            recyclerView_branchesList.setLayoutManager(new LinearLayoutManager(this));
            textview_title.setText(R.string.title_branches);
            branchesListVOs = ((MintRoomApplication) this.getApplicationContext()).getBranchesListVOArrayList();
            // The adapter is given the same application-held list stored in branchesListVOs.
            adapter = new BranchListAdapter(this, ((MintRoomApplication) this.getApplicationContext()).getBranchesListVOArrayList(), price_visible);

            recyclerView_branchesList.setAdapter(adapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadLogoImage() {
    }

    private void loadBackgroundImage() {
    }
}
