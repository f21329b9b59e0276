/*
 * Collects a star rating, a subject and a comment, and posts them as a new review of the branch
 * stored in the application object on behalf of the logged-in user. Submit checks the three
 * inputs, builds a JSON body and sends it through TakeAWayServerRequest, which answers through
 * onReviewsCreateListner. A reply whose message equals the localized thank-you text closes the
 * dialog and calls the result listener; any other reply is only shown in a snackbar. Error
 * messages appear on the host activity's views, not inside the dialog.
 */
package com.almevio.app.Dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RatingBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.almevio.app.Application.MintRoomApplication;
import com.almevio.app.R;
import com.almevio.app.Utils.SharedPrefrences;
import com.almevio.app.Utils.Utils;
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

public class DialogReviews extends Dialog implements Reviews.IReviewsCreateModel{


    private Activity activity;

    @BindView(R.id.edittext_comments)
    EditText edittextComments;
    @BindView(R.id.edittext_subject)
    EditText edittextSubject;
    @BindView(R.id.button_submit_review)
    Button buttonSubmitReview;
    @BindView(R.id.button_close_review)
    ImageButton buttonCloseReview;
    OnMyDialogResult mDialogResult;
    @BindView(R.id.ratingbar)
    RatingBar ratingbar;

    public DialogReviews(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            setContentView(R.layout.dialog_review);
            ButterKnife.bind(this);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.button_submit_review, R.id.button_close_review})
    public void onClick(View v) {
        if (v == buttonSubmitReview) {
            Utility.hideKeyboard(activity);

            try {
                // Nothing is sent when validation fails; isValidate has already shown the reason.
                if(isValidate()) {
                    try {
                        LoginVO loginVO = SharedPrefrences.getLoginData(activity);
                        // Login data and branch must both be present; if either is null, building
                        // the body throws, the catch prints it, and no request is sent.
                        BranchesViewVO branchesViewVO = ((MintRoomApplication) activity.getApplicationContext()).getBranchesViewVO();

                        TakeAWayServerRequest takeAWayServerRequest = new TakeAWayServerRequest();

                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("branch_id", branchesViewVO.getId());
                        jsonObject.put("user_id", loginVO.getId());
                        // The rating is sent as text; for example, 3.5 stars becomes "3.5".
                        jsonObject.put("rating", String.valueOf(ratingbar.getRating()));
                        jsonObject.put("review_subject", edittextSubject.getText().toString());
                        jsonObject.put("review_text", edittextComments.getText().toString());

                        // Only Italian is passed on; every other app language is sent as "de".
                        String lang = "de";
                        if (new LocaleManager(activity).getLanguage().equals("it")) {
                            lang = "it";
                        }


                        // The reply comes back to onReviewsCreateListner, because this dialog is
                        // passed as the callback.
                        takeAWayServerRequest.getReviewsCreate(activity, this, jsonObject, "https://login.orderapp.example/manage/api/", Utils.TOKENKEY, Utils.TOKENIV, SharedPrefrences.getAuthToken(), lang);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (v == buttonCloseReview) {
            dismiss();
        }
    }

     /**
      * Checks rating, then comments, then subject, and stops at the first failure with its own
      * message. A rating of 0 is reported first even if both texts are blank. Text made only of
      * spaces passes.
      */
     boolean isValidate(){
         if (ratingbar.getRating()<=0) {
             // The snackbar is anchored on the activity's content_frame_full view, so the host
             // layout must contain that view.
             Utility.showSnackbar(activity.findViewById(R.id.content_frame_full), activity.getString(R.string.error_star_rating));
             return false;
         }if (edittextComments.getText().toString().equals("")) {
             Utility.showSnackbar(activity.findViewById(R.id.content_frame_full), activity.getString(R.string.error_comments));
             return false;
         }if (edittextSubject.getText().toString().equals("")) {
             Utility.showSnackbar(activity.findViewById(R.id.content_frame_full), activity.getString(R.string.error_subject));
             return false;
         }
         return true;
     }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        try {
            super.setOnDismissListener(listener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setDialogResult(OnMyDialogResult dialogResult) {
        mDialogResult = dialogResult;
    }

    public interface OnMyDialogResult {
        void finish();
    }

    @Override
    public void onReviewsCreateListner(String mBaseResponse) {

        try {

            BaseResponse<ArrayList> baseResponse =
                    JsonDataParser.getInternalParser(mBaseResponse, new TypeToken<BaseResponse<ArrayList>>(){}.getType());

            Utility.showSnackbar(activity.findViewById(R.id.content_frame_full), baseResponse.getMessage());
            // Success is recognised only when the message matches the thank-you string in the
            // current locale; any other wording leaves the dialog open with just the snackbar.
            if (baseResponse.getMessage().equals(activity.getString(R.string.thanks_for_review))) {
                dismiss();
                // mDialogResult must have been set with setDialogResult before a successful reply
                // arrives.
                mDialogResult.finish();
            }
        } catch (Exception e) {
            // Reads the reply once more to show its message on the activity's root content view,
            // and falls back to a fixed string resource if it cannot be parsed.
            try {
                BaseResponse<ArrayList> baseResponse =
                        JsonDataParser.getInternalParser(mBaseResponse, new TypeToken<BaseResponse<ArrayList>>() {
                        }.getType());
                Utility.showSnackbar(activity.findViewById(android.R.id.content), "" + baseResponse.getMessage());
            } catch (Exception unreadable) {
                // The reply cannot be read at all.
                Utility.showSnackbar(activity.findViewById(android.R.id.content), activity.getString(R.string.etwas));
            }
            e.printStackTrace();

        }
    }
}
