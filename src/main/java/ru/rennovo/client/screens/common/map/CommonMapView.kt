/*
 * View contract the map presenter uses to ask for location permission.
 */
package ru.rennovo.client.screens.common.map

import ru.rennovo.core.mvp.MvpView

interface CommonMapView<VS> : MvpView<VS> {
    fun requestLocationWithPermission(callback: (Boolean) -> Unit)
}
