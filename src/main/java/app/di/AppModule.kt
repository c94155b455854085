/*
 * Supplies app-wide objects from plain factory methods: the application context, RxJava IO and
 * Android main-thread schedulers, this app's package info, a main-looper Handler, a Clock, a
 * clipboard manager and a VibrationHelper. The providers that take a Context work with any context
 * passed in, and provideApplicationContext can supply one from the Application.
 */
package app.di

import android.app.Application
import android.content.ClipboardManager
import android.content.Context
import android.content.pm.PackageInfo
import android.os.Handler
import android.os.Looper
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers
import ru.rennovo.core.utils.ext.getClipboardManager
import time.Clock
import haptics.VibrationHelper

class AppModule {
    fun provideApplicationContext(app: Application): Context = app.applicationContext

    fun provideIoScheduler(): Scheduler = Schedulers.io()

    fun provideMainScheduler(): Scheduler = AndroidSchedulers.mainThread()

    /**
     * Flags 0 requests only the basic package details, looked up by the app's own package name.
     */
    fun providePackageInfo(context: Context): PackageInfo =
        context.packageManager.getPackageInfo(context.packageName, 0)

    fun provideKeyValueStorage(context: Context): VibrationHelper = VibrationHelper(context)

    fun provideMainHandler(): Handler = Handler(Looper.getMainLooper())

    fun provideClock(): Clock = Clock()

    fun provideClipboardManager(context: Context): ClipboardManager = context.getClipboardManager()
}
