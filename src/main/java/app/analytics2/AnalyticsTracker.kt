/*
 * Fans analytics out to two backends: each public track method wraps its arguments in an
 * AnalyticsEvent (login methods use a literal name and an inline bundle instead), dispatchEvent
 * turns that event into a name and params, and trackEvent forwards the pair to every entry of
 * destinations in list order, Firebase first, then AppMetrica. The tracker is itself an
 * AnalyticsDestination, so it can stand wherever a single destination is expected. User identity
 * does not go through the destinations; it is set directly on the Crashlytics and AppMetrica
 * singletons.
 */
package app.analytics2

import android.content.Context
import android.os.Bundle
import androidx.core.os.bundleOf
import app.analytics.event.AddToCartEvent
import app.analytics.event.AnalyticsEvent
import app.analytics.event.BankCardLinkedEvent
import app.analytics.event.ChoosePaymentEvent
import app.analytics.event.DishEvent
import app.analytics.event.DotationBannerCloseEvent
import app.analytics.event.DotationBannerInitEvent
import app.analytics.event.NearRestaurantsEvent
import app.analytics.event.OnboardingExitEvent
import app.analytics.event.OrderEvent
import app.analytics.event.ReadReviewsEvent
import app.analytics.event.SignUpBeginEvent
import app.analytics.event.SignUpErrorEvent
import app.analytics.event.SignUpSuccessEvent
import app.analytics.event.TapOnDishEvent
import app.analytics.event.TapOnRestaurantEvent
import app.analytics.event.TapOnSupportEvent
import app.analytics.event.TopUpErrorEvent
import app.analytics.event.TopUpFromPaEvent
import app.analytics.event.TopUpSuccessfulEvent
import app.analytics.event.TransactionsPaEvent
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.appmetrica.analytics.AppMetrica
import ru.rennovo.client.analytics.events.AddToFavoritesEvent

class AnalyticsTracker(
    context: Context,
) : AnalyticsDestination {

    /**
     * Built once per tracker from the given context; list order is the order in which every screen
     * and event reaches the backends.
     */
    private val destinations: List<AnalyticsDestination> =
        listOf(
            FirebaseDestination(context),
            AppMetricaDestination(),
        )

    /**
     * Single funnel for typed events: it reads the event's name and params and hands them to
     * trackEvent, so every typed event reaches all destinations.
     */
    private fun dispatchEvent(event: AnalyticsEvent) {
        trackEvent(event.name, event.params)
    }

    fun trackTapOnSupport() {
        dispatchEvent(TapOnSupportEvent)
    }

    fun trackErrorDescription(errorDescription: String) {
        dispatchEvent(TopUpErrorEvent(errorDescription))
    }

    fun trackTopUpFromPa() {
        dispatchEvent(TopUpFromPaEvent)
    }

    fun trackTopUpSuccessful() {
        dispatchEvent(TopUpSuccessfulEvent)
    }

    fun trackTransactionsPa() {
        dispatchEvent(TransactionsPaEvent)
    }

    /**
     * Every destination records the same screen name; both destinations here log it as a
     * screen_view event with a screen_name parameter.
     */
    override fun trackScreen(screenName: String) {
        for (destination in destinations) {
            destination.trackScreen(screenName)
        }
    }

    /**
     * A null bundle is passed unchanged to each destination; there is no catch here, so an
     * exception from one destination stops the loop and later destinations miss the event.
     */
    override fun trackEvent(event: String, bundle: Bundle?) {
        for (destination in destinations) {
            destination.trackEvent(event, bundle)
        }
    }

    /**
     * Sends an AddToCartEvent built from the dish id and the search query.
     */
    fun trackDishSearch(dishId: Int, searchQuery: String) {
        dispatchEvent(AddToCartEvent(dishId, searchQuery))
    }

    fun addRestaurantToFavoritesFromTeaser(restaurantId: Int) {
        dispatchEvent(
            AddToFavoritesEvent(
                from = AddToFavoritesEvent.From.TEASER,
                restaurantId = restaurantId
            )
        )
    }

    fun addRestaurantToFavoritesFromCard(restaurantId: Int) {
        dispatchEvent(
            AddToFavoritesEvent(
                from = AddToFavoritesEvent.From.RESTAURANT_CARD,
                restaurantId = restaurantId
            )
        )
    }

    fun trackBankCardLinked() {
        dispatchEvent(BankCardLinkedEvent)
    }

    fun trackPaymentMethod(paymentMethod: String) {
        dispatchEvent(ChoosePaymentEvent(paymentMethod))
    }

    fun trackDotation(dotationSum: String) {
        dispatchEvent(DotationBannerCloseEvent(dotationSum))
    }

    fun trackDotationSent(dotationSum: String) {
        dispatchEvent(DotationBannerInitEvent(dotationSum))
    }

    /**
     * Login events skip the typed event classes: the name is a literal and the bundle holds one
     * string entry, e.g. error "timeout" gives login_failed with {error=timeout}.
     */
    fun trackLoginFailed(error: String) {
        trackEvent("login_failed", bundleOf("error" to error))
    }

    fun trackLoginStarted(login: String) {
        trackEvent("login_started", bundleOf("login" to login))
    }

    fun trackLoginSuccess(login: String) {
        trackEvent("login_success", bundleOf("login" to login))
    }

    fun trackNearRestaurants() {
        dispatchEvent(NearRestaurantsEvent)
    }

    fun trackOnboardingExit() {
        dispatchEvent(OnboardingExitEvent)
    }

    fun trackOrder(orderId: Int) {
        dispatchEvent(OrderEvent(orderId))
    }

    /**
     * Dispatches a ReadReviewsEvent carrying the restaurant id.
     */
    fun trackRestaurant(restaurantId: Int) {
        dispatchEvent(ReadReviewsEvent(restaurantId))
    }

    fun trackDish(dishId: Int) {
        dispatchEvent(DishEvent(dishId))
    }

    /**
     * Resets identity on both SDKs directly rather than through destinations: Crashlytics gets an
     * empty string and AppMetrica a null profile ID.
     */
    fun clearUserId() {
        FirebaseCrashlytics.getInstance().setUserId("")
        AppMetrica.setUserProfileID(null)
    }

    fun trackAnalyticsEvent(analyticsEvent: AnalyticsEvent) {
        dispatchEvent(analyticsEvent)
    }

    /**
     * The integer id becomes its decimal string, so 42 becomes "42", and that same string is set
     * on both Crashlytics and AppMetrica.
     */
    fun setUserId(staffId: Int) {
        val id = staffId.toString()
        FirebaseCrashlytics.getInstance().setUserId(id)
        AppMetrica.setUserProfileID(id)
    }

    fun trackSignUpBegin() {
        dispatchEvent(SignUpBeginEvent)
    }

    fun trackErrorMessage(errorDescription: String) {
        dispatchEvent(SignUpErrorEvent(errorDescription))
    }

    fun trackSignUpSuccess() {
        dispatchEvent(SignUpSuccessEvent)
    }

    fun trackDishFilter(dishId: Int, filterUsed: String) {
        dispatchEvent(TapOnDishEvent(dishId, filterUsed))
    }

    fun trackRestaurantCuisineSearch(
        restaurantId: Int,
        cuisineName: String,
        restaurantSearchQuery: String,
    ) {
        dispatchEvent(
            TapOnRestaurantEvent(
                restaurantId,
                cuisineName,
                restaurantSearchQuery,
            )
        )
    }
}
