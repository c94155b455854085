/* Stand-in for Yandex MapKit (not served by any registry): only the members the app calls; a plain placeholder, no map tiles. */
package com.yandex.mapkit.user_location;

import com.yandex.mapkit.map.MapWindow;

public class UserLocationLayer {
    private final MapWindow mapWindow;
    private boolean visible;
    private boolean headingModeActive;
    private boolean autoZoomEnabled;

    public UserLocationLayer(MapWindow mapWindow) { this.mapWindow = mapWindow; }

    public boolean isVisible() { return visible; }

    /**
     * Only stores the flag; MapKit's layer shows or hides the location mark.
     */
    public void setVisible(boolean visible) { this.visible = visible; }

    public boolean isHeadingModeActive() { return headingModeActive; }

    public void setHeadingModeActive(boolean active) { this.headingModeActive = active; }

    public boolean isAutoZoomEnabled() { return autoZoomEnabled; }

    public void setAutoZoomEnabled(boolean enabled) { this.autoZoomEnabled = enabled; }
}
