package ru.rennovo.client.screens.main

import logging.Logger
import ru.rennovo.client.model.dto.UserResponse
import util.ThreadChecker

/**
 * Asserts it runs on the main thread, then logs the successful login.
 */
internal object LoginByOtlCodeSuccessLogger : (UserResponse) -> Unit {
  override fun invoke(it: UserResponse) {
    ThreadChecker.shouldRunOnMainThread()
    Logger.tag("MainScreenViewModel").debug("loginByOtlCode success")
  }
}
