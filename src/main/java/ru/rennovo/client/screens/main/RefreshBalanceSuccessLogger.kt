/*
 * Success callback for refreshBalance that logs the returned user response at debug level.
 */
package ru.rennovo.client.screens.main

import logging.Logger
import ru.rennovo.client.model.dto.UserResponse

internal object RefreshBalanceSuccessLogger : (UserResponse) -> Unit {
  override fun invoke(r: UserResponse) {
    Logger.tag("MainScreenViewModel").debug("refreshBalance: r=%s", r)
  }
}
