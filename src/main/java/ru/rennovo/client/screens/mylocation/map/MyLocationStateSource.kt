/*
 * Ties CommonMapView to MyLocationViewState, the type MapStateMapper produces.
 */
package ru.rennovo.client.screens.mylocation.map

import ru.rennovo.client.screens.common.map.CommonMapView

interface MyLocationStateSource : CommonMapView<MyLocationViewState>
