/*
 * Shows the home dashboard. It has a PDF list, a cool-locker tile and a Moncardo icon, and the
 * icon and tile are shown or hidden by flags read from the MintRoomApplication object; other tiles
 * hand navigation to the fragment listener. onViewCreated binds the views and then reads the PDF
 * list and both flags, so the application must hold them before the view is created. Tapping the
 * Moncardo icon waits 300 ms, then either sends the stored user id to the card-exists request or
 * opens login. The reply returns through onICheckCardExistsListener, which picks the show-card or
 * choose-card screen. The menu tile copies the current branch's settings onto the application
 * before opening the main categories.
 */
package com.almevio.app.Fragments;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.almevio.app.Adapter.PdfAdapter;
import com.almevio.app.Application.MintRoomApplication;
import com.almevio.app.R;
import com.almevio.app.Utils.SharedPrefrences;
import com.almevio.app.Utils.Utils;
import com.almevio.app.base.BaseFragment;
import com.almevio.app.base.HomeBaseFragment;
import com.almevio.app.language.LocaleManager;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import takeaway.com.serviceframework.models.Branches;
import takeaway.com.serviceframework.servicehandler.TakeAWayServerRequest;
import takeaway.com.takeawaydomainframework.dao.BranchesListVO;
import takeaway.com.takeawaydomainframework.dao.BranchesViewVO;
import takeaway.com.takeawaydomainframework.dao.LoginVO;

public class DashboardFragment extends HomeBaseFragment implements Branches.ICheckCardExists {


    public static final String TAG = "11354532";
    View view;
    @BindView(R.id.rViewPdf)
    RecyclerView rViewPdf;
    @BindView(R.id.frame_cool_locker)
    CardView frame_cool_locker;
    @BindView(R.id.icon_moncardo)
    ImageView iconMoncardo;
    /**
     * Static, so every instance sees the last value any instance stored through setTitle; it stays
     * null until setTitle runs.
     */
    public static String nameTitle;

    /**
     * The arguments bundle is empty, so the fragment has no arguments to read back later.
     */
    public static DashboardFragment newInstance() {
        DashboardFragment fragment = null;
        Bundle args = new Bundle();
        fragment = new DashboardFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void setTitle(BranchesListVO branchesListVO) {
        // Catching Exception also catches the NullPointerException from a null branchesListVO,
        // which leaves nameTitle unchanged.
        try {
            nameTitle = branchesListVO.getName();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding has to come first, because the calls below use the bound fields, which stay null
        // until then.
        ButterKnife.bind(this, view);
        handlePdfViews();
        handleCoolLockerTimeCheck();

        // Only a status of exactly 1 shows the icon; 0 or any other value hides it.
        if (((MintRoomApplication) getActivity().getApplicationContext()).getMoncardoStatus() == 1) {
            iconMoncardo.setVisibility(View.VISIBLE);
        } else {
            iconMoncardo.setVisibility(View.GONE);
        }
        iconMoncardo.setOnClickListener(v -> {
            // A Handler made with no Looper uses the current thread's Looper, and the click runs
            // on the main thread, so iconMoncardoClicked runs there 300 ms later. If the fragment
            // is detached during the delay, requireContext throws IllegalStateException, which the
            // catch below logs.
            Handler handler = new Handler();
            handler.postDelayed(() -> {
                try {
                    iconMoncardoClicked();
                } catch (Exception e) {
                    Log.e("here Come", e.toString());
                }

            }, 300);
        });
    }

    private void handleCoolLockerTimeCheck() {
        // The tile is visible only when the application flag is 1; setFrames can change this flag
        // when a branch is chosen.
        if (((MintRoomApplication) getActivity().getApplicationContext()).getIs_cool_locker() == 1) {
            frame_cool_locker.setVisibility(View.VISIBLE);
        } else {
            frame_cool_locker.setVisibility(View.GONE);
        }
    }

    public boolean isUserLoggedIn() {
        // A user counts as logged in only when stored login data exists and its id is non-null.
        LoginVO loginVO = SharedPrefrences.getLoginData(requireContext());
        return loginVO != null && loginVO.getId() != null;
    }

    public void iconMoncardoClicked() {
        if (isUserLoggedIn()) {
            TakeAWayServerRequest takeAWayServerRequest = new TakeAWayServerRequest();
            try {
                LoginVO loginVO = SharedPrefrences.getLoginData(requireContext());
                JSONObject jsonObject = new JSONObject();
                try {
                    // The id is sent as a string, so an id of 42 becomes "42".
                    jsonObject.put("user_id", "" + loginVO.getId());
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                String languageCode = new LocaleManager(requireContext()).getLanguage();

                // Only "it" is kept as it is; every other language, for example "en", is sent as
                // "de".
                if (languageCode.equals("it")) {
                    languageCode = "it";
                } else {
                    languageCode = "de";
                }
                // This fragment is passed as the Branches.ICheckCardExists callback, so the reply
                // reaches onICheckCardExistsListener.
                takeAWayServerRequest.checkCardExits(this,
                        requireContext(),
                        jsonObject,
                        "https://login.ordering-service.example/manage/api/",
                        Utils.TOKENKEY, Utils.TOKENIV, SharedPrefrences.getAuthToken(), languageCode);
            } catch (Exception e) {
                e.printStackTrace();
            }


        } else {
            // Without stored login data, no request is sent and the user is taken to the login
            // screen instead.
            getFragmentListener().navigateToLoginFragment(9);
        }
    }

    private void handlePdfViews() {
        setUpPdfList();

    }


    private void setUpPdfList() {

        // The list is read from the application object. A null or empty list hides the
        // RecyclerView and attaches no adapter.
        ArrayList<BranchesListVO.PdfFiles> pdfFilesArrayList = ((MintRoomApplication) getContext().getApplicationContext()).getPdfFilesArrayList();
        if (pdfFilesArrayList != null && pdfFilesArrayList.size() > 0) {
            rViewPdf.setVisibility(View.VISIBLE);
            setUpRecyclerView(pdfFilesArrayList);
        } else {
            rViewPdf.setVisibility(View.GONE);

        }
    }

    private void setUpRecyclerView(ArrayList<BranchesListVO.PdfFiles> pdfFilesArrayList) {

        // setHasFixedSize tells RecyclerView that changes to the adapter contents do not change
        // its own size. LinearLayoutManager with only a context lays the items out vertically.
        rViewPdf.setHasFixedSize(true);
        rViewPdf.setLayoutManager(new LinearLayoutManager(getActivity()));
        PdfAdapter pdfAdapter = new PdfAdapter(getActivity(), pdfFilesArrayList);
        rViewPdf.setAdapter(pdfAdapter);
    }


    /**
     * The handler reports no toolbar and no menu. The title comes from a string resource, and the
     * menu resource 0 goes with hasMenu returning false.
     */
    private ToolbarMenuHandler toolbarMenuHandler = new ToolbarMenuHandler() {
        @Override
        public boolean hasToolbar() {
            return false;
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
        public String getToolbarTitle() {
            return getString(R.string.dashboard_welcome);
        }

        @Override
        public boolean hasMenu() {
            return false;
        }

        @Override
        public int getMenuResource() {
            return 0;
        }
    };

    @Override
    public ToolbarMenuHandler getToolbarMenuHandler() {
        return toolbarMenuHandler;
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_home__;
    }

    /**
     * Taps on all five views come here, and the view id picks the target.
     */
    @OnClick({R.id.frame_gallery, R.id.frame_reviews, R.id.frame_contact, R.id.frame_menu, R.id.frame_cool_locker})
    public void setFrames(View view) {
        switch (view.getId()) {
            case R.id.frame_gallery:
                getFragmentListener().navigateToOrdersFragment();
                break;
            case R.id.frame_reviews:
                getFragmentListener().navigateToReviewsFragment();
                break;
            case R.id.frame_contact:
                getFragmentListener().navigateToContactUsFragment();
                break;

            case R.id.frame_menu:
                // The branch held on the application is matched by id against the stored branch
                // list to find its full settings.
                BranchesViewVO branchesViewVO = ((MintRoomApplication) getActivity().getApplicationContext()).getBranchesViewVO();
                BranchesListVO selectedBranch = null;

                ArrayList<BranchesListVO> branchesListVOArrayList = ((MintRoomApplication) getActivity().getApplicationContext()).getBranchesListVOArrayList();
                // No break, so if several branches share the id the last match wins; with no match
                // selectedBranch stays null and the lines below throw.
                for (BranchesListVO branch : branchesListVOArrayList) {
                    if (branchesViewVO.getId().equals(branch.getId())) {
                        selectedBranch = branch;
                    }
                }

                ((MintRoomApplication) getContext().getApplicationContext()).setBranchId(Integer.parseInt(selectedBranch.getId()));

                // Each flag is copied only when it is non-empty. Otherwise the application keeps
                // the value it had before, so a blank is_delivery leaves the earlier branch's
                // setting in place.
                if (selectedBranch.getIs_delivery() != null && !TextUtils.isEmpty(selectedBranch.getIs_delivery())) {
                    ((MintRoomApplication) getActivity().getApplicationContext()).setIs_delivery(Integer.parseInt(selectedBranch.getIs_delivery()));
                }
                ((MintRoomApplication) getActivity().getApplicationContext()).setPickup_buffer_minutes(selectedBranch.getPickup_buffer_minutes());

                ((MintRoomApplication) getActivity().getApplicationContext()).setDelivery_buffer_minutes(selectedBranch.getDelivery_buffer_minutes());
                ((MintRoomApplication) getActivity().getApplicationContext()).setCool_locker_buffer_minutes(selectedBranch.getCool_locker_buffer_minutes());
                ((MintRoomApplication) getActivity().getApplicationContext()).setSmart_store_buffer_minutes(selectedBranch.getSmart_store_buffer_minutes());

                if (selectedBranch.getIs_cool_locker() != null && !TextUtils.isEmpty(selectedBranch.getIs_cool_locker())) {
                    ((MintRoomApplication) getActivity().getApplicationContext()).setIs_cool_locker(Integer.parseInt(selectedBranch.getIs_cool_locker()));
                }
                if (selectedBranch.getIs_smart_store() != null && !TextUtils.isEmpty(selectedBranch.getIs_smart_store())) {
                    ((MintRoomApplication) getActivity().getApplicationContext()).setIs_smart_store(Integer.parseInt(selectedBranch.getIs_smart_store()));
                }
                if (selectedBranch.getIs_pickup() != null && !TextUtils.isEmpty(selectedBranch.getIs_pickup())) {
                    ((MintRoomApplication) getActivity().getApplicationContext()).setIs_pickup(Integer.parseInt(selectedBranch.getIs_pickup()));
                }
                if (selectedBranch.getIs_shipping() != null && !TextUtils.isEmpty(selectedBranch.getIs_shipping())) {
                    ((MintRoomApplication) getActivity().getApplicationContext()).setIs_shipping(Integer.parseInt(selectedBranch.getIs_shipping()));
                }
                if (selectedBranch.getEnable_gridview_search() != null && !TextUtils.isEmpty(selectedBranch.getEnable_gridview_search())) {
                    ((MintRoomApplication) getActivity().getApplicationContext()).setEnable_gridview_search(Integer.parseInt(selectedBranch.getEnable_gridview_search()));
                }
                // price_visible is stored through setPriceVisibleForHistory.
                if (selectedBranch.getPrice_visible() != null && !TextUtils.isEmpty(selectedBranch.getPrice_visible())) {
                    ((MintRoomApplication) getActivity().getApplicationContext()).setPriceVisibleForHistory(Integer.parseInt(selectedBranch.getPrice_visible()));
                }


                // A failure during navigation is only printed, and all the flags set above stay on
                // the application.
                try {
                    getFragmentListener().navigateToMainCategoriesFragment();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;

            case R.id.frame_cool_locker:
                getFragmentListener().navigateToCheckCoolLockerTime();

                break;
        }
    }

    /**
     * When status is 1, the card's global id, QR code URI and id are read from data and passed on.
     * Any missing key or text that is not JSON lands in the catch, and then no navigation happens.
     */
    @Override
    public void onICheckCardExistsListener(String contents) {
        try {
            JSONObject jsonObject = new JSONObject(contents);
            int status = jsonObject.getInt("status");
            if (status == 1) {
                String formatted_global_id = jsonObject.getJSONObject("data").getString("formatted_global_id");
                String barCodeUrl = jsonObject.getJSONObject("data").getString("qrcode_uri");
                String id = jsonObject.getJSONObject("data").getString("id");
                // The balance defaults to "0" and is replaced by the first account's balance. For
                // accounts [{"balance":"5.20"}, {"balance":"1.00"}] it becomes "5.20".
                String balanceAmount = "0";
                JSONArray jsonArrayAccounts = jsonObject.getJSONObject("data").getJSONArray("accounts");
                // getJSONArray throws JSONException when accounts is absent, which the outer catch
                // handles; an empty array leaves the balance at "0".
                if (jsonArrayAccounts != null && jsonArrayAccounts.length() > 0) {
                    balanceAmount = jsonArrayAccounts.getJSONObject(0).getString("balance");

                }


                getFragmentListener().navigateShowMoncardoScreen(formatted_global_id, barCodeUrl, balanceAmount, id);


            } else {
                // Any status other than 1, for example 0, sends the user to the screen for
                // choosing a card.
                getFragmentListener().navigateToChooseMoncardoScreen();

            }

        } catch (Exception e) {
            e.printStackTrace();
        }


    }


}
