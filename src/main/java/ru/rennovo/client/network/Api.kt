/*
 * Declares a Retrofit interface for the profile, auth, payment, feedback and other REST endpoints,
 * each method mapping to one HTTP call relative to the configured base URL. Nearly every method
 * returns an RxJava3 Single, which sends the request on subscribe and emits one parsed body or an
 * error. checkTransaction instead returns a Call that the caller must execute or enqueue itself.
 * Paths have no leading slash, so they are resolved against the base URL's path.
 */
package ru.rennovo.client.network

import io.reactivex.rxjava3.core.Single
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import ru.rennovo.client.model.dto.BindCardResponse
import ru.rennovo.client.model.dto.FeedbackRequest
import ru.rennovo.client.model.dto.FeedbackResponse
import ru.rennovo.client.model.dto.GenerateQrResponse
import ru.rennovo.client.model.dto.PostPaymentRequest
import ru.rennovo.client.model.dto.PostPaymentResponse
import ru.rennovo.client.model.dto.UserResponse
import ru.rennovo.client.network.dto.AuthOtlRequest
import ru.rennovo.client.network.dto.AuthRequest
import ru.rennovo.client.network.dto.AuthResponse
import ru.rennovo.client.network.dto.BannerInfoResponse
import ru.rennovo.client.network.dto.BindPosRequest
import ru.rennovo.client.network.dto.BindPosResponse
import ru.rennovo.client.network.dto.CheckTransactionResponse
import ru.rennovo.client.network.dto.CuisineResponse
import ru.rennovo.client.network.dto.DeleteRegistrationRequest
import ru.rennovo.client.network.dto.GroupOrderHashResponse
import ru.rennovo.client.network.dto.InviteUrlResponse
import ru.rennovo.client.network.dto.ObedDeliveryListResponse
import ru.rennovo.client.network.dto.PopupEstimateResponse
import ru.rennovo.client.network.dto.PushTokenRequest
import ru.rennovo.client.network.dto.RegistrationRequest
import ru.rennovo.client.network.dto.RegistrationResponse
import ru.rennovo.client.network.dto.ReviewsResponse
import ru.rennovo.client.network.dto.StaffAddressResponse
import ru.rennovo.client.network.dto.StaffResponse
import ru.rennovo.client.network.dto.UnbindPosResponse
import ru.rennovo.client.network.dto.UpdateUserRequest
import ru.rennovo.client.network.dto.UpdateUserResponse
import ru.rennovo.client.network.dto.common.CommonResponse
import ru.rennovo.client.screens.near.list.data.model.NearRestaurantsResponse
import ru.rennovo.client.screens.profile.operations.domain.model.OperationsResponse

interface Api {
    /**
     * An empty companion lets extension functions be declared on Api.Companion and called as
     * Api.something.
     */
    companion object

    @GET("profile/")
    fun getUser(): Single<UserResponse>

    @POST("feedback/")
    fun sendFeedback(@Body RequestBody: FeedbackRequest): Single<FeedbackResponse>

    /**
     * The id is sent as a query parameter, e.g. feedback/restaurant/?id=42; supplierReviews
     * differs only in the path segment.
     */
    @GET("feedback/restaurant/")
    fun restaurantReviews(@Query("id") idRestaurant : Int): Single<ReviewsResponse>

    @GET("feedback/supplier/")
    fun supplierReviews(@Query("id") idSupplier : Int): Single<ReviewsResponse>



    /**
     * Keeps the generated Java signature free of wildcard types, which Retrofit reads by
     * reflection; this matters most for generic bodies such as the Map in pushTest.
     */
    @POST("auth-otl/")
    @JvmSuppressWildcards
    fun authOtl(@Body body: AuthOtlRequest): Single<AuthResponse>

    /**
     * The Authorization header value is passed per call exactly as the caller builds it; the
     * parameter type is non-null, so some string must always be supplied.
     */
    @POST("auth/")
    fun auth(@Body body: AuthRequest, @Header("Authorization") authorization: String): Single<AuthResponse>

    @DELETE("favorite/restaurant/{id}")
    fun removeFromFavorite(@Path("id") restaurantId: Int): Single<CommonResponse>

    /**
     * Shares the path with removeFromFavorite; only the HTTP verb, POST versus DELETE, selects
     * adding or removing.
     */
    @POST("favorite/restaurant/{id}")
    fun addToFavorite(@Path("id") restaurantId: Int): Single<CommonResponse>


    /**
     * Paging is driven by pageSize and currentPage, with dateFrom sent as a Long. The path has no
     * trailing slash and is sent exactly as written.
     */
    @GET("operation-list")
    fun operations(
        @Query("pageSize") pageSize: Int,
        @Query("currentPage") currentPage: Int,
        @Query("dateFrom") dateFrom: Long,
    ): Single<OperationsResponse>

    @POST("post-payment/")
    @JvmSuppressWildcards
    fun enablePostPayment(@Body request: PostPaymentRequest): Single<PostPaymentResponse>

    @DELETE("post-payment/")
    fun disablePostPayment(): Single<PostPaymentResponse>

    @GET("popup-estimate/")
    fun popupEstimate(): Single<PopupEstimateResponse>

    @GET("invite-url/")
    fun inviteUrl(): Single<InviteUrlResponse>

    @POST("staff-payment/bind-card-request/")
    @JvmSuppressWildcards
    fun bindCard(): Single<BindCardResponse>

    @GET("addresses/")
    fun userAddress(): Single<StaffAddressResponse>

    /**
     * Kotlin default arguments make a bare cuisines() call send takeaway=1&favorites=1, while
     * cuisines(takeawayIncluded = 0) sends takeaway=0.
     */
    @GET("cuisines/")
    fun cuisines(@Query("takeaway") takeawayIncluded: Int = 1,
                 @Query("favorites") favoriteIncluded: Int = 1,
    ): Single<CuisineResponse>

    @GET("staff-list/")
    fun staffList(): Single<StaffResponse>

    @GET("order/{id}/staff-list/")
    fun groupOrderStaffList(@Path("id") id: Int): Single<StaffResponse>

    @GET("order/by-hash/")
    fun groupOrderByHash(@Query("hash") hash: String): Single<GroupOrderHashResponse>

    /**
     * Unlike the other methods this returns a Call, which can be executed or enqueued only once; a
     * second request needs clone().
     */
    @GET("check-transaction/{id}")
    fun checkTransaction(@Path("id") id: String): Call<CheckTransactionResponse>

    @GET("obed-delivery-list/{id}/")
    fun obedDeliveryList(@Path("id") id:Int): Single<ObedDeliveryListResponse>

    @GET("info-banner/combine")
    fun bannerInfo(): Single<BannerInfoResponse>

    @HTTP(method = "DELETE", path = "registration/", hasBody = true)
    fun deleteProfile(@Body request: DeleteRegistrationRequest): Single<CommonResponse>

    @POST("generate-card-qr/")
    fun generateQrCodeData(): Single<GenerateQrResponse>

    /**
     * Coordinates are written into the query from their Double values, e.g. latitude=55.75.
     */
    @GET("card/restaurants")
    fun getNearRestaurants(
        @Query("latitude") latitude: Double,
        @Query("longitude") longitude: Double
    ): Single<NearRestaurantsResponse>

    @POST("push-token/")
    @JvmSuppressWildcards
    fun sendPushToken(@Body body: PushTokenRequest): Single<CommonResponse>

    @POST("push-test/")
    @JvmSuppressWildcards
    fun pushTest(@Body requestBody: Map<String, String>): Single<CommonResponse>

    @POST("registration/")
    @JvmSuppressWildcards
    fun registration(@Body request: RegistrationRequest): Single<RegistrationResponse>

    @POST("profile/")
    fun updateUser(@Body body: UpdateUserRequest): Single<UpdateUserResponse>

    @POST("bind-pos/")
    fun bindPos(@Body request: BindPosRequest): Single<BindPosResponse>

    /**
     * Removes the binding identified by terminalTag, passed as a query parameter because this
     * DELETE has no body.
     */
    @DELETE("bind-pos/")
    fun unbindPos(@Query("terminalTag") terminalTag: String): Single<UnbindPosResponse>

    @POST("info-banner/dotation-hide")
    fun hideDotationBanner(): Single<CommonResponse>

    /**
     * Same path as auth but with DELETE and no header or body.
     */
    @DELETE("auth/")
    fun logout(): Single<CommonResponse>
}
