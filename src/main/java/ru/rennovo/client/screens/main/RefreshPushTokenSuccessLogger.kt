/*
 * Success callback for refreshPushToken that ignores its Unit result and logs a line.
 */
package ru.rennovo.client.screens.main

import logging.Logger

internal object RefreshPushTokenSuccessLogger : (Unit) -> Unit {
  override fun invoke(result: Unit) {
    Logger.tag("MainScreenViewModel").debug("refreshPushToken ok")
  }

}
