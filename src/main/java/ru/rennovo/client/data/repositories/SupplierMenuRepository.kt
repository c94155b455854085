/*
 * Requests a supplier's menu for a location and date from ObedApi and caches the last response
 * received in supplierMenu. Callers can read that cache and reset it to an empty
 * SupplierMenuResponse. The request is a PostData with null as its first argument and params
 * extending PostData.LocationParams. The supplier id and date are serialized under their Gson
 * names.
 */
package ru.rennovo.client.data.repositories

import io.reactivex.rxjava3.core.Observable
import location.LocationEntity
import ru.rennovo.client.model.core.dto.PostData
import ru.rennovo.client.model.dto.menu.SupplierMenuResponse
import ru.rennovo.client.network.ObedApi
import com.google.gson.annotations.SerializedName
class SupplierMenuRepository(private val obedApi: ObedApi) {

    var supplierMenu = SupplierMenuResponse()
        private set

    fun loadSupplierMenu(locationEntity: LocationEntity, supplierId: Int, date: String): Observable<SupplierMenuResponse> {
        val params =
            SupplierMenuRequestParams(locationEntity, supplierId, date)
        val requestById = PostData(null, params)
        return obedApi.getSupplierMenu(requestById)
            .doOnNext { response -> supplierMenu =  response}
    }

    fun resetSupplierMenu() {
        supplierMenu = SupplierMenuResponse()
    }
    
    private data class SupplierMenuRequestParams(
        @Transient
        private val locationEntity: LocationEntity,
        @SerializedName("id_supplier")
        private val supplierId: Int,
        @SerializedName("date_menu")
        private val dateMenu: String,
    ) : PostData.LocationParams(locationEntity)
}
