/*
 * Diffable row whose identity is cuisineOrDishId as text; its content hash covers that id and the
 * name but leaves out id.
 */
package app.cuisine

import java.util.Objects
import diff.DiffItem

data class CuisineOrDishEntity(
        val id: Int,
        val cuisineOrDishId: Int,
        val cuisineOrDishName: String
) : DiffItem {

    override fun contentHash() = Objects.hash(
            cuisineOrDishId,
            cuisineOrDishName
    )

    override fun itemId() = cuisineOrDishId.toString()

    companion object
}
