/*
 * Serves as the base for callbacks that expect one kind of result: each of the four overrides here
 * throws UnsupportedOperationException without reading its status or result, so a subclass only
 * has to override the method it actually awaits.
 */
package app.credentials.gms

import com.google.android.gms.common.api.Status
import com.google.android.gms.identitycredentials.ClearRegistryResponse
import com.google.android.gms.identitycredentials.PendingImportCredentialsHandle
import com.google.android.gms.identitycredentials.RegisterExportResponse
import com.google.android.gms.identitycredentials.RegistrationResponse
import app.credentials.gms.a_2

/**
 * Callback of [a_2.a_3] that rejects every result except the get-credential one,
 * which is left to subclasses.
 */
internal abstract class CredentialCallbackBase : a_2.a_3() {

    override fun N0(status: Status, result: ClearRegistryResponse?) {
        throw UnsupportedOperationException()
    }

    override fun n1(status: Status, result: RegistrationResponse?) {
        throw UnsupportedOperationException()
    }

    override fun u(status: Status, result: PendingImportCredentialsHandle?) {
        throw UnsupportedOperationException()
    }

    override fun w1(status: Status, result: RegisterExportResponse?) {
        throw UnsupportedOperationException()
    }
}
