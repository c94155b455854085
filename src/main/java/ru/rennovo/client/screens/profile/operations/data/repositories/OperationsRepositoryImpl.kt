/*
 * Fetches one page of account operations from the network and converts each entry into an
 * OperationModel with formatted date and time. The request takes its page size and loaded-page
 * count from pagedData. After mapping, the models are appended to pagedData, so each successful
 * call moves the next request forward by one page. The raw response is kept before mapping so that
 * getTotalCount can report the server's item count.
 */
package ru.rennovo.client.screens.profile.operations.data.repositories

import app.datetime.toZonedDateTime
import io.reactivex.rxjava3.core.Single
import java.time.format.DateTimeFormatter
import app.operation.OperationModel
import app.paging.PagedData
import repository.OperationsRepository
import ru.rennovo.client.network.Api
import ru.rennovo.client.network.ObedApi
import ru.rennovo.client.screens.profile.operations.domain.model.OperationsResponse
import ru.rennovo.core.utils.ext.lazyNone
import mainthread.MainThreadChecker

class OperationsRepositoryImpl(
    private val obedApi: ObedApi,
    private val api: Api,
    private val pagedData: PagedData<OperationModel>
) : OperationsRepository {

    companion object

    /**
     * Replaced on every successful load and stays null until the first one succeeds, so the total
     * count reads zero before then.
     */
    private var lastResponse: OperationsResponse? = null

    private val timeFormatter by lazyNone { DateTimeFormatter.ofPattern("HH:mm") }

    private val dateFormatter by lazyNone { DateTimeFormatter.ofPattern("d MMMM yyyy") }

    override fun loadOperations(): Single<List<OperationModel>> {
        // 2000-01-01 00:00 UTC+3, in epoch seconds
        return api.operations(pagedData.perPage, pagedData.getLoadedPages(), 946674000L)
            .doOnSuccess { lastResponse = it }
            .map {
                // The guard runs inside map, on the network thread that delivers the response.
                MainThreadChecker.checkNotOnMainThread()
                mapToOperationList(it.operationList)
            }
            .doOnSuccess { pagedData.addData(it) }
    }

    private fun mapToOperationList(
        operations: List<OperationsResponse.Operation>
    ): List<OperationModel> {
        return operations.map { operation ->
            val timeMillis = operation.date * 1000L
            val currentDateTime = timeMillis.toZonedDateTime()

            operation.run {
                // Date and time are both formatted from the same converted value. A missing card
                // or order place becomes an empty string, while order id and type stay null.
                OperationModel.OperationDateTime(
                    timestamp = timeMillis,
                    date = currentDateTime.format(dateFormatter),
                    time = currentDateTime.format(timeFormatter)
                ).let { dateTime ->
                    OperationModel(
                        id = id,
                        text = text,
                        description = description,
                        price = price,
                        type = type,
                        card = card.orEmpty(),
                        orderId = order?.id,
                        orderType = order?.type,
                        orderPlace = order?.place.orEmpty(),
                        operationDateTime = dateTime
                    )
                }
            }
        }
    }

    override fun getTotalCount(): Int {
        // Returns zero when there is no response yet or the response has no paging block.
        return lastResponse?.paging?.itemCount ?: 0
    }
}
