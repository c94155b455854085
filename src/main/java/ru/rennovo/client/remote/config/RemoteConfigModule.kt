/*
 * Builds the Firebase Remote Config instance from the default Firebase singleton, registers the
 * bundled XML defaults and a two-hour minimum fetch interval, then returns it. Both setters are
 * asynchronous, and their tasks are not awaited before the instance is returned.
 */
package ru.rennovo.client.remote.config

import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import ru.rennovo.client.R
import java.util.concurrent.TimeUnit

class RemoteConfigModule {

    fun provideFirebaseRemoteConfig(): FirebaseRemoteConfig {
        val firebaseRemoteConfig = Firebase.remoteConfig
        val configSettings = remoteConfigSettings {
            // Two hours is 7200 seconds; fetches within that window are served from the cached
            // values.
            setMinimumFetchIntervalInSeconds(TimeUnit.HOURS.toSeconds(2))
        }
        with(firebaseRemoteConfig) {
            setDefaultsAsync(R.xml.remote_config_defaults)
            setConfigSettingsAsync(configSettings)
        }
        return firebaseRemoteConfig
    }

    companion object
}
