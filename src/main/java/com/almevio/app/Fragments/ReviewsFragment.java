/*
 * Lists the current branch's reviews and offers to write one. onViewCreated asks the server only
 * when no reviews are held yet; otherwise it shows the kept ReviewsVO again. The answer comes back
 * in onReviewsListner, which stores the data and fills the list only while a view exists. A
 * snackbar shows the server's message when the request fails or the branch has no reviews.
 */
package com.almevio.app.Fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.almevio.app.Adapter.ReviewsListAdapter;
import com.almevio.app.Application.MintRoomApplication;
import com.almevio.app.R;
import com.almevio.app.Utils.SharedPrefrences;
import com.almevio.app.Utils.Utils;
import com.almevio.app.Views.HomeActivity;
import com.almevio.app.base.BackToolbarHandler;
import com.almevio.app.base.HomeBaseFragment;
import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;

import takeaway.com.coreframework.Models.BaseResponse;
import takeaway.com.coreframework.Models.JsonDataParser;
import takeaway.com.coreframework.Utils.Utility;
import takeaway.com.serviceframework.models.Reviews;
import takeaway.com.serviceframework.servicehandler.TakeAWayServerRequest;
import takeaway.com.takeawaydomainframework.dao.ReviewsVO;

/**
 * Reviews of the current branch (/reviews/list) with the way to write one. The loaded reviews are
 * kept, so coming back from AddReviewFragment shows them again; a new review reloads them.
 */
public class ReviewsFragment extends HomeBaseFragment implements Reviews.IReviewsModel {
    ListView listReviews;
    /**
     * Kept beyond the view's life; null means nothing has been loaded yet.
     */
    ReviewsVO reviewsVO;

    public static ReviewsFragment newInstance() {
        ReviewsFragment fragment = new ReviewsFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_reviews;
    }

    @Override
    public ToolbarMenuHandler getToolbarMenuHandler() {
        return new BackToolbarHandler(getString(R.string.menu_reviews));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        listReviews = view.findViewById(R.id.list_reviews);
        // Writing needs a login; the host asks for it first.
        view.findViewById(R.id.button_write_review).setOnClickListener(v -> ((HomeActivity) getActivity()).navigateToAddReviewFragment());
        // First view creation loads; later ones reuse what is held without a new request.
        if (reviewsVO == null) {
            getReviewsList();
        } else {
            showData();
        }
    }

    /**
     * The branch is the one reviews are written for (AddReviewFragment sends the same id).
     */
    public void getReviewsList() {
        try {
            JSONObject jsonObject = new JSONObject();
            // put can throw JSONException, which the catch below only prints.
            jsonObject.put("branch_id", ((MintRoomApplication) getActivity().getApplicationContext()).getBranchesViewVO().getId());
            new TakeAWayServerRequest().getReviewsList(getActivity(), this, jsonObject, "https://login.example/manage/api/",
                    Utils.TOKENKEY, Utils.TOKENIV, SharedPrefrences.getAuthToken(), Utils.language(getActivity()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void showData() {
        // A new adapter over the whole ReviewsVO is set each time, which replaces whatever the
        // list showed.
        listReviews.setAdapter(new ReviewsListAdapter(getActivity(), reviewsVO));
    }

    /**
     * While AddReviewFragment covers the list its view is gone; the reviews show when it returns.
     */
    @Override
    public void onReviewsListner(String response) {
        try {
            BaseResponse<ReviewsVO> baseResponse = JsonDataParser.getInternalParser(response, new TypeToken<BaseResponse<ReviewsVO>>() {
            }.getType());
            if (baseResponse.getStatus() == 1) {
                // Stored even without a view, so showData in onViewCreated can use it later.
                reviewsVO = baseResponse.getData();
                if (getView() != null) {
                    showData();
                }
            }
            // Because of short-circuiting, getReviews is only read after a successful status. For
            // example, status 1 with an empty list still shows the server's message, and status 0
            // shows it as well.
            if (baseResponse.getStatus() != 1 || reviewsVO.getReviews().isEmpty()) {
                Utility.showSnackbar(getActivity().findViewById(android.R.id.content), baseResponse.getMessage());
            }
        } catch (Exception e) {
            // Parse or display failures are printed only; the list keeps what it showed.
            e.printStackTrace();
        }
    }
}
