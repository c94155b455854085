/*
 * Error callback for the group-orders load that logs the throwable under the main-screen tag.
 */
package ru.rennovo.client.screens.main

import logging.Logger

internal object RequestGroupOrdersErrorLogger : (Throwable) -> Unit {
  override fun invoke(e: Throwable) {
    Logger.tag("MainScreenViewModel").error(e, "requestGroupOrders failed")
  }
}
