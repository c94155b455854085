/*
 * Sets the given analytics tracker on the activity's analyticsRepository field and does nothing
 * else.
 */
package ru.rennovo.client.activity;

import app.analytics2.AnalyticsTracker;

public final class LoginActivityInjector {

    public static void injectRouter(
            LoginActivity activity,
            AnalyticsTracker analyticsRepository
    ) {
        activity.analyticsRepository = analyticsRepository;
    }
}
