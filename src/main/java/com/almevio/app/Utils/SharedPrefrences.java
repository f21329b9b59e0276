package com.almevio.app.Utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import takeaway.com.takeawaydomainframework.dao.LoginVO;

/**
 * Static access to the app's one preferences file: the auth token, the push installation token,
 * the saved login and plain key/value texts. init must run before any other call; it is called
 * again by each screen, which only re-reads the same file.
 */
public class SharedPrefrences {

    private static final String PREFERENCES_NAME = "almevio_preferences";
    private static final String AUTH_TOKEN = "auth_token";
    private static final String INSTALLATION_TOKEN = "installation_token";
    private static final String LOGIN_DATA = "login_data";

    /**
     * Null until init has run. Every accessor except the two login ones relies on an earlier init.
     */
    private static SharedPreferences preferences;

    public static void init(Context context) {
        // The application context, so the static field never holds on to a screen.
        preferences = context.getApplicationContext().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public static String getAuthToken() {
        return getString(AUTH_TOKEN);
    }

    public static void saveAuthToken(String token) {
        saveValue(AUTH_TOKEN, token);
    }

    public static String getToken() {
        return getString(INSTALLATION_TOKEN);
    }

    public static void saveToken(String token) {
        saveValue(INSTALLATION_TOKEN, token);
    }

    /**
     * Null when no login was ever saved. After a logout an empty LoginVO is saved, whose id is null.
     */
    public static LoginVO getLoginData(Context context) {
        // Initialises itself, so the login data can be read before any screen has called init.
        init(context);
        String json = preferences.getString(LOGIN_DATA, null);
        return json == null ? null : new Gson().fromJson(json, LoginVO.class);
    }

    public static void saveLoginData(Context context, LoginVO loginVO) {
        init(context);
        // apply writes in the background; a read straight after already sees the new value.
        preferences.edit().putString(LOGIN_DATA, new Gson().toJson(loginVO)).apply();
    }

    public static void saveValue(String key, String value) {
        // Any key can be stored; ScannerFragment keeps the scanned card number this way.
        preferences.edit().putString(key, value).apply();
    }

    /**
     * Returns "" for a key that was never saved, so the result can be concatenated into texts.
     */
    public static String getString(String key) {
        return preferences.getString(key, "");
    }
}
