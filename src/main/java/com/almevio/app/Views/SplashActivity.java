/*
 * Runs the app's startup screen: it checks Google Play for an immediate update, registers the
 * Batch installation ID with the order service, and then loads company details and the branch list
 * before leaving. Control moves through callbacks. The update check leads to startSplash, which
 * after 1500 ms sends the device registration, and that reply either shows a blocking upgrade
 * dialog or starts the two data requests. Navigation waits on three conditions: the 3000 ms timer
 * started in onResume, the company details reply and the branch list reply. Each of them calls
 * navigateNow, and only the last one to arrive passes its check. One branch opens HomeActivity and
 * several open BranchesActivity, with any DIRECT extra passed on.
 */
package com.almevio.app.Views;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.batch.android.Batch;
import com.almevio.app.Application.MintRoomApplication;
import com.almevio.app.BuildConfig;
import com.almevio.app.Fragments.DashboardFragment;
import com.almevio.app.R;
import com.almevio.app.Utils.SharedPrefrences;
import com.almevio.app.Utils.Utils;
import com.almevio.app.language.LocaleManager;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import org.json.JSONObject;

import takeaway.com.coreframework.Models.BaseResponse;
import takeaway.com.coreframework.Models.JsonDataParser;
import takeaway.com.coreframework.Utils.Utility;
import takeaway.com.serviceframework.models.Branches;
import takeaway.com.serviceframework.models.Login;
import takeaway.com.serviceframework.servicehandler.TakeAWayServerRequest;
import takeaway.com.takeawaydomainframework.dao.BranchesListVO;
import takeaway.com.takeawaydomainframework.dao.CompanyDetailsDao;

/**
 * Implements the three listener interfaces so that TakeAWayServerRequest can hand back the branch
 * list, company details and device registration replies as raw strings.
 */
public class SplashActivity extends BaseActivity implements Branches.IBranchModel, Login.ICompanyDetails, Branches.IFCMRegisterDevice {


    /**
     * Shortest time in milliseconds the splash stays up, counted from each onResume, because
     * onPause cancels the pending timer.
     */
    private static final int SPLASH_DISPLAY_TIME = 3000;

    @BindView(R.id.img_logo)
    public ImageView img_logo;

    /**
     * Set when the launching intent carried a non-blank DIRECT extra; action then holds that value
     * so it can be forwarded to whichever screen opens next.
     */
    boolean isAction = false;
    String action;

    /**
     * Becomes true after any company details reply, readable or not, so a failed download cannot
     * hold navigation back forever.
     */
    private boolean hasCompanyDetailsDownloaded = false;
    private boolean hasSplashTimeElapsed = false;
    /**
     * Used only for the display timer, so removeCallbacksAndMessages(null) in onPause clears that
     * timer and not the Handler in startSplash.
     */
    private Handler splashHandler = new Handler();

    /**
     * Raw branch list JSON; being non-null also marks the reply as received, both for navigateNow
     * and for the guard in getBranchList.
     */
    String branchListResponse;

    /**
     * Request code for the notification permission prompt, matched again in
     * onRequestPermissionsResult.
     */
    final int PERMISSION_REQUEST_CODE = 112;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
            // The rationale flag is false on the first request and after "don't ask again", so
            // only a user who declined once before is not prompted again here.
            if(!shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
                getNotificationPermission();
            }
        }

        // Must exist before checkUpdateIsAvailable runs at the end of onCreate, since both the
        // info request and the update flow go through it.
        mAppUpdateManager = AppUpdateManagerFactory.create(this);

        ButterKnife.bind(this);
        // Runs before any later SharedPrefrences call in this activity, including the token and
        // currency values saved further on.
        SharedPrefrences.init(this);
        ((MintRoomApplication) getApplicationContext()).setDelivery_time("");
        ((MintRoomApplication) getApplicationContext()).setDeliveryTimeForApi("");
        ((MintRoomApplication) getApplicationContext()).setLocktec_slot_start_time("");
        ((MintRoomApplication) getApplicationContext()).setLocktec_slot_end_time("");
        // Needs ButterKnife.bind to have run first, because it animates the bound img_logo.
        loadBackgroundImage();
        loadLogoImage();
        // The extra must be present and non-blank after trimming; for example, "  " counts as no
        // action.
        if (getIntent().getExtras() != null && getIntent().getExtras().getString("DIRECT") != null && !getIntent().getExtras().getString("DIRECT").trim().equals("")) {
            isAction = true;
            action = getIntent().getExtras().getString("DIRECT");
        } else {
            isAction = false;
        }

        // Starts the chain of calls. Every result of the update check except a started update flow
        // ends in startSplash.
        checkUpdateIsAvailable();
    }


    /**
     * Matched in onActivityResult to recognise the outcome of the Play update screen.
     */
    private static final int IMMEDIATE_APP_UPDATE_REQ_CODE = 124;
    private AppUpdateManager mAppUpdateManager;

    public void getNotificationPermission() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.POST_NOTIFICATIONS},
                        PERMISSION_REQUEST_CODE);
            }
        } catch (Exception ignored) {
        }


    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                if (grantResults.length > 0) {
                       int permission1 = grantResults[0];
                }
                break;
        }
    }

    /**
     * Checks Play for an update; continues with the splash when none is pending
     */
    private void checkUpdateIsAvailable() {
        try {

            Task<AppUpdateInfo> appUpdateInfoTask = mAppUpdateManager.getAppUpdateInfo();

            appUpdateInfoTask.addOnSuccessListener(info -> {
                // An immediate update is started only when one is available and Play allows the
                // immediate type for it; a flexible-only update falls through to startSplash.
                if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && info.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                    startAppUpdateFlow(info);
                } else if (info.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                    startAppUpdateFlow(info);
                } else {
                    startSplash();
                }
            });
            // If the Play query fails, startup continues rather than leaving the user on the
            // splash.
            appUpdateInfoTask.addOnFailureListener(e -> {
                startSplash();
            });
        } catch (Exception e) {
            e.printStackTrace();
            startSplash();
        }
    }

    /**
     * Start Update Flow and Pass ActivityResultCode
     */
    private void startAppUpdateFlow(AppUpdateInfo info) {
        try {
            // Play shows its full-screen update UI, and the outcome comes back to onActivityResult
            // under IMMEDIATE_APP_UPDATE_REQ_CODE.
            mAppUpdateManager.startUpdateFlowForResult(info, AppUpdateType.IMMEDIATE, this, IMMEDIATE_APP_UPDATE_REQ_CODE);
        } catch (Exception e) {
            e.printStackTrace();
            startSplash();
        }
    }

    /**
     * Capture user response from update screen
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An update that was cancelled or failed resumes the startup chain.
        if (requestCode == IMMEDIATE_APP_UPDATE_REQ_CODE && resultCode != RESULT_OK) {
            startSplash();
        }
    }

    private void startSplash() {
        // This Handler is separate from splashHandler, so onPause does not cancel it; handleBatch
        // still runs 1500 ms later if the user leaves the screen.
        new android.os.Handler().postDelayed(
            new Runnable() {
                public void run() {
                    handleBatch();
                }
            }, 1500);
    }

    private void handleBatch() {
        // Prefixing with "" turns a null installation ID into the text "null", so the saved token
        // and the value sent are never null.
        Log.d("Batch Installation ID", "" + Batch.User.getInstallationID());
        SharedPrefrences.saveToken("" + Batch.User.getInstallationID());
        callFcmRegisterDeviceToken(Batch.User.getInstallationID()+"");

    }

    private void loadBackgroundImage() {
        // Fades the logo to full opacity over 500 ms.
        img_logo.animate().alpha(1.0f)
            .setDuration(500)
            .start();
    }

    private void loadLogoImage() {
    }


    private void startSplashHandler() {
        // The timer only sets hasSplashTimeElapsed and tries navigation. The flag stays true once
        // set, so a later onResume repeats the check without any further waiting.
        splashHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                hasSplashTimeElapsed = true;
                navigateNow();
            }
        }, SPLASH_DISPLAY_TIME);
    }

    private void stopSplashHandler() {
        //remove all callbacks and messages
        splashHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume restarts the full 3000 ms. If the user leaves at 2000 ms and comes back,
        // navigation can happen no sooner than 3000 ms after the return.
        startSplashHandler();
    }

    @Override
    protected void onPause() {
        super.onPause();
        stopSplashHandler();
    }

    public void getBranchList() {
        // Once a reply has been stored, later calls do nothing, so the list is requested once per
        // activity instance after it succeeds.
        if (branchListResponse != null) {
            return;
        }
        try {
            TakeAWayServerRequest mTakeAWayServerRequest = new TakeAWayServerRequest();
            // Any device language other than Italian is sent as "de"; for example, "en" gives
            // "de".
            String lang_code = new LocaleManager(this).getLanguage().equals("it")? "it" : "de";
            mTakeAWayServerRequest.getBranchList(SplashActivity.this, "https://api.order-service.example/manage/api/", Utils.TOKENKEY, Utils.TOKENIV, SharedPrefrences.getAuthToken(), lang_code);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void getCurrencySymbol() {
        // Same pattern as getBranchList: after any reply has been handled, the company details are
        // not requested again.
        if (hasCompanyDetailsDownloaded) {
            return;
        }
        try {
            TakeAWayServerRequest mTakeAWayServerRequest = new TakeAWayServerRequest();
            String lang_code = new LocaleManager(this).getLanguage().equals("it")? "it" : "de";
            mTakeAWayServerRequest.getCompanyDetails(this, SplashActivity.this, "https://api.order-service.example/manage/api/", Utils.TOKENKEY, Utils.TOKENIV, SharedPrefrences.getAuthToken(), lang_code);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * This decodes HTML entities that the server sends, for example "&euro;" becomes "€". The
     * legacy flag keeps the same behaviour as the pre-N overload.
     */
    public String getCurrencySymbol(String currencySymbolcode) {
        // The two-argument Html.fromHtml overload exists only from API 24, so older devices use
        // the single-argument one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(currencySymbolcode, Html.FROM_HTML_MODE_LEGACY).toString();
        } else {
            return Html.fromHtml(currencySymbolcode).toString();
        }
    }


    @Override
    public void onBranchListListener(String mBaseResponse) {
        // The raw reply is stored unparsed. It is parsed only when navigateNow finds the other two
        // conditions also met.
        branchListResponse = mBaseResponse;
        navigateNow();
    }

    @Override
    public void onCompanyDetailsListener(String mCompanyDetails) {
        try {
            // Parsed against CompanyDetailsDao. Only status 1 saves anything, and every other
            // status still marks the details as handled.
            BaseResponse mBaseResponse = JsonDataParser.getInternalParser(mCompanyDetails, new TypeToken<BaseResponse<CompanyDetailsDao>>() {
            }.getType());
            if (mBaseResponse.getStatus() == 1) {

                // A non-numeric is_moncardo throws NumberFormatException, which lands in the catch
                // below, so the currency values in this reply are not saved.
                if (((CompanyDetailsDao) mBaseResponse.getData()).getIs_moncardo() != null && !TextUtils.isEmpty(  ((CompanyDetailsDao) mBaseResponse.getData()).getIs_moncardo() )) {
                    ((MintRoomApplication) getApplicationContext()).setMoncardoStatus(Integer.parseInt("" + ((CompanyDetailsDao) mBaseResponse.getData()).getIs_moncardo() ));
                }
                // The position is compared ignoring case, so "RIGHT" puts the symbol on the right
                // with an empty left value. Any other position, or null, puts it on the left with
                // an empty right value. The position is saved as received in both cases, null
                // included.
                if (((CompanyDetailsDao) mBaseResponse.getData()).getCurrency_code_position()!=null && ((CompanyDetailsDao) mBaseResponse.getData()).getCurrency_code_position().equalsIgnoreCase("right")){
                    String symbol=getCurrencySymbol(((CompanyDetailsDao) mBaseResponse.getData()).getCurrency_symbol());
                    SharedPrefrences.saveValue("company_currency_symbol_left","");
                    SharedPrefrences.saveValue("company_currency_symbol_right",symbol);
                    SharedPrefrences.saveValue("company_currency_position",((CompanyDetailsDao) mBaseResponse.getData()).getCurrency_code_position());
                    SharedPrefrences.saveValue("currency_code",((CompanyDetailsDao) mBaseResponse.getData()).getCurrency_code());

                }else{
                    SharedPrefrences.saveValue("company_currency_symbol_left",getCurrencySymbol(((CompanyDetailsDao) mBaseResponse.getData()).getCurrency_symbol()));
                    SharedPrefrences.saveValue("company_currency_symbol_right","");
                    SharedPrefrences.saveValue("company_currency_position",((CompanyDetailsDao) mBaseResponse.getData()).getCurrency_code_position());
                    SharedPrefrences.saveValue("currency_code",((CompanyDetailsDao) mBaseResponse.getData()).getCurrency_code());

                }
            }

            // Set whatever the status was, so a status other than 1 unblocks navigation with the
            // previously saved currency values left as they were.
            hasCompanyDetailsDownloaded = true;
            navigateNow();

        } catch (Exception e) {
            e.printStackTrace();
            // An unreadable reply is treated like one with another status: nothing is saved, and
            // navigation is no longer held back by company details.
            hasCompanyDetailsDownloaded = true;
            navigateNow();
        }
    }


    /**
     * Called only when the stored list has exactly one entry, so index 0 is the sole branch. Its
     * settings are copied into the application before the home screen opens.
     */
    private void navigateToDashboard() {
        ArrayList<BranchesListVO> mBranchesListVO = ((MintRoomApplication) getApplicationContext()).getBranchesListVOArrayList();
        // A static field on DashboardFragment, so the title is set before the fragment exists.
        DashboardFragment.nameTitle = mBranchesListVO.get(0).getName();
        ((MintRoomApplication) getApplicationContext()).setBranchId(Integer.parseInt("" + mBranchesListVO.get(0).getId()));

        // Unlike the flags below, a missing or empty is_delivery has no fallback, and the
        // application keeps whatever value it already had.
        if (mBranchesListVO.get(0).getIs_delivery() != null && !TextUtils.isEmpty( mBranchesListVO.get(0).getIs_delivery() )) {
            ((MintRoomApplication) getApplicationContext()).setIs_delivery(Integer.parseInt("" + mBranchesListVO.get(0).getIs_delivery() ));
        }
        ((MintRoomApplication) getApplicationContext()).setPdfFilesArrayList(mBranchesListVO.get(0).getPdfFiles());
        ((MintRoomApplication) getApplicationContext()).setPickup_buffer_minutes(mBranchesListVO.get(0).getPickup_buffer_minutes());
        ((MintRoomApplication) getApplicationContext()).setDelivery_buffer_minutes(mBranchesListVO.get(0).getDelivery_buffer_minutes());

        // A null buffer becomes an empty string. The pickup and delivery buffers above are passed
        // on without that check.
        if (mBranchesListVO.get(0).getCool_locker_buffer_minutes() != null ) {
            ((MintRoomApplication) getApplicationContext()).setCool_locker_buffer_minutes(mBranchesListVO.get(0).getCool_locker_buffer_minutes() );
        } else {
            ((MintRoomApplication) getApplicationContext()).setCool_locker_buffer_minutes("");
        }

        if (mBranchesListVO.get(0).getSmart_store_buffer_minutes() != null ) {
            ((MintRoomApplication) getApplicationContext()).setSmart_store_buffer_minutes(mBranchesListVO.get(0).getSmart_store_buffer_minutes() );
        } else {
            ((MintRoomApplication) getApplicationContext()).setSmart_store_buffer_minutes("");
        }

        // Each flag string is parsed to an int, and a null or empty value gives 0; for example,
        // is_cool_locker "1" gives 1 and "" gives 0. A non-numeric value throws, which ends up in
        // the catch of parseBaseListResponse.
        if (mBranchesListVO.get(0).getIs_cool_locker() != null && !TextUtils.isEmpty(mBranchesListVO.get(0).getIs_cool_locker()) )
            ((MintRoomApplication) getApplicationContext()).setIs_cool_locker(Integer.parseInt("" + mBranchesListVO.get(0).getIs_cool_locker() ));
        else
            ((MintRoomApplication) getApplicationContext()).setIs_cool_locker(0);


        if (mBranchesListVO.get(0).getIs_smart_store() != null && !TextUtils.isEmpty( mBranchesListVO.get(0).getIs_smart_store()) )
            ((MintRoomApplication) getApplicationContext()).setIs_smart_store(Integer.parseInt("" + mBranchesListVO.get(0).getIs_smart_store() ));
        else
            ((MintRoomApplication) getApplicationContext()).setIs_smart_store(0);

        if (mBranchesListVO.get(0).getIs_pickup() != null && !TextUtils.isEmpty(mBranchesListVO.get(0).getIs_pickup()))
            ((MintRoomApplication) getApplicationContext()).setIs_pickup(Integer.parseInt("" + mBranchesListVO.get(0).getIs_pickup()));
        else
            ((MintRoomApplication) getApplicationContext()).setIs_pickup(0);

        if (mBranchesListVO.get(0).getIs_shipping() != null && !TextUtils.isEmpty( mBranchesListVO.get(0).getIs_shipping() ))
            ((MintRoomApplication) getApplicationContext()).setIs_shipping(Integer.parseInt("" + mBranchesListVO.get(0).getIs_shipping()));
        else
            ((MintRoomApplication) getApplicationContext()).setIs_shipping(0);

        if (mBranchesListVO.get(0).getEnable_gridview_search() != null && !TextUtils.isEmpty(mBranchesListVO.get(0).getEnable_gridview_search()))
            ((MintRoomApplication) getApplicationContext()).setEnable_gridview_search(Integer.parseInt("" + mBranchesListVO.get(0).getEnable_gridview_search()));
        else
            ((MintRoomApplication) getApplicationContext()).setEnable_gridview_search(0);


        if (mBranchesListVO.get(0).getPrice_visible() != null && !TextUtils.isEmpty( mBranchesListVO.get(0).getPrice_visible() ))
            ((MintRoomApplication) getApplicationContext()).setPriceVisibleForHistory(Integer.parseInt("" + mBranchesListVO.get(0).getPrice_visible()));
        else
            ((MintRoomApplication) getApplicationContext()).setPriceVisibleForHistory(0);

        // The DIRECT action is forwarded only when onCreate found one, so HomeActivity receives it
        // only for launches that carried it.
        Intent homeIntent = new Intent(this, HomeActivity.class);
        if (isAction) {
            homeIntent.putExtra("DIRECT", action);
        }
        // Marks the home screen as opened on the single-branch path; BranchesActivity does not
        // receive this extra.
        homeIntent.putExtra("branchList", 0);
        homeIntent.putExtra("price_visible", mBranchesListVO.get(0).getPrice_visible());
        // As in navigateToBranchesActivity, the splash is finished, so back from the dashboard
        // leaves the app instead of returning to a splash that would open it again.
        startActivity(homeIntent);
        finish();

    }

    /**
     * Used when the list has two or more branches; the list itself travels through the application
     * object, not the intent.
     */
    private void navigateToBranchesActivity() {
        ArrayList<BranchesListVO> mBranchesListVO = ((MintRoomApplication) getApplicationContext()).getBranchesListVOArrayList();
        Log.e("price_visible", "" + mBranchesListVO.get(0).getPrice_visible());
        Intent mIntent = new Intent(this, BranchesActivity.class);
        if (isAction) {
            mIntent.putExtra("DIRECT", action);
        }
        // Only the first branch's price_visible is passed, even though several branches exist.
        mIntent.putExtra("price_visible", mBranchesListVO.get(0).getPrice_visible());
        startActivity(mIntent);
        finish();
    }


    /**
     * Reached only from navigateNow once all three conditions hold. It chooses the next screen
     * from the size of the list.
     */
    private void parseBaseListResponse() {
        try {
            BaseResponse mBaseResponse = JsonDataParser.getInternalParser(branchListResponse, new TypeToken<BaseResponse<ArrayList<BranchesListVO>>>() {
            }.getType());
            if (mBaseResponse.getStatus() == 1) {
                ((MintRoomApplication) getApplicationContext()).setNotificationCount(mBaseResponse.getNotification_count());
                if (((ArrayList<BranchesListVO>) mBaseResponse.getData()).size() > 0) {
                     ((MintRoomApplication) getApplicationContext()).setBranchesListVOArrayList(((ArrayList<BranchesListVO>) mBaseResponse.getData()));
                    // Exactly one branch skips the branch picker: a size of 1 opens the dashboard
                    // directly, and 2 or more open the picker.
                    if (((ArrayList<BranchesListVO>) mBaseResponse.getData()).size() == 1) {
                        navigateToDashboard();
                    } else {
                        navigateToBranchesActivity();
                    }
                } else {
                    // An empty list shows the server message, and dismissing it closes the splash,
                    // leaving the app.
                    Utility.showAlertBox(this, "" + mBaseResponse.getMessage(), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            finish();
                        }
                    });
                }
            } else {
                // A status other than 1 only dismisses the alert, and the splash stays open.
                // Because the reply is kept, the next onResume timer parses it again and shows the
                // alert again.
                Utility.showAlertBox(getContext(), "" + mBaseResponse.getMessage(), (di, i) -> {
                    di.dismiss();
                });
            }

        } catch (Exception e) {
            // Parsed again with a plain ArrayList data type so that the server message can still
            // be shown when the typed parse or the branch handling threw.
            BaseResponse mBaseResponse = JsonDataParser.getInternalParser(branchListResponse, new TypeToken<BaseResponse<ArrayList>>() {
            }.getType());
            Utility.showSnackbar(getWindow().getDecorView().findViewById(android.R.id.content), mBaseResponse.getMessage());
            e.printStackTrace();
        }
    }

    private void navigateNow() {
        // Whichever of the three events comes last triggers the parse. For example, if both
        // replies arrive at 2000 ms, the 3000 ms timer navigates; if the branch list arrives at
        // 4200 ms, its callback does.
        if (hasSplashTimeElapsed && hasCompanyDetailsDownloaded && branchListResponse != null) {
            parseBaseListResponse();
        }
    }

    private void callFcmRegisterDeviceToken(String token) {
        try {
            JSONObject mJSONObject = new JSONObject();

            // device_id is always this fixed literal; only installation_id and app_version_code
            // vary.
            mJSONObject.put("device_id", "01234567890");
            mJSONObject.put("installation_id", ""  +  token );
            mJSONObject.put("app_version_code", getAppVersionCode()+"");
            Log.d("registertoken", mJSONObject.toString());
            TakeAWayServerRequest mTakeAWayServerRequest = new TakeAWayServerRequest();
            String lang_code = new LocaleManager(this).getLanguage().equals("it")? "it" : "de";
            // The reply arrives in onIFCMRegisterDeviceListener, which is the only place that
            // starts the company details and branch list requests.
            mTakeAWayServerRequest.fcmRegisterDevice(this, mJSONObject, "https://api.order-service.example/manage/api/", Utils.TOKENKEY, Utils.TOKENIV, SharedPrefrences.getAuthToken(), lang_code);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only status 1 with is_upgrade true stops startup. Any other status, a false flag, a missing
     * field or unreadable JSON all go on to both data requests.
     */
    @Override
    public void onIFCMRegisterDeviceListener(String mBaseResponse) {
        Log.d("bbbbbbbbbbb",mBaseResponse);
        try {
            JSONObject mJSONObject = new JSONObject(mBaseResponse);
            if (mJSONObject.getInt("status")== 1 ){
                JSONObject mJSONObjectData = mJSONObject.getJSONObject("data");
                if (mJSONObjectData.getBoolean("is_upgrade")){
                    // Neither data request is made on this path, so navigateNow's conditions are
                    // not met and the user stays behind the dialog.
                    showAppUpdateDialog();
                }else{
                    getCurrencySymbol();
                    getBranchList();
                }
            }else{
                getCurrencySymbol();
                getBranchList();
            }
        } catch (Exception e) {
            e.printStackTrace();
            getCurrencySymbol();
            getBranchList();
        }
    }

    private void showAppUpdateDialog() {
        Dialog mDialog = new Dialog(this, android.R.style.Theme_Light_NoTitleBar_Fullscreen);
        mDialog.setContentView(R.layout.layout_dialog_app_update);
        // Neither an outside touch nor Back can dismiss the dialog, because setCancelable(false)
        // blocks both.
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setCancelable(false);
        mDialog.show();
    }

    private int getAppVersionCode() {
        // Sent as app_version_code in the registration request, the value the server's is_upgrade
        // answer is returned for.
        return BuildConfig.VERSION_CODE;
    }
}
