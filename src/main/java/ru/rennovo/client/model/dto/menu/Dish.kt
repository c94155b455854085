package ru.rennovo.client.model.dto.menu

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import app.serialization.BigDecimalSerializer
import com.google.gson.annotations.SerializedName as c_2
import java.math.BigDecimal

/**
 * Every field has a default, so kotlinx.serialization treats each key as optional and a payload
 * missing any of them still decodes. Each key is written twice, once per annotation; renaming only
 * one lets the two mappings disagree.
 */
@Serializable
data class Dish(
    @SerialName("id_dish")
    @c_2("id_dish")
    val dishId: Int = 0,
    @SerialName("name")
    @c_2("name")
    val name: String = "",
    @SerialName("portion")
    @c_2("portion")
    val portion: String = "",
    @SerialName("price")
    @c_2("price")
    val price: @Serializable(BigDecimalSerializer::class) BigDecimal = BigDecimal.ZERO,
    @SerialName("old_price")
    @c_2("old_price")
    val oldPrice: @Serializable(BigDecimalSerializer::class) BigDecimal? = null,
    @SerialName("complex_dishes")
    @c_2("complex_dishes")
    val complexDishes: List<ComplexDish> = emptyList(),
    @SerialName("description")
    @c_2("description")
    val description: String = "",
    @SerialName("image")
    @c_2("image")
    val image: String? = null,
    @SerialName("count")
    @c_2("count")
    val count: Int = 0,
    @SerialName("unit")
    @c_2("unit")
    val unit: Int = 0,
    @SerialName("calorie")
    @c_2("calorie")
    val calorie: Int = 0,
    @SerialName("type")
    @c_2("type")
    val type: Int = 0,
    @SerialName("variants")
    @c_2("variants")
    val variants: List<Variant> = emptyList(),
    @SerialName("ingredients")
    @c_2("ingredients")
    val ingredients: List<Ingredient> = emptyList(),
) : java.io.Serializable {

    companion object Factory {

        /**
         * Builds a dish that carries only its id, with every other field at its default.
         */
        fun create(id: Int): Dish {
            // The id is passed by position, so it relies on dishId staying the first constructor
            // parameter; reordering the fields would silently change its meaning.
            return Dish(id)
        }
    }

    @Serializable
    data class Variant(
        @SerialName("id")
        @c_2("id")
        val variantId: Int = 0,
        @SerialName("title")
        @c_2("title")
        val title: String = "",
        @SerialName("sort")
        @c_2("sort")
        val sort: Int = 0,
        @SerialName("required")
        @c_2("required")
        val required: Boolean = false,
        @SerialName("items")
        @c_2("items")
        val items: List<Item> = emptyList(),
    ) : java.io.Serializable {

        /**
         * Shares the "price" and "is_default" keys with Ingredient, but the two classes are
         * decoded separately.
         */
        @Serializable
        data class Item(
            @SerialName("id")
            @c_2("id")
            val id: Int = 0,
            @SerialName("name")
            @c_2("name")
            val name: String = "",
            @SerialName("is_default")
            @c_2("is_default")
            val isDefault: Boolean = false,
            @SerialName("price")
            @c_2("price")
            val price: @Serializable(BigDecimalSerializer::class) BigDecimal = BigDecimal.ZERO,
        ) : java.io.Serializable
    }

    @Serializable
    data class Ingredient(
        @SerialName("id")
        @c_2("id")
        val ingredientId: Int = 0,
        @SerialName("name")
        @c_2("name")
        val name: String = "",
        @SerialName("price")
        @c_2("price")
        val price: @Serializable(BigDecimalSerializer::class) BigDecimal = BigDecimal.ZERO,
        @SerialName("min_quantity")
        @c_2("min_quantity")
        val minQuantity: Int = 0,
        @SerialName("max_quantity")
        @c_2("max_quantity")
        val maxQuantity: Int = 0,
        @SerialName("is_default")
        @c_2("is_default")
        val isDefault: Boolean = false,
    ) : java.io.Serializable
}
