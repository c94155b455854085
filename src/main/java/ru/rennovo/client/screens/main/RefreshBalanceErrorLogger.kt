/*
 * Error callback for refreshBalance that logs the failure with its throwable.
 */
package ru.rennovo.client.screens.main

import logging.Logger

internal object RefreshBalanceErrorLogger : (Throwable) -> Unit {
  override fun invoke(e: Throwable) {
    Logger.tag("MainScreenViewModel").error(e, "refreshBalance failed")
  }
}
