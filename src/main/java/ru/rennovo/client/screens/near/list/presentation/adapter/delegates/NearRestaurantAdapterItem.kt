package ru.rennovo.client.screens.near.list.presentation.adapter.delegates

import adapter.AdapterItem
import ru.rennovo.client.screens.near.map.NearRestaurantsMapData

/**
 * Элемент списка ресторанов.
 *
 * @property id идентификатор ресторана
 * @property title название ресторана
 * @property imageUrl ссылка на изображение ресторана
 * @property address адрес
 * @property distance строка с расстоянием
 * @property lat широта
 * @property lon долгота
 * @property cuisine тип кухни
 * @property payTypeCard доступна ли оплата картой
 * @property payTypeQrCode доступна ли оплата QR-кодом
 * @property payTypeCombined доступна ли комбинированная оплата
 * @property workTime строка рабочего времени
 */
data class NearRestaurantAdapterItem(
    private val id: Int,
    val title: String,
    val imageUrl: String,
    val address: String,
    val distance: String,
    private val lat: String,
    private val lon: String,
    val cuisine: String,
    val payTypeCard: Boolean,
    val payTypeQrCode: Boolean,
    val payTypeCombined: Boolean,
    val workTime: String,
) : AdapterItem {
    /**
     * The restaurant id itself is the item id; a changed row keeps its id, and equals tells
     * whether its content changed.
     */
    override val itemId: Int
        get() = id

    // distance не участвует в сравнении и хеше
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as NearRestaurantAdapterItem
        // Because distance is skipped, an item whose only change is the distance string equals the
        // old one.
        if (id != other.id) return false
        if (title != other.title) return false
        if (imageUrl != other.imageUrl) return false
        if (address != other.address) return false
        if (lat != other.lat) return false
        if (lon != other.lon) return false
        if (cuisine != other.cuisine) return false
        if (payTypeCard != other.payTypeCard) return false
        if (payTypeQrCode != other.payTypeQrCode) return false
        if (payTypeCombined != other.payTypeCombined) return false
        if (workTime != other.workTime) return false
        return true
    }

    override fun hashCode(): Int {
        // Same fields as equals, distance left out, so equal items always give equal hashes.
        var result = id
        result = 31 * result + title.hashCode()
        result = 31 * result + imageUrl.hashCode()
        result = 31 * result + address.hashCode()
        result = 31 * result + lat.hashCode()
        result = 31 * result + lon.hashCode()
        result = 31 * result + cuisine.hashCode()
        result = 31 * result + payTypeCard.hashCode()
        result = 31 * result + payTypeQrCode.hashCode()
        result = 31 * result + payTypeCombined.hashCode()
        result = 31 * result + workTime.hashCode()
        return result
    }

    /**
     * Unlike equals, this carries distance, so two equal items can still yield different map data.
     */
    fun toMapData() = NearRestaurantsMapData(
        id = id,
        title = title,
        imageUrl = imageUrl,
        address = address,
        distance = distance,
        lat = lat,
        lon = lon,
        cuisine = cuisine,
        workTime = workTime,
        payTypeQr = payTypeQrCode,
        payTypeCard = payTypeCard,
        payTypeCombined = payTypeCombined,
    )

}
