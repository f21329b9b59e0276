package com.almevio.app.language;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * Keeps the app's language ("de" or "it"; the device language until one is stored) and wraps
 * contexts so that their resources use it.
 */
public class LocaleManager {

    private static final String LANGUAGE_KEY = "language";

    private final SharedPreferences preferences;

    public LocaleManager(Context context) {
        preferences = context.getSharedPreferences("locale_preferences", Context.MODE_PRIVATE);
    }

    public String getLanguage() {
        // Until setNewLocale stores a value, this follows the device default and so changes with
        // the system language.
        return preferences.getString(LANGUAGE_KEY, Locale.getDefault().getLanguage());
    }

    /**
     * Returns the context wrapped with the stored language.
     */
    public Context setLocale(Context context) {
        return updateResources(context, getLanguage());
    }

    public Context setNewLocale(Context context, String language) {
        // apply writes in the background; the returned context uses the new language even before
        // the write completes.
        preferences.edit().putString(LANGUAGE_KEY, language).apply();
        return updateResources(context, language);
    }

    private Context updateResources(Context context, String language) {
        Resources resources = context.getResources();
        // A copy of the current configuration, so only the locale differs from it.
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(new Locale(language));
        // Updated in place too, so a context that is not replaced (the Application after a
        // configuration change) keeps the language.
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return context.createConfigurationContext(configuration);
    }
}
