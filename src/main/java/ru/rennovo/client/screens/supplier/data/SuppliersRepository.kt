/*
 * Fetches supplier lists for today and the six following days, plus the user's orders when
 * authorized, and combines them into one shared DataHolder cache. Each day's restaurant response
 * is stored under the date string of its request, while the orders response is recognised by its
 * type. The combined request runs on the IO scheduler and delivers to the caller's consumers on
 * the main thread. The restaurants property reads the cached map back.
 */
package ru.rennovo.client.screens.supplier.data

import timber.log.Timber
import filter.FilterData
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.Locale
import location.LocationEntity
import app.restaurant2.DataHolder
import app.restaurant2.RestaurantsParams
import ru.rennovo.client.data.repositories.AuthRepository
import ru.rennovo.client.model.core.dto.PostData
import ru.rennovo.client.model.dto.OrdersObedResponse
import ru.rennovo.client.model.dto.restaurant.RestaurantsResponse
import ru.rennovo.client.network.ObedApi
import ru.rennovo.core.utils.ext.lazyNone
import com.google.gson.annotations.SerializedName

class SuppliersRepository(
    private val obedApi: ObedApi,
    private val authRepository: AuthRepository,
) {

    companion object

    /**
     * Created lazily on first use and uses the device's default locale with the yyyy-MM-dd
     * pattern.
     */
    private val dateFormatYearMonthDay by lazyNone {
        SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
    }

    val cache: DataHolder = DataHolder()

    private fun formatDate(date: Date): String = dateFormatYearMonthDay.format(date)

    /**
     * Calendar shifts the current moment by plusDay days and rolls over month and year ends, so 0
     * gives today and 6 gives six days ahead.
     */
    fun formatDateOffset(plusDay: Int): String {
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.DAY_OF_YEAR, plusDay)
        return formatDate(calendar.time)
    }

    val restaurants: Map<String, RestaurantsResponse>
        get() = cache.restaurantsResponseMap

    fun loadCuisines(
        locationEntity: LocationEntity,
        filterData: FilterData,
        cuisineId: Int,
        consumer: Consumer<DataHolder>,
        throwableConsumer: Consumer<Throwable>,
    ): Disposable {
        // One request per day, starting today
        val suppliersDates = ArrayList<String>()
        // Offsets run 0 through 6. If building params or the call throws, the error is logged and
        // mapNotNull drops that day. The date is added only after the call returns, which keeps
        // suppliersDates aligned index by index with suppliersRequests.
        val suppliersRequests = (0 until 7).mapNotNull { dateOffset ->
            try {
                val suppliersParams = RestaurantsParams.create(
                    cuisineId,
                    locationEntity,
                    filterData.copy(dateMenu = formatDateOffset(dateOffset)),
                )
                val postData = PostData(null, suppliersParams)
                obedApi.getRestaurantsList(postData).also { suppliersDates.add(formatDateOffset(dateOffset)) }
            } catch (e: Throwable) {
                Timber.tag("SuppliersRepository").e(e, "requestCuisines: invalid location params")
                null
            }
        }

        // Supplier requests stay first so response indices match suppliersDates, and the orders
        // request, if any, is appended last.
        val requests = suppliersRequests.toMutableList<Observable<*>>()
        if (authRepository.isAuthorized()) {
            val ordersParams =
                PostData(action = "getMyObedOrders", ObedOrdersParams(formatDateOffset(0)))
            requests.add(obedApi.getObedOrders("getMyObedOrders", ordersParams))
        }

        // zip waits for one emission from every request, and any single failure goes to
        // throwableConsumer instead.
        return Observable.zip(requests) { responses: Array<Any?> ->
            val suppliersMap = HashMap<String, RestaurantsResponse>()
            // Stays a default-constructed instance when no orders request was sent, and is still
            // written to the cache.
            var ordersObedResponse: OrdersObedResponse = OrdersObedResponse()
            for ((index, any) in responses.withIndex()) {
                if (any is RestaurantsResponse) {
                    // The key is the date of the request at the response's position; the orders
                    // response is never keyed because it is matched by type instead.
                    suppliersMap.put(suppliersDates[index], any)
                } else if (any is OrdersObedResponse) {
                    ordersObedResponse = any
                }
            }
            // Both results go into the same shared cache instance, which is also what the consumer
            // receives.
            cache.updateOrdersObedResponse(ordersObedResponse)
            cache.putAllRestaurantsResponseMap(suppliersMap)
            cache
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(consumer, throwableConsumer)
    }

    /**
     * Serialized with the key date_start, which loadCuisines fills with today's date.
     */
    private data class ObedOrdersParams(
        @SerializedName("date_start")
        private val dateStart: String,
    ) : PostData.Params()

}
