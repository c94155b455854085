/*
 * Keeps favorite flags per restaurant id in memory and publishes each change as an (id, flag) pair
 * through a PublishSubject. The add and remove calls go through the Api and update the map and
 * emit only when the Single succeeds; failures leave the state untouched. Subscribers receive only
 * the pairs emitted after they subscribe.
 */
package ui.restaurant

import timber.log.Timber
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.subjects.PublishSubject
import ru.rennovo.client.network.Api
import ru.rennovo.client.network.dto.common.CommonResponse

class FavoriteRepository(
    private val api: Api,
) {

    private val favoriteStates: MutableMap<Int, Boolean> = hashMapOf()
    private val favoriteChanges = PublishSubject.create<Pair<Int, Boolean>>()

    /**
     * Returns the field itself, not a copy, so writes by callers change the repository's state
     * without emitting anything.
     */
    fun getFavoriteStates(): MutableMap<Int, Boolean> {
        return favoriteStates
    }

    fun reset() {
        Timber.tag("FavoriteRepository").d("reset() called")
        favoriteStates.clear()
        // Emits the pair (0, false) after the clear, so observers receive it as a change for id 0.
        favoriteChanges.onNext(0 to false)
    }

    fun observeFavorites(): Observable<Pair<Int, Boolean>> {
        Timber.tag("FavoriteRepository").d("observeFavorites() called")
        return favoriteChanges
    }

    fun addToFavorite(restaurantId: Int): Single<CommonResponse> {
        Timber.tag("FavoriteRepository").d("addToFavorite() called with: restaurantId = %s", restaurantId)
        return api.addToFavorite(restaurantId).doOnSuccess {
            favoriteStates[restaurantId] = true
            favoriteChanges.onNext(restaurantId to true)
        }
    }

    fun removeFromFavorite(restaurantId: Int): Single<CommonResponse> {
        Timber.tag("FavoriteRepository").d("removeFromFavorite() called with: restaurantId = %s", restaurantId)
        return api.removeFromFavorite(restaurantId).doOnSuccess {
            favoriteStates[restaurantId] = false
            favoriteChanges.onNext(restaurantId to false)
        }
    }

    companion object
}
