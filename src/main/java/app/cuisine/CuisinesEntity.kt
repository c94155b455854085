/*
 * Diffable cuisine item keyed by cuisineId as a string; the content hash covers every field except
 * id, so a change to id alone leaves the hash unchanged.
 */
package app.cuisine

import java.util.Objects
import diff.DiffItem

data class CuisinesEntity(
        val id: Int,
        val cuisineId: Int,
        val name: String,
        val imageUrl: String,
        val isSupplier: Boolean,
        val sortOrder: Int
) : DiffItem {

        override fun contentHash() = Objects.hash(
                cuisineId,
                name,
                imageUrl,
                isSupplier,
                sortOrder
        )

        override fun itemId() = cuisineId.toString()

        companion object
}
