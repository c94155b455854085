package ru.rennovo.client.data.repositories

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

import io.reactivex.rxjava3.schedulers.Schedulers

import timber.log.Timber

import android.content.Context
import android.os.Handler
import app.analytics2.AnalyticsTracker
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.Subject
import java.math.BigDecimal
import mainthread.MainThreadChecker
import responses.ResponseUnwrapper
import ru.rennovo.client.App
import ru.rennovo.client.model.CheckObedBalanceParams
import ru.rennovo.client.model.core.dto.PostData
import ru.rennovo.client.model.dto.CheckObedBalanceResponse
import ru.rennovo.client.model.dto.ResultResponse
import ru.rennovo.client.model.dto.UpdateUserDataResponse
import ru.rennovo.client.model.dto.UserResponse
import ru.rennovo.client.model.dto.availableBalance
import ru.rennovo.client.network.Api
import ru.rennovo.client.network.ObedApi
import ru.rennovo.client.network.dto.AuthOtlRequest
import ru.rennovo.client.network.dto.AuthRequest
import ru.rennovo.client.network.dto.AuthResponse
import ru.rennovo.client.network.dto.PushTokenRequest
import ru.rennovo.client.network.dto.UpdateUserRequest
import ru.rennovo.client.simplebus.BusEvent
import ru.rennovo.client.simplebus.SimpleBus
import ru.rennovo.core.codec.Base64
import ru.rennovo.core.codec.XorCodec
import ru.rennovo.core.utils.ext.ioToMain
import settings.UserSettingsPreferences
import ui.restaurant.FavoriteRepository

/**
 * Repository for Authentication related operations.
 */
class AuthRepository(
  private val context: Context,
  private val handler: Handler,
  private val simpleBus: SimpleBus,
  private val userSettingsPreferences: UserSettingsPreferences,
  private val obedApi: ObedApi,
  private val api: Api,
  private val pushTokenRetriever: PushTokenRetriever,
  private val favoriteRepository: FavoriteRepository,
  private val analyticsRepository: AnalyticsTracker,
) {

  /**
   * Last supplier balance check. It is replaced on each supplier request and read by both balance
   * methods.
   */
  private var balanceResponse: CheckObedBalanceResponse? = null

  /**
   * No default value, so subscribers get nothing until the first user is saved. After that they
   * get the latest user.
   */
  private val userSubject: Subject<UserResponse> = BehaviorSubject.create()
  /**
   * Seeded from stored prefs. observeAuthState drops the repeated value emitted in init.
   */
  private val authSubject: Subject<Boolean> = BehaviorSubject.createDefault(isAuthorized())
  private var encryptedPrefs: StringCipher? = null

  var currentUser: UserResponse? = null
    private set

  init {
    authSubject.onNext(isAuthorized())
  }

  private fun createPrefs(login: String): StringCipher {
    val e = StringCipher(context, login)
    encryptedPrefs = e
    return e
  }

  private fun saveUser(login: String, userResponse: UserResponse) {
    Timber.tag("AuthRepository").d("save() called with: login=%s, userResponse=%s", login, userResponse)
    userSettingsPreferences.setLogin(login)
    saveCurrentUser(userResponse)
  }

  private fun saveAuthToken(login: String, authToken: String) {
    Timber.tag("AuthRepository").d("saveAuthToken() called")
    // Each save makes a new cipher bound to this login and keeps it as encryptedPrefs. The token
    // is stored encrypted, never in plain form.
    val encrypted = createPrefs(login).encrypt(authToken)
    userSettingsPreferences.setLogin(login)
    userSettingsPreferences.setAuthTokenEncrypted(encrypted)
  }

  private fun saveCurrentUser(userResponse: UserResponse) {
    Timber.tag("AuthRepository").d("saveCurrentUser() called with: userResponse=%s", userResponse)
    currentUser = userResponse
    analyticsRepository.setUserId(userResponse.staffId)
    authSubject.onNext(true)
    userSubject.onNext(userResponse)
  }

  /** Fetch push token */
  private fun fetchPushToken(): Single<String> = pushTokenRetriever.getToken()

  private fun logoutInternal() {
    Timber.tag("AuthRepository").d("logoutInternal() called")
    favoriteRepository.reset()
    userSettingsPreferences.clear()
    currentUser = null
    synchronized(this) { balanceResponse = null }
    analyticsRepository.clearUserId()
    authSubject.onNext(false)
    // The logout event goes out last, so listeners already see cleared prefs, user and auth state.
    simpleBus.send(BusEvent.EVENT_LOGOUT)
  }

  /** Get stream of recently saved `UserResponse` */
  fun observeCurrentUser(): Observable<UserResponse> =
    userSubject
      .observeOn(AndroidSchedulers.mainThread())

  /**
   * `API:` Performs flow of logging into the app
   *
   * 1. Sends login and password in encoded Base64 string.
   *
   * 2. Saves auth token with the login in prefs
   *
   * 3. Fetches & sends to the backend push token.
   *
   * 4. Fetches current user and returns `UserResponse`
   */
  fun performLogin(login: String, password: String, agreement: Boolean): Observable<UserResponse> {
    Timber.tag("AuthRepository").d("performLogin() login=%s, agreement%s", login, agreement)
    val request = AuthRequest(agreement)
    val auth = "$login:$password"
    val authHeaderValue = "Basic " + Base64.encode(auth.toByteArray(Charsets.UTF_8))
    // The auth token is saved before requestCurrentUser runs, because requestCurrentUser returns
    // an empty stream while no token is stored.
    return api.auth(request, authHeaderValue)
      .doOnSuccess { response -> saveAuthToken(login, response.accessToken) }
      .flatMap { refreshPushToken() }
      .flatMapObservable { requestCurrentUser() }
      .doOnNext { userResponse -> saveUser(login, userResponse) }
      .doOnError { t ->
        Timber.tag("AuthRepository").e(t, "performLogin failed")
        // Any failure in the chain removes the stored token, so isAuthorized() is false after a
        // failed login.
        userSettingsPreferences.clearAuthToken()
        authSubject.onNext(false)
      }
      .subscribeOn(Schedulers.io())
  }

  fun authenticateWithCode(code: String): Single<AuthResponse> {
    return api.authOtl(AuthOtlRequest(code)).subscribeOn(Schedulers.io())
  }

  /**
   * `API:` Refreshes push notification token
   *
   * 1. Fetches push token
   *
   * 2. Sends it via [sendPushToken]; errors are ignored
   */
  fun refreshPushToken(): Single<Unit> {
    Timber.tag("AuthRepository").d("refreshPushToken() called")
    return fetchPushToken()
      .observeOn(Schedulers.io())
      .flatMap { token -> sendPushToken(token) }
      .map { Unit }
      .onErrorReturn { t -> ignoreError(t) }
      .ioToMain()
  }

  /** Sends HTTP request to server and receives actual data of [UserResponse] */
  fun requestCurrentUser(): Observable<UserResponse> {
    Timber.tag("AuthRepository").d("requestCurrentUser() called")
    // Without a stored token this completes with no user and no error.
    if (!isAuthorized()) {
      Timber.tag("AuthRepository").d("requestCurrentUser called when unauthorized - skipping")
      return Observable.empty()
    }
    return api.getUser()
      .doOnSuccess(::saveCurrentUser)
      .doOnError { t -> Timber.tag("AuthRepository").e(t, "requestCurrentUser failed") }
      .toObservable()
      .ioToMain()
  }

  /**
   * `API:` Sends new user data to server.
   */
  fun updateUserData(
    lastName: String?,
    firstName: String?,
    email: String?,
    phone: String?,
  ): Single<UpdateUserDataResponse> = obedApi.updateUserData(
    "setStaff",
    PostData(
      "setStaff",
      UpdateUserDataParams(
        lastName = lastName,
        firstName = firstName,
        email = email,
        phone = phone,
      ),
    ),
  )

  /**
   * `API:` Perform auth with external auth token (and login, clearly)
   *
   * 1. Saves auth token
   * 2. Refreshes push token
   * 3. Fetches current user and returns UserResponse
   */
  fun saveAuthExternal(login: String, token: String): Observable<UserResponse> {
    Timber.tag("AuthRepository").d("saveAuthExternal() called with: login=%s", login)
    return refreshPushToken()
      .doOnSubscribe { saveAuthToken(login, token) }
      .flatMapObservable { requestCurrentUser() }
      .doOnNext { userResponse -> saveUser(login, userResponse) }
      .doOnError { t -> Timber.tag("AuthRepository").e(t, "saveAuthExternal failed") }
      .ioToMain()
  }

  /**
   * `API:` Sends push notification token to server via HTTP post request and stores it on success.
   */
  fun sendPushToken(token: String): Single<Unit> {
    Timber.tag("AuthRepository").d("sendPushToken() called with: token=%s", token)
    return api.sendPushToken(PushTokenRequest(token, "android"))
      .doOnSuccess { response ->
        Timber.tag("AuthRepository").d("sendPushToken() commonResponse=%s", response)
        // The token is stored only after the server accepts it.
        userSettingsPreferences.setPushToken(token)
      }
      .doOnError { t -> Timber.tag("AuthRepository").e(t, "sendPushToken() failed") }
      .map { Unit }
  }

  /**
   * `API:` Sends updated user profile to server.
   */
  fun updateUser(
    lastName: String? = null,
    firstName: String? = null,
    email: String? = null,
    phone: String? = null,
    gender: Int? = null,
    birthYear: Int? = null,
    birthMonth: Int? = null,
    birthDay: Int? = null,
  ): Single<Boolean> {
    // These are positional, so their order must follow UpdateUserRequest's constructor rather than
    // this method's parameters.
    val request =
      UpdateUserRequest(
        firstName,
        lastName,
        gender,
        birthDay,
        birthMonth,
        birthYear,
        email,
        phone,
      )
    return api.updateUser(request)
      .map { baseResponse -> baseResponse.success }
  }

  /**
   * Subscribe on Stream of States ("Authorized/Unauthorized").
   * This returns hot observable;
   */
  fun observeAuthState(): Observable<Boolean> =
    authSubject
      .distinctUntilChanged()

  fun removeBindedCard(bindedCardId: String): Single<ResultResponse> =
    obedApi.removeBindedCard(
      "removeBindedCard",
      PostData(
        "removeBindedCard",
        RemoveBindedCardParams(
          cardId = bindedCardId,
        ),
      ),
    )

  /**
   * `API:` Fetches current user info (balance & etc.) & returns the current user balance back
   */
  @JvmOverloads
  fun fetchAvailableBalance(
    performRequest: Boolean,
    isSupplier: Boolean,
    menuId: Int,
    orderId: Int,
  ): Observable<BigDecimal> =
    when {
      // With performRequest false the user already loaded stands in for the request. Either way
      // flatMap then subscribes to userSubject, which replays the latest user and never completes.
      performRequest -> requestCurrentUser()
      else -> userSubject.take(1)
    }
      .flatMap { userSubject }
      .flatMapSingle { user ->
        Single.create<BigDecimal> { emitter ->
          if (isSupplier && performRequest) {
            // The request below blocks with execute(), so this path must run off the main thread.
            // A failed check throws inside Single.create and reaches subscribers as onError.
            MainThreadChecker.checkNotOnMainThread()
            // A supplier refresh needs a real menuId. Zero means none was given and fails the
            // check.
            check(menuId != 0) {
              "Usage of performRequest must be in pair with menuId"
            }

            // Locking on the repository keeps concurrent supplier checks from interleaving their
            // writes to balanceResponse with the read below.
            synchronized(lock = this@AuthRepository) {
              val params = CheckObedBalanceParams(menuId, orderId)
              val response = obedApi.checkObedBalance(
                PostData(null, params),
              )
                .execute()
              balanceResponse = ResponseUnwrapper.unwrap(response)
              Timber.tag("AuthRepository").d("getAvailableBalance: checkObedBalanceResponse=$balanceResponse")
            }
          }

          val availableBalance = synchronized(lock = this@AuthRepository) {
            if (isSupplier) {
              // A supplier with no check result yet falls back to the user's own balance.
              balanceResponse?.amount ?: user.availableBalance
            } else {
              user.availableBalance
            }
          }
          // A subscriber that disposed while the blocking call ran gets no value.
          if (!emitter.isDisposed) {
            emitter.onSuccess(availableBalance)
          }
        }.ioToMain()
      }

  /**
   * Returns cached available balance of the user
   */
  @JvmOverloads
  fun getAvailableBalance(isSupplier: Boolean = false): BigDecimal = if (isSupplier) {
    // Without a supplier check or a loaded user, the result is zero rather than null.
    balanceResponse?.amount ?: currentUser?.availableBalance ?: BigDecimal.ZERO
  } else {
    currentUser?.availableBalance ?: BigDecimal.ZERO
  }

  /**  Check authorization synced */
  fun isAuthorized(): Boolean = userSettingsPreferences.hasAuthToken()

  /** Check whether user can use a payment system */
  fun canUsePaymentSystem(): Boolean = currentUser?.canUsePaymentSystem ?: false

  /**
   * `API:` Process flow logout process asynchronously
   */
  fun logoutAsync(): Single<Boolean> {
    Timber.tag("AuthRepository").d("logoutAsync() called")
    return api.logout()
      .ioToMain()
      .doOnSuccess { logoutInternal() }
      .map { baseResponse -> baseResponse.success }
  }

  /**
   * `API:` Process local logout process without having to perform HTTP request
   */
  fun logoutLocal() {
    Timber.tag("AuthRepository").d("logoutLocal() called")
    // All pending work on this handler is dropped before posting, so repeated calls leave a single
    // pending logout. State is cleared later on the handler's thread, not before this returns.
    handler.removeCallbacksAndMessages(null)
    handler.post { logoutInternal() }
  }

  private data class UpdateUserDataParams(
    @com.google.gson.annotations.SerializedName("lname")
    val lastName: String? = null,
    @com.google.gson.annotations.SerializedName("fname")
    val firstName: String? = null,
    @com.google.gson.annotations.SerializedName("email")
    val email: String? = null,
    @com.google.gson.annotations.SerializedName("phone")
    val phone: String? = null,
  ) : PostData.Params()

  private data class RemoveBindedCardParams(
    @com.google.gson.annotations.SerializedName("staffBindedCardId")
    val cardId: String,
  ) : PostData.Params()

  companion object {

    /**
     * Returns the stored login
     *
     * @throws IllegalStateException if no login is stored
     */
    fun getLoginOrThrow(): String =
      getStoredLogin() ?: error(
        "Login is empty. This happens when you try to access auth area without authorization"
      )

    /**
     * This reads auth prefs through the App singleton, because the companion has no access to the
     * injected instance.
     */
    private fun getStoredLogin(): String? =
      App.component.appPreferencesHolder().appPreferences.userSettingsPreferences.getLoginOrDefault(null)

    /** The stored login, shown where the user has no name; empty when logged out. */
    fun displayName(): String = getStoredLogin().orEmpty()

    /** Check synced auth token availability */
    fun isLoggedIn(): Boolean = App.component.appPreferencesHolder().appPreferences.userSettingsPreferences.hasAuthToken()

    /**
     * The encoded stored login has to equal one comma-separated entry exactly. Entries are not
     * trimmed.
     */
    fun isSupplierLogin(): Boolean = App.component.remoteConfig().supplierCredentials()
      .split(",")
      .contains(XorCodec.encrypt(getStoredLogin() ?: ""))

    /** True for the test accounts listed in Remote Config, compared the same way as supplier logins. */
    fun isDeveloperMode(): Boolean = App.component.remoteConfig().testAccounts
      .split(",")
      .contains(XorCodec.encrypt(getStoredLogin() ?: ""))
  }

  /** Ignore throwable */
  private fun ignoreError(t: Throwable) = Unit
}
