// Stand-in for Firebase Remote Config's fetch handler (firebase-config is not served): the default
// minimum fetch interval, twelve hours.
package com.google.firebase.remoteconfig.internal;

public class ConfigFetchHandler {
    public static final long DEFAULT_MINIMUM_FETCH_INTERVAL_IN_SECONDS = 12 * 60 * 60;
}
