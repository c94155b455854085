/* Stand-in for Yandex MapKit (not served by any registry): only the members the app calls; a plain placeholder, no map tiles. */
package com.yandex.mapkit.map;

public enum CameraUpdateReason { GESTURES, APPLICATION }
