package com.almevio.app.Utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * App-wide helpers: the request key pair, hiding the keyboard and converting dates between the
 * server's form ("dd-MMM-yyyy HH:mm", English month names) and the texts shown on screen.
 */
public class Utils {

    public static String TOKENKEY = "";
    public static String TOKENIV = "";

    private static final String SERVER_DATE = "dd-MMM-yyyy HH:mm";
    private static final String SERVER_DAY = "dd-MMM-yyyy";
    private static final Locale SERVER_LOCALE = Locale.ENGLISH;
    private static final Locale DISPLAY_LOCALE = Locale.GERMAN;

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
        return convert(date, inPattern, DISPLAY_LOCALE, SERVER_DATE, SERVER_LOCALE);
    }

    /**
     * Display text of a day to the server's date.
     */
    public static String getDateInddMMMyyyyHHMMFormatSlotBook(String date, String inPattern) {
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
            return new SimpleDateFormat(outPattern, outLocale).format(new SimpleDateFormat(inPattern, inLocale).parse(date.trim()));
        } catch (Exception e) {
            return date;
        }
    }
}
