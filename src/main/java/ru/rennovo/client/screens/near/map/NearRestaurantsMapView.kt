/*
 * View contract for the nearby map, typed to its flat view state.
 */
package ru.rennovo.client.screens.near.map

import ru.rennovo.client.screens.common.map.CommonMapView

interface NearRestaurantsMapView : CommonMapView<NearRestaurantsMapViewState>
