/*
 * Drives the feedback form: it prefills contact fields from the signed-in user, lets the user
 * attach one compressed image, validates the input and sends a request carrying the message, the
 * contacts, the image and compressed logs, each encoded as Base64. Every change goes through
 * setState on a single FeedbackUiState, which also serves as the view state. The attachment path
 * is kept in imagePath. onImageSelected sets it, removeImage clears it, and submitFeedback reads
 * it only while building the request. The Rx chains for image attachment and submission are kept
 * in the view model's disposables.
 */
package ru.rennovo.client.screens.feedback

import app.analytics2.AnalyticsTracker
import android.content.Context
import android.net.Uri
import app.ui.binding.LoginFormBinding
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.kotlin.subscribeBy
import logging.Logger
import app.logging.LogsManager
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import mvi.StateViewModel
import com.github.terrakok.cicerone.Router
import phone.PhoneUtils
import ru.rennovo.client.R
import ru.rennovo.client.data.repositories.AuthRepository
import ru.rennovo.client.extensions.toErrorComplex
import ru.rennovo.client.helpers.ImageCompressor
import ru.rennovo.client.model.dto.FeedbackRequest
import ru.rennovo.client.model.dto.FeedbackResponse
import ru.rennovo.client.navigation.Screens
import ru.rennovo.client.navigation.di.module.NavigationModule
import ru.rennovo.client.network.Api
import ru.rennovo.client.screens.common.complete.CommonCompleteUiState
import ru.rennovo.client.utils.Validator
import ru.rennovo.core.codec.Base64
import app.rx.plusAssign
import io.reactivex.rxjava3.schedulers.Schedulers
import utils.UriPathResolver
import validation.InputLayoutHelper
import java.io.File
import ru.rennovo.core.utils.ext.ioToMain
import mainthread.MainThreadChecker

class FeedbackViewModel(
  private val api: Api,
  private val authRepository: AuthRepository,
  private val logsManager: LogsManager,
  private val analyticsRepository: AnalyticsTracker
) : StateViewModel<FeedbackUiState, FeedbackUiState>() {

  init {
    // The initial state must be set before prefillUserData runs, because prefillUserData copies
    // from state.
    setState(FeedbackUiState())
    prefillUserData()
    analyticsRepository.trackTapOnSupport()
  }

  /**
   * State and view state are the same type, so the state is passed through unchanged.
   */
  override fun FeedbackUiState.toViewState(): FeedbackUiState {
    return this
  }

  /**
   * Path of the compressed attachment. When it is null or blank, no image is sent.
   */
  private var imagePath: String? = null

  /**
   * Reads the attached file and encodes it as Base64 when subscribed. It returns an empty string
   * when imagePath is null or blank, and submitFeedback turns that into a null file field. The
   * thread check requires the subscription to run off the main thread.
   */
  private fun readImageBase64(): Single<String> {
    return Single.create { emitter ->
      MainThreadChecker.checkNotOnMainThread()
      val result = imagePath?.takeIf { it.isNotBlank() }?.let { path ->
        val imageBytes = File(path).readBytes()
        Base64.encode(imageBytes)
      }.orEmpty()
      emitter.onSuccess(result)
    }
  }

  private fun prefillUserData() {
    // Signed-in users get their email and phone copied in, and the fields stay editable only when
    // that email is blank. If the user is authorized but currentUser is null, state is left
    // unchanged, so input stays disabled by default.
    if (authRepository.isAuthorized()) {
      authRepository.currentUser?.let { user ->
        setState(
          state.copy(
            email = user.email,
            phone = user.phone,
            userDataInputEnabled = user.email.isBlank()
          )
        )
      }
    } else {
      // Guests have no stored contacts, so every field is left editable.
      setState(state.copy(userDataInputEnabled = true))
    }
  }

  private fun submitFeedback(router: Router, phone: String, email: String, message: String) {
    // Progress is cleared here only on error; on success the screen is replaced instead.
    setState(state.copy(progress = true))

    // Builds the request step by step off the main thread, then sends it. On error the readable
    // message goes to errorMessage. On success a new screen chain opens the completion screen, and
    // the cast requires router to be a NavigationModule.RouterWrapper.
    disposables += readImageBase64()
      .map { file ->
        MainThreadChecker.checkNotOnMainThread()
        // An empty Base64 string becomes a null file, so no image is attached to the request.
        FeedbackRequest(
          comment = message,
          file = file.takeIf { it.isNotBlank() },
          phone = phone,
          email = email
        )
      }
      .map { feedbackRequest ->
        MainThreadChecker.checkNotOnMainThread()
        // Logs are compressed and read in full. An empty result leaves logFile null instead of an
        // empty string.
        val bytes = logsManager.compressLogs().readBytes()
        feedbackRequest.copy(logFile = bytes.takeIf { it.isNotEmpty() }?.let { Base64.encode(it) })
      }
      .flatMap { api.sendFeedback(it) }
      .ioToMain()
      .subscribeBy(
        onError = { throwable: Throwable ->
          val readableError = throwable.toErrorComplex()
          Logger.tag(TAG).error(throwable, "sendFeedback failed, readableError=%s", readableError)
          setState(
            state.copy(
              progress = false,
              errorMessage = readableError.message
            )
          )
        },
        onSuccess = { value: FeedbackResponse ->
          Logger.tag(TAG).debug("Feedback response=%s", value)
          (router as NavigationModule.RouterWrapper).newScreenChain(Screens.commonCompleteScreen(state = CommonCompleteUiState(
            icon = R.drawable.party_popper,
            title = "Спасибо за сообщение!",
            message = "Мы обязательно рассмотрим Ваш комменатрий",
            closeButtonText = "Закрыть"
          )))
        }
      )
  }

  /**
   * Resolves the picked Uri to a file path and compresses it into attachment.jpg. Back on the main
   * thread, it stores the result in imagePath and shows the image in place of the attach button.
   * An empty resolved path fails the chain, which shows an error message.
   */
  fun onImageSelected(context: Context, selectedImage: Uri) {
    disposables += Single
      .create<String> { emitter ->
        MainThreadChecker.checkNotOnMainThread()
        // Both path resolution and compression run on the io scheduler, as the thread checks
        // require.
        val realPath = UriPathResolver.getRealPath(context, selectedImage)
        if (realPath.isNullOrEmpty()) {
          emitter.onError(IllegalStateException("realPath is empty. This is an unexpected behavior"))
        } else emitter.onSuccess(realPath)
      }.subscribeOn(Schedulers.io())
      .observeOn(Schedulers.io())
      .map { path ->
        MainThreadChecker.checkNotOnMainThread()
        ImageCompressor.compressAndSaveImage(context, path, "attachment.jpg")
      }
      .observeOn(AndroidSchedulers.mainThread())
      .subscribeBy(
        onError = { throwable: Throwable ->
          Logger.tag(TAG).error(throwable, "onImageSelected failed")
          setState(state.copy(errorMessage = "Не удалось прикрепить фото"))
        },
        onSuccess = { compressedUri: String ->
          MainThreadChecker.checkOnMainThread()
          Logger.tag(TAG).debug("onImageSelected: uri=%s", compressedUri)
          imagePath = compressedUri
          setState(state.copy(
            imageVisible = true,
            buttonVisible = false,
            imageUri = compressedUri
          ))
        }
      )
  }

  /**
   * Clears the attachment so the next submit sends no file, and brings back the attach button.
   * imageUri keeps its last value.
   */
  fun removeImage() {
    imagePath = null
    setState(state.copy(buttonVisible = true, imageVisible = false))
  }

  /**
   * Runs each rule against its input layout and submits only when all of them pass.
   */
  fun validateAndSubmit(
    binding: LoginFormBinding,
    router: Router,
    phone: String,
    email: String,
    message: String
  ) {
    // Each rule's result is stored before the results are combined, so every field shows its own
    // error even when an earlier field has already failed.
    val phoneValidation = InputLayoutHelper.builder.newRule()
      .required("Введите номер телефона")
      .invalid("Введите правильный номер телефона")
      .validate(binding.feedbackPhoneTextInputLayout, !PhoneUtils.isValidPhone(phone))

    val emailValidation = InputLayoutHelper.builder.newRule()
      .required("Введите E-mail")
      .invalid("Введите правильный E-mail")
      .validate(binding.feedbackEmailTextInputLayout, !Validator.isValidEmail(email))

    // A 9-character message fails this rule; a message of 10 characters passes.
    val messageValidation = InputLayoutHelper.builder.newRule()
      .required("Введите сообщение")
      .invalid("Сообщение не должно быть меньше 10 символов")
      .validate(binding.feedbackMessageTextInputLayout, message.length < 10)

    if (phoneValidation && emailValidation && messageValidation) {
      // Only the phone is normalized before sending. Email and message go as typed.
      submitFeedback(router, PhoneUtils.normalize(phone), email, message)
    }
  }

  /**
   * Starts sending logs on a background chain and returns true at once, before that work finishes.
   * Only errors from logsManager.sendLogs are passed into the chain, where they set an error
   * message.
   */
  fun sendLogs(): Boolean {
    Completable
      .create { emitter -> logsManager.sendLogs(emitter::onError) }
      .ioToMain()
      .subscribeBy(
        onError = { throwable: Throwable ->
          MainThreadChecker.checkOnMainThread()
          Logger.tag(TAG).error(throwable, "sendLogs failed")
          setState(state.copy(errorMessage = "Не удалось сжать логи"))
        },
        onComplete = {
          MainThreadChecker.checkOnMainThread()
          Logger.tag(TAG).debug("sendLogs: success")
        }
      )
      .let(::addTo)
    return true
  }

  companion object {
    /**
     * Tag used for every log line from this view model.
     */
    private const val TAG = "FeedbackViewModel"
  }
}
