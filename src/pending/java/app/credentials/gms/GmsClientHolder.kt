/*
 * Defines the IdentityCredentials Api that CredentialsGmsProvider binds to: a ClientKey identifies
 * the client, and a client builder constructs it from the context, looper, settings and connection
 * listeners that Play Services supplies.
 */
package app.credentials.gms

import android.content.Context
import android.os.Looper
import com.google.android.gms.common.api.Api
import com.google.android.gms.common.api.internal.ConnectionCallbacks
import com.google.android.gms.common.api.internal.OnConnectionFailedListener
import com.google.android.gms.common.internal.ClientSettings
import app.credentials.gms.d_2

/**
 * Definition of the IdentityCredentials [Api] and the builder of its client.
 */
internal object GmsClientHolder {

    /**
     * A fresh key object; keys are told apart by identity, so this one instance must be used
     * wherever the client is looked up.
     */
    private val clientKey: Api.ClientKey<d_2> =
        Api.ClientKey()

    private val clientFactory: Api.AbstractClientBuilder<d_2, Api.ApiOptions.NoOptions> =
        object : Api.AbstractClientBuilder<d_2, Api.ApiOptions.NoOptions>() {

            override fun buildClient(
                context: Context,
                looper: Looper,
                commonSettings: ClientSettings,
                apiOptions: Api.ApiOptions.NoOptions,
                connectedListener: ConnectionCallbacks,
                connectionFailedListener: OnConnectionFailedListener
            ): d_2 {
                // The NoOptions apiOptions value is not forwarded; every other argument goes to
                // the client's constructor in the order received.
                return d_2(
                    context, looper, commonSettings, connectedListener, connectionFailedListener
                )
            }
        }

    val api: Api<Api.ApiOptions.NoOptions> =
        Api<Api.ApiOptions.NoOptions>(
            "IdentityCredentials.API",
            clientFactory,
            clientKey,
        )
}
