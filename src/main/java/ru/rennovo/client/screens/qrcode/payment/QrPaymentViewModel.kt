/*
 * Drives the QR payment screen. On creation it fetches payment data from the api, turns the
 * returned string into a QR drawable and starts a three-minute countdown. Each second the
 * countdown text is written into the state. When it reaches zero, the timer is cleared and the
 * data is fetched again, giving a fresh code and a new countdown. Errors surface as
 * ErrorSideEffect, and network failures also close the dialog. When the view model is cleared, a
 * balance refresh is sent on the bus.
 */
package ru.rennovo.client.screens.qrcode.payment

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.Log
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import logging.Logger
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import mvi.StateViewModel
import com.github.terrakok.cicerone.Router
import ru.rennovo.client.R
import ru.rennovo.client.managers.ResourceProvider
import ru.rennovo.client.navigation.Screens
import ru.rennovo.client.network.Api
import ru.rennovo.client.simplebus.BusEvent
import ru.rennovo.client.simplebus.SimpleBus
import app.rx.plusAssign
import ru.rennovo.client.screens.restaurant.list.ErrorSideEffect
import ru.rennovo.core.utils.ext.ioToMain

class QrPaymentViewModel(
	private val context: Context,
	private val api: Api,
	private val router: Router,
	private val simpleBus: SimpleBus,
	private val resourcesManager: ResourceProvider,
) : StateViewModel<QrPaymentViewState, QrPaymentViewState>() {

	private val compositeDisposable = CompositeDisposable()
	private val qrCodeGenerator = QrCodeGenerator(context)
	/**
	 * Only mm:ss is printed, so 180000 ms formats as 03:00.
	 */
	private val timeFormat = SimpleDateFormat("mm:ss", Locale.getDefault()).apply {
		// Форматируется длительность, поэтому смещение часового пояса не нужно
		timeZone = TimeZone.getTimeZone("UTC")
	}

	init {
		// The screen starts with a spinner; requestPaymentData sets loading again itself.
		setState(QrPaymentViewState(loading = true))
		requestPaymentData()
	}

	/**
	 * Метод запрашивает с api данные для генерации QR-кода
	 * и отправляет генератору
	 * Запускает таймер для отображения оставшегося времени и для перегенерации кода
	 */
	private fun requestPaymentData() {
		Logger.tag("QrPaymentViewModel").d("requestPaymentData() called")

		setState(currentState.copy(loading = true))
		addDisposable(api.generateQrCodeData()
			.ioToMain()
			.subscribeBy(onError = {
				Logger.tag("QrPaymentViewModel").e(it, "onError() called")
				setState(currentState.copy(loading = false))
				sideEffects.tryEmit(ErrorSideEffect("Не удалось получить данные для оплаты"))

				if (it is IOException) {
					// Only IOException closes the dialog, and navigateToOrders stays false here,
					// so no navigation follows; other errors leave the dialog open with no code
					// refresh and no timer.
					dismissAndNavigateToOrders()
				}

			}, onSuccess = {
				Logger.tag("QrPaymentViewModel").d("onSuccess() called with: result=%s", it)
				setState(currentState.copy(loading = false))
				generateAndShowQrCode(it.data)
				startTimer()
			}))
	}

	fun dismissAndNavigateToOrders(navigateToOrders: Boolean = false) {
		sideEffects.tryEmit(DismissDialog)
		if (navigateToOrders) {
			router.navigateTo(Screens.myOrdersScreen())
		}
	}

	/**
	 * Генерирует QR код из переданного текста и кладет его в состояние экрана
	 */
	private fun generateAndShowQrCode(text: String) {
		Logger.tag("QrPaymentViewModel").d("generateAndSetCode() called with: text = %s", text)
		val qrDrawable: Drawable? = qrCodeGenerator.generate(text)
		// If generation fails, any previous drawable stays in the state.
		if (qrDrawable != null) {
			setState(currentState.copy(qrCodeDrawable = qrDrawable))
		}

	}

	private fun generateCodeAndRestartTimers() {
		Logger.tag("QrPaymentViewModel").d("generateCodeAndRestartTimers() called")
		// Clearing first cancels the running interval so the old countdown cannot fire again; the
		// next timer starts only after the new request succeeds.
		stopTimers()
		requestPaymentData()
	}

	/**
	 * Запускает ежесекундный таймер обратного отсчета
	 */
	private fun startTimer() {
		Logger.tag("QrPaymentViewModel").d("startTimer() called")

		// The first tick, 0, arrives at once, so the full time shows immediately, then one tick
		// per second.
		compositeDisposable += Observable.interval(0, 1, TimeUnit.SECONDS)
			.subscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread())
			.subscribeBy(onError = {
				sideEffects.tryEmit(
					ErrorSideEffect(
						Log.getStackTraceString(it)
					)
				)
			}, onNext = { time -> // time it's passed time in seconds=)
				if (updateTimerAndCheckExpired(time)) {
					generateCodeAndRestartTimers()
				}
			})
	}

	/** Обновляет счетчик обратного отсчета */
	private fun updateTimerAndCheckExpired(time: Long): Boolean {
		Logger.tag("QrPaymentViewModel").d("calculateTime() called with: time=%s", time)
		// Ticks are elapsed seconds: tick 0 gives 180000 ms (03:00), tick 179 gives 1000 (00:01),
		// and tick 180 gives 0, shows 00:00 and reports expiry.
		val calculatedSeconds = TIMER_DURATION_MS - (time * 1000L)
		val needToStop = calculatedSeconds <= 0
		val text: String = resourcesManager.getFormattedString(
			R.string.time,
			timeFormat.format(calculatedSeconds)
		)
		setState(currentState.copy(timerText = text))
		Logger.tag("QrPaymentViewModel").d("calculateTime: needToStop=%s, text=%s", needToStop, text)
		return needToStop
	}

	private fun stopTimers() {
		Logger.tag("QrPaymentViewModel").d("stopTimers() called")
		compositeDisposable.clear()
	}

	override fun QrPaymentViewState.toViewState(): QrPaymentViewState {
		return this
	}

	/**
	 * The balance refresh is sent before the timer is cleared and the base class tears down.
	 */
	override fun onCleared() {
		simpleBus.send(BusEvent.EVENT_REFRESH_BALANCE)
		stopTimers()
		super.onCleared()
	}

	companion object {
		private val TIMER_DURATION_MS = TimeUnit.MINUTES.toMillis(3)
	}
}
