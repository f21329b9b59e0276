package com.almevio.app.Utils;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.almevio.app.Application.MintRoomApplication;
import com.almevio.app.Models.CheckAvailabilityModel;
import com.almevio.app.R;
import com.almevio.app.language.LocaleManager;
import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import takeaway.com.coreframework.Utils.Utility;
import takeaway.com.serviceframework.servicehandler.TakeAWayServerRequest;

/**
 * App-wide helpers: the request key pair, hiding the keyboard and converting dates between the
 * server's form ("dd-MMM-yyyy HH:mm", English month names) and the texts shown on screen.
 */
public class Utils {

    /**
     * Public and mutable: every request made in this class sends whatever pair is assigned here at
     * call time.
     */
    public static String TOKENKEY = "";
    public static String TOKENIV = "";

    private static final String SERVER_DATE = "dd-MMM-yyyy HH:mm";
    private static final String SERVER_DAY = "dd-MMM-yyyy";
    /**
     * English month names, so "Dec" is parsed and written the same whatever the device language.
     */
    private static final Locale SERVER_LOCALE = Locale.ENGLISH;
    private static final Locale DISPLAY_LOCALE = Locale.GERMAN;
    /**
     * Six E's give the full weekday name. The two spaces are part of the text the cart reads back,
     * so keep them.
     */
    private static final String DISPLAY_DAY = "EEEEEE  dd.MM.yyyy";
    private static final String CART_URL = "https://login.ordering.example/manage/api/";

    /**
     * The key belongs to the backend's owner and is not part of this code.
     */
    public static String GET_TOKEN_KEY() {
        return "";
    }

    /**
     * The initialisation vector belongs to the backend's owner and is not part of this code.
     */
    public static String GET_TOKEN_IV() {
        return "";
    }

    public static void closeKeyBoard(Activity activity) {
        if (activity != null) {
            closeKeyBoard(activity, activity.getCurrentFocus());
        }
    }

    /**
     * The view may be null (a fragment whose view is already gone); then nothing happens.
     */
    public static void closeKeyBoard(Context context, View view) {
        if (context != null && view != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Server date to display text, e.g. "12-Dec-2026 14:30" to "Sa., 12. Dez. 2026 14:30".
     */
    public static String getDateInEEEddMMMyyyyFormat(String date, String inPattern) {
        return convert(date, inPattern, SERVER_LOCALE, "EEE, dd. MMM yyyy HH:mm", DISPLAY_LOCALE);
    }

    /**
     * Server date to the display text of its day alone, for slot bookings whose times follow.
     */
    public static String getDateInEEEddMMMyyyyFormatSlotBook(String date, String inPattern) {
        return convert(date, inPattern, SERVER_LOCALE, "EEE, dd. MMM yyyy", DISPLAY_LOCALE);
    }

    /**
     * Display text (as the date picker writes it) to the server's date and time.
     */
    public static String getDateInddMMMyyyyHHMMFormat(String date, String inPattern) {
        // With inPattern "dd.MM.yyyy HH:mm", "12.12.2026 14:30" becomes "12-Dec-2026 14:30".
        return convert(date, inPattern, DISPLAY_LOCALE, SERVER_DATE, SERVER_LOCALE);
    }

    /**
     * Display text of a day to the server's date.
     */
    public static String getDateInddMMMyyyyHHMMFormatSlotBook(String date, String inPattern) {
        // With inPattern "dd.MM.yyyy", "12.12.2026" becomes "12-Dec-2026".
        return convert(date, inPattern, DISPLAY_LOCALE, SERVER_DAY, SERVER_LOCALE);
    }

    /**
     * A text that does not match the pattern is returned unchanged, null as "".
     */
    private static String convert(String date, String inPattern, Locale inLocale, String outPattern, Locale outLocale) {
        if (date == null) {
            return "";
        }
        try {
            // Surrounding spaces are trimmed and text after the pattern is ignored. Parsing is
            // lenient, so "32.12.2026" reads as 1 January 2027.
            return new SimpleDateFormat(outPattern, outLocale).format(new SimpleDateFormat(inPattern, inLocale).parse(date.trim()));
        } catch (Exception e) {
            return date;
        }
    }

    /**
     * The cart's date field: a date, then (with withTime, except for the locker) a time, starting
     * at preset or else at the earliest the mode's buffer minutes allow after now (as the cart
     * formats it, "dd-MMM-yyyy HH:mm"); without allowPast no earlier day can be picked. The
     * choice is checked with /checkavailability, where the branch's service hours and buffers
     * decide, or for the locker the day's free slots (/checkavailablelocker) are offered to choose
     * from. Only an accepted choice is written into the field ("EEEEEE  dd.MM.yyyy HH:mm", read
     * back by the cart) and into the application's delivery-time fields of the order; otherwise
     * the server's reason is shown.
     */
    public static void datePicker(Calendar preset, Context context, TextView target, String now, boolean withTime, boolean allowPast,
                                  String pickupBuffer, String deliveryBuffer, String lockerBuffer, String smartStoreBuffer,
                                  CheckAvailabilityModel model, TakeAWayServerRequest request, boolean isLocker, boolean isSmartStore) {
        // If now cannot be parsed, earliest stays at the device's current time.
        Calendar earliest = Calendar.getInstance();
        try {
            earliest.setTime(new SimpleDateFormat(SERVER_DATE, Locale.getDefault()).parse(now));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Locker wins over smart store, and smart store over delivery. Every other type, "Pickup"
        // included, takes the pickup buffer.
        String buffer = isLocker ? lockerBuffer : isSmartStore ? smartStoreBuffer : "delivery".equals(model.getDelivery_type()) ? deliveryBuffer : pickupBuffer;
        // An empty buffer adds nothing; a non-numeric one throws. For example, now "12-Dec-2026
        // 14:30" with buffer "45" gives 15:15.
        earliest.add(Calendar.MINUTE, TextUtils.isEmpty(buffer) ? 0 : Integer.parseInt(buffer));
        // A preset is used as given, even when it is earlier than the buffer allows.
        Calendar start = preset != null ? preset : earliest;
        DatePickerDialog dateDialog = new DatePickerDialog(context, (view, year, month, day) -> {
            // A copy, so the caller's preset is not changed. The time of day stays start's until
            // the time picker sets it.
            Calendar chosen = (Calendar) start.clone();
            chosen.set(year, month, day);
            if (isLocker) {
                chooseLockerSlot(context, target, chosen, model, request);
            } else if (withTime) {
                new TimePickerDialog(context, (timeView, hour, minute) -> {
                    chosen.set(Calendar.HOUR_OF_DAY, hour);
                    chosen.set(Calendar.MINUTE, minute);
                    checkAvailability(context, target, chosen, model, request, isSmartStore);
                }, start.get(Calendar.HOUR_OF_DAY), start.get(Calendar.MINUTE), true).show();
            } else {
                checkAvailability(context, target, chosen, model, request, isSmartStore);
            }
        }, start.get(Calendar.YEAR), start.get(Calendar.MONTH), start.get(Calendar.DAY_OF_MONTH));
        if (!allowPast) {
            // Only the day is bounded; an earlier time on that day is left to the server check.
            dateDialog.getDatePicker().setMinDate(earliest.getTimeInMillis());
        }
        dateDialog.show();
    }

    private static void checkAvailability(Context context, TextView target, Calendar chosen, CheckAvailabilityModel model,
                                          TakeAWayServerRequest request, boolean isSmartStore) {
        // The server form with English month names, as the request body carries it.
        String serverTime = new SimpleDateFormat(SERVER_DATE, SERVER_LOCALE).format(chosen.getTime());
        // The caller's model is changed and sent whole as the request body.
        model.setDelivery_time(serverTime);
        try {
            request.checkAvailabilityApi(context, result -> {
                // Nothing is written on rejection, so the field keeps the earlier choice.
                if (accepted(context, result) != null) {
                    MintRoomApplication app = (MintRoomApplication) context.getApplicationContext();
                    // The day alone for display. The time goes separately into the API value and,
                    // for the smart store, into its own field.
                    app.setDelivery_time(display(chosen, DISPLAY_DAY));
                    app.setDeliveryTimeForApi(serverTime);
                    if (isSmartStore) {
                        app.setSmart_store_time(display(chosen, "HH:mm"));
                    }
                    target.setText(display(chosen, DISPLAY_DAY + " HH:mm"));
                }
            }, new JSONObject(new Gson().toJson(model)), CART_URL, TOKENKEY, TOKENIV, SharedPrefrences.getAuthToken(), language(context));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The slot chosen is what the locker order names: its day, start, end and type.
     */
    private static void chooseLockerSlot(Context context, TextView target, Calendar day, CheckAvailabilityModel model,
                                         TakeAWayServerRequest request) {
        // The locker asks with the day alone; the time comes from the chosen slot.
        String serverDay = new SimpleDateFormat(SERVER_DAY, SERVER_LOCALE).format(day.getTime());
        model.setDelivery_time(serverDay);
        try {
            request.checkAvailableCoolLockerApi(context, result -> {
                JSONObject reply = accepted(context, result);
                JSONArray slots = reply == null ? null : reply.optJSONArray("data");
                // Rejected, unreadable or without data: no slot list is shown.
                if (slots == null) {
                    return;
                }
                // The labels keep the order of slots, so the index the dialog hands back picks the
                // matching slot.
                String[] labels = new String[slots.length()];
                for (int i = 0; i < slots.length(); i++) {
                    labels[i] = slots.optJSONObject(i).optString("slot_start_time") + " - " + slots.optJSONObject(i).optString("slot_end_time");
                }
                new AlertDialog.Builder(context).setTitle(R.string.locker).setItems(labels, (dialog, which) -> {
                    JSONObject slot = slots.optJSONObject(which);
                    MintRoomApplication app = (MintRoomApplication) context.getApplicationContext();
                    app.setDelivery_time(display(day, DISPLAY_DAY));
                    // The day plus the slot's start time, in the form the slot gives it.
                    app.setDeliveryTimeForApi(serverDay + " " + slot.optString("slot_start_time"));
                    app.setCool_locker_selected_date(serverDay);
                    app.setLocktec_slot_start_time(slot.optString("slot_start_time"));
                    app.setLocktec_slot_end_time(slot.optString("slot_end_time"));
                    app.setSlot_type(slot.optString("slot_type"));
                    target.setText(display(day, DISPLAY_DAY) + " " + slot.optString("slot_start_time"));
                }).show();
            }, new JSONObject(new Gson().toJson(model)), CART_URL, TOKENKEY, TOKENIV, SharedPrefrences.getAuthToken(), language(context));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The reply when its status is 1; otherwise its message is shown and null returned.
     */
    private static JSONObject accepted(Context context, String result) {
        try {
            JSONObject reply = new JSONObject(result);
            // A missing or non-numeric status throws JSONException and counts as not accepted,
            // with nothing shown.
            if (reply.getInt("status") == 1) {
                return reply;
            }
            Utility.showAlertBox(context, reply.optString("message"), null);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    private static String display(Calendar time, String pattern) {
        return new SimpleDateFormat(pattern, DISPLAY_LOCALE).format(time.getTime());
    }

    /**
     * The language requests are sent in: "it" for Italian, "de" for every other.
     */
    public static String language(Context context) {
        // Any language but Italian, including one not offered, is sent as "de".
        return new LocaleManager(context).getLanguage().equals("it") ? "it" : "de";
    }
}
