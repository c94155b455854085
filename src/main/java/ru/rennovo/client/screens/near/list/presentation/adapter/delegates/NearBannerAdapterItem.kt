/*
 * Holds one banner row for the nearby list: a fixed id, a text built from a string resource and
 * the restaurant count, and an optional location image; create builds it from a Context.
 */
package ru.rennovo.client.screens.near.list.presentation.adapter.delegates

import android.content.Context
import adapter.AdapterItem
import ru.rennovo.client.R
import ru.rennovo.client.model.enums.Plurals

/** Баннер с описанием ресторанов рядом и изображением локации. */
data class NearBannerAdapterItem(
    private val id: Int,
    val description: String,
    val locationImage: String?,
) : AdapterItem {
    /**
     * Derived from id alone through hashData, so a changed description or image keeps the same
     * itemId.
     */
    override val itemId: Int
        get() = hashData(id)

    override fun equals(other: Any?) = other is NearBannerAdapterItem &&
        id == other.id &&
        description == other.description &&
        locationImage == other.locationImage

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + description.hashCode()
        // A null locationImage adds 0, so for id 789 the result is 31 * (31 * 789 + description
        // hash) + 0.
        result = 31 * result + (locationImage?.hashCode() ?: 0)
        return result
    }

    companion object {
        /**
         * Every banner gets id 789.
         */
        fun create(
            context: Context,
            locationImage: String?,
            restCount: Int,
        ) = NearBannerAdapterItem(
            id = 789,
            description = context.getString(
                R.string.near_restaurants_description,
                restCount,
                Plurals.RESTAURANTS.getPluralText(context, restCount),
                Plurals.ACCEPT.getPluralText(context, restCount),
            ),
            locationImage = locationImage,
        )
    }
}
