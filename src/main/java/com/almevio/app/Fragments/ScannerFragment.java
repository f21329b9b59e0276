/*
 * Reads the loyalty card's barcode with the camera and replaces the scanner with the card.
 * onViewCreated starts a scan on first creation, and the button starts another. The scan result
 * comes back in onActivityResult: a read number is saved in preferences and
 * GenerateBarcodeFragment takes the scanner's place, while a cancelled or foreign result is passed
 * to the superclass.
 */
package com.almevio.app.Fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.almevio.app.R;
import com.almevio.app.Utils.SharedPrefrences;
import com.almevio.app.Views.AnyOrientationCaptureActivity;
import com.almevio.app.Views.HomeActivity;
import com.almevio.app.base.BackToolbarHandler;
import com.almevio.app.base.HomeBaseFragment;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

/**
 * Scans the barcode of the customer's loyalty card with the camera, saves its number and shows the
 * card in its place.
 */
public class ScannerFragment extends HomeBaseFragment {

    /**
     * The scan starts as the screen opens; its button starts another after a cancelled one.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.button_scan).setOnClickListener(v -> startScan());
        // A saved state means the fragment is being recreated, for example after a rotation, so no
        // second scan is started on its own.
        if (savedInstanceState == null) {
            startScan();
        }
    }

    private void startScan() {
        // forSupportFragment sends the result back to this fragment's onActivityResult; the
        // capture activity and unlocked orientation let the camera work in any orientation.
        IntentIntegrator.forSupportFragment(this)
                .setCaptureActivity(AnyOrientationCaptureActivity.class)
                .setOrientationLocked(false)
                .setPrompt(getString(R.string.lbl_scan_prompt))
                .initiateScan();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        // Null contents mean the scan was cancelled, and a null result means the request was not a
        // scan; both go to the superclass.
        if (result != null && result.getContents() != null) {
            // Saved under this key through SharedPrefrences, which needs its init to have run.
            SharedPrefrences.saveValue("save_barcode_number", result.getContents());
            HomeActivity homeActivity = (HomeActivity) requireActivity();
            // The scanner is removed first, so the card screen takes its place in the full-screen
            // frame.
            homeActivity.removeScannerFragment();
            homeActivity.replaceFragment(GenerateBarcodeFragment.newInstance(result.getContents()), true, R.id.content_frame_full);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public ToolbarMenuHandler getToolbarMenuHandler() {
        return new BackToolbarHandler(getString(R.string.loyalty_card));
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_scanner;
    }
}
