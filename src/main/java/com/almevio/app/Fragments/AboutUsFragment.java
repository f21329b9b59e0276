/*
 * A screen that, once its view exists, posts the branch id and a privacy flag to the about-us
 * endpoint. On a status of 1 it sets the toolbar title and renders the returned HTML content into
 * the text view. Any other status shows the server's message in a snackbar. The toolbar starts
 * with an empty back-arrow title, which the response then fills.
 */
package com.almevio.app.Fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;

import com.almevio.app.Application.MintRoomApplication;
import com.almevio.app.R;
import com.almevio.app.Utils.SharedPrefrences;
import com.almevio.app.Utils.Utils;
import com.almevio.app.base.BackToolbarHandler;
import com.almevio.app.base.HomeBaseFragment;

import org.json.JSONObject;

import takeaway.com.coreframework.Utils.Utility;
import takeaway.com.serviceframework.servicehandler.TakeAWayServerRequest;
import takeaway.com.takeawaydomainframework.dao.AboutUsVO;

/**
 * Shows the branch's "about us" text, or its privacy policy when created with true; the text
 * comes from /aboutUs as HTML.
 */
public class AboutUsFragment extends HomeBaseFragment implements AboutUsVO.IAboutUsModel {
    private static final String ARG_PRIVACY = "privacy";
    /**
     * Assigned in onViewCreated before the request is sent, so it is ready when the response
     * callback writes to it.
     */
    TextView textAboutUs;

    /**
     * A no-argument constructor, used when the system recreates the fragment. Without arguments
     * the flag reads as false, so the about-us text is requested.
     */
    public AboutUsFragment() {
    }

    /**
     * Kept in the arguments, so a recreated screen shows the same text.
     */
    public AboutUsFragment(boolean isPrivacy) {
        Bundle args = new Bundle();
        args.putBoolean(ARG_PRIVACY, isPrivacy);
        setArguments(args);
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_about_us;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        textAboutUs = view.findViewById(R.id.text_about_us);
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("branch_id", "" + ((MintRoomApplication) getActivity().getApplicationContext()).getBranchId());
            // Sent as the string "1" or "0"; missing arguments count as false.
            jsonObject.put("is_privacy", getArguments() != null && getArguments().getBoolean(ARG_PRIVACY) ? "1" : "0");
            new TakeAWayServerRequest().getAboutUs(getActivity(), this, jsonObject, "https://backend.example/manage/api/", Utils.TOKENKEY, Utils.TOKENIV, SharedPrefrences.getAuthToken(), Utils.language(getActivity()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAboutUsListener(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject.getInt("status") == 1) {
                JSONObject data = jsonObject.getJSONObject("data");
                setToolbarTitle(data.optString("title"));
                // In compact mode block elements are separated by a single line break.
                textAboutUs.setText(HtmlCompat.fromHtml(data.optString("content"), HtmlCompat.FROM_HTML_MODE_COMPACT));
            } else {
                Utility.showSnackbar(getActivity().findViewById(android.R.id.content), jsonObject.getString("message"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public ToolbarMenuHandler getToolbarMenuHandler() {
        // The title starts empty; setToolbarTitle replaces it once the response arrives.
        return new BackToolbarHandler("");
    }
}
