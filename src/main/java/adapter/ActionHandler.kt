/*
 * Marks the callback contract for handling item actions with an optional Bundle.
 */
package adapter

import android.os.Bundle

interface ActionHandler<T : ActionHandler.Action> {
  fun onAction(adapterItem: AdapterItem, action: T, extra: Bundle?)

  interface Action
}
