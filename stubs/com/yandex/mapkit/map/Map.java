/* Stand-in for Yandex MapKit (not served by any registry): only the members the app calls; a plain placeholder, no map tiles. */
package com.yandex.mapkit.map;

import java.util.ArrayList;
import java.util.List;

import com.yandex.mapkit.Animation;
import com.yandex.mapkit.geometry.Point;

/** Camera, map objects and camera listeners; each camera change is reported as finished at once. */
public class Map {
    public interface CameraCallback {
        void onMoveFinished(boolean completed);
    }

    private CameraPosition cameraPosition = new CameraPosition(new Point(55.7558, 37.6173), 10f, 0f, 0f);
    private final List<CameraListener> cameraListeners = new ArrayList<>();
    private final MapObjectCollection mapObjects = new MapObjectCollection(this);
    private final Runnable onChanged;
    private boolean nightModeEnabled;
    private boolean tiltGesturesEnabled = true;
    private boolean rotateGesturesEnabled = true;

    public Map(Runnable onChanged) { this.onChanged = onChanged; }

    static double pixelsPerDegree(float zoom) { return 256 * Math.pow(2, zoom) / 360; }

    public CameraPosition getCameraPosition() { return cameraPosition; }

    public MapObjectCollection getMapObjects() { return mapObjects; }

    /**
     * Listeners are held strongly here; MapKit keeps camera listeners by weak reference.
     */
    public void addCameraListener(CameraListener listener) { cameraListeners.add(listener); }

    public void removeCameraListener(CameraListener listener) { cameraListeners.remove(listener); }

    public void move(CameraPosition position) { move(position, null, null); }

    public void move(CameraPosition position, Animation animation, CameraCallback callback) {
        moveCamera(position, CameraUpdateReason.APPLICATION, true);
        if (callback != null) callback.onMoveFinished(true);
    }

    /** Sets the camera and tells the listeners; map objects are regrouped for the new zoom. */
    public void moveCamera(CameraPosition position, CameraUpdateReason reason, boolean finished) {
        cameraPosition = position;
        for (ClusterizedPlacemarkCollection collection : mapObjects.collections) collection.regroup(position.getZoom());
        for (CameraListener listener : new ArrayList<>(cameraListeners)) {
            listener.onCameraPositionChanged(this, position, reason, finished);
        }
        changed();
    }

    void changed() { onChanged.run(); }

    /** Hands a tap at {@code point} to the nearest cluster or placemark within {@code radius} degrees. */
    public boolean tap(Point point, double radius) {
        for (ClusterizedPlacemarkCollection collection : mapObjects.collections) {
            for (Cluster cluster : new ArrayList<>(collection.clusters)) {
                if (near(cluster.getAppearance().getGeometry(), point, radius)) {
                    for (ClusterTapListener listener : new ArrayList<>(cluster.tapListeners)) {
                        if (listener.onClusterTap(cluster)) return true;
                    }
                }
            }
            for (PlacemarkMapObject placemark : new ArrayList<>(collection.singles)) {
                // A hit is judged by a square around the placemark's point; the icon style's
                // tappable area is never consulted, unlike MapKit.
                if (near(placemark.getGeometry(), point, radius) && placemark.tap(point)) return true;
            }
        }
        return false;
    }

    private static boolean near(Point a, Point b, double radius) {
        return Math.abs(a.getLatitude() - b.getLatitude()) <= radius && Math.abs(a.getLongitude() - b.getLongitude()) <= radius;
    }

    /** Everything the view draws: single placemarks and cluster appearances. */
    public List<PlacemarkMapObject> visiblePlacemarks() {
        List<PlacemarkMapObject> result = new ArrayList<>();
        for (ClusterizedPlacemarkCollection collection : mapObjects.collections) {
            result.addAll(collection.singles);
            for (Cluster cluster : collection.clusters) result.add(cluster.getAppearance());
        }
        return result;
    }

    public boolean isNightModeEnabled() { return nightModeEnabled; }

    public void setNightModeEnabled(boolean enabled) { nightModeEnabled = enabled; changed(); }

    public boolean isTiltGesturesEnabled() { return tiltGesturesEnabled; }

    /**
     * Only stored in this stub; no gesture reads it, whereas MapKit turns tilt gestures on or off.
     */
    public void setTiltGesturesEnabled(boolean enabled) { tiltGesturesEnabled = enabled; }

    public boolean isRotateGesturesEnabled() { return rotateGesturesEnabled; }

    /**
     * Only stored in this stub; no gesture reads it, whereas MapKit turns rotate gestures on or
     * off.
     */
    public void setRotateGesturesEnabled(boolean enabled) { rotateGesturesEnabled = enabled; }
}
