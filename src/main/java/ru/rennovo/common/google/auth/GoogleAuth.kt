/*
 * Wraps the Android Credential Manager so that an activity can read a saved password and save a
 * new one. Each public method returns a cold Flow that runs its credential call on the IO
 * dispatcher when collected, then emits one Result or nothing. Both methods share the manager; the
 * read request is built from the password option. A private check maps each response to an
 * AuthResult or throws. Any throw is logged and, unless it is the method's cancellation case,
 * emitted as a failure.
 */
package ru.rennovo.common.google.auth

import timber.log.Timber
import android.app.Activity
import androidx.credentials.CreateCredentialResponse
import androidx.credentials.CredentialManager
import androidx.credentials.CreatePasswordRequest
import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetCredentialResponse
import androidx.credentials.GetPasswordOption
import androidx.credentials.PasswordCredential
import androidx.credentials.exceptions.CreateCredentialCancellationException
import androidx.credentials.exceptions.GetCredentialCancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import ru.rennovo.core.utils.ext.lazyNone

class GoogleAuth(private val context: Activity) {

    private val credentialManager by lazyNone { createCredentialManager() }

    private fun createCredentialManager(): CredentialManager {
        return CredentialManager.create(context)
    }

    private val passwordOption by lazyNone { createPasswordOption() }

    private fun createPasswordOption() = GetPasswordOption()

    /**
     * Holds a single password option, so only saved passwords are requested.
     */
    private val credentialRequest by lazyNone { createCredentialRequest() }

    private fun createCredentialRequest(): GetCredentialRequest {
        return GetCredentialRequest(listOf(passwordOption))
    }

    /**
     * Asks the system for a saved password credential.
     * A cancelled request emits nothing.
     */
     fun tryToLogin(): Flow<Result<AuthResult>> {
        return flow {
            runCatching {
                val result = credentialManager.getCredential(
                    context,
                    credentialRequest,
                )
                // If the credential is not a password credential, extractLogin throws, and the
                // handler below emits that as a failure.
                emit(Result.success(extractLogin(result)))
            }.getOrElse {
                Timber.tag(TAG).e(it, "tryToLogin failed")
                // A cancellation is still logged at error level above, and then the flow completes
                // without a value.
                if (it is GetCredentialCancellationException) {
                    // do nothing
                } else {
                    emit(Result.failure(it))
                }
            }
        }.flowOn(Dispatchers.IO)
    }

    fun registerPassword(login: String, password: String): Flow<Result<AuthResult>> {
        return flow {
            runCatching {
                val request = CreatePasswordRequest(login, password)
                val result = credentialManager.createCredential(context, request)
                // This call throws for a non-password response type, which skips the success emit
                // and reaches the failure branch.
                result
                    .let(::handleRegisterPasswordResult)
                emit(Result.success(AuthResult.SavePasswordSuccess))
            }.getOrElse {
                Timber.tag(TAG).e(it, "registerPassword failed")
                // When the user cancels the save, SavePasswordSuccess is still emitted, so callers
                // cannot tell a skipped save from a stored one.
                if (it is CreateCredentialCancellationException) {
                    emit(Result.success(AuthResult.SavePasswordSuccess))
                } else {
                    emit(Result.failure(it))
                }
            }
        }.flowOn(Dispatchers.IO)
    }

    /**
     * Maps the credential's id to login and its password to password.
     */
    private fun extractLogin(result: GetCredentialResponse): AuthResult {
        when (val credential = result.credential) {
            is PasswordCredential -> {
                val username = credential.id
                val password = credential.password
                return AuthResult.LoginSuccess(username, password)
            }
            else -> throw IllegalStateException("Unexpected type of credential")
        }
    }

    private fun handleRegisterPasswordResult(result: CreateCredentialResponse) {
        Timber.tag(TAG).d("handleRegisterPasswordResult() called with: result = %s", result)
        // Compares the type against the platform's password credential type string and rejects any
        // other response type.
        if (result.type != "android.credentials.TYPE_PASSWORD_CREDENTIAL") {
            // Only password credentials are expected here.
            Timber.tag(TAG).d("handleRegisterPasswordResult: unknown credentials")
            throw IllegalStateException("handleRegisterPasswordResult: unknown credentials")
        }
        Timber.tag(TAG).d("handleRegisterPasswordResult: TYPE_PASSWORD_CREDENTIAL")
    }

    companion object {
        private const val TAG = "GoogleAuth"
    }
}
