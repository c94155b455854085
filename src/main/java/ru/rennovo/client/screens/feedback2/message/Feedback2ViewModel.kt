/*
 * Runs the feedback form: it prefills contact fields from the signed-in user, collects up to three
 * compressed photo attachments, and sends the message with those photos and the app logs. A picked
 * image goes from Uri to real path to compressed file on IO threads. Only on the main thread is
 * that path added to attachments and the adapter items rebuilt from it. sendFeedback reads the
 * same list, Base64-encodes each file and the compressed logs, and posts one FeedbackRequest.
 * Success opens a confirmation screen, while failure clears progress and emits an ErrorSideEffect;
 * deleting an image comes through onAction with a list position.
 */
package ru.rennovo.client.screens.feedback2.message

import android.content.Context
import android.net.Uri
import android.os.Bundle
import adapter.ActionHandler
import adapter.AdapterItem
import utils.UriPathResolver
import logging.Logger
import app.logging.LogsManager
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.kotlin.subscribeBy
import java.io.File
import java.util.concurrent.atomic.AtomicInteger
import mvi.StateViewModel
import ru.rennovo.client.R
import ru.rennovo.client.data.repositories.AuthRepository
import ru.rennovo.client.extensions.toErrorComplex
import ru.rennovo.client.helpers.BoundedImageCompressor
import ru.rennovo.client.model.dto.FeedbackRequest
import ru.rennovo.client.navigation.Screens
import ru.rennovo.client.navigation.di.module.NavigationModule
import ru.rennovo.client.network.Api
import ru.rennovo.client.screens.feedback2.message.adapter.ImageFileAdapter
import ru.rennovo.client.screens.feedback2.message.adapter.delegates.ImageFileAdapterItem
import ru.rennovo.client.screens.profile.complete.ProfileCompleteUiState
import ru.rennovo.core.codec.Base64
import ru.rennovo.core.utils.ext.lazyNone
import ru.rennovo.client.screens.restaurant.list.ErrorSideEffect
import ru.rennovo.core.utils.ext.ioToMain
import mainthread.MainThreadChecker

class Feedback2ViewModel(
    private val context: Context,
    private val api: Api,
    private val authRepository: AuthRepository,
    private val router: NavigationModule.RouterWrapper,
    private val logsManager: LogsManager
) : StateViewModel<Feedback2UiState, Feedback2UiState>(), ActionHandler<ImageFileAdapter.Action> {

    companion object {
        private const val TAG = "Feedback2ViewModel"
        private const val ATTACHMENT_FILENAME_FORMAT = "attachment_%s.jpg"
        private const val MAX_ATTACHMENTS = 3
    }

    /**
     * Compressor that writes picked images to named files; it is built through lazyNone on the
     * first compression.
     */
    private val bitmapHelper: BoundedImageCompressor by lazyNone {
        BoundedImageCompressor(
            context,
            maxImageSize = 2048000
        )
    }

    /**
     * Paths of compressed attachment files, newest first because new ones are inserted at position
     * 0; both the adapter items and the request files are built from this list.
     */
    private val attachments: MutableList<String> = mutableListOf()

    /**
     * Only ever grows, so a deleted photo's name is not handed out again: pick, pick, delete, pick
     * gives attachment_0, attachment_1, then attachment_2.
     */
    private var nextAttachmentIndex = 0

    init {
        // setState runs before loadUserData because loadUserData builds on state.copy and needs an
        // initial state to copy.
        setState(Feedback2UiState())
        loadUserData()
    }

    /**
     * State and view state are the same type, so the state reaches the view unchanged.
     */
    override fun Feedback2UiState.toViewState(): Feedback2UiState = this

    fun onImageSelected2(context: Context, selectedImage: Uri) {
        Logger.tag(TAG)
            .debug("onImageSelected() called with: selectedImage = %s", selectedImage)

        // The name index is taken when the pick starts and is never reused, so each compressed
        // file gets its own name.
        val currentAttachmentsCount = AtomicInteger(nextAttachmentIndex++)
        // Path lookup and compression run on IO schedulers; the list is changed only after
        // observeOn moves the result to the main thread, which the checker asserts.
        val disposable = Single
            .create<String> { e -> resolveRealPath(context, selectedImage, e) }
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .map { realPath ->
                MainThreadChecker.checkNotOnMainThread()
                val compressAndSaveImage: String = bitmapHelper.compressAndSaveImage(
                    realPath,
                    String.format(ATTACHMENT_FILENAME_FORMAT, currentAttachmentsCount.get())
                )
                return@map compressAndSaveImage
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError = { e: Throwable ->
                Logger.tag(TAG)
                    .error(e, "onImageSelected failed")

                stateChannel.tryEmit(ErrorSideEffect("Не удалось прикрепить фото"))
            }, onSuccess = { uri ->
                MainThreadChecker.checkOnMainThread()
                Logger.tag(TAG)
                    .debug("onImageSelected: uri=%s", uri)

                if (attachments.size == MAX_ATTACHMENTS) {
                    // With three paths already held, the new one is not added and an error side
                    // effect is shown instead.
                    stateChannel.tryEmit(ErrorSideEffect("Можно прикрепить не более 3х фото"))
                    return@subscribeBy
                }
                attachments.add(0, uri)
                publishAttachments()
            })
        addTo(disposable)
    }

    fun sendFeedback(phone: String, email: String, message: String) {
        // progress is cleared only on error; on success the view model navigates away without
        // resetting it.
        setState(state.copy(progress = true))
        // Each attachment path becomes a Base64 string and blanks are dropped. The rest go into
        // files while file stays null, and attachLogs then adds the logs before the API call; the
        // steps before ioToMain assert they run off the main thread.
        val subscription = Observable
            .fromIterable(attachments)
            .flatMapSingle { encodeAttachment(it) }
            // blank results stand for attachments without a path
            .filter { file -> file.isNotBlank() }
            .toList()
            .map { files ->
                MainThreadChecker.checkNotOnMainThread()
                return@map FeedbackRequest(
                    comment = message,
                    file = null,
                    files = files,
                    phone = phone,
                    email = email
                )
            }
            .map { feedbackRequest: FeedbackRequest ->
                attachLogs(
                    feedbackRequest
                )
            }
            .flatMap { feedbackRequest: FeedbackRequest ->
                api.sendFeedback(feedbackRequest)
            }.ioToMain()
            .subscribeBy(onError = { e: Throwable ->
                val readableError = e.toErrorComplex()
                Logger.tag(TAG).error(e, "sendFeedback failed, readableError=%s", readableError)
                setState(state.copy(progress = false))

                stateChannel.tryEmit(ErrorSideEffect(readableError.message))
            }, onSuccess = { response ->
                Logger.tag(TAG).debug("Feedback response=%s", response)

                openSuccessScreen()
            })
        addTo(subscription)
    }

    override fun onAction(
        adapterItem: AdapterItem,
        action: ImageFileAdapter.Action,
        extra: Bundle?
    ) {
        // The position to delete is read from extra under intValue; a null extra deletes nothing.
        Logger.tag(TAG)
            .debug("onAdapterItemClicked() called with: adapterItem = $adapterItem, action = $action, extra = $extra")

        when (action) {
            ImageFileAdapter.Action.DELETE_IMAGE -> if (extra != null) {
                removeAttachment(extra.getInt("intValue"))
            }
        }
    }

    override val canPostDuplicateState: Boolean = true

    /**
     * Rebuilds every adapter item after each change, so each item's index matches its current
     * position in attachments.
     */
    private fun publishAttachments() {
        val imageFilesAdapterData = buildAdapterItems(attachments)
        setState(state.copy(imageFilesAdapterData = imageFilesAdapterData))
    }

    /**
     * id is a position in attachments, the same index buildAdapterItems gave the item; removal
     * shifts later paths down, and publishAttachments renumbers them.
     */
    private fun removeAttachment(id: Int) {
        Logger.tag(TAG)
            .debug("deleteImageFile() called with: id = $id")

        attachments.removeAt(id)
        publishAttachments()
    }

    private fun encodeAttachment(attachment: String?): Single<String> {
        return Single.create { e -> readAndEncodeFile(attachment, e) }
    }

    /**
     * A null or blank path yields an empty string, which sendFeedback filters out; otherwise the
     * whole file is read into memory and Base64-encoded.
     */
    private fun readAndEncodeFile(path: String?, e: SingleEmitter<String>) {
        MainThreadChecker.checkNotOnMainThread()

        val resp = if (path.isNullOrBlank()) ""
        else Base64.encode(File(path).readBytes())
        e.onSuccess(resp)
    }

    /**
     * When signed in, phone and email are prefilled and stay editable only if one is blank, e.g. a
     * set phone and an empty email give editable fields. When signed in with no currentUser, the
     * state is left alone, so input stays disabled by default. When not signed in, the fields
     * start empty and editable.
     */
    private fun loadUserData() {
        if (authRepository.isAuthorized()) {
            authRepository.currentUser?.let {
                setState(
                    state.copy(
                        phone = it.phone,
                        email = it.email,
                        userDataInputEnabled = it.email.isBlank() || it.phone.isBlank()
                    )
                )
            }
        } else {
            setState(state.copy(userDataInputEnabled = true))
        }
    }

    private fun buildAdapterItems(attachments: List<String>): List<ImageFileAdapterItem> {
        return attachments.mapIndexed { ind, imgPath -> ImageFileAdapterItem(ind, imgPath) }
    }

    /**
     * Returns a new request that copies comment, file, files, phone and email and sets logFile; an
     * empty log archive gives a null logFile rather than an encoded empty array.
     */
    private fun attachLogs(feedbackRequest: FeedbackRequest): FeedbackRequest {
        MainThreadChecker.checkNotOnMainThread()

        val compressed = logsManager.compressLogs().readBytes()
        val encoded = if (compressed.isEmpty()) null else Base64.encode(compressed)
        return FeedbackRequest(
            comment = feedbackRequest.comment,
            file = feedbackRequest.file,
            files = feedbackRequest.files,
            logFile = encoded,
            phone = feedbackRequest.phone,
            email = feedbackRequest.email
        )
    }

    /**
     * A null or empty path fails the Single, which reaches onImageSelected2 as the attach-failed
     * error side effect.
     */
    private fun resolveRealPath(context: Context, uri: Uri, e: SingleEmitter<String>) {
        MainThreadChecker.checkNotOnMainThread()

        val realPath = UriPathResolver.getRealPath(context, uri)
        if (realPath.isNullOrEmpty()) {
            e.onError(IllegalStateException("realPath is empty. This is an unexpected behavior"))
            return
        }
        e.onSuccess(realPath)
    }

    /**
     * Builds the confirmation content with a back-to-main button action and opens it through
     * router.newScreenChain.
     */
    private fun openSuccessScreen() {
        val profileCompleteUiState = ProfileCompleteUiState(
            R.drawable.art_illustration_coffee_129,
            "",
            "Обращение зарегистрировали",
            "Ответим на вашу почту в рабочее время — в среднем за 30 минут",
            "На главную",
            ProfileCompleteUiState.ButtonAction.BACK_TO_MAIN
        )
        router.newScreenChain(Screens.profileCompleteScreen(profileCompleteUiState))
    }

}
