/*
 * Keeps user account data in the default shared preferences under keys prefixed userSettings_:
 * login, phone, an encrypted auth token, a long pop-up time and two banner flags. Reads fall back
 * to empty strings, 0 or false when a key is unset. Each setter commits one key synchronously.
 * clear removes the account keys in a single commit, while clearAuthToken removes only the token.
 */
package settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public final class UserSettingsPreferences {
    private final Context context;
    private SharedPreferences prefs;

    UserSettingsPreferences(Context context) {
        this.context = context;
    }

    private SharedPreferences getPrefs() {
        if (prefs == null) {
            prefs = PreferenceManager.getDefaultSharedPreferences(context);
        }
        return prefs;
    }

    /**
     * Tests only whether the key exists, so a token saved as an empty string still reports true,
     * even though getAuthTokenEncrypted returns the same empty string it gives when the key is
     * unset.
     */
    public boolean hasAuthToken() {
        return getPrefs().contains("userSettings_authTokenEncrypted");
    }

    public String getAuthTokenEncrypted() {
        return getPrefs().getString("userSettings_authTokenEncrypted", "");
    }

    public long getDeliveryAddressPopUpTime() {
        return getPrefs().getLong("userSettings_deliveryAddressPopUpTime", 0L);
    }

    public String getLogin() {
        return getPrefs().getString("userSettings_login", "");
    }

    /**
     * Unlike getLogin, the fallback comes from the caller, who can pass a distinct default to tell
     * an unset login from a stored empty one.
     */
    public String getLoginOrDefault(String defaultValue) {
        return getPrefs().getString("userSettings_login", defaultValue);
    }

    public String getPassword() {
        return getPrefs().getString("userSettings_password", "");
    }

    public String getPhone() {
        return getPrefs().getString("userSettings_phone", "");
    }

    public boolean isAuthBannerClosed() {
        return getPrefs().getBoolean("userSettings_authBannerClosed", false);
    }

    public boolean isShowProblemsBanner() {
        return getPrefs().getBoolean("userSettings_showProblemsBanner", false);
    }

    public void setAuthBannerClosed(boolean authBannerClosed) {
        getPrefs().edit().putBoolean("userSettings_authBannerClosed", authBannerClosed).commit();
    }

    public void setAuthTokenEncrypted(String authTokenEncrypted) {
        getPrefs().edit().putString("userSettings_authTokenEncrypted", authTokenEncrypted).commit();
    }

    public void setDeliveryAddressPopUpTime(long deliveryAddressPopUpTime) {
        getPrefs().edit().putLong("userSettings_deliveryAddressPopUpTime", deliveryAddressPopUpTime).commit();
    }

    public void setLogin(String login) {
        getPrefs().edit().putString("userSettings_login", login).commit();
    }

    public void setPhone(String phone) {
        getPrefs().edit().putString("userSettings_phone", phone).commit();
    }

    public void setPushToken(String pushToken) {
        getPrefs().edit().putString("userSettings_pushToken", pushToken).commit();
    }

    public void setShowProblemsBanner(boolean showProblemsBanner) {
        getPrefs().edit().putBoolean("userSettings_showProblemsBanner", showProblemsBanner).commit();
    }

    /**
     * The eight removals share one editor and one commit, so they land together; keys outside this
     * list stay as they are, and afterwards hasAuthToken returns false.
     */
    public void clear() {
        SharedPreferences.Editor prefs = getPrefs().edit();
        prefs.remove("userSettings_phone");
        prefs.remove("userSettings_deliveryAddressPopUpTime");
        prefs.remove("userSettings_login");
        prefs.remove("userSettings_password");
        prefs.remove("userSettings_authTokenEncrypted");
        prefs.remove("userSettings_pushToken");
        prefs.remove("userSettings_showProblemsBanner");
        prefs.remove("userSettings_authBannerClosed");
        prefs.commit();
    }

    /**
     * Removes only the token key, leaving login, phone and the banner flags in place, so
     * hasAuthToken turns false while the rest of the account data remains.
     */
    public void clearAuthToken() {
        getPrefs().edit().remove("userSettings_authTokenEncrypted").commit();
    }
}
