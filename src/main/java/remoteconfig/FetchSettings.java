/*
 * Holds two fetch settings, a timeout and a minimum interval between fetches, as immutable longs
 * built through the nested builder. The builder starts from its defaults, and each setter
 * validates its argument before storing it and returns the builder for chaining. build copies the
 * current values into a new instance, so later builder calls never change settings that were
 * already built.
 */
package remoteconfig;

import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

// настройки для Firebase Config
public class FetchSettings {

    public long getFetchTimeout() {
        return fetchTimeout;
    }

    public long getMinimumFetchInterval() {
        return minimumFetchInterval;
    }

    private final long fetchTimeout;

    private final long minimumFetchInterval;

    /**
     * Private, so the builder is the only way to create instances.
     */
    private FetchSettings(FetchSettingsBuilder builder) {
        this.fetchTimeout = builder.fetchTimeout;
        this.minimumFetchInterval = builder.minimumFetchInterval;
    }

    public static class FetchSettingsBuilder {

        /**
         * Used when the setter is never called: 60 for the timeout and ConfigFetchHandler.DEFAULT_MINIMUM_FETCH_INTERVAL_IN_SECONDS for
         * the interval.
         */
        private long fetchTimeout = 60;
        private long minimumFetchInterval = ConfigFetchHandler.DEFAULT_MINIMUM_FETCH_INTERVAL_IN_SECONDS;

        public FetchSettingsBuilder setFetchTimeout(long fetchTimeout) throws IllegalArgumentException {
            // Zero is accepted. A negative value throws and leaves the previous value in place;
            // for example, -1 produces a message ending in "-1 is an invalid argument".
            if (fetchTimeout < 0) {
                throw new IllegalArgumentException(
                        String.format(
                                "Fetch connection timeout has to be a non-negative number. %d is an invalid argument",
                                fetchTimeout
                        )
                );
            } else {
                this.fetchTimeout = fetchTimeout;
                return this;
            }
        }

        public FetchSettingsBuilder setMinimumFetchInterval(long minimumFetchInterval) {
            // Follows the same rule as the timeout: a negative value throws before assignment, and
            // zero passes.
            if (minimumFetchInterval < 0) {
                throw new IllegalArgumentException(
                        "Minimum interval between fetches has to be a non-negative number. "
                                + minimumFetchInterval
                                + " is an invalid argument"
                );
            } else {
                this.minimumFetchInterval = minimumFetchInterval;

                return this;
            }
        }

        public FetchSettings build() {
            return new FetchSettings(this);
        }
    }
}
