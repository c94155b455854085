/* Stand-in for Yandex MapKit (not served by any registry): only the members the app calls; a plain placeholder, no map tiles. */
package com.yandex.mapkit.map;

import java.util.ArrayList;
import java.util.List;

public class MapObjectCollection extends MapObject {
    final List<ClusterizedPlacemarkCollection> collections = new ArrayList<>();
    private final Map map;

    MapObjectCollection(Map map) { this.map = map; }

    public ClusterizedPlacemarkCollection addClusterizedPlacemarkCollection(ClusterListener clusterListener) {
        ClusterizedPlacemarkCollection collection = new ClusterizedPlacemarkCollection(clusterListener, map::changed);
        collection.regroup(map.getCameraPosition().getZoom());
        collections.add(collection);
        return collection;
    }
}
