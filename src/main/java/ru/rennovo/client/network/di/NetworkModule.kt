/*
 * Builds the app's HTTP stack: a disk cache, several interceptors, one OkHttp client and two
 * Retrofit services that share that client but use different base URLs and converters. The server
 * type stored in the debug settings chooses every base URL, and under MOCKOON the client also
 * rewrites certain absolute hosts to the mock host. Each request passes through the client's
 * interceptors in the order they are added: optional Chucker, optional host rewrite, logging,
 * default headers with the Bearer token, then error mapping. Error mapping logs the user out
 * locally on most 401s and turns JSON bodies with error keys into status 700.
 */
package ru.rennovo.client.network.di

import android.content.Context
import android.content.pm.PackageInfo
import android.os.Build
import android.util.Log
import app.logging.FileLogTree
import app.remoteconfig.AppConfig
import androidx.core.content.pm.PackageInfoCompat
import com.chuckerteam.chucker.api.ChuckerInterceptor
import retrofit2.converter.kotlinx.serialization.asConverterFactory
import kotlinx.serialization.json.Json
import logging.Logger
import okhttp3.Cache
import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Converter
import retrofit2.Retrofit
import io.reactivex.rxjava3.schedulers.Schedulers
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import ru.rennovo.client.App
import ru.rennovo.client.data.repositories.StringCipher
import ru.rennovo.client.model.enums.ServerType
import ru.rennovo.client.network.Api
import ru.rennovo.client.network.ObedApi
import ru.rennovo.client.utils.AppPreferencesHolder
import ru.rennovo.core.utils.ext.isNetworkConnected
import ru.rennovo.core.utils.ext.lazyNone
import settings.UserSettingsPreferences
import java.io.File
import java.util.concurrent.TimeUnit

class NetworkModule {

    fun provideOfflineCacheInterceptor(context: Context): OfflineCacheInterceptor {
        return OfflineCacheInterceptor(context)
    }

    fun provideCacheInterceptor(): CacheInterceptor {
        return CacheInterceptor()
    }

    fun provideCache(context: Context): Cache {
        // 20 × 1024 × 1024 = 20,971,520 bytes, stored under the "responses" folder in the app
        // cache directory.
        val cacheSize = 20L * 1024L * 1024L // 20MB
        return Cache(File(context.cacheDir, "responses"), cacheSize)
    }

    fun provideDefaultInterceptor(
        context: Context,
        info: PackageInfo,
        appPreferencesHolder: AppPreferencesHolder,
    ): DefaultInterceptor {
        return DefaultInterceptor(
            context,
            info,
            appPreferencesHolder.appPreferences.userSettingsPreferences,
        )
    }

    fun provideErrorInterceptor(): ErrorInterceptor {
        return ErrorInterceptor()
    }

    fun provideHttpLoggingInterceptor(networkLogger: FileLogTree): HttpLoggingInterceptor {
        // Each log line is passed to the file logger at VERBOSE level through logNetworkMessage.
        return HttpLoggingInterceptor { message ->
            logNetworkMessage(
                networkLogger = networkLogger,
                message = message
            )
        }.apply {
            level = HttpLoggingInterceptor.Level.HEADERS
            // Bodies are not logged, and the value of the Authorization header is hidden.
            redactHeader("Authorization")
        }
    }

    fun provideOkHttpClient(
        context: Context,
        defaultInterceptor: DefaultInterceptor,
        errorInterceptor: ErrorInterceptor,
        loggingInterceptor: HttpLoggingInterceptor,
        cache: Cache,
        offlineCacheInterceptor: OfflineCacheInterceptor,
        cacheInterceptor: CacheInterceptor,
        appPreferencesHolder: AppPreferencesHolder,
        remoteConfig: AppConfig,
    ): OkHttpClient {
        val builder = OkHttpClient.Builder()

        // Both timeouts come from remote config in seconds, so they can change without a new
        // build.
        builder.connectTimeout(remoteConfig.connectTimeoutSeconds, TimeUnit.SECONDS)
        builder.readTimeout(remoteConfig.readTimeoutSeconds, TimeUnit.SECONDS)
        // OkHttp will not retry silently after a connection failure, so the error reaches the
        // caller instead.
        builder.retryOnConnectionFailure(false)

        val debugSettingsPreferences = appPreferencesHolder.appPreferences.debugSettingsPreferences

        if (debugSettingsPreferences.isChuckerEnabled) {
            // Chucker is added first, so it records the request before DefaultInterceptor adds its
            // headers and records the response after ErrorInterceptor may have changed it.
            builder.addInterceptor(ChuckerInterceptor.Builder(context).createShortcut(false).build())
        }
        // Under MOCKOON the geocoder's host and the shop's payment callbacks are sent to the mock
        // server too, as the API base URLs are.
        val serverType = ServerType.valueOf(debugSettingsPreferences.getServerType(ServerType.PROD.name))
        if (serverType == ServerType.MOCKOON) builder.addInterceptor { chain ->
            val url = chain.request().url.toString().replace("https://api.delivery.example/", serverType.getServerUrlOld(debugSettingsPreferences.mockoonHost))
                .replace("https://shop.example/", serverType.getServerUrlOld(debugSettingsPreferences.mockoonHost))
            chain.proceed(chain.request().newBuilder().url(url).build())
        }
        // Logging runs before DefaultInterceptor, so the logged request headers leave out the
        // User-Agent and Bearer token added later. Only an Authorization header set by the caller
        // needs the redaction.
        builder.addInterceptor(loggingInterceptor)
        builder.addInterceptor(defaultInterceptor)
        builder.addInterceptor(errorInterceptor)
        // Responses are stored according to their HTTP cache headers.
        builder.cache(cache)

        return builder.build()
    }

    fun provideApi(
        httpClient: OkHttpClient,
        appPreferencesHolder: AppPreferencesHolder,
        json: Json,
    ): Api {
        val url =
            appPreferencesHolder.appPreferences.debugSettingsPreferences.getServerType(ServerType.PROD.name).let {
                // Api uses getServerUrl, while ObedApi below uses getServerUrlOld, so the two
                // services can point at different bases on the same server type.
                ServerType.valueOf(it).getServerUrl(appPreferencesHolder.appPreferences.debugSettingsPreferences.mockoonHost)
            }

        Logger.tag(TAG).log("provideApi: url=%s", url)

        return Retrofit.Builder()
            .baseUrl(url)
            .client(httpClient)
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(createConverterFactory(json))
            .addCallAdapterFactory(RxJava3CallAdapterFactory.createWithScheduler(Schedulers.io()))
            .build()
            .create(Api::class.java)
    }

    fun provideObedApi(
        httpClient: OkHttpClient,
        appPreferencesHolder: AppPreferencesHolder,
    ): ObedApi {
        val url =
            appPreferencesHolder.appPreferences.debugSettingsPreferences.getServerType(ServerType.PROD.name).let {
                ServerType.valueOf(it).getServerUrlOld(appPreferencesHolder.appPreferences.debugSettingsPreferences.mockoonHost)
            }

        Logger.tag(TAG).log("provideObedApi: url=%s", url)

        return Retrofit.Builder()
            .baseUrl(url)
            .client(httpClient)
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava3CallAdapterFactory.createWithScheduler(Schedulers.io()))
            .build()
            .create(ObedApi::class.java)
    }

    /**
     * Json serializer/deserializer
     * */
    fun provideKotlinxJson(): Json {
        // Extra server fields are ignored, and default-valued properties are still sent. Null
        // properties are left out when encoding, and missing nullable fields decode as null. NaN
        // and Infinity are allowed.
        return Json {
            ignoreUnknownKeys = true
            encodeDefaults = true
            explicitNulls = false
            allowSpecialFloatingPointValues = true
        }
    }

    private fun createConverterFactory(json: Json): Converter.Factory =
        json.asConverterFactory("application/json".toMediaType())

    class CacheInterceptor : Interceptor {

        private val cacheControl: CacheControl by lazy {
            // Serialises as "max-age=60".
            CacheControl.Builder().maxAge(1, TimeUnit.MINUTES).build()
        }

        override fun intercept(chain: Interceptor.Chain): Response {
            val response: Response = chain.proceed(chain.request())
            // This replaces any Cache-Control header from the server, so the cache keeps each
            // response fresh for one minute.
            return response.newBuilder().header("Cache-Control", cacheControl.toString()).build()
        }
    }

    class OfflineCacheInterceptor(
        private val context: Context,
    ) : Interceptor {

        private val cacheControl: CacheControl by lazy {
            // With max-stale of 7 days, a request made offline accepts a cached response up to
            // seven days past its expiry.
            CacheControl.Builder().maxStale(7, TimeUnit.DAYS).build()
        }

        override fun intercept(chain: Interceptor.Chain): Response {
            var request: Request = chain.request()
            if (!context.isNetworkConnected()) {
                request = request.newBuilder().cacheControl(cacheControl).build()
            }
            return chain.proceed(request)
        }
    }

    class DefaultInterceptor(
        private val context: Context,
        private val packageInfo: PackageInfo,
        private val userSettingsPreferences: UserSettingsPreferences,
    ) : Interceptor {

        /**
         * One cipher per login, created on first use and reused on later requests.
         */
        private val authCiphers = HashMap<String, StringCipher>()

        /**
         * Built once, on first use, as e.g. obed-client/1.2 (120) "Maker Model", Api-level 33
         * (Android 13).
         */
        private val userAgent by lazyNone {
            val versionCode = PackageInfoCompat.getLongVersionCode(packageInfo)
            "obed-client/${packageInfo.versionName} ($versionCode) \"${Build.MANUFACTURER} ${Build.MODEL}\", " +
                "Api-level ${Build.VERSION.SDK_INT} (Android ${Build.VERSION.RELEASE})"
        }

        override fun intercept(chain: Interceptor.Chain): Response {
            val oldRequest = chain.request()
            // header() replaces any value the caller set. Because Accept-Encoding is present, even
            // though empty, OkHttp's BridgeInterceptor does not add gzip or decompress
            // transparently.
            val builder = oldRequest.newBuilder()
                .header("User-Agent", userAgent)
                .header("Content-Type", "application/json;charset=utf-8")
                .header("Accept", "application/json")
                .header("Accept-Encoding", "")

            // Существующий заголовок авторизации, если он был установлен, например при
            // аутентификация
            val oldAuthHeader = oldRequest.header("Authorization")

            // A token is added only when the encrypted token is non-empty, decrypts to a non-empty
            // string and the request has no Authorization header yet. If decryption fails, the
            // error is logged and the request goes out without a token.
            userSettingsPreferences.authTokenEncrypted.takeIf { it.isNotEmpty() }?.let { authToken ->
                val authCipher = authCiphers.getOrPut(userSettingsPreferences.login) {
                    StringCipher(context, userSettingsPreferences.login)
                }
                try {
                    authCipher.decrypt(authToken)
                } catch (ex: Throwable) {
                    Logger.tag(TAG).error(ex, "authToken decryption failed")
                    null
                }?.takeIf { token ->
                    token.isNotEmpty() && oldAuthHeader.isNullOrEmpty()
                }?.let { token ->
                    builder.header("Authorization", "Bearer $token")
                }
            }
            // The rebuilt request keeps the original method and body.
            val request = builder
                .method(oldRequest.method, oldRequest.body)
                .build()

            val response = chain.proceed(request)
            return response

        }
    }

    class ErrorInterceptor : Interceptor {

        override fun intercept(chain: Interceptor.Chain): Response {
            var response = chain.proceed(chain.request())
            // A 401 from any URL that contains neither "auth/" nor "auth-otl/" clears the session
            // locally and is returned unchanged. A 401 from an auth URL goes on to the body check
            // below.
            if (response.code == 401) {
                val url = response.request.url.toString()
                if (!url.contains("auth-otl/") && !url.contains("auth/")) {
                    App.component.authRepository().logoutLocal()
                    return response
                }
            }

            // Throws if the body is null. The whole body is buffered, and reading a clone leaves
            // the original buffer unread for the caller.
            val source = response.body!!.source()
            source.request(Long.MAX_VALUE) // Buffer the entire body.
            val responseString = source.buffer.clone().readUtf8()

            if (responseString.isNotEmpty()) {
                when {
                    // A body containing "error" or "errorMessage" as a quoted key or value is
                    // treated as a failure. If it also contains "wrong_password", the user is
                    // logged out locally. An empty body, or one without these strings, is returned
                    // as is.
                    responseString.contains("\"error\"") ||
                            responseString.contains("\"errorMessage\"") -> {
                        if (responseString.contains("\"wrong_password\"")) {
                            App.component.authRepository().logoutLocal()
                        }
                        // The body and headers are kept, and only the status becomes 700, so
                        // callers can tell these responses apart from real HTTP codes.
                        response = response.newBuilder()
                            .body(response.body)
                            .code(700)
                            .headers(response.headers)
                            .build()
                    }

                    else -> return response
                }
            }
            return response
        }
    }

    companion object {
        private const val TAG = "NetworkModule"

        private fun logNetworkMessage(
            networkLogger: FileLogTree,
            message: String
        ) {
            // Every message is written at VERBOSE level.
            networkLogger.log(Log.VERBOSE, message)
        }
    }
}
