/*
 * Holds debug switches in the default shared preferences under keys prefixed debugSettings_: a
 * server type string, a host string read by getMockoonHost, and two boolean toggles that read
 * false until set. The preferences open lazily on first use, and each setter commits one key
 * synchronously.
 */
package settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public final class DebugSettingsPreferences {
    private final Context context;
    private SharedPreferences prefs;

    DebugSettingsPreferences(Context context) {
        this.context = context;
    }

    private SharedPreferences getPrefs() {
        if (prefs == null) {
            prefs = PreferenceManager.getDefaultSharedPreferences(context);
        }
        return prefs;
    }

    /**
     * The caller supplies the fallback, so an unset server type yields whatever default the caller
     * passes, including null.
     */
    public String getServerType(String defaultValue) {
        return getPrefs().getString("debugSettings_serverType", defaultValue);
    }

    /**
     * host:port that the MOCKOON server type points at; the address it names until set.
     */
    public String getMockoonHost() {
        return getPrefs().getString("debugSettings_mockoonHost", "10.0.2.2:3002");
    }

    public boolean isChuckerEnabled() {
        return getPrefs().getBoolean("debugSettings_chuckerEnabled", false);
    }

    public boolean isShowSnackbarOnEveryScreen() {
        return getPrefs().getBoolean("debugSettings_showSnackbarOnEveryScreen", false);
    }

    public void setChuckerEnabled(boolean chucker) {
        getPrefs().edit().putBoolean("debugSettings_chuckerEnabled", chucker).commit();
    }

    /**
     * Passing null to putString removes the key, so the next getServerType call returns the
     * caller's default again.
     */
    public void setServerType(String serverTypeStr) {
        getPrefs().edit().putString("debugSettings_serverType", serverTypeStr).commit();
    }

    public void setShowSnackbarOnEveryScreen(boolean showSnackbarOnEveryScreen) {
        getPrefs().edit().putBoolean("debugSettings_showSnackbarOnEveryScreen", showSnackbarOnEveryScreen).commit();
    }
}
