/*
 * Carries an order id and an optional type as request parameters, which Gson writes under the keys
 * id and type. Equality, hash and string form are all built from those same two values.
 */
package app.order

import ru.rennovo.client.model.core.dto.PostData

import com.google.gson.annotations.SerializedName

class OrderRequestParams(
    @SerializedName("id")
    private val id: Int,
    @SerializedName("type")
    private val type: String?,
) : PostData.Params() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OrderRequestParams) return false

        if (id != other.id) return false
        if (type != other.type) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + (type?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "OrderRequestParams(id=$id, type=$type)"
    }
}
