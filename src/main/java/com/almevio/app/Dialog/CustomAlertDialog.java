/*
 * Shows a two-button alert built from the custom_alert layout, with title and message text
 * supplied by the caller. The yes button runs the caller's listener, and the no button closes the
 * dialog through this class's own onClick.
 */
package com.almevio.app.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.almevio.app.R;

public class CustomAlertDialog extends Dialog implements
        View.OnClickListener {

    public Context context;
    View.OnClickListener clickListener;
    public Dialog customDialog;
    public TextView yes, no, title, message;
    String titleText = "Alert", messageText = "";

    public CustomAlertDialog(Context context, String title, String message, View.OnClickListener yesClickListener) {
        super(context);
        this.context = context;
        this.titleText = title;
        this.messageText = message;
        this.clickListener = yesClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.custom_alert);
        title = findViewById(R.id.titleAlert);
        message = findViewById(R.id.messageAlert);
        yes = findViewById(R.id.btnYesAlert);
        no = findViewById(R.id.btnNoAlert);
        // The yes button gets the caller's listener instead of this dialog, so closing the dialog
        // after "yes" is up to that listener.
        yes.setOnClickListener(clickListener);
        no.setOnClickListener(this);
        title.setText(titleText);
        message.setText(messageText);
    }

    @Override
    public void onClick(View v) {
        // Only the no button is wired to this listener, so the default branch never does anything.
        switch (v.getId()) {
            case R.id.btnNoAlert:
                dismiss();
                break;
            default:
                break;
        }
    }
}
