/*
 * Stand-in for the AppMetrica analytics SDK's configuration (see AppMetrica): holds what the app
 * sets.
 */
package io.appmetrica.analytics;

public final class AppMetricaConfig {
    public final String apiKey;
    /**
     * Flags that the builder never sets stay false here, while AppMetrica's own config holds them
     * as nullable Boolean values, null when unset, so that the SDK's defaults apply.
     */
    public final boolean logs;
    public final boolean crashReporting;
    public final boolean nativeCrashReporting;
    public final boolean locationTracking;

    private AppMetricaConfig(Builder builder) {
        apiKey = builder.apiKey;
        logs = builder.logs;
        crashReporting = builder.crashReporting;
        nativeCrashReporting = builder.nativeCrashReporting;
        locationTracking = builder.locationTracking;
    }

    public static Builder newConfigBuilder(String apiKey) {
        return new Builder(apiKey);
    }

    public static final class Builder {
        private final String apiKey;
        private boolean logs;
        private boolean crashReporting;
        private boolean nativeCrashReporting;
        private boolean locationTracking;

        private Builder(String apiKey) {
            this.apiKey = apiKey;
        }

        public Builder withLogs() {
            logs = true;
            return this;
        }

        public Builder withCrashReporting(boolean enabled) {
            crashReporting = enabled;
            return this;
        }

        public Builder withNativeCrashReporting(boolean enabled) {
            nativeCrashReporting = enabled;
            return this;
        }

        public Builder withLocationTracking(boolean enabled) {
            locationTracking = enabled;
            return this;
        }

        public AppMetricaConfig build() {
            return new AppMetricaConfig(this);
        }
    }
}
