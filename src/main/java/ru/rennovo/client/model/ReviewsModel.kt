/*
 * Fetches reviews for a restaurant or a supplier from Api, picking the endpoint by isSupplier.
 */
package ru.rennovo.client.model

import io.reactivex.rxjava3.schedulers.Schedulers

import io.reactivex.rxjava3.core.Single
import ru.rennovo.client.network.Api
import ru.rennovo.client.network.dto.ReviewsResponse

class ReviewsModel constructor(
    private val api: Api
) {

    fun getReviews(restaurantOrSupplierId: Int, isSupplier: Boolean): Single<ReviewsResponse> {
        // subscribeOn applies to whichever branch is chosen, and nothing here switches the results
        // back to another thread.
        return if (isSupplier) {
            api.supplierReviews(restaurantOrSupplierId)
        } else {
            api.restaurantReviews(restaurantOrSupplierId)
        }.subscribeOn(Schedulers.io())
    }
}
