/*
 * Success callback for loginByOtlCode that checks it runs on the main thread, then writes a debug
 * line.
 */
package ru.rennovo.client.screens.main

import logging.Logger
import ru.rennovo.client.model.dto.UserResponse
import mainthread.MainThreadChecker

internal object LoginByOtlCodeSuccessLogger : (UserResponse) -> Unit {
  override fun invoke(it: UserResponse) {
    MainThreadChecker.checkOnMainThread()
    Logger.tag("MainScreenViewModel").debug("loginByOtlCode success")
  }
}
