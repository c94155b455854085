/*
 * requestReview defers opening the store page until subscription and runs it on the Android
 * main-thread scheduler. The Completable completes once the store activity has been started, not
 * when a review is left.
 */
package rateus

import android.app.Activity
import android.content.Context
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import rating.RateUsHelper

/**
 * Asks the user for a store review. The store's in-app review service is not part of this build,
 * so the review is asked for on the app's store page, opened from the main thread as a review
 * flow is.
 */
class RateUsManager(private val context: Context) {

    fun requestReview(activity: Activity): Completable =
        Completable.fromAction { RateUsHelper.rateApp(activity) }.subscribeOn(AndroidSchedulers.mainThread())
}
