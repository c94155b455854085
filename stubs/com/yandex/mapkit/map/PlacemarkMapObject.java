/* Stand-in for Yandex MapKit (not served by any registry): only the members the app calls; a plain placeholder, no map tiles. */
package com.yandex.mapkit.map;

import com.yandex.mapkit.geometry.Point;
import com.yandex.runtime.image.ImageProvider;

public class PlacemarkMapObject extends MapObject {
    private final Point geometry;
    private ImageProvider icon;
    private IconStyle iconStyle = new IconStyle();

    PlacemarkMapObject(Point geometry, ImageProvider icon) {
        this.geometry = geometry;
        this.icon = icon;
    }

    public Point getGeometry() { return geometry; }

    public ImageProvider getIcon() { return icon; }

    /**
     * No redraw is requested here; MapKit shows a changed icon at once.
     */
    public void setIcon(ImageProvider icon) { this.icon = icon; }

    public IconStyle getIconStyle() { return iconStyle; }

    public void setIconStyle(IconStyle iconStyle) { this.iconStyle = iconStyle; }
}
