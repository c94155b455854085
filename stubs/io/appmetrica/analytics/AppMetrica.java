/*
 * Stand-in for the AppMetrica analytics SDK (an analytics service: not rebuilt here). It takes the
 * calls the app makes and keeps the reported events in memory; nothing is sent anywhere.
 */
package io.appmetrica.analytics;

import android.app.Application;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class AppMetrica {
    private static AppMetricaConfig config;
    private static String userProfileId;
    private static final List<String> events = new ArrayList<>();

    private AppMetrica() {}

    public static void activate(Context context, AppMetricaConfig appMetricaConfig) {
        config = appMetricaConfig;
    }

    public static void enableActivityAutoTracking(Application application) {}

    public static void setUserProfileID(String id) {
        userProfileId = id;
    }

    public static synchronized void reportEvent(String eventName, Map<String, Object> attributes) {
        // Keeps only the event name and sends nothing; AppMetrica reports the event with its
        // attributes.
        events.add(eventName);
    }
}
