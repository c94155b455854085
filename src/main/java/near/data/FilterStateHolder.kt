/*
 * Keeps a pending filter, changed by setFilter, apart from the published one held in a
 * BehaviorSubject; emitFilter must follow setFilter before observers and getFilterValue see the
 * change.
 */
package near.data

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import ru.rennovo.client.screens.near.list.domain.model.NearFilterData

class FilterStateHolder {
    private val subject: BehaviorSubject<NearFilterData> = BehaviorSubject.create()
    private var currentFilter: NearFilterData = NearFilterData.getDefault()

    init {
        // Publishes the default at construction, so the requireNotNull in getFilterValue does not
        // fail.
        emitFilter()
    }

    fun emitFilter() {
        subject.onNext(currentFilter)
    }

    fun getFilterValue(): NearFilterData = requireNotNull(subject.value)

    fun getFilter(): NearFilterData = currentFilter

    fun getObservable(): Observable<NearFilterData> = subject

    fun setFilter(filterData: NearFilterData) {
        currentFilter = filterData
    }
}
