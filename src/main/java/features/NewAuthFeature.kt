package features

import android.content.SharedPreferences
import app.remoteconfig.AppConfig

/** The new auth flow (phone hub, login v2, SMS code) instead of LoginActivity. */
class NewAuthFeature(appConfig: AppConfig, overridePreferences: SharedPreferences) :
    FeatureToggleItem(appConfig, overridePreferences, "feature_new_auth")
