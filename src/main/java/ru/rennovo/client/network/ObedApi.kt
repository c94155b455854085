/*
 * Declares a Retrofit interface for a second, older set of endpoints, served partly through one
 * api/index.php/ entry point and partly through OpenApi/ paths. Calls to the shared entry point
 * are told apart only by the action query parameter and the PostData body, both chosen by the
 * caller. Return types vary: Observable from Retrofit emits one item and completes, Single does
 * the same as a single value, and addOrder wraps its result in Response. checkObedBalance returns
 * a raw Call.
 */
package ru.rennovo.client.network

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import ru.rennovo.client.model.core.dto.PostData
import ru.rennovo.client.model.dto.CheckObedBalanceResponse
import ru.rennovo.client.model.dto.CheckOrderResponse
import ru.rennovo.client.model.dto.ControlOrderResponse
import ru.rennovo.client.model.dto.CuisinesAndDishesResponse
import ru.rennovo.client.model.dto.GroupOrderIdResponse
import ru.rennovo.client.model.dto.GroupOrderListResponse
import ru.rennovo.client.model.dto.MyOrdersResponse
import ru.rennovo.client.model.dto.OrderDetailsResponse
import ru.rennovo.client.model.dto.OrderResultResponse
import ru.rennovo.client.model.dto.OrdersObedResponse
import ru.rennovo.client.model.dto.PaymentCardResponse
import ru.rennovo.client.model.dto.ResultCheckPaymentResponse
import ru.rennovo.client.model.dto.ResultResponse
import ru.rennovo.client.model.dto.UpdateUserDataResponse
import ru.rennovo.client.model.dto.menu.RestaurantMenuResponse
import ru.rennovo.client.model.dto.menu.SupplierMenuResponse
import ru.rennovo.client.model.dto.restaurant.RestaurantsResponse

interface ObedApi {

    //todo убрать POST и action
    @Deprecated("Use POST to profile/")
    @POST("api/index.php/")
    fun updateUserData(
        @Query("action") action: String,
        @Body body: PostData
    ): Single<UpdateUserDataResponse>

    /**
     * Same URL as the other action-based methods; the caller's action string alone selects the
     * server operation, and the response is parsed as MyOrdersResponse regardless.
     */
    @POST("api/index.php/")
    fun getUserOrders(
        @Query("action") action: String,
        @Body body: PostData
    ): Observable<MyOrdersResponse>

    //todo убрать POST и action
    @POST("api/index.php/")
    fun passwordRecovery(
        @Query("action") action: String,
        @Body body: PostData
    ): Single<ResultResponse>

    /**
     * The only GET here; it takes no body and no action.
     */
    @GET("OpenApi/GetCuisinesList/")
    fun cuisinesAndDishes(): Single<CuisinesAndDishesResponse>

    @POST("OpenApi/GetRestaurantList/")
    fun getRestaurantsList(@Body PostData: PostData): Observable<RestaurantsResponse>

    @POST("OpenApi/GetRestaurantsMenu/")
    fun getRestaurantMenu(@Body body: PostData): Observable<RestaurantMenuResponse>

    @POST("OpenApi/GetSupplierMenu/")
    fun getSupplierMenu(@Body body: PostData): Observable<SupplierMenuResponse>

    /**
     * Wrapping in Response means non-2xx answers arrive as an emitted item with status and error
     * body instead of as onError; only network or conversion failures still error.
     */
    @POST("api/index.php/")
    fun addOrder(
        @Query("action") action: String,
        @Body postData: PostData
    ): Observable<Response<OrderResultResponse>>

    /**
     * checkOrder and checkOrder2 share the URL and parameters and differ only in stream type and
     * the response class the body is parsed into.
     */
    @POST("api/index.php/")
    fun checkOrder(
        @Query("action") action: String,
        @Body body: PostData
    ): Observable<ControlOrderResponse>

    @POST("api/index.php/")
    fun checkOrder2(
        @Query("action") action: String,
        @Body body: PostData
    ): Single<CheckOrderResponse>

    @POST("api/index.php/")
    fun createPayment(
        @Query("action") action: String,
        @Body body: PostData
    ): Single<PaymentCardResponse>

    /**
     * Addressed by path, so no action parameter is needed; the PostData body carries all inputs.
     */
    @POST("OpenApi/CheckPayment/")
    fun checkPayment(@Body body: PostData): Single<ResultCheckPaymentResponse>

    @POST("api/index.php/")
    fun removeBindedCard(
        @Query("action") action: String,
        @Body body: PostData
    ): Single<ResultResponse>

    /**
     * Returns a Call, so the request runs only when the caller executes or enqueues it, at most
     * once per Call instance.
     */
    @POST("OpenApi/CheckObedBalance/")
    fun checkObedBalance(@Body body: PostData): Call<CheckObedBalanceResponse>

    @POST("api/index.php/")
    fun getObedOrders(
        @Query("action") action: String,
        @Body PostData: PostData
    ): Observable<OrdersObedResponse>

    /**
     * Deletion goes through POST with an action value rather than an HTTP DELETE.
     */
    @POST("api/index.php/")
    fun deleteObedOrder(
        @Query("action") action: String,
        @Body PostData: PostData
    ): Single<OrderResultResponse>


    @POST("OpenApi/GetOrderInfo/")
    fun getOrderInfo(@Body PostData: PostData): Single<OrderDetailsResponse>


    @POST("api/index.php/")
    fun createGroupOrder(
        @Query("action") action: String,
        @Body PostData: PostData
    ): Single<GroupOrderIdResponse>

    @POST("api/index.php/")
    fun getGroupOrderList(
        @Query("action") action: String,
        @Body PostData: PostData
    ): Single<GroupOrderListResponse>

    /**
     * Returns an Observable, unlike the neighbouring group-order calls, so subscribers receive one
     * item then completion.
     */
    @POST("api/index.php/")
    fun createGroupOrderStaffBasket(
        @Query("action") action: String,
        @Body PostData: PostData
    ): Observable<ResultResponse>

    @POST("api/index.php/")
    fun submitGroupOrder(
        @Query("action") action: String,
        @Body PostData: PostData
    ): Single<ResultResponse>

    @POST("api/index.php/")
    fun doGroupOrderInvite(
        @Query("action") action: String,
        @Body PostData: PostData
    ): Single<ResultResponse>

    /**
     * Shares the URL and body type with doGroupOrderInvite; the caller's action value decides
     * whether an invite is added or removed.
     */
    @POST("api/index.php/")
    fun doRemoveGroupInvite(
        @Query("action") action: String,
        @Body PostData: PostData
    ): Single<ResultResponse>

    @POST("OpenApi/DeclineGroupInvite/")
    fun leaveGroupOrder(@Body body: PostData): Single<ResultResponse>

    /**
     * Path-addressed like leaveGroupOrder, so the PostData body alone identifies the group order.
     */
    @POST("OpenApi/GroupOrderCancel/")
    fun cancelGroupOrder(@Body body: PostData): Single<ResultResponse>
}
