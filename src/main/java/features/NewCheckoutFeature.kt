package features

import android.content.SharedPreferences
import app.remoteconfig.AppConfig

/** The new checkout screen instead of the legacy order sending. */
class NewCheckoutFeature(appConfig: AppConfig, overridePreferences: SharedPreferences) :
    FeatureToggleItem(appConfig, overridePreferences, "feature_new_checkout")
