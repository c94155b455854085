/*
 * Abstraction for obtaining a push token as one asynchronous value.
 */
package ru.rennovo.client.data.repositories

import io.reactivex.rxjava3.core.Single

interface PushTokenRetriever {
    fun getToken(): Single<String>
}
