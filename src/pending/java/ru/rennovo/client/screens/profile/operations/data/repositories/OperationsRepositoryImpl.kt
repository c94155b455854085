package ru.rennovo.client.screens.profile.operations.data.repositories

import datetime.toZonedDateTime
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
     * Kept only for getTotalCount; stays null until the first successful load.
     */
    private var lastResponse: OperationsResponse? = null

    private val timeFormatter by lazyNone { DateTimeFormatter.ofPattern("HH:mm") }

    /**
     * Month names come from the default locale, since ofPattern gets no explicit one.
     */
    private val dateFormatter by lazyNone { DateTimeFormatter.ofPattern("d MMMM yyyy") }

    override fun loadOperations(): Single<List<OperationModel>> {
        // 2000-01-01 00:00 UTC+3, in epoch seconds
        return api.operations(pagedData.perPage, pagedData.loadedPages, 946674000L)
            .doOnSuccess { lastResponse = it }
            .map {
                // The guard runs inside map, so on whichever thread delivers the response.
                MainThreadChecker.checkOnMainThread()
                mapToOperationList(it.operationList)
            }
            .doOnSuccess { pagedData.addData(it) }
    }

    private fun mapToOperationList(
        operations: List<OperationsResponse.Operation>
    ): List<OperationModel> {
        return operations.map { operation ->
            val timeMillis = operation.date * 1000L
            val currentDateTime = toZonedDateTime(timeMillis)

            operation.run {
                OperationModel.OperationDateTime(
                    date = timeMillis,
                    formatedDate = currentDateTime.format(dateFormatter),
                    formattedTime = currentDateTime.format(timeFormatter)
                ).let { dateTime ->
                    OperationModel(
                        id = id,
                        title = text,
                        description = description,
                        price = price,
                        status = type,
                        paymentType = card.orEmpty(),
                        orderId = order?.id,
                        orderType = order?.type,
                        place = order?.place.orEmpty(),
                        dateTime = dateTime
                    )
                }
            }
        }
    }

    override fun getTotalCount(): Int {
        // Gives 0 before any successful load or when the response has no paging.
        return lastResponse?.paging?.itemCount ?: 0
    }
}
