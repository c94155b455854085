/*
 * Static factory that always returns the Play Services backed provider for the given context.
 */
package app.credentials

import android.content.Context
import app.credentials.gms.CredentialsGmsProvider

class CredentialProviderFactory {

    companion object {

        @JvmStatic
        fun create(context: Context): CredentialProvider {
            return CredentialsGmsProvider(context)
        }
    }
}
