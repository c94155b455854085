package app.remoteconfig

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * A class for reading application Remote Config values.
 * Note, this is a wrapper for [FirebaseRemoteConfig] class, please familiarize yourself with the latter first.
 */
class AppConfig(firebaseRemoteConfig: FirebaseRemoteConfig) {
    private val remoteConfig: FirebaseRemoteConfig = firebaseRemoteConfig
    /**
     * Each getter reads from remoteConfig on every access, so newly activated values show up
     * without recreating this wrapper.
     */
    val connectTimeoutSeconds: Long
        get() = remoteConfig.getLong("http_connect_timeout_seconds")
    val readTimeoutSeconds: Long
        get() = remoteConfig.getLong("http_read_timeout_seconds")
    val testAccounts: String
        get() = remoteConfig.getString("app_test_accounts")

    /** Encoded supplier logins, comma-separated. */
    fun supplierCredentials(): String = remoteConfig.getString("supplier_credentials")

    /**
     * The feature id is used directly as the Remote Config key. A key with no value reads as
     * false.
     */
    fun isFeatureEnabled(featureId: String): Boolean = remoteConfig.getBoolean(featureId)

    companion object
}
