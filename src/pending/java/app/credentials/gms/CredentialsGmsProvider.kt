/*
 * Implements getCredential as a Play Services GoogleApi bound to the Api defined in
 * GmsClientHolder. The request is wrapped in a TaskApiCall run as a read; on the connected client
 * that call creates a CredentialCallback around the call's TaskCompletionSource and passes it with
 * the request to the service. When the service answers, the callback completes the Task with the
 * handle or fails it with an exception built from the status.
 */
package app.credentials.gms

import android.content.Context
import app.credentials.CredentialProvider
import com.google.android.gms.common.api.Api
import com.google.android.gms.common.api.GoogleApi
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.api.internal.TaskApiCall
import com.google.android.gms.common.api.internal.TaskUtil
import com.google.android.gms.identitycredentials.GetCredentialRequest
import com.google.android.gms.identitycredentials.PendingGetCredentialHandle
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import app.credentials.gms.d_2

/**
 * [CredentialProvider] backed by the Play Services IdentityCredentials API.
 */
internal class CredentialsGmsProvider(
    context: Context,
) : GoogleApi<Api.ApiOptions.NoOptions>(
    context,
    GmsClientHolder.api,
    Api.ApiOptions.NO_OPTIONS,
    GoogleApi.Settings.DEFAULT_SETTINGS,
), CredentialProvider {

    /**
     * doRead schedules the call on the API's client and returns the Task tied to the completion
     * source; the features and method key are passed through as given.
     */
    override fun getCredential(request: GetCredentialRequest): Task<PendingGetCredentialHandle?> {
        return doRead(
            TaskApiCall.builder<d_2, PendingGetCredentialHandle?>()
                .setFeatures(w3.d_2.a)
                .run { c: d_2, tcs: TaskCompletionSource<PendingGetCredentialHandle?> ->
                    executeGetCredential(request, c, tcs)
                }
                .setMethodKey(32701)
                .build()
        )
    }

    private class CredentialCallback(
        private val source: TaskCompletionSource<PendingGetCredentialHandle?>,
    ) : CredentialCallbackBase() {

        /**
         * Succeeds with the response when the status is successful, otherwise fails the task with
         * an ApiException.
         */
        override fun h1(status: Status, response: PendingGetCredentialHandle?) {
            TaskUtil.setResultOrApiException(status, response, source)
        }
    }

    companion object {

        /**
         * @param request credential request from caller
         * @param client service api client
         * @param source receives the result of the request
         */
        private fun executeGetCredential(
            request: GetCredentialRequest,
            client: d_2,
            source: TaskCompletionSource<PendingGetCredentialHandle?>,
        ) {
            // The callback holds the caller's completion source, so it is the only path by which
            // the service's answer reaches the returned Task.
            val callback = CredentialCallback(source)
            client.getService().z(callback, request)
        }
    }
}
