/*
 * Dish models a menu entry that both kotlinx.serialization and Gson can read and write, because
 * each property carries the same JSON key in @SerialName and @SerializedName. Every constructor
 * parameter has a default, so a key missing from the JSON leaves zero, an empty string, an empty
 * list or null in its place. A dish holds Variant groups of selectable Item entries and a list of
 * Ingredient entries with quantity bounds. All four types also implement java.io.Serializable, so
 * they can go through Java object serialization as well.
 */
package ru.rennovo.client.model.dto.menu

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import app.serialization.BigDecimalSerializer
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

@Serializable
data class Dish(
    @SerialName("id_dish")
    @SerializedName("id_dish")
    val dishId: Int = 0,
    @SerialName("name")
    @SerializedName("name")
    val name: String = "",
    @SerialName("portion")
    @SerializedName("portion")
    val portion: String = "",
    @SerialName("price")
    @SerializedName("price")
    val price: @Serializable(BigDecimalSerializer::class) BigDecimal = BigDecimal.ZERO,
    @SerialName("old_price")
    @SerializedName("old_price")
    val oldPrice: @Serializable(BigDecimalSerializer::class) BigDecimal? = null,
    @SerialName("complex_dishes")
    @SerializedName("complex_dishes")
    val complexDishes: List<ComplexDish> = emptyList(),
    @SerialName("description")
    @SerializedName("description")
    val description: String = "",
    @SerialName("image")
    @SerializedName("image")
    val image: String? = null,
    @SerialName("count")
    @SerializedName("count")
    val count: Int = 0,
    @SerialName("unit")
    @SerializedName("unit")
    val unit: Int = 0,
    @SerialName("calorie")
    @SerializedName("calorie")
    val calorie: Int = 0,
    @SerialName("type")
    @SerializedName("type")
    val type: Int = 0,
    @SerialName("variants")
    @SerializedName("variants")
    val variants: List<Variant> = emptyList(),
    @SerialName("ingredients")
    @SerializedName("ingredients")
    val ingredients: List<Ingredient> = emptyList(),
) : java.io.Serializable {

    companion object Factory {

        /**
         * Passes id as the first positional argument, dishId, and leaves every other field at its
         * default. Data class equality compares all fields, so create(5) equals only a Dish with
         * id 5 whose other fields are also all defaults.
         */
        fun create(id: Int): Dish {
            return Dish(id)
        }
    }

    /**
     * The code does not check how many items are marked isDefault, or whether a required group has
     * any items.
     */
    @Serializable
    data class Variant(
        @SerialName("id")
        @SerializedName("id")
        val variantId: Int = 0,
        @SerialName("title")
        @SerializedName("title")
        val title: String = "",
        @SerialName("sort")
        @SerializedName("sort")
        val sort: Int = 0,
        @SerialName("required")
        @SerializedName("required")
        val required: Boolean = false,
        @SerialName("items")
        @SerializedName("items")
        val items: List<Item> = emptyList(),
    ) : java.io.Serializable {

        @Serializable
        data class Item(
            @SerialName("id")
            @SerializedName("id")
            val id: Int = 0,
            @SerialName("name")
            @SerializedName("name")
            val name: String = "",
            @SerialName("is_default")
            @SerializedName("is_default")
            val isDefault: Boolean = false,
            @SerialName("price")
            @SerializedName("price")
            val price: @Serializable(BigDecimalSerializer::class) BigDecimal = BigDecimal.ZERO,
        ) : java.io.Serializable
    }

    /**
     * Both bounds default to 0, and nothing here checks that minQuantity is at most maxQuantity.
     */
    @Serializable
    data class Ingredient(
        @SerialName("id")
        @SerializedName("id")
        val ingredientId: Int = 0,
        @SerialName("name")
        @SerializedName("name")
        val name: String = "",
        @SerialName("price")
        @SerializedName("price")
        val price: @Serializable(BigDecimalSerializer::class) BigDecimal = BigDecimal.ZERO,
        @SerialName("min_quantity")
        @SerializedName("min_quantity")
        val minQuantity: Int = 0,
        @SerialName("max_quantity")
        @SerializedName("max_quantity")
        val maxQuantity: Int = 0,
        @SerialName("is_default")
        @SerializedName("is_default")
        val isDefault: Boolean = false,
    ) : java.io.Serializable
}
