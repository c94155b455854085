/* Stand-in for Yandex MapKit (not served by any registry): only the members the app calls; a plain placeholder, no map tiles. */
package com.yandex.mapkit.map;

import java.util.ArrayList;
import java.util.List;

import com.yandex.mapkit.geometry.Point;
import com.yandex.runtime.image.ImageProvider;

/** Placemarks that are grouped into clusters below a zoom level; regrouped when the camera moves. */
public class ClusterizedPlacemarkCollection extends MapObject {
    private final ClusterListener clusterListener;
    private final Runnable onChanged;
    private final List<PlacemarkMapObject> placemarks = new ArrayList<>();
    final List<PlacemarkMapObject> singles = new ArrayList<>();
    final List<Cluster> clusters = new ArrayList<>();
    private double clusterRadius = -1;
    private int minZoom;
    private float zoom;

    ClusterizedPlacemarkCollection(ClusterListener clusterListener, Runnable onChanged) {
        this.clusterListener = clusterListener;
        this.onChanged = onChanged;
    }

    public PlacemarkMapObject addPlacemark(Point point, ImageProvider image) {
        PlacemarkMapObject placemark = new PlacemarkMapObject(point, image);
        placemarks.add(placemark);
        singles.add(placemark);
        onChanged.run();
        return placemark;
    }

    public void clear() {
        placemarks.clear();
        singles.clear();
        clusters.clear();
        clusterRadius = -1;
        onChanged.run();
    }

    /** Groups placemarks closer than {@code clusterRadius} screen pixels while the zoom is below {@code minZoom}. */
    public void clusterPlacemarks(double clusterRadius, int minZoom) {
        this.clusterRadius = clusterRadius;
        this.minZoom = minZoom;
        regroup(zoom);
    }

    void regroup(float zoom) {
        this.zoom = zoom;
        if (clusterRadius < 0) return;
        singles.clear();
        clusters.clear();
        // Here the pixel radius becomes equal spans of degrees, tested as a square around each
        // group's first placemark; MapKit measures screen distance in its own projection.
        double radius = clusterRadius / Map.pixelsPerDegree(zoom);
        List<PlacemarkMapObject> left = new ArrayList<>(placemarks);
        while (!left.isEmpty()) {
            PlacemarkMapObject first = left.remove(0);
            List<PlacemarkMapObject> group = new ArrayList<>();
            group.add(first);
            if (zoom < minZoom) {
                for (int i = left.size() - 1; i >= 0; i--) {
                    Point p = left.get(i).getGeometry();
                    if (Math.abs(p.getLatitude() - first.getGeometry().getLatitude()) <= radius
                            && Math.abs(p.getLongitude() - first.getGeometry().getLongitude()) <= radius) {
                        group.add(left.remove(i));
                    }
                }
            }
            if (group.size() == 1) {
                singles.add(first);
                continue;
            }
            double lat = 0, lon = 0;
            for (PlacemarkMapObject p : group) {
                lat += p.getGeometry().getLatitude();
                lon += p.getGeometry().getLongitude();
            }
            Cluster cluster = new Cluster(group, new PlacemarkMapObject(new Point(lat / group.size(), lon / group.size()), first.getIcon()));
            clusters.add(cluster);
            clusterListener.onClusterAdded(cluster);
        }
        onChanged.run();
    }
}
