/*
 * Collects a flow of Result values and routes each item to the success or failure callback; a
 * failure item does not stop collection.
 */
package ru.rennovo.core.utils.ext

import kotlinx.coroutines.flow.Flow

suspend fun <T> Flow<Result<T>>.collectResult(onSuccess: (T) -> Unit, onFailure: (Throwable) -> Unit) {
    collect { userResult ->
        userResult.fold(
            onSuccess = {
                onSuccess.invoke(it)
            },
            onFailure = {
                onFailure.invoke(it)
            },
        )
    }
}
