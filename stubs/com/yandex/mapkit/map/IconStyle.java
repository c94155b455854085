/* Stand-in for Yandex MapKit (not served by any registry): only the members the app calls; a plain placeholder, no map tiles. */
package com.yandex.mapkit.map;

public class IconStyle {
    private Rect tappableArea;

    public IconStyle setTappableArea(Rect tappableArea) {
        this.tappableArea = tappableArea;
        return this;
    }

    public Rect getTappableArea() { return tappableArea; }
}
