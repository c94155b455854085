/*
 * Requests the invite url once when the view model is built and publishes the outcome through a
 * state flow. On success it copies the url to the clipboard as plain text labelled "url", then
 * stores it with progress off. On error it logs and only turns progress off. The subscription is
 * held in a disposable container that onCleared disposes, so a late response no longer reaches a
 * cleared model.
 */
package ru.rennovo.client.screens.auth.registration.success

import android.content.ClipData
import android.content.ClipboardManager
import androidx.lifecycle.ViewModel
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import logging.Logger
import ru.rennovo.client.network.Api
import ru.rennovo.core.utils.ext.ioToMain
import app.rx.plusAssign

class RegistrationSuccessViewModel(
    private val api: Api,
    private val clipboardManager: ClipboardManager
) : ViewModel() {
    private val uiState = MutableStateFlow(RegistrationSuccessUiState())
    /**
     * Read-only view of uiState for the fragment to collect.
     */
    val state = uiState.asStateFlow()
    
    private val disposables = CompositeDisposable()
    init {
        requestInviteUrl()
    }

    /**
     * update applies each copy to the latest state, so fields not named in the copy keep their
     * values.
     */
    private fun requestInviteUrl() {
        disposables += api.inviteUrl().ioToMain().subscribeBy(
            onError = {
                Logger.tag("RegistrationSuccessViewModel").error(it, "inviteUrl failed")
                uiState.update { s ->
                    s.copy(progress = false)
                }
            },
            onSuccess = {
                Logger.tag("RegistrationSuccessViewModel").debug("inviteUrl: data=%s", it)
                clipboardManager.setPrimaryClip(ClipData.newPlainText("url", it.url))
                uiState.update { s ->
                    s.copy(url = it.url, progress = false)
                }
            }
        )
    }

    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }
}
