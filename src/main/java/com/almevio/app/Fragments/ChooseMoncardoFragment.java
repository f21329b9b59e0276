package com.almevio.app.Fragments;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.almevio.app.R;
import com.almevio.app.Utils.SharedPrefrences;
import com.almevio.app.Utils.Utils;
import com.almevio.app.base.BackToolbarHandler;
import com.almevio.app.base.HomeBaseFragment;

import org.json.JSONObject;

import takeaway.com.serviceframework.models.Branches;
import takeaway.com.serviceframework.servicehandler.TakeAWayServerRequest;

/**
 * Offered when the user has no bonus card yet: connect an existing card or create a new one.
 */
public class ChooseMoncardoFragment extends HomeBaseFragment implements Branches.ICreateGenerateCard {

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Connecting an existing card uses its own screen. Creating one only needs the user id.
        view.findViewById(R.id.btnConnectCard).setOnClickListener(v -> getFragmentListener().navigateConnectMoncardoScreen());
        view.findViewById(R.id.btnCreateCard).setOnClickListener(v -> createCard());
    }

    private void createCard() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("user_id", "" + SharedPrefrences.getLoginData(requireContext()).getId());
            new TakeAWayServerRequest().createGenerateCard(this, requireContext(), jsonObject, "https://login.ordering-service.example/manage/api/",
                    Utils.TOKENKEY, Utils.TOKENIV, SharedPrefrences.getAuthToken(), Utils.language(requireContext()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The new card comes back as the dashboard's card check returns one, so the dashboard below
     * reads it and shows the card in place of this screen.
     */
    @Override
    public void onICreateGenerateCardListener(String result) {
        FragmentManager fragmentManager = requireActivity().getSupportFragmentManager();
        // The pop must be immediate, so that content_frame_full already holds the fragment below
        // when it is looked up. With a plain popBackStack the lookup would still find this screen.
        // The fragment below must be a DashboardFragment, or the cast fails.
        fragmentManager.popBackStackImmediate();
        ((DashboardFragment) fragmentManager.findFragmentById(R.id.content_frame_full)).onICheckCardExistsListener(result);
    }

    @Override
    public ToolbarMenuHandler getToolbarMenuHandler() {
        return new BackToolbarHandler(getString(R.string.desc_bonus_card));
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_choose_moncardo;
    }
}
