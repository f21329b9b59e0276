package com.almevio.app.Views;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import com.almevio.app.Application.MintRoomApplication;

/**
 * Base of every activity: applies the app's stored language, as the Application does.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * The base context is wrapped before the activity attaches it, so every resource lookup, even
     * the first, uses the stored language.
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(MintRoomApplication.localeManager.setLocale(base));
    }

    public Context getContext() {
        return this;
    }
}
