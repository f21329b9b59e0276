/*
 * Lets a signed-in user rate the current branch and send a review to the server. onSubmitClick
 * checks the star rating and title, then builds a JSON body with branch, user, rating, subject and
 * text. It sends the body with a language code through TakeAWayServerRequest, passing this
 * fragment as the callback. onReviewsCreateListner reads the reply: status 1 notifies the fragment
 * listener and shows a confirmation dialog whose OK leaves the screen, and read failures show the
 * server message or a generic text.
 */
package com.almevio.app.Fragments;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.almevio.app.Application.MintRoomApplication;
import com.almevio.app.R;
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
import takeaway.com.serviceframework.models.Reviews;
import takeaway.com.serviceframework.servicehandler.TakeAWayServerRequest;
import takeaway.com.takeawaydomainframework.dao.BranchesViewVO;
import takeaway.com.takeawaydomainframework.dao.LoginVO;

/**
 * Implements Reviews.IReviewsCreateModel so the request can report back through
 * onReviewsCreateListner.
 */
public class AddReviewFragment extends HomeBaseFragment implements Reviews.IReviewsCreateModel {
    public static final String TAG ="8768766456" ;
    @BindView(R.id.edittext_title)
    EditText edittext_title;
    @BindView(R.id.ratingbar)
    RatingBar ratingbar;
    @BindView(R.id.edittext_comments)
    EditText edittext_comments;

    public AddReviewFragment() {
    }

    /**
     * Passes an empty Bundle, because the fragment reads no arguments.
     */
    public static AddReviewFragment newInstance() {
        final Bundle args = new Bundle();
        final AddReviewFragment fragment = new AddReviewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_add_review;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must happen here before onSubmitClick can read the rating and text fields;
        // ButterKnife also wires the submit button's click handler at this point.
        ButterKnife.bind(this, view);
    }

    @Override
    public ToolbarMenuHandler getToolbarMenuHandler() {
        return toolbarMenuHandler;
    }


    private ToolbarMenuHandler toolbarMenuHandler = new ToolbarMenuHandler() {


        @Override
        public String getToolbarTitle() {
            return getString(R.string.menu_reviews);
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



    @OnClick(R.id.btn_submit)
    public void onSubmitClick(){

        // Zero stars counts as no rating; this check runs before the title check, so a missing
        // rating is reported first.
        if (ratingbar.getRating()<=0){
            Utility.showSnackbar(getView(),getString(R.string.error_star_rating) );
            return;
        }

        String subject = edittext_title.getText().toString().trim();
        if (TextUtils.isEmpty(subject)) {
            Utility.showSnackbar(getView(),getString(R.string.error_subject) );
            return;
        }

        // Comments may be empty; only the title is required.
        String comments = edittext_comments.getText().toString().trim();
        Utility.hideKeyboard(getActivity());
        try {

            // Login data comes from shared preferences and the branch comes from the application
            // object; both are read inside the try, so a failure here ends in the catch below with
            // only a stack trace.
            final LoginVO loginVO= SharedPrefrences.getLoginData(getActivity());
            final BranchesViewVO branchesViewVO=((MintRoomApplication)getActivity().getApplicationContext()).getBranchesViewVO();
            TakeAWayServerRequest serverRequest=new TakeAWayServerRequest();
            JSONObject jsonObject=new JSONObject();
            jsonObject.put("branch_id",branchesViewVO.getId());
            jsonObject.put("user_id",loginVO.getId());
            // The rating is sent as text, e.g. 3.5 stars becomes "3.5" and 4 stars becomes "4.0".
            jsonObject.put("rating",String.valueOf(ratingbar.getRating()));
            jsonObject.put("review_subject",subject);
            jsonObject.put("review_text",comments);
            String language="";
            LocaleManager localeManager=new LocaleManager(getActivity());
            // Only Italian is passed on as "it"; every other app language is sent as "de".
            if (localeManager.getLanguage().equals("it"))
                language="it";
            else
                language="de";

            // The server's reply arrives in onReviewsCreateListner on this fragment.
            serverRequest.getReviewsCreate(getActivity(), this, jsonObject, "https://login.example/manage/api/", Utils.TOKENKEY, Utils.TOKENIV, SharedPrefrences.getAuthToken(),language);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onReviewsCreateListner(String response) {
        try {
            BaseResponse baseResponse = JsonDataParser.getInternalParser(response, new TypeToken<BaseResponse<ArrayList>>() {
            }.getType());
            // Any status other than 1 shows nothing to the user.
            if (baseResponse.getStatus() == 1) {
                getFragmentListener().onReviewAddedSuccessfully();
                showAlert();

            }
        }catch (Exception e){
            // The first block can also fail after parsing, in getFragmentListener or showAlert, so
            // parsing again here still lets the server's message be shown.
            try {
                BaseResponse baseResponse = JsonDataParser.getInternalParser(response, new TypeToken<BaseResponse<ArrayList>>() {
                }.getType());
                Utility.showSnackbar(getActivity().findViewById(android.R.id.content),""+baseResponse.getMessage());
            } catch (Exception unreadable) {
                // The reply cannot be read at all.
                if (isAdded()) Utility.showSnackbar(getView(), getString(R.string.etwas));
            }
            e.printStackTrace();
        }
    }

    private void showAlert() {

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        alertDialogBuilder.setTitle(getString(R.string.app_name));
        alertDialogBuilder
                .setMessage(getString(R.string.alert_prufung))
                .setCancelable(false)
                .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        // OK both closes the dialog and goes back from the review screen; there is
                        // no other way out of the dialog, since it is not cancelable and ignores
                        // outside touches.
                        getActivity().onBackPressed();
                    }
                });

        AlertDialog dialog = alertDialogBuilder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }
}
