/*
 * Builds the request body for the restaurant list. The location goes to the LocationParams base,
 * while filters, search, sort and id_cuisine are written by Gson under their SerializedName keys.
 * The nested FilterQuery turns a FilterData into the filters object. The create method reads
 * search and sort from the same FilterData that FilterQuery.from takes its flags from. Equality
 * and hashing include the location alongside the serialized fields, so two params that differ only
 * in location are not equal.
 */
package app.restaurant2

import location.LocationEntity
import filter.FilterData

import ru.rennovo.client.model.core.dto.PostData

import com.google.gson.annotations.SerializedName

class RestaurantsParams constructor(
    locationEntity: LocationEntity,
    @SerializedName("filters")
    private val filters: FilterQuery,
    @SerializedName("search")
    private val search: String?,
    @SerializedName("sort")
    private val sort: Int?,
    @SerializedName("id_cuisine")
    private val cuisineId: Int,
) : PostData.LocationParams(locationEntity) {

    @Transient
    private val locationEntity: LocationEntity = locationEntity

    /**
     * Mirrors the filter flags of FilterData as the filters object. Each field's SerializedName
     * sets its JSON key; for example, paymentCardToCourier is written as card.
     */
    class FilterQuery(
        @SerializedName("time_item")
        private val timeDelivery: Int,
        @SerializedName("freedelivery")
        private val freeDelivery: Boolean,
        @SerializedName("twentyfour")
        private val opened24Hours: Boolean,
        @SerializedName("onlineCard")
        private val paymentOnlineCard: Boolean,
        @SerializedName("obed")
        private val paymentObed: Boolean,
        @SerializedName("card")
        private val paymentCardToCourier: Boolean,
        @SerializedName("payment_cash")
        private val paymentCash: Boolean,
        @SerializedName("open_now")
        private val openedNow: Boolean,
        @SerializedName("cuisines")
        private val cuisinesAndDishes: List<Int>,
        @SerializedName("date_menu")
        private val dateMenu: String?,
    ) {
        /**
         * Compares all ten fields, with list equality for cuisinesAndDishes, so queries built from
         * equal FilterData values compare equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is FilterQuery) return false

            if (timeDelivery != other.timeDelivery) return false
            if (freeDelivery != other.freeDelivery) return false
            if (opened24Hours != other.opened24Hours) return false
            if (paymentOnlineCard != other.paymentOnlineCard) return false
            if (paymentObed != other.paymentObed) return false
            if (paymentCardToCourier != other.paymentCardToCourier) return false
            if (paymentCash != other.paymentCash) return false
            if (openedNow != other.openedNow) return false
            if (cuisinesAndDishes != other.cuisinesAndDishes) return false
            if (dateMenu != other.dateMenu) return false
            return true
        }

        /**
         * Combines the fields in declaration order with the usual multiply-by-31 step; a null
         * dateMenu contributes 0.
         */
        override fun hashCode(): Int {
            var result = timeDelivery.hashCode()
            result = 31 * result + freeDelivery.hashCode()
            result = 31 * result + opened24Hours.hashCode()
            result = 31 * result + paymentOnlineCard.hashCode()
            result = 31 * result + paymentObed.hashCode()
            result = 31 * result + paymentCardToCourier.hashCode()
            result = 31 * result + paymentCash.hashCode()
            result = 31 * result + openedNow.hashCode()
            result = 31 * result + cuisinesAndDishes.hashCode()
            result = 31 * result + (dateMenu?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "FilterQuery(" +
                "timeDelivery=$timeDelivery, " +
                "freeDelivery=$freeDelivery, " +
                "opened24Hours=$opened24Hours, " +
                "paymentOnlineCard=$paymentOnlineCard, " +
                "paymentObed=$paymentObed, " +
                "paymentCardToCourier=$paymentCardToCourier, " +
                "paymentCash=$paymentCash, " +
                "openedNow=$openedNow, " +
                "cuisinesAndDishes=$cuisinesAndDishes, " +
                "dateMenu=$dateMenu" +
            ")"
        }

        companion object {
            /**
             * Copies each matching property by name; with(filterData) makes the right-hand names
             * resolve to the properties of filterData.
             */
            fun from(filterData: FilterData): FilterQuery = with(filterData) {
                FilterQuery(
                    timeDelivery = timeDelivery,
                    freeDelivery = freeDelivery,
                    opened24Hours = opened24Hours,
                    paymentOnlineCard = paymentOnlineCard,
                    paymentObed = paymentObed,
                    paymentCardToCourier = paymentCardToCourier,
                    paymentCash = paymentCash,
                    openedNow = openedNow,
                    cuisinesAndDishes = cuisinesAndDishes,
                    dateMenu = dateMenu,
                )
            }
        }
    }

    /**
     * Unlike the serialized body, equality also checks the transient locationEntity, so the same
     * filters at two locations are not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RestaurantsParams) return false

        if (locationEntity != other.locationEntity) return false
        if (filters != other.filters) return false
        if (search != other.search) return false
        if (sort != other.sort) return false
        if (cuisineId != other.cuisineId) return false

        return true
    }

    /**
     * Hashes the location first, then the remaining fields; a null search or sort adds 0 before
     * the next multiply by 31.
     */
    override fun hashCode(): Int {
        var result = locationEntity.hashCode()
        result = 31 * result + filters.hashCode()
        result = 31 * result + (search?.hashCode() ?: 0)
        result = 31 * result + (sort?.hashCode() ?: 0)
        result = 31 * result + cuisineId.hashCode()
        return result
    }

    override fun toString(): String {
        return "RestaurantsParams(" +
                "locationEntity=$locationEntity, " +
                "filters=$filters, " +
                "search=$search, " +
                "sort=$sort, " +
                "cuisineId=$cuisineId" +
            ")"
    }

    companion object {
        /**
         * Takes cuisineId on its own but everything else from filterData. Search and sort go to
         * their own top-level keys, while the rest goes through FilterQuery.from. RestaurantsModel
         * passes a copy of its FilterData here.
         */
        fun create(
            cuisineId: Int,
            locationEntity: LocationEntity,
            filterData: FilterData,
        ): RestaurantsParams {
            return RestaurantsParams(
                locationEntity = locationEntity,
                filters = FilterQuery.from(filterData),
                search = filterData.search,
                sort = filterData.sort,
                cuisineId = cuisineId,
            )
        }
    }
}
