/*
 * Stores the user's location in preferences and broadcasts it through a BehaviorSubject seeded
 * with the saved value at construction. saveLocation must run on the main thread, since it calls
 * MainThreadChecker.checkOnMainThread. A null argument clears the stored location and always emits
 * the empty entity. A non-null value is always written but emitted only when it differs from the
 * stored one. loadSavedLocation reads preferences on every call, so it also serves as the
 * comparison baseline.
 */
package ru.rennovo.client.data.repositories

import timber.log.Timber
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.Subject
import location.LocationEntity
import location.EmptyLocationEntity as LocationEntityEmpty
import mainthread.MainThreadChecker
import ru.rennovo.client.utils.AppPreferencesHolder

class LocationRepository(appPreferencesHolder: AppPreferencesHolder) {
    
    private val preferences = appPreferencesHolder.appPreferences.getLocationPreferences()
    
    /** Механизм вещания адреса */
    val locationSubject: Subject<LocationEntity> = BehaviorSubject.createDefault<LocationEntity>(loadSavedLocation())
    
    fun saveLocation(locationEntity: LocationEntity?) {
        Timber.tag("MyLocationRepository").d("saveAddress() called with: locationEntity = %s", locationEntity)
        MainThreadChecker.checkOnMainThread()
        if (locationEntity == null) {
            preferences.clear()
            locationSubject.onNext(LocationEntityEmpty)
        } else {
            // The comparison must happen before writeLocation. Done afterwards, the new value
            // would equal what was just stored and nothing would be emitted.
            val isLocationChanged = isLocationChanged(locationEntity)
            writeLocation(locationEntity)
            if (isLocationChanged) locationSubject.onNext(locationEntity)
        }
    }
    
    private fun writeLocation(locationEntity: LocationEntity) {
        with(preferences) {
            building = locationEntity.building
            city = locationEntity.city
            latitude = locationEntity.latitude.toString()
            longitude = locationEntity.longitude.toString()
            street = locationEntity.street
        }
    }
    
    private fun isLocationChanged(locationEntity: LocationEntity): Boolean {
        // Compares with LocationEntity's equals against a fresh read of preferences.location.
        return locationEntity != loadSavedLocation()
    }
    
    fun loadSavedLocation(): LocationEntity {
        val locationEntity: LocationEntity = preferences.location
        Timber.tag("MyLocationRepository").d("loadSavedAddress: locationEntity=%s", locationEntity)
        return locationEntity
    }

    companion object
}
