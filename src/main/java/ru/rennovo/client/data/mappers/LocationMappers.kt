/*
 * Copies the five location fields one to one between the stored entity and the screen model, in
 * both directions.
 */
package ru.rennovo.client.data.mappers

import location.LocationEntity
import ru.rennovo.client.screens.common.map.model.LocationModel

fun LocationEntity.toModel(): LocationModel = LocationModel(latitude, longitude, city, street, building)

fun LocationModel.toEntity(): LocationEntity = LocationEntity(latitude, longitude, city, street, building)
