/*
 * Wraps the group-order network calls and keeps the loaded staff and the current staff selection
 * in memory. loadStaff fills staffList from Api. searchStaff, getSelectedStaff and isStaffSelected
 * read that state, and selectStaff and clearSelectedStaff edit the set of selected ids.
 * inviteStaff sends that selection, so staff are picked before inviting. Most write calls wrap
 * their params in PostData with the method name, and bad ids usually come back as an error stream,
 * except in submitGroupOrder and removeStaffFromGroupOrder, which throw at call time, and
 * cancelGroupOrder, which checks nothing.
 */
package ru.rennovo.client.model

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import location.LocationEntity
import ru.rennovo.client.model.core.dto.PostData
import ru.rennovo.client.model.dto.GroupOrderIdResponse
import ru.rennovo.client.model.dto.ResultResponse
import ru.rennovo.client.network.Api
import ru.rennovo.client.network.ObedApi
import ru.rennovo.client.network.dto.GroupOrderHashResponse
import ru.rennovo.client.network.dto.StaffResponse
import ru.rennovo.client.screens.order.params.RestaurantOrderDish
import ru.rennovo.core.utils.ext.ioToMain
import order.submit.SubmitGroupOrderParams
import com.google.gson.annotations.SerializedName
class GroupOrderModel2
constructor(
    private val obedApi: ObedApi,
    private val api: Api
) {

    companion object {
        const val BATCH_SIZE = 8
    }

    // Holds the last loaded staff without owners; it is replaced on each successful loadStaff and
    // left as it was when the request fails.
    private val staffList: ArrayList<StaffResponse.Staff> = arrayListOf()
    // Selected ids are kept apart from staffList, so a selection survives a reload of staff;
    // selectStaff keeps this list free of duplicates.
    private val selectedStaffIds: ArrayList<Long> = arrayListOf()

    fun loadStaff(): Single<StaffResponse> =
        api.staffList()
            .ioToMain()
            .doOnSuccess { staffResponse ->
                staffList.clear()
                // Owners are dropped here, so they never show up in search results, staff lists or
                // getSelectedStaff.
                val filterStaffList = staffResponse.data.filterNot {
                    it.isOwner
                }

                staffList.addAll(filterStaffList)
            }

    fun searchStaff(query: String?): List<StaffResponse.Staff> {
        return staffList.filter {
            // A null query becomes an empty string, which every name contains, so null returns the
            // whole list; matching ignores case, e.g. "iva" matches "Ivanov".
            it.fullName.contains(query.orEmpty(), ignoreCase = true)
        }
    }

    // Returns the backing list itself, not a copy, so a later loadStaff changes what the caller
    // already holds.
    fun getStaffList(): List<StaffResponse.Staff> = staffList

    // The result follows staffList order, and ids that are selected but absent from the current
    // staffList are left out here, though inviteStaff still sends them.
    fun getSelectedStaff(): List<StaffResponse.Staff> = staffList.filter { selectedStaffIds.contains(it.id) }

    // For example, selectStaff(5, true) twice leaves [5], and selectStaff(5, false) then leaves
    // []; deselecting an id that was never selected changes nothing.
    fun selectStaff(id: Long, select: Boolean) {
        if (select) {
            if (!selectedStaffIds.contains(id)) {
                selectedStaffIds.add(id)
            }
        } else {
            selectedStaffIds.remove(id)
        }
    }

    fun clearSelectedStaff() {
        selectedStaffIds.clear()
    }

    fun createGroupOrder(locationEntity: LocationEntity, restaurantId: Int): Single<GroupOrderIdResponse> {
        // An invalid id comes back as an error Single rather than a throw, so it reaches the
        // subscriber's error handler.
        return if (restaurantId <= 0) {
            Single.error(IllegalArgumentException("restaurantId must be more than 0"))
        } else {
            obedApi.createGroupOrder(
                "createGroupOrder",
                PostData(
                    "createGroupOrder",
                    OrderIdParams(
                        locationEntity = locationEntity,
                        restaurantId = restaurantId
                    )
                )
            )
        }
    }

    // Returns the Api Single as it is, with no ioToMain, unlike the other reads here.
    fun getGroupOrderByHash(hash: String): Single<GroupOrderHashResponse> {
        return api.groupOrderByHash(hash)
    }

    // The locationEntity is @Transient, so Gson skips this field itself; the value is handed to
    // the LocationParams superclass instead.
    data class OrderIdParams(
        @Transient private val locationEntity: LocationEntity,
        @SerializedName("id_restaurant") private val restaurantId: Int
    ) : PostData.LocationParams(locationEntity)


    // Sends whatever selectedStaffIds holds at call time, so selectStaff must come first; with
    // nothing selected, an empty list goes out.
    fun inviteStaff(orderId: Int): Observable<ResultResponse> {
        return if (orderId <= 0) {
            Observable.error(IllegalArgumentException("orderId must be more than 0"))
        } else {
            obedApi.doGroupOrderInvite(
                "doGroupOrderInvite",
                PostData(
                    "doGroupOrderInvite",
                    InviteStaffListParams(
                        staffIds = selectedStaffIds,
                        orderId = orderId
                    )
                )
            ).toObservable()
                .ioToMain()
        }
    }

    data class InviteStaffListParams(
        @SerializedName("staffIds") private val staffIds: List<Long>?,
        @SerializedName("id_order") private val orderId: Int
    ) : PostData.Params()

    fun getGroupOrderStaff(orderId: Int): Observable<StaffResponse> {
        return if (orderId <= 0) {
            Observable.error(IllegalArgumentException("orderId must be more than 0"))
        } else {
            api.groupOrderStaffList(orderId)
                .toObservable()
                .ioToMain()
        }
    }


    // The dishes go out unchanged as the "orders" field; an empty list is not rejected here.
    fun createStaffBasket(orderId: Int, dishes: List<RestaurantOrderDish>): Observable<ResultResponse> {
        return if (orderId <= 0) {
            Observable.error(IllegalArgumentException("orderId must be more than 0"))
        } else {
            obedApi.createGroupOrderStaffBasket(
                "createGroupOrderStaffBasket",
                PostData(
                    "createGroupOrderStaffBasket",
                    GroupOrderOrderParams(
                        orderId = orderId,
                        orders = dishes
                    )
                )
            ).ioToMain()
        }
    }

    data class GroupOrderOrderParams(
        @SerializedName("id_order") private val orderId: Int,
        @SerializedName("orders") private val orders: List<RestaurantOrderDish>
    ) : PostData.Params()


    fun submitGroupOrder(submitGroupOrderParams: SubmitGroupOrderParams): Single<ResultResponse> {
        /**
         * require throws IllegalArgumentException before any Single exists, so callers must catch
         * it around the call and not in onError.
         */
        require(submitGroupOrderParams.orderId > 0)
        return obedApi.submitGroupOrder(
            "submitGroupOrder",
            PostData(
                "submitGroupOrder",
                submitGroupOrderParams
            )
        )
    }

    // orderId is checked first, so when both ids are invalid the orderId message is thrown; both
    // checks throw at call time instead of returning an error Single.
    fun removeStaffFromGroupOrder(orderId: Long, staffId: Long): Single<ResultResponse> {
        return if (orderId <= 0L) {
            throw IllegalArgumentException("orderId must be not a 0")
        } else if (staffId <= 0L) {
            throw IllegalArgumentException("staffId must be not a 0")
        } else {
            obedApi.doRemoveGroupInvite(
                "doRemoveGroupInvite",
                PostData(
                    "doRemoveGroupInvite",
                    RemoveStaffParams(
                        staffId = staffId,
                        orderId = orderId
                    )
                )
            )
        }
    }

    data class RemoveStaffParams(
        @SerializedName("id_staff") private val staffId: Long,
        @SerializedName("id_order") private val orderId: Long
    ) : PostData.Params()


    // Emits true only when the response result equals 0, and false for any other value.
    fun leaveGroupOrder(orderId: Int): Single<Boolean> {
        return if (orderId <= 0) {
            Single.error(IllegalArgumentException("orderId must be more than 0"))
        } else {
            obedApi.leaveGroupOrder(
                PostData(
                    null,
                    LeaveGroupOrderParams(orderId = orderId)
                )
            ).map { it.result == 0 }
        }
    }

    data class LeaveGroupOrderParams(
        @SerializedName("id") private val orderId: Int
    ) : PostData.Params()


    // Unlike leaveGroupOrder, orderId is not checked here, so zero or negative ids are sent as
    // they are.
    fun cancelGroupOrder(orderId: Int): Single<Boolean> {
        return obedApi.cancelGroupOrder(
            PostData(
                null,
                CancelGroupOrderParams(orderId = orderId)
            )
        ).map { it.result == 0 }
    }

    data class CancelGroupOrderParams(
        @SerializedName("id") private val orderId: Int
    ) : PostData.Params()

    // Reads only the selection, so it answers even before loadStaff has run.
    fun isStaffSelected(id: Long): Boolean = selectedStaffIds.contains(id)
}
