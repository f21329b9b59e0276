package takeaway.com.coreframework.Utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import takeaway.com.serviceframework.servicehandler.UrlFactory;

/**
 * Static helpers shared by the app: logging, short messages, simple dialogs and input checks.
 * This package must not use the app's R class, so the few texts here are plain literals.
 */
public class Utility {

    /**
     * Only static helpers; not meant to be instantiated.
     */
    private Utility() {
    }

    /**
     * Logs only when the caller asks for it and the build is a debug build, because request bodies
     * (passwords included) pass through here.
     */
    public static void showLog(String tag, String msg, boolean show) {
        if (show && UrlFactory.IS_DEBUG) {
            // Concatenating with "" turns a null tag or message into the text "null" instead of
            // passing null to Log.d.
            Log.d("" + tag, "" + msg);
        }
    }

    /**
     * The Material library is not part of this build, so the message is shown as a long Toast on
     * the anchor's context. Does nothing when the anchor or the message is null.
     */
    public static void showSnackbar(View anchor, String msg) {
        // A detached view can lack a usable context, so that case is skipped as well.
        if (anchor == null || msg == null || anchor.getContext() == null) {
            return;
        }
        Toast.makeText(anchor.getContext(), msg, Toast.LENGTH_LONG).show();
    }

    /**
     * Message dialog with one OK button. A null listener just dismisses the dialog.
     */
    public static void showAlertBox(Context context, String msg, DialogInterface.OnClickListener okListener) {
        if (context == null) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(msg)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, okListener != null ? okListener : new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        AlertDialog alert = builder.create();
        // Together with setCancelable(false), only the OK button closes the dialog; back presses
        // and outside touches do not.
        alert.setCanceledOnTouchOutside(false);
        alert.show();
    }

    /**
     * Yes/No dialog ("Ja"/"Nein"). A null listener just dismisses the dialog.
     */
    public static void showAlertBoxForConfirmation(Context context, String msg, DialogInterface.OnClickListener yesListener, DialogInterface.OnClickListener noListener) {
        if (context == null) {
            return;
        }
        // One shared listener serves whichever of the two buttons has no listener of its own.
        DialogInterface.OnClickListener dismiss = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        };
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(msg)
                .setCancelable(false)
                .setPositiveButton("Ja", yesListener != null ? yesListener : dismiss)
                .setNegativeButton("Nein", noListener != null ? noListener : dismiss);
        AlertDialog alert = builder.create();
        // Back presses and outside touches are ignored; the user has to answer Yes or No.
        alert.setCanceledOnTouchOutside(false);
        alert.show();
    }

    /**
     * Hides the soft keyboard using the focused view's window token (a fresh view when nothing has
     * focus, which makes the call a no-op).
     */
    public static void hideKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = new View(activity);
        }
        // getSystemService may return null, so the call is guarded.
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * False for null or empty text, otherwise the platform e-mail pattern decides.
     */
    public static boolean isValidEmail(String email) {
        // TextUtils.isEmpty covers both null and "".
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * 10 to 12 digits with an optional leading "+", e.g. "01761234567" or "+491761234567".
     */
    public static boolean isValidMobile(String mobile) {
        // matches needs the whole string to fit, so "0176 1234567" (space) or a 13-digit number
        // fails.
        return mobile != null && mobile.matches("\\+?\\d{10,12}");
    }

    /**
     * True for a month number from 1 to 12 ("01" counts as 1).
     */
    public static boolean isValidMonth(String month) {
        if (month == null) {
            return false;
        }
        try {
            // Trimmed, so " 7" counts; "", "1.5" or "Mai" throw and give false.
            int m = Integer.parseInt(month.trim());
            return m >= 1 && m <= 12;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Upper-cases the first letter of the text; digits and the rest stay unchanged, e.g. "hallo welt"
     * gives "Hallo welt" and "12.50" stays "12.50". Never returns null ("" for null).
     */
    public static String upperStringConverter(String text) {
        if (text == null || text.isEmpty()) {
            return "";
        }
        return Character.toUpperCase(text.charAt(0)) + text.substring(1);
    }
}
