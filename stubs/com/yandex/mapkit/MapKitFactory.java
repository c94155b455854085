/* Stand-in for Yandex MapKit (not served by any registry): only the members the app calls; a plain placeholder, no map tiles. */
package com.yandex.mapkit;

import android.content.Context;

public final class MapKitFactory {
    private static String apiKey;
    private static MapKit instance;

    private MapKitFactory() {}

    public static void setApiKey(String key) { apiKey = key; }

    public static void initialize(Context context) {
        if (apiKey == null) throw new AssertionError("You need to set the API key before using MapKit!");
        if (instance == null) instance = new MapKit();
    }

    public static MapKit getInstance() {
        if (instance == null) throw new AssertionError("MapKitFactory.initialize() was not called");
        return instance;
    }
}
