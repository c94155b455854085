/*
 * Application entry point that, only in the main process, stores itself as the static instance,
 * resolves the Hilt AppComponent entry point and starts Firebase, MapKit, the Rx error handler,
 * AppMetrica and Crashlytics collection. Crash screen setup and log manager init are pushed onto
 * an executor, while preference migration and notification channel creation run synchronously. The
 * companion exposes the instance, its context and its component to code without a Context, so
 * these getters work only after onCreate has passed the process check.
 */
package ru.rennovo.client

import android.annotation.SuppressLint
import android.content.Context
import cat.ereza.customactivityoncrash.config.CaocConfig
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.yandex.mapkit.MapKitFactory
import dagger.hilt.android.EntryPointAccessors
import io.appmetrica.analytics.AppMetrica
import io.appmetrica.analytics.AppMetricaConfig
import java.util.Locale
import ru.rennovo.client.helpers.notifications.PushNotification
import ru.rennovo.client.utils.PrefsLegacyMigration
import ru.rennovo.client.utils.RxErrorHandlers
import ru.rennovo.core.codec.XorCodec
import ru.rennovo.core.utils.ext.processName

class App : BaseApplication() {

    private var component: AppComponent? = null

    private fun initAppMetrica() {
        // The argument is kept encoded in source and decoded by XorCodec at runtime.
        val configBuilder = AppMetricaConfig.newConfigBuilder(
            XorCodec.decrypt("8SIdHCpD5jz+/oXF/cYcd/IvBB4qEeB35vvWzfqPHXapcBtN")
        ).withLogs().withCrashReporting(true)
            .withNativeCrashReporting(false)
            .withLocationTracking(true)
        AppMetrica.activate(this, configBuilder.build())
        AppMetrica.enableActivityAutoTracking(this)
    }

    private fun initCaoc() {
        CaocConfig.Builder
            .create()
            .backgroundMode(0)
            .trackActivities(true)
            .enabled(true)
            .apply()
    }

    private fun initMapKit() {
        MapKitFactory.setApiKey(XorCodec.decrypt("pC2QXsVIvZG+lJqG+gArWoAuDGUzIJT53Q1Yv/TBOehqVWnQ"))
    }

    @SuppressLint("CheckResult")
    private fun initRxErrorHandler() {
        RxErrorHandlers.installRxErrorHandler()
    }

    private fun setupEmpty() {
    }

    @SuppressLint("LogNotTimber")
    override fun onCreate() {
        super.onCreate()

        // Инициализация выполняется только в основном процессе приложения
        if (processName() != packageName) return
        // This must come before the component lookups below, since App.component reads this field;
        // in other processes it stays unset and the companion getters throw.
        instance = this

        component = EntryPointAccessors.fromApplication(applicationContext, AppComponent::class.java)

        FirebaseApp.initializeApp(this)

        setupEmpty()
        initMapKit()
        initRxErrorHandler()
        initAppMetrica()
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)
        val appComponent = App.component
        // This block runs on the executor's thread, in parallel with the rest of onCreate.
        appComponent.executorProvider().initExecutor.execute {
            initCaoc()
            appComponent.logsManager().init()
        }
        PrefsLegacyMigration.migrate(
            this, appComponent.appPreferencesHolder().appPreferences)
        PushNotification.createNotificationChannels(this)
    }

    companion object {

        init {
            // Runs when the App class is initialized, so ru-RU is already the default locale
            // before any onCreate code.
            Locale.setDefault(Locale("ru", "RU"))
        }

        private lateinit var instance: App

        val appContext: Context
            get() = instance.applicationContext

        val component: AppComponent
            get() = requireNotNull(instance.component)

        @Deprecated("Remove static")
        val app: App
            get() = instance
    }
}
