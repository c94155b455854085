/*
 * Declares a single asynchronous credential lookup that returns a Play Services Task.
 */
package app.credentials

import com.google.android.gms.identitycredentials.GetCredentialRequest
import com.google.android.gms.identitycredentials.PendingGetCredentialHandle
import com.google.android.gms.tasks.Task

/**
 * Provides credentials for a [GetCredentialRequest].
 */
interface CredentialProvider {

    /**
     * The Task's result type is nullable, so callers must handle a null handle.
     */
    fun getCredential(request: GetCredentialRequest): Task<PendingGetCredentialHandle?>
}
