/*
 * Reads and writes two values, an int that reads 0 until set and an onboarding flag that reads
 * false until set, in the app's default shared preferences. It opens those preferences lazily on
 * first access. Each setter commits synchronously, so the next read sees the value just written.
 */
package settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public final class CommonSettingsPreferences {
    private final Context context;
    private SharedPreferences prefs;

    CommonSettingsPreferences(Context context) {
        this.context = context;
    }

    /**
     * Opens the preferences once and reuses them afterwards, so constructing this class touches no
     * storage.
     */
    private SharedPreferences getPrefs() {
        if (prefs == null) {
            prefs = PreferenceManager.getDefaultSharedPreferences(context);
        }
        return prefs;
    }

    public int getLastLocationHashCode() {
        return getPrefs().getInt("commonSettings_lastLocationHashCode", 0);
    }

    public boolean isOnboardingShown() {
        return getPrefs().getBoolean("commonSettings_onboardingShown", false);
    }

    public void setLastLocationHashCode(int hashCode) {
        getPrefs().edit().putInt("commonSettings_lastLocationHashCode", hashCode).commit();
    }

    public void setOnboardingShown(boolean onboardingShown) {
        getPrefs().edit().putBoolean("commonSettings_onboardingShown", onboardingShown).commit();
    }
}
