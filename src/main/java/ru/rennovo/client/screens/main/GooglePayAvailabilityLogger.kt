/*
 * Rx consumer that writes the Google Pay readiness result to the debug log as a side effect.
 */
package ru.rennovo.client.screens.main

import io.reactivex.rxjava3.functions.Consumer
import logging.Logger

internal object GooglePayAvailabilityLogger : Consumer<Boolean> {
  override fun accept(enabled: Boolean) {
    Logger.tag("MainScreenViewModel").debug("isGooglePayAvailableRx success enabled=$enabled")
  }
}
