/*
 * Hands out one lazily created instance of each of the four preference wrappers per cache, all
 * built from the same Context. Each getter looks up a fixed string key in a map, creates and
 * stores the wrapper on a miss, and returns the stored one afterwards. Repeated calls on the same
 * cache therefore return the same object. The wrappers' constructors are package-private, so code
 * outside this package obtains them through here.
 */
package settings;

import android.content.Context;

import java.util.HashMap;

public final class PreferencesCache {
    /**
     * Maps each wrapper's class name to its instance; the casts in the getters rely on each key
     * only ever being stored with the matching type.
     */
    private final HashMap<String, Object> cache = new HashMap<>();
    private final Context context;

    public PreferencesCache(Context context) {
        this.context = context;
    }

    public CommonSettingsPreferences getCommonSettingsPreferences() {
        Object result = cache.get("CommonSettingsPreferences");
        // No code stores null here, so a miss means the wrapper was never created; the first call
        // creates and caches it, and a second call returns that same instance.
        if (result == null) {
            CommonSettingsPreferences preferences = new CommonSettingsPreferences(context);
            cache.put("CommonSettingsPreferences", preferences);
            return preferences;
        }
        return (CommonSettingsPreferences) result;
    }

    public DebugSettingsPreferences getDebugSettingsPreferences() {
        Object result = cache.get("DebugSettingsPreferences");
        if (result == null) {
            DebugSettingsPreferences preferences = new DebugSettingsPreferences(context);
            cache.put("DebugSettingsPreferences", preferences);
            return preferences;
        }
        return (DebugSettingsPreferences) result;
    }

    public LocationPreferences getLocationPreferences() {
        Object result = cache.get("LocationPreferences");
        if (result == null) {
            LocationPreferences preferences = new LocationPreferences(context);
            cache.put("LocationPreferences", preferences);
            return preferences;
        }
        return (LocationPreferences) result;
    }

    public UserSettingsPreferences getUserSettingsPreferences() {
        Object result = cache.get("UserSettingsPreferences");
        if (result == null) {
            UserSettingsPreferences preferences = new UserSettingsPreferences(context);
            cache.put("UserSettingsPreferences", preferences);
            return preferences;
        }
        return (UserSettingsPreferences) result;
    }
}
