/*
 * Lets the user write a feedback message with a phone number, an email and an optional photo, then
 * sends it and opens a success screen. The init block seeds the state with the profile contacts.
 * onImageSelected resolves and compresses the picked image in the background and stores the result
 * in imagePath, which clearImage resets. sendFeedback reads imagePath lazily, Base64-encodes it,
 * adds the encoded log file, posts the request through App.api() and navigates on success. Errors
 * on either path reach the UI as ErrorMessage events.
 */
package ru.rennovo.client.screens.feedback2

import android.content.Context
import android.net.Uri
import base.BaseViewModel
import logs.LogsManager
import schedulers.IoSchedulers
import utils.ThreadGuard
import utils.UriPathResolver
import disposables.DisposableExtensions
import logging.Logger
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.kotlin.subscribeBy
import java.io.File
import ru.rennovo.client.App
import ru.rennovo.client.R
import ru.rennovo.client.data.repositories.AuthRepository
import ru.rennovo.client.extensions.toErrorComplex
import ru.rennovo.client.helpers.FileAttachmentHelper
import ru.rennovo.client.model.dto.FeedbackRequest
import ru.rennovo.client.model.dto.FeedbackResponse
import ru.rennovo.client.navigation.Screens
import ru.rennovo.client.navigation.di.module.NavigationModule
import ru.rennovo.client.screens.profile.complete.ProfileCompleteUiState
import ru.rennovo.core.codec.Base64
import ru.rennovo.core.utils.ext.applySchedulers
import mainthread.MainSchedulers
import functions.Mapper

class Feedback2ViewModel(
    private val authRepository: AuthRepository,
    private val router: NavigationModule.RouterWrapper,
    private val logsManager: LogsManager
) : BaseViewModel<FeedbackState, FeedbackState>() {

    override fun isReady(): Boolean = ready
    /**
     * Holds the string that AttachmentSaver returns. onImageSelected sets it on the main thread,
     * and encodeImage reads it when sendFeedback's chain is subscribed.
     */
    private var imagePath: String? = null

    private companion object {}

    init {
        updateState(FeedbackState())
        loadProfileContacts()
    }

    // Initialized after the init block, so it is still false while the initial state is set up
    private val ready = true

    private fun loadProfileContacts() {
        // Unauthorized users, or users for whom getUser returns null, get no prefilled contacts.
        // In the null case the flag keeps its default from FeedbackState.
        if (authRepository.isAuthorized()) {
            authRepository.getUser()?.let {
                updateState(
                    currentState().copy(
                        phone = it.phone,
                        email = it.email,
                        isEmailOrPhoneRequired = when {
                            it.email.isBlank() || it.phone.isBlank() -> true
                            else -> false
                        }
                    )
                )
            }
        } else {
            updateState(currentState().copy(isEmailOrPhoneRequired = true))
        }
    }

    fun onImageSelected(context: Context, selectedImage: Uri) {
        Logger.tag("Feedback2ViewModel")
            .debug("onImageSelected() called with: selectedImage = %s", selectedImage)

        // The path is resolved and compressed on the io scheduler, and the result is delivered on
        // the main thread. A failure in either step shows a generic error event and leaves the
        // previous attachment state unchanged.
        DisposableExtensions.add(
            disposables(),
            Single.create<String> { emitter ->
                resolveImagePath(context, selectedImage, emitter)
            }
                .subscribeOn(IoSchedulers.io())
                .observeOn(IoSchedulers.io())
                .map(AttachmentSaver(context))
                .observeOn(MainSchedulers.main())
                .subscribeBy(
                    onError = { e ->
                        Logger.tag("Feedback2ViewModel").error(e, "onImageSelected failed")
                        events().f(ErrorMessage("Не удалось прикрепить фото"))
                    },
                    onSuccess = { uri ->
                        ThreadGuard.assertMainThread()
                        Logger.tag("Feedback2ViewModel").debug("onImageSelected: uri=%s", uri)
                        imagePath = uri
                        updateState(
                            currentState().copy(
                                photoName = uri,
                                isPhotoError = false,
                                isPhotoAttached = true
                            )
                        )
                    }
                )
        )
    }

    fun clearImage() {
        imagePath = null
        // photoName keeps its old value here. Only isPhotoAttached and imagePath mark that no
        // photo is attached.
        updateState(currentState().copy(isPhotoError = false, isPhotoAttached = false))
    }

    fun sendFeedback(phone: String, email: String, message: String) {
        // isLoading is reset only on error. On success the screen navigates away instead.
        updateState(currentState().copy(isLoading = true))
        DisposableExtensions.add(
            disposables(),
            loadImageBase64()
                .map(FeedbackRequestMapper(message, phone, email))
                .map { data ->
                    ThreadGuard.assertBackgroundThread()
                    data.copy(
                        image = logsManager.getLogFile().readBytes().run {
                            if (this.isEmpty()) {
                                null
                            } else {
                                Base64.encode(this)
                            }
                        }
                    )
                }
                .flatMap(FeedbackSender)
                .applySchedulers()
                .subscribeBy(
                    onError = { e ->
                        val readableError = e.toErrorComplex()
                        Logger.tag("Feedback2ViewModel").error(
                            e,
                            "sendFeedback failed, readableError=%s",
                            readableError
                        )
                        updateState(currentState().copy(isLoading = false))
                        events().f(ErrorMessage(readableError.message()))
                    },
                    onSuccess = {
                        Logger.tag("Feedback2ViewModel")
                            .debug("Feedback response=%s", it)

                        openSuccessScreen()
                    }
                )
        )
    }

    /**
     * The state and view-state types are the same, so the state is passed through unchanged.
     */
    override fun FeedbackState.toViewState(): FeedbackState {
        return this
    }

    private fun openSuccessScreen() {
        router.navigateTo(
            Screens.profileCompleteScreen(
                ProfileCompleteUiState(
                    R.drawable.img_check_mark,
                    "",
                    "Ваше обращение успешно создано",
                    "На письменные заявки среднее время ответа 30\u00a0минут, в рабочее время.\nОтвет придет на почту",
                    "На главную",
                    ProfileCompleteUiState.ButtonAction.BACK_TO_MAIN
                )
            )
        )
    }

    private class FeedbackRequestMapper(
        private val message: String,
        private val phone: String,
        private val email: String
    ) : Mapper<String, FeedbackRequest> {

        /**
         * An empty string from encodeImage means no attachment and becomes a null photoName. Any
         * non-blank string, here the Base64 image, is passed through as is.
         */
        override fun apply(t: String): FeedbackRequest {
            ThreadGuard.assertBackgroundThread()
            return FeedbackRequest(
                message = message,
                photoName = t.takeIf { data -> data.isNotBlank() },
                phone = phone,
                email = email
            )
        }
    }

    private class AttachmentSaver(private val context: Context) :
        Mapper<String, String> {

        override fun apply(t: String): String {
            ThreadGuard.assertBackgroundThread()
            // Every selection is written under the fixed file name "attachment.jpg". The returned
            // string becomes imagePath and photoName.
            return FileAttachmentHelper.compressImage(
                context = context,
                realPath = t,
                fileName = "attachment.jpg"
            )
        }
    }

    /**
     * A stateless singleton, because the request itself carries all the data the call needs.
     */
    private object FeedbackSender : Mapper<FeedbackRequest, SingleSource<out FeedbackResponse>> {

        override fun apply(t: FeedbackRequest): SingleSource<out FeedbackResponse> {
            return App.api().feedback(t)
        }
    }

    private fun loadImageBase64(): Single<String> {
        // Because the work is deferred, imagePath is read when the chain is subscribed, not when
        // sendFeedback is called.
        return Single.create { emitter -> encodeImage(emitter) }
    }

    // Emits the attached image as Base64, or an empty string when nothing is attached
    private fun encodeImage(emitter: SingleEmitter<String>) {
        ThreadGuard.assertBackgroundThread()
        val encoded = if (!imagePath.isNullOrBlank()) {
            // requireNotNull only satisfies the type check, because the isNullOrBlank test already
            // excludes null. A missing or unreadable file throws here, and Single.create routes
            // that exception to onError.
            Base64.encode(File(requireNotNull(imagePath)).readBytes())
        } else {
            ""
        }
        emitter.onSuccess(encoded)
    }

    private fun resolveImagePath(
        context: Context,
        selectedImage: Uri,
        emitter: SingleEmitter<String>
    ) {
        ThreadGuard.assertBackgroundThread()

        val realPath = UriPathResolver.getRealPath(context, selectedImage)

        // A null or empty path fails the Single. That failure reaches onImageSelected's onError
        // and the attach-failed message.
        if (realPath?.isNotEmpty() == true) {
            emitter.onSuccess(realPath)
        } else {
            emitter.onError(IllegalStateException("realPath is empty. This is an unexpected behavior"))
        }
    }
}
