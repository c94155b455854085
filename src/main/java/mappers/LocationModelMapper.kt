/*
 * Converts a geocoder Address into a LocationModel; a null locality or house number becomes an
 * empty string, while thoroughfare passes through as it is.
 */
package mappers

import android.location.Address
import ru.rennovo.client.screens.common.map.model.LocationModel

fun Address.toLocationModel(): LocationModel =
    LocationModel(latitude, longitude, locality.orEmpty(), thoroughfare, subThoroughfare.orEmpty())
