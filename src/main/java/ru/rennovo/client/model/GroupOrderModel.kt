/*
 * Requests the group order list by posting "getGroupOrderList" with default Params, subscribing on
 * the injected scheduler.
 */
package ru.rennovo.client.model

import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import ru.rennovo.client.model.core.dto.PostData
import ru.rennovo.client.model.dto.GroupOrderListResponse
import ru.rennovo.client.network.ObedApi

class GroupOrderModel(
    private val obedApi: ObedApi,
    private val ioScheduler: Scheduler
) {
    fun loadGroupOrders(): Single<GroupOrderListResponse> {
        val data = PostData("getGroupOrderList", PostData.Params())
        // There is no observeOn here, so results arrive on the thread the API Single emits on, not
        // on the main thread.
        return obedApi.getGroupOrderList("getGroupOrderList", data).subscribeOn(ioScheduler)
    }
}
