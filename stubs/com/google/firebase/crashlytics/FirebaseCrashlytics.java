/*
 * Stand-in for Firebase Crashlytics (a crash-reporting service that needs Google's back-end: not
 * rebuilt here). It keeps the keys, user id and recorded exceptions of this process in memory and
 * sends nothing.
 */
package com.google.firebase.crashlytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private final Map<String, String> customKeys = new HashMap<>();
    private final List<Throwable> recorded = new ArrayList<>();
    private boolean collectionEnabled;
    private String userId;

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void setCrashlyticsCollectionEnabled(boolean enabled) {
        collectionEnabled = enabled;
    }

    public synchronized void setCustomKey(String key, String value) {
        customKeys.put(key, value);
    }

    public void setUserId(String identifier) {
        userId = identifier;
    }

    public synchronized void recordException(Throwable throwable) {
        recorded.add(throwable);
    }
}
