/*
 * A screen where tapping the date label opens a date picker that starts on today. The chosen day
 * is shown in German long form. It is sent in English dd-MMM-yyyy form, with the company and
 * branch ids, to the cool-locker availability endpoint. A status of 1 turns each returned slot
 * into a line with its start time, end time and free count. Any other status shows the server's
 * message as a toast.
 */
package com.almevio.app.Fragments;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.almevio.app.Application.MintRoomApplication;
import com.almevio.app.R;
import com.almevio.app.Utils.SharedPrefrences;
import com.almevio.app.Utils.Utils;
import com.almevio.app.base.BackToolbarHandler;
import com.almevio.app.base.HomeBaseFragment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

import takeaway.com.serviceframework.models.Orders;
import takeaway.com.serviceframework.servicehandler.TakeAWayServerRequest;

/**
 * Shows the free cool-locker slots of the branch on the day the user picks.
 */
public class CoolLockerTimeFragment extends HomeBaseFragment implements Orders.ICheckAvailableCoolLocker {

    private TextView textLockerDate;
    private ListView listLockerSlots;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        textLockerDate = view.findViewById(R.id.text_locker_date);
        listLockerSlots = view.findViewById(R.id.list_locker_slots);
        textLockerDate.setOnClickListener(v -> pickDate());
    }

    private void pickDate() {
        // Sets only the picker's starting day; no minimum date is set, so past days can be picked.
        Calendar today = Calendar.getInstance();
        new DatePickerDialog(requireContext(), (picker, year, month, day) -> {
            Calendar date = Calendar.getInstance();
            // The picker's month is zero-based, like Calendar.set, so it is passed through
            // unchanged. The current time of day stays, but neither format below uses it.
            date.set(year, month, day);
            textLockerDate.setText(new SimpleDateFormat("EEEE, dd.MM.yyyy", Locale.GERMAN).format(date.getTime()));
            // English month abbreviations keep the request format the same whatever the device
            // language, while the label is always German.
            checkLockers(new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH).format(date.getTime()));
        }, today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH)).show();
    }

    private void checkLockers(String date) {
        try {
            MintRoomApplication application = (MintRoomApplication) requireContext().getApplicationContext();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("company_id", application.getBranchesViewVO().getCompanyId());
            // The branch id is sent as a string; the company id is sent as returned.
            jsonObject.put("branch_id", "" + application.getBranchId());
            jsonObject.put("delivery_time", date);
            jsonObject.put("delivery_type", "locker");
            new TakeAWayServerRequest().checkAvailableCoolLockerApi(requireContext(), this, jsonObject, "https://login.ordering.example/manage/api/",
                    Utils.TOKENKEY, Utils.TOKENIV, SharedPrefrences.getAuthToken(), Utils.language(requireContext()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A day without free slots empties the list and shows the server's message.
     */
    @Override
    public void onCheckAvailableCoolLockerListner(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            ArrayList<String> slots = new ArrayList<>();
            if (jsonObject.getInt("status") == 1) {
                JSONArray data = jsonObject.getJSONArray("data");
                for (int i = 0; i < data.length(); i++) {
                    JSONObject slot = data.getJSONObject(i);
                    // The string resource takes the start time, the end time and the available
                    // count as its three arguments.
                    slots.add(getString(R.string.lbl_locker_slot, slot.getString("slot_start_time"), slot.getString("slot_end_time"), slot.getInt("available")));
                }
            } else {
                showToast(jsonObject.getString("message"));
            }
            // A JSON error before this point skips this line and leaves the previous list showing.
            listLockerSlots.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, slots));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public ToolbarMenuHandler getToolbarMenuHandler() {
        return new BackToolbarHandler(getString(R.string.lbl_cool_locker_times));
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_cool_locker_time;
    }
}
