/*
 * Stand-in for the Batch push SDK (com.batch.android), which is not served by a package registry
 * here and needs Batch's push service. It keeps the calls the app makes: the configuration, the
 * notification icon and colour, and an installation id that is created once per installation and
 * kept in the app's private preferences. No push message is ever received.
 */
package com.batch.android;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public final class Batch {

    private static Config config;
    private static Context context;

    private Batch() {
    }

    public static void setConfig(Config config) {
        Batch.config = config;
    }

    /**
     * Called by BatchActivityLifecycleHelper when the first activity is created.
     */
    static void onStart(Context context) {
        Batch.context = context.getApplicationContext();
    }

    public static final class User {

        private User() {
        }

        /**
         * Null until Batch is configured and an activity has started, as with the real SDK.
         */
        public static String getInstallationID() {
            if (config == null || context == null) {
                return null;
            }
            SharedPreferences preferences = context.getSharedPreferences("com.batch.android", Context.MODE_PRIVATE);
            String id = preferences.getString("installation_id", null);
            if (id == null) {
                id = UUID.randomUUID().toString();
                preferences.edit().putString("installation_id", id).apply();
            }
            return id;
        }
    }

    public static final class Push {

        static int smallIconResourceId;
        static int notificationsColor;

        private Push() {
        }

        public static void setSmallIconResourceId(int resourceId) {
            smallIconResourceId = resourceId;
        }

        public static void setNotificationsColor(int color) {
            notificationsColor = color;
        }
    }

    public static final class Messaging {

        private Messaging() {
        }

        public interface LifecycleListener {
            void onBatchMessageShown(String messageIdentifier);

            void onBatchMessageClosed(String messageIdentifier);

            void onBatchMessageCancelledByError(String messageIdentifier);

            void onBatchMessageCancelledByAutoclose(String messageIdentifier);

            void onBatchMessageCancelledByUser(String messageIdentifier);

            void onBatchMessageActionTriggered(String messageIdentifier, int index, BatchMessageAction action);

            void onBatchMessageWebViewActionTriggered(String messageIdentifier, String analyticsIdentifier, BatchMessageAction action);
        }
    }
}
